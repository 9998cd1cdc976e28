/*
 * Client screen for CarpetWorkbenchMenu with two tabs, Tiers and Upgrades, each drawing its own
 * background texture. The tab buttons change currentTab. On the Upgrade tab, clicks on three small
 * zones change selectedUpgrade. The Upgrade button sends the container id with id 0, or with 1-3
 * for the selected module, which matches the ids the menu's m_6366_ switches on. Every frame, the
 * text and button flags are rebuilt from the menu's query methods, so they follow slot changes.
 * The material names shown are fixed strings kept apart from the menu's item checks.
 */
package com.obnoza.magiccarpets.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CarpetWorkbenchScreen extends AbstractContainerScreen<CarpetWorkbenchMenu> {

    private static final ResourceLocation TIER_TEXTURE = new ResourceLocation("magiccarpets", "textures/gui/carpet_workbench_tier_screen.png");
    private static final ResourceLocation UPGRADE_TEXTURE = new ResourceLocation("magiccarpets", "textures/gui/carpet_workbench_upgrade_screen.png");

    /**
     * 0 selects the Tiers tab and 1 the Upgrades tab; the texture choice, the render branch and
     * the click handling all check this value.
     */
    private int currentTab = 0;
    /**
     * Must be one of the menu's module names ("Storage", "AquaLung", "FeatherFall"). Any other
     * value makes the Upgrade button send nothing and the needs list come back empty.
     */
    private String selectedUpgrade = "Storage";
    private Button upgradeButton;
    private Button tierTabButton;
    private Button upgradeTabButton;

    public CarpetWorkbenchScreen(CarpetWorkbenchMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Taille totale de l'interface
        this.f_97726_ = 200;
        this.f_97727_ = 176;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Both tab buttons are placed relative to the GUI origin (f_97735_, f_97736_), so they
        // follow the centred panel.
        this.tierTabButton = Button.m_253074_(Component.m_237113_("Tiers"), b -> {
            this.currentTab = 0;
            updateButtons();
        }).m_252987_(this.f_97735_ + 8, this.f_97736_ + 2, 32, 9).m_253136_();

        this.upgradeTabButton = Button.m_253074_(Component.m_237113_("Upgrades"), b -> {
            this.currentTab = 1;
            updateButtons();
        }).m_252987_(this.f_97735_ + 48, this.f_97736_ + 2, 32, 9).m_253136_();

        // On the Upgrades tab the module name is mapped to ids 1-3, and an unknown name gives -1,
        // which is never sent.
        this.upgradeButton = Button.m_253074_(Component.m_237113_("Upgrade"), b -> {
            if (this.currentTab == 0) {
                this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 0);
            } else {
                int buttonId = switch (selectedUpgrade) {
                    case "Storage" -> 1; case "AquaLung" -> 2; case "FeatherFall" -> 3; default -> -1;
                };
                if (buttonId >= 0) this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, buttonId);
            }
        }).m_252987_(this.f_97735_ + 132, this.f_97736_ + 84, 48, 8).m_253136_();

        this.m_142416_(this.tierTabButton);
        this.m_142416_(this.upgradeTabButton);
        this.m_142416_(this.upgradeButton);
        // Has to run after all three buttons are assigned, because updateButtons reads every one
        // of them.
        updateButtons();
    }

    /**
     * Translates to (x, y) and scales by 0.5 before drawing at (0, 0). As a result, x and y are
     * still screen positions while the glyphs, and their 6-pixel line spacing, come out at half
     * size. The calls around the draw on m_280168_ bracket this transform so it does not affect
     * later drawing.
     */
    private void drawHalfSizeText(GuiGraphics gui, String text, int x, int y, int color) {
        gui.m_280168_().m_85836_();
        gui.m_280168_().m_252880_(x, y, 0);
        gui.m_280168_().m_85841_(0.5F, 0.5F, 1.0F);
        gui.m_280056_(this.f_96547_, text, 0, 0, color, true);
        gui.m_280168_().m_85849_();
    }

    /**
     * The button for the tab already shown gets false in f_93623_, and the other tab button gets
     * true. The Upgrade button's flag follows the menu check for the current tab.
     */
    private void updateButtons() {
        this.tierTabButton.f_93623_ = (this.currentTab != 0);
        this.upgradeTabButton.f_93623_ = (this.currentTab != 1);
        if (this.currentTab == 0) {
            this.upgradeButton.m_253211_(this.f_97736_ + 84);
            this.upgradeButton.f_93623_ = this.f_97732_.getAvailableTierUpgrade() > 0;
        } else {
            this.upgradeButton.m_253211_(this.f_97736_ + 84);
            this.upgradeButton.f_93623_ = this.f_97732_.canUpgradeModule(this.selectedUpgrade);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics gui, float partialTick, int mouseX, int mouseY) {
        // Only the background image changes between tabs; both textures are drawn at the full 200
        // by 176 panel size.
        ResourceLocation texture = (this.currentTab == 0) ? TIER_TEXTURE : UPGRADE_TEXTURE;
        gui.m_280218_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // updateButtons runs on every frame, so the Upgrade button tracks materials being added or
        // removed without waiting for a click.
        this.m_280273_(gui);
        super.m_88315_(gui, mouseX, mouseY, partialTick);
        this.m_280072_(gui, mouseX, mouseY);
        updateButtons();

        int x = this.f_97735_;
        int y = this.f_97736_;

        if (this.currentTab == 0) {
            renderTierTab(gui, x, y);
        } else {
            renderUpgradeTab(gui, x, y);
        }
    }

    /**
     * Tier 0 shows "Place a carpet". When an upgrade is available, the screen shows the target
     * tier and its gain lines at y+59, y+65 and so on. For example, a tier-2 carpet with enough
     * materials shows "-> Tier 3" plus two lines. Otherwise it shows the missing-material list for
     * tiers below 4, and "Max Tier!" for anything else.
     */
    private void renderTierTab(GuiGraphics gui, int x, int y) {
        int tier = f_97732_.getCarpetTier();
        if (tier > 0) {
            gui.m_280056_(this.f_96547_, "Tier " + tier, x + 68, y + 37, 0xFFD700, true);
            int nextTier = f_97732_.getAvailableTierUpgrade();
            if (nextTier > 0) {
                gui.m_280056_(this.f_96547_, "-> Tier " + nextTier, x + 68, y + 48, 0x55FF55, true);
                String[] gains = switch (nextTier) {
                    case 2 -> new String[]{"Speed: 1.0 -> 1.2"};
                    case 3 -> new String[]{"Speed: 1.2 -> 1.4", "Passengers: 2"};
                    case 4 -> new String[]{"Speed: 1.4 -> 1.6", "Passengers: 4"};
                    default -> new String[]{};
                };
                for (int i = 0; i < gains.length; i++) drawHalfSizeText(gui, gains[i], x + 68, y + 59 + (i * 6), 0x55FF55);
            } else {
                if (tier < 4) {
                    String[] needs = switch (tier) {
                        case 1 -> new String[]{"2x Netherite Ingot", "1x Diamond Block"};
                        case 2 -> new String[]{"2x Shulker Shell", "1x End Crystal"};
                        case 3 -> new String[]{"1x Dragon Egg", "1x Netherite Block"};
                        default -> new String[]{};
                    };
                    for (int i = 0; i < needs.length; i++) drawHalfSizeText(gui, needs[i], x + 68, y + 48 + (i * 6), 0x888888);
                } else {
                    gui.m_280056_(this.f_96547_, "Max Tier!", x + 68, y + 48, 0xFFD700, true);
                }
            }
        } else {
            drawHalfSizeText(gui, "Place a carpet", x + 68, y + 48, 0x888888);
        }
    }

    /**
     * Draws the three selector digits 10 pixels apart from x+68, then the chosen module's name,
     * its level in Roman numerals, and either the next level or the material list. The level cap
     * of 3 matches the one in canUpgradeModule.
     */
    private void renderUpgradeTab(GuiGraphics gui, int x, int y) {
        int tier = f_97732_.getCarpetTier();
        if (tier == 0) {
            gui.m_280056_(this.f_96547_, "Place a carpet", x + 68, y + 48, 0x888888, true);
            return;
        }
        drawUpgradeSelector(gui, x + 68, y + 20, "Storage", "1");
        drawUpgradeSelector(gui, x + 78, y + 20, "AquaLung", "2");
        drawUpgradeSelector(gui, x + 88, y + 20, "FeatherFall", "3");
        int level = f_97732_.getCarpetUpgradeLevel(selectedUpgrade);
        String name = switch (selectedUpgrade) { case "Storage" -> "Storage"; case "AquaLung" -> "Aqua Lung"; case "FeatherFall" -> "Feather Fall"; default -> selectedUpgrade; };
        gui.m_280056_(this.f_96547_, name, x + 68, y + 34, 0xFFFFFF, true);
        String levelText = level == 0 ? "Not Installed" : "Level " + toRoman(level);
        gui.m_280056_(this.f_96547_, levelText, x + 68, y + 46, 0xFFD700, true);
        if (level < 3) {
            if (f_97732_.canUpgradeModule(selectedUpgrade)) {
                gui.m_280056_(this.f_96547_, "-> " + toRoman(level+1), x + 68, y + 57, 0x55FF55, true);
            } else {
                String[] needs = getUpgradeNeeds(selectedUpgrade, level);
                for (int i = 0; i < needs.length; i++) drawHalfSizeText(gui, needs[i], x + 68, y + 57 + (i * 6), 0x888888);
            }
        } else {
            gui.m_280056_(this.f_96547_, "Max Level!", x + 68, y + 57, 0xFFD700, true);
        }
    }

    /**
     * The selected module's digit is drawn gold, and the others grey.
     */
    private void drawUpgradeSelector(GuiGraphics gui, int x, int y, String upgrade, String label) { gui.m_280056_(this.f_96547_, label, x, y, selectedUpgrade.equals(upgrade) ? 0xFFD700 : 0xAAAAAA, true); }

    /**
     * Only on the Upgrades tab, clicks in the band from y+20 to y+30 pick a module by horizontal
     * zone: x+68 to x+78, x+78 to x+88, and x+88 to x+100 for the last, wider zone. A handled
     * click returns true and skips the default click handling.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (this.currentTab == 1) {
            int x = this.f_97735_; int y = this.f_97736_;
            // Zones de clic des sélecteurs d'upgrade 1, 2 et 3
            if (mouseY >= y + 20 && mouseY < y + 30) {
                if (mouseX >= x + 68 && mouseX < x + 78) { this.selectedUpgrade = "Storage"; updateButtons(); return true; }
                if (mouseX >= x + 78 && mouseX < x + 88) { this.selectedUpgrade = "AquaLung"; updateButtons(); return true; }
                if (mouseX >= x + 88 && mouseX < x + 100) { this.selectedUpgrade = "FeatherFall"; updateButtons(); return true; }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Display-only lists of the next level's materials, one entry per module and level. Level 3 or
     * an unknown name gives an empty array, so nothing is drawn.
     */
    private String[] getUpgradeNeeds(String upg, int lvl) {
        return switch (upg) {
            case "Storage" -> switch (lvl) { case 0 -> new String[]{"1x Chest + 4x Leather"}; case 1 -> new String[]{"1x Ender Chest", "1x Shulker Shell"}; case 2 -> new String[]{"1x Shulker Box", "1x Netherite Ingot"}; default -> new String[]{}; };
            case "AquaLung" -> switch (lvl) { case 0 -> new String[]{"1x Heart of Sea", "2x Nautilus Shell"}; case 1 -> new String[]{"4x Nautilus Shell", "8x Prismarine Shard"}; case 2 -> new String[]{"1x Conduit"}; default -> new String[]{}; };
            case "FeatherFall" -> switch (lvl) { case 0 -> new String[]{"4x Phantom Membrane", "8x Feather"}; case 1 -> new String[]{"8x Phantom Membrane", "4x Slime Ball"}; case 2 -> new String[]{"1x Totem of Undying"}; default -> new String[]{}; };
            default -> new String[]{};
        };
    }
    /**
     * Levels 1-3 become Roman numerals, and anything else is shown as a decimal number.
     */
    private static String toRoman(int level) { return switch(level) { case 1 -> "I"; case 2 -> "II"; case 3 -> "III"; default -> String.valueOf(level); }; }
    /**
     * The empty body means this step draws nothing.
     */
    @Override protected void m_280003_(GuiGraphics g, int x, int y) {}
}
