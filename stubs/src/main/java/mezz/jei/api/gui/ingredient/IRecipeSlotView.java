// Stand-in for JEI's mezz.jei.api.gui.ingredient.IRecipeSlotView: read access to one laid-out recipe slot
package mezz.jei.api.gui.ingredient;

import java.util.stream.Stream;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeSlotView {
    RecipeIngredientRole getRole();

    <T> Stream<T> getIngredients(IIngredientType<T> type);
}
