/*
 * Registers one creative-inventory tab under the valentinesgf namespace and fills it with the
 * mod's items from ModItems. The tab sits in a deferred register and only exists once register has
 * attached it to the mod event bus. Its icon and contents are built lazily from the item holders,
 * so those items must be registered on the same bus before the tab is shown.
 */
package net.alvinix.valentinesgf.item;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    /**
     * Holds the tab entry until the registry event fires, so nothing declared here exists in the
     * game before register runs.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB = DeferredRegister.create(Registries.CREATIVE_MODE_TAB,"valentinesgf");

    /**
     * Icon and contents are suppliers, so RAMO.get() and the item holders are resolved only when
     * the game builds the tab, after item registration. The title is a translation key, and the
     * raw key is shown if the language file lacks it.
     */
    public static final Supplier<CreativeModeTab> VALENTINESGF_ITEM_TAB = CREATIVE_MODE_TAB.register("valentinesgf_items_tab", () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItems.RAMO.get()))
            .title(Component.translatable("creativetab.valentinesgf.valentinesgf_items")).displayItems(((itemDisplayParameters, output) -> {
                // Each accept adds one stack in call order, which is the order players see. An
                // item left out of this list is still registered but does not appear in this tab.
                output.accept(ModItems.PETALO);
                output.accept(ModItems.RAMO);
                output.accept(ModItems.GANCHO);
                output.accept(ModItems.CHULLO);
                output.accept(ModItems.CHOCOLATE);
                output.accept(ModItems.DISCO_1);
                output.accept(ModItems.DISCO_2);
                output.accept(ModItems.DISCO_3);
                output.accept(ModItems.CUPIDS_HEART);
                output.accept(ModItems.ANTICUCHO);
                output.accept(ModItems.PILLS);
                output.accept(ModItems.HEART_SHARD);
                output.accept(ModItems.LOVE_BOW);
                output.accept(ModItems.LOVE_ARROW_ITEM);
                output.accept(ModItems.DUAL_ARROW_ITEM);
                output.accept(ModItems.CUYCRUDO);
                output.accept(ModItems.CUYCOCIDO);
                output.accept(ModItems.CHOCOBEAR);
                output.accept(ModItems.COLETO);
                output.accept(ModItems.CUPID);
                output.accept(ModItems.CUY);
                output.accept(ModItems.CUYGIGANTE);
                output.accept(ModItems.SKELETON);
                output.accept(ModItems.ZOMBIE);
                output.accept(ModItems.DINOVIA);
                output.accept(ModItems.IGNOVIA);
                output.accept(ModItems.HEART);
                output.accept(ModItems.CUYCRUDOGIGANTE);
                output.accept(ModItems.CUYCOCIDOGIGANTE);
            })).build());


    /**
     * Must be called with the mod event bus, otherwise the tab is never added to the game.
     */
    public static void register(IEventBus eventBus){
        CREATIVE_MODE_TAB.register(eventBus);
    }
}
