/*
 * Lazily created singleton list of the freezing machine's recipes, searched in order by
 * getFreezingResult. A recipe needs an item, a fluid amount, or both, and its RecipeType follows
 * from which. SlipperyRecipe computes its result from the input: an ordinary block or stairs item
 * becomes a slippery block of the next grade, carrying its facade block's name in the stack's tag.
 */
package net.zenmerex.meteors.recipe;

import java.util.ArrayList;
import java.util.List;

import net.zenmerex.meteors.block.entity.FreezingMachineBlockEntity;
import net.zenmerex.meteors.block.entity.SlipperyBlockEntity;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.item.SlipperyBlockItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

public final class FreezerRecipes {
    // Order matches the freezing machine screen's mode button
    public enum RecipeType { ITEM, FLUID, BOTH, EITHER }

    private static FreezerRecipes instance;
    private final List<FreezerRecipe> recipes = new ArrayList<>();

    private FreezerRecipes() {
        // List order settles overlaps, since getFreezingResult returns the first match.
        recipes.add(new FreezerRecipe(new ItemStack(Items.f_42416_), null, 0, new ItemStack(MeteorItems.FROZEN_IRON.get())));
        recipes.add(new SlipperyRecipe());
        // Fluid-only recipes use the empty stack as their item, so requiresItem is false and they
        // count as FLUID.
        recipes.add(new FreezerRecipe(ItemStack.f_41583_, Fluids.f_76193_, 1000, new ItemStack(Blocks.f_50126_)));
        recipes.add(new FreezerRecipe(ItemStack.f_41583_, Fluids.f_76195_, 1000, new ItemStack(Blocks.f_50080_)));
    }

    public static FreezerRecipes instance() {
        if (instance == null) {
            instance = new FreezerRecipes();
        }
        return instance;
    }

    public List<FreezerRecipe> getRecipes() {
        // The live list is returned, so a caller's changes affect every later lookup.
        return recipes;
    }

    @Nullable
    public FreezerRecipe getFreezingResult(ItemStack item, FluidStack fluid, RecipeType type) {
        for (FreezerRecipe recipe : recipes) {
            // EITHER accepts any type; other modes need an exact match, so BOTH mode never picks
            // an item-only recipe.
            if ((type == RecipeType.EITHER || recipe.getRecipeType() == type) && recipe.matches(item, fluid)) {
                return recipe;
            }
        }
        return null;
    }

    public boolean isRequiredItem(ItemStack stack) {
        for (FreezerRecipe recipe : recipes) {
            if (recipe.requiresItem() && recipe.matchesItem(stack)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFreezableItem(ItemStack stack) {
        // An empty result means not freezable, so this follows every rule of slipperyResult.
        return !slipperyResult(stack).m_41619_();
    }

    // A plain block or stairs becomes slippery grade 1 with itself as facade; grade N becomes N+1, keeping the facade
    private static ItemStack slipperyResult(ItemStack input) {
        // Non-block items are rejected, as are items with a positive
        // FreezingMachineBlockEntity.getItemFreezeTime.
        if (!(input.m_41720_() instanceof BlockItem blockItem) || FreezingMachineBlockEntity.getItemFreezeTime(input) > 0) {
            return ItemStack.f_41583_;
        }
        Block block = blockItem.m_40614_();
        List<Block> blocks = List.of(MeteorBlocks.SLIPPERY_BLOCK_1.get(), MeteorBlocks.SLIPPERY_BLOCK_2.get(),
                MeteorBlocks.SLIPPERY_BLOCK_3.get(), MeteorBlocks.SLIPPERY_BLOCK_4.get());
        List<Block> stairs = List.of(MeteorBlocks.SLIPPERY_STAIRS_1.get(), MeteorBlocks.SLIPPERY_STAIRS_2.get(),
                MeteorBlocks.SLIPPERY_STAIRS_3.get(), MeteorBlocks.SLIPPERY_STAIRS_4.get());
        // indexOf gives -1 when absent, so grade is the block's 0-based slippery grade, or -1 for
        // any other block.
        int grade = Math.max(blocks.indexOf(block), stairs.indexOf(block));
        ItemStack result;
        Block facade;
        if (grade >= 0) {
            if (grade == 3) {
                // Index 3 is the fourth and last grade, which cannot go higher.
                return ItemStack.f_41583_;
            }
            // E.g. a grade-2 slippery stair (index 1) becomes SLIPPERY_STAIRS_3, keeping its
            // stored facade.
            result = new ItemStack((blocks.contains(block) ? blocks : stairs).get(grade + 1));
            facade = SlipperyBlockItem.getStoredBlock(input.m_41777_());
        } else if (block instanceof EntityBlock || block == Blocks.f_50016_) {
            // Blocks with a block entity, and f_50016_, are never wrapped.
            return ItemStack.f_41583_;
        } else {
            // Any StairBlock becomes grade-1 stairs; everything else becomes a grade-1 block.
            result = new ItemStack(block instanceof StairBlock ? stairs.get(0) : blocks.get(0));
            facade = block;
        }
        // The facade is stored in the same id format SlipperyBlockEntity keeps.
        result.m_41784_().m_128359_(SlipperyBlockItem.FACADE_BLOCK_KEY, SlipperyBlockEntity.getNameFromBlock(facade));
        return result;
    }

    public static class FreezerRecipe {
        private final ItemStack itemNeeded;
        private final Fluid fluid;
        private final int fluidAmount;
        private final ItemStack result;

        public FreezerRecipe(ItemStack itemNeeded, @Nullable Fluid fluid, int fluidAmount, ItemStack result) {
            this.itemNeeded = itemNeeded;
            this.fluid = fluid;
            this.fluidAmount = fluidAmount;
            this.result = result;
        }

        public ItemStack getResult(ItemStack input) {
            // Copied so callers can change the result without changing the recipe.
            return result.m_41777_();
        }

        public boolean requiresItem() {
            return !itemNeeded.m_41619_();
        }

        public boolean requiresFluid() {
            return fluid != null;
        }

        public Fluid getFluid() {
            return fluid;
        }

        public int getFluidAmount() {
            return fluidAmount;
        }

        public ItemStack getItemNeeded() {
            return itemNeeded.m_41777_();
        }

        public RecipeType getRecipeType() {
            // A recipe needing neither item nor fluid reports FLUID.
            return requiresItem() ? (requiresFluid() ? RecipeType.BOTH : RecipeType.ITEM) : RecipeType.FLUID;
        }

        protected boolean matchesItem(ItemStack stack) {
            return stack.m_150930_(itemNeeded.m_41720_());
        }

        public boolean matches(ItemStack item, FluidStack fluidStack) {
            // An empty item never meets an item requirement; the fluid must match with at least
            // fluidAmount, e.g. 1200 against a recipe's 1000 matches.
            return (!requiresItem() || !item.m_41619_() && matchesItem(item))
                    && (!requiresFluid() || fluidStack.getFluid() == fluid && fluidStack.getAmount() >= fluidAmount);
        }
    }

    public static class SlipperyRecipe extends FreezerRecipe {
        public SlipperyRecipe() {
            // The overrides below replace the item check and the result, so matching uses the
            // fluid and the 1000 amount given here, while the non-empty stack makes the type BOTH.
            super(new ItemStack(Blocks.f_50069_), Fluids.f_76193_, 1000, ItemStack.f_41583_);
        }

        @Override
        public ItemStack getResult(ItemStack input) {
            return slipperyResult(input);
        }

        @Override
        protected boolean matchesItem(ItemStack stack) {
            return isFreezableItem(stack);
        }
    }
}
