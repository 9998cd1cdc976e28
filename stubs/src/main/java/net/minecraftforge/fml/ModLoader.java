// Stand-in for the host (Forge's FML): loads the mod found through META-INF/mods.toml as Forge does at start, once per JVM.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {}

    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        System.setProperty("org.apache.logging.log4j.level", "INFO");

        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        Config mods;
        try (Reader reader = new InputStreamReader(modsToml.openStream())) {
            mods = new TomlParser().parse(reader);
        }
        List<Config> modList = mods.get("mods");
        // Only the first mod in mods.toml is loaded, unlike Forge, which loads every mod the file
        // lists.
        String modId = modList.get(0).get("modId");

        // 1. Find the @Mod class and the event subscribers among the classes beside mods.toml, then construct the mod.
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> type : classesBeside(Path.of(modsToml.toURI()).getParent().getParent())) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = type;
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) subscribers.add(type);
        }
        if (modClass == null) throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\")");
        IEventBus modBus = new EventBus();
        ModLoadingContext.get().activeModId = modId;
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        modClass.getDeclaredConstructor().newInstance();

        // 2. Registration, blocks first, since a block item's supplier reads its block.
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCK_ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.MENU_TYPES));
        modBus.post(new RegisterEvent(Registries.f_279569_));

        // 3. Configs, from the working directory.
        loadConfigs(Path.of("config"));

        // 4. Subscribers of both sides: this stand-in is the client.
        for (Class<?> subscriber : subscribers) {
            boolean modBusSubscriber = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }

        // 5. Client setup.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    /** Loads each registered COMMON config from <modid>-common.toml in the folder; without the file, values keep their defaults. */
    public static void loadConfigs(Path folder) throws IOException {
        for (var entry : ModLoadingContext.get().commonConfigs.entrySet()) {
            Path file = folder.resolve(entry.getKey() + "-common.toml");
            Config config = null;
            // A missing file is not created here, unlike Forge, which writes one holding the
            // defaults.
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    config = new TomlParser().parse(reader);
                }
            }
            entry.getValue().load(config);
        }
    }

    private static List<Class<?>> classesBeside(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
