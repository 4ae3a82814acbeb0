// Plays the server's part of a start, and no more: loads the plugin named by plugin.yml, enables and disables it.
// Run: java -cp target/classes:stubs/target/classes example/ExampleServer.java

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import de.branotor.progressionapi.item.CustomItemServices;
import de.branotor.progressionapi.item.ItemIdentityServices;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads the plugin's main class from plugin.yml, enables it, reports both item service lookups,
 * then disables it and reports them again.
 */
public class ExampleServer {

    public static void main(String[] args) throws Exception {
        // Stays null when no line starts with "main:", and Class.forName(null) then throws a
        // NullPointerException.
        String main = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Only unindented "main:" lines count, and when there are several the last one
                // wins.
                if (line.startsWith("main:")) main = line.substring(5).trim();
            }
        }
        System.out.println("plugin.yml main: " + main);
        // The class needs a no-argument constructor and must extend JavaPlugin, or the reflective
        // call or the cast throws.
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();

        plugin.onEnable();
        report();
        // The second report shows whether onDisable removed what onEnable registered.
        plugin.onDisable();
        report();
    }

    private static void report() {
        System.out.println("ItemIdentityService: " + (ItemIdentityServices.get().isPresent() ? "found" : "gone"));
        System.out.println("CustomItemService: " + (CustomItemServices.get().isPresent() ? "found" : "gone"));
    }
}
