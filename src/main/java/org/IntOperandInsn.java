/*
 * An ASM instruction node that emits its opcode through visitInsn and then passes its annotations
 * to the same visitor.
 */
package org;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.tree.InsnNode;

public class IntOperandInsn extends InsnNode {

	public IntOperandInsn(int opcode) {
		
		super(opcode);
	}

	@Override
	public void accept (MethodVisitor methodVisitor) {
		methodVisitor.visitInsn (opcode);
		acceptAnnotations (methodVisitor);
	}

}
