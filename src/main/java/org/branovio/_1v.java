package org.branovio;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * Points the super calls of a class that {@link _1A} moved onto {@link _2j} at the new superclass.
 */
public class _1v implements _14 {

    @Override
    public boolean _0_2(Object[] args) {
        return _1A.BOT_CANVAS.equals(((ClassNode) args[0]).superName);
    }

    @Override
    public void _0_3(Object[] args) {
        ClassNode node = (ClassNode) args[0];
        for (MethodNode method : node.methods) {
            for (AbstractInsnNode insn : method.instructions) {
                if (insn.getOpcode() == Opcodes.INVOKESPECIAL && _1A.CANVAS.equals(((MethodInsnNode) insn).owner)) {
                    ((MethodInsnNode) insn).owner = _1A.BOT_CANVAS;
                }
            }
        }
    }
}
