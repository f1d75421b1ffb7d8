/*
 * Registers the mod's entity types under the "valentinesgf" namespace through one NeoForge
 * deferred register. Each public field holds a supplier whose builder lambda runs only when the
 * register fires, so the EntityType is built then and not when this class loads, and calling get()
 * on a field before that point has no type to return. Each entry pairs a constructor reference
 * with a mob category and a hitbox size in blocks, width then height. The three projectile types
 * also set a client tracking range and an update interval. register(eventBus) must be called with
 * the mod event bus for any of these types to exist.
 */
package net.alvinix.valentinesgf.entity;

import java.util.function.Supplier;

import net.alvinix.valentinesgf.entity.custom.ChocoBearEntity;
import net.alvinix.valentinesgf.entity.custom.Coleto;
import net.alvinix.valentinesgf.entity.custom.ColetoSpear;
import net.alvinix.valentinesgf.entity.custom.CupidEntity;
import net.alvinix.valentinesgf.entity.custom.Cuy;
import net.alvinix.valentinesgf.entity.custom.CuyGigante;
import net.alvinix.valentinesgf.entity.custom.DiegoGirlfriendEntity;
import net.alvinix.valentinesgf.entity.custom.DualArrowEntity;
import net.alvinix.valentinesgf.entity.custom.IgnacioGirlfriendEntity;
import net.alvinix.valentinesgf.entity.custom.InfectedSkeleton;
import net.alvinix.valentinesgf.entity.custom.InfectedZombie;
import net.alvinix.valentinesgf.entity.custom.LoveArrowEntity;
import net.alvinix.valentinesgf.entity.custom.WingedHeartEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The fields are static final, so their register calls run when this class is first loaded;
 * calling register(eventBus) loads the class, so every entry below is queued before the deferred
 * register is attached to the bus.
 */
public class ModEntities {
    /**
     * Targets the built-in entity type registry, and each name passed to register below becomes a
     * path under "valentinesgf", so names must be unique and valid resource location paths
     * (lowercase, no spaces).
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "valentinesgf");

    // --- HEART ---
    public static final Supplier<EntityType<WingedHeartEntity>> HEART =
            ENTITY_TYPES.register("heart", () -> EntityType.Builder.of(WingedHeartEntity::new, MobCategory.CREATURE)
                    .sized(1.5f, 2.5f)
                    .build("heart"));

    // --- IGNOVIA ---
    public static final Supplier<EntityType<IgnacioGirlfriendEntity>> IGNOVIA =
            ENTITY_TYPES.register("ignacio_girlfriend",
                    () -> EntityType.Builder.of(IgnacioGirlfriendEntity::new, MobCategory.AMBIENT)
                            .sized(0.6F, 1.83f).build("ignacio_girlfriend"));

    // --- DINOVIA ---
    public static final Supplier<EntityType<DiegoGirlfriendEntity>> DINOVIA =
            ENTITY_TYPES.register("diego_girlfriend",
                    () -> EntityType.Builder.of(DiegoGirlfriendEntity::new, MobCategory.AMBIENT)
                            .sized(0.6F, 1.83f).build("diego_girlfriend"));

    // --- CUPID ---
    public static final Supplier<EntityType<CupidEntity>> CUPID =
            ENTITY_TYPES.register("cupid", () -> EntityType.Builder.of(CupidEntity::new, MobCategory.CREATURE)
                    .sized(0.5f, 2.30f) // Adjust hitbox as needed
                    .build("cupid"));

    // --- INFECTED ZOMBIE ---
    public static final Supplier<EntityType<InfectedZombie>> INFECTEDZOMBIE =
            ENTITY_TYPES.register("infected_zombie",
                    () -> EntityType.Builder.of(InfectedZombie::new, MobCategory.MONSTER)
                            .sized(0.5f, 2.15f)
                            .build("infected_zombie"));

    // --- INFECTED SKELETON ---
    public static final Supplier<EntityType<InfectedSkeleton>> INFECTEDSKELETON =
            ENTITY_TYPES.register("infected_skeleton",
                    () -> EntityType.Builder.of(InfectedSkeleton::new, MobCategory.MONSTER)
                            .sized(0.5f, 2.15f)
                            .build("infected_skeleton"));

    // --- COLETO ---
    public static final Supplier<EntityType<Coleto>> COLETO =
            ENTITY_TYPES.register("coleto", () -> EntityType.Builder.of(Coleto::new, MobCategory.MONSTER)
                    .sized(1.5f, 2.30f) // Adjust hitbox as needed
                    .build("coleto"));

    // --- CUY ---
    public static final Supplier<EntityType<Cuy>> CUY =
            ENTITY_TYPES.register("cuy", () -> EntityType.Builder.of(Cuy::new, MobCategory.CREATURE)
                    .sized(0.5f, 0.40f) // Adjust hitbox as needed
                    .build("cuy"));

    /**
     * Shares CUY's CREATURE category but has a 1.5 by 1.5 hitbox, three times CUY's 0.5 width and
     * 3.75 times its 0.40 height; the 5.85 scale in CuyGiganteRenderer changes only the drawn
     * model, so the box and the visual size are set separately.
     */
    public static final Supplier<EntityType<CuyGigante>> CUYGIGANTE =
            ENTITY_TYPES.register("cuygigante", () -> EntityType.Builder.of(CuyGigante::new, MobCategory.CREATURE)
                    .sized(1.5f, 1.5f) // Adjust hitbox as needed
                    .build("cuygigante"));

    // --- CHOCOBEAR ---
    public static final Supplier<EntityType<ChocoBearEntity>> CHOCOBEAR =
            ENTITY_TYPES.register("chocobear", () -> EntityType.Builder.of(ChocoBearEntity::new, MobCategory.MONSTER)
                    .sized(0.7f, 1.50f) // Adjust hitbox as needed
                    .build("chocobear"));

    // --- ARROWS ---
    public static final Supplier<EntityType<LoveArrowEntity>> LOVE_ARROW =
            ENTITY_TYPES.register("love_arrow",
                    () -> EntityType.Builder.<LoveArrowEntity>of(LoveArrowEntity::new, MobCategory.MISC)
                            .sized(0.5f, 0.5f)
                            .clientTrackingRange(4)
                            .updateInterval(20)
                            .build("love_arrow"));

    /**
     * Same settings as LOVE_ARROW: a 0.5-block cube in the MISC category, tracked by clients
     * within 4 chunks and synced every 20 ticks; the explicit type argument on of() keeps the
     * builder typed to DualArrowEntity.
     */
    public static final Supplier<EntityType<DualArrowEntity>> DUAL_ARROW =
            ENTITY_TYPES.register("dual_arrow",
                    () -> EntityType.Builder.<DualArrowEntity>of(DualArrowEntity::new, MobCategory.MISC)
                            .sized(0.5f, 0.5f)
                            .clientTrackingRange(4)
                            .updateInterval(20)
                            .build("dual_arrow"));

    /**
     * The spear's hitbox is three times the arrows' 0.5 blocks on each side, while its tracking
     * range and update interval match theirs.
     */
    public static final Supplier<EntityType<ColetoSpear>> COLETO_SPEAR =
            ENTITY_TYPES.register("coleto_spear",
                    () -> EntityType.Builder.<ColetoSpear>of(ColetoSpear::new, MobCategory.MISC)
                            .sized(1.5f, 1.5f)
                            .clientTrackingRange(4) // Network visibility range
                            .updateInterval(20) // How often to sync with clients
                            .build("coleto_spear"));

    /**
     * Attaches the deferred register to the given bus so the queued entity types are created when
     * the registry event fires; call it once, during mod construction, with the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
