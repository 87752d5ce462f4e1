// Stand-in for Forge's net.minecraftforge.fml.config.ModConfig: a mod's config file (toml via night-config), loaded and reloaded here.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final ModContainer container;
    private final String fileName;
    private CommentedFileConfig configData;

    /**
     * Tracks nothing here, unlike Forge, whose constructor registers with ConfigTracker.
     */
    public ModConfig(Type type, ForgeConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
    }

    public ModConfig(Type type, ForgeConfigSpec spec, ModContainer container) {
        this(type, spec, container, container.getModId() + "-" + type.extension() + ".toml");
    }

    public Type getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public String getModId() {
        return container.getModId();
    }

    /**
     * Every type resolves under the config folder here; Forge keeps SERVER configs in each world's
     * serverconfig folder.
     */
    public Path getFullPath() {
        return FMLPaths.CONFIGDIR.get().resolve(fileName);
    }

    /** Reads the file (writing it with defaults and comments when missing or invalid), then posts ModConfigEvent.Loading. */
    public void load() {
        configData = CommentedFileConfig.builder(getFullPath()).sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
        read();
        container.getEventBus().post(new ModConfigEvent.Loading(this));
    }

    /** Reads the file again and posts ModConfigEvent.Reloading. */
    public void reload() {
        if (configData == null) {
            load();
            return;
        }
        read();
        container.getEventBus().post(new ModConfigEvent.Reloading(this));
    }

    private void read() {
        if (getFullPath().toFile().exists()) configData.load();
        spec.setConfig(configData);
        if (!getFullPath().toFile().exists()) configData.save();
    }
}
