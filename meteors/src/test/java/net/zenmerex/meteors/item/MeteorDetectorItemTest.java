/*
 * Checks the three detector items against client meteor state set by hand. shown holds each
 * detector in turn, runs an inventory update and collects the single message it sends. The client
 * state, the held stack and the player position are saved first and restored in finally. The cases
 * are empty state, nearest ghost, soonest ghost, a landed crash, a crash in orbit, and a detector
 * in another hotbar slot sending nothing.
 */
package net.zenmerex.meteors.item;

import static net.zenmerex.meteors.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.zenmerex.meteors.client.ClientMeteorState;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.content.MeteorItems;
import net.zenmerex.meteors.data.CrashLocation;
import net.zenmerex.meteors.data.GhostMeteor;
import org.junit.jupiter.api.Test;

class MeteorDetectorItemTest {
    @Test
    void heldDetectorsShowTheClientState() {
        List<GhostMeteor> ghosts = new ArrayList<>(ClientMeteorState.GHOST_METEORS);
        GhostMeteor soonest = ClientMeteorState.nearestTimeMeteor;
        CrashLocation crash = ClientMeteorState.lastCrashLocation;
        Inventory inventory = PLAYER.m_150109_();
        ItemStack held = inventory.f_35974_.get(inventory.f_35977_);
        double x = PLAYER.m_20185_(), y = PLAYER.m_20186_(), z = PLAYER.m_20189_();
        // Ticks forward to the next multiple of 20 in game time. At 47 it runs 13 ticks to reach
        // 60, and at 60 it runs none.
        tick((int) (20 - LEVEL.m_46467_() % 20) % 20);
        try {
            // Places the player so the ghost distances below are fixed.
            PLAYER.m_6034_(-2999.5, y, -2999.5);
            ClientMeteorState.GHOST_METEORS.clear();
            ClientMeteorState.nearestTimeMeteor = null;
            ClientMeteorState.lastCrashLocation = null;
            assertEquals(List.of("No meteor is coming nearby", "No meteor is coming", "No meteor has crashed yet"), shown());
            ClientMeteorState.GHOST_METEORS.add(new GhostMeteor(-2900, -3000, 1, 100, "meteorite", EnumMeteor.METEORITE));
            ClientMeteorState.GHOST_METEORS.add(new GhostMeteor(-3000, -3040, 1, 100, "meteorite", EnumMeteor.METEORITE));
            ClientMeteorState.nearestTimeMeteor = new GhostMeteor(0, 0, 1, 100, "frezarite", EnumMeteor.FREZARITE);
            ClientMeteorState.lastCrashLocation = new CrashLocation(10, 64, -20, false, 0L);
            // From the player at (-2999.5, -2999.5), the second ghost is about 40.5 blocks toward
            // negative z and the first about 99.5 blocks east. The second is therefore named, as
            // 40 blocks north. The soonest ghost, given 100, is reported as 5 seconds.
            assertEquals(List.of("Nearest meteor: 40 blocks north", "Frezarite falls in 5 seconds", "Last crash: 10, 64, -20"), shown());
            ClientMeteorState.lastCrashLocation = new CrashLocation(10, 64, -20, true, 0L);
            // With the orbit flag set, the crash line names only x and z.
            assertEquals("A meteor is falling above 10, -20", shown().get(2));
            inventory.f_35974_.set(inventory.f_35977_, ItemStack.f_41583_);
            // The crash detector goes into the next hotbar slot, wrapping from 8 to 0, while the
            // selected slot is left empty.
            inventory.f_35974_.set((inventory.f_35977_ + 1) % 9, new ItemStack(MeteorItems.CRASH_DETECTOR.get()));
            int told = PLAYER.messages.size();
            inventory.m_36068_();
            // A detector that is not held must send no message.
            assertEquals(told, PLAYER.messages.size());
            inventory.f_35974_.set((inventory.f_35977_ + 1) % 9, ItemStack.f_41583_);
        } finally {
            ClientMeteorState.GHOST_METEORS.clear();
            ClientMeteorState.GHOST_METEORS.addAll(ghosts);
            ClientMeteorState.nearestTimeMeteor = soonest;
            ClientMeteorState.lastCrashLocation = crash;
            inventory.f_35974_.set(inventory.f_35977_, held);
            PLAYER.m_6034_(x, y, z);
        }
    }

    private static List<String> shown() {
        List<String> lines = new ArrayList<>();
        for (var detector : List.of(MeteorItems.PROXIMITY_DETECTOR, MeteorItems.TIME_DETECTOR, MeteorItems.CRASH_DETECTOR)) {
            PLAYER.m_150109_().f_35974_.set(PLAYER.m_150109_().f_35977_, new ItemStack(detector.get()));
            int told = PLAYER.messages.size();
            PLAYER.m_150109_().m_36068_();
            // Each detector must send exactly one new message, which is read at the old list size.
            assertEquals(told + 1, PLAYER.messages.size());
            lines.add(PLAYER.messages.get(told).getString());
        }
        return lines;
    }
}
