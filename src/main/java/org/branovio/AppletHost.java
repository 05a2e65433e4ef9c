package org.branovio;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The applet host: the game's page (code base, jar, applet class and applet parameters) as read by {@link GamePageReader}.
 */
public class AppletHost {

    static final String CODE_BASE = "codebase";
    static final String JAR = "jar";
    static final String APPLET_CLASS = "applet";

    private final GameLoader loader;
    private final GamePageReader page;
    private final Map<String, String> parameters = new HashMap<>();
    private Map<String, String> entries = new HashMap<>();

    public AppletHost(GameLoader loader, GamePageReader page) {
        this.loader = loader;
        this.page = page;
    }

    /**
     * Loads the page; throws when it can't be read or names no code base, jar or applet class.
     */
    public void load(Object[] args) throws IOException {
        parameters.clear();
        Map<String, String> read = page.read(parameters);
        for (String key : new String[]{CODE_BASE, JAR, APPLET_CLASS}) {
            if (read.get(key) == null) {
                throw new IOException(key);
            }
        }
        entries = read;
    }

    /**
     * @return the code base address
     */
    public String getCodeBase(Object[] args) {
        return entries.get(CODE_BASE);
    }

    /**
     * @return the game jar's path below the code base
     */
    public String getJarPath(Object[] args) {
        return entries.get(JAR);
    }

    /**
     * @return the applet's class name
     */
    public String getAppletClass(Object[] args) {
        return entries.get(APPLET_CLASS);
    }

    /**
     * @param args the parameter name at index 0
     * @return the applet parameter, or null
     */
    public String getParameter(Object[] args) {
        return parameters.get((String) args[0]);
    }

    /**
     * @return the game loader that hosts the applet
     */
    public GameLoader getGameLoader(Object[] args) {
        return loader;
    }
}
