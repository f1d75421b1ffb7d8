// Stand-in of Minecraft for this mod.
package net.minecraft.client.particle;

/** How a particle is drawn; the stand-in draws nothing, so a render type is only a name. */
public interface ParticleRenderType {
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = () -> "PARTICLE_SHEET_TRANSLUCENT";

    String name();
}
