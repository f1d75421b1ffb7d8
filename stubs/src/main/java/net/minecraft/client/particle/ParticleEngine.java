// Stand-in of Minecraft for this mod.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    /** Host: the sprite-set registrations, filled by RegisterParticleProvidersEvent. */
    public final Map<ParticleType<?>, SpriteParticleRegistration<?>> registrations = new HashMap<>();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    /** Host: the live particles. */
    public final List<Particle> particles = new ArrayList<>();

    /** The provider of a type, made once from its registration with the type's sprite set; null if none. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> ParticleProvider<T> getProvider(ParticleType<T> type) {
        SpriteParticleRegistration<T> registration = (SpriteParticleRegistration<T>) registrations.get(type);
        if (registration == null) return null;
        return (ParticleProvider<T>) providers.computeIfAbsent(type, t -> registration.create(new SpriteSetOf(BuiltInRegistries.PARTICLE_TYPE.getKey(t))));
    }

    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) getProvider(options.getType());
        if (provider == null) return null;
        Particle particle = provider.createParticle(options, Minecraft.getInstance().level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void tick() {
        for (Particle particle : List.copyOf(particles)) {
            particle.tick();
            if (!particle.isAlive()) particles.remove(particle);
        }
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    /** The sprite set of a particle type: one sprite named after the type (no particle files here). */
    private record SpriteSetOf(ResourceLocation name) implements SpriteSet {
        @Override
        public TextureAtlasSprite get(RandomSource random) {
            return new TextureAtlasSprite(name);
        }
    }
}
