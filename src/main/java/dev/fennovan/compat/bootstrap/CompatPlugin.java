/*
 * Hooks into Mixin's config plugin lifecycle. On load it registers StaffRedirectInfo for redirect
 * handlers, and after each mixin is merged it hands the finished target ClassNode to the Patches
 * method chosen by the target's dotted name. The class keeps no state, and the other callbacks
 * keep default behaviour. Any target missing from the switch aborts loading, so the config's
 * targets and the cases must stay in step.
 */
package dev.fennovan.compat.bootstrap;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.injection.struct.InjectionInfo;
import org.spongepowered.asm.service.MixinService;

public final class CompatPlugin implements IMixinConfigPlugin
{
    @Override
    public void onLoad(String mixinPackage)
    {
        // StaffRedirectInfo declares Redirect as its annotation type, so redirect handlers are
        // built through its constructor and pass through StaffPolicy.soften.
        InjectionInfo.register(StaffRedirectInfo.class);
        MixinService.getService().getLogger("FennovanCompat")
                .info("Registered scoped compatibility for Thrusters 0.1.17 / Simulated 1.2.1");
    }

    @Override public String getRefMapperConfig() { return null; }
    /**
     * No filtering: every mixin of this config is applied.
     */
    @Override public boolean shouldApplyMixin(String targetClassName, String mixinClassName) { return true; }
    @Override public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) { }
    @Override public List<String> getMixins() { return null; }
    @Override public void preApply(String targetClassName, ClassNode targetClass,
                                   String mixinClassName, IMixinInfo mixinInfo) { }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass,
                          String mixinClassName, IMixinInfo mixinInfo)
    {
        // postApply sees the bytecode after the mixin is merged. Each Patches method throws unless
        // it finds exactly one matching site, so a changed target stops loading instead of going
        // on unpatched.
        switch (targetClassName)
        {
            case "mezz.jei.library.plugins.vanilla.ingredients.ItemStackListFactory" ->
                    Patches.patchJei(targetClass);
            case "com.dsvv.cbcat.crafting.RocketFuzingRecipe" ->
                    Patches.patchRocket(targetClass);
            case "com.example.createthrusters.compat.jei.CTJeiPlugin" ->
                    Patches.patchThrusters(targetClass);
            default -> throw new IllegalStateException("Unexpected compatibility target " + targetClassName);
        }
        MixinService.getService().getLogger("FennovanCompat")
                .info("Applied runtime fix to {}", targetClassName);
    }
}
