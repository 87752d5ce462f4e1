// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher: builds the registered renderers and renders entities with them
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private Map<EntityType<?>, EntityRenderer<?>> renderers;

    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        if (renderers == null || renderers.size() != EntityRenderers.PROVIDERS.size()) {
            Minecraft mc = Minecraft.m_91087_();
            renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(this, mc.m_91291_(),
                    mc.m_167973_()));
        }
        return renderers;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return (EntityRenderer<? super T>) getRenderers().get(entity.m_6095_());
    }

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
                                             PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) return;
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        // Only the translation and the renderer run, whereas the game's dispatcher also adds the
        // renderer's offset and draws the shadow, flames and hit boxes.
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
