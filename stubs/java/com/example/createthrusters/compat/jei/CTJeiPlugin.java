/*
 * Stand-in of Create Thrusters' JEI plugin, written from what Patches.patchThrusters expects: it hides
 * in JEI the items whose toggles are off, and unpatched it calls JEI even when there are none.
 */
package com.example.createthrusters.compat.jei;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.runtime.IIngredientManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class CTJeiPlugin {
    public static final Map<ItemLike, Boolean> TOGGLES = new LinkedHashMap<>();
    public static IIngredientManager ingredientManager;

    public static void refreshHiddenItemsFromCurrentToggles() {
        List<ItemStack> disabled = collectDisabledItemStacks();
        ingredientManager.removeIngredientsAtRuntime(disabled);
    }

    static List<ItemStack> collectDisabledItemStacks() {
        List<ItemStack> disabled = new ArrayList<>();
        TOGGLES.forEach((item, enabled) -> { if (!enabled) disabled.add(new ItemStack(item)); });
        return disabled;
    }
}
