/*
 * Sends a list of meteor definitions from server to client, where the whole list is passed to
 * MeteorDefinitionRegistry in one call. Encoding writes an int count and then one network tag per
 * definition, and decoding reads them back in that same order.
 */
package net.zenmerex.meteors.network.packet;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.zenmerex.meteors.meteor.MeteorDefinition;
import net.zenmerex.meteors.meteor.MeteorDefinitionRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record MeteorDefinitionsS2CPacket(List<MeteorDefinition> definitions) {

    public static void encode(MeteorDefinitionsS2CPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.definitions.size());
        for (MeteorDefinition definition : packet.definitions) {
            buffer.m_130079_(definition.toNetworkTag());
        }
    }

    public static MeteorDefinitionsS2CPacket decode(FriendlyByteBuf buffer) {
        // A negative count is clamped to zero. For example, -3 gives an empty list and avoids a
        // negative ArrayList capacity, which would throw.
        int count = Math.max(0, buffer.readInt());
        List<MeteorDefinition> definitions = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            CompoundTag tag = buffer.m_130260_();
            // Null tags are skipped, so the decoded list can be shorter than the count that was
            // written.
            if (tag != null) {
                definitions.add(MeteorDefinition.fromNetworkTag(tag));
            }
        }
        return new MeteorDefinitionsS2CPacket(definitions);
    }

    public static void handle(MeteorDefinitionsS2CPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            // This runs on the client's main thread and only when the packet was received on the
            // client side.
            context.enqueueWork(() -> MeteorDefinitionRegistry.forClient().replaceClientDefinitions(packet.definitions));
        }
        context.setPacketHandled(true);
    }
}
