/*
 * Points GeckoLib at the carpet's geometry, texture and animation files under the magiccarpets
 * namespace. Each getter ignores the entity it is given, so every carpet shares the same three
 * resources.
 */
package com.obnoza.magiccarpets.client;

import com.obnoza.magiccarpets.entity.FlyingCarpetEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CarpetModel extends GeoModel<FlyingCarpetEntity> {
    @Override
    public ResourceLocation getModelResource(FlyingCarpetEntity animatable) {
        return new ResourceLocation("magiccarpets", "geo/flying_carpet.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FlyingCarpetEntity animatable) {
        return new ResourceLocation("magiccarpets", "textures/entity/flying_carpet.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FlyingCarpetEntity animatable) {
        return new ResourceLocation("magiccarpets", "animations/flying_carpet.animation.json");
    }
}
