/*
 * Drives the client renderers against a counting buffer. Every entity type in the meteors
 * namespace is rendered once, and meteor size and shield power must each raise the number of
 * vertices drawn. Slippery blocks and items must hand their facade block to the block renderer.
 * drawn zeroes the shared counter, runs the draw and returns how many vertices BUFFER received,
 * while lastBlock reads the last block state the client's block renderer recorded. A second test
 * opens the freezing machine by using it and draws its screen.
 */
package net.zenmerex.meteors.client;

import static net.zenmerex.meteors.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenmerex.meteors.TestGame;
import net.zenmerex.meteors.block.entity.MeteorShieldBlockEntity;
import net.zenmerex.meteors.block.entity.SlipperyBlockEntity;
import net.zenmerex.meteors.client.screen.FreezingMachineScreen;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.entity.MeteorEntity;
import net.zenmerex.meteors.menu.FreezingMachineMenu;
import org.junit.jupiter.api.Test;

class ClientRenderingTest {
    private static final Minecraft MC = Minecraft.m_91087_();
    private static final BlockPos AT = new BlockPos(-6020, 64, 6000);
    /**
     * Shared counter that is meaningful only between the reset in drawn and its return.
     */
    private static int vertices;
    /**
     * Each render type gets its own consumer, but all of them add to the same counter, so a draw
     * spanning several render types is counted in full.
     */
    private static final MultiBufferSource BUFFER = type -> new VertexConsumer() {
        @Override
        public void m_5954_(float x, float y, float z, float r, float g, float b, float a, float u, float v, int o, int l, float nx, float ny, float nz) {
            // Counts one vertex per call and ignores the arguments.
            vertices++;
        }
    };

    private static int drawn(Runnable draw) {
        vertices = 0;
        draw.run();
        return vertices;
    }

    private static Object lastBlock() {
        List<?> rendered = MC.m_91289_().rendered;
        // Reads the list at size - 1, so it throws if nothing has been rendered yet.
        return rendered.get(rendered.size() - 1);
    }

