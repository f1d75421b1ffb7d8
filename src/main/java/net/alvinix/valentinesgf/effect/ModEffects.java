/*
 * Mob effects are declared in a deferred register under the "valentinesgf" namespace, each exposed
 * as a holder. register must be given the mod event bus so that the suppliers run during
 * registration; the holders can be resolved only after that. Love slows movement by a quarter. The
 * dual, true dual and pill effects carry a speed modifier of -0.0, which leaves speed unchanged.
 * Confusion has no modifier.
 */
package net.alvinix.valentinesgf.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "valentinesgf");

    /**
     * ADD_MULTIPLIED_TOTAL scales the final speed by 1 + (-0.25), so a base speed of 0.1 becomes
     * 0.075.
     */
    public static final Holder<MobEffect> LOVE_EFFECT = MOB_EFFECTS.register( "love", () ->
            new LoveEffect(MobEffectCategory.NEUTRAL, 0xdc136c)
                    .addAttributeModifier(
                            Attributes.MOVEMENT_SPEED,
                            ResourceLocation.fromNamespaceAndPath("valentinesgf", "love"),
                            -0.25D,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL

                    ));

    /**
     * A -0.0 multiplier scales speed by 1, so this modifier has no effect on movement, though it
     * is still attached under its own id.
     */
    public static final Holder<MobEffect> DUAL_EFFECT = MOB_EFFECTS.register("dual_effect", () ->
            new DualEffect(MobEffectCategory.NEUTRAL, 0xdc136c)
                    .addAttributeModifier(
                            Attributes.MOVEMENT_SPEED,
                            ResourceLocation.fromNamespaceAndPath("valentinesgf", "dual_effect"),
                            -0.0D,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL

                    ));

    public static final Holder<MobEffect> TRUE_DUAL_EFFECT = MOB_EFFECTS.register("true_dual_effect", () ->
            new TrueDualEffect(MobEffectCategory.NEUTRAL, 0xdc136c)
                    .addAttributeModifier(
                            Attributes.MOVEMENT_SPEED,
                            ResourceLocation.fromNamespaceAndPath("valentinesgf", "true_dual_effect"),
                            -0.0D,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL

                    ));

    public static final Holder<MobEffect> PILL_EFFECT = MOB_EFFECTS.register("pill_effect", () ->
            new PillEffect(MobEffectCategory.BENEFICIAL, 0xdc136c)
                    .addAttributeModifier(
                            Attributes.MOVEMENT_SPEED,
                            ResourceLocation.fromNamespaceAndPath("valentinesgf", "pill_effect"),
                            -0.0D,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL

                    ));

    /**
     * The registry path is "miedo", not the field name, so commands and data refer to this effect
     * as valentinesgf:miedo.
     */
    public static final Holder<MobEffect> CONFUSION_EFFECT = MOB_EFFECTS.register("miedo", () ->
            new ConfussionEffect(MobEffectCategory.HARMFUL, 0x099D9F));

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
