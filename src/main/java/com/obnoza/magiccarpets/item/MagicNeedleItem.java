/*
 * Item type for the magic needle that adds no behaviour to Item.
 */
package com.obnoza.magiccarpets.item;

import net.minecraft.world.item.Item;

public class MagicNeedleItem extends Item {

    public MagicNeedleItem(Properties properties) {
        super(properties);
    }
}
