/*
 * Carries one ghost meteor from server to client, with a flag that says whether to add it to the
 * client's ghost list or remove it.
 */
package net.zenmerex.meteors.network.packet;

import java.util.function.Supplier;

import net.zenmerex.meteors.client.ClientMeteorState;
import net.zenmerex.meteors.data.GhostMeteor;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record GhostMeteorS2CPacket(boolean add, GhostMeteor ghostMeteor) {

    public static void encode(GhostMeteorS2CPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.add);
        buffer.m_130079_(packet.ghostMeteor.toTag());
    }

    public static GhostMeteorS2CPacket decode(FriendlyByteBuf buffer) {
        return new GhostMeteorS2CPacket(buffer.readBoolean(), GhostMeteor.fromTag(buffer.m_130260_()));
    }

    public static void handle(GhostMeteorS2CPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            // enqueueWork makes the list change on the client's main thread, not on the network
            // thread.
            context.enqueueWork(() -> {
                if (packet.add) {
                    ClientMeteorState.GHOST_METEORS.add(packet.ghostMeteor);
                } else {
                    // Removal compares only x and z, so every entry in that column is removed,
                    // whatever its other fields hold.
                    ClientMeteorState.GHOST_METEORS.removeIf(existing ->
                            existing.x() == packet.ghostMeteor.x() && existing.z() == packet.ghostMeteor.z());
                }
            });
        }
        // The packet is marked handled even when it arrives on the server, where it changes
        // nothing.
        context.setPacketHandled(true);
    }
}
