/*
 * Registers the freezing machine with the JEI recipe viewer, which finds this class through the
 * annotation and calls each method. The category created in registerCategories supplies the TYPE
 * that the recipe, catalyst and click-area registrations all key on.
 */
package net.zenmerex.meteors.compat.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.zenmerex.meteors.MeteorsMod;
import net.zenmerex.meteors.client.screen.FreezingMachineScreen;
import net.zenmerex.meteors.content.MeteorItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class MeteorsJeiPlugin implements IModPlugin {
    /**
     * JEI tells plugins apart by this id, so it must be unique among loaded plugins.
     */
    private static final ResourceLocation UID = MeteorsMod.id("jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The category receives JEI's GUI helper for drawing.
        registration.addRecipeCategories(new FreezingMachineRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        List<FreezingMachineJeiRecipe> recipes = FreezingMachineJeiRecipe.fromRecipes();
        // When fromRecipes returns an empty list, registration is skipped and the category shows
        // no recipes.
        if (!recipes.isEmpty()) {
            registration.addRecipes(FreezingMachineRecipeCategory.TYPE, recipes);
        }
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // With the freezing machine item as catalyst, JEI offers this category when that item is
        // looked up.
        registration.addRecipeCatalyst(new ItemStack(MeteorItems.FREEZING_MACHINE_BLOCK_ITEM.get()), FreezingMachineRecipeCategory.TYPE);
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Clicking the 24 by 16 region whose top-left corner is at 97, 34 on this screen opens the
        // freezing recipes.
        registration.addRecipeClickArea(FreezingMachineScreen.class,
                97,
                34,
                24,
                16,
                FreezingMachineRecipeCategory.TYPE);
    }
}
