// Stand-in for Minecraft's net.minecraft.world.entity.Mob: goals hook, persistence, loot pickup flag, equipment drop chances, ambient sound.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private boolean persistenceRequired, canPickUpLoot;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    protected void m_8099_() {}

    public void m_8119_() {
        super.m_8119_();
        // This gives a fixed 1-in-80 chance each tick. Minecraft instead rolls against a counter
        // that grows every tick and resets when the sound plays.
        if (m_6084_() && !m_9236_().f_46443_ && f_19796_.m_188503_(80) == 0) m_8032_();
    }

    public void m_8032_() { m_5496_(m_7515_(), 1.0F, 1.0F); }

    @Nullable
    protected SoundEvent m_7515_() { return null; }

    public void m_21530_() { persistenceRequired = true; }
    public void m_21553_(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            // Looting and recentlyHit are ignored here. Minecraft lowers the roll by looting and,
            // unless the chance is above 1, drops only when a player hit recently.
            if (!stack.m_41619_() && f_19796_.m_188501_() < dropChances.getOrDefault(slot, 0.085F)) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return data;
    }

    protected void m_7380_(CompoundTag tag) { tag.m_128379_("PersistenceRequired", persistenceRequired); tag.m_128379_("CanPickUpLoot", canPickUpLoot); }
    protected void m_7378_(CompoundTag tag) { persistenceRequired = tag.m_128471_("PersistenceRequired"); canPickUpLoot = tag.m_128471_("CanPickUpLoot"); }
    protected void m_8097_() {}

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22281_);
    }
}
