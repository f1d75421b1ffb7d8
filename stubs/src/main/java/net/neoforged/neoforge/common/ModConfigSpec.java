// Stand-in of NeoForge for this mod.
package net.neoforged.neoforge.common;

/** A config spec; this stand-in holds no entries, as nothing reads one. */
public class ModConfigSpec {
    private ModConfigSpec() {
    }

    public static class Builder {
        public ModConfigSpec build() {
            return new ModConfigSpec();
        }
    }
}
