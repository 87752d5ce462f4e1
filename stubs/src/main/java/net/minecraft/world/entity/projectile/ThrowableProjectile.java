// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrowableProjectile: a thrown projectile that flies with gravity and hits the first block or entity in its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20186_() + shooter.m_20192_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    protected float m_7139_() { return 0.03F; }

    public void m_8119_() {
        super.m_8119_();
        Vec3 v = m_20184_();
        double x = m_20185_(), y = m_20186_(), z = m_20189_();
        // Ten sample points stand in for Minecraft's ray clip, so shapes between samples can be
        // missed, and only living entities are tested.
        for (int i = 1; i <= 10 && !m_213877_(); i++) {
            double px = x + v.f_82479_ * i / 10, py = y + v.f_82480_ * i / 10, pz = z + v.f_82481_ * i / 10;
            BlockPos pos = new BlockPos(Mth.m_14107_(px), Mth.m_14107_(py), Mth.m_14107_(pz));
            BlockState state = m_9236_().m_8055_(pos);
            if (!state.m_60795_() && !state.m_60812_(m_9236_(), pos).m_83281_()) {
                m_6034_(px, py, pz);
                m_6532_(new BlockHitResult(new Vec3(px, py, pz), Direction.UP, pos, false));
                return;
            }
            AABB box = new AABB(px - 0.3, py - 0.3, pz - 0.3, px + 0.3, py + 0.3, pz + 0.3);
            for (LivingEntity target : m_9236_().m_45976_(LivingEntity.class, box)) {
                if (m_5603_(target)) {
                    m_6034_(px, py, pz);
                    m_6532_(new EntityHitResult(target, new Vec3(px, py, pz)));
                    return;
                }
            }
        }
        m_6034_(x + v.f_82479_, y + v.f_82480_, z + v.f_82481_);
        // Drag is always 0.99 here. Minecraft uses 0.8 in water.
        m_20334_(v.f_82479_ * 0.99, v.f_82480_ * 0.99 - (m_20068_() ? 0 : m_7139_()), v.f_82481_ * 0.99);
    }
}
