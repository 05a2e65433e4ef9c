package org.branovio;

/**
 * A processor that the applet loader runs over each class of the game jar.
 */
public interface _14 {

    /**
     * @param args the class (an ASM ClassNode) at index 0
     * @return whether this processor changes the class
     */
    boolean _0_2(Object[] args);

    /**
     * Changes the class.
     *
     * @param args the class (an ASM ClassNode) at index 0
     */
    void _0_3(Object[] args);
}
