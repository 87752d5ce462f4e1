// Stand-in for Minecraft's net.minecraft.client.renderer.entity.MobRenderer: renders a mob's model (posing and drawing go to no-op buffers)
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M f_115290_;

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
                        int packedLight) {
        float age = entity.f_19797_ + partialTick;
        // Limb swing, head yaw and pitch are passed as zero, and the pose stack gets no body
        // rotation, flip or scaling, all of which the game's living-entity renderer applies.
        f_115290_.m_6973_(entity, 0.0F, 0.0F, age, 0.0F, 0.0F);
        f_115290_.m_7695_(poseStack, buffer.m_6299_(f_115290_.m_103119_(m_5478_(entity))), packedLight,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /** The plain model of vanilla mobs here: no parts, so nothing to pose or draw. */
    static <T extends Mob> EntityModel<T> emptyModel() {
        return new EntityModel<>() {
            @Override
            public void m_6973_(T entity, float a, float b, float c, float d, float e) {
            }

            @Override
            public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g,
                                float b, float a) {
            }
        };
    }
}
