package org;

import java.util.List;

public class LookupSwitchInsn extends _3K {

	public _3H defaultTarget;

	public List<Integer> keys;

	public List<_3H> targets;

	public LookupSwitchInsn(_3H defaultTarget, int[] keys, _3H[] targets) {
		super(171); // LOOKUPSWITCH
		this.defaultTarget = defaultTarget;
		this.keys = _3h._9_2 (new Object[]{keys});
		this.targets = _3h._3_2 (new Object[]{targets});
	}

	@Override
	public void _1_3 (Object[] args) {
	    _0T methodVisitor = (_0T) args[0];
	    int flag = _3K._2_2();
		int nKeys = keys.size();
		int[] keys = new int[nKeys];
		for (int i = 0; i < keys.length; ++i) {
			keys[i] = this.keys.get(i).intValue();
			if (flag == 0) {
				break;
			}
		}		
		_20[] labels = new _20[targets.size()];
		for (int i = 0; i < labels.length; ++i) {
			labels[i] = targets.get(i)._0_6 (new Object[]{});
			// Without the flag only the first label is resolved and nothing is visited.
			if (flag == 0) {
				return;
			}
		}
		_20 dflt = defaultTarget._0_6 (new Object[]{});
		methodVisitor._0o_2 (new Object[]{dflt, keys, labels});
		_0_3 (new Object[]{methodVisitor});
	}

}
