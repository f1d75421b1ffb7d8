/*
 * A girlfriend entity built on IgnacioGirlfriendEntity. It replaces only the display name and the
 * hurt and death sounds. It also offers a spawn rule check that applies just the standard Mob
 * rules.
 */
package net.alvinix.valentinesgf.entity.custom;

import net.alvinix.valentinesgf.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

// Dinovia: mismos items, frases y animaciones que Ignovia; cambian su nombre y sus sonidos
public class DiegoGirlfriendEntity extends IgnacioGirlfriendEntity {

    public DiegoGirlfriendEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    // SPAWN
    public static boolean checkDinoviaSpawnRules(EntityType<DiegoGirlfriendEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Mob.checkMobSpawnRules passes spawner spawns outright; for any other spawn type it only
        // requires that the block below is a valid spawn for this type. There is no light level or
        // difficulty check.
        return Mob.checkMobSpawnRules(type, level, spawnType, pos, random);
    }

    @Override
    protected Component getGirlfriendName() {
        // A literal component, so the name is the same in every language and is not looked up in
        // language files.
        return Component.literal("Dinovia");
    }

    // SONIDOS
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        // Both sounds come from deferred holders, so ModSounds must be registered before the
        // entity makes its first sound.
        return ModSounds.DINOVIA_HIT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.DINOVIA_DEATH.get();
    }
}
