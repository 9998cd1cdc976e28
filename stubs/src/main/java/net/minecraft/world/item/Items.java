// Stand-in for the host (Minecraft): the vanilla items the mod names, each registered under minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42418_ = register("netherite_ingot", 64);
    public static final Item f_41959_ = register("diamond_block", 64);
    public static final Item f_42748_ = register("shulker_shell", 64);
    public static final Item f_42729_ = register("end_crystal", 64);
    public static final Item f_42104_ = register("dragon_egg", 64);
    public static final Item f_42791_ = register("netherite_block", 64);
    public static final Item f_42009_ = register("chest", 64);
    public static final Item f_42454_ = register("leather", 64);
    public static final Item f_42108_ = register("ender_chest", 64);
    public static final Item f_42265_ = register("shulker_box", 1);
    public static final Item f_42716_ = register("heart_of_the_sea", 64);
    public static final Item f_42715_ = register("nautilus_shell", 64);
    public static final Item f_42695_ = register("prismarine_shard", 64);
    public static final Item f_42364_ = register("conduit", 64);
    public static final Item f_42714_ = register("phantom_membrane", 64);
    public static final Item f_42402_ = register("feather", 64);
    public static final Item f_42518_ = register("slime_ball", 64);
    public static final Item f_42747_ = register("totem_of_undying", 1);

    /**
     * Every item here is a plain Item, so chest, conduit, shulker box and the other block items
     * place nothing, unlike in Minecraft.
     */
    private static Item register(String name, int maxStackSize) {
        Item item = new Item(new Item.Properties().m_41487_(maxStackSize));
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
