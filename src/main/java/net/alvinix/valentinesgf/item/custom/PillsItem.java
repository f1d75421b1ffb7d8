/*
 * Gives the player a timed mob effect when this item is used, with a per-item cooldown between
 * uses. Only the server side does the work. It refuses use while on cooldown, or applies the
 * effect, starts the cooldown and shows an action-bar message. The client side only returns
 * consume. The stack is returned unchanged, so the item is not used up.
 */
package net.alvinix.valentinesgf.item.custom;

import net.alvinix.valentinesgf.effect.ModEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PillsItem extends Item {

    /**
     * 1200 ticks at 20 ticks per second is 60 seconds between uses.
     */
    private static final int COOLDOWN_TICKS = 1200;
    /**
     * 600 ticks is 30 seconds, so the effect ends well before the cooldown does.
     */
    private static final int EFFECT_DURATION = 600;

    public PillsItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (!level.isClientSide) {
            // The cooldown is keyed on this Item instance, so it covers every stack of this item
            // the player holds.
            if (player.getCooldowns().isOnCooldown(this)) {
                player.displayClientMessage(
                        Component.translatable("item.valentinesgf.pills.cooldown"), true
                );
                // Returning early means no effect is applied and the running cooldown is not
                // restarted.
                return InteractionResultHolder.fail(stack);
            }

            // Amplifier 0 is effect level I; the flags are ambient off, particles visible and icon
            // shown.
            player.addEffect(new MobEffectInstance(
                    ModEffects.PILL_EFFECT, EFFECT_DURATION, 0, false, true, true
            ));

            player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
            player.displayClientMessage(
                    Component.translatable("item.valentinesgf.pills.used"), true
            );

            return InteractionResultHolder.success(stack);
        }

        // The client skips the logic and lets the server's result decide the outcome.
        return InteractionResultHolder.consume(stack);
    }
}
