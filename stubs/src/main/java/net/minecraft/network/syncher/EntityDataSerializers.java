// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers: the value kinds the mod's synced fields use.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() {};

    private EntityDataSerializers() {}
}
