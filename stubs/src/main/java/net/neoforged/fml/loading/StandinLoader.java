// Stand-in of NeoForge for this mod.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads the mods on the class path as NeoForge does, at most once per JVM: each folder or jar holding
 * META-INF/neoforge.mods.toml is a mod file; its @Mod classes are constructed and its @EventBusSubscriber classes
 * registered, then the registries are filled and the setup events posted.
 */
public final class StandinLoader {
    /**
     * Reads mod ids with this pattern, one line at a time, inside a [[mods]] table. NeoForge uses
     * a TOML parser instead. So an id written in single quotes, or split over several lines, is
     * not found here.
     */
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, RegisterSpawnPlacementsEvent.MergedSpawnPredicate<?>> SPAWN_PLACEMENTS = new LinkedHashMap<>();
    private static final HolderLookup.Provider LOOKUP = new HolderLookup.Provider() {
    };
    private static Dist dist;
    private static Throwable failure;

    private StandinLoader() {
    }

    /** Loads the mods for the dist, once; a second call with the same dist does nothing. */
    public static synchronized void load(Dist dist) {
        if (failure != null) throw new IllegalStateException("Loading failed before", failure);
        if (StandinLoader.dist != null) {
            if (StandinLoader.dist != dist) throw new IllegalStateException("Already loaded for " + StandinLoader.dist);
            return;
        }
        StandinLoader.dist = dist;
        try {
            loadMods(dist);
        } catch (RuntimeException | Error e) {
            failure = e;
            throw e;
        }
    }

    private static void loadMods(Dist dist) {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                loadModFile(toml, loader);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        NeoForgeRegistries.ATTACHMENT_TYPES.key(); // its static init adds the registry
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            postModBus(new RegisterEvent(registry.key(), registry));
        }
        postModBus(new FMLCommonSetupEvent());
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        postModBus(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        postModBus(new RegisterSpawnPlacementsEvent(SPAWN_PLACEMENTS));
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            // Fills each tab once, during loading. The game builds tab contents later, when the
            // tabs are rebuilt for a world.
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.REGISTRY.allFlags(), false, LOOKUP));
            postModBus(new BuildCreativeModeTabContentsEvent(tab));
        }
        if (dist == Dist.CLIENT) {
            Minecraft minecraft = new Minecraft();
            postModBus(new FMLClientSetupEvent());
            postModBus(new EntityRenderersEvent.RegisterLayerDefinitions(minecraft.getEntityModels().roots));
            postModBus(new RegisterParticleProvidersEvent(minecraft.particleEngine.registrations));
        }
    }

    /** The loaded mod of the id (its bus is getEventBus()), or null. */
    public static ModContainer getModContainer(String modId) { return MODS.get(modId); }

    /** The spawn placements registered through RegisterSpawnPlacementsEvent. */
    public static Map<EntityType<?>, RegisterSpawnPlacementsEvent.MergedSpawnPredicate<?>> getSpawnPlacements() {
        return Collections.unmodifiableMap(SPAWN_PLACEMENTS);
    }

    /** A data run: loads (as a client, unless loaded already), posts GatherDataEvent and runs the providers into the folder. */
    public static void runData(Path outputFolder) throws IOException {
        load(dist == null ? Dist.CLIENT : dist);
        for (ModContainer mod : MODS.values()) {
            DataGenerator generator = new DataGenerator(outputFolder);
            mod.getEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(LOOKUP)));
            generator.run();
        }
    }

    private static void postModBus(Event event) {
        // Each mod gets the event in turn, on this thread, in the order the mods were found.
        // NeoForge hands setup events such as FMLCommonSetupEvent to the mods in parallel.
        for (ModContainer mod : MODS.values()) mod.getEventBus().post(event);
    }

    private static void loadModFile(URL toml, ClassLoader loader) throws IOException {
        List<String> ids = new ArrayList<>();
        try (InputStream in = toml.openStream()) {
            boolean inMods = false;
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                if (line.trim().startsWith("[")) inMods = line.trim().equals("[[mods]]");
                Matcher m = MOD_ID.matcher(line);
                if (inMods && m.find()) ids.add(m.group(1));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        // Loads every class of the mod file, without initializing it, so its annotations can be
        // read. NeoForge reads the annotations from a bytecode scan and loads only the classes it
        // needs.
        for (String name : classNames(toml)) {
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Class<?> cls : classes) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod == null || !ids.contains(mod.value())) continue;
            ModContainer container = MODS.computeIfAbsent(mod.value(),
                    id -> new ModContainer(id, BusBuilder.builder().markerType(IModBusEvent.class).build()));
            if (Arrays.asList(mod.dist()).contains(dist)) construct(cls, container);
        }
        for (Class<?> cls : classes) {
            EventBusSubscriber subscriber = cls.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            ModContainer container = MODS.get(subscriber.modid().isEmpty() && !ids.isEmpty() ? ids.get(0) : subscriber.modid());
            if (container != null) registerSubscriber(cls, subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS);
        }
    }

    /** The classes of the folder or jar that holds the toml, sorted by name. */
    private static List<String> classNames(URL toml) throws IOException {
        List<String> names = new ArrayList<>();
        String url = toml.toString();
        if (url.startsWith("jar:")) {
            String jar = url.substring("jar:".length(), url.indexOf("!/"));
            try (JarFile file = new JarFile(Path.of(new URL(jar).toURI()).toFile())) {
                file.stream().map(e -> e.getName()).filter(StandinLoader::isClass).forEach(names::add);
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        } else {
            Path root;
            try {
                root = Path.of(toml.toURI()).getParent().getParent();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString().replace('\\', '/')).filter(StandinLoader::isClass).forEach(names::add);
            }
        }
        Collections.sort(names);
        return names.stream().map(n -> n.substring(0, n.length() - ".class".length()).replace('/', '.')).toList();
    }

    private static boolean isClass(String path) {
        return path.endsWith(".class") && !path.endsWith("module-info.class") && !path.endsWith("package-info.class");
    }

    /** Constructs a @Mod class, giving its constructor the mod bus, the container or the dist as it asks. */
    private static void construct(Class<?> cls, ModContainer container) {
        Constructor<?> constructor = cls.getDeclaredConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes()).map(type -> {
            if (type == IEventBus.class) return container.getEventBus();
            if (type == ModContainer.class) return container;
            if (type == Dist.class) return dist;
            throw new IllegalStateException(cls.getName() + " asks for an unknown constructor argument " + type.getName());
        }).toArray();
        try {
            constructor.setAccessible(true);
            constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each static @SubscribeEvent method goes to the class's bus, which refuses events of the other bus. A dedicated
     * server has no client classes, so a method whose event is one fails to load there.
     */
    private static void registerSubscriber(Class<?> cls, IEventBus bus) {
        for (Method method : cls.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers())) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalStateException(method + " must take one event");
            }
            if (dist == Dist.DEDICATED_SERVER && params[0].getName().matches("net\\.(minecraft|neoforged\\.neoforge)\\.client\\..*")) {
                throw new IllegalStateException("Attempted to load client class " + params[0].getName() + " on a dedicated server");
            }
            addListener(bus, annotation, params[0].asSubclass(Event.class), method);
        }
    }

    private static <T extends Event> void addListener(IEventBus bus, SubscribeEvent annotation, Class<T> type, Method method) {
        method.setAccessible(true);
        bus.addListener(annotation.priority(), annotation.receiveCanceled(), type, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException r) throw r;
        if (t instanceof Error e) throw e;
        return new IllegalStateException(t);
    }
}
