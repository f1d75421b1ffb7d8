package net.alvinix.valentinesgf.event;

import java.util.List;

import net.alvinix.valentinesgf.entity.custom.BaseGirlfriendEntity;
import net.alvinix.valentinesgf.item.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

@EventBusSubscriber(modid = "valentinesgf")
public class WitchDropEvent {

    @SubscribeEvent
    public static void onWitchDrops(LivingDropsEvent event) {
        // Verificamos si es una bruja, solo en el servidor
        if (event.getEntity() instanceof Witch witch && !witch.level().isClientSide()) {

            // Verificamos que quien la mató sea un jugador (ServerPlayer)
            if (event.getSource().getEntity() instanceof ServerPlayer player) {

                // Lógica de probabilidad y verificación de novia
                double dropChance = 0.15; // 15% normal

                // Creamos un área para buscar a la novia alrededor del jugador
                AABB searchArea = player.getBoundingBox().inflate(128.0);

                // Usamos la entidad base compartida BaseGirlfriendEntity
                List<BaseGirlfriendEntity> girlfriends = player.level().getEntitiesOfClass(
                        BaseGirlfriendEntity.class,
                        searchArea,
                        gf -> player.getUUID().equals(gf.getOwnerUUID()) && gf.getStage() == 1
                );

                // Si encuentra una novia de ESTE jugador en etapa 1, 100% de probabilidad
                if (!girlfriends.isEmpty()) {
                    // Any single stage-1 girlfriend owned by the killer within 128 blocks of the
                    // player's bounding box, in every direction, makes the drop certain.
                    dropChance = 1.0;
                }

                // Tirada de dados
                double roll = witch.getRandom().nextDouble();
                // nextDouble() returns a value in [0, 1), so a chance of 1.0 always passes and
                // 0.15 passes about 15% of the time.
                if (roll <= dropChance) {
                    // Lista de los 3 discos disponibles en el Jukebox
                    Item[] discos = {
                            ModItems.DISCO_1.get(),
                            ModItems.DISCO_2.get(),
                            ModItems.DISCO_3.get()
                    };

                    // Elegir uno al azar
                    Item discoElegido = discos[witch.getRandom().nextInt(discos.length)];

                    // Crear el ItemStack y la entidad que caerá al suelo
                    ItemStack dropStack = new ItemStack(discoElegido);
                    // The disc appears at the witch's position and goes into the event's drop
                    // list, so it is spawned along with the witch's other drops.
                    ItemEntity itemEntity = new ItemEntity(witch.level(), witch.getX(), witch.getY(), witch.getZ(), dropStack);

                    // The default pick-up delay keeps the disc from being collected the instant it
                    // spawns.
                    itemEntity.setDefaultPickUpDelay();

                    // Agregar el disco a la lista de drops que caerán
                    event.getDrops().add(itemEntity);
                }
            }
        }
    }
}
