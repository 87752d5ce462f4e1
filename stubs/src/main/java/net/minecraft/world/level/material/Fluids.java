// Stand-in for Minecraft's net.minecraft.world.level.material.Fluids: empty, water and lava, registered as minecraft:<id>
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only three fluids here; Minecraft also registers flowing water and lava.
 */
public class Fluids {
    public static final Fluid f_76191_ = register("empty", new Fluid(true));
    public static final Fluid f_76193_ = register("water", new Fluid(false));
    public static final Fluid f_76195_ = register("lava", new Fluid(false));

    private static Fluid register(String id, Fluid fluid) {
        ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", id), fluid);
        return fluid;
    }
}
