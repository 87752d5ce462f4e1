/*
 * Ties the mod's content registers to the mod event bus and gathers MeteorManager's two boolean
 * game rule keys in one list; the class has no instances.
 */
package net.zenmerex.meteors.registry;

import net.zenmerex.meteors.content.MeteorBlockEntities;
import net.zenmerex.meteors.content.MeteorBlocks;
import net.zenmerex.meteors.content.MeteorCreativeTabs;
import net.zenmerex.meteors.content.MeteorEnchantments;
import net.zenmerex.meteors.content.MeteorEntities;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.content.MeteorMenus;
import net.zenmerex.meteors.world.MeteorManager;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.eventbus.api.IEventBus;

import java.util.List;

public final class MeteorRegistries {
    // MeteorManager registers these game rules as it loads, so it loads with the registries
    public static final List<GameRules.Key<GameRules.BooleanValue>> GAME_RULES = List.of(MeteorManager.METEORS_FALL, MeteorManager.SUMMON_METEORS);

    private MeteorRegistries() {
    }

    /**
     * Takes the mod event bus and attaches each of the seven registers to it in turn, blocks first
     * and creative tabs last.
     */
    public static void register(IEventBus modBus) {
        MeteorBlocks.BLOCKS.register(modBus);
        MeteorItems.ITEMS.register(modBus);
        MeteorEntities.ENTITY_TYPES.register(modBus);
        MeteorBlockEntities.BLOCK_ENTITY_TYPES.register(modBus);
        MeteorMenus.MENUS.register(modBus);
        MeteorEnchantments.ENCHANTMENTS.register(modBus);
        MeteorCreativeTabs.TABS.register(modBus);
    }
}
