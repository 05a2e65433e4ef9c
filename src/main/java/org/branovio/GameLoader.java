package org.branovio;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;

import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.world.Worlds;
import org.branovio.api.utilities.Logger;
import org.branovio.api.utilities.StatusBar;
import org.branovio.core.Instance;

public class GameLoader {

    private static final String worldTemplate;

    private final Instance instance = Instance.getInstance();
    private final long startTime = System.currentTimeMillis();

    private AppletHost client;
    private _2P appletWrapper;
    private LoaderState state;
    private boolean listenersRemoved = false;

    private static FieldRegistry[] stateGuard;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    private static final int[] ROUND_CONSTANTS = {
            107, 35, 125, 76, 9, 70, 95
    };

    // Base key for decode(), indexed by the low byte of the first encoded char
    private static final int[] KEY_TABLE = {
            182, 67, 222, 98, 38, 25, 253, 174, 92, 4,
            49, 32, 178, 181, 206, 95, 10, 148, 114, 36,
            189, 12, 27, 176, 129, 179, 199, 18, 255, 244,
            118, 66, 215, 80, 245, 168, 226, 183, 163, 31,
            216, 124, 42, 246, 47, 219, 116, 61, 119, 43,
            22, 201, 1, 184, 180, 145, 161, 44, 211, 152,
            55, 252, 202, 112, 50, 107, 193, 177, 11, 128,
            39, 69, 70, 248, 154, 64, 82, 140, 110, 165,
            104, 134, 68, 86, 223, 164, 94, 243, 21, 76,
            93, 173, 227, 34, 249, 238, 146, 75, 147, 88,
            52, 220, 204, 117, 99, 46, 236, 57, 131, 56,
            251, 24, 35, 218, 6, 207, 200, 84, 205, 40,
            159, 73, 81, 13, 63, 17, 170, 120, 213, 208,
            133, 242, 79, 54, 125, 126, 138, 5, 192, 29,
            188, 59, 100, 155, 142, 127, 115, 194, 157, 143,
            16, 78, 196, 87, 2, 96, 90, 239, 23, 41,
            150, 122, 149, 198, 83, 135, 186, 237, 197, 60,
            209, 187, 169, 30, 231, 123, 15, 254, 28, 9,
            162, 109, 132, 74, 48, 113, 175, 158, 108, 33,
            224, 240, 212, 85, 19, 171, 14, 37, 26, 45,
            191, 172, 247, 144, 214, 53, 8, 91, 51, 190,
            137, 228, 121, 151, 139, 136, 62, 105, 234, 3,
            229, 203, 71, 235, 217, 89, 233, 185, 195, 221,
            0, 241, 97, 58, 167, 7, 101, 72, 225, 20,
            232, 106, 103, 130, 153, 160, 141, 102, 156, 111,
            77, 250, 210, 65, 166, 230
    };

    static {
        setStateGuard(null);

        String[] segments = new String[12];
        int count = 0;

        // Two blobs of length-prefixed segments, each masked with its own key
        String blob = "";
        int blobLength = blob.length();
        int segmentLength = 42;
        int key = 118;
        boolean secondBlob = false;
        int pos = -1;
        java.util.Arrays.fill(segments, "");

        while (blobLength > 0) {
            pos++;
            char[] chars = blob.substring(pos, pos + segmentLength).toCharArray();

            int j = 0;
            do {
                chars[j] = (char) (chars[j] ^ (key ^ ROUND_CONSTANTS[j % ROUND_CONSTANTS.length]));
                j++;
            } while (j < chars.length);

            segments[count++] = new String(chars).intern();

            pos += segmentLength;
            if (pos < blobLength) {
                segmentLength = blob.charAt(pos);
                continue;
            }

            if (secondBlob) {
                break;
            }

            blob = "";
            blobLength = blob.length();
            segmentLength = 50;
            key = 98;
            secondBlob = true;
            pos = -1;
        }

        encodedStrings = segments;
        decodedStrings = new String[12];
        worldTemplate = UrlTemplates.normalize(new Object[]{decode(15457, -13898)});
    }

