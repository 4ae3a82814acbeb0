/*
 * Matches items against text specs and produces id strings for items. matches first tries the
 * built-in forms (custom model data, a persistent-data namespace or key with an optional value, a
 * material name). Only when none of these claims the spec does it ask the registered resolvers in
 * descending priority, and the first true wins. identify asks the same resolvers first and
 * otherwise falls back to a sorted persistent-data key, then custom model data, then the material,
 * using prefixes that matches understands. Resolvers live in a copy-on-write list that
 * registration keeps sorted.
 */
package de.branotor.progressionapi.item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Default implementation.
 *
 * <p>
 * Core matchers: - cmd=&lt;int&gt;, cmd:&lt;int&gt; - pdcns=&lt;namespace&gt;, pdcns:&lt;namespace&gt;
 * Alias: namespace:key=value => pdc:namespace:key=value
 *
 * - pdc=&lt;namespace:key[=value]&gt;
 * Also allows shorthand:
 * - namespace:key[=value] (without "pdc=" or "pdc:")
 *
 * Materials are also supported:
 * - mat=&lt;MATERIAL_NAME&gt;, mat:&lt;MATERIAL_NAME&gt;, material=&lt;MATERIAL_NAME&gt;, material:&lt;MATERIAL_NAME&gt;
 * Shorthand for plain material names:
 * - &lt;MATERIAL_NAME&gt; (if it has no ':' or '=' and is a known Material)
 * </p>
 */
public final class DefaultItemIdentityService implements ItemIdentityService {

    /**
     * Pairs a resolver with its registration priority; the priority only affects ordering.
     */
    private record Entry(ItemIdentityResolver resolver, int priority) {
    }

    /**
     * Copy-on-write, so matches and identify iterate a snapshot during concurrent registration,
     * without ConcurrentModificationException.
     */
    private final List<Entry> resolvers = new CopyOnWriteArrayList<>();

    @Override
    public void registerResolver(ItemIdentityResolver resolver, int priority) {
        if (resolver == null)
            return;
        // replace existing by id to avoid duplicates
        unregisterResolver(resolver);
        // Any entry with the same object or a case-insensitively equal id was removed just before
        // this, so re-registering replaces it with the new priority.
        resolvers.add(new Entry(resolver, priority));
        sort();
    }

    @Override
    public void unregisterResolver(ItemIdentityResolver resolver) {
        if (resolver == null)
            return;
        resolvers.removeIf(e -> e.resolver == resolver
                || e.resolver.getResolverId().equalsIgnoreCase(resolver.getResolverId()));
        sort();
    }

    private void sort() {
        List<Entry> copy = new ArrayList<>(resolvers);
        // Highest priority first; the stable sort keeps equal priorities in registration order.
        copy.sort((a, b) -> Integer.compare(b.priority, a.priority));
        resolvers.clear();
        resolvers.addAll(copy);
    }

    @Override
    public boolean matches(ItemStack item, String spec) {
        if (item == null || spec == null)
            return false;

        // Trimming lets " cmd=5 " act like "cmd=5"; a blank spec matches nothing and never reaches
        // the resolvers.
        final String s = spec.trim();
        if (s.isEmpty())
            return false;

        // First try built-in (generic) matchers
        BuiltInResult bi = builtInMatches(item, s);
        // A recognized spec is final: "cmd=abc" is recognized but cannot be parsed, so it returns
        // false without asking any resolver.
        if (bi.recognized())
            return bi.matched();

        // Then delegate to resolvers (addon-specific)
        for (Entry e : resolvers) {
            try {
                // The first resolver returning true wins; a resolver that throws is skipped so the
                // rest still run.
                if (e.resolver.matches(item, s))
                    return true;
            } catch (Exception ignored) {
            }
        }

        return false;
    }

    @Override
    public Optional<String> identify(ItemStack item) {
        if (item == null)
            return Optional.empty();

        // Resolvers come before the generic fallbacks, so an addon's id takes precedence over
        // persistent-data or model-data ids.
        for (Entry e : resolvers) {
            try {
                Optional<String> id = e.resolver.identify(item);
                // A null, empty or blank answer counts as no answer, and the next resolver is
                // tried.
                if (id != null && id.isPresent() && !id.get().isBlank()) {
                    return Optional.of(id.get().trim());
                }
            } catch (Exception ignored) {
            }
        }

        // Generic fallback: try PDC first (namespace:key), then CustomModelData.
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            // 1) PDC (prefer a deterministic key)
            List<NamespacedKey> keys = new ArrayList<>(meta.getPersistentDataContainer().getKeys());
            // Sorting by namespace, then key, makes the result independent of the container's
            // iteration order: keys b:x, a:z and a:y give "pdc:a:y".
            keys.sort(Comparator.comparing(NamespacedKey::getNamespace).thenComparing(NamespacedKey::getKey));
            if (!keys.isEmpty()) {
                NamespacedKey k = keys.get(0);
                return Optional.of("pdc:" + k.getNamespace() + ":" + k.getKey());
            }

            // 2) CustomModelData
            if (meta.hasCustomModelData()) {
                // Reached only when the item has no persistent-data keys.
                return Optional.of("cmd:" + meta.getCustomModelData());
            }
        }

