/*
 * Empty carrier for Create Thrusters' CTJeiPlugin: merging it makes Mixin call CompatPlugin.postApply,
 * which runs Patches.patchThrusters.
 */
package dev.fennovan.compat.mixin;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "com.example.createthrusters.compat.jei.CTJeiPlugin")
abstract class CTJeiPluginMixin { }
