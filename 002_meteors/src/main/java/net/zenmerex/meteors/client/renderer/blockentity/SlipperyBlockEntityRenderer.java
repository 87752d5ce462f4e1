package net.zenmerex.meteors.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.zenmerex.meteors.block.SlipperyStairBlock;
import net.zenmerex.meteors.block.entity.SlipperyBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraftforge.client.model.data.ModelData;

public class SlipperyBlockEntityRenderer implements BlockEntityRenderer<SlipperyBlockEntity> {
    private final BlockRenderDispatcher dispatcher;

    public SlipperyBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.dispatcher = Minecraft.m_91087_().m_91289_();
    }

    @Override
    public void m_6922_(SlipperyBlockEntity slippery, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        if (slippery.m_58904_() == null) {
            return;
        }
        BlockState sourceState = slippery.m_58900_();
        Block def = sourceState.m_60734_() instanceof SlipperyStairBlock ? Blocks.f_50086_ : Blocks.f_50069_;
        BlockState facadeState = slippery.getFacadeBlock(def).m_49966_();
        if (facadeState.m_60734_() instanceof StairBlock && sourceState.m_61138_(StairBlock.f_56841_)) {
            facadeState = (BlockState)(BlockState)(BlockState)(BlockState)facadeState.m_61124_(StairBlock.f_56841_, (Direction)sourceState.m_61143_(StairBlock.f_56841_))
                    .m_61124_(StairBlock.f_56842_, (Half)sourceState.m_61143_(StairBlock.f_56842_))
                    .m_61124_(StairBlock.f_56843_, (StairsShape)sourceState.m_61143_(StairBlock.f_56843_))
                    .m_61124_(StairBlock.f_56844_, false);
        }
        poseStack.m_85836_();
        this.dispatcher.renderSingleBlock(facadeState, poseStack, buffer, packedLight, packedOverlay, ModelData.EMPTY, (RenderType)null);
        poseStack.m_85849_();
    }
}
