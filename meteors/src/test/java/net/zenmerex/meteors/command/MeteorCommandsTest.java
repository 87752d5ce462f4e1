/*
 * Runs "/meteors kittyattack" through the server dispatcher from the player's position, twice.
 * With permission level 2 it must spawn kitty meteors above the player and send no feedback. With
 * level 1 it must be refused with a message. run builds the command source for each attempt, and
 * told collects every message that source receives.
 */
package net.zenmerex.meteors.command;

import static net.zenmerex.meteors.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.zenmerex.meteors.content.EnumMeteor;
import net.zenmerex.meteors.entity.MeteorEntity;
import org.junit.jupiter.api.Test;

class MeteorCommandsTest {
    /**
     * Messages sent to the feedback source in run; a fresh list for each test instance.
     */
    private final List<Component> told = new ArrayList<>();

    @Test
    void kittyAttackFillsTheSkyAndNeedsPermissionTwo() {
        List<Entity> before = List.copyOf(LEVEL.entityList());
        assertEquals(1, run(2));
        // Every entity that appeared is cast to MeteorEntity, so any other new entity fails the
        // test. They are then removed right away.
        List<MeteorEntity> kitties = LEVEL.entityList().stream().filter(e -> !before.contains(e)).map(MeteorEntity.class::cast).toList();
        kitties.forEach(Entity::m_146870_);
        // The upper bound scales as 115 per player in the level. The count is the failure message.
        assertTrue(kitties.size() > 50 && kitties.size() < 115 * LEVEL.m_6907_().size(), "" + kitties.size());
        for (MeteorEntity kitty : kitties) {
            assertEquals(EnumMeteor.KITTY, kitty.getMeteorType());
            assertTrue(kitty.m_20186_() > PLAYER.m_20186_() + 20);
            // Each kitty must be more than 20 blocks above the player and less than 65 blocks from
            // it on both x and z.
            assertTrue(Math.abs(kitty.m_20185_() - PLAYER.m_20185_()) < 65 && Math.abs(kitty.m_20189_() - PLAYER.m_20189_()) < 65);
        }
        assertTrue(told.isEmpty());
        assertEquals(0, run(1));
        assertFalse(told.isEmpty());
        // The final size check adds the kitties back in, so it catches only entities the refused
        // run might have added.
        assertEquals(before.size() + kitties.size(), LEVEL.entityList().size());
    }

    private int run(int permission) {
        CommandSource feedback = new CommandSource() {
            // Stores each message; the other three overrides return fixed flags.
            public void m_213846_(Component message) { told.add(message); }
            public boolean m_6999_() { return true; }
            public boolean m_7028_() { return true; }
            public boolean m_6102_() { return false; }
        };
        // Returns the command's result, which the assertions expect to be 1 for the allowed run
        // and 0 for the refused one.
        return SERVER.m_129892_().m_230957_(new CommandSourceStack(feedback, PLAYER.m_20182_(), Vec2.f_82462_, LEVEL, permission,
                "Player", Component.m_237113_("Player"), SERVER, PLAYER), "/meteors kittyattack");
    }
}
