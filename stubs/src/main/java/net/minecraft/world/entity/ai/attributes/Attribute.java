// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity.ai.attributes;

/** A number an entity has: its default and the range its value is kept in. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue, minValue, maxValue;

    protected Attribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double getDefaultValue() { return defaultValue; }

    /**
     * NaN stays NaN here; the game gives the minimum.
     */
    public double sanitizeValue(double value) { return Math.max(minValue, Math.min(maxValue, value)); }

    public String getDescriptionId() { return descriptionId; }
}
