// Stand-in for Minecraft's net.minecraft.world.level.material.MapColor: a block's map colour
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0);
    public static final MapColor f_283824_ = new MapColor(1, 0x7FB238);
    public static final MapColor f_283761_ = new MapColor(2, 0xF7E9A3);
    public static final MapColor f_283913_ = new MapColor(4, 0xFF0000);
    public static final MapColor f_283828_ = new MapColor(5, 0xA0A0FF);
    public static final MapColor f_283906_ = new MapColor(6, 0xA7A7A7);
    public static final MapColor f_283811_ = new MapColor(8, 0xFFFFFF);
    public static final MapColor f_283762_ = new MapColor(10, 0x976D4D);
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);
    public static final MapColor f_283864_ = new MapColor(12, 0x4040FF);
    public static final MapColor f_283825_ = new MapColor(13, 0x8F7748);
    public static final MapColor f_283820_ = new MapColor(28, 0x993333);
    public static final MapColor f_283927_ = new MapColor(29, 0x191919);

    public final int f_283805_;
    public final int f_283871_;

    private MapColor(int id, int color) {
        this.f_283805_ = id;
        this.f_283871_ = color;
    }
}
