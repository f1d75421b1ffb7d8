package net.alvinix.valentinesgf.entity.custom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

// Mismo comportamiento, animaciones y sonidos que el zombi infectado
public class InfectedSkeleton extends InfectedZombie {
    /**
     * Only the EntityType passed in differs; goals, attributes, animations and sounds are
     * inherited unchanged.
     */
    public InfectedSkeleton(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }
}
