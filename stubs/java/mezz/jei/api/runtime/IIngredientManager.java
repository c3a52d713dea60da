/* Stand-in of JEI's ingredient manager: only the call that hides stacks at run time. */
package mezz.jei.api.runtime;

import java.util.Collection;

import net.minecraft.world.item.ItemStack;

public interface IIngredientManager {
    void removeIngredientsAtRuntime(Collection<ItemStack> stacks);
}
