/*
 * Empty carrier for JEI's ItemStackListFactory: merging it makes Mixin call CompatPlugin.postApply,
 * which runs Patches.patchJei.
 */
package dev.fennovan.compat.mixin;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "mezz.jei.library.plugins.vanilla.ingredients.ItemStackListFactory")
abstract class ItemStackListFactoryMixin { }
