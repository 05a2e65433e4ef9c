package org.branovio;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * Points the super calls of a class that {@link CanvasSuperclassPatch} moved onto {@link BotCanvas} at the new superclass.
 */
public class CanvasSuperCallPatch implements ClassProcessor {

    @Override
    public boolean accepts(Object[] args) {
        return CanvasSuperclassPatch.BOT_CANVAS.equals(((ClassNode) args[0]).superName);
    }

    @Override
    public void process(Object[] args) {
        ClassNode node = (ClassNode) args[0];
        for (MethodNode method : node.methods) {
            for (AbstractInsnNode insn : method.instructions) {
                if (insn.getOpcode() == Opcodes.INVOKESPECIAL && CanvasSuperclassPatch.CANVAS.equals(((MethodInsnNode) insn).owner)) {
                    ((MethodInsnNode) insn).owner = CanvasSuperclassPatch.BOT_CANVAS;
                }
            }
        }
    }
}
