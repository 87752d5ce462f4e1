// Stand-in for JEI's mezz.jei.api.recipe.IFocusGroup: the ingredients the player is looking up (none in this runtime)
package mezz.jei.api.recipe;

public interface IFocusGroup {
    boolean isEmpty();
}
