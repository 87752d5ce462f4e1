/*
 * Detector items that, while selected, post a line on the action bar whenever the level's m_46467_
 * value is a multiple of 20. DistExecutor routes the call to the client-only ClientHook, and
 * describe builds the text for the item's Kind from ClientMeteorState: the nearest ghost meteor by
 * horizontal distance, the meteor nearest in time, or the last crash location.
 */
package net.zenmerex.meteors.item;

import net.zenmerex.meteors.client.ClientMeteorState;
import net.zenmerex.meteors.data.CrashLocation;
import net.zenmerex.meteors.data.GhostMeteor;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

// Shows its holder, on the action bar, what the client knows of the meteors (ClientMeteorState)
public class MeteorDetectorItem extends Item {
    /**
     * Eight compass points, clockwise from north in 45-degree steps; describe indexes this by the
     * rounded bearing.
     */
    private static final String[] DIRECTIONS = {"north", "north-east", "east", "south-east", "south", "south-west", "west", "north-west"};

    public enum Kind { PROXIMITY, TIME, CRASH }

    private final Kind kind;

    public MeteorDetectorItem(Kind kind, Item.Properties properties) {
        super(properties);
        this.kind = kind;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean selected) {
        if (selected && level.m_46467_() % 20L == 0L) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHook.show(this.kind, entity));
        }
    }

    // Client only: the local player sees what its client knows
    private static final class ClientHook {
        static void show(Kind kind, Entity entity) {
            Player player = Minecraft.m_91087_().f_91074_;
            // Only the local player's own stack produces a message.
            if (player != null && player == entity) {
                player.m_5661_(describe(kind, player.m_20185_(), player.m_20189_()), true);
            }
        }
    }

    public static Component describe(Kind kind, double x, double z) {
        if (kind == Kind.PROXIMITY) {
            GhostMeteor nearest = null;
            double best = Double.MAX_VALUE;
            for (GhostMeteor meteor : ClientMeteorState.GHOST_METEORS) {
                // Squared horizontal distance to the meteor's block center; the square root is
                // taken only once, for the winner.
                double distanceSq = (meteor.x() + 0.5D - x) * (meteor.x() + 0.5D - x) + (meteor.z() + 0.5D - z) * (meteor.z() + 0.5D - z);
                if (distanceSq < best) {
                    best = distanceSq;
                    nearest = meteor;
                }
            }
            if (nearest == null) return Component.m_237115_("info.detector.proximity.none");
            // The bearing is 0 at north and 90 at east: a meteor 10 blocks east gives 90, 90 / 45
            // = 2, index 2, east; floorMod wraps negatives, so -135 gives -3, then 5, south-west.
            double angle = Math.toDegrees(Math.atan2(nearest.x() + 0.5D - x, z - nearest.z() - 0.5D));
            String direction = DIRECTIONS[Math.floorMod((int) Math.round(angle / 45.0D), 8)];
            // The distance is truncated to whole blocks.
            return Component.m_237110_("info.detector.proximity", (int) Math.sqrt(best), direction);
        }
        if (kind == Kind.TIME) {
            GhostMeteor soonest = ClientMeteorState.nearestTimeMeteor;
            if (soonest == null) return Component.m_237115_("info.detector.time.none");
            // Remaining ticks round up to whole seconds and never show below 0, e.g. 21 ticks
            // gives (21 + 19) / 20 = 2.
            return Component.m_237110_("info.detector.time", soonest.getDisplayName(), Math.max(0, (soonest.getRemainingTicks() + 19) / 20));
        }
        CrashLocation crash = ClientMeteorState.lastCrashLocation;
        if (crash == null) return Component.m_237115_("info.detector.crash.none");
        if (crash.inOrbit()) return Component.m_237110_("info.detector.crash.orbit", crash.x(), crash.z());
        return Component.m_237110_("info.detector.crash", crash.x(), crash.y(), crash.z());
    }
}
