package dev.fennovan.compat.bootstrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;
import stubs.loader.Launcher;

// The job tests run the start's Game through the stand-in loader, so the real Mixin applies the mod.
class CompatPluginTest {
    @Test
    void staffPacketLoadsAndHandlesItsAction() throws Throwable {
        // Passes only if the staff redirect, whose target call the packet does not make, is
        // applied without failing, so the packet class loads and handles its action.
        assertEquals("physics staff grab handled", Launcher.run("staff"));
    }

    @Test
    void jeiSkipsOnlyTheListedTabsPlaceholder() throws Throwable {
        // The items are the empty stack and then one item: in the listed tab the empty stack is
        // neither added nor reported as slot 0:0, in the other tab it is reported, and the real
        // item is added in both.
        assertEquals("itemGroup.simulated.group added 1, empty slots []; itemGroup.other added 1, empty slots [0:0]",
                Launcher.run("jei"));
    }

    @Test
    void rocketAndFuzeGridMatches() throws Throwable {
        // The grid holds a rocket, an empty slot and a fuze, so true shows that the patched loop
        // does not count the rocket's stack as a stray item.
        assertEquals("rocket and fuze match: true", Launcher.run("rocket"));
    }

    @Test
    void thrustersCallHideOnlyWithDisabledStacks() throws Throwable {
        // The first refresh has no disabled stacks and the second has one, so [1] means only the
        // second reached removeIngredientsAtRuntime.
        assertEquals("stacks per hide call, nothing then one disabled: [1]", Launcher.run("thrusters"));
    }

    @Test
    void postApplyRefusesAnUnexpectedTarget() {
        // a.Target is none of the patched classes.
        assertThrows(IllegalStateException.class,
                () -> new CompatPlugin().postApply("a.Target", new ClassNode(), "a.Mixin", null));
    }

    @Test
    void patchesRefuseMissingAndChangedSites() throws IOException {
        // A node with no methods holds none of the sites, so each patch must refuse it.
        ClassNode none = new ClassNode();
        assertThrows(IllegalStateException.class, () -> Patches.patchJei(none));
        assertThrows(IllegalStateException.class, () -> Patches.patchRocket(none));
        assertThrows(IllegalStateException.class, () -> Patches.patchThrusters(none));
        // Refusing must not leave helper methods added to the node.
        assertTrue(none.methods.isEmpty());

        ClassNode jei = read("mezz.jei.library.plugins.vanilla.ingredients.ItemStackListFactory");
        ((JumpInsnNode) afterLast(jei, "isEmpty")).setOpcode(Opcodes.IFNE);
        int methods = jei.methods.size();
        assertThrows(IllegalStateException.class, () -> Patches.patchJei(jei));
        // The unchanged count shows the layout helpers are not added when the site is refused.
        assertEquals(methods, jei.methods.size());

        ClassNode rocket = read("com.dsvv.cbcat.crafting.RocketFuzingRecipe");
        ((VarInsnNode) afterLast(rocket, "<init>")).var = 4;
        assertThrows(IllegalStateException.class, () -> Patches.patchRocket(rocket));

        ClassNode thrusters = read("com.example.createthrusters.compat.jei.CTJeiPlugin");
        ((VarInsnNode) afterLast(thrusters, "collectDisabledItemStacks")).var = 1;
        assertThrows(IllegalStateException.class, () -> Patches.patchThrusters(thrusters));
    }

    @Test
    void softenCopiesOnlyTheStaffRedirectWithRequireZero() {
        String mixin = "com.example.createthrusters.lib.mixin.SimulatedPhysicsStaffActionPacketMixin";
        String handler = "createthrusters$acceptPoweredPhysicsStaff";
        AnnotationNode bare = new AnnotationNode("Lorg/spongepowered/asm/mixin/injection/Redirect;");
        // Only the pair of that mixin class and that handler name is softened; a mismatch in
        // either gives back the annotation itself.
        assertSame(bare, StaffPolicy.soften("a.Mixin", handler, bare));
        assertSame(bare, StaffPolicy.soften(mixin, "handler", bare));
        // A bare annotation gets require 0 in a copy, so its own values stay null.
        assertEquals(List.of("require", 0), StaffPolicy.soften(mixin, handler, bare).values);
        assertNull(bare.values);

        AnnotationNode required = new AnnotationNode(bare.desc);
        required.values = new ArrayList<>(List.of("method", "handle", "require", 1));
        // An existing require is replaced in the copy with the other values kept in order, and the
        // input keeps require 1.
        assertEquals(List.of("method", "handle", "require", 0), StaffPolicy.soften(mixin, handler, required).values);
        assertEquals(List.of("method", "handle", "require", 1), required.values);
    }

    @Test
    void layoutHelperSkipsOnlyTheEmptyInstanceOfListedTabs() throws Exception {
        ClassNode probe = new ClassNode();
        // Lookup.defineClass only accepts a class in the lookup class's own package, hence this
        // package in the name.
        probe.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "dev/fennovan/compat/bootstrap/LayoutProbe", null,
                "java/lang/Object", null);
        probe.methods.addAll(Patches.layoutHelpers());
        // Flags 0 compute neither frames nor stack sizes, so the class is valid only if the
        // helpers carry their own.
        ClassWriter writer = new ClassWriter(0);
        probe.accept(writer);
        Method isLayoutSlot = MethodHandles.lookup().defineClass(writer.toByteArray()).getDeclaredMethods()[0];
        isLayoutSlot.setAccessible(true);

        // True only for the ItemStack.EMPTY instance in a listed tab.
        assertEquals(true, isLayoutSlot.invoke(null, ItemStack.EMPTY, tab("itemGroup.createthrusters.main")));
        // A new stack of null is empty too, but it is not that instance, so the helper goes by
        // identity rather than by isEmpty.
        assertEquals(false, isLayoutSlot.invoke(null, new ItemStack(null), tab("itemGroup.simulated.group")));
        // An unlisted key gives false even for the EMPTY instance.
        assertEquals(false, isLayoutSlot.invoke(null, ItemStack.EMPTY, tab("itemGroup.other")));
        // Contents that are not TranslatableContents carry no key, so the tab is not taken as
        // listed.
        assertEquals(false, isLayoutSlot.invoke(null, ItemStack.EMPTY,
                new CreativeModeTab(() -> new ComponentContents() { })));
    }

    private static CreativeModeTab tab(String key) {
        // The tab's name is a lambda Component whose contents hold the key.
        return new CreativeModeTab(() -> new TranslatableContents(key));
    }

    private static ClassNode read(String name) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(name).accept(node, ClassReader.EXPAND_FRAMES);
        return node;
    }

    // The instruction after the last call of the given name: the site that a patch checks.
    private static AbstractInsnNode afterLast(ClassNode node, String call) {
        // Stays null when no method makes that call; each later match overwrites it, so the last
        // call across all methods wins.
        AbstractInsnNode next = null;
        for (MethodNode method : node.methods)
            for (AbstractInsnNode insn : method.instructions)
                if (insn instanceof MethodInsnNode invoke && invoke.name.equals(call)) next = insn.getNext();
        return next;
    }
}
