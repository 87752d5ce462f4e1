// Stand-in for Minecraft's net.minecraft.client.renderer.block.BlockRenderDispatcher: block drawing is a no-op that remembers the states asked for
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class BlockRenderDispatcher {
    /** Every state rendered so far, for a test to read. */
    public final List<BlockState> rendered = new ArrayList<>();

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                  int packedOverlay, ModelData modelData, RenderType renderType) {
        rendered.add(state);
    }
}
