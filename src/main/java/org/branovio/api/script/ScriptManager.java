/*
 * Runs at most one automation script at a time: it finds a script wrapper by name or from saved
 * configuration, builds the script, runs it on its own thread, and later pauses, resumes and stops
 * it. A single lazily created instance holds all shared state: the current AbstractScript, its
 * thread, the last wrapper started, the chosen account and extra input listeners. isRunning is
 * simply currentScript being non-null. Starting disables user keyboard and mouse input and starts
 * the instance's listeners. stop tears everything down on a fresh thread, resets many global
 * helpers, re-enables input and, if a reload was requested, starts the last wrapper again.
 * User-facing strings come from decrypt, which decodes one slot of a static table on first use and
 * caches the result.
 */
package org.branovio.api.script;

import java.awt.EventQueue;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.Map;

import org.branovio.Bootstrap;
import org.branovio._1o;
import org.branovio.LocalScripts;
import org.branovio.ScriptUtil;
import org.branovio._04;
import org.branovio.Throttle;
import org.branovio.AccountStore;
import org.branovio.api.Client;
import org.branovio.api.input.Mouse;
import org.branovio.api.input.mouse.algorithm.StandardMouseAlgorithm;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.container.impl.Inventory;
import org.branovio.api.methods.container.impl.StandardDropPattern;
import org.branovio.api.methods.container.impl.bank.Bank;
import org.branovio.api.methods.input.Camera;
import org.branovio.api.methods.input.CameraMode;
import org.branovio.api.methods.input.Keyboard;
import org.branovio.api.methods.input.mouse.MouseSettings;
import org.branovio.api.methods.skills.SkillTracker;
import org.branovio.api.methods.walking.impl.Walking;
import org.branovio.api.settings.CacheSettings;
import org.branovio.api.utilities.Logger;
import org.branovio.api.utilities.StatusBar;
import org.branovio.core.Account;
import org.branovio.core.Instance;
import org.branovio.core.Resettable;

/**
 * A process-wide singleton: every caller gets the same instance from getScriptManager, so the
 * fields below are shared by the UI, the scheduler and the stop thread.
 */
public class ScriptManager {

    private final Instance instance;

    /**
     * Set by start(String, String...) before the lookup, so it is replaced even when no script
     * matches; resetArgs sets it back to null.
     */
    public String[] args;

    /**
     * Holds listeners added through addListener so stop can remove them from the input dispatcher;
     * the list is cleared at the end of every stop.
     */
    private final List<EventListener> listeners = new ArrayList<>();

    /**
     * Only handed out by getLock; nothing in this class synchronizes on it.
     */
    private final Object lock = new Object();

    /**
     * The wrapper most recently started through start(_04) or start(String...), or swapped in by
     * reloadLastScript; the stop thread restarts it when reloaded is set.
     */
    private _04 lastRanScript;

    /**
     * Non-null from the moment a start begins until the stop thread finishes its teardown, so it
     * marks running and paused alike.
     */
    private AbstractScript currentScript;

    /**
     * Set by reloadLastScript when a script is still active, so that the stop thread, after its
     * teardown, starts lastRanScript again; that thread clears it before restarting.
     */
    private boolean reloaded = false;

    /**
     * Changed only through setAccount, which also persists the username; reloadLastScript restores
     * it from configuration when it is unset.
     */
    private Account account;

    /**
     * Replaced on each start; stop interrupts and stops it but never sets it back to null.
     */
    private Thread scriptThread;

    /**
     * Only read through the getters and set to null in stop; nothing in this class ever assigns a
     * running thread here.
     */
    private Thread idleMouseThread;
    private Thread idleCameraThread;

    /**
     * Created on the first call to getScriptManager and reused afterwards.
     */
    private static ScriptManager scriptManager;

    /**
     * Private, so the only instance comes from getScriptManager; it captures the shared Instance
     * once.
     */
    private ScriptManager() {
        this.instance = Instance.getInstance();
    }

    public static ScriptManager getScriptManager() {
        if(scriptManager == null) {
            scriptManager = new ScriptManager();
        }

        return scriptManager;
    }

    /**
     * Starts a script object that the caller has already built. It returns null, without starting
     * anything, when the license is invalid or a script is already active. Unlike start(Class), it
     * skips resetting resettables, registering the method context, adding the script to the input
     * dispatcher and updating the session.
     */
    public AbstractScript startFromSchedule(AbstractScript script, Map<Field, Object> fields) {
        if (!Bootstrap.getRuntime().getLicense().isValid() || isRunning()) return null;

        try {
            currentScript = script;

            // SKIP rather than START: pause refuses only while the state is START, so a scheduled
            // script can be paused at once.
            currentScript.setState(ScriptManager.State.SKIP);

            scriptThread = new Thread(script);
            scriptThread.setName(decrypt(20923, -1362));
            scriptThread.start();

            // These listeners start after the script thread, so the script may begin running
            // before they deliver anything.
            instance.startGameStateListener();
            instance.startMessageListener();
            instance.startExperienceListener();
            instance.startInventoryListener();

            // User input stays off while a script drives the client; pause and stop turn it back
            // on.
            instance.setKeyboardInputEnabled(false);
            instance.setMouseInputEnabled(false);

            return script;
        } catch (final Exception e) {
            // Any failure in the setup above also runs stop, so a half-started script is torn down
            // and currentScript is cleared again.
            Logger.log(MethodProvider.LogType.ERROR, decrypt(20912, 16882) + e);
            stop();

            return null;
        }
    }

