package net.zenmerex.meteors;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.fml.ModLoader;

/** Boots the mod once in the host stand-in, as net.minecraft.server.Main does: one world, one local player. */
public final class TestGame {
    public static final Path GAME_DIR;
    public static final MinecraftServer SERVER;
    public static final ServerLevel LEVEL;
    public static final ServerPlayer PLAYER;

    static {
        try {
            // A fresh temporary directory on each run keeps one run's world files from being read
            // by the next.
            GAME_DIR = Files.createTempDirectory("meteors-test");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Set before the mods load, so anything they read from this property points at the
        // temporary directory.
        System.setProperty("meteors.gameDir", GAME_DIR.toString());
        ModLoader.get().loadMods();
        SERVER = new MinecraftServer(GAME_DIR);
        LEVEL = SERVER.m_129783_();
        PLAYER = new ServerPlayer(SERVER, LEVEL, "Player");
        // The player starts centred on block column 0,0, at the height the MOTION_BLOCKING
        // heightmap gives there.
        PLAYER.m_7678_(0.5, LEVEL.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5, 0.0F, 0.0F);
        Minecraft.m_91087_().attach(PLAYER, LEVEL);
        SERVER.addPlayer(PLAYER);
    }

    private TestGame() {
    }

    /** Stands the player three blocks east of pos (its chunks load on the next tick). */
    public static void near(BlockPos pos) {
        // Only x is offset by three; y is taken unchanged from pos.
        PLAYER.m_7678_(pos.m_123341_() + 3.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
    }

    /** Right-clicks the block at pos with the main hand, as the player. */
    public static void use(BlockPos pos) {
        BlockState state = LEVEL.m_8055_(pos);
        // The hit result is built at the block's centre, on face UP.
        state.m_60734_().m_6227_(state, LEVEL, pos, PLAYER, InteractionHand.MAIN_HAND, BlockHitResult.m_82426_(Vec3.m_82512_(pos), Direction.UP, pos));
    }

    public static void tick(int ticks) {
        // One server tick per iteration, run in order on the calling thread.
        for (int i = 0; i < ticks; i++) SERVER.tickServer(() -> true);
    }
}
