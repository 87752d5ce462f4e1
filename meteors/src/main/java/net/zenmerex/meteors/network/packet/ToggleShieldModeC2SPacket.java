/*
 * Client-to-server message that carries a block position and asks the server to toggle a meteor
 * shield's comet blocking. encode and decode write and read just that position. handle applies the
 * toggle inside work queued on the server's main thread.
 */
package net.zenmerex.meteors.network.packet;

import java.util.function.Supplier;

import net.zenmerex.meteors.menu.MeteorShieldMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ToggleShieldModeC2SPacket(BlockPos pos) {
    public static void encode(ToggleShieldModeC2SPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.pos);
    }

    public static ToggleShieldModeC2SPacket decode(FriendlyByteBuf buffer) {
        return new ToggleShieldModeC2SPacket(buffer.m_130135_());
    }

    public static void handle(ToggleShieldModeC2SPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            // Toggles only when the sender's open menu is a shield menu at the same position and
            // still valid for them. A packet naming any other position does nothing.
            if (player.f_36096_ instanceof MeteorShieldMenu menu
                    && menu.getBlockPos().equals(packet.pos)
                    && menu.m_6875_(player)) {
                menu.getShield().toggleCometBlocking();
            }
        });
        // The packet is marked handled at once, while the toggle runs later in the queued task.
        context.setPacketHandled(true);
    }
}
