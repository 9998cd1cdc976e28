/*
 * Checks that loading the mod registers its entries, builds its creative tab and reads its common
 * config. ModLoader.load runs once before all tests, and each test looks entries up through the
 * registries or the static holders. The config test writes a TOML file to a temporary folder,
 * loads it, and flies a carpet under those values. Its finally block then reloads from a folder
 * with no file, so later tests see the default values again.
 */
package com.obnoza.magiccarpets;

import static org.junit.jupiter.api.Assertions.*;

import com.obnoza.magiccarpets.block.ModBlockEntities;
import com.obnoza.magiccarpets.block.ModBlocks;
import com.obnoza.magiccarpets.entity.FlyingCarpetEntity;
import com.obnoza.magiccarpets.entity.ModEntities;
import com.obnoza.magiccarpets.gui.ModMenuTypes;
import com.obnoza.magiccarpets.item.MagicNeedleItem;
import com.obnoza.magiccarpets.item.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    /**
     * Every id is in the mod's namespace, so each lookup below only has to name the path.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation("magiccarpets", path);
    }

    @Test
    void loaderRegistersTheModsEntriesUnderItsNamespace() {
        // assertSame requires the holder and the registry to return one and the same instance, not
        // just equal objects.
        assertSame(ModEntities.FLYING_CARPET.get(), ForgeRegistries.ENTITY_TYPES.get(id("flying_carpet")));
        for (String item : List.of("flying_carpet", "magic_needle", "magical_thread", "carpet_body", "carpet_tassel", "carpet_workbench")) {
            assertNotNull(ForgeRegistries.ITEMS.get(id(item)), item);
        }
        assertInstanceOf(MagicNeedleItem.class, ForgeRegistries.ITEMS.get(id("magic_needle")));
        assertSame(ModBlocks.CARPET_WORKBENCH.get(), ForgeRegistries.BLOCKS.get(id("carpet_workbench")));
        assertSame(ModBlockEntities.CARPET_WORKBENCH.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.get(id("carpet_workbench")));
        assertSame(ModMenuTypes.CARPET_WORKBENCH.get(), ForgeRegistries.MENU_TYPES.get(id("carpet_workbench")));
        assertSame(MagicCarpets.CARPET_TAB.get(), Registries.f_279569_.get(id("carpet_tab")));
    }

    @Test
    void creativeTabHasItsTitleIconAndEntriesInOrder() {
        CreativeModeTab tab = MagicCarpets.CARPET_TAB.get();
        assertEquals("itemGroup.magiccarpets", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().m_150930_(ModItems.FLYING_CARPET.get()));
        // The display items are compared as an ordered list, so the tab must add the carpet first
        // and the workbench item last.
        assertEquals(List.of(ModItems.FLYING_CARPET.get(), ModItems.MAGIC_NEEDLE.get(), ModItems.MAGICAL_THREAD.get(),
                ModItems.CARPET_BODY.get(), ModItems.CARPET_TASSEL.get(), ModBlocks.CARPET_WORKBENCH_ITEM.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void configValuesWithinRangeDriveFlightAndOthersKeepTheirDefaults(@TempDir Path folder) throws Exception {
        // acceleration and tier1Speed are in range and take effect, and the integer 2 for
        // tier2Speed is read as 2.0. maxRoll 90 and tier3Speed 9.0 are out of range and tier4Speed
        // is a string, so these three keep their defaults of 45, 1.4 and 1.6.
        Files.writeString(folder.resolve("magiccarpets-common.toml"), """
                [flight]
                acceleration = 0.1
                maxRoll = 90.0
                [tiers]
                tier1Speed = 0.5
                tier2Speed = 2
                tier3Speed = 9.0
                tier4Speed = "fast"
                """);
        try {
            ModLoader.loadConfigs(folder);
            Level level = new Level(false);
            FlyingCarpetEntity carpet = ModEntities.FLYING_CARPET.get().create(level);
            level.m_7967_(carpet);
            assertEquals(45.0, ModConfig.MAX_ROLL.get());
            float[] speeds = new float[4];
            for (int tier = 1; tier <= 4; tier++) {
                carpet.setTier(tier);
                speeds[tier - 1] = carpet.getMaxSpeed();
            }
            assertArrayEquals(new float[] {0.5f, 2.0f, 1.4f, 1.6f}, speeds);

            carpet.setTier(1);
            ServerPlayer rider = new ServerPlayer(level);
            rider.m_20329_(carpet);
            rider.f_20902_ = 1.0f;
            level.tick();
            // With acceleration 0.1, one tick of forward input adds 0.1, and the 0.98 drag then
            // leaves 0.098 along z.
            assertEquals(0.1 * 0.98, carpet.m_20184_().z(), 1e-6);
            for (int i = 0; i < 100; i++) level.tick();
            // A hundred ticks later the speed is held at 0.5, the tier-1 cap from the file, not
            // the default of 1.0.
            assertEquals(0.5, carpet.m_20184_().z(), 1e-6);
        } finally {
            // Reloading from a folder that holds no config file returns values to their defaults,
            // as the acceleration check of 0.03 below confirms.
            ModLoader.loadConfigs(folder.resolve("absent"));
        }
        assertEquals(0.03, ModConfig.ACCELERATION.get());
    }
}
