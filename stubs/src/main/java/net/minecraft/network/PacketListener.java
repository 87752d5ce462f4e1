// Stand-in for Minecraft's net.minecraft.network.PacketListener: the side handling packets.
package net.minecraft.network;

public interface PacketListener {
}
