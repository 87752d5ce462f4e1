// Stand-in for Minecraft's net.minecraft.world.DifficultyInstance: the local difficulty handed to spawning mobs
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effective;

    public DifficultyInstance(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) {
        this.base = base;
        this.effective = base == Difficulty.PEACEFUL ? 0.0F : base.m_19028_() * (0.75F + Math.min(1.0F, dayTime / 1440000.0F) * 0.25F);
    }

    public float m_19056_() {
        return effective;
    }

}
