package org.branovio.api.methods.prayer;

/**
 * The prayers: each one's bit in the active-prayers setting (config 83) and its child in the prayer
 * tab (541), in the tab's order from child 9.
 */
public enum Prayer {
    THICK_SKIN(0), BURST_OF_STRENGTH(1), CLARITY_OF_THOUGHT(2), SHARP_EYE(18), MYSTIC_WILL(19), ROCK_SKIN(3),
    SUPERHUMAN_STRENGTH(4), IMPROVED_REFLEXES(5), RAPID_RESTORE(6), RAPID_HEAL(7), PROTECT_ITEM(8), HAWK_EYE(20),
    MYSTIC_LORE(21), STEEL_SKIN(9), ULTIMATE_STRENGTH(10), INCREDIBLE_REFLEXES(11), PROTECT_FROM_MAGIC(12),
    PROTECT_FROM_MISSILES(13), PROTECT_FROM_MELEE(14), EAGLE_EYE(22), MYSTIC_MIGHT(23), RETRIBUTION(15),
    REDEMPTION(16), SMITE(17), PRESERVE(28), CHIVALRY(25), PIETY(26), RIGOUR(24), AUGURY(27);

    private final int bit;

    Prayer(int bit) {
        this.bit = bit;
    }

    /** @return the mask of this prayer in the active-prayers setting */
    public int getSetting() {
        return 1 << bit;
    }

    /** @return the child of the prayer tab that toggles this prayer */
    public int getChildIndex() {
        return 9 + ordinal();
    }
}
