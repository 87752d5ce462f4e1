/*
 * Sends the location of the latest crash to the client, or null when there is none, and stores it
 * in ClientMeteorState.lastCrashLocation.
 */
package net.zenmerex.meteors.network.packet;

import java.util.function.Supplier;

import net.zenmerex.meteors.client.ClientMeteorState;
import net.zenmerex.meteors.data.CrashLocation;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record LastCrashS2CPacket(CrashLocation crashLocation) {

    public static void encode(LastCrashS2CPacket packet, FriendlyByteBuf buffer) {
        // decode reads this flag first and reads a tag only when it is true, so a null location
        // comes back as null.
        buffer.writeBoolean(packet.crashLocation != null);
        if (packet.crashLocation != null) {
            buffer.m_130079_(packet.crashLocation.toTag());
        }
    }

    public static LastCrashS2CPacket decode(FriendlyByteBuf buffer) {
        return new LastCrashS2CPacket(buffer.readBoolean() ? CrashLocation.fromTag(buffer.m_130260_()) : null);
    }

    public static void handle(LastCrashS2CPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            // A null location clears the stored value on the client.
            context.enqueueWork(() -> ClientMeteorState.lastCrashLocation = packet.crashLocation);
        }
        context.setPacketHandled(true);
    }
}
