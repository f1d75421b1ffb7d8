/*
 * A client particle that lives 20 ticks and fades linearly from opaque to clear. It is drawn on
 * the translucent sheet so the fading alpha shows. Each spawn asks the nested Provider, which
 * builds one particle with the sprite set it was registered with.
 */
package net.alvinix.valentinesgf.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

// Partícula que flota y se desvanece
public class HeartParticles extends TextureSheetParticle {

    protected HeartParticles(ClientLevel level, double x, double y, double z, SpriteSet spriteSet, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
        // Replaces the random lifetime set by the base Particle constructor; 20 ticks is one
        // second.
        this.lifetime = 20;
        // One random sprite is picked at creation and kept, so the particle does not cycle through
        // frames.
        this.pickSprite(spriteSet);
    }

    @Override
    public void tick() {
        super.tick();
        // The parent tick advances age first. The float cast avoids integer division, which would
        // give 0 until the end. For example, age 10 of 20 gives alpha 0.5.
        this.alpha = 1.0F - (float) this.age / this.lifetime;
    }

    @Override
    public ParticleRenderType getRenderType() {
        // A translucent sheet is needed for the alpha fade to be visible; an opaque sheet would
        // ignore it.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    /**
     * Registered per particle type. The type argument and its options are ignored, and each
     * request builds a new particle with the stored sprite set.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new HeartParticles(level, x, y, z, this.spriteSet, xd, yd, zd);
        }
    }
}
