/*
 * Holds one exception-table entry of a method: three labels, a type name and two lists of type
 * annotations. write sends the entry and then its annotations to an ASM MethodVisitor. setTag
 * rewrites the typeRef of the annotations. Flags from _3K decide which lists each method walks and
 * whether it stops after the first entry.
 */
package org;

import java.util.List;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.TypePath;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.TypeAnnotationNode;

public class TryCatchBlockNode {

	public LabelNode type1;

	public LabelNode type2;

	public LabelNode type3;

	public List<TypeAnnotationNode> entriesA;

	public List<TypeAnnotationNode> entriesB;

	public String name;

	

	/**
	 * The annotation lists start as null. Both methods check the selected list for null before
	 * looping.
	 */
	public TryCatchBlockNode(LabelNode type1, LabelNode type2, LabelNode type3, String name) {
		this.type1 = type1;
		this.type2 = type2;
		this.type3 = type3;
		this.name = name;
	}

	public void setTag(Object[] args) {
		int tag = (Integer) args[0];
		int flag = _3K._0_5();
		// The index is shifted left 8 bits under a top byte of 0x42, the JVM type-annotation
		// target for an exception parameter. For example, tag 3 gives 0x42000300.
		tag = 0x42000000 | (tag << 8);
		// With the flag set, entriesA is skipped and only the first entry of entriesB is tagged.
		List<TypeAnnotationNode> list = entriesA;
		if (flag == 0) {
			if (entriesA != null) {
				for (int i = 0, n = entriesA.size(); i < n; ++i) {
					entriesA.get(i).typeRef = tag;
				}
			}
			list = entriesB;
		}
		if (list != null) {
			for (int i = 0, n = entriesB.size(); i < n; ++i) {
				entriesB.get(i).typeRef = tag;
				if (flag != 0) {
					break;
				}
			}
		}
	}

	public void write (Object[] args) {
	    MethodVisitor methodVisitor = (MethodVisitor) args[0];
	    int flag = _3K._2_2();
	    // type1 and type2 must be non-null. type3 may be null only when flag is nonzero; otherwise
	    // getLabel is called on it.
	    Label label1 = type1.getLabel ();
	    Label label2 = type2.getLabel ();
	    Label label3 = flag != 0 && type3 == null ? null : type3.getLabel ();
		// The block is visited before its annotations because ASM expects visitTryCatchAnnotation
		// after the visitTryCatchBlock it annotates.
		methodVisitor.visitTryCatchBlock (label1, label2, label3, name);
		
		// Without the flag, entriesA is skipped and only the first entry of entriesB is visited.
		List<TypeAnnotationNode> list = entriesA;
		if (flag != 0) {
			if (entriesA != null) {
				for (int i = 0, n = entriesA.size(); i < n; ++i) {
					TypeAnnotationNode entry = entriesA.get(i);
	                int tag = entry.typeRef;
					TypePath op = entry.typePath;
					String arg = entry.desc;
					// The last argument marks entriesA as runtime-visible annotations, while
					// entriesB is visited with false at the call below.
					AnnotationVisitor handle = methodVisitor.visitTryCatchAnnotation (tag, op, arg, true);
					// Replays the annotation's values into the visitor returned for it.
					entry.accept (handle);
				}
			}
			list = entriesB;
		}
		
		if (list != null) {
			for (int i = 0, n = entriesB.size(); i < n; i++) {
				TypeAnnotationNode entry = entriesB.get(i);
                int tag = entry.typeRef;
                TypePath op = entry.typePath;
                String arg = entry.desc;
				AnnotationVisitor handle = methodVisitor.visitTryCatchAnnotation (tag, op, arg, false);
				entry.accept (handle);	
				if (flag == 0) {
					break;
				}
			}
		}	
	}

}
