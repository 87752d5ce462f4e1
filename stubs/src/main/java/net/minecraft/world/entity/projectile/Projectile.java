// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile: an entity with an owner that is shot and hits blocks or entities.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) { this.owner = owner; }
    @Nullable
    public Entity m_37282_() { return owner; }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        // A zero direction leaves the motion unchanged here. Minecraft still gives the zero vector
        // random spread.
        if (len == 0) return;
        // Spread is added after scaling by velocity here. Minecraft adds it to the unit direction
        // first.
        Vec3 v = new Vec3(x / len * velocity + (f_19796_.m_188500_() - 0.5) * 0.0075 * inaccuracy, y / len * velocity + (f_19796_.m_188500_() - 0.5) * 0.0075 * inaccuracy, z / len * velocity + (f_19796_.m_188500_() - 0.5) * 0.0075 * inaccuracy);
        m_20256_(v);
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_))));
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double r = Math.PI / 180.0;
        double x = -Math.sin(yRot * r) * Math.cos(xRot * r);
        double y = -Math.sin((xRot + roll) * r);
        double z = Math.cos(yRot * r) * Math.cos(xRot * r);
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 s = shooter.m_20184_();
        m_20334_(m_20184_().f_82479_ + s.f_82479_, m_20184_().f_82480_ + (shooter.m_20096_() ? 0 : s.f_82480_), m_20184_().f_82481_ + s.f_82481_);
    }

    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entityHit) m_5790_(entityHit);
        else if (result instanceof BlockHitResult blockHit) m_8060_(blockHit);
    }

    protected void m_5790_(EntityHitResult result) {}
    protected void m_8060_(BlockHitResult result) {}

    /**
     * The owner can never be hit here. Minecraft allows it once the projectile has left the owner,
     * and needs a living, pickable, non-spectator target.
     */
    protected boolean m_5603_(Entity target) { return target != owner && !target.m_213877_(); }

    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}
}
