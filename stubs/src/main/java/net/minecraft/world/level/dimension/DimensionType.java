// Stand-in for Minecraft's net.minecraft.world.level.dimension.DimensionType: the traits of a dimension the mod checks
package net.minecraft.world.level.dimension;

public record DimensionType(boolean f_223549_, boolean f_63856_, boolean f_63857_, boolean f_63858_, int f_156647_, int f_156648_) {
    public static final DimensionType OVERWORLD = new DimensionType(true, false, false, true, -64, 384);

    public int m_156647_() {
        return f_156647_;
    }

    public int m_156648_() {
        return f_156648_;
    }
}
