// Stand-in for Forge's net.minecraftforge.fml.ModLoader: finds mods through META-INF/mods.toml, constructs them and runs the loading events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

public class ModLoader {
    private static final ModLoader INSTANCE = new ModLoader();
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final String[] REGISTRY_ORDER = {"block", "fluid", "item", "entity_type", "block_entity_type", "menu", "enchantment", "creative_mode_tab"};
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private boolean loaded;

    public static ModLoader get() {
        return INSTANCE;
    }

    public Collection<ModContainer> getMods() {
        return Collections.unmodifiableCollection(mods.values());
    }

    /** Loads every mod on the class path once: construction, registration, entity events, configs, common and client setup. */
    public synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        Bootstrap.m_135870_();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = ModLoader.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                List<String> ids = readModIds(url);
                List<Class<?>> modClasses = new ArrayList<>();
                List<Class<?>> subscribers = new ArrayList<>();
                scanClasses(rootOf(url), loader, modClasses, subscribers);
                if (modClasses.isEmpty()) // resources and classes in separate roots: look through the whole class path
                    for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator))
                        if (!entry.isEmpty()) scanClasses(Path.of(entry), loader, modClasses, subscribers);
                for (String id : ids) {
                    Class<?> modClass = modClasses.stream().filter(c -> c.getAnnotation(Mod.class).value().equals(id)).findFirst()
                            .orElseThrow(() -> new IllegalStateException("No @Mod class for mod id " + id));
                    constructMod(id, modClass, subscribers.stream().filter(c -> {
                        String owner = c.getAnnotation(Mod.EventBusSubscriber.class).modid();
                        return owner.isEmpty() ? ids.get(0).equals(id) : owner.equals(id);
                    }).toList());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<ForgeRegistry<?>> registries = new ArrayList<>();
        for (String name : REGISTRY_ORDER) registries.add(RegistryManager.ACTIVE.getRegistry(new ResourceLocation(name)));
        for (ForgeRegistry<?> reg : RegistryManager.ACTIVE.getRegistries()) if (!registries.contains(reg)) registries.add(reg);
        for (ForgeRegistry<?> reg : registries) postEvent(new RegisterEvent(reg));
        for (ModContainer mod : mods.values()) dispatch(mod, () -> ForgeHooks.fireEntityEvents(mod.getEventBus()));
        // Configs of every type, SERVER included, are loaded once here at startup from the global
        // config folder, while Forge loads SERVER configs only when a server starts, from that
        // world's serverconfig folder.
        for (ModContainer mod : mods.values()) dispatch(mod, () -> mod.getConfigs().forEach(ModConfig::load));
        // Each setup event reaches the mods one after another on this thread, whereas Forge
        // dispatches these lifecycle events to mods in parallel on worker threads.
        postEvent(new FMLCommonSetupEvent());
        postEvent(new EntityRenderersEvent.RegisterLayerDefinitions());
        postEvent(new EntityRenderersEvent.RegisterRenderers());
        postEvent(new FMLClientSetupEvent());
    }

    /** Posts an event on every mod's bus, with that mod as the active one. */
    public void postEvent(Event event) {
        for (ModContainer mod : mods.values()) dispatch(mod, () -> mod.getEventBus().post(event));
    }

    /** Re-reads every loaded config file, posting ModConfigEvent.Reloading. */
    public void reloadConfigs() {
        for (ModContainer mod : mods.values()) dispatch(mod, () -> mod.getConfigs().forEach(ModConfig::reload));
    }

    private void dispatch(ModContainer mod, Runnable action) {
        ModLoadingContext ctx = ModLoadingContext.get();
        ctx.setActiveContainer(mod);
        try {
            action.run();
        } finally {
            ctx.setActiveContainer(null);
        }
    }

    private void constructMod(String id, Class<?> modClass, List<Class<?>> subscribers) {
        ModContainer mod = new ModContainer(id);
        mods.put(id, mod);
        dispatch(mod, () -> {
            try {
                var ctor = modClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                ctor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + id, e.getCause() != null ? e.getCause() : e);
            }
        });
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Only subscribers that list Dist.CLIENT are registered, as if the game always ran on
            // a physical client; Forge checks the dist the game actually runs on, so a dedicated
            // server takes the DEDICATED_SERVER subscribers instead.
            if (!Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? mod.getEventBus() : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    private static List<String> readModIds(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            Config toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            List<Config> modList = toml.get("mods");
            if (modList == null) return List.of();
            return modList.stream().map(m -> (String) m.get("modId")).toList();
        }
    }

    /** The class-path root (directory or jar) holding a mods.toml. */
    private static Path rootOf(URL modsToml) throws IOException {
        try {
            if ("jar".equals(modsToml.getProtocol())) return Path.of(((JarURLConnection) modsToml.openConnection()).getJarFileURL().toURI());
            return Path.of(modsToml.toURI()).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** Finds the classes annotated @Mod or @Mod.EventBusSubscriber in a class-path root (directory or jar). */
    private static void scanClasses(Path root, ClassLoader loader, List<Class<?>> modClasses, List<Class<?>> subscribers) throws IOException {
        Map<String, byte[]> classes = new LinkedHashMap<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList())
                    classes.put(root.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
            }
        } else if (Files.isRegularFile(root)) {
            try (JarFile jar = new JarFile(root.toFile())) {
                for (JarEntry e : Collections.list(jar.entries())) {
                    if (!e.getName().endsWith(".class")) continue;
                    try (InputStream in = jar.getInputStream(e)) {
                        classes.put(e.getName(), in.readAllBytes());
                    }
                }
            }
        }
        for (Map.Entry<String, byte[]> e : classes.entrySet()) {
            String text = new String(e.getValue(), StandardCharsets.ISO_8859_1);
            // A class is picked by finding an annotation descriptor anywhere in its raw bytes,
            // then loading it uninitialized to confirm; Forge instead reads annotation data from
            // parsed class files while scanning mod files, without loading them.
            if (!text.contains(MOD_DESC) && !text.contains(SUBSCRIBER_DESC)) continue;
            String name = e.getKey().substring(0, e.getKey().length() - 6).replace('/', '.');
            try {
                Class<?> c = Class.forName(name, false, loader);
                if (c.isAnnotationPresent(Mod.class)) modClasses.add(c);
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
            } catch (ClassNotFoundException | LinkageError ex) {
                // not loadable under this name from this root
            }
        }
    }
}
