// Stand-in for Minecraft's net.minecraft.util.Mth: small math helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float m_14031_(float f) { return (float) Math.sin(f); }

    public static float m_14089_(float f) { return (float) Math.cos(f); }

    public static float m_14116_(float f) { return (float) Math.sqrt(f); }

    public static int m_14143_(float f) { return (int) Math.floor(f); }

    public static int m_14107_(double d) { return (int) Math.floor(d); }

    public static int m_14165_(double d) { return (int) Math.ceil(d); }

    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }

    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); }

    public static double m_14139_(double delta, double a, double b) { return a + delta * (b - a); }

    public static float m_14177_(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static float m_14189_(float delta, float a, float b) { return a + delta * m_14177_(b - a); }

    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
}
