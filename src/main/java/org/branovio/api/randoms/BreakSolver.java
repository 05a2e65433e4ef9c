package org.branovio.api.randoms;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Arrays;
import java.util.EventListener;

import org.branovio.FieldRegistry;
import org.branovio.MainFrame;
import org.branovio.api.Client;
import org.branovio.api.input.Mouse;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.methods.combat.Combat;
import org.branovio.api.methods.container.impl.Inventory;
import org.branovio.api.methods.interactive.Players;
import org.branovio.api.methods.tabs.Tabs;
import org.branovio.api.methods.walking.impl.Walking;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.script.ScriptManager;
import org.branovio.api.script.listener.PaintListener;
import org.branovio.api.utilities.Logger;
import org.branovio.api.utilities.StatusBar;
import org.branovio.api.utilities.Timer;
import org.branovio.api.wrappers.interactive.Player;
import org.branovio.core.Instance;
import org.branovio.core.BreakEntry;

/**
 * Handles scheduled breaks and paints the break overlay.
 */
public class BreakSolver extends RandomSolver implements PaintListener, EventListener {

    private static final Font titleFont;
    private static final Font buttonFont;
    private static final Font entryFont;
    private Rectangle clickArea = new Rectangle();
    private static final Color overlayColor;

    private static int flag;

    private static final String[] encoded;
    private static final String[] decoded;