    public _04 getLastRanScript() {
        return lastRanScript;
    }

    /**
     * Restarts the last script, rescanning local scripts first so that a rebuilt copy with the
     * same name and version replaces the cached wrapper. It first falls back to the saved
     * configuration. If a script is active, it marks reloaded and calls stop, and the stop thread
     * does the restart.
     */
    public void reloadLastScript() {
        if (lastRanScript == null) {
            lastRanScript = findConfiguredScript();

            // Restores the saved account only when none is set; every case-insensitive username
            // match is passed to setAccount, so the last match in the list wins.
            if (lastRanScript != null && getAccount() == null) {
                String accountName = Bootstrap.getConfig().getLastAccountName();

                if(accountName != null) {
                    AccountStore.getAccounts(new Object[]{true}).stream().filter(acc -> acc != null && acc.getUsername().equalsIgnoreCase(accountName)).forEach(this::setAccount);
                }
            }
        }

        if(lastRanScript != null) {
            StatusBar.info(decrypt(20922, 12274));
            boolean restartAfterStop = false;
            // A paused script counts as active as well, since isPaused implies isRunning.
            if (isRunning() || isPaused()) {
                StatusBar.info(decrypt(20917, 4640));

                restartAfterStop = true;
            }
            LocalScripts.rescan(new Object[0]);
            // The first wrapper whose name and version both match, ignoring case, is the one used;
            // later matches are never seen because of the return below.
            for (_04 script : LocalScripts.getScripts(new Object[0])) {
                if (script._6_2().equalsIgnoreCase(lastRanScript._6_2()) && script.getVersion().equalsIgnoreCase(lastRanScript.getVersion())) {
                    // When nothing is active the fresh wrapper starts directly. Otherwise it
                    // becomes lastRanScript so that the restart after stop uses the rebuilt copy.
                    if (!restartAfterStop) {
                        start(script);
                    } else {
                        this.reloaded = true;
                        lastRanScript = script;

                        stop();
                    }

                    return;
                }
            }

            // No rescanned match: the existing wrapper is reused as is, either started now or
            // restarted by the stop thread.
            if (!restartAfterStop) {
                lastRanScript.getScriptClass();
                start(lastRanScript);
            } else {
                this.reloaded = true;

                stop();
            }
        } else {
            // With no script to reload, stop still runs, so any global state is reset before the
            // warning is shown.
            stop();

            StatusBar.warn(decrypt(20920, 13235));
        }
    }

    /**
     * Looks up the wrapper described by the saved script info, split into at most three fields.
     * The first field selects the source list: local scripts, one list from _1o, or otherwise the
     * other _1o list. The second field must equal String.valueOf of _0_4 and the third must match
     * _6_2, ignoring case. The result is the first hit, or null.
     */
    private _04 findConfiguredScript() {
        String script = Bootstrap.getConfig().getLastScriptInfo();

        // No saved info gives null, which makes reloadLastScript stop and warn.
        if (script == null) return null;

        String[] scriptInfo = Bootstrap.getConfig().getLastScriptInfo().split("", 3);

        List<_04> scripts = new ArrayList<>();

        if(scriptInfo[0].equalsIgnoreCase(decrypt(20896, -18852))) {
            scripts.addAll(LocalScripts.getScripts(new Object[0]));
        } else if(scriptInfo[0].equalsIgnoreCase(decrypt(20918, 23392))) {
            scripts.addAll(_1o._0_2(new Object[0]));
        } else {
            scripts.addAll(_1o._1_2(new Object[0]));
        }

        return scripts.stream().filter(script2 -> script2._6_2().equalsIgnoreCase(scriptInfo[2]) && String.valueOf(script2._0_4()).equals(scriptInfo[1])).findFirst().orElse(null);
    }

    /**
     * Starts a wrapper whose script class can be resolved. A null class shows a warning and two
     * log lines and returns, so lastRanScript keeps its previous value.
     */
    public void start(_04 scriptWrapper) {
        if (!Bootstrap.getRuntime().getLicense().isValid()) return;

        Class c = scriptWrapper.getScriptClass();

        if (c == null) {
            StatusBar.warn(decrypt(20924, -3709));
            Logger.log(MethodProvider.LogType.WARN, decrypt(20902, -8784));
            Logger.log(MethodProvider.LogType.WARN, decrypt(20900, -2679));

            return;
        }

        // Recorded before start(Class) runs, so even if that start then fails or is refused
        // because a script is active, reloadLastScript will still target this wrapper.
        lastRanScript = scriptWrapper;

        start(c);
    }

