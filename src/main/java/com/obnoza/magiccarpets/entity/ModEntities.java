/*
 * Registers the carpet's EntityType through a Forge DeferredRegister keyed by the mod id; register
 * must be given the event bus so the deferred entry is created when registration runs.
 */
package com.obnoza.magiccarpets.entity;

import com.obnoza.magiccarpets.MagicCarpets;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MagicCarpets.MOD_ID);

    /**
     * The builder supplier runs only at registration, and FlyingCarpetEntity::new matches that
     * class's (EntityType, Level) constructor.
     */
    public static final RegistryObject<EntityType<FlyingCarpetEntity>> FLYING_CARPET =
            ENTITIES.register("flying_carpet", () ->
                    EntityType.Builder.m_20704_(FlyingCarpetEntity::new, MobCategory.MISC)
                            .m_20699_(3.0f, 2.5f)
                            .m_20702_(10)
                            .m_20717_(3)
                            .m_20712_("magiccarpets:flying_carpet")
            );

    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
