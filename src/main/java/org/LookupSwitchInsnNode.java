/*
 * An ASM tree node for a LOOKUPSWITCH instruction that holds a default label, a list of keys and a
 * list of target labels. accept turns the lists back into arrays for
 * MethodVisitor.visitLookupSwitchInsn, and clone maps every label through a given map.
 */
package org;

import java.util.List;
import java.util.Map;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.LabelNode;

public class LookupSwitchInsnNode extends AbstractInsnNode {

	public LabelNode defaultTarget;

	public List<Integer> keys;

	public List<LabelNode> targets;

	public LookupSwitchInsnNode(LabelNode defaultTarget, int[] keys, LabelNode[] targets) {
		super(171); // LOOKUPSWITCH
		this.defaultTarget = defaultTarget;
		this.keys = ListFactory.fromInts (new Object[]{keys});
		this.targets = (List) ListFactory.fromArray (new Object[]{targets});
	}

	@Override
	public int getType() {
		return LOOKUPSWITCH_INSN;
	}

	@Override
	public AbstractInsnNode clone(Map<LabelNode, LabelNode> clonedLabels) {
		// Keys are copied into a new int array, and any label missing from clonedLabels becomes
		// null because Map.get returns null.
		return new LookupSwitchInsnNode(clonedLabels.get(defaultTarget), keys.stream().mapToInt(Integer::intValue).toArray(),
				targets.stream().map(clonedLabels::get).toArray(LabelNode[]::new));
	}

	@Override
	public void accept (MethodVisitor methodVisitor) {
	    int flag = _3K._2_2();
		int nKeys = keys.size();
		int[] keys = new int[nKeys];
		// When flag is 0 only keys[0] is copied and the other entries stay 0.
		for (int i = 0; i < keys.length; ++i) {
			keys[i] = this.keys.get(i).intValue();
			if (flag == 0) {
				break;
			}
		}		
		// visitLookupSwitchInsn treats keys and labels as parallel arrays, so keys.get(i) jumps to
		// targets.get(i).
		Label[] labels = new Label[targets.size()];
		for (int i = 0; i < labels.length; ++i) {
			labels[i] = targets.get(i).getLabel ();
			// Without the flag only the first label is resolved and nothing is visited.
			if (flag == 0) {
				return;
			}
		}
		Label dflt = defaultTarget.getLabel ();
		methodVisitor.visitLookupSwitchInsn (dflt, keys, labels);
		acceptAnnotations (methodVisitor);
	}

}
