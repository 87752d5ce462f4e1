// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: makes the damage sources the stand-in uses.
package net.minecraft.world.damagesource;

import net.minecraft.world.level.Explosion;
import org.jetbrains.annotations.Nullable;

public class DamageSources {
    public DamageSource m_269093_(@Nullable Explosion explosion) { return new DamageSource("explosion", null); }
    public DamageSource generic() { return new DamageSource("generic", null); }
}
