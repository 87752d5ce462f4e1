// Stand-in for JEI's mezz.jei.api.registration.IGuiHandlerRegistration: where plug-ins add screen click areas
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public interface IGuiHandlerRegistration {
    <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> containerScreenClass, int xPos,
                                                                   int yPos, int width, int height,
                                                                   RecipeType<?>... recipeTypes);
}