    static {
        String[] strings = new String[17];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        setFlag(59);
        int segmentLength = 15;
        int position = -1;
        int salt = 32;
        boolean secondBlock = false;
        Arrays.fill(strings, "");
        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 23;
                        break;
                    case 1:
                        mask = 75;
                        break;
                    case 2:
                        mask = 41;
                        break;
                    case 3:
                        mask = 112;
                        break;
                    case 4:
                        mask = 104;
                        break;
                    case 5:
                        mask = 11;
                        break;
                    default:
                        mask = 75;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (salt ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();

            // Each further segment is prefixed by its length
            position += segmentLength;
            if (position < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            segmentLength = 5;
            position = -1;
            salt = 54;
            secondBlock = true;
        }
        encoded = strings;
        decoded = new String[17];
        titleFont = new Font(b(2605, 5767), Font.PLAIN, 18);
        buttonFont = new Font(b(2615, -27160), Font.PLAIN, 20);
        entryFont = new Font(b(2616, 26048), Font.PLAIN, 17);
        overlayColor = new Color(1.0f, 0.0f, 0.0f, 0.3f);
    }

    public BreakSolver() {
        super(RandomEvent.BREAK);
    }

    @Override
    public boolean shouldExecute() {
        // Check if a script is currently running
        ScriptManager manager = Client.getInstance().getScriptManager();
        if (!manager.isRunning() || manager.getAccount() == null) return false;

        // Check if there's an active break, starting the ones that are due
        boolean hasActiveBreak = false;
        for (BreakEntry breakEvent : MainFrame.getSettings(new Object[0]).getBreaks()) {
            if (!breakEvent.isEnabled()) {
                continue;
            }

            if (breakEvent.isActive()) {
                hasActiveBreak = true;
                continue;
            }

            if (!breakEvent.shouldStart()) {
                continue;
            }

            // The script is only asked while no break is active yet
            if (hasActiveBreak || manager.getCurrentScript().onSolverStart(this)) {
                if (canStartBreak(breakEvent)) {
                    breakEvent.startBreak();
                    StatusBar.info(b(2621, 4032) + breakEvent.getName() + b(2610, -6370));
                    hasActiveBreak = true;
                } else {
                    Logger.log(MethodProvider.LogType.WARN, b(2618, -31344) + breakEvent.getName() + b(2614, -1227));
                }
            } else {
                Logger.log(MethodProvider.LogType.WARN, breakEvent.getName() + b(2620, -22394));
            }
        }

        return hasActiveBreak;
    }

    private boolean canStartBreak(BreakEntry breakEvent) {
        if (!Client.isLoggedIn()) return true;

        Player self = Client.getLocalPlayer();
        int combatTime = Client.getCurrentTime() - self.getCombatTime();

        if (breakEvent.isStayLoggedIn()) {
            // Staying logged in: not in the wilderness, not in combat, 3 seconds after combat
            if (Combat.getWildernessLevel() > 0 || self.isInCombat()) {
                return false;
            }
            return combatTime >= 3000;
        }

        // Logging out: not in combat, 1 second after combat
        if (self.isInCombat()) {
            return false;
        }
        return combatTime >= 1000;
    }

    @Override
    public int onLoop() {
        ScriptManager manager = Client.getInstance().getScriptManager();

        int waitTime;

        while (this.shouldExecute()) {
            // Stay logged in only if every active break is an AFK break
            boolean afkOnly = true;

            for (BreakEntry breakEvent : MainFrame.getSettings(new Object[0]).getBreaks()) {
                if (breakEvent.isEnabled() && breakEvent.isActive() && !breakEvent.isStayLoggedIn()) {
                    afkOnly = false;
                    break;
                }
            }

            // Health bar showing: dismiss the breaks
            if (Client.isLoggedIn() && Players.localPlayer().isHealthBarVisible()) {
                StatusBar.warn(b(2608, -7930));
                this.dismissBreaks();
                continue;
            }

            if (Client.isLoggedIn()) {
                // If the welcome screen solver should handle it
                if (manager.getCurrentScript().getRandomManager().getWelcomeScreenSolver().shouldExecute()) {
                    manager.getCurrentScript().getRandomManager().getWelcomeScreenSolver().onLoop();
                    return 300;
                }

                if (!afkOnly) {
                    if (Inventory.isItemSelected() || Client.getSpellSelected()) Inventory.deselect();

                    // Close all
                    Widgets.closeAll();

                    // Logout
                    Tabs.logout();
                    MethodProvider.sleepUntil(() -> {
                        if (!Client.isLoggedIn()) return true;

                        return Players.localPlayer().isHealthBarVisible();
                    }, 5000);
                    if (Client.isLoggedIn()) {
                        // Logout failed
                        if (Players.localPlayer().isHealthBarVisible()) {
                            StatusBar.warn(b(2609, -1846));
                            this.dismissBreaks();
                        } else {
                            // Try clicking a tile which makes the client deselect the logout button
                            Walking.clickTileOnMinimap(Client.getLocalPlayer().getTile());
                            MethodProvider.sleep(1000, 2000);

                            // Try logging out again
                            Tabs.logout();
                            if (!MethodProvider.sleepUntil(() -> !Client.isLoggedIn(), 5000)) {
                                Logger.log(MethodProvider.LogType.WARN, b(2617, 29339));
                            }
                        }
                    }
                } else {
                    // Stay logged in with the mouse off the screen
                    if (Mouse.getPosition().getX() > 0 && Mouse.getPosition().getY() > 0) {
                        Mouse.moveMouseOutsideScreen();
                    }

                    MethodProvider.sleepUntil(() -> {
                        if (!Client.isLoggedIn()) return true;

                        return Players.localPlayer().isHealthBarVisible();
                    }, 1200);

                    if (Players.localPlayer().isHealthBarVisible()) {
                        StatusBar.warn(b(2611, 16621));
                        this.dismissBreaks();
                    }
                }
            } else {
                // Sleep for a little while
                waitTime = (int) Calculations.nextGaussianRandom(1200, 600);
                MethodProvider.sleep(waitTime);
            }
        }

        waitTime = (int) Calculations.nextGaussianRandom(400, 200);

        return waitTime;
    }

    @Override
    public void onPaint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        Font defaultFont = g2d.getFont();
        Object defaultRenderingHint = g2d.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);

        int centerX = Instance.getCanvas().getWidth() / 2;

        g2d.setColor(overlayColor);
        g2d.fillRect(0, 0, centerX * 2, Instance.getCanvas().getHeight());

