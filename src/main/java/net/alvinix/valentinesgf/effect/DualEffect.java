/*
 * A mob effect with no logic of its own, carrying only a category and a colour.
 */
package net.alvinix.valentinesgf.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// El daño compartido lo hace DualEffectEvents
public class DualEffect extends MobEffect {

    protected DualEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
