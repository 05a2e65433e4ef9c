package org;

final class Relay extends _2R {
    Relay(_20 cv) {
        super(cv);
    }

    @Override
    void _4_3(Object[] params) {
        int shift, prevFrameType;
        _12 local;
        _3j extra;
        shift = (Integer) params[0];
        prevFrameType = (Integer) params[1];
        local = (_12) params[2];
        extra = (_3j) params[3];

        // The superclass runs first. The same new frame then goes to _0_4 with type 0 and
        // afterwards to _5_2, so _5_2 sees whatever _0_4 left in it.
        super._4_3(new Object[]{shift, prevFrameType, local, extra});
        _2R oldFrame = new _2R(null);

        {
            _2R frame;
            _3j mv;
            int type;
            frame = oldFrame;
            mv = extra;
            type = 0;
            _0_4(new Object[]{mv, frame, type});
        }

        {
            _2R frame;
            frame = oldFrame;
            _5_2(new Object[]{frame});
        }
    }
}
