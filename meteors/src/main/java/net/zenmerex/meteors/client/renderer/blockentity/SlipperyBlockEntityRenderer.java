/*
 * Draws a slippery block entity as a facade block instead of its own model. The entity supplies
 * the facade, with a fallback block; getting the fallback back means the placed state itself is
 * drawn. Stair facades copy orientation from the placed state before the dispatcher renders them.
 */
package net.zenmerex.meteors.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.zenmerex.meteors.block.entity.SlipperyBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class SlipperyBlockEntityRenderer implements BlockEntityRenderer<SlipperyBlockEntity> {
    /**
     * Fetched once per renderer from the client, not from the provider context.
     */
    private final BlockRenderDispatcher dispatcher = Minecraft.m_91087_().m_91289_();

    public SlipperyBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(SlipperyBlockEntity slippery, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Without a value here nothing is drawn.
        if (slippery.m_58904_() == null) {
            return;
        }
        BlockState sourceState = slippery.m_58900_();
        Block facadeBlock = slippery.getFacadeBlock(Blocks.f_50354_);
        // Any other facade uses its default state, so only the stair properties copied below carry
        // over.
        BlockState facadeState = facadeBlock == Blocks.f_50354_ ? sourceState : facadeBlock.m_49966_();
        // Stair facades take over the placed block's orientation
        if (facadeState.m_60734_() instanceof StairBlock && sourceState.m_61138_(StairBlock.f_56841_)) {
            // Three properties come from the placed state and a fourth is forced to false.
            facadeState = facadeState.m_61124_(StairBlock.f_56841_, sourceState.m_61143_(StairBlock.f_56841_))
                    .m_61124_(StairBlock.f_56842_, sourceState.m_61143_(StairBlock.f_56842_))
                    .m_61124_(StairBlock.f_56843_, sourceState.m_61143_(StairBlock.f_56843_))
                    .m_61124_(StairBlock.f_56844_, false);
        }
        // Brackets the render call so pose changes stay local.
        poseStack.m_85836_();
        // Empty model data renders the facade from its plain block model.
        dispatcher.renderSingleBlock(facadeState, poseStack, buffer, packedLight, packedOverlay, ModelData.EMPTY, null);
        poseStack.m_85849_();
    }
}
