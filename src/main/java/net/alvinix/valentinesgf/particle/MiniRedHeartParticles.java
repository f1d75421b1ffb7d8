/*
 * A particle with the same 20-tick life, linear fade and translucent drawing as HeartParticles,
 * inherited without change. Its own Provider lets it be registered to a separate particle type
 * with a separate sprite set.
 */
package net.alvinix.valentinesgf.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

// Flota y se desvanece como HeartParticles, con sus propios sprites
public class MiniRedHeartParticles extends HeartParticles {

    protected MiniRedHeartParticles(ClientLevel level, double x, double y, double z, SpriteSet spriteSet, double xd, double yd, double zd) {
        // All behaviour comes from the parent constructor, including the fixed lifetime and the
        // sprite pick from the given set.
        super(level, x, y, z, spriteSet, xd, yd, zd);
    }

    /**
     * A separate provider is needed because HeartParticles.Provider would build the parent class
     * rather than this one.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            // The type argument is ignored, so each call builds a fresh particle from the sprite
            // set this provider was registered with.
            return new MiniRedHeartParticles(level, x, y, z, this.spriteSet, xd, yd, zd);
        }
    }
}
