package org.branovio;

/**
 * A delta counter: each reading returns how far the value moved since the last reading (0 for the
 * first). The static flag is a flow guard, false on the normal path.
 */
public class DeltaCounter {

    private static boolean flag;

    private boolean started;
    private int last;

    /**
     * @param args the new value at index 0
     * @return the value less the previous one, 0 on the first call
     */
    public int delta(Object[] args) {
        int value = (Integer) args[0];
        int delta = started ? value - last : 0;
        started = true;
        last = value;
        return delta;
    }

    public static boolean _1_2() {
        return !flag;
    }

    public static boolean _0_4() {
        return flag;
    }

    public static void _0_3(boolean value) {
        flag = value;
    }
}
