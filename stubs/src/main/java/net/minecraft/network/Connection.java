// Stand-in for Minecraft's net.minecraft.network.Connection: the (here absent) network connection handed to packet hooks.
package net.minecraft.network;

public class Connection {
}
