// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid: a fluid type (empty, water, lava)
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);
    private final boolean empty;

    public Fluid(boolean empty) {
        this.empty = empty;
    }

    public FluidState m_76145_() {
        return defaultState;
    }

    public boolean isEmptyFluid() {
        return empty;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(this);
        return id == null ? "Fluid" : id.toString();
    }
}
