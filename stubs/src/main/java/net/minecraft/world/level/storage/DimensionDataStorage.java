// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage: named SavedData, loaded from and saved to <dir>/<name>.dat
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final File dataFolder;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    private File file(String name) {
        return new File(dataFolder, name + ".dat");
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
        SavedData data = cache.get(name);
        // A missing or unreadable file is not cached, so every call checks the disk again;
        // Minecraft also caches the miss.
        if (data == null) {
            File f = file(name);
            if (f.exists()) {
                try {
                    CompoundTag root = NbtIo.m_128937_(f);
                    data = load.apply(root.m_128469_("data"));
                    cache.put(name, data);
                } catch (IOException e) {
                    System.err.println("Could not load saved data " + name + ": " + e);
                }
            }
        }
        return (T) data;
    }

    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T data = m_164858_(load, name);
        if (data == null) {
            data = create.get();
            m_164855_(name, data);
        }
        return data;
    }

    public void m_164855_(String name, SavedData data) {
        cache.put(name, data);
    }

    public void m_78151_() {
        cache.forEach((name, data) -> {
            if (data != null) data.m_77757_(file(name));
        });
    }
}
