/*
 * Tests the meteor shield end to end in the running test game: power and range from chips and
 * gems, absorbing due meteors into the collection slots, the range boundary, comet detection and
 * blocking switched by packet, and shift-click sorting in its menu. Each test places its own
 * shield at x 2000 with a z 500 apart from the others, and meteors are readied directly through
 * MeteorLevelRegistry. Setup turns off the night-only config so that meteors fall during the test,
 * and teardown restores it and removes leftover meteors.
 */
package net.zenmerex.meteors.block;

import static net.zenmerex.meteors.TestGame.LEVEL;
import static net.zenmerex.meteors.TestGame.PLAYER;
import static net.zenmerex.meteors.TestGame.tick;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.zenmerex.meteors.TestGame;
import net.zenmerex.meteors.block.entity.MeteorShieldBlockEntity;
import net.zenmerex.meteors.client.ClientMeteorState;
import net.zenmerex.meteors.config.MeteorsConfig;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.entity.CometEntity;
import net.zenmerex.meteors.entity.MeteorEntity;
import net.zenmerex.meteors.menu.MeteorShieldMenu;
import net.zenmerex.meteors.network.MeteorsNetwork;
import net.zenmerex.meteors.network.packet.ToggleShieldModeC2SPacket;
import net.zenmerex.meteors.world.MeteorLevelRegistry;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MeteorShieldTest {
    /**
     * Holds the config value that was in place before the tests, so it can be put back afterwards.
     */
    private static boolean nightOnly;

    @BeforeAll
    static void dayFalls() {
        tick(1);
        // Read before overriding, so that restore can set it back.
        nightOnly = MeteorsConfig.meteorsOnlyFallAtNight.get();
        MeteorsConfig.meteorsOnlyFallAtNight.set(false);
    }

    @AfterAll
    static void restore() {
        MeteorsConfig.meteorsOnlyFallAtNight.set(nightOnly);
        PLAYER.m_6915_();
        // Discards every remaining MeteorEntity, including the two that the range test lets fall.
        LEVEL.entityList().stream().filter(e -> e instanceof MeteorEntity).forEach(Entity::m_146870_);
    }

    // Places a shield (each test far from the others' loaded chunks), opens its menu and clicks chips and gems in
    private static MeteorShieldBlockEntity shield(int z, int chips, int gems) {
        BlockPos pos = new BlockPos(2000, 64, z);
        TestGame.near(pos);
        LEVEL.m_46597_(pos, MeteorBlocks.METEOR_SHIELD.get().m_49966_());
        TestGame.use(pos);
        MeteorShieldMenu menu = (MeteorShieldMenu) PLAYER.f_36096_;
        // Sets the carried stack and drops it into slot 0 with a PICKUP click, then does the same
        // for gems into slot 1; a count of 0 gives an empty stack and leaves the slot empty.
        menu.m_142503_(new ItemStack(MeteorItems.METEOR_CHIPS.get(), chips));
        menu.m_150399_(0, 0, ClickType.PICKUP, PLAYER);
        menu.m_142503_(new ItemStack(MeteorItems.RED_METEOR_GEM.get(), gems));
        menu.m_150399_(1, 0, ClickType.PICKUP, PLAYER);
        menu.m_142503_(ItemStack.f_41583_);
        tick(1);
        return menu.getShield();
    }

    private static boolean ghostOnClient(int x, int z) {
        return ClientMeteorState.GHOST_METEORS.stream().anyMatch(g -> g.x() == x && g.z() == z);
    }

    private static long meteorsNear(int z) {
        // Counts meteor entities within 50 blocks of z, so meteors near other tests' shields are
        // not counted.
        return LEVEL.entityList().stream().filter(e -> e instanceof MeteorEntity && Math.abs(e.m_20189_() - z) < 50).count();
    }

    @Test
    void poweredShieldAbsorbsDueMeteorIntoCollectionSlots() {
        MeteorShieldBlockEntity shield = shield(2000, 1, 4);
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, 0, 0, 0);
        // Chips plus four gems give 1 + 4 = 5, the maximum.
        assertTrue(graphics.texts().contains("Power Level: 5 / 5"), graphics.texts().toString());
        assertTrue(graphics.texts().contains("Range: " + 5 * MeteorsConfig.shieldRadiusInBlocks.get() + " blocks"));
        MeteorLevelRegistry.get(LEVEL).readyNewMeteor(2100, 2000, 2, 3, EnumMeteor.FREZARITE);
        assertTrue(ghostOnClient(2100, 2000));
        tick(3);
        // Within three ticks the shield has absorbed the meteor, so its ghost is gone from the
        // client list.
        assertFalse(ghostOnClient(2100, 2000));
        ItemStack collected = shield.m_8020_(5);
        assertEquals(EnumMeteor.FREZARITE.getMaterial().m_5456_(), collected.m_41720_());
        // The meteor yields two items of the frezarite material, merged into slot 5.
        assertEquals(2, collected.m_41613_());
        assertTrue(shield.getDisplayInfo().get(4).getString().endsWith("1"));
        assertEquals(0, meteorsNear(2000));
    }

    @Test
    void unpoweredOrOutOfRangeShieldLetsMeteorFall() {
        MeteorShieldBlockEntity shield = shield(2500, 0, 0);
        int range = MeteorsConfig.shieldRadiusInBlocks.get();
        // Without chips the power is 0, so even a meteor at the shield's own x is not absorbed.
        MeteorLevelRegistry.get(LEVEL).readyNewMeteor(2000, 2500, 1, 1, EnumMeteor.FREZARITE);
        tick(1);
        assertTrue(shield.m_8020_(5).m_41619_());
        shield.m_6836_(0, new ItemStack(MeteorItems.METEOR_CHIPS.get()));
        // Chips alone give power 1 and a range of one radius, so a meteor one block beyond it
        // falls.
        MeteorLevelRegistry.get(LEVEL).readyNewMeteor(2000 + range + 1, 2500, 1, 1, EnumMeteor.FREZARITE);
        tick(1);
        assertTrue(shield.m_8020_(5).m_41619_());
        // Both meteors that were not absorbed spawned as entities near z 2500.
        assertEquals(2, meteorsNear(2500));
        // A meteor exactly at the range is absorbed, so the boundary is inclusive.
        MeteorLevelRegistry.get(LEVEL).readyNewMeteor(2000 + range, 2500, 1, 1, EnumMeteor.FREZARITE);
        tick(1);
        assertEquals(1, shield.m_8020_(5).m_41613_());
    }

    @Test
    void cometIsDetectedThenAbsorbedOnceToggledThroughPacket() {
        MeteorShieldBlockEntity shield = shield(3000, 1, 0);
        BlockPos pos = shield.m_58899_();
        CometEntity comet = new CometEntity(LEVEL, 2000.5, 3000.5, EnumMeteor.KREKNORITE);
        LEVEL.m_7967_(comet);
        tick(4);
        // Six lines means the comet line was added after detection.
        assertEquals(6, shield.getDisplayInfo().size());
        assertEquals("kreknorite", shield.getCometDefinition().id());
        // While the shield only detects comets, the comet stays.
        assertFalse(comet.m_213877_());
        // A packet for another position leaves this shield's mode unchanged.
        MeteorsNetwork.CHANNEL.sendToServer(new ToggleShieldModeC2SPacket(pos.m_7494_()));
        assertFalse(shield.isBlockingComets());
        MeteorsNetwork.CHANNEL.sendToServer(new ToggleShieldModeC2SPacket(pos));
        assertTrue(shield.isBlockingComets());
        tick(4);
        // With blocking on, the comet is removed and its kreknorite material lands in slot 5.
        assertTrue(comet.m_213877_());
        assertEquals(EnumMeteor.KREKNORITE.getMaterial().m_5456_(), shield.m_8020_(5).m_41720_());
    }

    @Test
    void powerAndRangeRules() {
        MeteorShieldBlockEntity shield = shield(3500, 0, 3);
        int radius = MeteorsConfig.shieldRadiusInBlocks.get();
        // Three gems without chips still give power 0 and range 0.
        assertEquals(0, shield.getPowerLevel());
        assertEquals(0, shield.getRange());
        shield.m_6836_(0, new ItemStack(MeteorItems.METEOR_CHIPS.get()));
        // With chips added the power becomes 1 + 3 = 4.
        assertEquals(4, shield.getPowerLevel());
        shield.m_6836_(2, new ItemStack(MeteorItems.RED_METEOR_GEM.get(), 5));
        // The gems now total 3 + 5 = 8, capped at 4, which gives power 5 and a range of 5 *
        // radius.
        assertEquals(5, shield.getPowerLevel());
        assertEquals(5 * radius, shield.getRange());
    }

    @Test
    void quickMoveSortsChipsAndGemsAndEmptiesCollection() {
        MeteorShieldBlockEntity shield = shield(4000, 0, 0);
        MeteorShieldMenu menu = (MeteorShieldMenu) PLAYER.f_36096_;
        PLAYER.m_150109_().m_6211_();
        PLAYER.m_150109_().m_6836_(0, new ItemStack(MeteorItems.RED_METEOR_GEM.get(), 2));
        PLAYER.m_150109_().m_6836_(1, new ItemStack(MeteorItems.METEOR_CHIPS.get(), 3));
        PLAYER.m_150109_().m_6836_(2, new ItemStack(Blocks.f_50069_));
        // In this menu, slots 40 to 42 show the player's inventory slots 0 to 2; each shift-click
        // sends chips to slot 0 and gems to slot 1.
        for (int slot = 40; slot < 43; slot++) menu.m_150399_(slot, 0, ClickType.QUICK_MOVE, PLAYER);
        assertEquals(3, shield.m_8020_(0).m_41613_());
        assertEquals(2, shield.m_8020_(1).m_41613_());
        // No shield slot accepts the plain block, so it stays in the player's slot 2.
        assertEquals(1, PLAYER.m_150109_().m_8020_(2).m_41613_());
        shield.m_6836_(5, new ItemStack(MeteorBlocks.FREZARITE.get(), 4));
        menu.m_150399_(5, 0, ClickType.QUICK_MOVE, PLAYER);
        assertTrue(shield.m_8020_(5).m_41619_());
        // The four collected blocks move out to the player's inventory slot 8.
        assertEquals(4, PLAYER.m_150109_().m_8020_(8).m_41613_());
        // Clears the inventory again, so later tests start with it empty.
        PLAYER.m_150109_().m_6211_();
    }
}
