/*
 * Tests the carpet renderer and the rider tilt that hangs on the player render events. Each test
 * builds its own level, carpet and rider, and bankedFlight gives the carpet a non-zero roll and
 * pitch. The renderer test rebuilds the expected pose from yaw, pitch and roll. The tilt test
 * posts Pre and Post events and checks that the pose stack is pushed and popped in pairs.
 */
package com.obnoza.magiccarpets.client;

import static org.junit.jupiter.api.Assertions.*;

import com.obnoza.magiccarpets.entity.FlyingCarpetEntity;
import com.obnoza.magiccarpets.entity.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RenderTest {
    private final Level level = new Level(false);
    private final FlyingCarpetEntity carpet = ModEntities.FLYING_CARPET.get().create(level);
    private final ServerPlayer rider = new ServerPlayer(level);

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    /** Flies with strafe for ten ticks (roll 2 per tick, so roll 20) and the look pitch 30. */
    private void bankedFlight() {
        level.m_7967_(carpet);
        carpet.m_6096_(rider, InteractionHand.MAIN_HAND);
        rider.f_20900_ = 1.0f;
        rider.f_20902_ = 1.0f;
        rider.m_146926_(30.0f);
        for (int i = 0; i < 10; i++) level.tick();
    }

    @Test
    void carpetRendererPlaysIdleAndTurnsThePoseByYawPitchAndRoll() {
        bankedFlight();
        CarpetRenderer renderer = (CarpetRenderer) EntityRenderersEvent.RegisterRenderers.RENDERERS.get(ModEntities.FLYING_CARPET.get());
        PoseStack pose = new PoseStack();
        // Rendering twice on one stack checks that each call pops what it pushes: the depth is
        // still 1 afterwards, and getLastPose holds the pose of the second call.
        renderer.m_7392_(carpet, carpet.m_146908_(), 0.0f, pose, null, 0);
        renderer.m_7392_(carpet, carpet.m_146908_(), 0.0f, pose, null, 0);

        // The order is yaw plus 180, then pitch scaled by -0.7, then the roll of 20 (ten ticks at
        // 2 per tick), then a shift of 1.5 along x. Rotations don't commute, so this order
        // matters.
        Matrix4f expected = new Matrix4f()
                .rotate(Axis.f_252392_.m_252977_(carpet.m_146908_() + 180.0f))
                .rotate(Axis.f_252529_.m_252977_(-carpet.m_146909_() * 0.7f))
                .rotate(Axis.f_252403_.m_252977_(20.0f))
                .translate(1.5f, 0, 0);
        assertTrue(expected.equals(renderer.getLastPose(), 1e-5f), renderer.getLastPose().toString());
        assertNotEquals(0.0f, carpet.m_146909_());
        assertEquals(1, pose.depth());
        var controllers = carpet.getAnimatableInstanceCache().getManager().getControllers();
        assertEquals(1, controllers.size());
        assertEquals(List.of("idle"), controllers.get(0).getCurrentAnimation().getStageNames());
    }

    @Test
    void riderOfACarpetTiltsByHalfItsRollBetweenPreAndPost() {
        bankedFlight();
        assertEquals(20.0f, carpet.getCarpetRoll());
        PoseStack pose = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(rider, pose));
        assertEquals(2, pose.depth());
        // The rider leans by half the carpet's roll, so a roll of 20 becomes 10.
        assertTrue(new Matrix4f().rotate(Axis.f_252403_.m_252977_(10.0f)).equals(pose.last(), 1e-6f));
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(rider, pose));
        assertEquals(1, pose.depth());

        // A player who rides nothing gets no rotation from Pre, and after Post the stack is back
        // at depth 1.
        ServerPlayer walker = new ServerPlayer(level);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(walker, pose));
        assertEquals(new Matrix4f(), pose.last());
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(walker, pose));
        assertEquals(1, pose.depth());
    }
}
