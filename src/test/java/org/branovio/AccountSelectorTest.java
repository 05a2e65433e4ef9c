package org.branovio;

import static org.branovio.AccountWindowsTest.find;
import static org.branovio.AccountWindowsTest.window;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.branovio.api.script.AbstractScript;
import org.branovio.api.script.ScriptManifest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The script browser lists the local scripts and filters them by the search text (run under a display). */
class AccountSelectorTest {

    @ScriptManifest(name = "Fisher")
    public static class Fisher extends AbstractScript {
        @Override
        public int onLoop() {
            return -1;
        }
    }

    @TempDir
    static Path home;

    @Test
    void searchTextFiltersTheListedScripts() throws Exception {
        AccountWindowsTest.start(home);
        String entry = Fisher.class.getName().replace('.', '/') + ".class";
        Files.createDirectories(LocalScripts.folder().toPath());
        try (OutputStream out = Files.newOutputStream(LocalScripts.folder().toPath().resolve("fisher.jar"));
             JarOutputStream jar = new JarOutputStream(out);
             InputStream in = Fisher.class.getClassLoader().getResourceAsStream(entry)) {
            jar.putNextEntry(new JarEntry(entry));
            in.transferTo(jar);
        }
        SwingUtilities.invokeAndWait(AccountSelector::showSelector);
        AccountSelector selector = window(AccountSelector.class);
        ScriptEntryPanel panel = null;
        for (int i = 0; i < 50 && (panel = find(selector.getContentPane(), ScriptEntryPanel.class)) == null; i++) Thread.sleep(100);
        assertNotNull(panel);
        JTextField search = find(selector.getContentPane(), JTextField.class);
        SwingUtilities.invokeAndWait(() -> ControlFrameTest.type(search, "trawler"));
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(panel.isVisible());
        SwingUtilities.invokeAndWait(() -> ControlFrameTest.type(search, "fish"));
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(panel.isVisible());
    }
}
