package org;

import java.util.List;

public class FrameInfo {

	public _3H type1;

	public _3H type2;

	public _3H type3;

	public List<_0A> entriesA;

	public List<_0A> entriesB;

	public String name;

	

	public FrameInfo(_3H type1, _3H type2, _3H type3, String name) {
		this.type1 = type1;
		this.type2 = type2;
		this.type3 = type3;
		this.name = name;
	}

	public void setTag(Object[] args) {
		int tag = (Integer) args[0];
		int flag = _3K._0_5();
		tag = 0x42000000 | (tag << 8);
		// With the flag set, entriesA is skipped and only the first entry of entriesB is tagged.
		List<_0A> list = entriesA;
		if (flag == 0) {
			if (entriesA != null) {
				for (int i = 0, n = entriesA.size(); i < n; ++i) {
					entriesA.get(i)._8_2 = tag;
				}
			}
			list = entriesB;
		}
		if (list != null) {
			for (int i = 0, n = entriesB.size(); i < n; ++i) {
				entriesB.get(i)._8_2 = tag;
				if (flag != 0) {
					break;
				}
			}
		}
	}

	public void write (Object[] args) {
	    _0T methodVisitor = (_0T) args[0];
	    int flag = _3K._2_2();
	    _20 label1 = type1._0_6 (new Object[]{});
	    _20 label2 = type2._0_6 (new Object[]{});
	    _20 label3 = flag != 0 && type3 == null ? null : type3._0_6 (new Object[]{});
		methodVisitor._0i_2 (new Object[]{label1, label2, label3, name});
		
		// Without the flag, entriesA is skipped and only the first entry of entriesB is visited.
		List<_0A> list = entriesA;
		if (flag != 0) {
			if (entriesA != null) {
				for (int i = 0, n = entriesA.size(); i < n; ++i) {
					_0A entry = entriesA.get(i);
	                int tag = entry._8_2;
					_1X op = entry._6_2;
					String arg = entry._3_2;
					_0l handle = methodVisitor._6_3 (new Object[]{tag, op, arg, Boolean.TRUE});
					entry._4_2 (new Object[]{handle});
				}
			}
			list = entriesB;
		}
		
		if (list != null) {
			for (int i = 0, n = entriesB.size(); i < n; i++) {
				_0A entry = entriesB.get(i);
                int tag = entry._8_2;
                _1X op = entry._6_2;
                String arg = entry._3_2;
				_0l handle = methodVisitor._6_3 (new Object[]{tag, op, arg, Boolean.FALSE});
				entry._4_2 (new Object[]{handle});	
				if (flag == 0) {
					break;
				}
			}
		}	
	}

}
