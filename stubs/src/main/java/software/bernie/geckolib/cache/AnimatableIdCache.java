// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.cache;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public final class AnimatableIdCache {
    /** The id given to each item stack (the game keeps it in the stack's data). */
    public static final Map<ItemStack, Long> STACK_IDS = new WeakHashMap<>();
    private static long lastId;

    public static synchronized long getFreeId(ServerLevel level) {
        return ++lastId;
    }
}
