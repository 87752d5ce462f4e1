/*
 * Static Forge event handlers, registered for the "meteors" mod id, link each ServerLevel to
 * MeteorLevelRegistry and MeteorDefinitionRegistry. Every END-phase tick of a server level drives
 * that level's registry entry. Unloading a server level hands it to MeteorLevelRegistry.unload. A
 * player who logs in gets the server's meteor definitions synced, then that level's ghost meteors.
 */
package net.zenmerex.meteors.world;

import net.zenmerex.meteors.meteor.MeteorDefinitionRegistry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "meteors")
public final class MeteorWorldEvents {
    private MeteorWorldEvents() {
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // The END-phase and ServerLevel checks keep client levels and the START phase from
        // advancing meteor state, so each server level ticks its registry once per game tick.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel serverLevel)) {
            return;
        }
        MeteorLevelRegistry.get(serverLevel).tick();
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            MeteorLevelRegistry.unload(serverLevel);
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // Definitions are sent before ghost meteors, and this handler keeps that order for every
        // joining player.
        MeteorDefinitionRegistry.forServer(serverLevel.m_7654_()).syncTo(player);
        MeteorLevelRegistry.get(serverLevel).sendGhostMeteorsTo(player);
    }
}
