package net.alvinix.valentinesgf.event;

import net.alvinix.valentinesgf.entity.ModEntities;
import net.alvinix.valentinesgf.entity.custom.Cuy;
import net.alvinix.valentinesgf.modarmor.Chullo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "valentinesgf")
public class ChulloEventHandler {

    // Escuchamos el evento POST para asegurarnos de que el jugador RECIBIÓ el daño real
    @SubscribeEvent
    public static void alRecibirDano(LivingDamageEvent.Post event) {
        // 1. Verificamos que la entidad sea un jugador
        if (!(event.getEntity() instanceof Player jugador)) return;

        // Evitamos que el evento se ejecute en el cliente (pantallita del juego), solo en el servidor
        if (jugador.level().isClientSide()) return;

        // 2. Verificamos si el jugador está usando el Chullo en la cabeza
        ItemStack casco = jugador.getItemBySlot(EquipmentSlot.HEAD);
        if (!(casco.getItem() instanceof Chullo)) return;

        // 3. Probabilidad de 1 en 3
        ServerLevel serverLevel = (ServerLevel) jugador.level();
        if (serverLevel.random.nextInt(3) != 0) return;

        // 4. Creamos y configuramos la invocación agresiva
        Cuy cuyAgresivo = ModEntities.CUY.get().create(serverLevel);
        if (cuyAgresivo != null) {
            cuyAgresivo.setPos(jugador.getX(), jugador.getY(), jugador.getZ());

            // Marcamos el cuy como invocación agresiva
            cuyAgresivo.esInvocacionAgresiva = true;

            // Le guardamos el UUID del jugador que lo invocó
            cuyAgresivo.invocadorUUID = jugador.getUUID();

            // Lo colocamos en el mundo
            serverLevel.addFreshEntity(cuyAgresivo);
        }
    }
}
