/*
 * Checks slippery blocks and stairs that carry a FacadeBlock name in their item tag. The name must
 * appear in the item's display name and reach the placed block entity. It must also survive the
 * entity's update packet and come back on the picked and dropped items. A missing or unknown name
 * must fall back, and tooltips must show each grade's slipperiness. place puts a stack into the
 * player's hand and uses it on the ground, so emptyHand clears the hand after every test.
 */
package net.zenmerex.meteors.block;

import static net.zenmerex.meteors.TestGame.LEVEL;
import static net.zenmerex.meteors.TestGame.PLAYER;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.zenmerex.meteors.TestGame;
import net.zenmerex.meteors.block.entity.SlipperyBlockEntity;
import net.zenmerex.meteors.content.MeteorItems;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SlipperyBlockTest {
    @AfterEach
    void emptyHand() {
        PLAYER.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    // Places the stack from the player's hand on top of the ground at (4000, z)
    private static SlipperyBlockEntity place(ItemStack stack, int z) {
        BlockPos ground = new BlockPos(4000, 63, z);
        TestGame.near(ground);
        PLAYER.m_21008_(InteractionHand.MAIN_HAND, stack);
        stack.m_41661_(new UseOnContext(PLAYER, InteractionHand.MAIN_HAND, BlockHitResult.m_82426_(Vec3.m_82512_(ground), Direction.UP, ground)));
        // The block entity sits one block above the clicked ground. The cast fails if placement
        // produced anything else there.
        return (SlipperyBlockEntity) LEVEL.m_7702_(ground.m_7494_());
    }

    private static String facade(ItemStack stack) {
        return stack.m_41783_().m_128461_("FacadeBlock");
    }

    @Test
    void facadeSurvivesPlaceSyncPickAndDrop() {
        // Each item is placed 10 blocks further along z, at z 10 and then z 20, so the two
        // placements stay apart.
        int z = 0;
        for (Item item : List.of(MeteorItems.SLIPPERY_BLOCK_ITEM_1.get(), MeteorItems.SLIPPERY_STAIRS_ITEM_1.get())) {
            ItemStack stack = new ItemStack(item);
            stack.m_41784_().m_128359_("FacadeBlock", "minecraft:stone");
            assertTrue(stack.m_41786_().getString().contains(new ItemStack(Blocks.f_50069_).m_41786_().getString()));
            SlipperyBlockEntity placed = place(stack, z += 10);
            BlockPos pos = placed.m_58899_();
            BlockState state = LEVEL.m_8055_(pos);
            assertEquals(((BlockItem) item).m_40614_(), state.m_60734_());
            assertEquals("minecraft:stone", placed.getFacadeBlockName());
            // A second entity built at the same spot receives the placed entity's update packet,
            // which shows the facade name travels in it. The fallback passed next is a different
            // block, so a lost name would fail the check.
            SlipperyBlockEntity loaded = new SlipperyBlockEntity(pos, state);
            loaded.onDataPacket(null, placed.m_58483_());
            assertEquals(Blocks.f_50069_, loaded.getFacadeBlock(Blocks.f_50354_));
            // The pick result the block builds for this position must carry the same facade tag.
            assertEquals("minecraft:stone", facade(state.m_60734_().m_7397_(LEVEL, pos, state)));
            LEVEL.m_46961_(pos, true);
            // Drops are searched for in the block's box grown by one block on every side, and
            // exactly one must be found.
            List<ItemEntity> drops = LEVEL.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1.0));
            assertEquals(1, drops.size());
            assertEquals(item, drops.get(0).m_32055_().m_41720_());
            assertEquals("minecraft:stone", facade(drops.get(0).m_32055_()));
            // The dropped item is removed so it does not stay in the shared level.
            drops.get(0).m_146870_();
        }
    }

    @Test
    void missingOrUnknownFacadeFallsBack() {
        ItemStack stack = new ItemStack(MeteorItems.SLIPPERY_BLOCK_ITEM_1.get());
        // Without a tag, both the item's name and the placed facade come from the packed ice
        // defaults.
        assertEquals("Slippery Packed Ice", stack.m_41786_().getString());
        SlipperyBlockEntity placed = place(stack, 40);
        assertEquals("minecraft:packed_ice", placed.getFacadeBlockName());
        // An id that names no block makes getFacadeBlock return the argument it was given.
        placed.setFacadeBlockName("meteors:no_such_block");
        assertEquals(Blocks.f_50069_, placed.getFacadeBlock(Blocks.f_50069_));
        // Breaking with false removes the block without a drop.
        LEVEL.m_46961_(placed.m_58899_(), false);
    }

    @Test
    void tooltipShowsSlipperinessOfEachGrade() {
        List<Item> grades = List.of(MeteorItems.SLIPPERY_BLOCK_ITEM_1.get(), MeteorItems.SLIPPERY_BLOCK_ITEM_2.get(),
                MeteorItems.SLIPPERY_BLOCK_ITEM_3.get(), MeteorItems.SLIPPERY_BLOCK_ITEM_4.get());
        for (int i = 0; i < 4; i++) {
            // Grade n sits at index n - 1, so index 0 must list "Slipperiness: 1" and index 3
            // "Slipperiness: 4". The full tooltip serves as the failure message.
            List<String> lines = new ItemStack(grades.get(i)).m_41651_(PLAYER, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
            assertTrue(lines.contains("Slipperiness: " + (i + 1)), lines.toString());
        }
    }
}
