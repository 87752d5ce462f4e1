// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry: ids and values in registration order, with a default key.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    ForgeRegistry(ResourceLocation name, ResourceLocation defaultKey) {
        this.name = name;
        this.defaultKey = defaultKey;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return ResourceKey.m_135788_(name);
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public void register(String key, V value) {
        register(new ResourceLocation(key), value);
    }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        Objects.requireNonNull(value, "null value for " + key);
        // A second value under an existing key silently replaces the first here; Forge throws
        // IllegalArgumentException for a name registered twice unless overrides are allowed,
        // rejects one object under two names, and refuses registration once the registry is
        // locked.
        V old = byId.put(key, value);
        if (old != null) keys.remove(old);
        keys.put(value, key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byId.containsKey(key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        V v = byId.get(key);
        return v != null || defaultKey == null ? v : byId.get(defaultKey);
    }

    @Override
    public ResourceLocation getKey(V value) {
        ResourceLocation key = keys.get(value);
        return key != null ? key : defaultKey;
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byId.values());
    }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Map<ResourceKey<V>, V> out = new LinkedHashMap<>();
        ResourceKey<Registry<V>> registryKey = getRegistryKey();
        byId.forEach((k, v) -> out.put(ResourceKey.m_135785_(registryKey, k), v));
        return out.entrySet();
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + name + ", " + byId.size() + " entries]";
    }
}
