/*
 * Tests the flying carpet entity: placing it from an item, the barriers it keeps under its
 * footprint while idle, mounting and dismounting, flight under the rider's inputs, upgrade
 * effects, storage menus, picking it up, saving and loading, and the item tooltip. Each test gets
 * its own server-side level. The carpet helper spawns a carpet at the block centre 0.5, 64.5, 0.5,
 * and mounted asserts that the right-click seats the player. Flight tests set input fields on the
 * rider and advance the level one tick at a time.
 */
package com.obnoza.magiccarpets.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.obnoza.magiccarpets.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CarpetTest {
    /**
     * A plain block that stands in the way, so tests can check that barriers never replace or
     * remove a real block.
     */
    private static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());
    private final Level level = new Level(false);

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    private FlyingCarpetEntity carpet() {
        FlyingCarpetEntity carpet = ModEntities.FLYING_CARPET.get().create(level);
        carpet.m_6034_(0.5, 64.5, 0.5);
        level.m_7967_(carpet);
        return carpet;
    }

    private <P extends Player> P mounted(P player, FlyingCarpetEntity carpet) {
        assertEquals(InteractionResult.CONSUME, carpet.m_6096_(player, InteractionHand.MAIN_HAND));
        return player;
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) level.tick();
    }

    /**
     * Counts the barrier blocks in a box whose bounds are inclusive on every axis.
     */
    private int barriers(int fromX, int toX, int fromY, int toY, int fromZ, int toZ) {
        int count = 0;
        for (int x = fromX; x <= toX; x++)
            for (int y = fromY; y <= toY; y++)
                for (int z = fromZ; z <= toZ; z++)
                    if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(Blocks.f_50375_)) count++;
        return count;
    }

    /**
     * Full three-dimensional speed, vertical motion included, because the tier cap applies to the
     * whole velocity.
     */
    private static double speed(Entity entity) {
        Vec3 v = entity.m_20184_();
        return Math.sqrt(v.x() * v.x() + v.y() * v.y() + v.z() * v.z());
    }

    /**
     * Builds the CarpetData compound that the item and the entity exchange: a Tier int plus an
     * Upgrades compound with one int for each upgrade.
     */
    private static CompoundTag carpetData(int tier, int storage, int aquaLung, int featherFall) {
        CompoundTag upgrades = new CompoundTag();
        upgrades.m_128405_("Storage", storage);
        upgrades.m_128405_("AquaLung", aquaLung);
        upgrades.m_128405_("FeatherFall", featherFall);
        CompoundTag data = new CompoundTag();
        data.m_128405_("Tier", tier);
        data.m_128365_("Upgrades", upgrades);
        return data;
    }

    @Test
    void placingACarpetSpawnsItCentredBesideTheFaceWithTheItemsData() {
        ItemStack stack = new ItemStack(ModItems.FLYING_CARPET.get());
        stack.m_41784_().m_128365_("CarpetData", carpetData(3, 1, 0, 2));
        // Clicking the top face of block 10, 63, -3 centres the carpet in the block above it, at
        // 10.5, 64.5, -2.5, and the item's data sets tier 3, storage 1 and feather fall 2.
        UseOnContext use = new UseOnContext(level, stack, new BlockHitResult(new BlockPos(10, 63, -3), Direction.UP));
        assertEquals(InteractionResult.CONSUME, stack.getItem().m_6225_(use));
        FlyingCarpetEntity carpet = (FlyingCarpetEntity) level.getEntities().get(0);
        assertEquals(List.of(10.5, 64.5, -2.5), List.of(carpet.m_20185_(), carpet.m_20186_(), carpet.m_20189_()));
        assertEquals(List.of(3, 1, 2), List.of(carpet.getTier(), carpet.getStorageLevel(), carpet.getFeatherFallLevel()));
        // On the server, placing the carpet uses up the stack.
        assertTrue(stack.m_41619_());

        // On a client level the use reports SUCCESS but spawns no entity and keeps the item.
        Level client = new Level(true);
        ItemStack other = new ItemStack(ModItems.FLYING_CARPET.get());
        UseOnContext clientUse = new UseOnContext(client, other, new BlockHitResult(new BlockPos(0, 63, 0), Direction.UP));
        assertEquals(InteractionResult.SUCCESS, other.getItem().m_6225_(clientUse));
        assertTrue(client.getEntities().isEmpty());
        assertFalse(other.m_41619_());
    }

    @Test
    void idleCarpetFillsAirUnderItsFootprintWithBarriersAndBobsWithoutDrifting() {
        level.m_7731_(new BlockPos(1, 64, 3), STONE.m_49966_(), 3);
        FlyingCarpetEntity carpet = carpet();
        level.tick();
        // The idle footprint is 3 blocks along x (-1 to 1) by 5 along z (-1 to 3), which makes 15
        // cells. The stone at 1, 64, 3 takes one of them, so 14 barriers shows the stone was left
        // in place.
        assertEquals(14, barriers(-1, 1, 64, 64, -1, 3));
        assertTrue(level.m_8055_(new BlockPos(1, 64, 3)).m_60713_(STONE));

        double y = carpet.m_20186_();
        // Over 1000 ticks the bob moves at most 0.003 per tick and stays within 0.13 of 64.5, so
        // the carpet neither jumps nor drifts.
        for (int i = 0; i < 1000; i++) {
            level.tick();
            assertTrue(Math.abs(carpet.m_20186_() - y) <= 0.003 + 1e-9);
            y = carpet.m_20186_();
        }
        assertEquals(64.5, y, 0.13);

        // The stone replaces one of the carpet's barriers before the carpet is removed. Cleanup
        // must clear all the barriers in a wide box but leave this block alone.
        level.m_7731_(new BlockPos(0, 64, 0), STONE.m_49966_(), 3);
        carpet.m_146870_();
        assertEquals(0, barriers(-5, 5, 60, 68, -5, 5));
        assertTrue(level.m_8055_(new BlockPos(0, 64, 0)).m_60713_(STONE));
    }

    @Test
    void footprintTurnsWithTheCarpetsYaw() {
        carpet().m_146922_(90.0f);
        level.tick();
        // Turned by 90 degrees, the 3 by 5 footprint lies along x instead: 5 blocks from -3 to 1
        // by 3 from -1 to 1, which makes 15 barriers.
        assertEquals(15, barriers(-3, 1, 64, 64, -1, 1));
    }

    @Test
    void mountingSeatsTheRiderAndTheFirstRiddenTickSweepsBarriers() {
        FlyingCarpetEntity carpet = carpet();
        level.tick();
        // This extra barrier lies outside the idle footprint. The empty box below, from y 63 to 65
        // within 4 blocks, shows that the first ridden tick sweeps it away as well.
        level.m_7731_(new BlockPos(4, 65, -4), Blocks.f_50375_.m_49966_(), 3);
        ServerPlayer player = mounted(new ServerPlayer(level), carpet);
        assertSame(carpet, player.m_20202_());
        player.m_146922_(100.0f);
        level.tick();
        assertEquals(0, barriers(-4, 4, 63, 65, -4, 4));
        // The seat is 0.15 below the carpet's y and 1.5 along z from its centre, and the rider's
        // yaw of 100 reads back as 85 after the tick.
        assertEquals(List.of(0.5, carpet.m_20186_() - 0.15, 2.0), List.of(player.m_20185_(), player.m_20186_(), player.m_20189_()));
        assertEquals(85.0f, player.m_146908_(), 1e-4);
    }

    @Test
    void featherFallGivesSlowFallingForItsLevelAndResistanceAtThree() {
        // At levels 1, 2 and 3 the first effect lasts 90, 140 and 200 ticks. The second effect is
        // given only at level 3, for 400 ticks.
        int[] durations = {90, 140, 200};
        for (int featherFall = 1; featherFall <= 3; featherFall++) {
            FlyingCarpetEntity carpet = carpet();
            carpet.setFeatherFallLevel(featherFall);
            ServerPlayer player = mounted(new ServerPlayer(level), carpet);
            assertEquals(durations[featherFall - 1], player.getEffect(MobEffects.f_19591_).duration());
            MobEffectInstance resistance = player.getEffect(MobEffects.f_19606_);
            // Comparing boxed values lets one assertion cover both cases: 400 at level 3, and null
            // at the other levels.
            assertEquals(featherFall == 3 ? 400 : null, resistance == null ? null : resistance.duration());
        }
    }

    @Test
    void forwardThrustFollowsYawAndPitchAndTheTierCapsSpeed() {
        FlyingCarpetEntity carpet = carpet();
        ServerPlayer player = mounted(new ServerPlayer(level), carpet);
        player.f_20902_ = 1.0f;
        level.tick();
        // The default acceleration of 0.03, after one tick of 0.98 drag, gives 0.0294 along z. Yaw
        // 0 gives no motion along x.
        assertEquals(0.03 * 0.98, carpet.m_20184_().z(), 1e-6);
        assertEquals(0.0, carpet.m_20184_().x(), 1e-9);
        // A positive look pitch (looking down) carries over to the carpet's pitch and turns the
        // thrust downward.
        player.m_146926_(40.0f);
        level.tick();
        assertTrue(carpet.m_146909_() > 0 && carpet.m_20184_().y() < 0);
        ticks(200);
        // The whole speed, not just the horizontal part, settles at the tier-1 cap of 1.0.
        assertEquals(1.0, speed(carpet), 1e-6);
        // The tier can change in mid-flight and the new cap applies without remounting.
        carpet.setTier(4);
        ticks(200);
        assertEquals(1.47, speed(carpet), 0.01);
    }

    @Test
    void backInputBrakesThenReverses() {
        FlyingCarpetEntity carpet = carpet();
        ServerPlayer player = mounted(new ServerPlayer(level), carpet);
        player.f_20902_ = 1.0f;
        ticks(20);
        double before = carpet.m_20184_().z();
        player.f_20902_ = -1.0f;
        level.tick();
        // Back input while the carpet moves forward first brakes: z is scaled by 0.97 and then by
        // the 0.98 drag. For example, 0.5 becomes 0.485 and then 0.4753.
        assertEquals(before * 0.97 * 0.98, carpet.m_20184_().z(), 1e-6);
        ticks(100);
        // Once the back input has been held long enough, braking turns into motion backwards.
        assertTrue(carpet.m_20184_().z() < 0);
    }

    @Test
    void strafeRollsUpToMaxRollAndTurnsAgainstIt() {
        FlyingCarpetEntity carpet = carpet();
        ServerPlayer player = mounted(new ServerPlayer(level), carpet);
        player.f_20900_ = 1.0f;
        ticks(40);
        // At 2 per tick the roll would reach 80 in 40 ticks, so 45 shows the max-roll cap. The yaw
        // turns past -20, against the positive roll. Without strafe, the roll returns to exactly 0
        // within 60 ticks.
        assertEquals(45.0f, carpet.getCarpetRoll());
        assertTrue(carpet.m_146908_() < -20.0f);
        player.f_20900_ = 0.0f;
        ticks(60);
        assertEquals(0.0f, carpet.getCarpetRoll());
    }

    @Test
    void jumpWithForwardClimbsAndJumpAloneOnlyTiltsUp() {
        FlyingCarpetEntity carpet = carpet();
        // A LocalPlayer is needed because this test sets jump through the client player's input
        // object.
        LocalPlayer player = mounted(new LocalPlayer(level), carpet);
        player.f_108618_.f_108572_ = true;
        ticks(20);
        // Jump alone pitches the carpet up past -5 but gives no forward motion and less than 0.005
        // of vertical motion. Adding forward input then makes it climb.
        assertTrue(carpet.m_146909_() < -5.0f);
        assertEquals(0.0, carpet.m_20184_().z(), 1e-9);
        assertTrue(Math.abs(carpet.m_20184_().y()) <= 0.005);
        player.f_20902_ = 1.0f;
        ticks(5);
        assertTrue(carpet.m_20184_().y() > 0.01);
    }

    @Test
    void aquaLungGivesItsEffectsEveryFortyTicks() {
        // Levels 1 and 3 are checked. Level n gives the first n of these three effects on the 40th
        // ridden tick, and the first effect is absent before that tick.
        MobEffect[] effects = {MobEffects.f_19608_, MobEffects.f_19593_, MobEffects.f_19592_};
        for (int aquaLung : new int[] {1, 3}) {
            FlyingCarpetEntity carpet = carpet();
            carpet.setAquaLungLevel(aquaLung);
            ServerPlayer player = mounted(new ServerPlayer(level), carpet);
            ticks(39);
            assertNull(player.getEffect(MobEffects.f_19608_));
            level.tick();
            for (int i = 0; i < 3; i++) assertEquals(i < aquaLung, player.getEffect(effects[i]) != null);
        }
    }

    @Test
    void dismountedRiderStandsOneBlockAboveTheCarpet() {
        FlyingCarpetEntity carpet = carpet();
        ServerPlayer player = mounted(new ServerPlayer(level), carpet);
        level.tick();
        player.stopRiding();
        // After dismounting, the rider stands at the carpet's x and z, one block above it.
        assertEquals(List.of(0.5, carpet.m_20186_() + 1.0, 0.5), List.of(player.m_20185_(), player.m_20186_(), player.m_20189_()));
    }

    @Test
    void sneakRightClickPicksTheCarpetUpWithItsData() {
        FlyingCarpetEntity carpet = carpet();
        // The colour and the stack in storage slot 5 are set apart from CarpetData, and they must
        // travel with the item too.
        carpet.readCarpetData(carpetData(2, 1, 3, 0));
        carpet.setCarpetColor(4);
        carpet.getStorageItems().set(5, new ItemStack(Items.f_42402_, 7));
        level.tick();
        ServerPlayer player = new ServerPlayer(level);
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.CONSUME, carpet.m_6096_(player, InteractionHand.MAIN_HAND));
        assertFalse(level.getEntities().contains(carpet));
        // Picking the carpet up removes the entity and clears the barriers it had placed.
        assertEquals(0, barriers(-2, 2, 64, 64, -2, 4));

        // The picked item goes to the picker's first inventory slot, and its CarpetData rebuilds a
        // carpet with the same tier, colour, upgrade levels and stored stack.
        ItemStack picked = player.inventory.m_8020_(0);
        assertTrue(picked.m_150930_(ModItems.FLYING_CARPET.get()));
        FlyingCarpetEntity placed = ModEntities.FLYING_CARPET.get().create(level);
        placed.readCarpetData(picked.m_41783_().m_128469_("CarpetData"));
        assertEquals(List.of(2, 4, 1, 3), List.of(placed.getTier(), placed.getCarpetColor(), placed.getStorageLevel(), placed.getAquaLungLevel()));
        assertEquals("7 minecraft:feather", placed.getStorageItems().get(5).toString());
    }

    @Test
    void pickUpDropsTheCarpetForAFullInventoryAndClosesTheRidersStorage() {
        FlyingCarpetEntity carpet = carpet();
        carpet.setStorageLevel(1);
        ServerPlayer rider = mounted(new ServerPlayer(level), carpet);
        carpet.m_6096_(rider, InteractionHand.MAIN_HAND);
        // The rider's storage menu now holds one item in its first slot. The picker's 36 slots are
        // then filled with full stacks, so the carpet has no room in the inventory.
        rider.containerMenu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_42716_));
        ServerPlayer picker = new ServerPlayer(level);
        for (int i = 0; i < 36; i++) picker.inventory.m_6836_(i, new ItemStack(Items.f_42454_, 64));
        picker.setShiftKeyDown(true);
        carpet.m_6096_(picker, InteractionHand.MAIN_HAND);
        ItemStack dropped = ((ItemEntity) level.getEntities().get(0)).getItem();
        assertTrue(dropped.m_150930_(ModItems.FLYING_CARPET.get()));
        // With no room, the carpet is dropped as an item entity. Its StorageItems list of compound
        // tags (tag type 10) carries the one stored stack.
        assertEquals(1, dropped.m_41783_().m_128469_("CarpetData").m_128437_("StorageItems", 10).size());
        // After the rider's next tick, the storage menu of the removed carpet is closed.
        rider.m_8119_();
        assertNull(rider.containerMenu);
    }

    @Test
    void savedCarpetLoadsBackAndOldOrOverflowingDataIsRead() {
        FlyingCarpetEntity carpet = carpet();
        carpet.readCarpetData(carpetData(3, 2, 1, 2));
        carpet.getStorageItems().set(26, new ItemStack(Items.f_42454_, 3));
        FlyingCarpetEntity loaded = ModEntities.FLYING_CARPET.get().create(level);
        // A full save and load gives the same CarpetData. This includes slot 26, the last of the
        // 27 slots at storage level 2.
        loaded.load(carpet.save());
        assertEquals(carpet.writeCarpetData(), loaded.writeCarpetData());
        assertEquals("3 minecraft:leather", loaded.getStorageItems().get(26).toString());

        // A top-level CarpetTier key is also read as the tier, and an empty tag puts the tier back
        // to 1.
        CompoundTag old = new CompoundTag();
        old.m_128405_("CarpetTier", 3);
        loaded.load(old);
        assertEquals(3, loaded.getTier());
        loaded.load(new CompoundTag());
        assertEquals(1, loaded.getTier());

        // Setting Storage to 1 cuts the storage to 9 slots. The stack that was in slot 26 is not
        // carried over, and every slot is left empty.
        CompoundTag shrunk = carpet.writeCarpetData();
        shrunk.m_128469_("Upgrades").m_128405_("Storage", 1);
        loaded.readCarpetData(shrunk);
        assertEquals(9, loaded.getStorageItems().size());
        assertTrue(loaded.getStorageItems().stream().allMatch(ItemStack::m_41619_));
    }

    @Test
    void ridersRightClickOpensStorageOfItsLevelAndItemsStayInTheCarpet() {
        // Storage levels 0 to 3 give 0, 9, 27 and 54 slots, and the chest menu holds these plus
        // the player's 36 slots.
        int[] slots = {0, 9, 27, 54};
        for (int storage = 0; storage <= 3; storage++) {
            FlyingCarpetEntity carpet = carpet();
            carpet.setStorageLevel(storage);
            ServerPlayer player = mounted(new ServerPlayer(level), carpet);
            carpet.m_6096_(player, InteractionHand.MAIN_HAND);
            // At storage level 0 the right-click opens no menu.
            if (storage == 0) {
                assertNull(player.containerMenu);
                continue;
            }
            ChestMenu menu = (ChestMenu) player.containerMenu;
            assertEquals(slots[storage], menu.f_38839_.size() - 36);
            // An item placed in the last storage slot writes straight through to the carpet's
            // list. writeCarpetData lists it as the first saved entry, so empty slots are not
            // written.
            menu.f_38839_.get(slots[storage] - 1).m_5852_(new ItemStack(Items.f_42716_));
            assertTrue(carpet.getStorageItems().get(slots[storage] - 1).m_150930_(Items.f_42716_));
            assertTrue(carpet.writeCarpetData().m_128437_("StorageItems", 10).m_128728_(0).getString("id").endsWith("heart_of_the_sea"));
        }
    }

    @Test
    void inventoryKeyOpensTheRiddenCarpetsStorageOnlyWithoutAScreen() {
        // The test swaps the shared client's player and screen, so the finally block resets both
        // for the other tests.
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = new LocalPlayer(level);
        minecraft.f_91074_ = player;
        try {
            // The pressed key opens nothing while no carpet is ridden, and nothing while a screen
            // is open. It opens a chest menu only when the player rides a carpet with storage and
            // no screen is showing.
            minecraft.f_91066_.f_92092_.press();
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
            assertNull(player.containerMenu);

            FlyingCarpetEntity carpet = carpet();
            carpet.setStorageLevel(1);
            mounted(player, carpet);
            minecraft.f_91080_ = new Screen(Component.m_237113_("open")) {};
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
            assertNull(player.containerMenu);

            minecraft.f_91080_ = null;
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
            assertInstanceOf(ChestMenu.class, player.containerMenu);
        } finally {
            minecraft.f_91074_ = null;
            minecraft.f_91080_ = null;
        }
    }

    @Test
    void tooltipNamesTierAndUpgradesInTheirColoursAndNothingForAPlainCarpet() {
        ItemStack stack = new ItemStack(ModItems.FLYING_CARPET.get());
        List<Component> lines = new ArrayList<>();
        // Neither a stack with no tag nor a tier-1 carpet with no upgrades adds any tooltip lines,
        // so the list is still empty after both calls.
        stack.getItem().m_7373_(stack, level, lines, null);
        stack.m_41784_().m_128365_("CarpetData", carpetData(1, 0, 0, 0));
        stack.getItem().m_7373_(stack, level, lines, null);
        assertEquals(List.of(), lines);

        stack.m_41784_().m_128365_("CarpetData", carpetData(3, 2, 1, 3));
        stack.getItem().m_7373_(stack, level, lines, null);
        // Each upgrade level is shown in Roman numerals. The tier line is gold and the storage,
        // aqua lung and feather fall lines are green, aqua and white.
        assertEquals(List.of("Tier 3", "Storage II", "Aqua Lung I", "Feather Fall III"), lines.stream().map(Component::getString).toList());
        assertEquals(List.of(ChatFormatting.GOLD, ChatFormatting.GREEN, ChatFormatting.AQUA, ChatFormatting.WHITE),
                lines.stream().map(line -> ((MutableComponent) line).getColour()).toList());
    }
}
