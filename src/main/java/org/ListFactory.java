/*
 * Builds ArrayList results from arguments packed into an Object array, where each method reads
 * fixed slots and casts them to the types it expects. The single-array builders size the list to
 * the input length up front, autoboxing primitive elements, and give back a new empty list when
 * the array is null. Each builder wraps its adds in a catch of ListError and rethrows it through
 * check, which returns the exception unchanged. No state is kept between calls.
 */
package org;

import java.util.ArrayList;
import java.util.List;

/**
 * Builders that create lists from single values, sizes and arrays.
 */
final class ListFactory {

    // a[0] is the target list (may be null), a[1] the value to add
    @SuppressWarnings("unchecked")
    static List append(Object[] a) {
        List list = (List) a[0];
        Object v = a[1];

        // A null target gets a new list with room for exactly the one value; otherwise the
        // caller's own list is modified in place and that same instance is returned, so append(new
        // Object[]{null, "x"}) yields a fresh ["x"].
        List target = list == null ? new ArrayList<>(1) : list;
        try {
            target.add(v);
        } catch (ListError e) {
            throw check(e);
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    static List nulls(Object[] a) {
        // Unboxing throws NullPointerException when a[0] is null, and the ArrayList constructor
        // rejects a negative count with IllegalArgumentException before any adds run.
        int count = (Integer) a[0];

        List target = new ArrayList<>(count);
        try {
            // A count of 3 yields [null, null, null], and a count of 0 skips the loop and returns
            // an empty list.
            for (int i = 0; i < count; ) {
                target.add(null);
                i++;
            }
        } catch (ListError e) {
            throw check(e);
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> fromArray(T[] a) {
        // The array is read from the first slot of the parameter, not taken as the parameter
        // itself, so callers wrap the real array in an outer one.
        T[] array = (T[]) a[0];

        // A null array gives an empty, modifiable list instead of an exception.
        if (array == null) {
            return new ArrayList<>();
        }

        List<T> list = new ArrayList<>(array.length);
        try {
            for (T value : array) {
                list.add(value);
            }
        } catch (ListError e) {
            throw check(e);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static List fromBytes(Object[] a) {
        byte[] array = (byte[]) a[0];

        if (array == null) {
            return new ArrayList<>();
        }

        List list = new ArrayList<>(array.length);
        try {
            for (byte value : array) {
                // Each byte is autoboxed to Byte, so {1, -2} becomes [1, -2] with Byte elements
                // rather than Integer; the other primitive builders box to their own wrapper types
                // the same way.
                list.add(value);
            }
        } catch (ListError e) {
            throw check(e);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static List fromBooleans(Object[] a) {
        boolean[] array = (boolean[]) a[0];

        if (array == null) {
            return new ArrayList<>();
        }

        List list = new ArrayList<>(array.length);
        try {
            for (boolean value : array) {
                list.add(value);
            }
        } catch (ListError e) {
            throw check(e);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static List fromShorts(Object[] a) {
        short[] array = (short[]) a[0];

        if (array == null) {
            return new ArrayList<>();
        }

        List list = new ArrayList<>(array.length);
        try {
            for (short value : array) {
                list.add(value);
            }
        } catch (ListError e) {
            throw check(e);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static List fromChars(Object[] a) {
        char[] array = (char[]) a[0];

        if (array == null) {
            return new ArrayList<>();
        }

        List list = new ArrayList<>(array.length);
        try {
            for (char value : array) {
                list.add(value);
            }
        } catch (ListError e) {
            throw check(e);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static List fromInts(Object[] a) {
        int[] array = (int[]) a[0];

        if (array == null) {
            return new ArrayList<>();
        }

        List list = new ArrayList<>(array.length);
        try {
            for (int value : array) {
                list.add(value);
            }
        } catch (ListError e) {
            throw check(e);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static List fromFloats(Object[] a) {
        float[] array = (float[]) a[0];

        if (array == null) {
            return new ArrayList<>();
        }

        List list = new ArrayList<>(array.length);
        try {
            for (float value : array) {
                list.add(value);
            }
        } catch (ListError e) {
            throw check(e);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static List fromLongs(Object[] a) {
        long[] array = (long[]) a[0];

        if (array == null) {
            return new ArrayList<>();
        }

        List list = new ArrayList<>(array.length);
        try {
            for (long value : array) {
                list.add(value);
            }
        } catch (ListError e) {
            throw check(e);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static List fromDoubles(Object[] a) {
        double[] array = (double[]) a[0];

        if (array == null) {
            return new ArrayList<>();
        }

        List list = new ArrayList<>(array.length);
        try {
            for (double value : array) {
                list.add(value);
            }
        } catch (ListError e) {
            throw check(e);
        }
        return list;
    }

    // a[0] is the number of leading elements to copy from the array in a[1]
    @SuppressWarnings("unchecked")
    static List fromArrayN(Object[] a) {
        // A size of 0 returns an empty list without touching a[1], so the array may then be null.
        int size = (Integer) a[0];
        Object[] array = (Object[]) a[1];

        List list = new ArrayList<>(size);
        try {
            // Elements are copied from index 0 upward, so a size of 2 over {a, b, c} gives [a, b];
            // a size larger than the array length throws ArrayIndexOutOfBoundsException partway
            // through.
            for (int i = 0; i < size; i++) {
                list.add(array[i]);
            }
        } catch (ListError e) {
            throw check(e);
        }
        return list;
    }

    private static ListError check(ListError e) {
        // Returns the exception as is, which lets each caller write throw check(e) and keeps its
        // method ending in a throw for the compiler.
        return e;
    }
}
