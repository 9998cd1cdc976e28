/*
 * Tests the carpet workbench block, its block entity, its menu and its client screen. Before each
 * test, the client player and a server player stand at 0.5, 64, 1.5, and the workbench is placed
 * by using its block item on the ground below POS. After each test, the shared client's player and
 * screen are cleared. Slot 0 of the item handler holds the carpet and slots 1 to 3 hold materials.
 * Menu button 0 upgrades the tier and buttons 1 to 3 upgrade Storage, AquaLung and FeatherFall.
 * Results are read from the carpet stack's CarpetData.
 */
package com.obnoza.magiccarpets.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.obnoza.magiccarpets.block.CarpetWorkbenchBlock;
import com.obnoza.magiccarpets.block.CarpetWorkbenchBlockEntity;
import com.obnoza.magiccarpets.block.ModBlocks;
import com.obnoza.magiccarpets.item.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.ItemStackHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorkbenchTest {
    /**
     * POS is the block above the one GROUND clicks, so placing with GROUND puts the workbench at
     * POS.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final BlockHitResult GROUND = new BlockHitResult(new BlockPos(0, 63, 0), Direction.UP);
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final Level level = new Level(false);
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    @BeforeEach
    void placeWorkbench() {
        minecraft.f_91074_ = new LocalPlayer(level);
        minecraft.f_91074_.m_6034_(0.5, 64.0, 1.5);
        player.m_6034_(0.5, 64.0, 1.5);
        place(level);
    }

    @AfterEach
    void closeClient() {
        minecraft.f_91074_ = null;
        minecraft.f_91080_ = null;
    }

    private static void place(Level level) {
        ItemStack item = new ItemStack(ModBlocks.CARPET_WORKBENCH_ITEM.get());
        item.getItem().m_6225_(new UseOnContext(level, item, GROUND));
    }

    private static InteractionResult rightClick(Level level, ServerPlayer player) {
        BlockState state = level.m_8055_(POS);
        // Calls the block's use handler directly, with the same hit result a right-click on the
        // ground face would give.
        return state.m_60734_().m_6227_(state, level, POS, player, InteractionHand.MAIN_HAND, GROUND);
    }

    private CarpetWorkbenchMenu open() {
        rightClick(level, player);
        return (CarpetWorkbenchMenu) player.containerMenu;
    }

    private static ItemStack carpet() {
        return new ItemStack(ModItems.FLYING_CARPET.get());
    }

    private static void materials(ItemStackHandler handler, ItemStack... stacks) {
        // Stacks go to slot 1 onward, so the carpet in slot 0 is never touched. Slots past the
        // given stacks keep whatever they hold.
        for (int i = 0; i < stacks.length; i++) handler.setStackInSlot(i + 1, stacks[i]);
    }

    private static boolean materialSlotsEmpty(ItemStackHandler handler) {
        return handler.getStackInSlot(1).m_41619_() && handler.getStackInSlot(2).m_41619_() && handler.getStackInSlot(3).m_41619_();
    }

    @Test
    void placedWorkbenchOpensItsMenuOnBothSidesAndItsScreen() {
        assertInstanceOf(CarpetWorkbenchBlock.class, level.m_8055_(POS).m_60734_());
        CarpetWorkbenchBlockEntity workbench = (CarpetWorkbenchBlockEntity) level.m_7702_(POS);
        // On the server, one click opens the server menu and, for the local client player, a
        // separate client menu and the workbench screen. All of them point at the same block
        // entity.
        assertEquals(InteractionResult.CONSUME, rightClick(level, player));
        assertSame(workbench, ((CarpetWorkbenchMenu) player.containerMenu).getBlockEntity());
        CarpetWorkbenchMenu clientMenu = (CarpetWorkbenchMenu) minecraft.f_91074_.containerMenu;
        assertNotSame(player.containerMenu, clientMenu);
        assertSame(workbench, clientMenu.getBlockEntity());
        assertSame(clientMenu, ((CarpetWorkbenchScreen) minecraft.f_91080_).getMenu());

        // On a client level the click returns SUCCESS and opens no menu.
        Level client = new Level(true);
        place(client);
        ServerPlayer other = new ServerPlayer(client);
        assertEquals(InteractionResult.SUCCESS, rightClick(client, other));
        assertNull(other.containerMenu);
    }

    @Test
    void contentsSurviveSaveAndLoadAndDropWhenBroken() {
        CarpetWorkbenchBlockEntity workbench = (CarpetWorkbenchBlockEntity) level.m_7702_(POS);
        workbench.getItemHandler().setStackInSlot(0, carpet());
        workbench.getItemHandler().setStackInSlot(3, new ItemStack(Items.f_42418_, 2));
        // A new block entity loaded from the saved tag gets the same stacks back in the same
        // slots.
        CarpetWorkbenchBlockEntity loaded = new CarpetWorkbenchBlockEntity(POS, level.m_8055_(POS));
        loaded.m_142466_(workbench.saveWithoutMetadata());
        assertEquals("1 magiccarpets:flying_carpet", loaded.getItemHandler().getStackInSlot(0).toString());
        assertEquals("2 minecraft:netherite_ingot", loaded.getItemHandler().getStackInSlot(3).toString());

        // Replacing the block at POS removes the block entity and drops its stacks as item
        // entities, in slot order.
        level.m_7731_(POS, Blocks.f_50016_.m_49966_(), 3);
        assertNull(level.m_7702_(POS));
        assertEquals(List.of("1 magiccarpets:flying_carpet", "2 minecraft:netherite_ingot"),
                level.getEntities().stream().map(entity -> ((ItemEntity) entity).getItem().toString()).toList());
    }

    @Test
    void carpetSlotTakesOneCarpetAndShiftClickSortsItems() {
        CarpetWorkbenchMenu menu = open();
        Slot carpetSlot = menu.f_38839_.get(0);
        // The carpet slot refuses other items and holds at most one carpet.
        assertFalse(carpetSlot.m_5857_(new ItemStack(Items.f_41959_)));
        assertEquals(1, carpetSlot.m_6641_());

        // Hotbar slots 0-2 are menu slots 31-33.
        player.inventory.m_6836_(0, carpet());
        player.inventory.m_6836_(1, carpet());
        player.inventory.m_6836_(2, new ItemStack(Items.f_41959_, 3));
        // Shift-clicking moves only one carpet into the empty carpet slot, so the second carpet
        // stays in inventory slot 1. The diamond blocks go to the first material slot.
        menu.m_7648_(player, 31);
        menu.m_7648_(player, 32);
        menu.m_7648_(player, 33);
        ItemStackHandler handler = menu.getBlockEntity().getItemHandler();
        assertEquals("1 magiccarpets:flying_carpet", handler.getStackInSlot(0).toString());
        assertEquals("1 magiccarpets:flying_carpet", player.inventory.m_8020_(1).toString());
        assertEquals("3 minecraft:diamond_block", handler.getStackInSlot(1).toString());

        // Shift-clicking the material slot sends the stack back to the player, and it lands in
        // inventory slot 8.
        menu.m_7648_(player, 1);
        assertTrue(handler.getStackInSlot(1).m_41619_());
        assertEquals("3 minecraft:diamond_block", player.inventory.m_8020_(8).toString());
    }

    @Test
    void tierUpgradeUsesItsMaterialsUpToTierFour() {
        CarpetWorkbenchMenu menu = open();
        ItemStackHandler handler = menu.getBlockEntity().getItemHandler();
        handler.setStackInSlot(0, carpet());
        // The upgrade fails with no materials, and again with one netherite ingot where tier 1
        // needs two.
        assertFalse(menu.m_6366_(player, 0));
        materials(handler, new ItemStack(Items.f_42418_, 1), new ItemStack(Items.f_41959_));
        assertFalse(menu.m_6366_(player, 0));
        assertEquals(1, menu.getCarpetTier());

        // The rows are indexed by the current tier minus one. Each success raises the tier by one
        // and empties every material slot. At tier 4 even a full set of materials is refused.
        ItemStack[][] needs = {
                {new ItemStack(Items.f_42418_, 2), new ItemStack(Items.f_41959_)},
                {new ItemStack(Items.f_42748_, 2), new ItemStack(Items.f_42729_)},
                {new ItemStack(Items.f_42104_), new ItemStack(Items.f_42791_)}};
        for (int tier = 1; tier <= 3; tier++) {
            materials(handler, needs[tier - 1]);
            assertTrue(menu.m_6366_(player, 0));
            assertEquals(tier + 1, handler.getStackInSlot(0).m_41783_().m_128469_("CarpetData").m_128451_("Tier"));
            assertTrue(materialSlotsEmpty(handler));
        }
        materials(handler, needs[2]);
        assertFalse(menu.m_6366_(player, 0));
    }

    @Test
    void moduleButtonsRaiseEachUpgradeOneLevelWithItsMaterialsUpToThree() {
        CarpetWorkbenchMenu menu = open();
        ItemStackHandler handler = menu.getBlockEntity().getItemHandler();
        handler.setStackInSlot(0, carpet());
        String[] upgrades = {"Storage", "AquaLung", "FeatherFall"};
        // Indexed first by button minus one and then by the current level. Some levels need only a
        // single stack.
        ItemStack[][][] needs = {
                {{new ItemStack(Items.f_42009_), new ItemStack(Items.f_42454_, 4)}, {new ItemStack(Items.f_42108_), new ItemStack(Items.f_42748_)},
                        {new ItemStack(Items.f_42265_), new ItemStack(Items.f_42418_)}},
                {{new ItemStack(Items.f_42716_), new ItemStack(Items.f_42715_, 2)}, {new ItemStack(Items.f_42715_, 4), new ItemStack(Items.f_42695_, 8)},
                        {new ItemStack(Items.f_42364_)}},
                {{new ItemStack(Items.f_42714_, 4), new ItemStack(Items.f_42402_, 8)}, {new ItemStack(Items.f_42714_, 8), new ItemStack(Items.f_42518_, 4)},
                        {new ItemStack(Items.f_42747_)}}};
        for (int button = 1; button <= 3; button++) {
            // With the material slots still empty, each button fails before the first upgrade.
            assertFalse(menu.m_6366_(player, button));
            for (int level = 0; level < 3; level++) {
                materials(handler, needs[button - 1][level]);
                assertTrue(menu.m_6366_(player, button));
                assertTrue(materialSlotsEmpty(handler));
                assertEquals(level + 1, getLevel(handler, upgrades[button - 1]));
            }
            materials(handler, needs[button - 1][2]);
            assertFalse(menu.m_6366_(player, button));
            // The refused materials stay in their slots, so slots 1 and 2 are emptied before the
            // next button's empty-slot check.
            materials(handler, ItemStack.f_41583_, ItemStack.f_41583_);
        }
        assertEquals(3, menu.getCarpetUpgradeLevel("FeatherFall"));
    }

    private static GuiGraphics render(CarpetWorkbenchScreen screen) {
        GuiGraphics gui = new GuiGraphics();
        screen.m_88315_(gui, 0, 0, 0.0f);
        return gui;
    }

    private static List<String> texts(CarpetWorkbenchScreen screen) {
        return render(screen).texts.stream().map(GuiGraphics.Text::text).toList();
    }

    private static Button button(CarpetWorkbenchScreen screen, String label) {
        // Finds a child widget by its visible label, and throws if none matches.
        return screen.children().stream().filter(button -> button.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    private static void click(CarpetWorkbenchScreen screen, double x, double y) {
        screen.m_6375_(x, y, 0);
    }

    @Test
    void screenShowsTheTierTabAndItsUpgradeButtonUpgradesTheCarpet() {
        ItemStackHandler handler = open().getBlockEntity().getItemHandler();
        CarpetWorkbenchScreen screen = (CarpetWorkbenchScreen) minecraft.f_91080_;
        GuiGraphics empty = render(screen);
        assertEquals("magiccarpets:textures/gui/carpet_workbench_tier_screen.png", empty.textures.get(0).toString());
        GuiGraphics.Text placeACarpet = empty.texts.get(0);
        Button tiers = button(screen, "Tiers");
        // The screen's left and top come from the Tiers button, which sits at offset 8, 2. The
        // text is drawn at 68, 48 from that corner.
        assertEquals(List.of("Place a carpet", tiers.getX() - 8 + 68f, tiers.getY() - 2 + 48f), List.of(placeACarpet.text(), placeACarpet.x(), placeACarpet.y()));

        handler.setStackInSlot(0, carpet());
        // Without enough materials, the tier tab lists what the next tier needs and the Upgrade
        // button stays inactive. Once the materials are in, it shows the target tier and the speed
        // change from 1.0 to 1.2, and it enables the button.
        assertEquals(List.of("Tier 1", "2x Netherite Ingot", "1x Diamond Block"), texts(screen));
        Button upgrade = button(screen, "Upgrade");
        assertFalse(upgrade.f_93623_);
        materials(handler, new ItemStack(Items.f_42418_, 2), new ItemStack(Items.f_41959_));
        assertEquals(List.of("Tier 1", "-> Tier 2", "Speed: 1.0 -> 1.2"), texts(screen));
        assertTrue(upgrade.f_93623_);
        click(screen, upgrade.getX() + 1, upgrade.getY() + 1);
        assertEquals(2, handler.getStackInSlot(0).m_41783_().m_128469_("CarpetData").m_128451_("Tier"));

        // Changing the stack's tag in place is enough: the next render reads tier 4 and shows Max
        // Tier!.
        handler.getStackInSlot(0).m_41783_().m_128469_("CarpetData").m_128405_("Tier", 4);
        assertEquals(List.of("Tier 4", "Max Tier!"), texts(screen));
    }

    @Test
    void upgradesTabSelectsAModuleAndUpgradesIt() {
        ItemStackHandler handler = open().getBlockEntity().getItemHandler();
        handler.setStackInSlot(0, carpet());
        CarpetWorkbenchScreen screen = (CarpetWorkbenchScreen) minecraft.f_91080_;
        Button tiers = button(screen, "Tiers");
        int left = tiers.getX() - 8, top = tiers.getY() - 2;
        // From the screen's top-left corner, a click at 49, 3 switches to the upgrades tab and a
        // click at 79, 21 selects the Aqua Lung module.
        click(screen, left + 49, top + 3);
        assertEquals("magiccarpets:textures/gui/carpet_workbench_upgrade_screen.png", render(screen).textures.get(0).toString());
        click(screen, left + 79, top + 21);
        assertEquals(List.of("1", "2", "3", "Aqua Lung", "Not Installed", "1x Heart of Sea", "2x Nautilus Shell"), texts(screen));
        Button upgrade = button(screen, "Upgrade");
        assertFalse(upgrade.f_93623_);

        materials(handler, new ItemStack(Items.f_42716_), new ItemStack(Items.f_42715_, 2));
        assertTrue(texts(screen).contains("-> I"));
        assertTrue(upgrade.f_93623_);
        click(screen, upgrade.getX() + 1, upgrade.getY() + 1);
        // Only the selected module is raised: Aqua Lung goes to 1 and Storage stays at 0.
        assertEquals(List.of(0, 1), List.of(getLevel(handler, "Storage"), getLevel(handler, "AquaLung")));
    }

    @Test
    void menuStopsWhenThePlayerWalksAwayOrTheWorkbenchIsBroken() {
        CarpetWorkbenchMenu menu = open();
        menu.getBlockEntity().getItemHandler().setStackInSlot(0, carpet());
        CarpetWorkbenchScreen screen = (CarpetWorkbenchScreen) minecraft.f_91080_;
        // In the first pass the player moves to z 9, away from the workbench. In the second pass
        // the player is back at z 1.5 but the block has been removed. In both cases the click must
        // leave the tier at 1, and the player's next tick closes the menu. The menu is then put
        // back for the next pass.
        for (boolean broken : new boolean[] {false, true}) {
            materials(menu.getBlockEntity().getItemHandler(), new ItemStack(Items.f_42418_, 2), new ItemStack(Items.f_41959_));
            // Rendering with the materials in place enables the Upgrade button, so the click below
            // is not stopped by an inactive button.
            render(screen);
            Button upgrade = button(screen, "Upgrade");
            double z = broken ? 1.5 : 9.0;
            if (broken) level.m_7731_(POS, Blocks.f_50016_.m_49966_(), 3);
            minecraft.f_91074_.m_6034_(0.5, 64.0, z);
            player.m_6034_(0.5, 64.0, z);
            click(screen, upgrade.getX() + 1, upgrade.getY() + 1);
            assertEquals(1, menu.getCarpetTier());
            player.m_8119_();
            assertNull(player.containerMenu);
            player.containerMenu = menu;
        }
    }

    private static int getLevel(ItemStackHandler handler, String upgrade) {
        return handler.getStackInSlot(0).m_41783_().m_128469_("CarpetData").m_128469_("Upgrades").m_128451_(upgrade);
    }
}
