package org.branovio;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.branovio.api.script.AbstractScript;
import org.branovio.api.script.ScriptManifest;

/**
 * The local scripts: the script classes carrying a manifest in the jars of the scripts folder
 * in the user's home folder.
 */
public class LocalScripts {

    private static List<_04> scripts = new ArrayList<>();

    static File folder() {
        return new File(System.getProperty("user.home"), ".branovio" + File.separator + "Scripts");
    }

    /** Scans the scripts folder anew. */
    public static void rescan(Object[] args) {
        List<_04> found = new ArrayList<>();
        File[] jars = folder().listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try (JarFile jarFile = new JarFile(jar)) {
                ClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, LocalScripts.class.getClassLoader());
                for (JarEntry entry : Collections.list(jarFile.entries())) {
                    String name = entry.getName();
                    if (!name.endsWith(".class")) continue;
                    try {
                        Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                        ScriptManifest manifest = type.getAnnotation(ScriptManifest.class);
                        if (manifest != null && AbstractScript.class.isAssignableFrom(type)) {
                            found.add(new _04(manifest.name(), -1, "", "", "", null, type));
                        }
                    } catch (Throwable e) {
                        // a class that does not load is no script
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        scripts = found;
    }

    public static List<_04> getScripts(Object[] args) {
        return scripts;
    }
}
