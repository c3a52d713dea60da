/*
 * Stand-in of Create Thrusters' staff mixin: a redirect of a call that Simulated 1.2.1's packet no longer
 * makes, so under its config's defaultRequire of 1 it fails unless CompatPlugin softens it.
 */
package com.example.createthrusters.lib.mixin;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.example.simulated.network.PhysicsStaffActionPacket")
abstract class SimulatedPhysicsStaffActionPacketMixin {
    @Redirect(method = "handle", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/item/ItemStack;is(Lnet/minecraft/world/level/ItemLike;)Z"))
    private boolean createthrusters$acceptPoweredPhysicsStaff(ItemStack held, ItemLike staff) { return true; }
}
