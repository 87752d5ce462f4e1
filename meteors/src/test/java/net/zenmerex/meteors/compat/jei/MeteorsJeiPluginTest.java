/*
 * Loads the recipe viewer runtime after one game tick and checks the freezing machine category. It
 * checks the title, the number of recipes in each mode, that every BOTH recipe moves an item one
 * grade up its chain, the first catalyst, and the drawing of the single ITEM recipe.
 */
package net.zenmerex.meteors.compat.jei;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import mezz.jei.library.JeiRuntime;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.zenmerex.meteors.TestGame;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.recipe.FreezerRecipes.RecipeType;
import org.junit.jupiter.api.Test;

class MeteorsJeiPluginTest {
    @Test
    void pluginRegistersCategoryEveryRecipeStepAndCatalyst() {
        TestGame.tick(1);
        JeiRuntime jei = JeiRuntime.load();
        var type = FreezingMachineRecipeCategory.TYPE;
        assertEquals("Freezing Machine", jei.getCategory(type).getTitle().getString());
        List<FreezingMachineJeiRecipe> recipes = jei.getRecipes(type);
        Map<RecipeType, Long> modes = recipes.stream().collect(Collectors.groupingBy(FreezingMachineJeiRecipe::mode, Collectors.counting()));
        // Eight BOTH recipes match the eight chain steps built below: four for blocks and four for
        // stairs.
        assertEquals(Map.of(RecipeType.ITEM, 1L, RecipeType.FLUID, 2L, RecipeType.BOTH, 8L), modes);
        Map<Item, Item> steps = new HashMap<>();
        Map<Item, Item> expected = new HashMap<>();
        List<Item> blocks = List.of(Blocks.f_50069_.m_5456_(), MeteorItems.SLIPPERY_BLOCK_ITEM_1.get(), MeteorItems.SLIPPERY_BLOCK_ITEM_2.get(),
                MeteorItems.SLIPPERY_BLOCK_ITEM_3.get(), MeteorItems.SLIPPERY_BLOCK_ITEM_4.get());
        List<Item> stairs = List.of(Blocks.f_50086_.m_5456_(), MeteorItems.SLIPPERY_STAIRS_ITEM_1.get(), MeteorItems.SLIPPERY_STAIRS_ITEM_2.get(),
                MeteorItems.SLIPPERY_STAIRS_ITEM_3.get(), MeteorItems.SLIPPERY_STAIRS_ITEM_4.get());
        // Each chain has five entries, a vanilla block followed by grades 1 to 4, which gives four
        // steps. For example, blocks index 0 maps to grade 1, and grade 3 maps to grade 4.
        for (int i = 0; i < 4; i++) {
            expected.put(blocks.get(i), blocks.get(i + 1));
            expected.put(stairs.get(i), stairs.get(i + 1));
        }
        for (FreezingMachineJeiRecipe r : recipes) {
            if (r.mode() != RecipeType.BOTH) continue;
            // Steps are keyed by input item, so two BOTH recipes with the same input would leave
            // one expected key missing and fail the map comparison.
            steps.put(r.itemInput().m_41720_(), r.output().m_41720_());
            // Every step's output must carry a FacadeBlock tag.
            assertTrue(r.output().m_41783_().m_128441_("FacadeBlock"));
        }
        assertEquals(expected, steps);
        assertEquals(MeteorItems.FREEZING_MACHINE_BLOCK_ITEM.get(), jei.catalysts.get(type).get(0).m_41720_());
        // The assertions above allow exactly one ITEM recipe, so findFirst picks it; drawing it
        // must write the "Item Mode" label.
        FreezingMachineJeiRecipe iron = recipes.stream().filter(r -> r.mode() == RecipeType.ITEM).findFirst().orElseThrow();
        assertEquals(MeteorItems.FROZEN_IRON.get(), iron.output().m_41720_());
        assertTrue(jei.draw(type, iron, new GuiGraphics()).texts().contains("Item Mode"));
    }
}
