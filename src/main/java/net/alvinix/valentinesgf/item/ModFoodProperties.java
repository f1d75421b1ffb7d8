/*
 * Defines the food stats used by the edible items in ModItems, and each item passes its constant
 * to Item.Properties.food. Every constant is built once when the class loads.
 */
package net.alvinix.valentinesgf.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class ModFoodProperties {
    /**
     * Nutrition 3 with saturation modifier 0.25, and alwaysEdible lets it be eaten on a full
     * hunger bar. The effect gives Health Boost for 400 ticks, or 20 seconds, and its chance of
     * 100 is above 1, so the effect applies every time.
     */
    public static final FoodProperties ANTICUCHO = new FoodProperties.Builder().nutrition(3)
            .saturationModifier(0.25f).alwaysEdible().effect(()-> new MobEffectInstance(MobEffects.HEALTH_BOOST, 400),100).build();

    public static final FoodProperties CUYCRUDO = new FoodProperties.Builder().nutrition(2)
            .saturationModifier(0.25f).build();

    public static final FoodProperties CUYCOCIDO = new FoodProperties.Builder().nutrition(5)
            .saturationModifier(0.25f).build();

    public static final FoodProperties CUYCRUDOGIGANTE = new FoodProperties.Builder().nutrition(10)
            .saturationModifier(5.25f).build();

    /**
     * Grants Saturation for 800 ticks, or 40 seconds, on every meal.
     */
    public static final FoodProperties CUYCOCIDOGIGANTE = new FoodProperties.Builder().nutrition(50)
            .saturationModifier(5.25f).alwaysEdible().effect(()-> new MobEffectInstance(MobEffects.SATURATION, 800),100).build();

    /**
     * Gives the same 20-second Health Boost as ANTICUCHO, but with a 0.25 chance it triggers on
     * roughly one meal in four.
     */
    public static final FoodProperties CHOCOLATE =new FoodProperties.Builder().nutrition(2).saturationModifier(1f)
            .alwaysEdible().effect(()-> new MobEffectInstance(MobEffects.HEALTH_BOOST, 400),0.25f).build();
}
