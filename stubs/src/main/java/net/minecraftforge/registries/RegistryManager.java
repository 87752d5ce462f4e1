// Stand-in for Forge's net.minecraftforge.registries.RegistryManager: every registry by name, made on first use.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Any unknown name creates and keeps an empty registry in this stub, whereas Forge's getRegistry
 * returns null for a registry that does not exist.
 */
public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();
    private final Map<ResourceLocation, ForgeRegistry<?>> registries = new LinkedHashMap<>();

    synchronized <V> ForgeRegistry<V> create(ResourceLocation name, ResourceLocation defaultKey) {
        @SuppressWarnings("unchecked")
        ForgeRegistry<V> reg = (ForgeRegistry<V>) registries.computeIfAbsent(name, n -> new ForgeRegistry<>(n, defaultKey));
        return reg;
    }

    public <V> ForgeRegistry<V> getRegistry(ResourceLocation name) {
        return create(name, null);
    }

    public <V> ForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        return getRegistry(key.m_135782_());
    }

    public synchronized Collection<ForgeRegistry<?>> getRegistries() {
        return Collections.unmodifiableCollection(new java.util.ArrayList<>(registries.values()));
    }
}
