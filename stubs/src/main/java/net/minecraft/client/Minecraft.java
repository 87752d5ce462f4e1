// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client half of the one-process game (local player, level, font, screen, renderers)
package net.minecraft.client;

import java.util.List;

import mezz.jei.library.JeiRuntime;
import net.minecraft.client.gui.Font;
import net.minecraft.core.BlockPos;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Minecraft {
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    /** The local player: the very ServerPlayer object living in the server level. */
    public Player f_91074_;
    public Level f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    /** JEI, loaded the first time the client side joins a world. */
    public JeiRuntime jei;
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ItemRenderer itemRenderer =
            new ItemRenderer(new BlockEntityWithoutLevelRenderer(blockEntityRenderDispatcher, entityModels));

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Called by the start (net.minecraft.server.Main) once the world and its player exist; null detaches. */
    public void attach(Player player, Level level) {
        f_91074_ = player;
        f_91073_ = level;
        if (player == null) m_91152_(null);
        else if (jei == null) {
            jei = JeiRuntime.load();
            jei.categories.keySet().forEach(type -> System.out.println("JEI category " + type.getUid() + ": "
                    + jei.getRecipes(type).size() + " recipes, catalysts " + jei.catalysts.getOrDefault(type, List.of())));
        }
    }

    /** A client tick: the display ticks (Block.animateTick) of the blocks within 8 of the local player, as the client level does. */
    public void tick() {
        if (f_91074_ == null) return;
        BlockPos at = f_91074_.m_20183_();
        for (int x = -8; x <= 8; x++)
            for (int y = -8; y <= 8; y++)
                for (int z = -8; z <= 8; z++) {
                    BlockPos pos = at.m_7918_(x, y, z);
                    BlockState state = f_91073_.m_8055_(pos);
                    state.m_60734_().m_214162_(state, f_91073_, pos, f_91073_.f_46441_);
                }
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }
}