    /**
     * Starts the first script whose name matches, ignoring case, searching local scripts first and
     * then the two _1o lists, so a local script shadows another with the same name.
     */
    public void start(String scriptName, String... args) {
        this.args = args;

        _04 scriptWrapper = null;

        List<_04> scripts = new ArrayList<>();

        scripts.addAll(LocalScripts.getScripts(new Object[0]));
        scripts.addAll(_1o._0_2(new Object[0]));
        scripts.addAll(_1o._1_2(new Object[0]));

        for (_04 script : scripts) {
            if (script._6_2().equalsIgnoreCase(scriptName)) {
                scriptWrapper = script;

                break;
            }
        }

        // A found wrapper is started without the null-class check that start(_04) makes;
        // start(Class) would then fail inside its try and call stop.
        if (scriptWrapper != null) {
            lastRanScript = scriptWrapper;

            Class scriptClass = scriptWrapper.getScriptClass();

            start(scriptClass);
        } else {
            // The name is appended to the logged error; nothing is started and lastRanScript is
            // unchanged.
            MethodProvider.logError(decrypt(20897, -20323) + scriptName);
        }
    }

    /**
     * Builds and launches a script from its class. It does nothing if the license is invalid, and
     * only warns if a script is already active, so two scripts never run together. Any Throwable
     * during setup, including one from the script's constructor, is logged and followed by stop.
     */
    public void start(final Class<? extends AbstractScript> scriptClass) {
        if (!Bootstrap.getRuntime().getLicense().isValid()) return;

        if (isRunning()) {
            StatusBar.warn(decrypt(20916, -9701));

            return;
        }

        try {
            // Clear all listeners
            resetListeners();

            // newInstance needs an accessible no-argument constructor; if there is none, the
            // exception lands in the catch below.
            currentScript = scriptClass.newInstance();

            // pause refuses to act while the state is still START.
            currentScript.setState(State.START);

            // The method context is registered before the thread starts, so run always sees a
            // registered client.
            currentScript.registerMethodContext(instance.getClient());

            scriptThread = new Thread(currentScript);
            scriptThread.setName(decrypt(20901, 4798));
            scriptThread.start();

            instance.startGameStateListener();
            instance.startMessageListener();
            instance.startExperienceListener();
            instance.startInventoryListener();

            instance.setKeyboardInputEnabled(false);
            instance.setMouseInputEnabled(false);

            if (currentScript != null) {
                // The script itself receives dispatched input events; stop removes it again.
                instance.getUI().getInputDispatcher().addListener(currentScript);
            }

            // The random manager is registered only when it implements EventListener; stop kills
            // it through kill rather than through the dispatcher.
            if (currentScript != null && currentScript.getRandomManager() instanceof EventListener) {
                instance.getUI().getInputDispatcher().addListener((EventListener) currentScript.getRandomManager());
            }

            Bootstrap.updateSession();
        } catch (Throwable e) {
            // A failed start shows a warning and logs the throwable, and stop then resets every
            // global helper, just as after a normal run.
            StatusBar.warn(decrypt(20913, -8959));

            Logger.error(decrypt(20926, 15053), e);
            stop();
        }
    }

    /**
     * Registers an extra input listener for the current run. stop removes these from the
     * dispatcher only when a script and thread exist, but always clears the list.
     */
    public void addListener(EventListener eventListener) {
        listeners.add(eventListener);

        instance.getUI().getInputDispatcher().addListener(eventListener);
    }

    /**
     * Pauses the active script. It is a no-op with no script or while the state is START. onPause
     * runs first, then the state becomes PAUSED, then the mouse leaves the game area and user
     * input is handed back.
     */
    public void pause() {
        if (currentScript == null || currentScript.getCurrentState() == State.START) return;

        StatusBar.info(decrypt(20925, -1127) + getCurrentScript().getManifest().name() + decrypt(20927, -24074));
        Bootstrap.getRuntime().getSession().setPaused(true);

        // A failing onPause is logged but does not stop the pause from completing.
        try {
            currentScript.onPause();
        } catch (Exception e) {
            e.printStackTrace();

            Logger.error(decrypt(20903, 30581), e);
        }

        currentScript.setState(State.PAUSED);

        // The mouse is moved away before user input is re-enabled, so the script's last cursor
        // position does not linger over the game.
        Mouse.moveMouseOutsideScreen();

        // Input flags are changed on the AWT event thread, queued after any pending UI events.
        EventQueue.invokeLater(() -> {
            instance.setMouseInputEnabled(true);
            instance.setKeyboardInputEnabled(true);
        });
    }

    /**
     * Resumes only from PAUSED; any other state returns without effect. onResume errors are
     * logged, and the state still becomes RUNNING.
     */
    public void resume() {
        if (currentScript == null || currentScript.getCurrentState() != State.PAUSED) return;

        StatusBar.info(decrypt(20914, -5878) + getCurrentScript().getManifest().name() + decrypt(20898, -27860));

        // Unlike pause, which sets the session flag directly, resume defers clearing it to the
        // event thread, so the session may report paused briefly after this returns.
        EventQueue.invokeLater(() -> Bootstrap.getRuntime().getSession().setPaused(false));

        try {
            currentScript.onResume();
        } catch (Exception e) {
            e.printStackTrace();

            Logger.error(decrypt(20921, 28348), e);
        }

        currentScript.setState(State.RUNNING);

        // Takes user input away again, mirroring the start path.
        EventQueue.invokeLater(() -> {
            instance.setMouseInputEnabled(false);
            instance.setKeyboardInputEnabled(false);
        });
    }

