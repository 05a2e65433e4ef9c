package org.branovio.core;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.io.IOException;

import javax.swing.SwingUtilities;

import org.branovio.ClientState;
import org.branovio.FieldRegistry;
import org.branovio.GameLoader;
import org.branovio.InstanceFocusListener;
import org.branovio.MainFrame;
import org.branovio.MouseForwarder;
import org.branovio.MouseMotionHandler;
import org.branovio.MouseWheelHandler;
import org.branovio.PaintManager;
import org.branovio.ScriptWatchdog;
import org.branovio.SkillTracker;
import org.branovio.FileStore;
import org.branovio.CacheManager;
import org.branovio._2P;
import org.branovio.KeyForwarder;
import org.branovio.api.Client;
import org.branovio.api.input.Mouse;
import org.branovio.api.methods.MethodContext;
import org.branovio.api.input.mouse.algorithm.MouseMovementAlgorithm;
import org.branovio.api.input.mouse.algorithm.StandardMouseAlgorithm;
import org.branovio.api.script.ScriptManager;

/**
 * The bot instance: the one object that the API reaches through {@link #getInstance()}.
 */
public class Instance implements Runnable {

    private static Instance instance;
    private static boolean drawScriptPaint = true;
    private static boolean cacheLoaded;

    private final ClientState ui = new ClientState();
    private volatile GameLoader loader;
    private volatile Applet applet;
    private volatile MethodContext methodContext;
    private volatile boolean mouseInputEnabled = true;
    private volatile boolean keyboardInputEnabled = true;
    private volatile boolean drawMouse = true;
    private final Client client = new Client();
    private final PaintManager paintManager = new PaintManager();
    private SkillTracker skillTracker;
    private volatile MouseMovementAlgorithm mouseMovementAlgorithm = new StandardMouseAlgorithm();

    public Instance() {
        instance = this;
    }

    public static Instance getInstance() {
        return instance;
    }

    /**
     * Takes the game's (shut) applet out of the main panel.
     */
    public void destroy() {
        Applet shut = applet;
        applet = null;
        if (shut != null) {
            SwingUtilities.invokeLater(() -> {
                Container parent = shut.getParent();
                if (parent != null) {
                    parent.remove(shut);
                    parent.revalidate();
                }
            });
        }
    }

    /**
     * @return the game's canvas inside the applet, or null while there is none
     */
    public static Canvas getCanvas() {
        Instance current = instance;
        return current == null || current.applet == null ? null : findCanvas(current.applet);
    }

    private static Canvas findCanvas(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof Canvas) {
                return (Canvas) component;
            }
            if (component instanceof Container) {
                Canvas canvas = findCanvas((Container) component);
                if (canvas != null) {
                    return canvas;
                }
            }
        }
        return null;
    }

    public static boolean isCacheLoaded() {
        return cacheLoaded;
    }

    public static void setCacheLoaded(boolean loaded) {
        cacheLoaded = loaded;
    }

    public ClientState getUI() {
        return ui;
    }

    /**
     * @return the game's applet loader, or null before loading starts
     */
    public _2P getLoader() {
        GameLoader current = loader;
        return current == null ? null : current.getAppletWrapper(new Object[0]);
    }

    /**
     * @return the lookup of game fields by class and field name
     */
    public FieldRegistry getFieldLoader() {
        return FieldRegistry.getInstance(new Object[0]);
    }

    /**
     * @param methodContext the context of the script that runs on this instance
     */
    public void setMethodContext(MethodContext methodContext) {
        this.methodContext = methodContext;
    }

    public ScriptManager getScriptManager() {
        return ScriptManager.getScriptManager();
    }

    /**
     * @return the algorithm that moves the cursor; a {@link StandardMouseAlgorithm} from the start
     */
    public MouseMovementAlgorithm getMouseMovementAlgorithm() {
        return mouseMovementAlgorithm;
    }

    public void setMouseMovementAlgorithm(MouseMovementAlgorithm algorithm) {
        mouseMovementAlgorithm = algorithm;
    }

    public boolean isMouseInputEnabled() {
        return mouseInputEnabled;
    }

    public void setMouseInputEnabled(boolean enabled) {
        mouseInputEnabled = enabled;
    }

    public boolean isKeyboardInputEnabled() {
        return keyboardInputEnabled;
    }

    public void setKeyboardInputEnabled(boolean enabled) {
        keyboardInputEnabled = enabled;
    }

    public Client getClient() {
        return client;
    }

    public void setDrawMouse(boolean drawMouse) {
        this.drawMouse = drawMouse;
    }

    /** Starts the skill tracker, which raises the experience and level events while a script runs. */
    public synchronized void startExperienceListener() {
        if (skillTracker != null && skillTracker.isRunning(new Object[0])) {
            return;
        }
        skillTracker = new SkillTracker(this);
        new Thread(skillTracker, "experience-listener").start();
    }

    public synchronized void stopExperienceListener() {
        if (skillTracker != null) {
            skillTracker.setRunning(new Object[]{false});
        }
    }

    /** Nothing in the client raises game-state, chat or inventory events yet: these start nothing. */
    public void startGameStateListener() {
    }

    public void startMessageListener() {
    }

    public void startInventoryListener() {
    }

    public void stopInventoryListener() {
    }

    /**
     * Draws over the game's frame: the overlays, the script's paint unless it is turned off, and the bot's cursor.
     */
    public void paint(Graphics g) {
        paintManager.paint(new Object[]{g});
        if (shouldDrawScriptPaint()) {
            ui.getInputDispatcher().paint(g);
        }
        if (drawMouse) {
            Point p = Mouse.getPosition();
            g.drawLine(p.x - 4, p.y, p.x + 4, p.y);
            g.drawLine(p.x, p.y - 4, p.x, p.y + 4);
        }
    }

    public static boolean shouldDrawScriptPaint() {
        return drawScriptPaint;
    }

    public static void setDrawScriptPaint(boolean draw) {
        drawScriptPaint = draw;
    }

    /**
     * Loads the game (call off the event thread), puts its applet into the main panel and takes over
     * the input of its canvas.
     */
    @Override
    public void run() {
        ScriptWatchdog watchdog = ScriptWatchdog.getOrCreate(new Object[0]);
        if (watchdog.getState() == Thread.State.NEW) {
            watchdog.start();
        }
        loader = new GameLoader();
        if (!loader.load(new Object[0])) {
            return;
        }
        Applet loaded = loader.getApplet(new Object[0]);
        applet = loaded;
        SwingUtilities.invokeLater(() -> {
            Container panel = MainFrame.getInstance(new Object[0]).getMainPanel(new Object[0]);
            panel.add(loaded, BorderLayout.CENTER);
            panel.revalidate();
        });
        Canvas canvas = getCanvas();
        if (canvas != null) {
            canvas.addMouseListener(new MouseForwarder(this));
            canvas.addMouseMotionListener(new MouseMotionHandler(this));
            canvas.addMouseWheelListener(new MouseWheelHandler(this));
            canvas.addFocusListener(new InstanceFocusListener(this));
            canvas.addKeyListener(new KeyForwarder(this));
        }
        loader.removeListeners(new Object[0]);
        // The game's cache is there once the game runs: open its store and load the definitions from it.
        try (FileStore store = FileStore.openPath(new Object[]{_2P._1_2})) {
            new CacheManager(store).loadDefinitions();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
