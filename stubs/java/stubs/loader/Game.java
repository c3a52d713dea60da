/*
 * Stand-in of the game: calls each class that the mods' mixins and CompatPlugin change once on a small
 * sample and tells what came back. Launcher defines it, so it sees those classes as transformed.
 */
package stubs.loader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.dsvv.cbcat.crafting.RocketFuzingRecipe;
import com.example.createthrusters.compat.jei.CTJeiPlugin;
import com.example.simulated.network.PhysicsStaffActionPacket;
import mezz.jei.library.plugins.vanilla.ingredients.ItemStackListFactory;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.level.ItemLike;

public final class Game {
    public static String staff() { return new PhysicsStaffActionPacket("grab").handle(); }

    public static String jei() {
        List<String> seen = new ArrayList<>();
        List<ItemStack> items = List.of(ItemStack.EMPTY, new ItemStack(new ItemLike() { }));
        for (String key : List.of("itemGroup.simulated.group", "itemGroup.other")) {
            List<String> emptySlots = new ArrayList<>();
            int added = ItemStackListFactory.addFromTab(new ArrayList<>(), emptySlots,
                    new CreativeModeTab(() -> new TranslatableContents(key)), items);
            seen.add(key + " added " + added + ", empty slots " + emptySlots);
        }
        return String.join("; ", seen);
    }

    public static String rocket() {
        ItemLike rocket = new ItemLike() { };
        ItemLike fuze = new ItemLike() { };
        var grid = new CraftingInput(List.of(new ItemStack(rocket), ItemStack.EMPTY, new ItemStack(fuze)));
        return "rocket and fuze match: " + new RocketFuzingRecipe(rocket, fuze).matches(grid);
    }

    public static String thrusters() {
        List<Integer> hidden = new ArrayList<>();
        CTJeiPlugin.ingredientManager = (Collection<ItemStack> stacks) -> hidden.add(stacks.size());
        CTJeiPlugin.refreshHiddenItemsFromCurrentToggles();
        CTJeiPlugin.TOGGLES.put(new ItemLike() { }, false);
        CTJeiPlugin.refreshHiddenItemsFromCurrentToggles();
        return "stacks per hide call, nothing then one disabled: " + hidden;
    }
}
