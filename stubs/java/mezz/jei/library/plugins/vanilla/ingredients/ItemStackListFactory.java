/*
 * Stand-in of JEI's ItemStackListFactory, written from what Patches.patchJei expects: addFromTab lays a
 * tab's stacks out nine to a row, reports each empty slot by row and column and adds every other stack.
 */
package mezz.jei.library.plugins.vanilla.ingredients;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class ItemStackListFactory {
    // Returns how many stacks were added.
    public static int addFromTab(List<ItemStack> added, List<String> emptySlots, CreativeModeTab tab,
                                 List<ItemStack> items) {
        int first = added.size();
        int columns = 9;
        int count = items.size();
        int rows = (count + columns - 1) / columns;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int index = row * columns + column;
                if (index >= count) break;
                String slot = row + ":" + column;
                ItemStack stack = items.get(index);
                if (stack.isEmpty()) {
                    emptySlots.add(slot);
                } else {
                    added.add(stack);
                }
            }
        }
        return added.size() - first;
    }
}
