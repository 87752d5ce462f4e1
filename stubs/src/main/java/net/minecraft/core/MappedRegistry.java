// Stand-in for Minecraft's net.minecraft.core.MappedRegistry: a Registry filled by registration.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /** Stand-in registration: adds a value under its id. */
    public T register(ResourceLocation id, T value) {
        ids.put(value, id);
        return value;
    }

    @Override public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    @Override public ResourceLocation m_7981_(T value) { return ids.get(value); }
}
