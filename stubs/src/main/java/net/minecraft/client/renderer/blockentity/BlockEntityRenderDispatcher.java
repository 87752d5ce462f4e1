// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher: builds the registered renderers and renders block entities with them
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    public Map<BlockEntityType<?>, BlockEntityRenderer<?>> getRenderers() {
        if (renderers == null || renderers.size() != BlockEntityRenderers.PROVIDERS.size()) {
            renderers = BlockEntityRenderers.createEntityRenderers(
                    new BlockEntityRendererProvider.Context(Minecraft.m_91087_().m_167973_()));
        }
        return renderers;
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        return (BlockEntityRenderer<E>) getRenderers().get(blockEntity.m_58903_());
    }

    public <E extends BlockEntity> void m_112267_(E blockEntity, float partialTick, PoseStack poseStack,
                                                  MultiBufferSource buffer) {
        BlockEntityRenderer<E> renderer = m_112265_(blockEntity);
        if (renderer != null) {
            // Light is always full-bright and no distance check is made, whereas the game takes
            // light from the block entity's level and position.
            renderer.m_6922_(blockEntity, partialTick, poseStack, buffer, 0xF000F0, OverlayTexture.f_118083_);
        }
    }
}
