// Stand-in of Minecraft for this mod.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** The plain text, with translatable keys resolved from the en_us.json files on the class path. */
    String getString();

    MutableComponent copy();
}