    public GameLoader() {
        init(new Object[0]);
    }

    private void init(Object[] args) {
        String url = resolveWorld(new Object[0]);

        BaseUrl params = BaseUrlBuilder.builder(new Object[0])
                .url(new Object[]{url})
                .build(new Object[0]);

        GamePageReader config = new GamePageReader(params);

        client = new AppletHost(this, config);
        appletWrapper = new _2P(client);
    }

    private String resolveWorld(Object[] args) {
        if (Boot._0_5(new Object[0]).world != null) {
            try {
                int worldId = Integer.parseInt(Boot._0_5(new Object[0]).world);

                if (worldId <= 300) {
                    Logger.log(MethodProvider.LogType.WARN, decode(15466, -29084) + Boot._0_5(new Object[0]).world + decode(15456, 31260));
                    return worldTemplate;
                } else {
                    return insertWorldId(new Object[]{worldId - 300});
                }
            } catch (NumberFormatException e) {
                String mode = Boot._0_5(new Object[0]).world.toLowerCase();

                if (mode.equals(decode(15464, 15705))) {
                    int realId = Worlds.getRandomWorld(w -> w.isF2P() && w.isNormal() && w.getMinimumLevel() == 0 && !w.isSuspicious()).getRealID();
                    return insertWorldId(new Object[]{realId});
                } else if (mode.equals(decode(15468, -2111))) {
                    int realId = Worlds.getRandomWorld(w -> w.isMembers() && w.isNormal() && w.getMinimumLevel() == 0 && !w.isSuspicious()).getRealID();
                    return insertWorldId(new Object[]{realId});
                } else {
                    Logger.log(MethodProvider.LogType.WARN, decode(15467, -2408) + Boot._0_5(new Object[0]).world + decode(15459, -24377));
                    return worldTemplate;
                }
            }
        }

        if (MainFrame.getSettings(new Object[0]).isFixedWorld(new Object[0]) && !MainFrame.getSettings(new Object[0]).isSpecialWorld(new Object[0])) {
            int worldId = MainFrame.getSettings(new Object[0]).getWorld(new Object[0]) - 300;
            return insertWorldId(new Object[]{worldId});
        }

        if (MainFrame.getSettings(new Object[0]).isSpecialWorld(new Object[0])) {
            int selection = MainFrame.getSettings(new Object[0]).getWorld(new Object[0]);
            int realId;

            // -1 and -2 select a random free or members world, anything else any normal world
            if (selection == -1) {
                realId = Worlds.getRandomWorld(w -> w.isF2P() && w.isNormal() && w.getMinimumLevel() == 0 && !w.isSuspicious()).getRealID();
            } else if (selection == -2) {
                realId = Worlds.getRandomWorld(w -> w.isMembers() && w.isNormal() && w.getMinimumLevel() == 0 && !w.isSuspicious()).getRealID();
            } else {
                realId = Worlds.getRandomWorld(w -> w.isNormal() && w.getMinimumLevel() == 0 && !w.isSuspicious()).getRealID();
            }

            return insertWorldId(new Object[]{realId});
        }

        return worldTemplate;
    }

    private String insertWorldId(Object[] args) {
        int worldId = (Integer) args[0];
        String template = worldTemplate;
        int index = template.indexOf("");
        return template.substring(0, index) + worldId + template.substring(index);
    }

    public Applet getApplet(Object[] args) {
        return appletWrapper._0_6(new Object[0]);
    }

