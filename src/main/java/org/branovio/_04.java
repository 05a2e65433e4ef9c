package org.branovio;

/**
 * A script that the script browser lists and the script manager starts: its name, id, version,
 * author, description, the link to its page and the class that runs it (null where none is loaded).
 */
public class _04 {

    private final String name;
    private final int id;
    private final String version;
    private final String author;
    private final String description;
    private final String link;
    private final Class<?> scriptClass;

    public _04(String name, int id, String version, String author, String description, String link,
               Class<?> scriptClass) {
        this.name = name;
        this.id = id;
        this.version = version;
        this.author = author;
        this.description = description;
        this.link = link;
        this.scriptClass = scriptClass;
    }

    public String _6_2(Object... args) {
        return name;
    }

    public int _0_4(Object... args) {
        return id;
    }

    public String _5_2(Object... args) {
        return author;
    }

    public String _4_2(Object... args) {
        return description;
    }

    public String _8_2(Object... args) {
        return link;
    }

    /**
     * Whether the script service's one-hour limit applies to this script rather than four hours
     * ({@link ScriptWatchdog}). Nothing in the client tells which scripts it marks, so none is.
     */
    public boolean _0_3(Object... args) {
        return false;
    }

    public String getVersion() {
        return version;
    }

    public Class<?> getScriptClass() {
        return scriptClass;
    }
}
