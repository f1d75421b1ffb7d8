// Stand-in of Minecraft for this mod.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureTags {
    public static final TagKey<Structure> ON_TRIAL_CHAMBERS_MAPS =
            TagKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace("on_trial_chambers_maps"));
}
