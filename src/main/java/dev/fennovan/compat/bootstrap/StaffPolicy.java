/*
 * Decides whether a Redirect annotation is weakened. Only for one named mixin class and handler
 * does it return a copy with require set to 0; otherwise it returns the same instance, so callers
 * can detect a change by reference comparison.
 */
package dev.fennovan.compat.bootstrap;

import java.util.ArrayList;

import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.util.asm.MethodNodeEx;

public final class StaffPolicy {
    public static AnnotationNode soften(String mixinClass, MethodNode handler, AnnotationNode annotation) {
        // Resolves the name through MethodNodeEx so a handler Mixin has renamed still matches.
        return soften(mixinClass, MethodNodeEx.getName(handler), annotation);
    }

    // Returns a copy with require = 0 for the one staff handler; every other annotation is returned unchanged.
    public static AnnotationNode soften(String mixinClass, String handler, AnnotationNode annotation) {
        if (!mixinClass.equals("com.example.createthrusters.lib.mixin.SimulatedPhysicsStaffActionPacketMixin")
                || !handler.equals("createthrusters$acceptPoweredPhysicsStaff"))
            return annotation;
        AnnotationNode softened = new AnnotationNode(annotation.desc);
        // values alternates attribute names and values. Copying the list leaves the caller's
        // annotation unchanged, and null means no attributes yet.
        softened.values = annotation.values == null ? new ArrayList<>() : new ArrayList<>(annotation.values);
        int require = softened.values.indexOf("require");
        // The value sits right after its name, so index + 1 is overwritten. A missing require is
        // appended as a new pair.
        if (require >= 0) softened.values.set(require + 1, 0);
        else {
            softened.values.add("require");
            softened.values.add(0);
        }
        return softened;
    }
}
