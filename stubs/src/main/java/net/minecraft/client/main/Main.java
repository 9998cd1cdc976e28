// Stand-in for the host (Minecraft's client entry point): loads the mod as Forge would and plays one short session.
package net.minecraft.client.main;

import com.obnoza.magiccarpets.block.ModBlocks;
import com.obnoza.magiccarpets.entity.FlyingCarpetEntity;
import com.obnoza.magiccarpets.gui.CarpetWorkbenchScreen;
import com.obnoza.magiccarpets.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

public class Main {
    /**
     * Unlike Minecraft's entry point, which reads launch options and starts the game window, this
     * runs one scripted session against these classes and prints what happens.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        Minecraft minecraft = Minecraft.m_91087_();
        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level);
        LocalPlayer local = new LocalPlayer(level);
        minecraft.f_91074_ = local;

        // A flying carpet used on the top of block (0, 63, 0).
        ItemStack carpetItem = new ItemStack(ModItems.FLYING_CARPET.get());
        carpetItem.getItem().m_6225_(new UseOnContext(level, carpetItem, new BlockHitResult(new BlockPos(0, 63, 0), Direction.UP)));
        FlyingCarpetEntity carpet = (FlyingCarpetEntity) level.getEntities().get(0);
        System.out.printf("Placed a tier %d carpet at %s; the item stack now holds %d%n", carpet.getTier(), position(carpet.m_20185_(), carpet.m_20186_(), carpet.m_20189_()), carpetItem.m_41613_());

        // The player right-clicks it, then holds W for 40 ticks.
        minecraft.f_91072_.m_105226_(local, carpet, InteractionHand.MAIN_HAND);
        System.out.println("Mounted: " + (local.m_20202_() == carpet));
        local.f_20902_ = 1.0f;
        for (int tick = 1; tick <= 40; tick++) {
            level.tick();
            if (tick % 10 == 0) {
                Vec3 motion = carpet.m_20184_();
                double speed = Math.sqrt(motion.x() * motion.x() + motion.y() * motion.y() + motion.z() * motion.z());
                System.out.printf("tick %2d: carpet at %s, speed %.4f blocks/tick (cap %.1f)%n", tick, position(carpet.m_20185_(), carpet.m_20186_(), carpet.m_20189_()), speed, carpet.getMaxSpeed());
            }
        }
        local.f_20902_ = 0.0f;
        local.stopRiding();
        System.out.println("Dismounted at " + position(local.m_20185_(), local.m_20186_(), local.m_20189_()));

        // Sneak + right-click picks it up.
        local.setShiftKeyDown(true);
        minecraft.f_91072_.m_105226_(local, carpet, InteractionHand.MAIN_HAND);
        local.setShiftKeyDown(false);
        ItemStack picked = local.inventory.m_8020_(0);
        System.out.println("Picked up " + picked + " (CarpetData tier " + picked.m_41783_().m_128469_("CarpetData").m_128451_("Tier") + "), tooltip " + tooltip(picked, level) + "; entities left in the level: " + level.getEntities().size());

        // The player walks back; a carpet workbench placed on (3, 63, 0) beside them, opened, and a
        // tier-2 upgrade made from its screen (the menu works only within 8 blocks of the workbench).
        local.m_6034_(3.5, 64.0, 2.5);
        player.m_6034_(3.5, 64.0, 2.5);
        ItemStack benchItem = new ItemStack(ModBlocks.CARPET_WORKBENCH_ITEM.get());
        BlockHitResult ground = new BlockHitResult(new BlockPos(3, 63, 0), Direction.UP);
        benchItem.getItem().m_6225_(new UseOnContext(level, benchItem, ground));
        BlockPos benchPos = new BlockPos(3, 64, 0);
        level.m_8055_(benchPos).m_60734_().m_6227_(level.m_8055_(benchPos), level, benchPos, player, InteractionHand.MAIN_HAND, ground);
        CarpetWorkbenchScreen screen = (CarpetWorkbenchScreen) minecraft.f_91080_;
        System.out.println("Opened " + screen.getClass().getSimpleName() + " over the menu " + local.containerMenu.getClass().getSimpleName());
        AbstractContainerMenu menu = local.containerMenu;
        menu.m_7648_(local, 31); // shift-clicks: hotbar slots 0-2 are menu slots 31-33
        local.inventory.m_6836_(1, new ItemStack(Items.f_42418_, 2));
        local.inventory.m_6836_(2, new ItemStack(Items.f_41959_, 1));
        menu.m_7648_(local, 32);
        menu.m_7648_(local, 33);
        GuiGraphics gui = new GuiGraphics();
        screen.m_88315_(gui, 0, 0, 0.0f);
        gui.texts.forEach(text -> System.out.println("  screen shows: " + text.text()));
        Button upgrade = screen.children().stream().filter(button -> button.getMessage().getString().equals("Upgrade")).findFirst().orElseThrow();
        System.out.println("Upgrade button active: " + upgrade.f_93623_);
        screen.m_6375_(upgrade.getX() + 1, upgrade.getY() + 1, 0);
        ItemStack upgraded = menu.f_38839_.get(0).m_7993_();
        System.out.println("After Upgrade: carpet tier " + upgraded.m_41783_().m_128469_("CarpetData").m_128451_("Tier") + ", tooltip " + tooltip(upgraded, level) + ", materials left " + menu.f_38839_.get(1).m_7993_() + " / " + menu.f_38839_.get(2).m_7993_());
    }

    private static List<String> tooltip(ItemStack stack, Level level) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().m_7373_(stack, level, lines, null);
        return lines.stream().map(Component::getString).toList();
    }

    private static String position(double x, double y, double z) {
        return String.format("(%.3f, %.3f, %.3f)", x, y, z);
    }
}
