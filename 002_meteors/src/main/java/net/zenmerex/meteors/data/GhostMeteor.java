package net.zenmerex.meteors.data;

import net.zenmerex.meteors.content.EnumMeteor;
import net.minecraft.nbt.CompoundTag;

/**
 * Represents a meteor that has been absorbed by a {@link net.zenmerex.meteors.block.entity.MeteorShieldBlockEntity}
 * and counts ticks until it reaches its tick goal.
 */
public class GhostMeteor {

    private int tick;
    private final int tickGoal;
    private final int size;
    private final EnumMeteor type;
    private final int x;
    private final int z;
    private boolean ready;

    public GhostMeteor(int x, int z, int size, int tickGoal, EnumMeteor type) {
        this.x = x;
        this.z = z;
        this.size = size;
        this.tickGoal = tickGoal;
        this.type = type;
    }

    public void update() {
        tick++;
        ready = tick >= tickGoal;
    }

    public int getRemainingTicks() {
        return tickGoal - tick;
    }

    public int x() {
        return x;
    }

    public int z() {
        return z;
    }

    public int size() {
        return size;
    }

    public EnumMeteor type() {
        return type;
    }

    public boolean ready() {
        return ready;
    }

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("x", x);
        tag.m_128405_("z", z);
        tag.m_128405_("size", size);
        tag.m_128405_("tickGoal", tickGoal);
        tag.m_128405_("tick", tick);
        tag.m_128405_("type", type.getId());
        return tag;
    }

    public static GhostMeteor fromTag(CompoundTag tag) {
        GhostMeteor ghost = new GhostMeteor(
                tag.m_128451_("x"),
                tag.m_128451_("z"),
                tag.m_128451_("size"),
                tag.m_128451_("tickGoal"),
                EnumMeteor.byId(tag.m_128451_("type"))
        );
        ghost.tick = tag.m_128451_("tick");
        ghost.ready = ghost.tick >= ghost.tickGoal;
        return ghost;
    }
}
