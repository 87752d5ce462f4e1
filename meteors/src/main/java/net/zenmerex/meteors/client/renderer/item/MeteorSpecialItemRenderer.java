/*
 * Draws two kinds of items itself and leaves all others to the inherited renderer: the meteor
 * shield item through its own model and texture, and slippery block items as a full block model.
 * On every draw call the item is picked by its registry path or by its class. Each special branch
 * saves the pose before transforming and restores it before returning, so later rendering sees an
 * unchanged pose stack.
 */
package net.zenmerex.meteors.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.zenmerex.meteors.MeteorsMod;
import net.zenmerex.meteors.block.SlipperyStairBlock;
import net.zenmerex.meteors.client.model.MeteorShieldModel;
import net.zenmerex.meteors.item.SlipperyBlockItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.registries.ForgeRegistries;

public class MeteorSpecialItemRenderer extends BlockEntityWithoutLevelRenderer {
    private static final ResourceLocation SHIELD_TEXTURE = MeteorsMod.id("textures/entities/meteor_shield.png");
    private final MeteorShieldModel shieldModel;
    private final BlockRenderDispatcher blockRenderer;

    public MeteorSpecialItemRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
        // The shield model is built once, from the model set's part for MeteorShieldModel.LAYER,
        // and reused for every draw.
        this.shieldModel = new MeteorShieldModel(modelSet.m_171103_(MeteorShieldModel.LAYER));
        this.blockRenderer = Minecraft.m_91087_().m_91289_();
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // A stack whose item has no registry key gets an empty path, so it never matches the
        // shield id and falls through to the other checks.
        String itemId = itemKey == null ? "" : itemKey.m_135815_();
        if ("meteor_shield".equals(itemId)) {
            poseStack.m_85836_();
            // GUI icons are shifted up slightly less and drawn at 0.95 size. Every other context
            // uses the full-size offset, and all branches negate Y and Z in the scale.
            switch (displayContext) {
                case GUI -> {
                    poseStack.m_252880_(0.5F, 0.95F, 0.5F);
                    poseStack.m_85841_(0.95F, -0.95F, -0.95F);
                }
                case GROUND -> {
                    poseStack.m_252880_(0.5F, 1.0F, 0.5F);
                    poseStack.m_85841_(1.0F, -1.0F, -1.0F);
                }
                default -> {
                    poseStack.m_252880_(0.5F, 1.0F, 0.5F);
                    poseStack.m_85841_(1.0F, -1.0F, -1.0F);
                }
            }
            VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(SHIELD_TEXTURE));
            // The animation age is the local player's tick count, or 0 when there is no player.
            int age = Minecraft.m_91087_().f_91074_ == null ? 0 : Minecraft.m_91087_().f_91074_.f_19797_;
            shieldModel.renderShield(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 5, 0.0F, age, 1.0F, 1.0F, 1.0F, 1.0F);
            poseStack.m_85849_();
            return;
        }
        if (stack.m_41720_() instanceof SlipperyBlockItem) {
            poseStack.m_85836_();
            // The block to draw comes from the stack. When that stored block is Blocks.f_50354_
            // and the item itself wraps a SlipperyStairBlock, the item's own stair block state is
            // drawn instead.
            Block renderBlock = SlipperyBlockItem.getStoredBlock(stack);
            BlockState renderState = renderBlock.m_49966_();
            if (renderBlock == Blocks.f_50354_ && stack.m_41720_() instanceof SlipperyBlockItem slippery && slippery.m_40614_() instanceof SlipperyStairBlock) {
                renderState = slippery.m_40614_().m_49966_();
            }
            blockRenderer.renderSingleBlock(renderState, poseStack, buffer, packedLight, packedOverlay, ModelData.EMPTY, null);
            poseStack.m_85849_();
            return;
        }
        super.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
    }
}