        int top = 65;
        int lineCount = 0;
        int entries = 0;
        g2d.setColor(Color.white);
        g2d.setFont(titleFont);
        String title = b(2622, 381);
        g2d.drawString(title, centerX - (int)g2d.getFontMetrics().getStringBounds(title, g2d).getWidth()/2, top);
        top += 20;
        g2d.setFont(entryFont);
        for (BreakEntry breakEvent : MainFrame.getSettings(new Object[0]).getBreaks()) {
            if (breakEvent != null && breakEvent.isActive()) {
                StringBuilder entryBuilder = new StringBuilder();
                String entryName = breakEvent.getName();
                if (breakEvent.isStayLoggedIn()) entryName += b(2613, -3214);

                entryName = entryBuilder.append(entryName).toString();
                int entryWidth = (int)g2d.getFontMetrics().getStringBounds(entryName, g2d).getWidth();

                String timeString = Timer.formatTime(breakEvent.getTimeLeft());
                int timeWidth = (int)g2d.getFontMetrics().getStringBounds(timeString, g2d).getWidth();

                g2d.drawString(entryName, centerX - entryWidth/2, top + lineCount * 20);
                lineCount++;
                g2d.drawString(timeString, centerX - timeWidth/2, top + lineCount * 20);
                ++lineCount;
                entries++;
            }
        }
        if (lineCount > 0) {
            // Button that dismisses the active breaks
            g2d.setFont(buttonFont);
            String buttonText = entries > 1 ? b(2612, -7109) : b(2623, 1178);
            int buttonWidth = (int)g2d.getFontMetrics().getStringBounds(buttonText, g2d).getWidth();
            g2d.setColor(new Color(1.0f, 0.0f, 0.0f, 0.6f));

            this.clickArea = new Rectangle(centerX - buttonWidth/2 - 10, top + lineCount * 20 - 7, buttonWidth + 20, 30);
            g2d.fillRoundRect(clickArea.x, clickArea.y, clickArea.width, clickArea.height, 10, 10);

            g2d.setColor(Color.white);
            g2d.drawString(buttonText, centerX - buttonWidth/2, top + lineCount * 20 + 15);
        }

        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, defaultRenderingHint);
        g2d.setFont(defaultFont);

        if (FieldRegistry.getTag() == null) {
            RandomEvent.setHandled(true);
        }
    }

    public void onClick(Point point) {
        if (!hasActiveBreak()) return;
        if (this.clickArea.contains(point)) {
            dismissBreaks();

            StatusBar.info(b(2619, 17853));
        }
    }

    private boolean hasActiveBreak() {
        return MainFrame.getSettings(new Object[0]).getBreaks().stream().anyMatch(f -> f.isActive());
    }

    private void dismissBreaks() {
        for (BreakEntry breakEvent : MainFrame.getSettings(new Object[0]).getBreaks()) {
            if (breakEvent != null && breakEvent.isActive()) {
                breakEvent.forceDismiss();
            }
        }
    }

    public static void setFlag(int n) {
        flag = n;
    }
    
    
    public static int getFlag() {
        return flag;
    }
    
    
    public static int getFlagValue() {
        if (getFlag() == 0) {
            return 26;
        }
        return 0;
    }
    
    private static String b(int id, int seed) {
        int index = id ^ 0xa3d;
        index = index & 0xffff;
        if (decoded[index] == null) {
            char[] chars;
            chars = encoded[index].toCharArray();
            int key;
            {
                switch (chars.length == 0 ? 0 : chars[0] & 0xff) {
                    case 0:
                        key = 141;
                        break;
                    case 1:
                        key = 135;
                        break;
                    case 2:
                        key = 72;
                        break;
                    case 3:
                        key = 235;
                        break;
                    case 4:
                        key = 205;
                        break;
                    case 5:
                        key = 163;
                        break;
                    case 6:
                        key = 108;
                        break;
                    case 7:
                        key = 227;
                        break;
                    case 8:
                        key = 198;
                        break;
                    case 9:
                        key = 20;
                        break;
                    case 10:
                        key = 179;
                        break;
                    case 11:
                        key = 120;
                        break;
                    case 12:
                        key = 9;
                        break;
                    case 13:
                        key = 157;
                        break;
                    case 14:
                        key = 239;
                        break;
                    case 15:
                        key = 175;
                        break;
                    case 16:
                        key = 176;
                        break;
                    case 17:
                        key = 128;
                        break;
                    case 18:
                        key = 140;
                        break;
                    case 19:
                        key = 32;
                        break;
                    case 20:
                        key = 230;
                        break;
                    case 21:
                        key = 119;
                        break;
                    case 22:
                        key = 250;
                        break;
                    case 23:
                        key = 62;
                        break;
                    case 24:
                        key = 209;
                        break;
                    case 25:
                        key = 220;
                        break;
                    case 26:
                        key = 197;
                        break;
                    case 27:
                        key = 246;
                        break;
                    case 28:
                        key = 245;
                        break;
                    case 29:
                        key = 194;
                        break;
                    case 30:
                        key = 243;
                        break;
                    case 31:
                        key = 187;
                        break;
                    case 32:
                        key = 52;
                        break;
                    case 33:
                        key = 186;
                        break;
                    case 34:
                        key = 214;
                        break;
                    case 35:
                        key = 23;
                        break;
                    case 36:
                        key = 13;
                        break;
                    case 37:
                        key = 213;
                        break;
                    case 38:
                        key = 155;
                        break;
                    case 39:
                        key = 75;
                        break;
                    case 40:
                        key = 178;
                        break;
                    case 41:
                        key = 67;
                        break;
                    case 42:
                        key = 102;
                        break;
                    case 43:
                        key = 222;
                        break;
                    case 44:
                        key = 238;
                        break;
                    case 45:
                        key = 56;
                        break;
                    case 46:
                        key = 100;
                        break;
                    case 47:
                        key = 234;
                        break;
                    case 48:
                        key = 28;
                        break;
                    case 49:
                        key = 92;
                        break;
                    case 50:
                        key = 225;
                        break;
                    case 51:
                        key = 173;
                        break;
                    case 52:
                        key = 1;
                        break;
                    case 53:
                        key = 247;
                        break;
                    case 54:
                        key = 138;
                        break;
                    case 55:
                        key = 15;
                        break;
                    case 56:
                        key = 165;
                        break;
                    case 57:
                        key = 10;
                        break;
                    case 58:
                        key = 85;
                        break;
                    case 59:
                        key = 16;
                        break;
                    case 60:
                        key = 136;
                        break;
                    case 61:
                        key = 126;
                        break;
                    case 62:
                        key = 199;
                        break;
                    case 63:
                        key = 142;
                        break;
                    case 64:
                        key = 31;
                        break;
                    case 65:
                        key = 200;
                        break;
                    case 66:
                        key = 104;
                        break;
                    case 67:
                        key = 154;
                        break;
                    case 68:
                        key = 51;
                        break;
                    case 69:
                        key = 132;
                        break;
                    case 70:
                        key = 184;
                        break;
                    case 71:
                        key = 8;
                        break;
                    case 72:
                        key = 172;
                        break;
                    case 73:
                        key = 65;
                        break;
                    case 74:
                        key = 79;
                        break;
                    case 75:
                        key = 47;
                        break;
                    case 76:
                        key = 2;
                        break;
                    case 77:
                        key = 251;
                        break;
                    case 78:
                        key = 24;
                        break;
                    case 79:
                        key = 107;
                        break;
                    case 80:
                        key = 252;
                        break;
                    case 81:
                        key = 244;
                        break;
                    case 82:
                        key = 12;
                        break;
                    case 83:
                        key = 229;
                        break;
                    case 84:
                        key = 74;
                        break;
                    case 85:
                        key = 147;
                        break;
                    case 86:
                        key = 48;
                        break;
                    case 87:
                        key = 236;
                        break;
                    case 88:
                        key = 61;
                        break;
                    case 89:
                        key = 118;
                        break;
                    case 90:
                        key = 125;
                        break;
                    case 91:
                        key = 159;
                        break;
                    case 92:
                        key = 193;
                        break;
                    case 93:
                        key = 83;
                        break;
                    case 94:
                        key = 169;
                        break;
                    case 95:
                        key = 121;
                        break;
                    case 96:
                        key = 164;
                        break;
                    case 97:
                        key = 123;
                        break;
                    case 98:
                        key = 139;
                        break;
                    case 99:
                        key = 41;
                        break;
                    case 100:
                        key = 57;
                        break;
                    case 101:
                        key = 88;
                        break;
                    case 102:
                        key = 35;
                        break;
                    case 103:
                        key = 25;
                        break;
                    case 104:
                        key = 219;
                        break;
                    case 105:
                        key = 111;
                        break;
                    case 106:
                        key = 81;
                        break;
                    case 107:
                        key = 152;
                        break;
                    case 108:
                        key = 204;
                        break;
                    case 109:
                        key = 212;
                        break;
                    case 110:
                        key = 122;
                        break;
                    case 111:
                        key = 218;
                        break;
                    case 112:
                        key = 76;
                        break;
                    case 113:
                        key = 30;
                        break;
                    case 114:
                        key = 145;
                        break;
                    case 115:
                        key = 97;
                        break;
                    case 116:
                        key = 182;
                        break;
                    case 117:
                        key = 195;
                        break;
                    case 118:
                        key = 210;
                        break;
                    case 119:
                        key = 185;
                        break;
                    case 120:
                        key = 224;
                        break;
                    case 121:
                        key = 233;
                        break;
                    case 122:
                        key = 95;
                        break;
                    case 123:
                        key = 112;
                        break;
                    case 124:
                        key = 68;
                        break;
                    case 125:
                        key = 58;
                        break;
                    case 126:
                        key = 116;
                        break;
                    case 127:
                        key = 242;
                        break;
                    case 128:
                        key = 77;
                        break;
                    case 129:
                        key = 168;
                        break;
                    case 130:
                        key = 5;
                        break;
                    case 131:
                        key = 96;
                        break;
                    case 132:
                        key = 144;
                        break;
                    case 133:
                        key = 86;
                        break;
                    case 134:
                        key = 148;
                        break;
                    case 135:
                        key = 6;
                        break;
                    case 136:
                        key = 46;
                        break;
                    case 137:
                        key = 33;
                        break;
                    case 138:
                        key = 42;
                        break;
                    case 139:
                        key = 188;
                        break;
                    case 140:
                        key = 3;
                        break;
                    case 141:
                        key = 89;
                        break;
                    case 142:
                        key = 137;
                        break;
                    case 143:
                        key = 82;
                        break;
                    case 144:
                        key = 149;
                        break;
                    case 145:
                        key = 93;
                        break;
                    case 146:
                        key = 49;
                        break;
                    case 147:
                        key = 69;
                        break;
                    case 148:
                        key = 143;
                        break;
                    case 149:
                        key = 91;
                        break;
                    case 150:
                        key = 253;
                        break;
                    case 151:
                        key = 129;
                        break;
                    case 152:
                        key = 106;
                        break;
                    case 153:
                        key = 170;
                        break;
                    case 154:
                        key = 124;
                        break;
                    case 155:
                        key = 44;
                        break;
                    case 156:
                        key = 207;
                        break;
                    case 157:
                        key = 4;
                        break;
                    case 158:
                        key = 103;
                        break;
                    case 159:
                        key = 66;
                        break;
                    case 160:
                        key = 98;
                        break;
                    case 161:
                        key = 37;
                        break;
                    case 162:
                        key = 248;
                        break;
                    case 163:
                        key = 19;
                        break;
                    case 164:
                        key = 255;
                        break;
                    case 165:
                        key = 189;
                        break;
                    case 166:
                        key = 241;
                        break;
                    case 167:
                        key = 55;
                        break;
                    case 168:
                        key = 0;
                        break;
                    case 169:
                        key = 45;
                        break;
                    case 170:
                        key = 171;
                        break;
                    case 171:
                        key = 131;
                        break;
                    case 172:
                        key = 161;
                        break;
                    case 173:
                        key = 109;
                        break;
                    case 174:
                        key = 202;
                        break;
                    case 175:
                        key = 216;
                        break;
                    case 176:
                        key = 237;
                        break;
                    case 177:
                        key = 34;
                        break;
                    case 178:
                        key = 78;
                        break;
                    case 179:
                        key = 29;
                        break;
                    case 180:
                        key = 130;
                        break;
                    case 181:
                        key = 226;
                        break;
                    case 182:
                        key = 217;
                        break;
                    case 183:
                        key = 38;
                        break;
                    case 184:
                        key = 177;
                        break;
                    case 185:
                        key = 114;
                        break;
                    case 186:
                        key = 105;
                        break;
                    case 187:
                        key = 39;
                        break;
                    case 188:
                        key = 240;
                        break;
                    case 189:
                        key = 43;
                        break;
                    case 190:
                        key = 223;
                        break;
                    case 191:
                        key = 151;
                        break;
                    case 192:
                        key = 64;
                        break;
                    case 193:
                        key = 94;
                        break;
                    case 194:
                        key = 166;
                        break;
                    case 195:
                        key = 60;
                        break;
                    case 196:
                        key = 231;
                        break;
                    case 197:
                        key = 53;
                        break;
                    case 198:
                        key = 115;
                        break;
                    case 199:
                        key = 232;
                        break;
                    case 200:
                        key = 133;
                        break;
                    case 201:
                        key = 40;
                        break;
                    case 202:
                        key = 90;
                        break;
                    case 203:
                        key = 99;
                        break;
                    case 204:
                        key = 160;
                        break;
                    case 205:
                        key = 110;
                        break;
                    case 206:
                        key = 36;
                        break;
                    case 207:
                        key = 18;
                        break;
                    case 208:
                        key = 87;
                        break;
                    case 209:
                        key = 221;
                        break;
                    case 210:
                        key = 26;
                        break;
                    case 211:
                        key = 156;
                        break;
                    case 212:
                        key = 71;
                        break;
                    case 213:
                        key = 183;
                        break;
                    case 214:
                        key = 80;
                        break;
                    case 215:
                        key = 167;
                        break;
                    case 216:
                        key = 191;
                        break;
                    case 217:
                        key = 153;
                        break;
                    case 218:
                        key = 59;
                        break;
                    case 219:
                        key = 203;
                        break;
                    case 220:
                        key = 249;
                        break;
                    case 221:
                        key = 50;
                        break;
                    case 222:
                        key = 190;
                        break;
                    case 223:
                        key = 63;
                        break;
                    case 224:
                        key = 211;
                        break;
                    case 225:
                        key = 196;
                        break;
                    case 226:
                        key = 54;
                        break;
                    case 227:
                        key = 127;
                        break;
                    case 228:
                        key = 113;
                        break;
                    case 229:
                        key = 27;
                        break;
                    case 230:
                        key = 158;
                        break;
                    case 231:
                        key = 101;
                        break;
                    case 232:
                        key = 117;
                        break;
                    case 233:
                        key = 174;
                        break;
                    case 234:
                        key = 21;
                        break;
                    case 235:
                        key = 254;
                        break;
                    case 236:
                        key = 215;
                        break;
                    case 237:
                        key = 17;
                        break;
                    case 238:
                        key = 206;
                        break;
                    case 239:
                        key = 11;
                        break;
                    case 240:
                        key = 14;
                        break;
                    case 241:
                        key = 228;
                        break;
                    case 242:
                        key = 22;
                        break;
                    case 243:
                        key = 70;
                        break;
                    case 244:
                        key = 192;
                        break;
                    case 245:
                        key = 7;
                        break;
                    case 246:
                        key = 162;
                        break;
                    case 247:
                        key = 84;
                        break;
                    case 248:
                        key = 181;
                        break;
                    case 249:
                        key = 146;
                        break;
                    case 250:
                        key = 134;
                        break;
                    case 251:
                        key = 180;
                        break;
                    case 252:
                        key = 208;
                        break;
                    case 253:
                        key = 201;
                        break;
                    case 254:
                        key = 73;
                        break;
                    default:
                        key = 150;
                }
            }
            int base = key;
            int seedValue = seed;
            int low = seedValue & 0xff;
            int high = (seedValue & 0xffff) >>> 8;
            int evenKey = low - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = high - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            int position = 0;
            while (position < chars.length) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                } 
                position++;
            } 
            decoded[index] = new String(chars).intern();
        } 
        return decoded[index];
    }
}
