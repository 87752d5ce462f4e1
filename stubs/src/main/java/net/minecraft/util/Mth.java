// Stand-in for Minecraft's net.minecraft.util.Mth: small math helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float m_14031_(float radians) { return (float) Math.sin(radians); }

    public static int m_14107_(double d) { return (int) Math.floor(d); }

    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }

    /** Interpolates between two angles in degrees the short way round. */
    public static float m_14189_(float delta, float a, float b) {
        float d = (b - a) % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return a + delta * d;
    }
}
