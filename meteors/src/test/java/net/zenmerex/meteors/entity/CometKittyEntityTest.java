/*
 * Spawns a comet kitty and checks how it handles damage. Fire damage is refused and player damage
 * is taken, leaving the given sound as its last sound. The player hit must drop exactly one red
 * meteor gem within a block of the kitty, and the kitty's pick result must be a red gem.
 */
package net.zenmerex.meteors.entity;

import static net.zenmerex.meteors.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.zenmerex.meteors.content.MeteorEntities;
import net.zenmerex.meteors.content.MeteorItems;
import org.junit.jupiter.api.Test;

class CometKittyEntityTest {
    @Test
    void kittyIgnoresFireDropsARedGemAndPicksOne() {
        CometKittyEntity kitty = MeteorEntities.COMET_KITTY.get().m_20615_(LEVEL);
        kitty.m_6034_(-6010.5, 64, 6010.5);
        LEVEL.m_7967_(kitty);
        // Starts empty so the cleanup in finally has a list even if an assertion fails before the
        // drops are found.
        List<ItemEntity> drops = List.of();
        try {
            assertFalse(kitty.m_6469_(new DamageSource("onFire", null), 100));
            assertTrue(kitty.m_6469_(new DamageSource("player", PLAYER), 100));
            assertEquals(SoundEvents.f_11787_, kitty.lastSound);
            drops = LEVEL.m_45976_(ItemEntity.class, kitty.m_20191_().m_82400_(1));
            assertEquals(List.of(MeteorItems.RED_METEOR_GEM.get()), drops.stream().map(d -> d.m_32055_().m_41720_()).toList());
            assertEquals(MeteorItems.RED_METEOR_GEM.get(), kitty.getPickedResult(new EntityHitResult(kitty, kitty.m_20182_())).m_41720_());
        } finally {
            // The kitty and any drops are removed whether or not the checks pass.
            kitty.m_146870_();
            drops.forEach(Entity::m_146870_);
        }
    }
}
