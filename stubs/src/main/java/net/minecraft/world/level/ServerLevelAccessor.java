// Stand-in for Minecraft's net.minecraft.world.level.ServerLevelAccessor: a level accessor that can give its ServerLevel
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();
}
