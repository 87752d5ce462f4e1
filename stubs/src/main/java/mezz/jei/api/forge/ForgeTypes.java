// Stand-in for JEI's mezz.jei.api.forge.ForgeTypes: the Forge fluid ingredient type
package mezz.jei.api.forge;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraftforge.fluids.FluidStack;

public final class ForgeTypes {
    public static final IIngredientType<FluidStack> FLUID_STACK = () -> FluidStack.class;

    private ForgeTypes() {
    }
}