    @Test
    void entityBlockEntityAndItemRenderersDrawEachSizeAndPower() {
        // These types are only rendered, not measured: the loop passes as long as no renderer
        // throws.
        for (EntityType<?> type : EntityRenderers.PROVIDERS.keySet())
            if (ForgeRegistries.ENTITY_TYPES.getKey(type).m_135827_().equals("meteors"))
                MC.m_91290_().m_114384_(type.m_20615_(LEVEL), 0, 0, 0, 0, 0, new PoseStack(), BUFFER, 0xF000F0);
        int[] sizes = new int[4];
        for (int size = 1; size <= 3; size++) {
            // Size n uses the meteor kind at ordinal n, so sizes 1 to 3 get three different kinds,
            // and sizes[0] stays unused.
            MeteorEntity meteor = new MeteorEntity(LEVEL, size, AT.m_123341_(), AT.m_123343_(), EnumMeteor.values()[size], false);
            sizes[size] = drawn(() -> MC.m_91290_().m_114384_(meteor, 0, 0, 0, 0, 0, new PoseStack(), BUFFER, 0xF000F0));
        }
        // Vertex counts must rise strictly with size, and size 1 must draw something.
        assertTrue(0 < sizes[1] && sizes[1] < sizes[2] && sizes[2] < sizes[3], java.util.Arrays.toString(sizes));

        BlockEntityRenderDispatcher blockEntities = MC.m_167982_();
        LEVEL.m_46597_(AT, MeteorBlocks.METEOR_SHIELD.get().m_49966_());
        LEVEL.m_46597_(AT.m_122029_(), MeteorBlocks.SLIPPERY_BLOCK_1.get().m_49966_());
        MeteorShieldBlockEntity shield = (MeteorShieldBlockEntity) LEVEL.m_7702_(AT);
        SlipperyBlockEntity slippery = (SlipperyBlockEntity) LEVEL.m_7702_(AT.m_122029_());
        try {
            int[] powers = new int[6];
            for (int power = 0; power <= 5; power++) {
                // Power p fills slot 0 with chips from p = 1 upward, and slot 1 with p - 1 red
                // gems from p = 2 upward. For example, p = 3 gives chips plus 2 gems.
                shield.m_6836_(0, power == 0 ? ItemStack.f_41583_ : new ItemStack(MeteorItems.METEOR_CHIPS.get()));
                shield.m_6836_(1, power < 2 ? ItemStack.f_41583_ : new ItemStack(MeteorItems.RED_METEOR_GEM.get(), power - 1));
                powers[power] = drawn(() -> blockEntities.m_112267_(shield, 0, new PoseStack(), BUFFER));
            }
            // Only powers 1 to 4 are compared; the empty shield and power 5 are drawn but not
            // checked.
            assertTrue(0 < powers[1] && powers[1] < powers[2] && powers[2] < powers[3] && powers[3] < powers[4], java.util.Arrays.toString(powers));
            slippery.setFacadeBlockName("minecraft:stone");
            blockEntities.m_112267_(slippery, 0, new PoseStack(), BUFFER);
            // The slippery renderer must pass the facade block's default state to the block
            // renderer as its last block.
            assertEquals(Blocks.f_50069_.m_49966_(), lastBlock());
        } finally {
            // The shield contents are cleared and both blocks set back to air even when an
            // assertion fails.
            shield.m_6211_();
            LEVEL.m_46597_(AT, Blocks.f_50016_.m_49966_());
            LEVEL.m_46597_(AT.m_122029_(), Blocks.f_50016_.m_49966_());
        }

        // A shield item drawn in the GUI context must output vertices.
        assertTrue(drawn(() -> MC.m_91291_().m_269128_(new ItemStack(MeteorItems.METEOR_SHIELD_BLOCK_ITEM.get()), ItemDisplayContext.GUI,
                0xF000F0, OverlayTexture.f_118083_, new PoseStack(), BUFFER, LEVEL, 0)) > 0);
        ItemStack slipperyItem = new ItemStack(MeteorBlocks.SLIPPERY_BLOCK_1.get());
        slipperyItem.m_41784_().m_128359_("FacadeBlock", "minecraft:ice");
        MC.m_91291_().m_269128_(slipperyItem, ItemDisplayContext.GROUND, 0xF000F0, OverlayTexture.f_118083_, new PoseStack(), BUFFER, LEVEL, 0);
        // With an ice facade in the item tag, the item renderer hands ice's default state to the
        // block renderer.
        assertEquals(Blocks.f_50126_.m_49966_(), lastBlock());
    }

    @Test
    void freezingMachineScreenOpensForItsMenuAndDraws() {
        Vec3 from = PLAYER.m_20182_();
        LEVEL.m_46597_(AT, MeteorBlocks.FREEZING_MACHINE.get().m_49966_());
        try {
            TestGame.near(AT);
            // Using the block from nearby must open the matching screen on the client and the
            // matching menu on the player.
            TestGame.use(AT);
            FreezingMachineScreen screen = assertInstanceOf(FreezingMachineScreen.class, MC.f_91080_);
            assertInstanceOf(FreezingMachineMenu.class, PLAYER.f_36096_);
            GuiGraphics graphics = new GuiGraphics();
            // Rendering the screen with zero mouse position and zero delta must draw the title
            // text.
            screen.m_88315_(graphics, 0, 0, 0);
            assertTrue(graphics.texts().contains("Freezing Machine"), graphics.texts().toString());
        } finally {
            // The menu and screen are closed before the block is removed and the player moved
            // back.
            PLAYER.m_6915_();
            MC.m_91152_(null);
            LEVEL.m_46597_(AT, Blocks.f_50016_.m_49966_());
            PLAYER.m_6034_(from.f_82479_, from.f_82480_, from.f_82481_);
        }
    }
}
