/* Stand-in of Minecraft's ItemStack: an item, or none for an empty stack. */
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final ItemLike item;

    public ItemStack(ItemLike item) { this.item = item; }

    public ItemLike getItem() { return item; }

    public boolean isEmpty() { return item == null; }
}
