// Stand-in for Minecraft's net.minecraft.world.level.material.MapColor: a block's map colour
package net.minecraft.world.level.material;

public class MapColor {
    /**
     * These carry no id or colour, unlike Minecraft's.
     */
    public static final MapColor f_283913_ = new MapColor();
    public static final MapColor f_283828_ = new MapColor();
    public static final MapColor f_283906_ = new MapColor();
    public static final MapColor f_283947_ = new MapColor();
    public static final MapColor f_283825_ = new MapColor();
    public static final MapColor f_283820_ = new MapColor();
}
