/*
 * Gives the Cupid mob a last-stand ability. Once its health drops to a tenth of its maximum, it
 * stops on the ground, gains strong regeneration and, after a short wind-up, drops a dense rain of
 * high-damage arrows around itself. The timer field runs these phases from start through tick. The
 * cooldown field, set in stop, keeps the ability from restarting right away. The IS_DOING_ULTIMATE
 * data flag is raised in start and cleared in stop.
 */
package net.alvinix.valentinesgf.entity.custom;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;

public class CupidUltimateRainGoal extends Goal {
    private final CupidEntity cupid;
    private int timer;
    private int cooldown;

    public CupidUltimateRainGoal(CupidEntity cupid) {
        this.cupid = cupid;
        // Claiming move, look and jump keeps other goals that use these flags from moving Cupid
        // while the rain runs.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        // The cooldown is counted down only here, by one on each call to canUse, and never in
        // tick.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        // Ultimate at 10% health
        return cupid.getHealth() <= (cupid.getMaxHealth() * 0.1F);
    }

    @Override
    public boolean canContinueToUse() {
        return timer < 240 && cupid.isAlive();
    }

    @Override
    public void start() {
        this.timer = 0;
        cupid.setFlying(false); // Stay on ground for the beautiful rain
        cupid.getEntityData().set(CupidEntity.IS_DOING_ULTIMATE, true);
        cupid.getNavigation().stop();
        // SALUBOOST: Curación al iniciar el ultimate
        cupid.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 400, 2));
        
        cupid.triggerAnim("attack_controller", "apuntar_arriba");
    }

    @Override
    public void tick() {
        timer++;
        cupid.getNavigation().stop();
        // Stop horizontal movement while invoking
        cupid.setDeltaMovement(0, cupid.getDeltaMovement().y, 0);

        // Ticks 1 to 35 spawn nothing. After that, each tick fires 12 arrows, so a full run up to
        // tick 240 drops 205 × 12 = 2460 arrows.
        if (timer > 35 && timer <= 240) {
            // Spawn a rain of arrows every tick
            for (int i = 0; i < 12; i++) {
                spawnRainArrow();
            }
            
            // Sound effect for atmosphere during rain
            if (timer % 5 == 0) {
                cupid.playSound(SoundEvents.SKELETON_SHOOT, 2.0F, 0.5F);
            }
        }
    }

    private void spawnRainArrow() {
        net.minecraft.world.level.Level level = cupid.level();
        // Wide spread for beautiful effect (40 blocks)
        double offsetX = (level.random.nextDouble() - 0.5) * 40.0;
        double offsetZ = (level.random.nextDouble() - 0.5) * 40.0;
        
        // Use our RainArrowEntity
        net.alvinix.valentinesgf.entity.custom.RainArrowEntity arrow =
                new net.alvinix.valentinesgf.entity.custom.RainArrowEntity(level, cupid,
                        new ItemStack(net.minecraft.world.item.Items.ARROW),
                        new ItemStack(net.minecraft.world.item.Items.BOW));
        
        arrow.setPos(cupid.getX() + offsetX, cupid.getY() + 15, cupid.getZ() + offsetZ);
        arrow.setDeltaMovement(0, -2.5D, 0); // STRONG Downward fall
        arrow.setBaseDamage(18.0D);          // HIGH DAMAGE
        arrow.pickup = net.minecraft.world.entity.projectile.AbstractArrow.Pickup.DISALLOWED;
        
        level.addFreshEntity(arrow);
    }

    @Override
    public void stop() {
        this.cooldown = 200; // 10 seconds
        cupid.getEntityData().set(CupidEntity.IS_DOING_ULTIMATE, false);
    }
}
