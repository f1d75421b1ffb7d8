// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.animatable.client;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;

public interface GeoRenderProvider {
    GeoRenderProvider DEFAULT = new GeoRenderProvider() {};
    Map<Item, GeoRenderProvider> PROVIDERS = new WeakHashMap<>();

    /** The provider that the item handed over through createGeoRenderer, or DEFAULT. */
    static GeoRenderProvider of(Item item) {
        synchronized (PROVIDERS) {
            if (!PROVIDERS.containsKey(item) && item instanceof SingletonGeoAnimatable animatable) {
                animatable.createGeoRenderer(provider -> PROVIDERS.put(item, provider));
            }
            return PROVIDERS.getOrDefault(item, DEFAULT);
        }
    }

    default BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
        return null;
    }

    default <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(T livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<T> original) {
        return null;
    }
}
