// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor: a level as Forge's level events hand it out
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public interface LevelAccessor extends LevelReader {
    MinecraftServer m_7654_();

    boolean m_5776_();
}
