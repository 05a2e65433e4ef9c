package org.branovio;

import org.branovio.core.Settings;

/**
 * The script runtime's state: the licence, the session of the running script and the client's settings.
 */
public final class Bootstrap {

    private static final Runtime RUNTIME = new Runtime();

    private Bootstrap() {
    }

    public static Runtime getRuntime() {
        return RUNTIME;
    }

    public static Settings getConfig() {
        return MainFrame.getSettings(new Object[0]);
    }

    public static void save() {
        MainFrame.saveSettings(new Object[0]);
    }

    /** The session shows in the main window's title: account and script. */
    public static void updateSession() {
        if (MainFrame.getInstance(new Object[0]) != null) {
            MainFrame.updateTitle(new Object[0]);
        }
    }

    public static void reset() {
        RUNTIME.session.setPaused(false);
        RUNTIME.session.setInputBlocked(false);
    }

    public static final class Runtime {

        private final License license = new License();
        private final Session session = new Session();

        public License getLicense() {
            return license;
        }

        public Session getSession() {
            return session;
        }
    }

    /** The user's licence, as the product's service last answered it. */
    public static final class License {

        public boolean isValid() {
            return _0v._1_3(new Object[0]);
        }
    }

    public static final class Session {

        private volatile boolean paused;
        private volatile boolean inputBlocked;

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        public void setInputBlocked(boolean inputBlocked) {
            this.inputBlocked = inputBlocked;
        }
    }
}
