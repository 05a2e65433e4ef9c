package org.objectweb.asm;

// The copy of ASM's frame that merges each executed instruction into a fresh frame. It extends ASM's
// package-private Frame, so it lives in ASM's package.

final class Relay extends Frame {
    Relay(Label cv) {
        super(cv);
    }

    @Override
    void execute(int shift, int prevFrameType, Symbol local, SymbolTable extra) {

        // The superclass runs first. The same new frame then goes to merge with type 0 and
        // afterwards to copyFrom, so copyFrom sees whatever merge left in it.
        super.execute(shift, prevFrameType, local, extra);
        Frame oldFrame = new Frame(null);

        {
            Frame frame;
            SymbolTable mv;
            int type;
            frame = oldFrame;
            mv = extra;
            type = 0;
            merge(mv, frame, type);
        }

        {
            Frame frame;
            frame = oldFrame;
            copyFrom(frame);
        }
    }
}
