/*
 * Deferred register for the mod's two menu types, shield and freezing machine, under the meteors
 * namespace. IForgeMenuType.create builds menu types whose constructors also get the extra data
 * buffer written when the server opens the screen; the entries resolve only after MENUS is
 * registered to an event bus.
 */
package net.zenmerex.meteors.content;

import net.zenmerex.meteors.menu.FreezingMachineMenu;
import net.zenmerex.meteors.menu.MeteorShieldMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class MeteorMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "meteors");

    public static final RegistryObject<MenuType<MeteorShieldMenu>> METEOR_SHIELD =
            MENUS.register("meteor_shield", () -> IForgeMenuType.create(MeteorShieldMenu::new));
    public static final RegistryObject<MenuType<FreezingMachineMenu>> FREEZING_MACHINE =
            MENUS.register("freezing_machine", () -> IForgeMenuType.create(FreezingMachineMenu::new));

    private MeteorMenus() {
    }
}
