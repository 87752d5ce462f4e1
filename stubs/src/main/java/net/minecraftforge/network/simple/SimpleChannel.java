// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel: encodes each message to bytes, decodes it and hands it to its handler in this process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (messages.values().stream().anyMatch(m -> m.index == index)) throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
        messages.put(messageType, new Message<>(index, encoder, decoder, messageConsumer));
    }

    /** Client to server: the sender is the client's player (the local ServerPlayer in this one-process game). */
    public <MSG> void sendToServer(MSG message) {
        Object player = Minecraft.m_91087_().f_91074_;
        deliver(message, NetworkDirection.PLAY_TO_SERVER, player instanceof ServerPlayer sp ? sp : null);
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        for (ServerPlayer ignored : target.getPlayers()) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        try {
            buf.writeByte(m.index);
            m.encoder.accept(message, buf);
            if (buf.readUnsignedByte() != m.index) throw new IllegalStateException("Bad message index");
            M decoded = m.decoder.apply(buf);
            NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
            // The handler runs at once on the calling thread with the decoded copy, whereas in
            // Forge it is called on the network thread after the bytes arrive over the connection.
            m.handler.accept(decoded, () -> context);
        } finally {
            buf.release();
        }
    }
}
