package de.branotor.progressionapi.enchant;

import org.bukkit.inventory.ItemStack;

/**
 * API für Addons.
 *
 * <p>Die Implementierung liegt im ProgressionEnchant-Addon.</p>
 */
public interface ProgressionEnchantAPI {

    /** API Version. */
    String getApiVersion();

    /** Ist dieses ItemStack ein Progression-Tool? */
    boolean isProgressionTool(ItemStack item);

    /** Liest Enchant-Level eines Tools. */
    int getToolEnchantLevel(ItemStack item, EnchantType type);

    /** Setzt ein Enchantment-Level am Tool. */
    void setToolEnchantLevel(ItemStack item, EnchantType type, int level);

    /** Ist dieses Item ein Enchant-Buch (Typ prüfen)? */
    boolean isEnchantBook(ItemStack item, EnchantType type);

    /** Liest Level aus einem Enchant-Buch. */
    int getEnchantBookLevel(ItemStack item, EnchantType type);

    /** Erstellt ein Enchant-Buch. */
    ItemStack createEnchantBook(EnchantType type, int level);

    /** Synchronisiert das Tool. */
    void sync(ItemStack item);
}