    public boolean load(Object[] args) {
        Logger.log(MethodProvider.LogType.INFO, decode(15469, 7063));

        int attempts = 0;
        boolean success = false;

        while (attempts < 10) {
            try {
                client.load(new Object[0]);
                success = true;
                break;
            } catch (Exception e) {
                StatusBar.warn(decode(15465, -29662));
                Logger.log(MethodProvider.LogType.ERROR, decode(15458, 15327));

                init(new Object[0]);
                attempts++;
            }
        }

        if (!success) {
            Logger.log(MethodProvider.LogType.ERROR, decode(15471, 19019));
            return false;
        }

        Logger.log(MethodProvider.LogType.INFO, decode(15470, -28599));

        appletWrapper._0_3(new Object[0]);

        return appletWrapper._0_7(new Object[0]);
    }

    public boolean shutDownApplet(Object[] args) {
        appletWrapper._4_2(new Object[0]);
        return !appletWrapper._0_7(new Object[0]);
    }

    public void stop(Object[] args) {
        setState(new Object[]{LoaderState.STOPPED});
    }

    public void removeListeners(Object[] args) {
        this.listenersRemoved = true;

        Canvas canvas = Instance.getCanvas();
        if (canvas == null) return;

        for (MouseListener listener : canvas.getMouseListeners()) {
            if (!(listener instanceof MouseForwarder)) {
                instance.getUI().getInputDispatcher(new Object[0]).addGameListener(new Object[]{listener});
                canvas.removeMouseListener(listener);
            }
        }

        for (MouseMotionListener listener : canvas.getMouseMotionListeners()) {
            if (!(listener instanceof MouseMotionHandler)) {
                instance.getUI().getInputDispatcher(new Object[0]).addGameListener(new Object[]{listener});
                canvas.removeMouseMotionListener(listener);
            }
        }

        for (FocusListener listener : canvas.getFocusListeners()) {
            if (!(listener instanceof InstanceFocusListener)) {
                instance.getUI().getInputDispatcher(new Object[0]).addGameListener(new Object[]{listener});
                canvas.removeFocusListener(listener);
            }
        }

        for (MouseWheelListener listener : canvas.getMouseWheelListeners()) {
            if (!(listener instanceof MouseWheelHandler)) {
                instance.getUI().getInputDispatcher(new Object[0]).addGameListener(new Object[]{listener});
                canvas.removeMouseWheelListener(listener);
            }
        }

        for (KeyListener listener : canvas.getKeyListeners()) {
            if (!(listener instanceof KeyForwarder)) {
                instance.getUI().getInputDispatcher(new Object[0]).addGameListener(new Object[]{listener});
                canvas.removeKeyListener(listener);
            }
        }
    }

    public void setState(Object[] args) {
        this.state = (LoaderState) args[0];
    }

    public _2P getAppletWrapper(Object[] args) {
        return appletWrapper;
    }

    public boolean areListenersRemoved(Object[] args) {
        return listenersRemoved;
    }

    public static void setStateGuard(FieldRegistry[] guard) {
        stateGuard = guard;
    }

    public static FieldRegistry[] getStateGuard() {
        return stateGuard;
    }

    // Lazily decodes and caches an entry of encodedStrings
    private static String decode(int id, int salt) {
        int idx = id ^ 15465;
        idx &= 0xFFFF;
        if (decodedStrings[idx] == null) {
            char[] chars = encodedStrings[idx].toCharArray();
            if (chars.length == 0) {
                return "";
            }

            int baseKey = KEY_TABLE[chars[0] & 0xFF];

            int encKey0 = (salt & 0xFF) - baseKey;
            if (encKey0 < 0) encKey0 += 256;

            int encKey1 = (salt & 0xFFFF) >>> 8;
            encKey1 -= baseKey;
            if (encKey1 < 0) encKey1 += 256;

            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] ^= encKey0;
                    encKey0 = 255 & (((encKey0 >>> 3) | (encKey0 << 5)) ^ chars[i]);
                } else {
                    chars[i] ^= encKey1;
                    encKey1 = 255 & (((encKey1 >>> 3) | (encKey1 << 5)) ^ chars[i]);
                }
            }

            decodedStrings[idx] = new String(chars).intern();
        }

        return decodedStrings[idx];
    }
}
