// Stand-in of Minecraft for this mod.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /** Host: the layer definitions, filled by EntityRenderersEvent.RegisterLayerDefinitions. */
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> roots = new HashMap<>();

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        Supplier<LayerDefinition> definition = roots.get(layer);
        return definition.get().bakeRoot();
    }
}
