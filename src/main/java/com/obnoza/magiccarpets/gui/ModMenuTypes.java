/*
 * Registers the workbench menu type under the mod id through a deferred register. The factory uses
 * CarpetWorkbenchMenu's buffer constructor, and register must receive an event bus before
 * CARPET_WORKBENCH can be resolved.
 */
package com.obnoza.magiccarpets.gui;

import com.obnoza.magiccarpets.MagicCarpets;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, MagicCarpets.MOD_ID);

    public static final RegistryObject<MenuType<CarpetWorkbenchMenu>> CARPET_WORKBENCH =
            MENUS.register("carpet_workbench", () -> IForgeMenuType.create(CarpetWorkbenchMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
