/*
 * Forge event hooks that give meteor gear its effects. Crafted results, and every 40 ticks each
 * player's slots 0 to 3 of f_35975_, the stacks from m_21205_ and m_21206_ and all of f_35974_,
 * get fixed enchantments added by ensureLegacyEnchantments. Each player tick at END also runs the
 * four-piece kreknorite check, the cold-touch block replacement and the magnetization pull on item
 * entities; the last two run only when f_46443_ is false. Break speed is multiplied for frezarite
 * tools, and grindstone placement of listed gear is cancelled. The only state kept is a per-player
 * scan time in persistent data.
 */
package net.zenmerex.meteors.gameplay;

import net.zenmerex.meteors.content.MeteorEnchantments;
import net.zenmerex.meteors.content.MeteorItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.GrindstoneEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "meteors")
public final class PlayerEffectsHandler {
    /**
     * Name of the compound nested inside getPersistentData that holds this handler's per-player
     * values; the scan time lives under LEGACY_ENCHANT_SCAN_KEY inside it.
     */
    private static final String PERSISTED_DATA_KEY = "PlayerPersisted";
    private static final String LEGACY_ENCHANT_SCAN_KEY = "meteorsLegacyEnchantScan";
    /**
     * Game ticks between enchantment scans of one player; at 40, a player's stacks are scanned at
     * most once per 40 ticks.
     */
    private static final int LEGACY_ENCHANT_SCAN_INTERVAL = 40;
    /**
     * Cap on item entities handled per player per tick; entities after the 64th returned by the
     * box query are left alone that tick.
     */
    private static final int MAX_MAGNETIZED_ITEMS_PER_TICK = 64;

    private PlayerEffectsHandler()
    {
    }

