/*
 * Renders the carpet through GeckoLib, setting its orientation before handing off to the base
 * renderer. It rotates by the yaw, then by the entity's scaled pitch value, then by its roll,
 * shifts the model 1.5 along X, and draws with yaw 0.
 */
package com.obnoza.magiccarpets.client;

import com.obnoza.magiccarpets.entity.FlyingCarpetEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CarpetRenderer extends GeoEntityRenderer<FlyingCarpetEntity> {
    public CarpetRenderer(EntityRendererProvider.Context ctx) {
        // The renderer builds its own CarpetModel, which supplies all three resource paths.
        super(ctx, new CarpetModel());
    }

    @Override
    public void m_7392_(FlyingCarpetEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252392_.m_252977_(entityYaw + 180.0F));
        // The m_146909_() value is negated and scaled to 70%; for example, 20 becomes -14.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-entity.m_146909_() * 0.7F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.getCarpetRoll()));

        // Offset the model along its rotated X axis
        poseStack.m_85837_(1.5D, 0.0D, 0.0D);

        // entityYaw is already applied, so pass 0 to the base class rotation
        super.m_7392_(entity, 0.0F, partialTick, poseStack, bufferSource, packedLight);
        // This closes the save made at the start, so the rotations and offset do not carry over
        // into later renders on the same stack.
        poseStack.m_85849_();
    }
}
