// Stand-in for Minecraft's net.minecraft.world.level.block.LiquidBlock: a still water/lava block holding its fluid
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // Always the default state; Minecraft reads the block's level property.
        return fluid.m_76145_();
    }
}
