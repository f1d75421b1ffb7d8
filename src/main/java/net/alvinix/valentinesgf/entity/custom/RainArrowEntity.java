package net.alvinix.valentinesgf.entity.custom;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RainArrowEntity extends Arrow {
    public RainArrowEntity(Level level, LivingEntity owner, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        super(level, owner, pickupItemStack, firedFromWeapon);
    }

    @Override
    public void tick() {
        super.tick();

        // Ajusta 100 al tiempo que dejes la flecha en el suelo (100 ticks = 5 segundos)
        if (inGround && inGroundTime >= 100) {
            this.discard(); // La elimina silenciosamente, sin dar el objeto al jugador
        }
    }
}
