/*
 * Replaces Mixin's Redirect handling with a subclass of the standard redirect injection info. Its
 * only change is that the annotation is passed through StaffPolicy.soften before the parent
 * constructor reads it. Every other redirect behaves as in the parent, because soften returns
 * those annotations unchanged.
 */
package dev.fennovan.compat.bootstrap;

import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.struct.InjectionInfo;
import org.spongepowered.asm.mixin.injection.struct.RedirectInjectionInfo;
import org.spongepowered.asm.mixin.transformer.MixinTargetContext;
import org.spongepowered.asm.service.MixinService;

@InjectionInfo.AnnotationType(Redirect.class)
@InjectionInfo.HandlerPrefix("redirect")
@InjectionInfo.InjectorOrder(InjectionInfo.InjectorOrder.REDIRECT)
public final class StaffRedirectInfo extends RedirectInjectionInfo {
    public StaffRedirectInfo(MixinTargetContext mixin, MethodNode handler, AnnotationNode annotation) {
        super(mixin, handler, StaffPolicy.soften(mixin.getMixin().getClassName(), handler, annotation));
        // Calls soften a second time only to test it. A differing reference means the copy was
        // made. The log uses handler.name, which may be the renamed name.
        if (StaffPolicy.soften(mixin.getMixin().getClassName(), handler, annotation) != annotation)
            MixinService.getService().getLogger("FennovanCompat")
                .info("Scoped staff exception active for Mixin-renamed handler {}", handler.name);
    }
}
