/*
 * Declares the mod's items on one deferred register under MagicCarpets.MOD_ID, each built by a
 * supplier rather than at class load. The register must be attached to an event bus through
 * register before the RegistryObject fields can be resolved.
 */
package com.obnoza.magiccarpets.item;

import com.obnoza.magiccarpets.MagicCarpets;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,
            MagicCarpets.MOD_ID);

    /**
     * FLYING_CARPET and MAGIC_NEEDLE use the custom CarpetItem and MagicNeedleItem classes, while
     * the other three are plain Item instances. They differ only by the value passed to m_41487_:
     * 64 for thread, 4 for tassels and 1 for the others.
     */
    public static final RegistryObject<Item> FLYING_CARPET = ITEMS.register("flying_carpet",
            () -> new CarpetItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> MAGIC_NEEDLE = ITEMS.register("magic_needle",
            () -> new MagicNeedleItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> MAGICAL_THREAD = ITEMS.register("magical_thread",
            () -> new Item(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> CARPET_BODY = ITEMS.register("carpet_body",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CARPET_TASSEL = ITEMS.register("carpet_tassel",
            () -> new Item(new Item.Properties().m_41487_(4)));

    /**
     * Attaches ITEMS to the given bus so that the bus's registry events add all five entries.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