    /**
     * Tears everything down on a new thread, so the caller returns at once and the script state
     * changes later. With no script or thread, the inner block is skipped, but every global reset
     * after it still runs.
     */
    public void stop() {
        new Thread(() -> {
            Client.setForcedFPS(-1);

            String scriptName = "";

            try {
                // Reset currentScript and stop the script
                if (currentScript != null && scriptThread != null) {
                    // The stopped flag is set first, so the script can notice it before its thread
                    // is interrupted.
                    currentScript.stopped = true;
                    SkillTracker.resetAll();
                    CacheSettings.resetToDefaults();

                    if (currentScript != null) {
                        instance.getUI().getInputDispatcher().removeListener(currentScript);
                    }

                    if (!listeners.isEmpty()) {
                        for (EventListener eventListener : listeners) {
                            instance.getUI().getInputDispatcher().removeListener(eventListener);
                        }
                    }

                    // The random manager is killed and its own thread interrupted, so it does not
                    // outlive the script.
                    if (currentScript.getRandomManager() != null) {
                        currentScript.getRandomManager().kill();

                        if (currentScript.getRandomThread() != null) {
                            currentScript.getRandomThread().interrupt();
                        }
                    }

                    // The name is read before onExit because the catch below may set currentScript
                    // to null.
                    scriptName = currentScript.getManifest().name();

                    try {
                        // If setState or onExit throws, the error is logged and currentScript is
                        // cleared early, but the thread below is still interrupted and stopped.
                        currentScript.setState(State.STOP);

                        currentScript.onExit();
                    } catch (Exception e) {
                        e.printStackTrace();

                        Logger.error(decrypt(20919, -13909), e);

                        currentScript = null;
                    }

                    // The interrupt comes first so that a script blocked in a sleep or wait gets
                    // the chance to exit normally. Thread.stop then forces it, and a ThreadDeath
                    // reaching this thread is caught and ignored below.
                    scriptThread.interrupt();
                    scriptThread.stop();

                    // A shift key held by the script is released so the modifier does not stay
                    // pressed for the user.
                    if (Keyboard.isHoldingShift()) {
                        Keyboard.setHoldingShift(false);
                        Keyboard.releaseShift();
                    }

                    EventQueue.invokeLater(() -> Bootstrap.getRuntime().getSession().setInputBlocked(false));

                    // The status message includes the name captured before onExit, so it still
                    // reads correctly when onExit failed.
                    StatusBar.info(decrypt(20899, 23000) + scriptName + "");
                }
            } catch (ThreadDeath ignored) {
            } catch (Exception e) {
                Logger.error(decrypt(20915, -28816), e);
            }

            // The following resets run on every stop, even when no script was active: path
            // finders, obstacle handling, camera mode, bank cache, drop pattern, mouse drawing,
            // movement algorithm, mouse timing and typing speed.
            Walking.getWebPathFinder().resetWebNodes();
            Walking.getAStarPathFinder().reset();
            Walking.getDijPathFinder().reset();

            Walking.setObstacleSleeping(true);

            Camera.setCameraMode(CameraMode.MOUSE_OR_KEYBOARD);

            Bank.resetCache();

            Inventory.setDropPattern(StandardDropPattern.DEFAULT);

            instance.setDrawMouse(true);

            instance.setMouseMovementAlgorithm(new StandardMouseAlgorithm());
            // The timing supplier is called afresh each time and draws a Gaussian value whose two
            // parameters are themselves picked at random, from about 90 to 110 and from about 20
            // to 50, then truncates it to an int.
            MouseSettings.setMouseTiming(() -> (int) Calculations.nextGaussianRandom(Calculations.random(90, 110), Calculations.random(20, 50)));

            Keyboard.setWordsPerMinute(60D);

            resetListeners();

            // Only the experience and inventory listeners are stopped here; the game-state and
            // message listeners started alongside them are left alone.
            instance.stopExperienceListener();
            instance.stopInventoryListener();

            listeners.clear();

            // From here on isRunning is false, so a start made by the reload branch below is not
            // refused.
            currentScript = null;

            idleMouseThread = null;
            idleCameraThread = null;

            Bootstrap.reset();

            // The frame limit is reset on yet another thread, so this teardown does not wait for
            // it.
            new Thread(() -> Throttle.setFrameLimit(-1)).start();

            Bootstrap.updateSession();

            // User input is handed back on the event thread after all resets are queued.
            EventQueue.invokeLater(() -> {
                instance.setMouseInputEnabled(true);
                instance.setKeyboardInputEnabled(true);
            });

            // The reload branch: the flag is cleared before restarting, so only one restart
            // follows each request. start(_04) runs on this stop thread and checks the license and
            // class again.
            if (!reloaded) return;

            reloaded = false;

            if (lastRanScript == null) return;

            start(lastRanScript);
        }).start();
    }

