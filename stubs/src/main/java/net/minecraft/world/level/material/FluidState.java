// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState: the fluid in a block space
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean m_76178_() {
        return fluid.isEmptyFluid();
    }

    public BlockState m_76188_() {
        // Default state only; Minecraft sets the level from the fluid amount.
        if (fluid == Fluids.f_76193_) return Blocks.f_49990_.m_49966_();
        if (fluid == Fluids.f_76195_) return Blocks.f_49991_.m_49966_();
        return Blocks.f_50016_.m_49966_();
    }
}
