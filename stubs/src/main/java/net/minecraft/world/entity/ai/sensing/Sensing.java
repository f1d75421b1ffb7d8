// Stand-in of Minecraft for this mod.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /** No solid block between the two entities' eyes. */
    public boolean hasLineOfSight(Entity entity) { return mob.hasLineOfSight(entity); }
}
