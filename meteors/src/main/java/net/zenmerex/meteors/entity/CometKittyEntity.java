/*
 * A Cat subclass that returns fixed sound events, answers true from m_5825_, and uses a red meteor
 * gem both as its pick result and in an extra m_19983_ call after the inherited m_7472_.
 */
package net.zenmerex.meteors.entity;

import net.zenmerex.meteors.content.MeteorItems;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class CometKittyEntity extends Cat {

    public CometKittyEntity(EntityType<? extends CometKittyEntity> entityType, Level level) {
        super(entityType, level);
        // Runs once the Cat constructor finishes, so it applies to every instance as it is built.
        this.m_21530_();
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    protected void m_8099_() {
        // Super runs first, so m_21553_(false) is applied after the inherited setup.
        super.m_8099_();
        this.m_21553_(false);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11785_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11791_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11787_;
    }

    @Override
    public ItemStack getPickedResult(HitResult target) {
        // Builds a new stack on each call, so callers never share one instance.
        return new ItemStack(MeteorItems.RED_METEOR_GEM.get());
    }

    @Override
    protected void m_7472_(DamageSource cause, int looting, boolean recentlyHit) {
        super.m_7472_(cause, looting, recentlyHit);
        // Runs after the inherited m_7472_, keeping the Cat behaviour and adding the gem stack on
        // top of it.
        this.m_19983_(new ItemStack(MeteorItems.RED_METEOR_GEM.get()));
    }
}
