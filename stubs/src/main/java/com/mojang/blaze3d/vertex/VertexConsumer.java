// Stand-in of Mojang's libraries for this mod.
package com.mojang.blaze3d.vertex;

/** Takes vertices; the stand-in draws nothing. */
public interface VertexConsumer {
}
