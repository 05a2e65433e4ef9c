/*
 * Draws a debug overlay that outlines every scanned widget under the mouse and lists the IDs of
 * each in a text panel. A background thread rebuilds the set of visible widget children and
 * grandchildren every 250 ms and publishes it through a volatile field, which draw reads on the
 * paint thread. The thread is started lazily by draw and stops once draw finds the overlay
 * inactive and clears the shared scanning flag. All display strings come from a six-entry table
 * unpacked when the class loads and turned into readable text on first use by decrypt.
 */
package org.branovio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.branovio.api.Client;
import org.branovio.api.methods.widget.Widget;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.widgets.WidgetChild;
import org.branovio.core.Instance;

/**
 * Overlay hooks take their inputs packed in Object[] args; draw expects a Graphics at index 0 and
 * an Integer at index 1, which it returns unchanged on every path.
 */
public class WidgetOverlay extends BaseOverlay {
    /**
     * Black at 75% alpha, used to fill the text panel so the labels stay readable over the game
     * canvas.
     */
    public static final Color BACKGROUND;

    /**
     * Six outline and text colours, picked by a running counter modulo the array length, so the
     * seventh hovered widget reuses the first colour.
     */
    private static final Color[] PALETTE;

    /**
     * Shared between the paint thread and the scan thread: draw sets it true through startScan and
     * false when inactive, and the scan loop exits once it reads false.
     */
    public volatile boolean scanning;

    /**
     * Replaced as a whole by the scan thread after each full pass and never changed in place, so
     * draw always streams over one complete snapshot; it stays null until the first pass finishes.
     */
    private volatile Set<WidgetChild> widgets;

    /**
     * Static slot exposed through setGuard and getGuard; the static initialiser clears it before
     * anything else runs.
     */
    private static FieldRegistry[] guard;

    /**
     * Packed entries filled once by the static initialiser; decrypt maps an id to one of these six
     * slots.
     */
    private static final String[] encrypted;
    /**
     * Lazily filled cache: decrypt stores each unpacked entry here on first request and returns
     * the cached string afterwards.
     */
    private static final String[] decrypted;

    static {
        setGuard(null);

        // Unpacks the length-prefixed, scrambled string table.
        String[] decoded = new String[6];
        // Pre-filling with empty strings means any slot the unpacking loop does not reach still
        // gives decrypt a non-null value to call toCharArray on.
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 5;
        // pos starts at -1 because each pass begins with pos++, which lands on 0 the first time
        // and later steps past the length character that separates chunks.
        int pos = -1;
        int key = 83;
        boolean secondPart = false;
        while (dataLength > 0) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                // Masks cycle with period seven over the chunk, and each character is XORed with
                // key ^ mask; for example key 83 with mask 36 gives 83 ^ 36 = 119.
                switch (j % 7) {
                    case 0:
                        mask = 36;
                        break;
                    case 1:
                        mask = 50;
                        break;
                    case 2:
                        mask = 65;
                        break;
                    case 3:
                        mask = 56;
                        break;
                    case 4:
                        mask = 45;
                        break;
                    case 5:
                        mask = 92;
                        break;
                    default:
                        mask = 108;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            // count advances once per chunk, so the chunks fill the decoded slots in order.
            decoded[count++] = new String(chars).intern();
            // After a chunk pos points at the next character, which holds the length of the
            // following chunk; the loop then re-enters and pos++ skips that length character.
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            // Two segments are read in sequence; reaching the end of the second one ends the loop.
            if (secondPart) {
                break;
            }
            // Switches to the second segment, which uses a first chunk length of 4 and key 74
            // instead of 5 and 83.
            data = "";
            dataLength = data.length();
            chunkLength = 4;
            pos = -1;
            key = 74;
            secondPart = true;
        }
        encrypted = decoded;
        decrypted = new String[6];

        BACKGROUND = new Color(0.0F, 0.0F, 0.0F, 0.75F);
        PALETTE = new Color[]{
                new Color(0xF64747),
                new Color(0xF89406),
                new Color(0xF4D03F),
                new Color(0x38F689),
                new Color(0x19B5FE),
                new Color(0xDDA0DD),
        };
    }

    /**
     * @return The name of the overlay
     */
    @Override
    public String getName(Object[] args) {
        // The id is XORed with 0x4354 to pick a slot: 17238 ^ 17236 = 2.
        return decrypt(17238, 31413);
    }

