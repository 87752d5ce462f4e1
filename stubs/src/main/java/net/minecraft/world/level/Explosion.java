// Stand-in for Minecraft's net.minecraft.world.level.Explosion: a plain explosion that clears a rough sphere of weak blocks and hurts and pushes entities
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft, which fires a fixed grid of rays with randomized strength and scales damage by
 * how much of each entity the blast sees, this fires one unrandomized ray per block of the cube
 * and hurts entities by distance alone.
 */
public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final boolean fire;
    private final BlockInteraction blockInteraction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.blockInteraction = blockInteraction;
    }

    public void m_46061_() {
        int r = (int) Math.ceil(radius);
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = new BlockPos((int) Math.floor(x) + dx, (int) Math.floor(y) + dy, (int) Math.floor(z) + dz);
                    if (level.m_46739_(pos) && !level.m_8055_(pos).m_60795_() && rayReaches(pos)) toBlow.add(pos);
                }
        double reach = radius * 2.0;
        AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        for (Entity entity : level.m_6249_(source, box, e -> true)) {
            double ex = entity.m_20185_() - x, ey = entity.m_20186_() - y, ez = entity.m_20189_() - z;
            double dist = Math.sqrt(ex * ex + ey * ey + ez * ez);
            if (dist > reach) continue;
            double impact = 1.0 - dist / reach;
            entity.m_6469_(new DamageSource("explosion", source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            if (dist > 1.0E-4) {
                Vec3 v = entity.m_20184_();
                entity.m_20256_(new Vec3(v.f_82479_ + ex / dist * impact, v.f_82480_ + ey / dist * impact, v.f_82481_ + ez / dist * impact));
            }
        }
    }

    private boolean rayReaches(BlockPos target) {
        double tx = target.m_123341_() + 0.5 - x, ty = target.m_123342_() + 0.5 - y, tz = target.m_123343_() + 0.5 - z;
        double length = Math.sqrt(tx * tx + ty * ty + tz * tz);
        float intensity = radius;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (double travelled = 0; ; travelled += 0.3) {
            double f = Math.min(travelled, length) / Math.max(length, 1.0E-6);
            cursor.m_122178_((int) Math.floor(x + tx * f), (int) Math.floor(y + ty * f), (int) Math.floor(z + tz * f));
            BlockState state = level.m_8055_(cursor);
            if (!state.m_60795_()) {
                float resistance = Math.max(state.m_60734_().m_7325_(), state.m_60819_().m_76178_() ? 0.0F : 100.0F);
                intensity -= (resistance + 0.3F) * 0.3F;
            }
            if (intensity <= 0) return false;
            if (travelled >= length) return true;
            intensity -= 0.225F;
        }
    }

    public void m_46075_(boolean particles) {
        if (blockInteraction != BlockInteraction.KEEP) {
            // Blocks become air without drops, sounds or particles, whereas Minecraft drops loot
            // for each destroyed block.
            for (BlockPos pos : toBlow) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
        if (fire) {
            for (BlockPos pos : toBlow) {
                if (level.f_46441_.m_188503_(3) == 0 && level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_())) {
                    level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
                }
            }
        }
    }

    public enum BlockInteraction {
        KEEP, DESTROY, DESTROY_WITH_DECAY
    }
}
