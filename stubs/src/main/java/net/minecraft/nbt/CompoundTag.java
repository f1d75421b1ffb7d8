// Stand-in of Minecraft for this mod.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Named values kept as plain Java objects. */
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putDouble(String key, double value) { values.put(key, value); }

    public void putUUID(String key, UUID value) { values.put(key, value); }

    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }

    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }

    public boolean hasUUID(String key) { return values.get(key) instanceof UUID; }

    public UUID getUUID(String key) { return (UUID) values.get(key); }

    /**
     * Prints Java's map form, {key=value}, not the game's SNBT text.
     */
    @Override
    public String toString() { return values.toString(); }
}