    /**
     * Calls reset on every Resettable from the configuration. start uses it before building a
     * script and stop uses it during teardown.
     */
    private void resetListeners() {
        for(Resettable resettable : Bootstrap.getConfig().getResettables()) {
            resettable.reset();
        }
    }

    /**
     * True only while a script exists and its state equals PAUSED.
     */
    public boolean isPaused() {
        return currentScript != null && currentScript.getCurrentState().equals(State.PAUSED);
    }

    public boolean isRunning() {
        return currentScript != null;
    }

    /**
     * Reports STOP whenever no script exists, whatever state the last script had.
     */
    public State getState() {
        return currentScript == null ? State.STOP : currentScript.getCurrentState();
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Chooses an account by nickname, ignoring case, from the list fetched with the false flag.
     * Every match is applied in turn, so the last match wins, and no match leaves the current
     * account unchanged.
     */
    public void setAccount(String accountNickname) {
        List<Account> accounts = AccountStore.getAccounts(new Object[]{false});

        accounts.stream().filter(acc -> acc != null && acc.getNickname().equalsIgnoreCase(accountNickname)).forEach(this::setAccount);
    }

    public String getAccountNickname() {
        return getAccount() == null ? null : getAccount().getNickname();
    }

    /**
     * Stores the account and saves its username, or an empty string for null, to the
     * configuration, then saves and refreshes the session. When there is no overlay, the guard
     * flags are replaced with a new one-element array.
     */
    public void setAccount(Account account) {
        this.account = account;
        Bootstrap.getConfig().setLastAccountName(account != null ? account.getUsername() : "");

        Bootstrap.save();
        Bootstrap.updateSession();

        if(ScriptUtil.getOverlay() == null) {
            ScriptManager.setGuardFlags(new int[1]);
        }
    }

    public boolean isAccountSet() {
        return account != null;
    }

    public AbstractScript getCurrentScript() {
        return currentScript;
    }

    public Thread getIdleMouseThread() {
        return idleMouseThread;
    }

    public Thread getIdleCameraThread() {
        return idleCameraThread;
    }

    public Object getLock() {
        return lock;
    }

    public String[] getArgs() {
        return args;
    }

    public void resetArgs() {
        args = null;
    }

    /**
     * Delegates the premium check for the given id to _1o.
     */
    public boolean hasPremiumScript(int id) {
        return _1o.hasPremium(id);
    }


    /**
     * Cancels a pending restart, but only if it runs before the stop thread reaches its reloaded
     * check.
     */
    public void clearReloadedScript() {
        reloaded = false;
    }

    /**
     * The array reference is stored as given, so the caller and this class share the same array.
     */
    public static void setGuardFlags(final int[] newFlags) {
        guardFlags = newFlags;
    }

    public static int[] getGuardFlags() {
        return guardFlags;
    }

    /**
     * Has no initializer, so the value set by the static block below is not overwritten
     * afterwards.
     */
    private static int[] guardFlags;

/************************************************    Security     ************************************************/

    private static final String[] encrypted;
    /**
     * Cache filled lazily by decrypt, one slot per table index, so each string is decoded at most
     * once.
     */
    private static final String[] decrypted;

    static {
        // The table has 24 slots, all starting as empty strings; count is the next slot to fill.
        final String[] strings = new String[24];
        setGuardFlags(new int[1]);
        int count = 0;

        // the packed blocks hold length-prefixed chunks; the first chunk of each block has a fixed length
        String packed = "";
        int packedLength = packed.length();
        // The first chunk of each block has a fixed length; every later chunk length is read from
        // the character that follows the previous chunk.
        int chunkLength = 79;
        int position = -1;
        // Each block has its own mask: 24 for the first and 6 for the second.
        int mask = 24;
        boolean lastBlock = false;

        java.util.Arrays.fill(strings, "");
        while (packedLength > 0) {
            position++;
            // position is advanced past the length character first, so the substring starts right
            // after it; at the start it moves from -1 to 0.
            final char[] chars = packed.substring(position, position + chunkLength).toCharArray();

            // unmask each char with the block mask and a 7-entry rotating key
            for (int charCounter = 0; charCounter < chars.length; ++charCounter) {
                int factor;
                // The key cycles every seven characters, so character 7 uses the same factor as
                // character 0.
                switch (charCounter % 7) {
                    case 0: factor = 30; break;
                    case 1: factor = 64; break;
                    case 2: factor = 67; break;
                    case 3: factor = 54; break;
                    case 4: factor = 11; break;
                    case 5: factor = 42; break;
                    default: factor = 1; break;
                }
                // Each character is XORed with mask ^ factor: in the first block, index 0 uses 24
                // ^ 30 = 6 and index 1 uses 24 ^ 64 = 88.
                chars[charCounter] ^= (char) (mask ^ factor);
            }

            // Strings are stored in the order they appear, across both blocks, which fixes the
            // index each decrypt call refers to.
            strings[count++] = new String(chars).intern();

            // position now points at the character after the chunk; if that is still inside the
            // block, it gives the next chunk length.
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }

            // After the second block the loop ends; otherwise the state below switches to that
            // block.
            if (lastBlock) break;

            // continue with the second packed block
            packed = "";
            packedLength = packed.length();
            chunkLength = 93;
            position = -1;
            mask = 6;
            lastBlock = true;
        }

        // The unmasked strings are only the input to decrypt's second stage; nothing reads them
        // directly.
        encrypted = strings;
        decrypted = new String[24];
    }

