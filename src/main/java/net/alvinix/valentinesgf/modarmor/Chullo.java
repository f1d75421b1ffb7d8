/*
 * An armor item drawn through GeckoLib. It registers no animation controllers, so the model is
 * static. The renderer provider it hands to GeckoLib builds one ChulloRenderer on first use and
 * returns that same instance for every wearer, stack and slot.
 */
package net.alvinix.valentinesgf.modarmor;

import java.util.function.Consumer;

import net.alvinix.valentinesgf.modarmor.client.ChulloRenderer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Chullo extends ArmorItem implements GeoItem {
    /**
     * Created per item instance and returned by getAnimatableInstanceCache; GeckoLib needs it even
     * with no controllers.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Chullo(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private ChulloRenderer renderer;

            @Override
            public <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(T livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<T> original) {
                // The renderer is created lazily, so it is built only the first time the armor is
                // drawn. The original model argument is ignored, and returning ChulloRenderer as a
                // HumanoidModel compiles only because it is one.
                if (renderer == null) {
                    renderer = new ChulloRenderer();
                }
                return renderer;
            }
        });
    }
}
