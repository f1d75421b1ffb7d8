// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.animatable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.cache.AnimatableIdCache;

public interface GeoItem extends SingletonGeoAnimatable {
    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        // Ids are kept apart from the stack here; GeckoLib stores the id on the stack.
        return AnimatableIdCache.STACK_IDS.computeIfAbsent(stack, s -> AnimatableIdCache.getFreeId(level));
    }
}
