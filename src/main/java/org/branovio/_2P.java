package org.branovio;

import com.google.common.collect.ImmutableList;

import java.applet.Applet;
import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.ClassNode;
import org.branovio.api.methods.MethodProvider.LogType;
import org.branovio.api.utilities.Logger;
import org.branovio.api.utilities.StatusBar;

/**
 * The class loader.
 *
 */
public class _2P {

    /**
     * The data directory.
     */
    public static final String _1_2;

    /**
     * The file path for the client jar.
     */
    private static final String jarPath;

    /**
     * The class names that have been loaded.
     */
    private static final Set<String> loadedNames;

    /**
     * The processors.
     */
    private static final List<ClassProcessor> processors;

    /**
     * The temporary jar file.
     */
    private static File tempJar;

    /**
     * The class loader.
     */
    private static URLClassLoader classLoader;

    /**
     * The applet host.
     */
    private final AppletHost host;

    /**
     * The applet.
     */
    private Applet applet;

    /**
     * The stub args.
     */
    private static String[] stubArgs;
    private static final String[] encoded;

    /**
     * Initializes a new instance of the {@link _2P} class.
     * @param host the host object
     */
    public _2P(AppletHost host) {
        this.host = host;
    }

    /**
     * Reads the client jar, runs the processors over its classes and writes the result.
     */
    private static void loadFromJar() throws IOException {
        StatusBar.info(_2P.decode(14805, 6258));

        Manifest manifest;
        Map<String, ClassNode> contents;
        try (JarFile file = new JarFile(jarPath)) {
            manifest = file.getManifest();
            contents = readJarEntries(file);
        }

        for (Iterator<ClassNode> iterator = contents.values().iterator(); iterator.hasNext(); ) {
            ClassNode nextEntry = iterator.next();
            for (ClassProcessor process : processors) {
                if (process.accepts(new Object[]{nextEntry})) {
                    process.process(new Object[]{nextEntry});
                }
            }
        }

        writeJar(contents, manifest);
    }

    /**
     * Writes the classes to a temporary jar file.
     *
     * @param contents the contents
     * @param manifest the manifest
     */
    private static void writeJar(Map<String, ClassNode> contents, Manifest manifest) throws IOException {
        new File(_1_2).mkdirs();

        try {
            tempJar = File.createTempFile(_2P.decode(14790, 4550), _2P.decode(14811, 6242));
            tempJar.deleteOnExit();
        } catch (IOException e) {
            throw e;
        }

        try (JarOutputStream jos = new JarOutputStream(new FileOutputStream(tempJar), manifest)) {
            Collection<ClassNode> entries = contents.values();
            List<String> writtenEntries = new ArrayList<>();

            for (Iterator<ClassNode> iterator = entries.iterator(); iterator.hasNext(); ) {
                ClassNode entry = iterator.next();
                if (writtenEntries.contains(entry.name)) {
                    continue;
                }

                JarEntry jarEntry = new JarEntry(entry.name + _2P.decode(14802, 15976));
                jos.putNextEntry(jarEntry);
                ClassWriter str = new ClassWriter(1);
                entry.accept(str);

                jos.write(str.toByteArray());

                writtenEntries.add(entry.name);
            }
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Reads the jar entries into a map.
     *
     * @param file the opened jar file
     * @return the result
     * @throws IOException if we fail to read
     */
    private static Map<String, ClassNode> readJarEntries(JarFile file) throws IOException {
        Enumeration<JarEntry> entries = file.entries();
        Map<String, ClassNode> contents = new HashMap<>();

        do {
            JarEntry entry = entries.nextElement();
            if (!entry.getName().contains(_2P.decode(14807, 31035))) {
                continue;
            }

            ClassReader reader = new ClassReader(file.getInputStream(entry));
            ClassNode classEntry = new ClassNode();
            reader.accept(classEntry, 2);

            contents.put(entry.getName(), classEntry);
            loadedNames.add(classEntry.name);
        } while (entries.hasMoreElements());

        return contents;
    }

    /**
     * Checks if a class is loaded.
     *
     * @param os the class name at index 0
     * @return the result
     */
    public boolean _1_2(Object[] os) {
        String name = (String) os[0];
        return loadedNames.contains(name);
    }

    /**
     * Launches the applet, restarting it if it is already active.
     */
    public void _0_3(Object[] os) {
        if (_0_7(new Object[0])) {
            Logger.log(LogType.WARN, _2P.decode(14789, -17650));
            _4_2(new Object[0]);
            _0_3(new Object[0]);
            return;
        }

        Logger.log(LogType.INFO, _2P.decode(14809, 17983));

        AppletStubImpl stub = new AppletStubImpl(host);

        try {
            prepareJar();
            applet.setStub(stub);
            applet.setSize(new Dimension(
                    Math.max(765, MainFrame.getSettings(new Object[0]).getWidth(new Object[0])),
                    Math.max(503, MainFrame.getSettings(new Object[0]).getHeight(new Object[0]))));
            applet.setPreferredSize(new Dimension(
                    Math.max(765, MainFrame.getSettings(new Object[0]).getWidth(new Object[0])),
                    Math.max(503, MainFrame.getSettings(new Object[0]).getHeight(new Object[0]))));

            try {
                applet.init();
            } catch (Exception e) {
                _4_2(new Object[0]);
                File file = new File(jarPath);
                if (!file.delete()) {
                    SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(
                            null, _2P.decode(14806,-10156), _2P.decode(14813, 12832), JOptionPane.INFORMATION_MESSAGE));
                } else {
                    SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(
                            null, _2P.decode(14803, -2343), _2P.decode(14800, -26325), JOptionPane.INFORMATION_MESSAGE));
                    _0_3(new Object[0]);
                    return;
                }
                file.deleteOnExit();
                return;
            }

            applet.start();

            host.getGameLoader(new Object[0]).removeListeners(new Object[0]);
            Logger.log(LogType.INFO, _2P.decode(14815, -26153));
        } catch (ReflectiveOperationException e) {
            Logger.log(LogType.ERROR, _2P.decode(14801, -25131) + e);
        } catch (IOException e) {
            Logger.log(LogType.ERROR, _2P.decode(14788, -6621) + e);
        }
    }

