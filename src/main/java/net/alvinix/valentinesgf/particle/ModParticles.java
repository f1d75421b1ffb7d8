/*
 * Declares three simple particle types in the game's particle registry. register must attach the
 * deferred register to the mod event bus; the suppliers hold no value until the registry event has
 * run.
 */
package net.alvinix.valentinesgf.particle;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "valentinesgf");

    // se registran las partículas que se van a usar en el mod

    public static final Supplier<SimpleParticleType> HEART_PARTICLES =
            PARTICLE_TYPES.register("red_heart_particles", () -> new SimpleParticleType(true));

    /**
     * The string is the registry id used by particle resource files, not the field name. The heart
     * field above, for example, is registered as red_heart_particles. The true argument sets each
     * type's override-limiter flag.
     */
    public static final Supplier<SimpleParticleType> MINI_HEART_PARTICLES =
            PARTICLE_TYPES.register("mini_heart_particles", () -> new SimpleParticleType(true));
    public static final Supplier<SimpleParticleType> FEATHER_PARTICLES =
            PARTICLE_TYPES.register("feather_particles", () -> new SimpleParticleType(true));




    /**
     * Each supplier above is filled only after this has been called with the event bus.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
