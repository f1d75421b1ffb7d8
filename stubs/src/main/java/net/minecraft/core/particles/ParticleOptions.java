// Stand-in of Minecraft for this mod.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
