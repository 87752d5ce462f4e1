// Stand-in for Minecraft's net.minecraft.core.Registry: ids and values of one kind.
package net.minecraft.core;

import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_();

    ResourceLocation m_7981_(T value);

    T m_7745_(ResourceLocation id);

    Set<ResourceLocation> m_6566_();

    default boolean m_7804_(ResourceLocation id) { return m_6566_().contains(id); }
}
