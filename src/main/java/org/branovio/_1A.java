package org.branovio;

import org.objectweb.asm.tree.ClassNode;

/**
 * Makes the game's canvas class extend the bot's canvas {@link _2j}, so its frames can be read.
 */
public class _1A implements _14 {

    static final String CANVAS = "java/awt/Canvas";
    static final String BOT_CANVAS = "org/branovio/_2j";

    @Override
    public boolean _0_2(Object[] args) {
        return CANVAS.equals(((ClassNode) args[0]).superName);
    }

    @Override
    public void _0_3(Object[] args) {
        ((ClassNode) args[0]).superName = BOT_CANVAS;
    }
}
