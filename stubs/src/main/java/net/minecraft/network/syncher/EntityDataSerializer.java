// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer: the value kind of a synced entity field.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id); }
}
