// Stand-in for the Bukkit API, not the real one: only what ProgressionAPI calls.
package org.bukkit.persistence;

/** A stored value's type; a value answers only to the type it was stored as. */
public final class PersistentDataType<P, C> {

    public static final PersistentDataType<String, String> STRING = new PersistentDataType<>(String.class);
    public static final PersistentDataType<Integer, Integer> INTEGER = new PersistentDataType<>(Integer.class);
    public static final PersistentDataType<Long, Long> LONG = new PersistentDataType<>(Long.class);
    public static final PersistentDataType<Byte, Byte> BYTE = new PersistentDataType<>(Byte.class);
    public static final PersistentDataType<Double, Double> DOUBLE = new PersistentDataType<>(Double.class);
    public static final PersistentDataType<Float, Float> FLOAT = new PersistentDataType<>(Float.class);

    /**
     * Only the complex type is kept, with no primitive conversion, unlike Bukkit.
     */
    private final Class<C> complexType;

    private PersistentDataType(Class<C> complexType) {
        this.complexType = complexType;
    }

    public Class<C> getComplexType() {
        return complexType;
    }
}