    /**
     * Shuts down the applet.
     */
    public void _4_2(Object[] os) {
        if (applet != null) {
            applet.stop();
            applet.destroy();
            applet = null;
            try {
                classLoader.close();
                classLoader = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ClassCacheCleaner.clear(new Object[0]);
    }

    /**
     * Prepares the client jar and creates the applet.
     */
    private void prepareJar() throws ReflectiveOperationException, IOException {
        File file = new File(jarPath);
        boolean outdated = false;
        if (file.exists()) {
            String jarSource = host.getCodeBase(new Object[0]) + host.getJarPath(new Object[0]);
            int expectedSize = _0e.getSize(new Object[]{jarSource});
            // a size mismatch is ignored while the boot flag is set
            if (file.length() != expectedSize && !Boot._0_5(new Object[0]).keepJar) {
                if (expectedSize == -1) {
                    Logger.log(LogType.WARN, _2P.decode(14804, 30382));
                } else {
                    outdated = true;
                    Logger.log(LogType.WARN, _2P.decode(14808, 22746));
                }
            }
        }

        if (outdated || !file.exists()) {
            String jarSource = host.getCodeBase(new Object[0]) + host.getJarPath(new Object[0]);
            _0e.download(new Object[]{jarSource});
        } else {
            _0e.totalSize = -2;
        }

        loadFromJar();

        try {
            Class<?> clazz = _0_4(new Object[0]).loadClass(host.getAppletClass(new Object[0]));
            applet = (Applet) clazz.newInstance();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Gets the class loader.
     */
    public ClassLoader _0_4(Object[] os) throws MalformedURLException {
        if (classLoader == null) {
            classLoader = new URLClassLoader(new URL[]{tempJar.toURI().toURL()});
        }
        return classLoader;
    }

    /**
     * Finds a class.
     *
     * @param os the qualified name at index 0
     * @return the class
     */
    public Class _0_5(Object[] os) {
        String name = (String) os[0];
        try {
            return _0_4(new Object[0]).loadClass(name);
        } catch (ClassNotFoundException | MalformedURLException e) {
            return null;
        }
    }

    /**
     * Gets the applet.
     */
    public Applet _0_6(Object[] os) {
        return applet;
    }

    /**
     * Checks if the applet is active.
     */
    public boolean _0_7(Object[] os) {
        return applet != null && applet.isActive();
    }

    /**
     * Sets the stub args.
     *
     * @param stubArgs stub args
     */
    public static void _0_8(String[] stubArgs) {
        _2P.stubArgs = stubArgs;
    }

    /**
     * Gets the stub args.
     *
     * @return the result
     */
    public static String[] _0_9() {
        return stubArgs;
    }

    static {
        String[] raw = new String[20];
        int rawIdx = 0;
        String source = "";
        int sourceLen = "".length();
        _0_8(null);
        char width = 142;
        int seed = 63;
        boolean lastSource = false;
        int ptr = -1;
        java.util.Arrays.fill(raw, "");
        while (sourceLen > 0) {
            ptr = ptr + 1;
            char[] chars = source.substring(ptr, ptr + width).toCharArray();
            int n = chars.length;
            int q = 0;
            do {
                int sdet = q % 7;
                chars[q] = (char) (chars[q] ^ (seed ^ (sdet == 0 ? 16 : (sdet == 1 ? 71 : (sdet == 2 ? 23 : (sdet == 3 ? 93 : (sdet == 4 ? 120 : (sdet == 5 ? 42 : 105))))))));
                q = q + 1;
            } while (q < n);
            raw[rawIdx++] = new String(chars).intern();
            ptr = ptr + width;
            if (ptr < sourceLen) {
                width = source.charAt(ptr);
                continue;
            }
            if (lastSource) {
                break;
            }
            // the second packed source has its own first width and seed
            source = "";
            sourceLen = "".length();
            width = 47;
            seed = 47;
            ptr = -1;
            lastSource = true;
        }
        encoded = raw;
        decoded = new String[20];
        _1_2 = System.getProperty(_2P.decode(14814, 27748)) + _2P.decode(14812, -24274) + File.separator;
        jarPath = System.getProperty(_2P.decode(14791, -30265)) + _2P.decode(14810, -10349);
        loadedNames = new HashSet<>();
        processors = ImmutableList.of(new CanvasSuperclassPatch(), new CanvasSuperCallPatch());
    }
    private static final String[] decoded;
    private static String decode(final int iter, final int seed) {
        final int index = (iter ^ 0x39d6) & 0xffff;
        if (decoded[index] == null) {
            final String encrypted = encoded[index];
            final char[] charArray = encrypted.toCharArray();
            if (charArray.length == 0) {
                return "";
            }
            final int firstChar = charArray[0] & 0xFF;
            final int magic = firstChar == 0 ? 239 : firstChar == 1 ? 57 : firstChar == 2 ? 116 : firstChar == 3 ? 160 : firstChar == 4 ? 140 : firstChar == 5 ? 155 : firstChar == 6 ? 3 : firstChar == 7 ? 131
                    : firstChar == 8 ? 209 : firstChar == 9 ? 67 : firstChar == 10 ? 170 : firstChar == 11 ? 141 : firstChar == 12 ? 225 : firstChar == 13 ? 85 : firstChar == 14 ? 63 : firstChar == 15 ? 111
                    : firstChar == 16 ? 112 : firstChar == 17 ? 228 : firstChar == 18 ? 5 : firstChar == 19 ? 104 : firstChar == 20 ? 204 : firstChar == 21 ? 149 : firstChar == 22 ? 219 : firstChar == 23 ? 88
                    : firstChar == 24 ? 58 : firstChar == 25 ? 7 : firstChar == 26 ? 190 : firstChar == 27 ? 198 : firstChar == 28 ? 43 : firstChar == 29 ? 47 : firstChar == 30 ? 166 : firstChar == 31 ? 35
                    : firstChar == 32 ? 234 : firstChar == 33 ? 235 : firstChar == 34 ? 45 : firstChar == 35 ? 220 : firstChar == 36 ? 207 : firstChar == 37 ? 102 : firstChar == 38 ? 75 : firstChar == 39 ? 65
                    : firstChar == 40 ? 23 : firstChar == 41 ? 221 : firstChar == 42 ? 15 : firstChar == 43 ? 251 : firstChar == 44 ? 230 : firstChar == 45 ? 115 : firstChar == 46 ? 61 : firstChar == 47 ? 95
                    : firstChar == 48 ? 173 : firstChar == 49 ? 139 : firstChar == 50 ? 82 : firstChar == 51 ? 69 : firstChar == 52 ? 18 : firstChar == 53 ? 186 : firstChar == 54 ? 42 : firstChar == 55 ? 156
                    : firstChar == 56 ? 152 : firstChar == 57 ? 86 : firstChar == 58 ? 37 : firstChar == 59 ? 76 : firstChar == 60 ? 10 : firstChar == 61 ? 44 : firstChar == 62 ? 201 : firstChar == 63 ? 205
                    : firstChar == 64 ? 144 : firstChar == 65 ? 123 : firstChar == 66 ? 130 : firstChar == 67 ? 100 : firstChar == 68 ? 40 : firstChar == 69 ? 171 : firstChar == 70 ? 157 : firstChar == 71 ? 38
                    : firstChar == 72 ? 218 : firstChar == 73 ? 188 : firstChar == 74 ? 107 : firstChar == 75 ? 109 : firstChar == 76 ? 32 : firstChar == 77 ? 240 : firstChar == 78 ? 30 : firstChar == 79 ? 159
                    : firstChar == 80 ? 146 : firstChar == 81 ? 24 : firstChar == 82 ? 105 : firstChar == 83 ? 184 : firstChar == 84 ? 193 : firstChar == 85 ? 56 : firstChar == 86 ? 181 : firstChar == 87 ? 11
                    : firstChar == 88 ? 250 : firstChar == 89 ? 4 : firstChar == 90 ? 196 : firstChar == 91 ? 33 : firstChar == 92 ? 2 : firstChar == 93 ? 92 : firstChar == 94 ? 242 : firstChar == 95 ? 90
                    : firstChar == 96 ? 98 : firstChar == 97 ? 135 : firstChar == 98 ? 194 : firstChar == 99 ? 254 : firstChar == 100 ? 197 : firstChar == 101 ? 176 : firstChar == 102 ? 245 : firstChar == 103 ? 101
                    : firstChar == 104 ? 129 : firstChar == 105 ? 48 : firstChar == 106 ? 243 : firstChar == 107 ? 60 : firstChar == 108 ? 247 : firstChar == 109 ? 22 : firstChar == 110 ? 138 : firstChar == 111 ? 210
                    : firstChar == 112 ? 108 : firstChar == 113 ? 96 : firstChar == 114 ? 226 : firstChar == 115 ? 255 : firstChar == 116 ? 147 : firstChar == 117 ? 17 : firstChar == 118 ? 8 : firstChar == 119 ? 12
                    : firstChar == 120 ? 74 : firstChar == 121 ? 153 : firstChar == 122 ? 84 : firstChar == 123 ? 223 : firstChar == 124 ? 174 : firstChar == 125 ? 59 : firstChar == 126 ? 185 : firstChar == 127 ? 28
                    : firstChar == 128 ? 180 : firstChar == 129 ? 36 : firstChar == 130 ? 91 : firstChar == 131 ? 121 : firstChar == 132 ? 31 : firstChar == 133 ? 178 : firstChar == 134 ? 192 : firstChar == 135 ? 154
                    : firstChar == 136 ? 21 : firstChar == 137 ? 175 : firstChar == 138 ? 53 : firstChar == 139 ? 145 : firstChar == 140 ? 114 : firstChar == 141 ? 229 : firstChar == 142 ? 217 : firstChar == 143 ? 177
                    : firstChar == 144 ? 199 : firstChar == 145 ? 120 : firstChar == 146 ? 142 : firstChar == 147 ? 214 : firstChar == 148 ? 78 : firstChar == 149 ? 202 : firstChar == 150 ? 70 : firstChar == 151 ? 164
                    : firstChar == 152 ? 238 : firstChar == 153 ? 113 : firstChar == 154 ? 54 : firstChar == 155 ? 224 : firstChar == 156 ? 39 : firstChar == 157 ? 158 : firstChar == 158 ? 127 : firstChar == 159 ? 27
                    : firstChar == 160 ? 232 : firstChar == 161 ? 241 : firstChar == 162 ? 162 : firstChar == 163 ? 50 : firstChar == 164 ? 151 : firstChar == 165 ? 19 : firstChar == 166 ? 124 : firstChar == 167 ? 215
                    : firstChar == 168 ? 213 : firstChar == 169 ? 189 : firstChar == 170 ? 55 : firstChar == 171 ? 99 : firstChar == 172 ? 231 : firstChar == 173 ? 233 : firstChar == 174 ? 200 : firstChar == 175 ? 41
                    : firstChar == 176 ? 179 : firstChar == 177 ? 117 : firstChar == 178 ? 125 : firstChar == 179 ? 25 : firstChar == 180 ? 133 : firstChar == 181 ? 13 : firstChar == 182 ? 72 : firstChar == 183 ? 89
                    : firstChar == 184 ? 150 : firstChar == 185 ? 168 : firstChar == 186 ? 163 : firstChar == 187 ? 79 : firstChar == 188 ? 191 : firstChar == 189 ? 236 : firstChar == 190 ? 9 : firstChar == 191 ? 252
                    : firstChar == 192 ? 172 : firstChar == 193 ? 118 : firstChar == 194 ? 34 : firstChar == 195 ? 137 : firstChar == 196 ? 248 : firstChar == 197 ? 83 : firstChar == 198 ? 20 : firstChar == 199 ? 134
                    : firstChar == 200 ? 122 : firstChar == 201 ? 16 : firstChar == 202 ? 169 : firstChar == 203 ? 49 : firstChar == 204 ? 132 : firstChar == 205 ? 64 : firstChar == 206 ? 206 : firstChar == 207 ? 167
                    : firstChar == 208 ? 103 : firstChar == 209 ? 46 : firstChar == 210 ? 80 : firstChar == 211 ? 148 : firstChar == 212 ? 81 : firstChar == 213 ? 195 : firstChar == 214 ? 106 : firstChar == 215 ? 51
                    : firstChar == 216 ? 212 : firstChar == 217 ? 52 : firstChar == 218 ? 0 : firstChar == 219 ? 119 : firstChar == 220 ? 66 : firstChar == 221 ? 244 : firstChar == 222 ? 14 : firstChar == 223 ? 128
                    : firstChar == 224 ? 97 : firstChar == 225 ? 62 : firstChar == 226 ? 68 : firstChar == 227 ? 161 : firstChar == 228 ? 93 : firstChar == 229 ? 136 : firstChar == 230 ? 143 : firstChar == 231 ? 71
                    : firstChar == 232 ? 237 : firstChar == 233 ? 126 : firstChar == 234 ? 110 : firstChar == 235 ? 253 : firstChar == 236 ? 203 : firstChar == 237 ? 87 : firstChar == 238 ? 246 : firstChar == 239 ? 73
                    : firstChar == 240 ? 227 : firstChar == 241 ? 26 : firstChar == 242 ? 211 : firstChar == 243 ? 94 : firstChar == 244 ? 165 : firstChar == 245 ? 29 : firstChar == 246 ? 6 : firstChar == 247 ? 182
                    : firstChar == 248 ? 1 : firstChar == 249 ? 222 : firstChar == 250 ? 183 : firstChar == 251 ? 208 : firstChar == 252 ? 77 : firstChar == 253 ? 187 : firstChar == 254 ? 249 : 216;
            final int k1 = magic;
            int t = (seed & 0xFF) - k1;
            if (t < 0) {
                t += 256;
            }
            int k2 = ((seed & 0xFFFF) >>> 8) - k1;
            if (k2 < 0) {
                k2 += 256;
            }
            int r = k2;
            for (int i = 0; i < charArray.length; i++) {
                final boolean even = (i % 2) == 0;
                if (even) {
                    charArray[i] = (char) (((charArray[i] ^ t)));
                    t = (((t >>> 3) | (t << 5)) ^ charArray[i]) & 0xFF;
                } else {
                    charArray[i] = (char) (((charArray[i] ^ r) & 0xffff));
                    r = (((r >>> 3) | (r << 5)) ^ charArray[i]) & 0xFF;
                }
            }
            decoded[index] = new String(charArray).intern();
        }

        return decoded[index];
    }
}
