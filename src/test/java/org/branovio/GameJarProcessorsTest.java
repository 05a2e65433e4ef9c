package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Canvas;
import java.io.InputStream;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.ClassNode;

class GameJarProcessorsTest {

    public static class GameCanvas extends Canvas {
        public GameCanvas() {
            super();
        }
    }

    @Test
    void gameCanvasIsMovedOntoTheBotCanvas() throws Exception {
        ClassNode node = new ClassNode();
        String resource = GameCanvas.class.getName().replace('.', '/') + ".class";
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resource)) {
            new ClassReader(in).accept(node, 2);
        }
        for (ClassProcessor processor : new ClassProcessor[]{new CanvasSuperclassPatch(), new CanvasSuperCallPatch()}) {
            if (processor.accepts(new Object[]{node})) {
                processor.process(new Object[]{node});
            }
        }
        ClassWriter writer = new ClassWriter(1);
        node.accept(writer);
        byte[] bytes = writer.toByteArray();

        Class<?> patched = new ClassLoader(getClass().getClassLoader()) {
            Class<?> define() {
                return defineClass(GameCanvas.class.getName(), bytes, 0, bytes.length);
            }
        }.define();
        assertEquals(BotCanvas.class, patched.getSuperclass());
        assertEquals(BotCanvas.class, patched.getConstructor().newInstance().getClass().getSuperclass());
        assertFalse(new CanvasSuperclassPatch().accepts(new Object[]{new ClassNode()}));
    }
}
