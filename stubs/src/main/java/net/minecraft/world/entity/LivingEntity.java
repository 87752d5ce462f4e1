// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: health, hurt and death with loot, equipment slots, walking physics.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public int f_20919_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    @SuppressWarnings("unchecked")
    public double m_21133_(Attribute attribute) {
        AttributeSupplier supplier = DefaultAttributes.m_22297_((EntityType<? extends LivingEntity>) m_6095_());
        // This reads the entity type's default attribute values, or the attribute's own default
        // when the type has none, so modifiers never apply. Minecraft reads the entity's own
        // attribute map instead.
        return supplier != null && supplier.m_22258_(attribute) ? supplier.m_22245_(attribute) : attribute.m_22082_();
    }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public void m_8119_() {
        super.m_8119_();
        m_8107_();
        if (health <= 0 && !m_213877_() && ++f_20919_ >= 20 && !(this instanceof Player)) m_142687_(RemovalReason.KILLED);
    }

    public void m_8107_() {
        applyPhysics(0.08, 0.91F);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_() || health <= 0) return false;
        if (m_5825_() && (source.m_19385_().endsWith("Fire") || source.m_19385_().equals("lava"))) return false;
        // Here damage comes straight off health. Minecraft's hurt also applies armour, an
        // invulnerability cooldown and knockback.
        m_21153_(health - amount);
        if (health <= 0) {
            m_5496_(m_5592_(), 1.0F, 1.0F);
            m_6667_(source);
        } else {
            m_5496_(m_7975_(source), 1.0F, 1.0F);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        // Loot always drops with looting 0 and recentlyHit true here. Minecraft works out both
        // from the killer and from recent hurts by a player.
        if (!m_9236_().f_46443_) m_7472_(source, 0, true);
        health = 0;
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    @Nullable
    protected SoundEvent m_5592_() { return null; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }
}
