// Stand-in for Minecraft's net.minecraft.world.entity.Entity: position, motion with simple block collision and ground friction, removal, synched data, NBT.
package net.minecraft.world.entity;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Entity {
    private final EntityType<?> type;
    public Level f_19853_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public float f_19859_, f_19860_;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    protected boolean f_19861_;
    private boolean noGravity, sprinting;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.f_19804_ = new SynchedEntityData(this);
        // Only the subclass's own fields get defined here; Minecraft's constructor first defines
        // the base entity's synched fields (shared flags, air, custom name, silent, no-gravity,
        // pose, frozen ticks), so no-gravity and sprinting there live in synched data rather than
        // plain fields.
        this.m_8097_();
        this.m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public void m_7350_(EntityDataAccessor<?> key) {}
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return f_19853_; }
    public boolean m_142389_() { return false; }

    public void m_8119_() {
        f_19859_ = yRot; f_19860_ = xRot;
        if (remainingFireTicks > 0) {
            if (m_5825_()) remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            else { if (remainingFireTicks % 20 == 0) m_6469_(new DamageSource("onFire", null), 1.0F); remainingFireTicks--; }
        }
    }

    protected void applyPhysics(double gravity, float drag) {
        float f = f_19861_ ? m_20098_() * drag : drag;
        m_6478_(MoverType.SELF, deltaMovement);
        Vec3 v = deltaMovement;
        m_20334_(v.f_82479_ * f, (v.f_82480_ - (noGravity ? 0 : gravity)) * 0.98, v.f_82481_ * f);
    }

    public float m_20098_() {
        BlockPos below = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y - 0.5000001), Mth.m_14107_(z));
        return f_19853_.m_8055_(below).m_60734_().m_49958_();
    }

    /**
     * Collision covers only block boxes and has no step-up, so any ledge stops horizontal motion;
     * Minecraft's entity movement also lets entities climb up to their step height and collides
     * with the world border.
     */
    public void m_6478_(MoverType type, Vec3 d) {
        double[] min = {bb.f_82288_, bb.f_82289_, bb.f_82290_}, max = {bb.f_82291_, bb.f_82292_, bb.f_82293_};
        double[] want = {d.f_82479_, d.f_82480_, d.f_82481_}, got = new double[3];
        List<AABB> boxes = f_19853_.getBlockCollisions(this, new AABB(
                Math.min(min[0], min[0] + want[0]), Math.min(min[1], min[1] + want[1]), Math.min(min[2], min[2] + want[2]),
                Math.max(max[0], max[0] + want[0]), Math.max(max[1], max[1] + want[1]), Math.max(max[2], max[2] + want[2])));
        for (int a : new int[]{1, 0, 2}) {
            double m = want[a];
            int b = (a + 1) % 3, c = (a + 2) % 3;
            for (AABB box : boxes) {
                double[] bmin = {box.f_82288_, box.f_82289_, box.f_82290_}, bmax = {box.f_82291_, box.f_82292_, box.f_82293_};
                if (bmax[b] <= min[b] + 1e-7 || bmin[b] >= max[b] - 1e-7 || bmax[c] <= min[c] + 1e-7 || bmin[c] >= max[c] - 1e-7) continue;
                if (m > 0 && bmin[a] >= max[a] - 1e-7) m = Math.min(m, bmin[a] - max[a]);
                else if (m < 0 && bmax[a] <= min[a] + 1e-7) m = Math.max(m, bmax[a] - min[a]);
            }
            got[a] = m;
            min[a] += m; max[a] += m;
        }
        f_19861_ = got[1] != want[1] && want[1] < 0;
        m_6034_(x + got[0], y + got[1], z + got[2]);
        deltaMovement = new Vec3(got[0] != want[0] ? 0 : deltaMovement.f_82479_, got[1] != want[1] ? 0 : deltaMovement.f_82480_, got[2] != want[2] ? 0 : deltaMovement.f_82481_);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        EntityDimensions dim = type == null ? new EntityDimensions(0.6F, 1.8F) : type.m_20680_();
        double w = dim.f_20377_ / 2.0;
        this.bb = new AABB(x - w, y, z - w, x + w, y + dim.f_20378_, z + w);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot); m_146926_(xRot);
        f_19859_ = yRot; f_19860_ = xRot;
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
    public ChunkPos m_146902_() { return new ChunkPos(Mth.m_14107_(x) >> 4, Mth.m_14107_(z) >> 4); }
    public AABB m_20191_() { return bb; }
    public float m_20192_() { return type == null ? 1.62F : type.m_20680_().f_20378_ * 0.85F; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public void m_5997_(double x, double y, double z) { m_20334_(deltaMovement.f_82479_ + x, deltaMovement.f_82480_ + y, deltaMovement.f_82481_ + z); }
    public boolean m_20096_() { return f_19861_; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public double m_20275_(double px, double py, double pz) { double a = x - px, b = y - py, c = z - pz; return a * a + b * b + c * c; }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }

    public boolean m_20069_() { return f_19853_.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_); }
    public boolean m_5842_() { return f_19853_.m_8055_(new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y + m_20192_()), Mth.m_14107_(z))).m_60713_(Blocks.f_49990_); }

    /**
     * Always false here; Minecraft answers from the entity type's fire-immune flag.
     */
    public boolean m_5825_() { return false; }
    public void m_20254_(int seconds) { if (remainingFireTicks < seconds * 20) remainingFireTicks = seconds * 20; }
    public int m_20094_() { return remainingFireTicks; }
    public void m_7311_(int ticks) { remainingFireTicks = ticks; }
    public void m_20095_() { remainingFireTicks = 0; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    @Nullable
    public SoundEvent lastSound;
    /**
     * Nothing is played; the sound is only recorded in lastSound, whereas Minecraft plays it at
     * the entity's position unless the entity is silent.
     */
    public void m_5496_(@Nullable SoundEvent sound, float volume, float pitch) { if (sound != null) lastSound = sound; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public boolean m_213877_() { return removalReason != null; }
    public boolean m_6084_() { return removalReason == null; }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || f_19853_.f_46443_) return null;
        ItemEntity e = new ItemEntity(f_19853_, x, y, z, stack);
        e.m_32060_();
        f_19853_.m_7967_(e);
        return e;
    }

    public Component m_7755_() { return Component.m_237115_(type == null ? "entity.unknown" : type.m_20675_()); }
    public ItemStack getPickedResult(HitResult target) { return ItemStack.f_41583_; }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
