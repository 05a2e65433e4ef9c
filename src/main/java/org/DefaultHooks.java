package org;

import java.io.IOException;
import java.util.List;

class DefaultHooks implements _1q {

    @Override
    public boolean _0_2(Object[] arguments) {
        {
            int access;
            List labels;
            access = (Integer) arguments[0];
            labels = (List) arguments[1];

        }
        return true;
    }

    @Override
    public boolean _1_2(Object[] arguments) {
        {
            int access;
            List labels;
            boolean parameter;
            access = (Integer) arguments[0];
            labels = (List) arguments[1];
            parameter = (Boolean) arguments[2];

        }
        return true;
    }

    @Override
    public boolean _2_2(Object[] arguments) throws IOException {
        {
            int access;
            _2j v;
            int name;
            boolean isInterface;
            access = (Integer) arguments[0];
            v = (_2j) arguments[1];
            name = (Integer) arguments[2];
            isInterface = (Boolean) arguments[3];

            // The int name is widened to a long before it is passed on.
            v._2_6(new Object[]{Long.valueOf(name)});
        }

        return true;
    }

    @Override
    public void _0_3(Object[] arguments) {
        {
            int access;
            _0 caller;
            access = (Integer) arguments[0];
            caller = (_0) arguments[1];

        }
    }
}