    @SubscribeEvent
    public static void onCrafted(PlayerEvent.ItemCraftedEvent event)
    {
        // Crafted results get their fixed enchantments at once; the periodic tick scan covers
        // stacks obtained in other ways.
        ensureLegacyEnchantments(event.getCrafting());
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event)
    {
        ItemStack held = event.getEntity().m_21205_();
        // The boost applies only while m_5842_ is true for the player; otherwise the event keeps
        // the speed it already has.
        if (!event.getEntity().m_5842_())
        {
            return;
        }

        if (held.m_150930_(MeteorItems.FREZARITE_PICKAXE.get())
            || held.m_150930_(MeteorItems.FREZARITE_SHOVEL.get())
            || held.m_150930_(MeteorItems.FREZARITE_AXE.get()))
        {
            // Example: an original speed of 2.0 becomes 10.0. It starts from getOriginalSpeed, so
            // it replaces rather than multiplies any speed set earlier through setNewSpeed.
            event.setNewSpeed(event.getOriginalSpeed() * 5.0F);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // Work is done only in the END phase, so the effects run once per tick rather than for
        // both phases.
        if (event.phase != TickEvent.Phase.END)
        {
            return;
        }

        Player player = event.player;
        // Slots 0 to 3 of f_35975_ are read as boots, legs, chest and helm; the set check and
        // enchantment reads below rely on this order.
        ItemStack boots = player.m_150109_().f_35975_.get(0);
        ItemStack legs = player.m_150109_().f_35975_.get(1);
        ItemStack chest = player.m_150109_().f_35975_.get(2);
        ItemStack helm = player.m_150109_().f_35975_.get(3);

        // The throttle is consulted only when f_46443_ is false, so the stored time advances and
        // stacks change only there.
        if (!player.m_9236_().f_46443_ && shouldScanLegacyEnchantments(player))
        {
            ensureLegacyEnchantments(boots);
            ensureLegacyEnchantments(legs);
            ensureLegacyEnchantments(chest);
            ensureLegacyEnchantments(helm);
            ensureLegacyEnchantments(player.m_21205_());
            ensureLegacyEnchantments(player.m_21206_());
            // Every stack in f_35974_ is visited, not just the equipped ones.
            for (ItemStack stack : player.m_150109_().f_35974_)
            {
                ensureLegacyEnchantments(stack);
            }
        }

        // All four slots must match; any other piece or an empty slot makes this false.
        boolean fullKreknorite = helm.m_150930_(MeteorItems.KREKNORITE_HELMET.get())
            && chest.m_150930_(MeteorItems.KREKNORITE_CHESTPLATE.get())
            && legs.m_150930_(MeteorItems.KREKNORITE_LEGGINGS.get())
            && boots.m_150930_(MeteorItems.KREKNORITE_BOOTS.get());

        player.m_7311_(fullKreknorite ? 0 : player.m_20094_());
        if (fullKreknorite)
        {
            player.m_20095_();
        }

        // Levels from legs and boots add up: one level-1 piece gives 1 and the small pattern, both
        // pieces give 2 and allow the wide pattern.
        int coldTouch = legs.getEnchantmentLevel(MeteorEnchantments.COLD_TOUCH.get())
            + boots.getEnchantmentLevel(MeteorEnchantments.COLD_TOUCH.get());
        if (!player.m_9236_().f_46443_ && coldTouch > 0 && !player.m_20069_())
        {
            // Example: coldTouch 2 with m_20142_ true tries 25 positions, a 5 by 5 square around
            // center; otherwise only center and its three neighbours from m_122029_, m_122024_ and
            // m_122012_ are tried.
            if (coldTouch > 1 && player.m_20142_())
            {
                BlockPos center = player.m_20183_().m_7495_();
                for (int x = -2; x <= 2; x++)
                {
                    for (int z = -2; z <= 2; z++)
                    {
                        freezeWater(player, center.m_7918_(x, 0, z));
                    }
                }
            }
            else
            {
                freezeWater(player, player.m_20183_().m_7495_());
                freezeWater(player, player.m_20183_().m_7495_().m_122029_());
                freezeWater(player, player.m_20183_().m_7495_().m_122024_());
                freezeWater(player, player.m_20183_().m_7495_().m_122012_());
            }
        }

        // Unlike cold touch, levels don't add up: the highest among the six stacks counts, so two
        // level-1 pieces still give 1.
        int magnetization = 0;
        magnetization = Math.max(magnetization, boots.getEnchantmentLevel(MeteorEnchantments.MAGNETIZATION.get()));
        magnetization = Math.max(magnetization, legs.getEnchantmentLevel(MeteorEnchantments.MAGNETIZATION.get()));
        magnetization = Math.max(magnetization, chest.getEnchantmentLevel(MeteorEnchantments.MAGNETIZATION.get()));
        magnetization = Math.max(magnetization, helm.getEnchantmentLevel(MeteorEnchantments.MAGNETIZATION.get()));
        magnetization = Math.max(magnetization, player.m_21205_().getEnchantmentLevel(MeteorEnchantments.MAGNETIZATION.get()));
        magnetization = Math.max(magnetization, player.m_21206_().getEnchantmentLevel(MeteorEnchantments.MAGNETIZATION.get()));

        if (!player.m_9236_().f_46443_ && magnetization > 0)
        {
            // The radius grows by 8 per level: level 1 reaches 8, level 2 reaches 16. The query
            // box is the player's box grown by this amount, so its corners hold entities farther
            // away than distance; those get a factor at or below 0 and are skipped.
            double distance = 8 * magnetization;
            int processed = 0;
            // Pull nearby item entities toward the player's eyes, stronger the closer they are
            for (ItemEntity itemEntity : player.m_9236_().m_45976_(ItemEntity.class, player.m_20191_().m_82400_(distance)))
            {
                // The post-increment counts each entity before the check, so exactly 64 are
                // handled and the 65th ends the loop.
                if (processed++ >= MAX_MAGNETIZED_ITEMS_PER_TICK)
                {
                    break;
                }
                // Offsets are divided by distance, so len is 1 at the edge of the radius and 0 at
                // the target point; dy aims at the player's height plus m_20192_.
                double dx = (player.m_20185_() - itemEntity.m_20185_()) / distance;
                double dy = (player.m_20186_() + player.m_20192_() - itemEntity.m_20186_()) / distance;
                double dz = (player.m_20189_() - itemEntity.m_20189_()) / distance;
                double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // factor falls from 1 at the target to 0 at the radius; the len guard avoids
                // dividing by almost zero when an item sits on the target.
                double factor = 1.0 - len;
                if (factor > 0.0 && len > 0.0001)
                {
                    // Squaring makes the pull fade fast: with distance 16 and an item 8 away, len
                    // is 0.5, factor becomes 0.25 and the vector passed to m_5997_ has length
                    // 0.025.
                    factor = factor * factor;
                    itemEntity.m_5997_(dx / len * factor * 0.1, dy / len * factor * 0.1, dz / len * factor * 0.1);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onGrindstonePlace(GrindstoneEvent.OnPlaceItem event)
    {
        // One slot holding listed gear is enough; besides cancelling, the output is set to
        // ItemStack.f_41583_ and the xp to 0.
        if (isGrindstoneBlockedGear(event.getTopItem()) || isGrindstoneBlockedGear(event.getBottomItem()))
        {
            event.setCanceled(true);
            event.setOutput(ItemStack.f_41583_);
            event.setXp(0);
        }
    }

    private static void freezeWater(Player player, BlockPos pos)
    {
        // Only a position whose state matches Blocks.f_49990_ is replaced, with the m_49966_ state
        // of Blocks.f_50126_; other blocks stay as they are.
        if (player.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49990_))
        {
            player.m_9236_().m_46597_(pos, Blocks.f_50126_.m_49966_());
        }
    }

    // Throttles the inventory scan to once per interval, tracked in the player's persisted data
    private static boolean shouldScanLegacyEnchantments(Player player)
    {
        // The nested compound is read, changed and written back under PERSISTED_DATA_KEY, so the
        // next due time carries over between calls.
        CompoundTag persisted = player.getPersistentData().m_128469_(PERSISTED_DATA_KEY);
        long gameTime = player.m_9236_().m_46467_();
        long nextScan = persisted.m_128454_(LEGACY_ENCHANT_SCAN_KEY);
        // Example: at game time 1000 with nothing due, the scan runs and 1040 is stored; calls
        // from 1001 to 1039 return false, and 1040 scans again.
        if (gameTime < nextScan)
        {
            return false;
        }

        persisted.m_128356_(LEGACY_ENCHANT_SCAN_KEY, gameTime + LEGACY_ENCHANT_SCAN_INTERVAL);
        player.getPersistentData().m_128365_(PERSISTED_DATA_KEY, persisted);
        return true;
    }

    /**
     * Covers nine meteorite items and nine frezarite items, but only the four kreknorite armor
     * pieces and the kreknorite sword.
     */
    private static boolean isGrindstoneBlockedGear(ItemStack stack)
    {
        return stack.m_150930_(MeteorItems.METEORITE_HELMET.get())
            || stack.m_150930_(MeteorItems.METEORITE_CHESTPLATE.get())
            || stack.m_150930_(MeteorItems.METEORITE_LEGGINGS.get())
            || stack.m_150930_(MeteorItems.METEORITE_BOOTS.get())
            || stack.m_150930_(MeteorItems.METEORITE_SWORD.get())
            || stack.m_150930_(MeteorItems.METEORITE_PICKAXE.get())
            || stack.m_150930_(MeteorItems.METEORITE_AXE.get())
            || stack.m_150930_(MeteorItems.METEORITE_SHOVEL.get())
            || stack.m_150930_(MeteorItems.METEORITE_HOE.get())
            || stack.m_150930_(MeteorItems.FREZARITE_HELMET.get())
            || stack.m_150930_(MeteorItems.FREZARITE_CHESTPLATE.get())
            || stack.m_150930_(MeteorItems.FREZARITE_LEGGINGS.get())
            || stack.m_150930_(MeteorItems.FREZARITE_BOOTS.get())
            || stack.m_150930_(MeteorItems.FREZARITE_SWORD.get())
            || stack.m_150930_(MeteorItems.FREZARITE_PICKAXE.get())
            || stack.m_150930_(MeteorItems.FREZARITE_AXE.get())
            || stack.m_150930_(MeteorItems.FREZARITE_SHOVEL.get())
            || stack.m_150930_(MeteorItems.FREZARITE_HOE.get())
            || stack.m_150930_(MeteorItems.KREKNORITE_HELMET.get())
            || stack.m_150930_(MeteorItems.KREKNORITE_CHESTPLATE.get())
            || stack.m_150930_(MeteorItems.KREKNORITE_LEGGINGS.get())
            || stack.m_150930_(MeteorItems.KREKNORITE_BOOTS.get())
            || stack.m_150930_(MeteorItems.KREKNORITE_SWORD.get());
    }

    /**
     * Adds one fixed enchantment per gear type through m_41663_; the else-if chain stops at the
     * first match, so a stack gets at most one addition per call. Stacks for which m_41619_ or
     * m_41793_ is true are skipped, and unlisted items pass through unchanged.
     */
    private static void ensureLegacyEnchantments(ItemStack stack)
    {
        if (stack.m_41619_() || stack.m_41793_())
        {
            return;
        }

        // All nine meteorite items get MAGNETIZATION at level 1, which the tick handler reads back
        // from the six worn or held stacks.
        if (stack.m_150930_(MeteorItems.METEORITE_HELMET.get())
            || stack.m_150930_(MeteorItems.METEORITE_CHESTPLATE.get())
            || stack.m_150930_(MeteorItems.METEORITE_LEGGINGS.get())
            || stack.m_150930_(MeteorItems.METEORITE_BOOTS.get())
            || stack.m_150930_(MeteorItems.METEORITE_SWORD.get())
            || stack.m_150930_(MeteorItems.METEORITE_PICKAXE.get())
            || stack.m_150930_(MeteorItems.METEORITE_AXE.get())
            || stack.m_150930_(MeteorItems.METEORITE_SHOVEL.get())
            || stack.m_150930_(MeteorItems.METEORITE_HOE.get()))
        {
            stack.m_41663_(MeteorEnchantments.MAGNETIZATION.get(), 1);
        }
        else if (stack.m_150930_(MeteorItems.FREZARITE_HELMET.get()))
        {
            stack.m_41663_(Enchantments.f_44970_, 3);
        }
        else if (stack.m_150930_(MeteorItems.FREZARITE_CHESTPLATE.get()))
        {
            stack.m_41663_(Enchantments.f_44971_, 1);
        }
        else if (stack.m_150930_(MeteorItems.FREZARITE_LEGGINGS.get())
            || stack.m_150930_(MeteorItems.FREZARITE_BOOTS.get()))
        {
            // Level 1 on both legs and boots gives the coldTouch total of 2 that the tick handler
            // needs for the wide pattern.
            stack.m_41663_(MeteorEnchantments.COLD_TOUCH.get(), 1);
        }
        else if (stack.m_150930_(MeteorItems.KREKNORITE_HELMET.get())
            || stack.m_150930_(MeteorItems.KREKNORITE_CHESTPLATE.get())
            || stack.m_150930_(MeteorItems.KREKNORITE_LEGGINGS.get())
            || stack.m_150930_(MeteorItems.KREKNORITE_BOOTS.get()))
        {
            // Each kreknorite armor piece gets f_44966_ at level 4, while the kreknorite sword
            // alone gets f_44981_ at level 2.
            stack.m_41663_(Enchantments.f_44966_, 4);
        }
        else if (stack.m_150930_(MeteorItems.KREKNORITE_SWORD.get()))
        {
            stack.m_41663_(Enchantments.f_44981_, 2);
        }
    }
}
