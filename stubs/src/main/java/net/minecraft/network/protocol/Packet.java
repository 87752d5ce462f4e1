// Stand-in for Minecraft's net.minecraft.network.protocol.Packet: a game packet (only handed over in-process here).
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
