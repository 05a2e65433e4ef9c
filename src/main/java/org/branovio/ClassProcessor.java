package org.branovio;

/**
 * A processor that the applet loader runs over each class of the game jar.
 */
public interface ClassProcessor {

    /**
     * @param args the class (an ASM ClassNode) at index 0
     * @return whether this processor changes the class
     */
    boolean accepts(Object[] args);

    /**
     * Changes the class.
     *
     * @param args the class (an ASM ClassNode) at index 0
     */
    void process(Object[] args);
}
