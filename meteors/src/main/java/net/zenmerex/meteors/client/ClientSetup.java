/*
 * Hooks the mod's client-side visuals into Forge startup through static handlers on the mod event
 * bus, which Forge loads only on the client. One handler registers entity and block entity
 * renderers. Another registers the model layers stored under the LAYER keys of MeteorModel and
 * MeteorShieldModel. The third attaches screen factories to two menu types. Forge calls each
 * handler when its event fires, so nothing here is called directly and the order between handlers
 * is up to the event bus.
 */
package net.zenmerex.meteors.client;

import net.zenmerex.meteors.client.model.MeteorModel;
import net.zenmerex.meteors.client.model.MeteorShieldModel;
import net.zenmerex.meteors.client.renderer.AlienCreeperRenderer;
import net.zenmerex.meteors.client.renderer.CometKittyRenderer;
import net.zenmerex.meteors.client.renderer.MeteorLikeEntityRenderer;
import net.zenmerex.meteors.client.renderer.blockentity.MeteorShieldBlockEntityRenderer;
import net.zenmerex.meteors.client.renderer.blockentity.SlipperyBlockEntityRenderer;
import net.zenmerex.meteors.client.screen.FreezingMachineScreen;
import net.zenmerex.meteors.client.screen.MeteorShieldScreen;
import net.zenmerex.meteors.content.MeteorBlockEntities;
import net.zenmerex.meteors.content.MeteorEntities;
import net.zenmerex.meteors.content.MeteorMenus;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Registers all client-side renderers, models, screens, and block entity renderers.
 */
@Mod.EventBusSubscriber(modid = "meteors", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class ClientSetup
{
    /**
     * The private constructor keeps the class from being instantiated, since Forge only needs its
     * static handlers.
     */
    private ClientSetup()
    {
    }

    /**
     * Each registry object's get() runs here, so the entity and block entity types must already be
     * registered when this event fires.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event)
    {
        event.registerEntityRenderer(MeteorEntities.METEOR.get(), MeteorLikeEntityRenderer::new);
        // METEOR and COMET share one renderer class, but the constructor reference acts as a
        // factory, so each type gets its own renderer instance.
        event.registerEntityRenderer(MeteorEntities.COMET.get(), MeteorLikeEntityRenderer::new);
        event.registerEntityRenderer(MeteorEntities.COMET_KITTY.get(), CometKittyRenderer::new);
        event.registerEntityRenderer(MeteorEntities.ALIEN_CREEPER.get(),
                                     AlienCreeperRenderer::new);
        // SUMMONER reuses the vanilla ThrownItemRenderer instead of a mod-specific renderer.
        event.registerEntityRenderer(MeteorEntities.SUMMONER.get(), ThrownItemRenderer::new);

        event.registerBlockEntityRenderer(MeteorBlockEntities.METEOR_SHIELD.get(),
                                          MeteorShieldBlockEntityRenderer::new);
        event.registerBlockEntityRenderer(MeteorBlockEntities.SLIPPERY.get(),
                                          SlipperyBlockEntityRenderer::new);
    }

    /**
     * Each LAYER key is paired with a reference to its model's static createBodyLayer builder, so
     * the mesh is built when Forge invokes the builder rather than here.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event)
    {
        event.registerLayerDefinition(MeteorModel.LAYER, MeteorModel::createBodyLayer);
        event.registerLayerDefinition(MeteorShieldModel.LAYER, MeteorShieldModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerScreens(FMLClientSetupEvent event)
    {
        // enqueueWork defers these calls to the main thread, because Forge dispatches the client
        // setup event to mods in parallel.
        event.enqueueWork(() -> {
            // Each call pairs a menu type with a lambda that builds the matching screen from the
            // menu, player inventory and title it is handed.
            MenuScreens.m_96206_(MeteorMenus.METEOR_SHIELD.get(),
                                 (menu, inventory, title) -> new MeteorShieldScreen(menu, inventory,
                                         title));
            MenuScreens.m_96206_(MeteorMenus.FREEZING_MACHINE.get(),
                                 (menu, inventory, title) -> new FreezingMachineScreen(menu,
                                         inventory, title));
        });
    }
}
