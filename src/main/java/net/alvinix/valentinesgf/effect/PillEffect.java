package net.alvinix.valentinesgf.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// Los mobs ignoran al jugador: lo hace PacifismHandler
public class PillEffect extends MobEffect {

    protected PillEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
