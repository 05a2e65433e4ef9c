package org.branovio;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The applet host: the game's page (code base, jar, applet class and applet parameters) as read by {@link _2x}.
 */
public class _26 {

    static final String CODE_BASE = "codebase";
    static final String JAR = "jar";
    static final String APPLET_CLASS = "applet";

    private final GameLoader loader;
    private final _2x page;
    private final Map<String, String> parameters = new HashMap<>();
    private Map<String, String> entries = new HashMap<>();

    public _26(GameLoader loader, _2x page) {
        this.loader = loader;
        this.page = page;
    }

    /**
     * Loads the page; throws when it can't be read or names no code base, jar or applet class.
     */
    public void _5_2(Object[] args) throws IOException {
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
    public String _0_3(Object[] args) {
        return entries.get(CODE_BASE);
    }

    /**
     * @return the game jar's path below the code base
     */
    public String _4_2(Object[] args) {
        return entries.get(JAR);
    }

    /**
     * @return the applet's class name
     */
    public String _3_3(Object[] args) {
        return entries.get(APPLET_CLASS);
    }

    /**
     * @param args the parameter name at index 0
     * @return the applet parameter, or null
     */
    public String _2_3(Object[] args) {
        return parameters.get((String) args[0]);
    }

    /**
     * @return the game loader that hosts the applet
     */
    public GameLoader _0_4(Object[] args) {
        return loader;
    }
}
