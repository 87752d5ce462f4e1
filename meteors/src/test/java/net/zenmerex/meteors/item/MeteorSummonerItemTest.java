/*
 * Checks that using a meteor summoner item uses up the stack and spawns one SummonerEntity that is
 * removed within twenty ticks. It also checks that this leaves one meteor of the item's type high
 * above the summoner, and that the meteor then descends with the same x and z as the summoner.
 * With the SUMMON_METEORS game rule false, the same throw leaves no meteor, and the last entry in
 * PLAYER.messages names the rule. throwAndLand snapshots the level's entities first, so both the
 * summoner and the meteors are found as entities that were not there before the item was used.
 */
package net.zenmerex.meteors.item;

import static net.zenmerex.meteors.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.entity.MeteorEntity;
import net.zenmerex.meteors.entity.SummonerEntity;
import net.zenmerex.meteors.world.MeteorManager;
import org.junit.jupiter.api.Test;

class MeteorSummonerItemTest {
    @Test
    void thrownSummonerBringsItsMeteorStraightDownUnlessTheRuleIsOff() {
        // The values read here go back to PLAYER in the finally block, so later tests find PLAYER
        // unchanged even if an assertion fails.
        double x = PLAYER.m_20185_(), y = PLAYER.m_20186_(), z = PLAYER.m_20189_();
        float yRot = PLAYER.m_146908_(), xRot = PLAYER.m_146909_();
        ItemStack held = PLAYER.m_6844_(EquipmentSlot.MAINHAND);
        // The Y comes from the MOTION_BLOCKING heightmap at -3000,-3000, so the throw starts at
        // the surface of that spot.
        PLAYER.m_7678_(-2999.5, LEVEL.m_6924_(Heightmap.Types.MOTION_BLOCKING, -3000, -3000), -2999.5, 0.0F, 90.0F);
        try {
            tick(1);
            // A one-element array works as an out parameter: throwAndLand stores the summoner it
            // found, so its position can still be read after it is removed.
            SummonerEntity[] thrown = new SummonerEntity[1];
            List<MeteorEntity> meteors = throwAndLand(MeteorItems.SUMMONER_FREZARITE.get(), thrown);
            assertEquals(1, meteors.size());
            MeteorEntity meteor = meteors.get(0);
            assertEquals(EnumMeteor.FREZARITE, meteor.getMeteorType());
            // The meteor must start more than 10 blocks above the summoner's last Y, and after 5
            // more ticks it must be lower with x and z unchanged.
            assertTrue(meteor.m_20186_() > thrown[0].m_20186_() + 10);
            double meteorY = meteor.m_20186_();
            tick(5);
            assertEquals(thrown[0].m_20185_(), meteor.m_20185_());
            assertEquals(thrown[0].m_20189_(), meteor.m_20189_());
            assertTrue(meteor.m_20186_() < meteorY);
            meteor.m_146870_();

            // With the rule off, throwAndLand still requires the stack to be used up but must
            // return no meteor; finally turns the rule back on.
            LEVEL.m_46469_().m_46170_(MeteorManager.SUMMON_METEORS).m_46246_(false, SERVER);
            assertTrue(throwAndLand(MeteorItems.METEOR_SUMMONER.get(), thrown).isEmpty());
            assertEquals("Summoning meteors is turned off (game rule summonMeteors)", PLAYER.messages.get(PLAYER.messages.size() - 1).getString());
        } finally {
            LEVEL.m_46469_().m_46170_(MeteorManager.SUMMON_METEORS).m_46246_(true, SERVER);
            PLAYER.m_8061_(EquipmentSlot.MAINHAND, held);
            PLAYER.m_7678_(x, y, z, yRot, xRot);
        }
    }

    /**
     * Equips a fresh one-item stack and calls m_7203_ with MAIN_HAND, then requires the stack to
     * be empty. The summoner is the first new SummonerEntity, and orElseThrow fails the test if
     * none appeared. It ticks at most 20 times until m_213877_ is true for the summoner, then
     * returns every new MeteorEntity, which may be an empty list.
     */
    private static List<MeteorEntity> throwAndLand(Item item, SummonerEntity[] thrown) {
        List<Entity> before = List.copyOf(LEVEL.entityList());
        ItemStack stack = new ItemStack(item);
        PLAYER.m_8061_(EquipmentSlot.MAINHAND, stack);
        item.m_7203_(LEVEL, PLAYER, InteractionHand.MAIN_HAND);
        assertTrue(stack.m_41619_());
        thrown[0] = LEVEL.entityList().stream().filter(e -> e instanceof SummonerEntity && !before.contains(e))
                .map(SummonerEntity.class::cast).findFirst().orElseThrow();
        for (int i = 0; i < 20 && !thrown[0].m_213877_(); i++) tick(1);
        assertTrue(thrown[0].m_213877_());
        return LEVEL.entityList().stream().filter(e -> e instanceof MeteorEntity && !before.contains(e)).map(MeteorEntity.class::cast).toList();
    }
}
