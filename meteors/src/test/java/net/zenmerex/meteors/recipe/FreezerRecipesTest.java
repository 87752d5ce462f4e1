/*
 * Checks FreezerRecipes lookups through freeze, which turns a missing recipe into the empty
 * ItemStack so that every assertion compares stacks. One test shows how the RecipeType mode
 * chooses among item, fluid, either and both recipes. The other chains the water conversion
 * through slippery to show that each pass raises the slippery grade and keeps the source block id
 * under FacadeBlock. After grade four, no further recipe exists.
 */
package net.zenmerex.meteors.recipe;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.zenmerex.meteors.TestGame;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.recipe.FreezerRecipes.RecipeType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FreezerRecipesTest {
    private static final FluidStack WATER = new FluidStack(Fluids.f_76193_, 1000);

    @BeforeAll
    static void boot() {
        // One tick before all tests, so content set up by TestGame exists before FreezerRecipes is
        // queried.
        TestGame.tick(1);
    }

    /**
     * getResult receives the input stack, which the slippery cases need so that the result's
     * FacadeBlock tag can name the input's block.
     */
    private static ItemStack freeze(ItemStack input, FluidStack fluid, RecipeType mode) {
        FreezerRecipes.FreezerRecipe recipe = FreezerRecipes.instance().getFreezingResult(input, fluid, mode);
        return recipe == null ? ItemStack.f_41583_ : recipe.getResult(input);
    }

    private static ItemStack slippery(ItemStack input) {
        return freeze(input, WATER, RecipeType.BOTH);
    }

    @Test
    void modeDecidesWhichRecipesRun() {
        ItemStack iron = new ItemStack(Items.f_42416_);
        // With no fluid, iron gives a result in ITEM and EITHER mode but nothing in FLUID and BOTH
        // mode.
        assertFalse(freeze(iron, FluidStack.EMPTY, RecipeType.ITEM).m_41619_());
        assertFalse(freeze(iron, FluidStack.EMPTY, RecipeType.EITHER).m_41619_());
        assertTrue(freeze(iron, FluidStack.EMPTY, RecipeType.FLUID).m_41619_());
        assertTrue(freeze(iron, FluidStack.EMPTY, RecipeType.BOTH).m_41619_());
        assertEquals(Blocks.f_50126_.m_5456_(), freeze(ItemStack.f_41583_, WATER, RecipeType.EITHER).m_41720_());
        assertEquals(Blocks.f_50080_.m_5456_(), freeze(ItemStack.f_41583_, new FluidStack(Fluids.f_76195_, 1000), RecipeType.FLUID).m_41720_());
        // 999 units of the same fluid yields nothing where 1000 units yields a result.
        assertTrue(freeze(ItemStack.f_41583_, new FluidStack(Fluids.f_76193_, 999), RecipeType.FLUID).m_41619_());
        // The slippery conversion needs the input and water together: ITEM mode with water and
        // BOTH mode with no fluid both find nothing.
        assertTrue(freeze(new ItemStack(Blocks.f_50069_), WATER, RecipeType.ITEM).m_41619_());
        assertTrue(freeze(new ItemStack(Blocks.f_50069_), FluidStack.EMPTY, RecipeType.BOTH).m_41619_());
    }

    @Test
    void slipperyStepsKeepFacadeUpToGradeFour() {
        // Two passes from stone give grade 2, and FacadeBlock still names the original stone, not
        // the grade 1 block.
        ItemStack two = slippery(slippery(new ItemStack(Blocks.f_50069_)));
        assertEquals(MeteorBlocks.SLIPPERY_BLOCK_2.get().m_5456_(), two.m_41720_());
        assertEquals("minecraft:stone", two.m_41783_().m_128461_("FacadeBlock"));
        ItemStack stairs = slippery(new ItemStack(Blocks.f_50086_));
        assertEquals(MeteorBlocks.SLIPPERY_STAIRS_1.get().m_5456_(), stairs.m_41720_());
        assertEquals(MeteorBlocks.SLIPPERY_STAIRS_2.get().m_5456_(), slippery(stairs).m_41720_());
        assertEquals("minecraft:oak_stairs", slippery(stairs).m_41783_().m_128461_("FacadeBlock"));
        // Grade 4 has no next step, and the other inputs checked here have no slippery form at
        // all.
        assertTrue(slippery(new ItemStack(MeteorBlocks.SLIPPERY_BLOCK_4.get())).m_41619_());
        assertTrue(slippery(new ItemStack(Blocks.f_50126_)).m_41619_());
        assertTrue(slippery(new ItemStack(Blocks.f_50087_)).m_41619_());
        assertTrue(slippery(new ItemStack(Items.f_42446_)).m_41619_());
    }
}
