// Stand-in for the host (GeckoLib): draws no pixels; checks the model's files, runs the controllers, and keeps the pose it drew with.
package software.bernie.geckolib.renderer;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.json.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix4f;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    private final GeoModel<T> model;
    private Matrix4f lastPose;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    /** The pose the model was last drawn with. */
    public Matrix4f getLastPose() { return lastPose; }

    /**
     * Unlike GeckoLib's renderer, this draws nothing: the yaw, partial tick, buffers and packed
     * light go unused, and a missing resource or animation name throws instead of rendering.
     */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        ResourceLocation animationFile = model.getAnimationResource(entity);
        for (ResourceLocation file : List.of(model.getModelResource(entity), model.getTextureResource(entity), animationFile)) {
            if (file.asset() == null) throw new IllegalStateException("Missing GeckoLib resource " + file);
        }
        Config animations;
        try (Reader reader = new InputStreamReader(animationFile.asset().openStream())) {
            animations = new JsonParser().parse(reader).get("animations");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManager().getControllers()) {
            if (controller.process() != PlayState.CONTINUE) continue;
            for (String name : controller.getCurrentAnimation().getStageNames()) {
                if (animations == null || !animations.contains(List.of(name))) {
                    throw new IllegalStateException("Animation " + name + " not found in " + animationFile);
                }
            }
        }
        lastPose = new Matrix4f(poseStack.last());
    }
}
