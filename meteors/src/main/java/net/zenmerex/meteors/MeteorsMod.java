/*
 * Bootstraps the mod when Forge constructs it: registries and the network channel are set up
 * first, then a common config is registered and the config, entity attribute and spawn placement
 * handlers are attached to the mod event bus. Command registration goes on the global Forge bus,
 * and id() builds resource locations in the mod's namespace.
 */
package net.zenmerex.meteors;

import com.mojang.logging.LogUtils;

import net.zenmerex.meteors.command.MeteorCommands;
import net.zenmerex.meteors.config.MeteorsConfig;
import net.zenmerex.meteors.content.MeteorEntities;
import net.zenmerex.meteors.network.MeteorsNetwork;
import net.zenmerex.meteors.registry.MeteorRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(MeteorsMod.MOD_ID)
public final class MeteorsMod {
    public static final String MOD_ID = "meteors";
    public static final String MOD_NAME = "Falling Meteors";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MeteorsMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Handing over the mod bus here lets registry listeners attach before loading events fire.
        MeteorRegistries.register(modBus);
        MeteorsNetwork.register();

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MeteorsConfig.SPEC);
        modBus.addListener(MeteorsConfig::onLoad);
        modBus.addListener(MeteorsConfig::onReload);
        modBus.addListener(MeteorEntities::registerAttributes);
        modBus.addListener(MeteorEntities::registerSpawnPlacements);

        // Command registration is fired on the Forge bus, not the mod bus.
        MinecraftForge.EVENT_BUS.addListener(this::registerCommands);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void registerCommands(RegisterCommandsEvent event) {
        MeteorCommands.register(event.getDispatcher());
    }

    /**
     * For example, id("meteor") yields meteors:meteor.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
