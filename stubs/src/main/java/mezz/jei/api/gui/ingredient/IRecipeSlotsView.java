// Stand-in for JEI's mezz.jei.api.gui.ingredient.IRecipeSlotsView: read access to a recipe layout's slots
package mezz.jei.api.gui.ingredient;

import java.util.List;

public interface IRecipeSlotsView {
    List<IRecipeSlotView> getSlotViews();
}
