/*
 * Shows freezing machine recipes in JEI. The constructor cuts a 120 by 72 background from the
 * machine's GUI texture and uses the machine's block item as the icon, and getWidth and getHeight
 * report that background's size. setRecipe places slots for the recipe's cooling items, its
 * optional item and fluid inputs and its output, and draw paints the background with three text
 * labels over it. Slot and text coordinates are relative to the cropped background.
 */
package net.zenmerex.meteors.compat.jei;

import mezz.jei.api.forge.ForgeTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.zenmerex.meteors.MeteorsMod;
import net.zenmerex.meteors.content.MeteorItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FreezingMachineRecipeCategory implements IRecipeCategory<FreezingMachineJeiRecipe> {
    /**
     * Category id meteors:freezing_machine; recipes registered under this type are laid out by
     * this class.
     */
    public static final RecipeType<FreezingMachineJeiRecipe> TYPE = RecipeType.create("meteors", "freezing_machine", FreezingMachineJeiRecipe.class);
    private static final ResourceLocation TEXTURE = MeteorsMod.id("textures/gui/container/freezing_machine.png");

    private final IDrawable background;
    private final IDrawable icon;

    public FreezingMachineRecipeCategory(IGuiHelper guiHelper) {
        // The background is taken from offset 38, 14 of the texture, so a point at 33, 38 here is
        // 71, 52 on the full texture.
        this.background = guiHelper.createDrawable(TEXTURE, 38, 14, 120, 72);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(MeteorItems.FREEZING_MACHINE_BLOCK_ITEM.get()));
    }

    @Override
    public RecipeType<FreezingMachineJeiRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.meteors.freezing_machine");
    }

    @Override
    public int getWidth() {
        return background.getWidth();
    }

    @Override
    public int getHeight() {
        return background.getHeight();
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FreezingMachineJeiRecipe recipe, IFocusGroup focuses) {
        // The cooling slot is always added, and it lists every stack from coolingInputs as
        // alternatives.
        builder.addSlot(RecipeIngredientRole.CATALYST, 33, 38)
                .addItemStacks(recipe.coolingInputs());
        // Item and fluid inputs are each optional, and an empty one gets no slot, so a recipe may
        // show either, both or neither.
        if (!recipe.itemInput().m_41619_()) {
            builder.addSlot(RecipeIngredientRole.INPUT, 33, 2)
                    .addItemStack(recipe.itemInput());
        }
        if (!recipe.fluidInput().isEmpty()) {
            builder.addSlot(RecipeIngredientRole.INPUT, 2, 2)
                    .addIngredient(ForgeTypes.FLUID_STACK, recipe.fluidInput())
                    .setFluidRenderer(recipe.getFluidRenderCapacity(), true, 16, 48);
        }
        builder.addSlot(RecipeIngredientRole.OUTPUT, 93, 20)
                .addItemStack(recipe.output());
    }

    @Override
    public void draw(FreezingMachineJeiRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        // The background goes first so the labels draw on top, and all three labels use the client
        // font without a shadow. The mode label sits at 24, 54 and the cooling label at 2, 62,
        // below the fluid gauge that runs from 2 down to 50.
        background.draw(graphics);
        graphics.m_280614_(Minecraft.m_91087_().f_91062_, recipe.getModeLabel(), 24, 54, 0x404040, false);
        graphics.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237113_("Cooling"), 28, 26, 0x6E7F99, false);
        graphics.m_280614_(Minecraft.m_91087_().f_91062_, recipe.getCoolingLabel(), 2, 62, 0x6E7F99, false);
    }
}
