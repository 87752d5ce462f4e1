/*
 * Builds the freezing-machine entries shown in JEI from the recipes registered in FreezerRecipes,
 * and supplies the labels and tank size each entry is drawn with. fromRecipes walks the registered
 * recipes once. Each slippery recipe expands into eight fixed upgrade steps, and any other recipe
 * becomes one entry with optional item and fluid inputs. All entries share the same three cooling
 * items.
 */
package net.zenmerex.meteors.compat.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.item.SlipperyBlockItem;
import net.zenmerex.meteors.recipe.FreezerRecipes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

public record FreezingMachineJeiRecipe(List<ItemStack> coolingInputs,
                                       ItemStack itemInput,
                                       FluidStack fluidInput,
                                       ItemStack output,
                                       FreezerRecipes.RecipeType mode) {
    public static List<FreezingMachineJeiRecipe> fromRecipes() {
        List<FreezingMachineJeiRecipe> recipes = new ArrayList<>();
        for (FreezerRecipes.FreezerRecipe recipe : FreezerRecipes.instance().getRecipes()) {
            // A SlipperyRecipe becomes eight entries that all use its fluid amount: two vanilla
            // starting blocks, then block and stairs chains climbing tier by tier up to tier 4.
            // The continue skips the generic path below.
            if (recipe instanceof FreezerRecipes.SlipperyRecipe) {
                recipes.add(createSlipperyRecipe(new ItemStack(Blocks.f_50069_), new ItemStack(MeteorBlocks.SLIPPERY_BLOCK_1.get()), recipe.getFluidAmount(), "minecraft:stone"));
                recipes.add(createSlipperyRecipe(new ItemStack(Blocks.f_50086_), new ItemStack(MeteorBlocks.SLIPPERY_STAIRS_1.get()), recipe.getFluidAmount(), "minecraft:oak_stairs"));
                recipes.add(createSlipperyRecipe(new ItemStack(MeteorBlocks.SLIPPERY_BLOCK_1.get()), new ItemStack(MeteorBlocks.SLIPPERY_BLOCK_2.get()), recipe.getFluidAmount(), "minecraft:stone"));
                recipes.add(createSlipperyRecipe(new ItemStack(MeteorBlocks.SLIPPERY_BLOCK_2.get()), new ItemStack(MeteorBlocks.SLIPPERY_BLOCK_3.get()), recipe.getFluidAmount(), "minecraft:stone"));
                recipes.add(createSlipperyRecipe(new ItemStack(MeteorBlocks.SLIPPERY_BLOCK_3.get()), new ItemStack(MeteorBlocks.SLIPPERY_BLOCK_4.get()), recipe.getFluidAmount(), "minecraft:stone"));
                recipes.add(createSlipperyRecipe(new ItemStack(MeteorBlocks.SLIPPERY_STAIRS_1.get()), new ItemStack(MeteorBlocks.SLIPPERY_STAIRS_2.get()), recipe.getFluidAmount(), "minecraft:oak_stairs"));
                recipes.add(createSlipperyRecipe(new ItemStack(MeteorBlocks.SLIPPERY_STAIRS_2.get()), new ItemStack(MeteorBlocks.SLIPPERY_STAIRS_3.get()), recipe.getFluidAmount(), "minecraft:oak_stairs"));
                recipes.add(createSlipperyRecipe(new ItemStack(MeteorBlocks.SLIPPERY_STAIRS_3.get()), new ItemStack(MeteorBlocks.SLIPPERY_STAIRS_4.get()), recipe.getFluidAmount(), "minecraft:oak_stairs"));
                continue;
            }
            // Without an item requirement the f_41583_ stack is used, and without a fluid
            // requirement FluidStack.EMPTY is used.
            ItemStack itemInput = recipe.requiresItem() ? recipe.getItemNeeded() : ItemStack.f_41583_;
            FluidStack fluidInput = recipe.requiresFluid()
                    ? new FluidStack(recipe.getFluid(), recipe.getFluidAmount())
                    : FluidStack.EMPTY;
            // The result is asked for with the item input, or with f_41583_ when the input passes
            // the m_41619_ check. If the output passes that check too, FROZEN_IRON is shown
            // instead, so the output slot is never left without an item.
            ItemStack output = recipe.getResult(itemInput.m_41619_() ? ItemStack.f_41583_ : itemInput);
            if (output.m_41619_()) {
                output = new ItemStack(MeteorItems.FROZEN_IRON.get());
            }
            recipes.add(new FreezingMachineJeiRecipe(defaultCoolingInputs(), itemInput, fluidInput, output, recipe.getRecipeType()));
        }
        return recipes;
    }

    public Component getModeLabel() {
        // The key uses the enum name lower-cased with Locale.ROOT, so BOTH always gives
        // "jei.meteors.freezing_machine.mode.both" whatever the default locale.
        return Component.m_237115_("jei.meteors.freezing_machine.mode." + mode.name().toLowerCase(Locale.ROOT));
    }

    public int getFluidRenderCapacity() {
        // The gauge holds at least 1000. An amount of 250 draws a quarter-full tank, while 4000
        // raises the capacity to 4000 and draws a full one.
        return Math.max(1000, fluidInput.getAmount());
    }

    public Component getCoolingLabel() {
        // This is a literal, untranslated text that names the three items from
        // defaultCoolingInputs.
        return Component.m_237113_("Ice / Packed Ice / Frezarite Crystal");
    }

    private static List<ItemStack> defaultCoolingInputs() {
        // Each call builds fresh stacks, so no two entries share ItemStack instances.
        return List.of(
                new ItemStack(Blocks.f_50126_),
                new ItemStack(Blocks.f_50354_),
                new ItemStack(MeteorItems.FREZA_CRYSTAL.get())
        );
    }

    private static FreezingMachineJeiRecipe createSlipperyRecipe(ItemStack input, ItemStack output, int fluidAmount, String facadeBlockId) {
        // The facade id is written into the output's tag under FACADE_BLOCK_KEY, which changes the
        // passed stack itself. The mode is always BOTH and the fluid is always Fluids.f_76193_.
        output.m_41784_().m_128359_(SlipperyBlockItem.FACADE_BLOCK_KEY, facadeBlockId);
        return new FreezingMachineJeiRecipe(defaultCoolingInputs(), input, new FluidStack(Fluids.f_76193_, fluidAmount), output, FreezerRecipes.RecipeType.BOTH);
    }
}
