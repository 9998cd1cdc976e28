// Stand-in for the host (Minecraft): a kind of menu; the client builds its side through the factory.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    /**
     * These chest menu types carry no factory in this stub, so create on them throws, unlike in
     * Minecraft.
     */
    public static final MenuType<ChestMenu> f_39957_ = new MenuType<>(null);
    public static final MenuType<ChestMenu> f_39958_ = new MenuType<>(null);
    public static final MenuType<ChestMenu> f_39959_ = new MenuType<>(null);
    public static final MenuType<ChestMenu> f_39960_ = new MenuType<>(null);
    public static final MenuType<ChestMenu> f_39961_ = new MenuType<>(null);
    public static final MenuType<ChestMenu> f_39962_ = new MenuType<>(null);

    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) { this.factory = factory; }

    public T create(int containerId, Inventory inventory, FriendlyByteBuf buf) { return factory.create(containerId, inventory, buf); }
}
