/*
 * Sends one optional ghost meteor to the client, which stores it in
 * ClientMeteorState.nearestTimeMeteor; a null value clears that field.
 */
package net.zenmerex.meteors.network.packet;

import java.util.function.Supplier;

import net.zenmerex.meteors.client.ClientMeteorState;
import net.zenmerex.meteors.data.GhostMeteor;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record SoonestMeteorS2CPacket(GhostMeteor ghostMeteor) {

    public static void encode(SoonestMeteorS2CPacket packet, FriendlyByteBuf buffer) {
        // This presence flag comes before the tag, and when it is false no tag bytes follow, so
        // decode has to read it first.
        buffer.writeBoolean(packet.ghostMeteor != null);
        if (packet.ghostMeteor != null) {
            buffer.m_130079_(packet.ghostMeteor.toTag());
        }
    }

    public static SoonestMeteorS2CPacket decode(FriendlyByteBuf buffer) {
        return new SoonestMeteorS2CPacket(buffer.readBoolean() ? GhostMeteor.fromTag(buffer.m_130260_()) : null);
    }

    public static void handle(SoonestMeteorS2CPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Only the client acts on it; a copy that reaches the server is still marked handled below
        // but changes nothing.
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> ClientMeteorState.nearestTimeMeteor = packet.ghostMeteor);
        }
        context.setPacketHandled(true);
    }
}
