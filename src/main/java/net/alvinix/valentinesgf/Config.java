/*
 * Builds an empty NeoForge config spec, so the mod defines no config options.
 */
package net.alvinix.valentinesgf;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    public static final ModConfigSpec SPEC = new ModConfigSpec.Builder().build();
}
