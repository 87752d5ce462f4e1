// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity: a dropped stack that falls, slides, despawns and is picked up by players.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private float health = 5.0F;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        m_32045_(stack);
    }

    protected void m_8097_() {}

    public void m_8119_() {
        if (item.m_41619_()) { m_146870_(); return; }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (!m_20068_()) m_20334_(m_20184_().f_82479_, m_20184_().f_82480_ - 0.04, m_20184_().f_82481_);
        applyPhysics(0.0, 0.98F);
        if (!m_9236_().f_46443_ && age != -32768 && ++age >= 6000) m_146870_();
    }

    /**
     * Every damage source does damage here. Minecraft lets an item refuse damage it cannot be hurt
     * by, for example fire-resistant items in fire.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_()) return false;
        health -= amount;
        if (health <= 0) m_146870_();
        return true;
    }

    public void m_6123_(Player player) {
        // This stub fires no pickup event, has no owner check and plays no pickup animation,
        // unlike Minecraft's playerTouch.
        if (m_9236_().f_46443_ || pickupDelay > 0 || m_213877_()) return;
        if (player.m_150109_().m_36054_(item) && item.m_41619_()) m_146870_();
    }

    public ItemStack m_32055_() { return item; }
    public void m_32045_(ItemStack stack) { item = stack; }
    public void m_32060_() { pickupDelay = 10; }

    /**
     * Health, owner and thrower are not saved here, unlike Minecraft.
     */
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128448_("Age");
        pickupDelay = tag.m_128448_("PickupDelay");
        item = ItemStack.m_41712_(tag.m_128469_("Item"));
        if (item.m_41619_()) m_146870_();
    }
}
