// Stand-in of Mojang's libraries for this mod.
package com.mojang.serialization;

/** Names how a value is saved; this stand-in only tells codecs apart. */
public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
    };
}
