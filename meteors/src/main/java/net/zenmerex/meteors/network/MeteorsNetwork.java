/*
 * Sets up the one network channel that carries the meteor packets, and binds each packet type to
 * its encode, decode and handle methods. The channel reports protocol "1" and accepts a peer only
 * when that peer reports the same string. register has to run before any of these packets goes
 * through CHANNEL.
 */
package net.zenmerex.meteors.network;

import net.zenmerex.meteors.network.packet.GhostMeteorS2CPacket;
import net.zenmerex.meteors.network.packet.LastCrashS2CPacket;
import net.zenmerex.meteors.network.packet.MeteorDefinitionsS2CPacket;
import net.zenmerex.meteors.network.packet.SoonestMeteorS2CPacket;
import net.zenmerex.meteors.network.packet.ToggleMachineModeC2SPacket;
import net.zenmerex.meteors.network.packet.ToggleShieldModeC2SPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class MeteorsNetwork {

    /**
     * Clients and servers whose strings differ refuse each other, because both acceptance checks
     * below compare against this value.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("meteors", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Each registerMessage call takes the current value and then increments it, so the first call
     * to register gives the six packets ids 0 through 5, in the order listed.
     */
    private static int nextId = 0;

    private MeteorsNetwork() {
    }

    public static void register() {
        // Both sides get their ids from this order, so moving or inserting a packet shifts every
        // later id and has to match on client and server.
        CHANNEL.registerMessage(nextId++, GhostMeteorS2CPacket.class,
                GhostMeteorS2CPacket::encode,
                GhostMeteorS2CPacket::decode,
                GhostMeteorS2CPacket::handle);
        CHANNEL.registerMessage(nextId++, MeteorDefinitionsS2CPacket.class,
                MeteorDefinitionsS2CPacket::encode,
                MeteorDefinitionsS2CPacket::decode,
                MeteorDefinitionsS2CPacket::handle);
        CHANNEL.registerMessage(nextId++, LastCrashS2CPacket.class,
                LastCrashS2CPacket::encode,
                LastCrashS2CPacket::decode,
                LastCrashS2CPacket::handle);
        CHANNEL.registerMessage(nextId++, SoonestMeteorS2CPacket.class,
                SoonestMeteorS2CPacket::encode,
                SoonestMeteorS2CPacket::decode,
                SoonestMeteorS2CPacket::handle);
        CHANNEL.registerMessage(nextId++, ToggleShieldModeC2SPacket.class,
                ToggleShieldModeC2SPacket::encode,
                ToggleShieldModeC2SPacket::decode,
                ToggleShieldModeC2SPacket::handle);
        CHANNEL.registerMessage(nextId++, ToggleMachineModeC2SPacket.class,
                ToggleMachineModeC2SPacket::encode,
                ToggleMachineModeC2SPacket::decode,
                ToggleMachineModeC2SPacket::handle);
    }
}