    /**
     * Returns the string in one table slot, decoding it with a key derived from iv on first use.
     * The slot index is k ^ 20912 kept to 16 bits; for example 20923 ^ 20912 = 11. The k values
     * used in this class map to slots 0 through 23.
     */
    private static String decrypt(final int k, final int iv) {
        final int hash = (k ^ 20912) & 0xFFFF;
        // The cache is checked by slot only, so a later call with a different iv for the same slot
        // returns the first decoding.
        if (null == decrypted[hash]) {
            final char[] strToDecrypt = encrypted[hash].toCharArray();
            int decryptFactor = 0;
            // The low byte of the first character selects a value from a fixed 256-entry
            // substitution table; an empty string uses case 0.
            switch (strToDecrypt.length == 0 ? 0 : (int) strToDecrypt[0] & 0xFF) {
                case 0: decryptFactor = 63; break;
                case 1: decryptFactor = 159; break;
                case 2: decryptFactor = 26; break;
                case 3: decryptFactor = 22; break;
                case 4: decryptFactor = 55; break;
                case 5: decryptFactor = 78; break;
                case 6: decryptFactor = 231; break;
                case 7: decryptFactor = 5; break;
                case 8: decryptFactor = 130; break;
                case 9: decryptFactor = 144; break;
                case 10: decryptFactor = 207; break;
                case 11: decryptFactor = 99; break;
                case 12: decryptFactor = 213; break;
                case 13: decryptFactor = 92; break;
                case 14: decryptFactor = 163; break;
                case 15: decryptFactor = 206; break;
                case 16: decryptFactor = 226; break;
                case 17: decryptFactor = 27; break;
                case 18: decryptFactor = 77; break;
                case 19: decryptFactor = 124; break;
                case 20: decryptFactor = 248; break;
                case 21: decryptFactor = 190; break;
                case 22: decryptFactor = 85; break;
                case 23: decryptFactor = 172; break;
                case 24: decryptFactor = 76; break;
                case 25: decryptFactor = 116; break;
                case 26: decryptFactor = 25; break;
                case 27: decryptFactor = 93; break;
                case 28: decryptFactor = 168; break;
                case 29: decryptFactor = 180; break;
                case 30: decryptFactor = 38; break;
                case 31: decryptFactor = 217; break;
                case 32: decryptFactor = 42; break;
                case 33: decryptFactor = 249; break;
                case 34: decryptFactor = 167; break;
                case 35: decryptFactor = 170; break;
                case 36: decryptFactor = 23; break;
                case 37: decryptFactor = 239; break;
                case 38: decryptFactor = 41; break;
                case 39: decryptFactor = 100; break;
                case 40: decryptFactor = 230; break;
                case 41: decryptFactor = 181; break;
                case 42: decryptFactor = 143; break;
                case 43: decryptFactor = 137; break;
                case 44: decryptFactor = 146; break;
                case 45: decryptFactor = 57; break;
                case 46: decryptFactor = 183; break;
                case 47: decryptFactor = 198; break;
                case 48: decryptFactor = 200; break;
                case 49: decryptFactor = 29; break;
                case 50: decryptFactor = 209; break;
                case 51: decryptFactor = 68; break;
                case 52: decryptFactor = 10; break;
                case 53: decryptFactor = 145; break;
                case 54: decryptFactor = 174; break;
                case 55: decryptFactor = 112; break;
                case 56: decryptFactor = 43; break;
                case 57: decryptFactor = 247; break;
                case 58: decryptFactor = 212; break;
                case 59: decryptFactor = 201; break;
                case 60: decryptFactor = 105; break;
                case 61: decryptFactor = 91; break;
                case 62: decryptFactor = 243; break;
                case 63: decryptFactor = 223; break;
                case 64: decryptFactor = 71; break;
                case 65: decryptFactor = 208; break;
                case 66: decryptFactor = 44; break;
                case 67: decryptFactor = 242; break;
                case 68: decryptFactor = 153; break;
                case 69: decryptFactor = 151; break;
                case 70: decryptFactor = 35; break;
                case 71: decryptFactor = 72; break;
                case 72: decryptFactor = 241; break;
                case 73: decryptFactor = 147; break;
                case 74: decryptFactor = 86; break;
                case 75: decryptFactor = 160; break;
                case 76: decryptFactor = 111; break;
                case 77: decryptFactor = 133; break;
                case 78: decryptFactor = 245; break;
                case 79: decryptFactor = 253; break;
                case 80: decryptFactor = 17; break;
                case 81: decryptFactor = 250; break;
                case 82: decryptFactor = 221; break;
                case 83: decryptFactor = 9; break;
                case 84: decryptFactor = 40; break;
                case 85: decryptFactor = 175; break;
                case 86: decryptFactor = 240; break;
                case 87: decryptFactor = 54; break;
                case 88: decryptFactor = 149; break;
                case 89: decryptFactor = 210; break;
                case 90: decryptFactor = 117; break;
                case 91: decryptFactor = 102; break;
                case 92: decryptFactor = 148; break;
                case 93: decryptFactor = 191; break;
                case 94: decryptFactor = 30; break;
                case 95: decryptFactor = 11; break;
                case 96: decryptFactor = 121; break;
                case 97: decryptFactor = 59; break;
                case 98: decryptFactor = 152; break;
                case 99: decryptFactor = 234; break;
                case 100: decryptFactor = 252; break;
                case 101: decryptFactor = 161; break;
                case 102: decryptFactor = 139; break;
                case 103: decryptFactor = 204; break;
                case 104: decryptFactor = 101; break;
                case 105: decryptFactor = 15; break;
                case 106: decryptFactor = 194; break;
                case 107: decryptFactor = 186; break;
                case 108: decryptFactor = 53; break;
                case 109: decryptFactor = 60; break;
                case 110: decryptFactor = 211; break;
                case 111: decryptFactor = 150; break;
                case 112: decryptFactor = 220; break;
                case 113: decryptFactor = 37; break;
                case 114: decryptFactor = 24; break;
                case 115: decryptFactor = 189; break;
                case 116: decryptFactor = 155; break;
                case 117: decryptFactor = 224; break;
                case 118: decryptFactor = 134; break;
                case 119: decryptFactor = 126; break;
                case 120: decryptFactor = 69; break;
                case 121: decryptFactor = 227; break;
                case 122: decryptFactor = 49; break;
                case 123: decryptFactor = 87; break;
                case 124: decryptFactor = 84; break;
                case 125: decryptFactor = 14; break;
                case 126: decryptFactor = 94; break;
                case 127: decryptFactor = 140; break;
                case 128: decryptFactor = 162; break;
                case 129: decryptFactor = 73; break;
                case 130: decryptFactor = 74; break;
                case 131: decryptFactor = 13; break;
                case 132: decryptFactor = 179; break;
                case 133: decryptFactor = 120; break;
                case 134: decryptFactor = 4; break;
                case 135: decryptFactor = 125; break;
                case 136: decryptFactor = 177; break;
                case 137: decryptFactor = 51; break;
                case 138: decryptFactor = 199; break;
                case 139: decryptFactor = 19; break;
                case 140: decryptFactor = 158; break;
                case 141: decryptFactor = 66; break;
                case 142: decryptFactor = 16; break;
                case 143: decryptFactor = 114; break;
                case 144: decryptFactor = 47; break;
                case 145: decryptFactor = 225; break;
                case 146: decryptFactor = 50; break;
                case 147: decryptFactor = 109; break;
                case 148: decryptFactor = 21; break;
                case 149: decryptFactor = 79; break;
                case 150: decryptFactor = 142; break;
                case 151: decryptFactor = 122; break;
                case 152: decryptFactor = 164; break;
                case 153: decryptFactor = 108; break;
                case 154: decryptFactor = 39; break;
                case 155: decryptFactor = 103; break;
                case 156: decryptFactor = 216; break;
                case 157: decryptFactor = 193; break;
                case 158: decryptFactor = 235; break;
                case 159: decryptFactor = 173; break;
                case 160: decryptFactor = 61; break;
                case 161: decryptFactor = 8; break;
                case 162: decryptFactor = 237; break;
                case 163: decryptFactor = 52; break;
                case 164: decryptFactor = 56; break;
                case 165: decryptFactor = 171; break;
                case 166: decryptFactor = 131; break;
                case 167: decryptFactor = 3; break;
                case 168: decryptFactor = 88; break;
                case 169: decryptFactor = 45; break;
                case 170: decryptFactor = 132; break;
                case 171: decryptFactor = 89; break;
                case 172: decryptFactor = 187; break;
                case 173: decryptFactor = 62; break;
                case 174: decryptFactor = 197; break;
                case 175: decryptFactor = 6; break;
                case 176: decryptFactor = 67; break;
                case 177: decryptFactor = 7; break;
                case 178: decryptFactor = 166; break;
                case 179: decryptFactor = 46; break;
                case 180: decryptFactor = 228; break;
                case 181: decryptFactor = 128; break;
                case 182: decryptFactor = 12; break;
                case 183: decryptFactor = 135; break;
                case 184: decryptFactor = 232; break;
                case 185: decryptFactor = 119; break;
                case 186: decryptFactor = 246; break;
                case 187: decryptFactor = 215; break;
                case 188: decryptFactor = 156; break;
                case 189: decryptFactor = 107; break;
                case 190: decryptFactor = 141; break;
                case 191: decryptFactor = 169; break;
                case 192: decryptFactor = 154; break;
                case 193: decryptFactor = 129; break;
                case 194: decryptFactor = 244; break;
                case 195: decryptFactor = 233; break;
                case 196: decryptFactor = 188; break;
                case 197: decryptFactor = 214; break;
                case 198: decryptFactor = 192; break;
                case 199: decryptFactor = 83; break;
                case 200: decryptFactor = 184; break;
                case 201: decryptFactor = 178; break;
                case 202: decryptFactor = 70; break;
                case 203: decryptFactor = 82; break;
                case 204: decryptFactor = 255; break;
                case 205: decryptFactor = 136; break;
                case 206: decryptFactor = 205; break;
                case 207: decryptFactor = 0; break;
                case 208: decryptFactor = 28; break;
                case 209: decryptFactor = 34; break;
                case 210: decryptFactor = 36; break;
                case 211: decryptFactor = 18; break;
                case 212: decryptFactor = 33; break;
                case 213: decryptFactor = 195; break;
                case 214: decryptFactor = 254; break;
                case 215: decryptFactor = 185; break;
                case 216: decryptFactor = 48; break;
                case 217: decryptFactor = 104; break;
                case 218: decryptFactor = 196; break;
                case 219: decryptFactor = 1; break;
                case 220: decryptFactor = 236; break;
                case 221: decryptFactor = 219; break;
                case 222: decryptFactor = 75; break;
                case 223: decryptFactor = 20; break;
                case 224: decryptFactor = 110; break;
                case 225: decryptFactor = 95; break;
                case 226: decryptFactor = 58; break;
                case 227: decryptFactor = 81; break;
                case 228: decryptFactor = 229; break;
                case 229: decryptFactor = 97; break;
                case 230: decryptFactor = 113; break;
                case 231: decryptFactor = 165; break;
                case 232: decryptFactor = 80; break;
                case 233: decryptFactor = 127; break;
                case 234: decryptFactor = 203; break;
                case 235: decryptFactor = 251; break;
                case 236: decryptFactor = 202; break;
                case 237: decryptFactor = 65; break;
                case 238: decryptFactor = 90; break;
                case 239: decryptFactor = 238; break;
                case 240: decryptFactor = 182; break;
                case 241: decryptFactor = 2; break;
                case 242: decryptFactor = 64; break;
                case 243: decryptFactor = 31; break;
                case 244: decryptFactor = 98; break;
                case 245: decryptFactor = 176; break;
                case 246: decryptFactor = 123; break;
                case 247: decryptFactor = 157; break;
                case 248: decryptFactor = 32; break;
                case 249: decryptFactor = 218; break;
                case 250: decryptFactor = 222; break;
                case 251: decryptFactor = 96; break;
                case 252: decryptFactor = 138; break;
                case 253: decryptFactor = 118; break;
                case 254: decryptFactor = 115; break;
                default: decryptFactor = 106; break;
            }

            // iv is split into its low and high bytes, and each has the table value subtracted
            // modulo 256. For iv = -1362 the bytes are 174 and 250, so with a table value of 200
            // the low key is 174 - 200 + 256 = 230.
            int decryptFactorLow = (iv & 0xFF) - decryptFactor;
            if (0 > decryptFactorLow) decryptFactorLow += 256;
            int decryptFactorHigh = ((iv & 0xFFFF) >>> 8) - decryptFactor;
            if (0 > decryptFactorHigh) decryptFactorHigh += 256;

            // Even positions use the low key and odd positions the high key. After each XOR, that
            // key is rotated right by 3 within 8 bits and mixed with the decoded character, so
            // every character depends on the earlier ones of the same parity. Decoding must
            // therefore run from start to end.
            for (int charCounter = 0; charCounter < strToDecrypt.length; ++charCounter) {
                if (0 == (charCounter % 2)) {
                    strToDecrypt[charCounter] ^= decryptFactorLow;
                    // The 8-bit rotation maps 1 to 32 and 8 to 1, because the bit shifted above
                    // bit 7 is dropped by the mask.
                    decryptFactorLow = (((decryptFactorLow >>> 3) | (decryptFactorLow << 5)) ^ strToDecrypt[charCounter]) & 0xFF;
                } else {
                    strToDecrypt[charCounter] ^= decryptFactorHigh;
                    decryptFactorHigh = (((decryptFactorHigh >>> 3) | (decryptFactorHigh << 5)) ^ strToDecrypt[charCounter]) & 0xFF;
                }
            }

            // Interned and cached, so repeated calls return the same String instance.
            decrypted[hash] = new String(strToDecrypt).intern();
        }

        return decrypted[hash];
    }

    /**
     * START is set by start(Class) and SKIP by startFromSchedule. PAUSED and RUNNING are set by
     * pause and resume, and STOP is set during stop. getState also returns STOP when no script
     * exists.
     */
    public enum State {
        START,
        RUNNING,
        PAUSED,
        STOP,
        SKIP
    }
}
