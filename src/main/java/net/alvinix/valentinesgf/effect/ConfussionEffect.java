/*
 * A mob effect with no behaviour of its own; it only passes its category and colour to MobEffect.
 */
package net.alvinix.valentinesgf.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// Los controles revueltos los hace ClientInputEvents
public class ConfussionEffect extends MobEffect {

    protected ConfussionEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