        // Last fallback: material
        return Optional.of("mat:" + item.getType().name());
    }

    private record BuiltInResult(boolean recognized, boolean matched) {
    }

    /**
     * Tests prefixes on a lower-cased copy, so "CMD=5" counts, but takes values from the original
     * string. The first prefix that fits decides the form.
     */
    private BuiltInResult builtInMatches(ItemStack item, String spec) {
        final String s = spec.trim();
        final String lower = s.toLowerCase(Locale.ROOT);

        // cmd=<int> / cmd:<int>
        if (lower.startsWith("cmd=") || lower.startsWith("cmd:")) {
            // "cmd=" and "cmd:" both have four characters, so "cmd:1234" yields 1234.
            String v = s.substring(4).trim();
            Integer cmd = parseInt(v);
            if (cmd == null)
                return new BuiltInResult(true, false);
            ItemMeta meta = item.getItemMeta();
            if (meta == null || !meta.hasCustomModelData())
                return new BuiltInResult(true, false);
            // An item without custom model data never matches a cmd spec, not even cmd=0.
            return new BuiltInResult(true, meta.getCustomModelData() == cmd);
        }

        // pdcns=<namespace> / pdcns:<namespace>
        if (lower.startsWith("pdcns=") || lower.startsWith("pdcns:")) {
            // "pdcns=" and "pdcns:" both have six characters; "pdcns=myns" leaves "myns".
            String ns = s.substring(6).trim();
            if (ns.isEmpty())
                return new BuiltInResult(true, false);
            ItemMeta meta = item.getItemMeta();
            if (meta == null)
                return new BuiltInResult(true, false);

            // The namespace comparison ignores case, and one key in that namespace is enough.
            for (NamespacedKey k : meta.getPersistentDataContainer().getKeys()) {
                if (ns.equalsIgnoreCase(k.getNamespace())) {
                    return new BuiltInResult(true, true);
                }
            }
            return new BuiltInResult(true, false);
        }

        // pdc=<namespace:key[=value]> or pdc:<...>
        if (lower.startsWith("pdc=") || lower.startsWith("pdc:")) {
            // The rest goes to matchPdc, so "pdc=ns:key" checks that the key exists and
            // "pdc=ns:key=5" checks its value.
            String body = s.substring(4).trim();
            return new BuiltInResult(true, matchPdc(item, body));
        }

        // mat=<NAME> / mat:<NAME> / material=<NAME> / material:<NAME>
        if (lower.startsWith("mat=") || lower.startsWith("mat:") || lower.startsWith("material=") || lower.startsWith("material:")) {
            // Keep original case for material name
            int idx = s.indexOf('=');
            // '=' is searched first: "material:DIAMOND" has none, so the ':' at index 8 splits off
            // "DIAMOND"; in "mat=STONE" the split is at the '=' at index 3.
            if (idx < 0) idx = s.indexOf(':');
            String matName = idx >= 0 ? s.substring(idx + 1) : "";
            return new BuiltInResult(true, matchMaterial(item, matName));
        }

        // Plain material (no prefix) e.g. "DIAMOND"
        if (looksLikeMaterialName(s)) {
            // A bare word that resolves to a Material is claimed here, so such a spec never
            // reaches the resolvers.
            return new BuiltInResult(true, matchMaterial(item, s));
        }

        // Alias support: namespace:key=value (without pdc=); if no PDC entry matches, resolvers are asked
        if (looksLikePdcAlias(s) && matchPdc(item, s)) {
            // Claimed only on success, unlike the prefixed forms, which return their result even
            // when it is false.
            return new BuiltInResult(true, true);
        }

        return new BuiltInResult(false, false);
    }

    private boolean matchMaterial(ItemStack item, String matName) {
        if (matName == null || matName.isBlank()) return false;
        // An unknown name gives null and so no match.
        Material m = Material.matchMaterial(matName.trim());
        if (m == null) return false;
        return item.getType() == m;
    }

    /**
     * True only for a single token with no space, ':' or '=' that names a known Material, such as
     * "DIAMOND"; other bare words end up unrecognized.
     */
    private boolean looksLikeMaterialName(String s) {
        if (s == null) return false;
        String t = s.trim();
        if (t.isEmpty()) return false;
        if (t.contains(" ")) return false;
        // Avoid stealing other forms
        if (t.contains(":") || t.contains("=")) return false;
        // Minecraft namespaced ids would contain ':', which we skip above.
        return Material.matchMaterial(t) != null;
    }

    private boolean looksLikePdcAlias(String s) {
        if (s == null) return false;
        String t = s.trim();
        if (t.isEmpty()) return false;
        if (t.contains(" ")) return false;
        // Must contain namespace:key
        int colon = t.indexOf(':');
        // The colon needs text on both sides: "ns:key" passes, but ":key" and "ns:" do not.
        if (colon <= 0 || colon >= t.length() - 1) return false;
        return true;
    }

    /**
     * Parses "namespace:key" with an optional "=value" and checks the item's persistent data; any
     * malformed part yields false rather than an exception.
     */
    private boolean matchPdc(ItemStack item, String body) {
        if (item == null || body == null) return false;
        String b = body.trim();
        if (b.isEmpty()) return false;

        // Split optional value: ns:key=value
        String value = null;
        // Splits at the first '=', so "ns:key=a=b" looks for the value "a=b".
        int eq = b.indexOf('=');
        if (eq >= 0) {
            value = b.substring(eq + 1).trim();
            b = b.substring(0, eq).trim();
        }

        // The limit of 2 keeps any further colons in the key, so "ns:key:x" yields the key
        // "key:x", which the NamespacedKey constructor then rejects.
        String[] parts = b.split(":", 2);
        if (parts.length != 2) {
            return false;
        }
        String ns = parts[0].trim();
        String key = parts[1].trim();
        if (ns.isEmpty() || key.isEmpty()) {
            return false;
        }

        ItemMeta meta = item.getItemMeta();
        if (meta == null) {
            return false;
        }

        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        NamespacedKey k;
        try {
            k = new NamespacedKey(ns, key);
        } catch (IllegalArgumentException invalid) {
            // A namespace or key with characters NamespacedKey rejects makes the spec a non-match.
            return false;
        }

        // No value => existence check
        if (value == null) {
            // Without a value, the key may hold any type.
            return pdc.getKeys().contains(k);
        }

        // Try to match value by trying multiple common types.
        // 1) String
        if (pdc.has(k, PersistentDataType.STRING)) {
            String got = pdc.get(k, PersistentDataType.STRING);
            // A string entry decides the result by exact, case-sensitive equality; the numeric
            // checks below are not reached.
            return got != null && got.equals(value);
        }

        // 2) Integer/Long/Byte
        Integer i = parseInt(value);
        // Whole numbers that fit in an int are checked against int, long and byte entries, in that
        // order; the first type the key holds decides.
        if (i != null) {
            if (pdc.has(k, PersistentDataType.INTEGER)) {
                Integer got = pdc.get(k, PersistentDataType.INTEGER);
                return got != null && got.intValue() == i.intValue();
            }
            if (pdc.has(k, PersistentDataType.LONG)) {
                Long got = pdc.get(k, PersistentDataType.LONG);
                return got != null && got == i.longValue();
            }
            if (pdc.has(k, PersistentDataType.BYTE)) {
                Byte got = pdc.get(k, PersistentDataType.BYTE);
                return got != null && got == (byte) i.intValue();
            }
        }

        // Covers whole numbers too large for an int, such as "5000000000", against a long entry.
        Long l = parseLong(value);
        if (l != null && pdc.has(k, PersistentDataType.LONG)) {
            Long got = pdc.get(k, PersistentDataType.LONG);
            return got != null && got.longValue() == l.longValue();
        }

        // 3) Float/Double
        Double d = parseDouble(value);
        // A decimal such as "1.5" fails both integer parses and is compared here; so is "5" when
        // the key holds a double, because no integer-typed entry was found above.
        if (d != null) {
            if (pdc.has(k, PersistentDataType.DOUBLE)) {
                Double got = pdc.get(k, PersistentDataType.DOUBLE);
                // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0.
                return got != null && Double.compare(got, d) == 0;
            }
            if (pdc.has(k, PersistentDataType.FLOAT)) {
                Float got = pdc.get(k, PersistentDataType.FLOAT);
                // The parsed double is narrowed to float first, so "0.1" equals a stored 0.1f.
                return got != null && Float.compare(got, d.floatValue()) == 0;
            }
        }

        // 4) Boolean stored as BYTE
        if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
            // true maps to byte 1 and false to byte 0; the text "1" or "0" was already compared
            // with a byte entry above.
            byte want = (byte) ("true".equalsIgnoreCase(value) ? 1 : 0);
            if (pdc.has(k, PersistentDataType.BYTE)) {
                Byte got = pdc.get(k, PersistentDataType.BYTE);
                return got != null && got == want;
            }
        }

        // Reached when the key is missing or holds none of the tried types in a form the value can
        // match.
        return false;
    }

    /**
     * Returns null instead of throwing on null, blank or non-numeric input, so callers test for
     * null.
     */
    private Integer parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception ignored) {
            return null;
        }
    }

    private Long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Accepts whatever Double.parseDouble accepts, such as "1.5" or "1e3"; anything else gives
     * null.
     */
    private Double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception ignored) {
            return null;
        }
    }
}
