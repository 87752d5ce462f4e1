/*
 * Drives a freezing machine the way a player would: it places the machine, opens its menu,
 * shift-clicks input stacks in from the hotbar, switches the recipe mode by packet and ticks the
 * server. The checks cover the 200-tick recipe time, filling the tank from a bucket, the
 * FacadeBlock tag on slippery output and a recipe that does not run outside its mode.
 */
package net.zenmerex.meteors.block;

import static net.zenmerex.meteors.TestGame.LEVEL;
import static net.zenmerex.meteors.TestGame.PLAYER;
import static net.zenmerex.meteors.TestGame.tick;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.zenmerex.meteors.TestGame;
import net.zenmerex.meteors.block.entity.FreezingMachineBlockEntity;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.menu.FreezingMachineMenu;
import net.zenmerex.meteors.network.MeteorsNetwork;
import net.zenmerex.meteors.network.packet.ToggleMachineModeC2SPacket;
import net.zenmerex.meteors.recipe.FreezerRecipes.RecipeType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FreezingMachineTest {
    @AfterEach
    void close() {
        // Closes the open menu and clears the inventory, so the next test's shift-clicks start
        // from an empty hotbar.
        PLAYER.m_6915_();
        PLAYER.m_150109_().m_6211_();
    }

    // Places a machine, opens it, shift-clicks the stacks in from the hotbar and clicks the mode button until mode
    private static FreezingMachineBlockEntity machine(int z, RecipeType mode, ItemStack... stacks) {
        // Each test uses its own z at x 3000, so no two machines share a position.
        BlockPos pos = new BlockPos(3000, 64, z);
        TestGame.near(pos);
        LEVEL.m_46597_(pos, MeteorBlocks.FREEZING_MACHINE.get().m_49966_());
        TestGame.use(pos);
        FreezingMachineMenu menu = (FreezingMachineMenu) PLAYER.f_36096_;
        for (int i = 0; i < stacks.length; i++) {
            PLAYER.m_150109_().m_6836_(i, stacks[i]);
            // Hotbar slot i is menu slot 32 + i, so this shift-clicks the stack just put there
            // into the machine.
            menu.m_150399_(32 + i, 0, ClickType.QUICK_MOVE, PLAYER);
        }
        FreezingMachineBlockEntity freezer = menu.getFreezer();
        while (freezer.getRecipeMode() != mode) MeteorsNetwork.CHANNEL.sendToServer(new ToggleMachineModeC2SPacket(pos));
        return freezer;
    }

    @Test
    void itemModeFreezesIronAfter200Ticks() {
        FreezingMachineBlockEntity freezer = machine(0, RecipeType.ITEM, new ItemStack(Items.f_42416_, 2), new ItemStack(Blocks.f_50126_));
        // The output is still empty at 199 ticks and filled on the 200th, so the recipe takes
        // exactly 200 ticks.
        tick(199);
        assertTrue(freezer.m_8020_(2).m_41619_());
        tick(1);
        assertEquals(MeteorItems.FROZEN_IRON.get(), freezer.m_8020_(2).m_41720_());
        // Two items went in and one was used, leaving 1 in slot 0.
        assertEquals(1, freezer.m_8020_(0).m_41613_());
    }

    @Test
    void waterBucketFillsTankAndFreezesToIce() {
        FreezingMachineBlockEntity freezer = machine(10, RecipeType.FLUID, new ItemStack(Items.f_42447_), new ItemStack(Blocks.f_50126_));
        tick(1);
        // One tick empties the bucket into the tank as 1000 units and puts the returned item in
        // slot 4.
        assertEquals(1000, freezer.getTank().getFluidAmount());
        assertEquals(Items.f_42446_, freezer.m_8020_(4).m_41720_());
        tick(199);
        assertEquals(Blocks.f_50126_.m_5456_(), freezer.m_8020_(2).m_41720_());
        // Freezing the water into ice uses up all 1000 units.
        assertEquals(0, freezer.getTank().getFluidAmount());
    }

    @Test
    void slipperyRecipeKeepsTheFacade() {
        FreezingMachineBlockEntity freezer = machine(20, RecipeType.BOTH,
                new ItemStack(Blocks.f_50069_), new ItemStack(Items.f_42447_), new ItemStack(Blocks.f_50126_));
        tick(200);
        ItemStack out = freezer.m_8020_(2);
        assertEquals(MeteorBlocks.SLIPPERY_BLOCK_1.get().m_5456_(), out.m_41720_());
        // The output records the block it was made from in its FacadeBlock tag.
        assertEquals("minecraft:stone", out.m_41783_().m_128461_("FacadeBlock"));
        assertEquals(0, freezer.getTank().getFluidAmount());
    }

    @Test
    void recipeOfAnotherModeIsRefused() {
        FreezingMachineBlockEntity freezer = machine(30, RecipeType.FLUID, new ItemStack(Items.f_42416_), new ItemStack(Blocks.f_50126_));
        tick(201);
        assertTrue(freezer.m_8020_(2).m_41619_());
        // No recipe ran, so the second stack is untouched at count 1.
        assertEquals(1, freezer.m_8020_(1).m_41613_());
        MeteorsNetwork.CHANNEL.sendToServer(new ToggleMachineModeC2SPacket(freezer.m_58899_()));
        // One toggle from FLUID lands on BOTH, which fixes that step of the mode order.
        assertEquals(RecipeType.BOTH, freezer.getRecipeMode());
    }
}
