/*
 * Holds one list entry as public fields and reads its flags bitmask through predicates that each
 * test one or two fixed bits. getLevel combines the 0x80 predicate with the text field: it returns
 * the number that leads the text, or 1500 when the bit, the marker or a parsable number is absent.
 * Every method routes any Throwable through sneakyThrow, so checked exceptions leave the class
 * unchecked. None of the methods reads its Object[] argument.
 */
package org.branovio;

public class Entry {
    public int index;
    public String title;
    public String text;
    public int kind;
    public int count;
    public int flags;
    /**
     * Example: with bit 0x80 set and a text such as "1250 ..." that contains MARKER, splitting on
     * single spaces yields "1250", which is returned as 1250. A null text with the bit set throws
     * NullPointerException, which passes through both catch blocks and leaves the method.
     */
    public int getLevel(Object[] param0) {
        try {
            try {
                if (this.isSkillTotal(new Object[0x0])) {
                    if (this.text.contains(Entry.MARKER)) {
                        try {
                            // Only the token before the first space is parsed. A leading space
                            // gives an empty token, which fails to parse and falls back to 1500.
                            return Integer.parseInt(this.text.split(" ")[0x0]);
                        } catch (Exception ex3) {
                            return 0x5dc;
                        }
                    }
                }
            } catch (Exception ex) {
                throw passThrough(ex);
            }
            // Reached when bit 0x80 is clear or the text lacks MARKER; both cases give the same
            // 1500 as a failed parse.
            return 0x5dc;
        } catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
    }
    private static Exception passThrough(Exception ex) {
        return ex;
    }
    /**
     * T is inferred as an unchecked type at each call site, so the cast rethrows any Throwable,
     * checked or not, without wrapping it. The RuntimeException return type only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    private static final String MARKER;
    static {
        char[] value = "".toCharArray();
        int i = 0x0;
        // each char is xored with '=' and a key char picked by its position
        if (value.length > 0) do {
            value[i] = (char) (value[i] ^ '=' ^ ">&QJ\u0017R`".charAt(i % 0x7));
            ++i;
        } while (i < value.length);
        // Interned so that every use shares the pooled instance; it is built once at class load,
        // before any getLevel call.
        MARKER = new String(value).intern();
    }
    /**
     * Each test masks one bit and compares the result with that mask, so other set bits never
     * change the answer.
     */
    public boolean isMembers(Object[] param0) {
        try {
            try {
                return (this.flags & 0x1) == 0x1;
            } catch (org._7 ex) {
                throw passThrough(ex);
            }
        } catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
    }
    public boolean isPvp(Object[] param0) {
        try {
            try {
                return (this.flags & 0x4) == 0x4;
            } catch (org._7 ex) {
                throw passThrough(ex);
            }
        } catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
    }
    public boolean isTargetWorld(Object[] param0) {
        try {
            try {
                return (this.flags & 0x20) == 0x20;
            } catch (org._7 ex) {
                throw passThrough(ex);
            }
        } catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
    }
    /**
     * Bit 0x80 is the one getLevel requires before it looks for a number in the text.
     */
    public boolean isSkillTotal(Object[] param0) {
        try {
            try {
                return (this.flags & 0x80) == 0x80;
            } catch (org._7 ex) {
                throw passThrough(ex);
            }
        } catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
    }
    public boolean isHighRisk(Object[] param0) {
        try {
            try {
                return (this.flags & 0x400) == 0x400;
            } catch (org._7 ex) {
                throw passThrough(ex);
            }
        } catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
    }
    public boolean isLastManStanding(Object[] param0) {
        try {
            try {
                return (this.flags & 0x4000) == 0x4000;
            } catch (org._7 ex) {
                throw passThrough(ex);
            }
        } catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
    }
    public boolean isDeadman(Object[] param0) {
        try {
            try {
                return (this.flags & 0x20000000) == 0x20000000;
            } catch (org._7 ex) {
                throw passThrough(ex);
            }
        } catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
    }
    public boolean isTournament(Object[] param0) {
        try {
            try {
                return (this.flags & 0x2000000) == 0x2000000;
            } catch (org._7 ex) {
                throw passThrough(ex);
            }
        } catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
    }
    public boolean isLeague(Object[] param0) {
        try {
            try {
                return (this.flags & 0x40000000) == 0x40000000;
            } catch (org._7 ex) {
                throw passThrough(ex);
            }
        } catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
    }
    /**
     * True when either bit 0x100000 or bit 0x4000000 is set, unlike the single-bit tests above.
     */
    public boolean isMarked(Object[] param0) {
        try {
            try {
                return (this.flags & 0x100000) == 0x100000 || (this.flags & 0x4000000) == 0x4000000;
            } catch (org._7 ex) {
                throw passThrough(ex);
            }
        } catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
    }
}
