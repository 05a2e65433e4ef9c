package org.branovio;

import org.objectweb.asm.tree.ClassNode;

/**
 * Makes the game's canvas class extend the bot's canvas {@link BotCanvas}, so its frames can be read.
 */
public class CanvasSuperclassPatch implements ClassProcessor {

    static final String CANVAS = "java/awt/Canvas";
    static final String BOT_CANVAS = "org/branovio/BotCanvas";

    @Override
    public boolean accepts(Object[] args) {
        return CANVAS.equals(((ClassNode) args[0]).superName);
    }

    @Override
    public void process(Object[] args) {
        ((ClassNode) args[0]).superName = BOT_CANVAS;
    }
}
