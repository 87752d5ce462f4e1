/*
 * Checks player effects of meteor gear on a patch of ground around BELOW. The cases are kreknorite
 * armour against fire, cold touch freezing water underfoot, the crafted meteorite sword pulling
 * items, the frezarite pickaxe under water, and the grindstone refusing meteor gear. stand saves
 * the armour, held and offhand stacks into saved, empties those slots and puts the player on the
 * block above BELOW. restore puts the stacks back by index, rebuilds the 7x7 ground around BELOW
 * and resets the player, so every test starts from the same bare player on the same ground.
 */
package net.zenmerex.meteors.gameplay;

import static net.zenmerex.meteors.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GrindstoneEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.zenmerex.meteors.content.MeteorEnchantments;
import net.zenmerex.meteors.content.MeteorItems;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerEffectsHandlerTest {
    /**
     * Ground level: the player stands at y 64, directly over this block's centre.
     */
    private static final BlockPos BELOW = new BlockPos(-6000, 63, 6000);
    /**
     * Filled in stand with the armour slots in order, then the held stack, then the first offhand
     * stack. restore reads them back by those indexes, which assumes four armour slots.
     */
    private final List<ItemStack> saved = new ArrayList<>();
    private Vec3 from;

    @BeforeEach
    void stand() {
        Inventory inv = PLAYER.m_150109_();
        from = PLAYER.m_20182_();
        saved.addAll(inv.f_35975_);
        saved.add(inv.m_36056_());
        saved.add(inv.f_35976_.get(0));
        for (int i = 0; i < 4; i++) inv.f_35975_.set(i, ItemStack.f_41583_);
        inv.f_35976_.set(0, ItemStack.f_41583_);
        hold(ItemStack.f_41583_);
        PLAYER.m_6034_(-5999.5, 64, 6000.5);
        tick(2);
    }

    @AfterEach
    void restore() {
        Inventory inv = PLAYER.m_150109_();
        for (int i = 0; i < 4; i++) inv.f_35975_.set(i, saved.get(i));
        hold(saved.get(4));
        inv.f_35976_.set(0, saved.get(5));
        // The 7x7 square reaches 3 blocks from BELOW in every direction, past the 5x5 pool. Any
        // water or ice a test left is replaced, and the two layers above are cleared.
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++) {
                fill(Blocks.f_50440_, x, z, 0, 0);
                fill(Blocks.f_50016_, x, z, 1, 2);
            }
        PLAYER.m_20095_();
        PLAYER.m_6858_(false);
        PLAYER.m_21153_(PLAYER.m_21233_());
        PLAYER.m_6034_(from.f_82479_, from.f_82480_, from.f_82481_);
        PLAYER.m_20334_(0, 0, 0);
    }

    private static void hold(ItemStack stack) {
        // Replaces whatever is in the selected hotbar slot.
        PLAYER.m_150109_().f_35974_.set(PLAYER.m_150109_().f_35977_, stack);
    }

    private static void fill(Block block, int x, int z, int y0, int y1) {
        // Offsets are taken from BELOW, so y 0 is the ground layer and y 1 to 2 are the two blocks
        // above it.
        for (int y = y0; y <= y1; y++) LEVEL.m_46597_(BELOW.m_7918_(x, y, z), block.m_49966_());
    }

    private static ItemStack enchanted(Item item) {
        ItemStack stack = new ItemStack(item);
        stack.m_41663_(MeteorEnchantments.COLD_TOUCH.get(), 1);
        return stack;
    }

    private static boolean ice(int x, int z) {
        // Looks only at the ground layer, offset 0.
        return LEVEL.m_8055_(BELOW.m_7918_(x, 0, z)).m_60713_(Blocks.f_50126_);
    }

    // Stands over a 5x5 pool and ticks once (at rest, so the player is still on top of it)
    private static void walkOverWater(boolean sprint) {
        // Refilling the pool on each call turns ice from an earlier call back to water, so each
        // walk is checked on fresh water.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) fill(Blocks.f_49990_, x, z, 0, 0);
        PLAYER.m_6034_(-5999.5, 64, 6000.5);
        PLAYER.m_20334_(0, 0, 0);
        PLAYER.m_6858_(sprint);
        tick(1);
    }

    @Test
    void kreknoriteArmourPutsOutFireAndGetsFireProtection() {
        List<Item> set = List.of(MeteorItems.KREKNORITE_BOOTS.get(), MeteorItems.KREKNORITE_LEGGINGS.get(),
                MeteorItems.KREKNORITE_CHESTPLATE.get(), MeteorItems.KREKNORITE_HELMET.get());
        // Index 0 takes the boots and index 3 the helmet.
        for (int i = 0; i < 4; i++) PLAYER.m_150109_().f_35975_.set(i, new ItemStack(set.get(i)));
        PLAYER.m_20254_(5);
        tick(1);
        // With the full set, one tick is enough to put the fire out.
        assertEquals(0, PLAYER.m_20094_());
        tick(40);
        // After 40 more ticks, the helmet must carry level 4 of f_44966_.
        assertEquals(4, PLAYER.m_150109_().f_35975_.get(3).getEnchantmentLevel(Enchantments.f_44966_));
        // Taking off the helmet breaks the set, so the next fire is no longer put out.
        PLAYER.m_150109_().f_35975_.set(3, ItemStack.f_41583_);
        PLAYER.m_20254_(5);
        tick(1);
        assertTrue(PLAYER.m_20094_() > 0);
    }

    @Test
    void fireWithoutKreknoriteRunsItsCourse() {
        PLAYER.m_20254_(2);
        tick(1);
        // Without the armour, the fire counter is at most 40 after one tick and must reach 0
        // within 41 more ticks.
        assertTrue(PLAYER.m_20094_() <= 40, "fire ticks " + PLAYER.m_20094_());
        tick(41);
        assertEquals(0, PLAYER.m_20094_());
    }

    @Test
    void coldTouchFreezesWaterUnderfootWiderWhenSprintingAtLevelTwo() {
        PLAYER.m_150109_().f_35975_.set(0, enchanted(MeteorItems.FREZARITE_BOOTS.get()));
        walkOverWater(false);
        // With enchanted boots alone and walking, the centre and three neighbours freeze, but (0,
        // 1) and the corner (-2, -2) stay water.
        assertTrue(ice(0, 0) && ice(1, 0) && ice(-1, 0) && ice(0, -1));
        assertFalse(ice(0, 1) || ice(-2, -2));
        PLAYER.m_150109_().f_35975_.set(1, enchanted(MeteorItems.FREZARITE_LEGGINGS.get()));
        // Adding enchanted leggings and sprinting freezes the whole 5x5, including all four
        // corners.
        walkOverWater(true);
        assertTrue(ice(-2, -2) && ice(2, 2) && ice(2, 0) && ice(0, 2) && ice(0, 1));
    }

    @Test
    void craftedMeteoriteSwordMagnetizesAndPullsItems() {
        ItemStack sword = new ItemStack(MeteorItems.METEORITE_SWORD.get());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(PLAYER, sword, null));
        // The crafted event alone must add level 1 of MAGNETIZATION to the stack.
        assertEquals(1, sword.getEnchantmentLevel(MeteorEnchantments.MAGNETIZATION.get()));
        hold(sword);
        // The item starts 3 blocks east of the player and at rest, so any fall in x after 5 ticks
        // comes from the pull.
        ItemEntity item = new ItemEntity(LEVEL, -5996.5, 64, 6000.5, new ItemStack(Items.f_42416_));
        item.m_20334_(0, 0, 0);
        LEVEL.m_7967_(item);
        tick(5);
        // Removed before the check so it is gone even if the assertion fails.
        item.m_146870_();
        // Passes once the item has moved more than 0.05 west of its start.
        assertTrue(item.m_20185_() < -5996.55, "x " + item.m_20185_());
    }

    @Test
    void frezaritePickaxeDigsAsFastUnderWater() {
        hold(new ItemStack(MeteorItems.FREZARITE_PICKAXE.get()));
        // Measured with the pickaxe held against f_50069_ while the player is dry.
        float dry = PLAYER.getDigSpeed(Blocks.f_50069_.m_49966_(), BELOW);
        // Water in the two blocks above BELOW surrounds the player, which the next assertion
        // confirms.
        fill(Blocks.f_49990_, 0, 0, 1, 2);
        assertTrue(PLAYER.m_5842_());
        // The wet and dry speeds must match to within 1e-4.
        assertEquals(dry, PLAYER.getDigSpeed(Blocks.f_50069_.m_49966_(), BELOW), 1e-4F);
    }

    @Test
    void grindstoneRefusesMeteorGearOnly() {
        GrindstoneEvent.OnPlaceItem gear = new GrindstoneEvent.OnPlaceItem(ItemStack.f_41583_, new ItemStack(MeteorItems.FREZARITE_HOE.get()), 5);
        // A meteor hoe in the second slot makes the post return true, meaning the event was
        // cancelled, and sets its xp to 0. An ordinary item alone in the first slot is not
        // cancelled.
        assertTrue(MinecraftForge.EVENT_BUS.post(gear));
        assertEquals(0, gear.getXp());
        assertFalse(MinecraftForge.EVENT_BUS.post(new GrindstoneEvent.OnPlaceItem(new ItemStack(Items.f_42416_), ItemStack.f_41583_, 5)));
    }
}
