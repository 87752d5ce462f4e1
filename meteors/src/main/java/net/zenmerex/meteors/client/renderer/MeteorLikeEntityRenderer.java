/*
 * Draws meteors, comets and other entities with one shared meteor model. Each frame it blends yaw
 * and pitch across the tick, rotates the pose stack, and picks a texture by entity class and
 * meteor type. It then draws the model with the meteor's size and finally defers to the base
 * renderer.
 */
package net.zenmerex.meteors.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.zenmerex.meteors.MeteorsMod;
import net.zenmerex.meteors.client.model.MeteorModel;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.entity.CometEntity;
import net.zenmerex.meteors.entity.MeteorEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class MeteorLikeEntityRenderer<T extends Entity> extends EntityRenderer<T> {
    private final MeteorModel model;

    public MeteorLikeEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The model is built once from its registered layer and reused for every entity this
        // renderer draws.
        this.model = new MeteorModel(context.m_174023_(MeteorModel.LAYER));
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Only MeteorEntity carries a size; comets and all other entities use 1.
        int size = entity instanceof MeteorEntity meteor ? meteor.getMeteorSize() : 1;
        // Blends the earlier stored rotation toward the current one by partialTick. For example,
        // partialTick 0.5 with yaw 10 then 20 gives 15.
        float yaw = Mth.m_14189_(partialTick, entity.f_19859_, entity.m_146908_());
        float pitch = Mth.m_14189_(partialTick, entity.f_19860_, entity.m_146909_());
        // The push and the later pop keep these rotations out of the base renderer's call and out
        // of later entities.
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(pitch));
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(m_5478_(entity)));
        this.model.renderMeteor(poseStack, consumer, packedLight, OverlayTexture.f_118083_, size);
        poseStack.m_85849_();
        // Runs after the pop, so the base renderer works in the unrotated pose.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        if (entity instanceof MeteorEntity meteor) {
            return textureFor(meteor.getMeteorType());
        }
        if (entity instanceof CometEntity comet) {
            return textureFor(comet.getMeteorType());
        }
        return MeteorsMod.id("textures/entities/falling_meteor.png");
    }

    /**
     * Types without their own case fall back to the falling meteor texture, the same one used for
     * entities that are neither meteors nor comets.
     */
    private ResourceLocation textureFor(EnumMeteor meteorType) {
        return switch (meteorType) {
            case FREZARITE -> MeteorsMod.id("textures/entities/freza_meteor.png");
            case KREKNORITE -> MeteorsMod.id("textures/entities/krekno_meteor.png");
            case UNKNOWN -> MeteorsMod.id("textures/entities/unknown_meteor.png");
            case KITTY -> MeteorsMod.id("textures/entities/kitty.png");
            default -> MeteorsMod.id("textures/entities/falling_meteor.png");
        };
    }
}
