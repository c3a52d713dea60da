/*
 * Empty carrier for RocketFuzingRecipe: merging it makes Mixin call CompatPlugin.postApply,
 * which runs Patches.patchRocket.
 */
package dev.fennovan.compat.mixin;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "com.dsvv.cbcat.crafting.RocketFuzingRecipe")
abstract class RocketFuzingRecipeMixin { }
