// Stand-in for Minecraft's net.minecraft.core.RegistryAccess: the registries of a level, found by key.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key);

    class ImmutableRegistryAccess implements RegistryAccess {
        private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

        public ImmutableRegistryAccess(List<? extends Registry<?>> list) {
            // A repeated key silently replaces the earlier registry, whereas Minecraft's
            // constructor fails on duplicate keys.
            for (Registry<?> r : list) registries.put(r.m_123023_(), r);
        }

        @SuppressWarnings("unchecked")
        @Override public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<E> r = (Registry<E>) registries.get(key);
            if (r == null) throw new IllegalStateException("Missing registry: " + key);
            return r;
        }
    }
}
