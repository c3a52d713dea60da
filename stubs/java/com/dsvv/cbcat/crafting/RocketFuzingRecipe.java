/*
 * Stand-in of Create Big Cannons Advanced Technologies' RocketFuzingRecipe, written from what
 * Patches.patchRocket expects: a grid matches when it holds one rocket, one fuze and nothing else.
 * Unpatched, the loop goes on with the rocket's stack after storing it, takes it for a stray item and
 * refuses every grid.
 */
package com.dsvv.cbcat.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.level.ItemLike;

public final class RocketFuzingRecipe {
    private final ItemLike rocket;
    private final ItemLike fuze;

    public RocketFuzingRecipe(ItemLike rocket, ItemLike fuze) {
        this.rocket = rocket;
        this.fuze = fuze;
    }

    public boolean matches(CraftingInput input) {
        int fuzes = 0;
        ItemStack found = ItemStack.EMPTY;
        int size = input.size();
        for (int i = 0; i < size; i++) {
            ItemStack stack = input.getItem(i);
            if (stack.getItem() == rocket) found = new ItemStack(rocket);
            if (stack.getItem() == fuze) fuzes++;
            else if (!stack.isEmpty()) return false;
        }
        return !found.isEmpty() && fuzes == 1;
    }
}
