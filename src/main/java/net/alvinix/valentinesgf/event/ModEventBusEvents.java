/*
 * Sets up entities on the mod event bus during startup: attribute sets for ten custom entity
 * types, model layer definitions for two arrow models on the client only, and ground spawn rules
 * for seven types. Each type's attributes come from its own createAttributes builder, and its
 * spawn check comes from the animal rules, the monster rules or a predicate of its own.
 */
package net.alvinix.valentinesgf.event;

import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.entity.client.DualArrowModel;
import net.alvinix.valentinesgf.entity.client.LoveArrowModel;
import net.alvinix.valentinesgf.entity.custom.ChocoBearEntity;
import net.alvinix.valentinesgf.entity.custom.Coleto;
import net.alvinix.valentinesgf.entity.custom.CupidEntity;
import net.alvinix.valentinesgf.entity.custom.Cuy;
import net.alvinix.valentinesgf.entity.custom.CuyGigante;
import net.alvinix.valentinesgf.entity.custom.DiegoGirlfriendEntity;
import net.alvinix.valentinesgf.entity.custom.IgnacioGirlfriendEntity;
import net.alvinix.valentinesgf.entity.custom.InfectedSkeleton;
import net.alvinix.valentinesgf.entity.custom.InfectedZombie;
import net.alvinix.valentinesgf.entity.custom.WingedHeartEntity;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

@EventBusSubscriber(modid = "valentinesgf", bus = EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Every living entity type must receive its attribute set in this event before it can be
        // created; build() turns each builder into the supplier the game uses.
        event.put(ModEntities.HEART.get(), WingedHeartEntity.createAttributes().build());
        event.put(ModEntities.IGNOVIA.get(), IgnacioGirlfriendEntity.createAttributes().build());
        event.put(ModEntities.DINOVIA.get(), DiegoGirlfriendEntity.createAttributes().build());
        event.put(ModEntities.CUPID.get(), CupidEntity.createAttributes().build());
        event.put(ModEntities.INFECTEDZOMBIE.get(), InfectedZombie.createAttributes().build());
        event.put(ModEntities.INFECTEDSKELETON.get(), InfectedSkeleton.createAttributes().build());
        event.put(ModEntities.CUY.get(), Cuy.createAttributes().build());
        event.put(ModEntities.CUYGIGANTE.get(), CuyGigante.createAttributes().build());
        event.put(ModEntities.CHOCOBEAR.get(), ChocoBearEntity.createAttributes().build());
        event.put(ModEntities.COLETO.get(), Coleto.createAttributes().build());
    }

    /**
     * Separate subscriber limited to the physical client, so the model classes are only touched
     * where rendering exists.
     */
    @EventBusSubscriber(modid = "valentinesgf", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event){
            // Binds each layer location to the method that builds its mesh; renderers later look
            // up the baked layer by that location.
            event.registerLayerDefinition(LoveArrowModel.LAYER_LOCATION, LoveArrowModel::createBodyLayer);
            event.registerLayerDefinition(DualArrowModel.LAYER_LOCATION, DualArrowModel::createBodyLayer);
        }
    }

    /**
     * Each registration spawns the type on solid ground at the highest block that blocks motion,
     * ignoring leaves, and REPLACE discards any spawn predicate registered earlier for that type.
     * Cuy uses the animal check, which needs a suitable block below and enough light.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // Cuy y CuyGigante: spawnan sobre el suelo
        event.register(ModEntities.CUY.get(),
                SpawnPlacementTypes.ON_GROUND,
                // Motion Blocking excluyendo hojas
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::checkAnimalSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        // Same ground rules and animal check as Cuy.
        event.register(ModEntities.CUYGIGANTE.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::checkAnimalSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // This type and the next use predicates defined on their own entity classes instead of the
        // shared animal or monster checks.
        event.register(
                ModEntities.IGNOVIA.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                IgnacioGirlfriendEntity::checkIgnoviaSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.DINOVIA.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                DiegoGirlfriendEntity::checkDinoviaSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
        // ChocoBear and the two infected types use the monster check, which needs a difficulty
        // other than peaceful and enough darkness.
        event.register(
                ModEntities.CHOCOBEAR.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.INFECTEDZOMBIE.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.INFECTEDSKELETON.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
    }

}
