/*
 * Draws the meteor shield block entity with a single texture. It reads the shield's power level
 * and forces it to zero when the world check on a neighbouring position fails. It then adjusts the
 * pose stack and turns the model by the block's FACING value. Finally it passes the pose, light,
 * power, partial tick and an int from the world to the model's renderShield.
 */
package net.zenmerex.meteors.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.zenmerex.meteors.MeteorsMod;
import net.zenmerex.meteors.block.MeteorShieldBlock;
import net.zenmerex.meteors.block.entity.MeteorShieldBlockEntity;
import net.zenmerex.meteors.client.model.MeteorShieldModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class MeteorShieldBlockEntityRenderer implements BlockEntityRenderer<MeteorShieldBlockEntity> {
    /**
     * One texture shared by every shield this renderer draws.
     */
    private static final ResourceLocation TEXTURE = MeteorsMod.id("textures/entities/meteor_shield.png");
    private final MeteorShieldModel model;

    public MeteorShieldBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        // The model is built once per renderer, from the layer that MeteorShieldModel.LAYER
        // selects in the context.
        this.model = new MeteorShieldModel(context.m_173582_(MeteorShieldModel.LAYER));
    }

    @Override
    public void m_6922_(MeteorShieldBlockEntity shield, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        int power = shield.getPowerLevel();
        // With no world the check is skipped, so the stored power level is used unchanged.
        if (shield.m_58904_() != null && !shield.m_58904_().m_46859_(shield.m_58899_().m_7494_())) {
            power = 0;
        }
        poseStack.m_85836_();
        poseStack.m_85837_(0.5D, 1.5D, 0.5D);
        poseStack.m_85841_(1.0F, -1.0F, -1.0F);
        // States without FACING skip the rotation and render at 0 degrees.
        if (shield.m_58900_().m_61138_(MeteorShieldBlock.FACING)) {
            // For example, WEST gives 270 degrees, while NORTH falls to the default of 0.
            float rotation = switch (shield.m_58900_().m_61143_(MeteorShieldBlock.FACING)) {
                case EAST -> 90.0F;
                case SOUTH -> 180.0F;
                case WEST -> 270.0F;
                default -> 0.0F;
            };
            poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));
        }
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        // Without a world the last int argument is 0; otherwise the world's long value is cast to
        // int.
        model.renderShield(poseStack, consumer, packedLight, OverlayTexture.f_118083_, power, partialTick,
                shield.m_58904_() == null ? 0 : (int)shield.m_58904_().m_46467_(), 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
}