    /**
     * Called when the paint event is triggered. Draws information on widgets.
     *
     * @param args the graphics device to paint on and the value to return
     */
    @Override
    public int draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int guardResult$ = (Integer) args[1];
        // Clearing the flag here is what stops the scan thread; it exits after its current pass
        // and sleep.
        if (!Activity.isActive(new Object[0])) {
            this.scanning = false;
            return guardResult$;
        }
        Client client = Client.getClient();
        if (client == null) {
            return guardResult$;
        }
        // startScan sets the flag before returning, so the next paint does not start a second scan
        // thread.
        if (!this.scanning) {
            startScan(client);
        }
        Graphics2D g2 = (Graphics2D) g;
        // The caller's stroke is saved and restored at the end so the 2-pixel outline width does
        // not leak into later painting.
        Stroke stroke = g2.getStroke();
        g2.setStroke(new BasicStroke(2.0F));
        // The set is null until the scan thread completes its first pass, so early frames draw
        // nothing but still restore the stroke.
        if (!(this.widgets == null)) {
            // The final sort orders by width times height ascending, so the smallest hovered
            // rectangles take the first palette colours and the first text lines.
            List<WidgetChild> sorted = this.widgets.stream()
                    .sorted(Comparator.comparingInt(value -> value.getParentID() + value.getID() + value.getIndex()))
                    .sorted(Comparator.comparingInt(value -> value.getWidth() * value.getHeight()))
                    .collect(Collectors.toList());

            // The mouse position is read once, so both loops below test the same point.
            Point mouse = new Point(Client.getMouseX(), Client.getMouseY());

            // Text panel goes on the side of the canvas away from the mouse.
            int side = mouse.getX() < Instance.getCanvas().getWidth() / 2D ? -1 : mouse.getX() == Instance.getCanvas().getWidth() / 2D ? 0 : 1;
            // With an 800-pixel canvas and the mouse at x 300, side is -1 and the panel starts at
            // 800 - 140 = 660, on the side away from the mouse.
            side = side < 0 ? Instance.getCanvas().getWidth() - (14 * 10) : 10;
            int x = side;
            int y = 10;

            int colorIndex = 0;
            // First pass draws only the outlines; it runs before the panel fill so that text is
            // never covered by an outline.
            Iterator<WidgetChild> it = sorted.iterator();
            while (it.hasNext()) {
                Rectangle rectangle = it.next().getRectangle();
                if (rectangle.contains(mouse)) {
                    g.setColor(PALETTE[colorIndex++ % PALETTE.length]);
                    g.drawRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
                }
            }
            g.setColor(BACKGROUND);
            // The panel spans from x - 10 for 150 pixels over the full canvas height, so with x
            // 660 it covers 650 to 800.
            g.fillRect(x - 10, 0, 10 * 15, Instance.getCanvas().getHeight());

            // The counter restarts at zero and the loop applies the same contains filter to the
            // same list, so each text line has the same colour as its outline.
            int colorIndex2 = 0;
            Iterator<WidgetChild> it2 = sorted.iterator();
            while (it2.hasNext()) {
                WidgetChild child = it2.next();
                Rectangle rectangle = child.getRectangle();

                if (!rectangle.contains(mouse)) {
                    continue;
                }
                g.setColor(PALETTE[colorIndex2++ % PALETTE.length]);

                String text;
                // Grandchildren are labelled with parent ID, ID and index, using table slots 1, 3
                // and 0; other children get parent ID and ID, using slots 5 and 4.
                if (child.isGrandChild()) {
                    text = decrypt(17237, -3478) + child.getParentID() + decrypt(17239, -32137) + child.getID() + decrypt(17236, 32108) + child.getIndex();
                } else {
                    text = decrypt(17233, -30840) + child.getParentID() + decrypt(17232, 27332) + child.getID();
                }
                // y is advanced before drawing, so the first line sits at 25 and each later one 15
                // pixels lower.
                y = y + 15;
                g.drawString(text, x, y);
            }
        }
        g2.setStroke(stroke);
        return guardResult$;
    }

    /**
     * Scans through all widgets collecting visible sub-widgets.
     *
     * @param clientInstance the Client object for the game
     */
    private void startScan(Client clientInstance) {
        /*
         * Scans in a separate thread until scanning is switched off.
         */
        this.scanning = true;
        // The scan runs off the paint thread so walking every widget group never blocks rendering.
        new Thread(() -> {
            while (scanning) {
                if (!(clientInstance == null)) {
                    try {
                        // Only the length of this array is used, as the upper bound for the group
                        // indices passed to Widgets.getWidget.
                        Object[][] widgetArray = Client.getWidgets();
                        // A fresh set is built each pass, so widgets that have disappeared drop
                        // out when it is published.
                        Set<WidgetChild> widgets = new HashSet<>(widgetArray.length);

                        for (int i = 0; i < widgetArray.length; i++) {
                            Widget widget = Widgets.getWidget(i);
                            if (widget == null) {
                                continue;
                            }
                            List<WidgetChild> children = widget.getChildren();
                            for (int j = 0; j < children.size(); j++) {
                                // Some widget groups are skipped entirely or only partly scanned.
                                if (i == 164 && (j < 23 || j == 73)) {
                                    continue;
                                }
                                // For groups 163, 122, 651 and 708 this breaks on the first child,
                                // so these groups never add anything.
                                if (i == 163 || i == 122 || i == 651 || i == 708) {
                                    break;
                                }
                                // Group 137 only contributes children 0 to 11.
                                if (i == 137 && j > 11) {
                                    break;
                                }
                                WidgetChild widgetChild = children.get(j);
                                // A null or hidden child is skipped together with all its
                                // grandchildren, even if some of them report visible.
                                if (widgetChild == null || !widgetChild.isVisible()) {
                                    continue;
                                }
                                // Group 137 contributes only its direct children, never
                                // grandchildren.
                                if (i != 137) {
                                    WidgetChild[] widgetChildren = widgetChild.getChildren();
                                    if (widgetChildren != null && widgetChildren.length > 0) {
                                        for (WidgetChild grandChild : widgetChildren) {
                                            if (grandChild != null && grandChild.isVisible()) {
                                                widgets.add(grandChild);
                                            }
                                        }
                                    }
                                }
                                // Being a HashSet, a child reached twice in one pass is kept once.
                                widgets.add(widgetChild);
                            }
                        }
                        // The volatile write publishes the finished set, so draw never sees a
                        // half-built one.
                        this.widgets = widgets;
                    } catch (Exception e) {
                        // Failed pass is dropped; the next pass retries.
                    }
                }
                try {
                    // The 250 ms pause limits the scan to about four passes a second, and the flag
                    // is checked again only after it.
                    Thread.sleep(250L);
                } catch (Exception e) {
                    // An interrupted sleep is printed and ignored; the loop still runs while the
                    // flag is true.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Replaces the shared static guard array; the static initialiser calls this with null before
     * it builds the string table.
     */
    public static void setGuard(FieldRegistry[] guardArr) {
        guard = guardArr;
    }

    /**
     * Returns the array last set through setGuard, which may be null.
     */
    public static FieldRegistry[] getGuard() {
        return guard;
    }

    /**
     * Maps id to a slot with id ^ 0x4354 and unpacks that slot once using a key derived from seed,
     * then serves the cached string on later calls.
     */
    private static String decrypt(int id, int seed) {
        // The ids used here give slots 0 to 5: 17236 gives 0, 17237 gives 1, 17239 gives 3, 17232
        // gives 4 and 17233 gives 5.
        int index = (id ^ 0x4354) & 0xffff;
        // A slot is unpacked only on its first request; later calls skip straight to the return.
        if (decrypted[index] == null) {
            char[] chars = encrypted[index].toCharArray();
            int offset;
            // The low byte of the entry's first character selects an offset from a 256-entry
            // table, and an empty entry selects case 0.
            switch (chars.length == 0 ? 0 : chars[0] & 0xff) {
                case 0: offset = 37; break;
                case 1: offset = 124; break;
                case 2: offset = 27; break;
                case 3: offset = 61; break;
                case 4: offset = 174; break;
                case 5: offset = 155; break;
                case 6: offset = 66; break;
                case 7: offset = 129; break;
                case 8: offset = 141; break;
                case 9: offset = 173; break;
                case 10: offset = 186; break;
                case 11: offset = 100; break;
                case 12: offset = 123; break;
                case 13: offset = 180; break;
                case 14: offset = 168; break;
                case 15: offset = 99; break;
                case 16: offset = 104; break;
                case 17: offset = 149; break;
                case 18: offset = 224; break;
                case 19: offset = 80; break;
                case 20: offset = 201; break;
                case 21: offset = 132; break;
                case 22: offset = 176; break;
                case 23: offset = 232; break;
                case 24: offset = 143; break;
                case 25: offset = 85; break;
                case 26: offset = 230; break;
                case 27: offset = 195; break;
                case 28: offset = 0; break;
                case 29: offset = 112; break;
                case 30: offset = 91; break;
                case 31: offset = 87; break;
                case 32: offset = 39; break;
                case 33: offset = 24; break;
                case 34: offset = 170; break;
                case 35: offset = 121; break;
                case 36: offset = 56; break;
                case 37: offset = 26; break;
                case 38: offset = 244; break;
                case 39: offset = 64; break;
                case 40: offset = 146; break;
                case 41: offset = 216; break;
                case 42: offset = 137; break;
                case 43: offset = 140; break;
                case 44: offset = 191; break;
                case 45: offset = 200; break;
                case 46: offset = 221; break;
                case 47: offset = 237; break;
                case 48: offset = 210; break;
                case 49: offset = 5; break;
                case 50: offset = 116; break;
                case 51: offset = 113; break;
                case 52: offset = 36; break;
                case 53: offset = 84; break;
                case 54: offset = 81; break;
                case 55: offset = 233; break;
                case 56: offset = 90; break;
                case 57: offset = 220; break;
                case 58: offset = 247; break;
                case 59: offset = 223; break;
                case 60: offset = 73; break;
                case 61: offset = 167; break;
                case 62: offset = 196; break;
                case 63: offset = 136; break;
                case 64: offset = 246; break;
                case 65: offset = 111; break;
                case 66: offset = 179; break;
                case 67: offset = 119; break;
                case 68: offset = 204; break;
                case 69: offset = 83; break;
                case 70: offset = 198; break;
                case 71: offset = 6; break;
                case 72: offset = 22; break;
                case 73: offset = 67; break;
                case 74: offset = 95; break;
                case 75: offset = 185; break;
                case 76: offset = 183; break;
                case 77: offset = 241; break;
                case 78: offset = 181; break;
                case 79: offset = 135; break;
                case 80: offset = 86; break;
                case 81: offset = 34; break;
                case 82: offset = 19; break;
                case 83: offset = 166; break;
                case 84: offset = 212; break;
                case 85: offset = 147; break;
                case 86: offset = 211; break;
                case 87: offset = 15; break;
                case 88: offset = 203; break;
                case 89: offset = 162; break;
                case 90: offset = 158; break;
                case 91: offset = 117; break;
                case 92: offset = 33; break;
                case 93: offset = 71; break;
                case 94: offset = 62; break;
                case 95: offset = 190; break;
                case 96: offset = 75; break;
                case 97: offset = 214; break;
                case 98: offset = 172; break;
                case 99: offset = 138; break;
                case 100: offset = 118; break;
                case 101: offset = 205; break;
                case 102: offset = 189; break;
                case 103: offset = 165; break;
                case 104: offset = 47; break;
                case 105: offset = 209; break;
                case 106: offset = 58; break;
                case 107: offset = 229; break;
                case 108: offset = 234; break;
                case 109: offset = 57; break;
                case 110: offset = 88; break;
                case 111: offset = 253; break;
                case 112: offset = 161; break;
                case 113: offset = 156; break;
                case 114: offset = 252; break;
                case 115: offset = 187; break;
                case 116: offset = 65; break;
                case 117: offset = 29; break;
                case 118: offset = 145; break;
                case 119: offset = 20; break;
                case 120: offset = 79; break;
                case 121: offset = 31; break;
                case 122: offset = 9; break;
                case 123: offset = 171; break;
                case 124: offset = 103; break;
                case 125: offset = 133; break;
                case 126: offset = 50; break;
                case 127: offset = 45; break;
                case 128: offset = 251; break;
                case 129: offset = 69; break;
                case 130: offset = 164; break;
                case 131: offset = 3; break;
                case 132: offset = 153; break;
                case 133: offset = 42; break;
                case 134: offset = 60; break;
                case 135: offset = 1; break;
                case 136: offset = 44; break;
                case 137: offset = 207; break;
                case 138: offset = 126; break;
                case 139: offset = 243; break;
                case 140: offset = 215; break;
                case 141: offset = 25; break;
                case 142: offset = 248; break;
                case 143: offset = 239; break;
                case 144: offset = 159; break;
                case 145: offset = 178; break;
                case 146: offset = 32; break;
                case 147: offset = 219; break;
                case 148: offset = 92; break;
                case 149: offset = 4; break;
                case 150: offset = 40; break;
                case 151: offset = 51; break;
                case 152: offset = 152; break;
                case 153: offset = 177; break;
                case 154: offset = 122; break;
                case 155: offset = 188; break;
                case 156: offset = 109; break;
                case 157: offset = 8; break;
                case 158: offset = 208; break;
                case 159: offset = 175; break;
                case 160: offset = 154; break;
                case 161: offset = 74; break;
                case 162: offset = 38; break;
                case 163: offset = 49; break;
                case 164: offset = 107; break;
                case 165: offset = 197; break;
                case 166: offset = 240; break;
                case 167: offset = 78; break;
                case 168: offset = 110; break;
                case 169: offset = 94; break;
                case 170: offset = 226; break;
                case 171: offset = 10; break;
                case 172: offset = 35; break;
                case 173: offset = 21; break;
                case 174: offset = 139; break;
                case 175: offset = 77; break;
                case 176: offset = 2; break;
                case 177: offset = 12; break;
                case 178: offset = 55; break;
                case 179: offset = 148; break;
                case 180: offset = 160; break;
                case 181: offset = 13; break;
                case 182: offset = 28; break;
                case 183: offset = 59; break;
                case 184: offset = 217; break;
                case 185: offset = 225; break;
                case 186: offset = 41; break;
                case 187: offset = 105; break;
                case 188: offset = 250; break;
                case 189: offset = 150; break;
                case 190: offset = 11; break;
                case 191: offset = 192; break;
                case 192: offset = 182; break;
                case 193: offset = 206; break;
                case 194: offset = 89; break;
                case 195: offset = 194; break;
                case 196: offset = 115; break;
                case 197: offset = 218; break;
                case 198: offset = 249; break;
                case 199: offset = 46; break;
                case 200: offset = 108; break;
                case 201: offset = 70; break;
                case 202: offset = 242; break;
                case 203: offset = 43; break;
                case 204: offset = 238; break;
                case 205: offset = 48; break;
                case 206: offset = 213; break;
                case 207: offset = 255; break;
                case 208: offset = 102; break;
                case 209: offset = 235; break;
                case 210: offset = 68; break;
                case 211: offset = 76; break;
                case 212: offset = 14; break;
                case 213: offset = 101; break;
                case 214: offset = 93; break;
                case 215: offset = 236; break;
                case 216: offset = 193; break;
                case 217: offset = 63; break;
                case 218: offset = 125; break;
                case 219: offset = 17; break;
                case 220: offset = 151; break;
                case 221: offset = 98; break;
                case 222: offset = 82; break;
                case 223: offset = 127; break;
                case 224: offset = 72; break;
                case 225: offset = 202; break;
                case 226: offset = 222; break;
                case 227: offset = 128; break;
                case 228: offset = 231; break;
                case 229: offset = 130; break;
                case 230: offset = 96; break;
                case 231: offset = 184; break;
                case 232: offset = 199; break;
                case 233: offset = 131; break;
                case 234: offset = 169; break;
                case 235: offset = 254; break;
                case 236: offset = 54; break;
                case 237: offset = 16; break;
                case 238: offset = 163; break;
                case 239: offset = 134; break;
                case 240: offset = 157; break;
                case 241: offset = 106; break;
                case 242: offset = 245; break;
                case 243: offset = 18; break;
                case 244: offset = 227; break;
                case 245: offset = 23; break;
                case 246: offset = 144; break;
                case 247: offset = 228; break;
                case 248: offset = 142; break;
                case 249: offset = 97; break;
                case 250: offset = 120; break;
                case 251: offset = 52; break;
                case 252: offset = 53; break;
                case 253: offset = 7; break;
                case 254: offset = 30; break;
                default: offset = 114; break;
            }
            // Takes the low byte of seed minus the offset, wrapped into 0 to 255; seed 31413 gives
            // low byte 181. Negative seeds work because of the mask: -3478 gives 106.
            int low = (seed & 0xff) - offset;
            if (low < 0) {
                low += 256;
            }
            // Takes the second byte of seed minus the offset, wrapped the same way; seed 31413
            // gives 122 and -3478 gives 242.
            int high = ((seed & 0xffff) >>> 8) - offset;
            if (high < 0) {
                high += 256;
            }
            // Even positions use the low key and odd positions the high key, and each key changes
            // after every character it is used on.
            for (int k = 0; k < chars.length; k++) {
                if (k % 2 == 0) {
                    chars[k] = (char) (chars[k] ^ low);
                    // The key is rotated right by three within eight bits, then XORed with the
                    // character just produced, so each later character depends on all earlier
                    // ones.
                    low = ((low >>> 3 | low << 5) ^ chars[k]) & 0xff;
                } else {
                    chars[k] = (char) (chars[k] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[k]) & 0xff;
                }
            }
            // The result is cached, so each slot's seed only matters on its first call; later
            // calls with any seed return the same string.
            decrypted[index] = new String(chars).intern();
        }
        return decrypted[index];
    }
}
