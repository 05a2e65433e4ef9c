package org;

public class IntOperandInsn extends _3K {

	public IntOperandInsn(int opcode) {
		
		super(opcode);
	}

	@Override
	public void _1_3 (Object[] args) {
	    _0T methodVisitor = (_0T) args[0];
		methodVisitor._0b_2 (new Object[]{_3_2});
		_0_3 (new Object[]{methodVisitor});
	}

}
