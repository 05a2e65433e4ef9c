package org.branovio.api.methods.dialogues;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.branovio.GuardState;
import org.branovio.api.Client;
import org.branovio.api.ClientSettings;
import org.branovio.api.input.Mouse;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.input.Keyboard;
import org.branovio.api.methods.widget.Widget;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.widgets.WidgetChild;

/**
 * This class contains all methods related to dialogues such as selecting options and getting the text within the
 * dialogue box
 */
public class Dialogues {

    public static final int DIALOGUE_GROUP = 162;
    public static final int CONTINUE_CHILD = 37;
    public static final int INPUT_CHILD = 41;
    private static final int OPTIONS_GROUP = 219;
    private static final int OPTIONS_CHILD = 1;
    private static final long CACHE_MILLIS = 100;
    private static final int MAIN_GROUP = 162;
    private static final int TEXT_CHILD = 557;
    private static final int PROMPT_GROUP = 231;
    private static final int PROMPT_CHILD = 6;
    private static final int NPC_GROUP = 217;
    private static final int NPC_CHILD = 6;

    private static WidgetChild cachedTextWidget;
    private static WidgetChild cachedNpcWidget;
    private static long npcWidgetTime;
    private static WidgetChild cachedPromptWidget;
    private static long promptWidgetTime;
    private static WidgetChild cachedInputWidget;
    private static long inputWidgetTime;
    private static long textWidgetTime;
    private static Dialogues instance;
    private static GuardState[] guardStates;
    private static final String[] ENCODED;
    private static final String[] DECODED;

    static {
        String[] strings = new String[4];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 4;
        int offset = -1;
        int key = 60;
        Arrays.fill(strings, "");
        // The string table is stored in two blocks, each a run of length-prefixed chunks
        while (dataLength > 0) {
            offset++;
            strings[count++] = decodeChunk(data.substring(offset, offset + chunkLength), key);
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (key == 32) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = 17;
            offset = -1;
            key = 32;
        }
        ENCODED = strings;
        DECODED = new String[4];
    }

    /**
     * Instantiates a new Dialogues.
     *
     * @deprecated Use {@link #getDialogues()} to get an instance of this class!
     */
    @Deprecated
    public Dialogues() {
    }

    /**
     * Gets the shared instance of the Dialogues class.
     * @return the instance of this class.
     *
     * @deprecated Use static methods instead!
     */
    @Deprecated
    public static Dialogues getDialogues() {
        if (instance == null) {
            instance = new Dialogues();
        }
        return instance;
    }

    /**
     * Returns whether we are currently in a dialogue
     *
     * @return <code>true</code> - if there's currently a dialogue open
     */
    public static boolean inDialogue() {
        if (ClientSettings.isResizableActive()) {
            Widget widget = Widgets.getWidget(MAIN_GROUP);
            if (widget == null) {
                return false;
            }
            WidgetChild child = widget.getChild(CONTINUE_CHILD);
            List<WidgetChild> widgets = widget.getChildren();
            if (child == null || !child.isVisible()) {
                if (widgets.stream().noneMatch(w -> w.getTextureId() == 1022)) {
                    return false;
                }
            }
        }
        WidgetChild simpleWidget = getTextWidget();
        if (simpleWidget == null) {
            return true;
        }
        return !simpleWidget.isVisible();
    }

    /**
     * Checks if the input is active (username, number, dates, strings etc).
     * @return true if the input is ready
     */
    public static boolean canEnterInput() {
        if (inDialogue()) {
            WidgetChild child = getInputWidget();
            if (child != null) {
                if (child.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    // Refreshed when missing, hidden or older than 600 ms
    private static WidgetChild getInputWidget() {
        if (cachedInputWidget == null || !cachedInputWidget.isVisible() || System.currentTimeMillis() - inputWidgetTime > 600) {
            cachedInputWidget = Widgets.getWidgetChild(DIALOGUE_GROUP, INPUT_CHILD);
            inputWidgetTime = System.currentTimeMillis();
        }
        return cachedInputWidget;
    }

    /**
     * Returns the current NPC dialogue (if any)
     *
     * @return the NPC dialogue, empty if not in dialogue
     */
    public static String getNPCDialogue() {
        if (inDialogue()) {
            WidgetChild textWidget = getNpcTextWidget();
            if (textWidget == null) {
                return "";
            }
            if (textWidget.isVisible()) {
                return textWidget.getText();
            }
        }

        return "";
    }

    private static WidgetChild getNpcTextWidget() {
        WidgetChild npc = getNpcWidget();
        if (npc == null) {
            npc = getPromptWidget();
            if (npc == null) {
                return null;
            }
        } else {
            if (!npc.isVisible()) {
                npc = getPromptWidget();
                if (npc == null) {
                    return null;
                }
            }
        }
        return npc;
    }

    // Refreshed when missing, hidden or older than 600 ms
    private static WidgetChild getNpcWidget() {
        if (cachedNpcWidget == null || !cachedNpcWidget.isVisible() || System.currentTimeMillis() - npcWidgetTime > 600) {
            cachedNpcWidget = Widgets.getWidgetChild(NPC_GROUP, NPC_CHILD);
            npcWidgetTime = System.currentTimeMillis();
        }
        return cachedNpcWidget;
    }

    // Refreshed when missing, hidden or older than 600 ms
    private static WidgetChild getPromptWidget() {
        if (cachedPromptWidget == null || !cachedPromptWidget.isVisible() || System.currentTimeMillis() - promptWidgetTime > 600) {
            cachedPromptWidget = Widgets.getWidgetChild(PROMPT_GROUP, PROMPT_CHILD);
            promptWidgetTime = System.currentTimeMillis();
        }
        return cachedPromptWidget;
    }

    /**
     * Advances through the dialogue (if any)
     *
     * @return <code>true</code> - if it was able to successfully advance the dialogue
     */
    public static boolean continueDialogue() {
        if (inDialogue()) {
            WidgetChild continueWidget = getContinueWidget();
            if (continueWidget == null) {
                return false;
            }
            if (shouldClick(continueWidget)) {
                return clickContinue();
            } else if (continueWidget.getText().contains(decodeString(-9983, -856))) {
                return spaceToContinue();
            }
            return clickContinue();
        }
        return false;
    }

    /**
     * Clicks the continue button in an NPC or player dialogue
     *
     * @return <code>true</code> - if it was able to successfully click the continue button
     */
    public static boolean clickContinue() {
        if (canContinue()) {
            WidgetChild continueWidget = getContinueWidget();
            if (continueWidget == null) {
                return false;
            }
            return continueWidget.interact();
        }
        return false;
    }

    /**
     * Presses the space key to continue the dialogue
     *
     * @return <code>true</code> - if it was able to successfully send the input
     */
    public static boolean spaceToContinue() {
        if (canContinue()) {
            Keyboard.type(" ", false);
            return true;
        }
        return false;
    }

    /**
     * Selects the desired option
     *
     * @param option the option index
     * @return <code>true</code> - if the option was selected
     */
    public static boolean chooseOption(int option) {
        if (option >= 0 && inDialogue()) {
            WidgetChild container = getOptionsWidget();
            if (container == null) {
                return false;
            }
            WidgetChild button = container.getChild(option);
            if (button == null) {
                return false;
            }
            if (shouldClick(button)) {
                return clickOption(option);
            } else {
                return typeOption(option);
            }
        }
        return false;
    }

    /**
     * Selects the first provided option that exists in the options list
     *
     * @param options the options
     * @return <code>true</code> - if the option was selected
     */
    public static boolean chooseFirstOption(String... options) {
        for (String option : options) {
            if (chooseOption(option)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selects the first provided option that contains the String
     *
     * @param options the options
     * @return <code>true</code> - if the option was selected
     */
    public static boolean chooseFirstOptionContaining(String... options) {
        for (String option : options) {
            if (chooseOption(getOptionIndexContaining(option))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selects an option
     *
     * @param option the option text
     * @return <code>true</code> - if the option was selected
     */
    public static boolean chooseOption(String option) {
        if (inDialogue()) {
            int optionIndex = getOptionIndex(option);

            if (optionIndex > 0) {
                return chooseOption(optionIndex);
            }
        }
        return false;
    }

    /**
     * Interacts with the desired option
     *
     * @param option the option index
     * @return <code>true</code> - if the option was interacted
     */
    public static boolean clickOption(int option) {
        if (inDialogue()) {
            WidgetChild container = getOptionsWidget();
            if (container == null) {
                return false;
            }
            WidgetChild button = container.getChild(option);
            if (button == null) {
                return false;
            }
            return button.interact();
        }
        return false;
    }

    /**
     * Interacts with an option
     *
     * @param option the option text
     * @return <code>true</code> - if the option was clicked
     */
    public static boolean clickOption(String option) {
        if (inDialogue()) {
            int optionIndex = getOptionIndex(option);

            if (optionIndex > 0) {
                return clickOption(optionIndex);
            }
        }
        return false;
    }

    /**
     * Types the desired option. NOTE: Only works from indices 0-9 as due to how the options keys work. After this
     * point use the mouse to interact
     *
     * @param option the option index
     * @return <code>true</code> - if the option was typed
     */
    public static boolean typeOption(int option) {
        if (option >= 0) {
            if (option <= 9) {
                if (inDialogue()) {
                    Keyboard.type(option, false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Types an option
     *
     * @param option the option text
     * @return <code>true</code> - if the option was typed
     */
    public static boolean typeOption(String option) {
        if (inDialogue()) {
            int optionIndex = getOptionIndex(option);

            if (optionIndex > 0) {
                return typeOption(optionIndex);
            }
        }
        return false;
    }

    /**
     * Finds the option index that matches the given option, ignoring case
     *
     * @param option the option text
     * @return the option index; -1 if not found
     */
    public static int getOptionIndex(String option) {
        String[] options = getOptions();
        if (options == null) {
            return -1;
        }
        for (int i = 0; i < options.length; i++) {
            if (options[i].equalsIgnoreCase(option)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Gets the index of the first option containing a string, ignoring case
     *
     * @param option the option text
     * @return the option index; -1 if not found
     */

    public static int getOptionIndexContaining (String option) {
        String[] options = getOptions();
        if (options == null) {
            return -1;
        }
        for (int i = 0; i < options.length; i++) {
            if (options[i].toLowerCase().contains(option.toLowerCase())) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Returns true if the options menu is available
     *
     * @return <code>true</code> - if there is an options menu
     */
    public static boolean areOptionsAvailable() {
        String[] strings = getOptions();
        return strings != null && strings.length > 0;
    }

    /**
     * Gets the options from the options menu (if available)
     *
     * @return array of options, null if there's no options menu available
     */
    public static String[] getOptions() {
        if (inDialogue()) {
            WidgetChild widget = getOptionsWidget();
            if (widget == null) {
                return null;
            }
            WidgetChild[] children = widget.getChildren();
            if (children == null) {
                return null;
            }
            if (children.length < 3) {
                return null;
            }
            List<String> options = new ArrayList<>();
            for (int i = 1; i < children.length; i++) {
                String text = children[i].getText();
                if (text == null || text.isEmpty()) {
                    continue;
                }
                options.add(text);
            }
            return options.toArray(new String[0]);
        }
        return null;
    }

    /**
     * Checks if the player can continue through the dialogue
     *
     * @return boolean - can continue? boolean
     */
    public static boolean canContinue() {
        return inDialogue() && getContinueWidget() != null;
    }

    /**
     * Checks if the player is currently processing the input text.
     *
     * @return <code>true</code> - if the processing text is shown
     */
    public static boolean isProcessing() {
        return getProcessingWidget() != null;
    }

    // Refreshed when missing or older than 5 seconds
    private static WidgetChild getTextWidget() {
        if (cachedTextWidget == null || System.currentTimeMillis() - textWidgetTime > 5000) {
            cachedTextWidget = Widgets.getWidgetChild(DIALOGUE_GROUP, TEXT_CHILD);
            textWidgetTime = System.currentTimeMillis();
        }
        return cachedTextWidget;
    }

    private static double getMouseDistance(WidgetChild button) {
        double closestDistance = Double.MAX_VALUE;
        double leftQuarterDistance = Double.MAX_VALUE;
        double rightQuarterDistance = Double.MAX_VALUE;
        if (button != null) {
            Rectangle rectangle = button.getRectangle();
            int x = (int) rectangle.getCenterX();
            int y = (int) rectangle.getCenterY();
            int width = (int) rectangle.getWidth();
            Point mid = new Point((int) rectangle.getCenterX(), (int) rectangle.getCenterY());
            closestDistance = Calculations.distance(Mouse.getPosition(), mid);

            Point leftQuarter = new Point(x - (width / 4), y);
            leftQuarterDistance = Calculations.distance(Mouse.getPosition(), leftQuarter);

            Point rightQuarter = new Point(x + (width / 4), y);
            rightQuarterDistance = Calculations.distance(Mouse.getPosition(), rightQuarter);
        }

        if (closestDistance > leftQuarterDistance) {
            closestDistance = leftQuarterDistance;
        }
        if (closestDistance > rightQuarterDistance) {
            closestDistance = rightQuarterDistance;
        }

        return closestDistance;
    }

    // Decides whether to click the button rather than use the keyboard, weighted by the mouse distance to it
    private static boolean shouldClick(WidgetChild button) {
        double clickRoll = getMouseDistance(button) * Client.seededRandom();
        if (clickRoll < 100) {
            double clickChance = Calculations.random(0, 100) * Client.seededRandom();
            return clickChance > 10;
        }
        return false;
    }

    protected static WidgetChild getContinueWidget() {
        if (!inDialogue()) {
            return null;
        }
        return Widgets.getMatchingWidget(f -> f.isVisible() && (f.getText().contains(decodeString(-9982, 23698)) || f.getText().contains(decodeString(-9981, -16790))));
    }

    protected static WidgetChild getProcessingWidget() {
        if (!inDialogue()) {
            return null;
        }
        return Widgets.getMatchingWidget(f -> f.isVisible() && f.getText().contains(decodeString(-9984, -1259)));
    }

    private static WidgetChild getOptionsWidget() {
        return Widgets.getWidgetChild(OPTIONS_GROUP, OPTIONS_CHILD);
    }

    public static void setGuardStates(GuardState[] value) {
        guardStates = value;
    }

    public static GuardState[] getGuardStates() {
        return guardStates;
    }

    // Undoes the XOR applied to each entry of the string table
    private static String decodeChunk(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 109;
                    break;
                case 1:
                    mask = 74;
                    break;
                case 2:
                    mask = 46;
                    break;
                case 3:
                    mask = 105;
                    break;
                case 4:
                    mask = 22;
                    break;
                case 5:
                    mask = 49;
                    break;
                default:
                    mask = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    // Decodes and caches an entry of the string table
    private static String decodeString(int key, int seed) {
        int index = ((key ^ 0xffffd901) & 0xffff);
        if (DECODED[index] == null) {
            char[] chars = ENCODED[index].toCharArray();
            int lowerKey;
            switch (chars.length == 0 ? 0 : chars[0] & 0xFF) {
                case 0:
                    lowerKey = 233;
                    break;
                case 1:
                    lowerKey = 52;
                    break;
                case 2:
                    lowerKey = 43;
                    break;
                case 3:
                    lowerKey = 154;
                    break;
                case 4:
                    lowerKey = 71;
                    break;
                case 5:
                    lowerKey = 193;
                    break;
                case 6:
                    lowerKey = 178;
                    break;
                case 7:
                    lowerKey = 36;
                    break;
                case 8:
                    lowerKey = 83;
                    break;
                case 9:
                    lowerKey = 191;
                    break;
                case 10:
                    lowerKey = 55;
                    break;
                case 11:
                    lowerKey = 20;
                    break;
                case 12:
                    lowerKey = 72;
                    break;
                case 13:
                    lowerKey = 76;
                    break;
                case 14:
                    lowerKey = 199;
                    break;
                case 15:
                    lowerKey = 38;
                    break;
                case 16:
                    lowerKey = 205;
                    break;
                case 17:
                    lowerKey = 103;
                    break;
                case 18:
                    lowerKey = 112;
                    break;
                case 19:
                    lowerKey = 46;
                    break;
                case 20:
                    lowerKey = 70;
                    break;
                case 21:
                    lowerKey = 162;
                    break;
                case 22:
                    lowerKey = 228;
                    break;
                case 23:
                    lowerKey = 134;
                    break;
                case 24:
                    lowerKey = 187;
                    break;
                case 25:
                    lowerKey = 33;
                    break;
                case 26:
                    lowerKey = 207;
                    break;
                case 27:
                    lowerKey = 85;
                    break;
                case 28:
                    lowerKey = 113;
                    break;
                case 29:
                    lowerKey = 53;
                    break;
                case 30:
                    lowerKey = 197;
                    break;
                case 31:
                    lowerKey = 92;
                    break;
                case 32:
                    lowerKey = 175;
                    break;
                case 33:
                    lowerKey = 148;
                    break;
                case 34:
                    lowerKey = 172;
                    break;
                case 35:
                    lowerKey = 18;
                    break;
                case 36:
                    lowerKey = 82;
                    break;
                case 37:
                    lowerKey = 89;
                    break;
                case 38:
                    lowerKey = 255;
                    break;
                case 39:
                    lowerKey = 236;
                    break;
                case 40:
                    lowerKey = 61;
                    break;
                case 41:
                    lowerKey = 135;
                    break;
                case 42:
                    lowerKey = 216;
                    break;
                case 43:
                    lowerKey = 220;
                    break;
                case 44:
                    lowerKey = 164;
                    break;
                case 45:
                    lowerKey = 129;
                    break;
                case 46:
                    lowerKey = 231;
                    break;
                case 47:
                    lowerKey = 219;
                    break;
                case 48:
                    lowerKey = 93;
                    break;
                case 49:
                    lowerKey = 15;
                    break;
                case 50:
                    lowerKey = 213;
                    break;
                case 51:
                    lowerKey = 119;
                    break;
                case 52:
                    lowerKey = 158;
                    break;
                case 53:
                    lowerKey = 188;
                    break;
                case 54:
                    lowerKey = 161;
                    break;
                case 55:
                    lowerKey = 184;
                    break;
                case 56:
                    lowerKey = 239;
                    break;
                case 57:
                    lowerKey = 39;
                    break;
                case 58:
                    lowerKey = 149;
                    break;
                case 59:
                    lowerKey = 59;
                    break;
                case 60:
                    lowerKey = 242;
                    break;
                case 61:
                    lowerKey = 88;
                    break;
                case 62:
                    lowerKey = 87;
                    break;
                case 63:
                    lowerKey = 12;
                    break;
                case 64:
                    lowerKey = 156;
                    break;
                case 65:
                    lowerKey = 254;
                    break;
                case 66:
                    lowerKey = 245;
                    break;
                case 67:
                    lowerKey = 130;
                    break;
                case 68:
                    lowerKey = 181;
                    break;
                case 69:
                    lowerKey = 99;
                    break;
                case 70:
                    lowerKey = 118;
                    break;
                case 71:
                    lowerKey = 65;
                    break;
                case 72:
                    lowerKey = 212;
                    break;
                case 73:
                    lowerKey = 251;
                    break;
                case 74:
                    lowerKey = 238;
                    break;
                case 75:
                    lowerKey = 44;
                    break;
                case 76:
                    lowerKey = 86;
                    break;
                case 77:
                    lowerKey = 229;
                    break;
                case 78:
                    lowerKey = 105;
                    break;
                case 79:
                    lowerKey = 248;
                    break;
                case 80:
                    lowerKey = 25;
                    break;
                case 81:
                    lowerKey = 179;
                    break;
                case 82:
                    lowerKey = 110;
                    break;
                case 83:
                    lowerKey = 192;
                    break;
                case 84:
                    lowerKey = 66;
                    break;
                case 85:
                    lowerKey = 17;
                    break;
                case 86:
                    lowerKey = 201;
                    break;
                case 87:
                    lowerKey = 63;
                    break;
                case 88:
                    lowerKey = 224;
                    break;
                case 89:
                    lowerKey = 177;
                    break;
                case 90:
                    lowerKey = 8;
                    break;
                case 91:
                    lowerKey = 174;
                    break;
                case 92:
                    lowerKey = 243;
                    break;
                case 93:
                    lowerKey = 203;
                    break;
                case 94:
                    lowerKey = 62;
                    break;
                case 95:
                    lowerKey = 165;
                    break;
                case 96:
                    lowerKey = 202;
                    break;
                case 97:
                    lowerKey = 244;
                    break;
                case 98:
                    lowerKey = 23;
                    break;
                case 99:
                    lowerKey = 95;
                    break;
                case 100:
                    lowerKey = 21;
                    break;
                case 101:
                    lowerKey = 143;
                    break;
                case 102:
                    lowerKey = 147;
                    break;
                case 103:
                    lowerKey = 142;
                    break;
                case 104:
                    lowerKey = 37;
                    break;
                case 105:
                    lowerKey = 115;
                    break;
                case 106:
                    lowerKey = 215;
                    break;
                case 107:
                    lowerKey = 104;
                    break;
                case 108:
                    lowerKey = 221;
                    break;
                case 109:
                    lowerKey = 206;
                    break;
                case 110:
                    lowerKey = 138;
                    break;
                case 111:
                    lowerKey = 204;
                    break;
                case 112:
                    lowerKey = 139;
                    break;
                case 113:
                    lowerKey = 235;
                    break;
                case 114:
                    lowerKey = 102;
                    break;
                case 115:
                    lowerKey = 230;
                    break;
                case 116:
                    lowerKey = 189;
                    break;
                case 117:
                    lowerKey = 32;
                    break;
                case 118:
                    lowerKey = 120;
                    break;
                case 119:
                    lowerKey = 198;
                    break;
                case 120:
                    lowerKey = 252;
                    break;
                case 121:
                    lowerKey = 42;
                    break;
                case 122:
                    lowerKey = 223;
                    break;
                case 123:
                    lowerKey = 64;
                    break;
                case 124:
                    lowerKey = 68;
                    break;
                case 125:
                    lowerKey = 84;
                    break;
                case 126:
                    lowerKey = 160;
                    break;
                case 127:
                    lowerKey = 54;
                    break;
                case 128:
                    lowerKey = 163;
                    break;
                case 129:
                    lowerKey = 114;
                    break;
                case 130:
                    lowerKey = 170;
                    break;
                case 131:
                    lowerKey = 241;
                    break;
                case 132:
                    lowerKey = 124;
                    break;
                case 133:
                    lowerKey = 123;
                    break;
                case 134:
                    lowerKey = 34;
                    break;
                case 135:
                    lowerKey = 2;
                    break;
                case 136:
                    lowerKey = 91;
                    break;
                case 137:
                    lowerKey = 133;
                    break;
                case 138:
                    lowerKey = 131;
                    break;
                case 139:
                    lowerKey = 98;
                    break;
                case 140:
                    lowerKey = 49;
                    break;
                case 141:
                    lowerKey = 250;
                    break;
                case 142:
                    lowerKey = 155;
                    break;
                case 143:
                    lowerKey = 137;
                    break;
                case 144:
                    lowerKey = 9;
                    break;
                case 145:
                    lowerKey = 218;
                    break;
                case 146:
                    lowerKey = 30;
                    break;
                case 147:
                    lowerKey = 1;
                    break;
                case 148:
                    lowerKey = 168;
                    break;
                case 149:
                    lowerKey = 152;
                    break;
                case 150:
                    lowerKey = 13;
                    break;
                case 151:
                    lowerKey = 182;
                    break;
                case 152:
                    lowerKey = 58;
                    break;
                case 153:
                    lowerKey = 186;
                    break;
                case 154:
                    lowerKey = 180;
                    break;
                case 155:
                    lowerKey = 140;
                    break;
                case 156:
                    lowerKey = 185;
                    break;
                case 157:
                    lowerKey = 73;
                    break;
                case 158:
                    lowerKey = 136;
                    break;
                case 159:
                    lowerKey = 121;
                    break;
                case 160:
                    lowerKey = 96;
                    break;
                case 161:
                    lowerKey = 144;
                    break;
                case 162:
                    lowerKey = 106;
                    break;
                case 163:
                    lowerKey = 125;
                    break;
                case 164:
                    lowerKey = 35;
                    break;
                case 165:
                    lowerKey = 74;
                    break;
                case 166:
                    lowerKey = 48;
                    break;
                case 167:
                    lowerKey = 232;
                    break;
                case 168:
                    lowerKey = 157;
                    break;
                case 169:
                    lowerKey = 31;
                    break;
                case 170:
                    lowerKey = 101;
                    break;
                case 171:
                    lowerKey = 240;
                    break;
                case 172:
                    lowerKey = 151;
                    break;
                case 173:
                    lowerKey = 249;
                    break;
                case 174:
                    lowerKey = 200;
                    break;
                case 175:
                    lowerKey = 109;
                    break;
                case 176:
                    lowerKey = 41;
                    break;
                case 177:
                    lowerKey = 111;
                    break;
                case 178:
                    lowerKey = 51;
                    break;
                case 179:
                    lowerKey = 222;
                    break;
                case 180:
                    lowerKey = 27;
                    break;
                case 181:
                    lowerKey = 171;
                    break;
                case 182:
                    lowerKey = 217;
                    break;
                case 183:
                    lowerKey = 150;
                    break;
                case 184:
                    lowerKey = 176;
                    break;
                case 185:
                    lowerKey = 117;
                    break;
                case 186:
                    lowerKey = 0;
                    break;
                case 187:
                    lowerKey = 26;
                    break;
                case 188:
                    lowerKey = 47;
                    break;
                case 189:
                    lowerKey = 94;
                    break;
                case 190:
                    lowerKey = 4;
                    break;
                case 191:
                    lowerKey = 3;
                    break;
                case 192:
                    lowerKey = 79;
                    break;
                case 193:
                    lowerKey = 10;
                    break;
                case 194:
                    lowerKey = 57;
                    break;
                case 195:
                    lowerKey = 14;
                    break;
                case 196:
                    lowerKey = 146;
                    break;
                case 197:
                    lowerKey = 145;
                    break;
                case 198:
                    lowerKey = 29;
                    break;
                case 199:
                    lowerKey = 225;
                    break;
                case 200:
                    lowerKey = 69;
                    break;
                case 201:
                    lowerKey = 159;
                    break;
                case 202:
                    lowerKey = 19;
                    break;
                case 203:
                    lowerKey = 16;
                    break;
                case 204:
                    lowerKey = 169;
                    break;
                case 205:
                    lowerKey = 166;
                    break;
                case 206:
                    lowerKey = 75;
                    break;
                case 207:
                    lowerKey = 108;
                    break;
                case 208:
                    lowerKey = 81;
                    break;
                case 209:
                    lowerKey = 132;
                    break;
                case 210:
                    lowerKey = 253;
                    break;
                case 211:
                    lowerKey = 116;
                    break;
                case 212:
                    lowerKey = 7;
                    break;
                case 213:
                    lowerKey = 97;
                    break;
                case 214:
                    lowerKey = 126;
                    break;
                case 215:
                    lowerKey = 226;
                    break;
                case 216:
                    lowerKey = 28;
                    break;
                case 217:
                    lowerKey = 209;
                    break;
                case 218:
                    lowerKey = 107;
                    break;
                case 219:
                    lowerKey = 67;
                    break;
                case 220:
                    lowerKey = 22;
                    break;
                case 221:
                    lowerKey = 24;
                    break;
                case 222:
                    lowerKey = 211;
                    break;
                case 223:
                    lowerKey = 60;
                    break;
                case 224:
                    lowerKey = 122;
                    break;
                case 225:
                    lowerKey = 78;
                    break;
                case 226:
                    lowerKey = 100;
                    break;
                case 227:
                    lowerKey = 77;
                    break;
                case 228:
                    lowerKey = 195;
                    break;
                case 229:
                    lowerKey = 40;
                    break;
                case 230:
                    lowerKey = 6;
                    break;
                case 231:
                    lowerKey = 167;
                    break;
                case 232:
                    lowerKey = 11;
                    break;
                case 233:
                    lowerKey = 127;
                    break;
                case 234:
                    lowerKey = 194;
                    break;
                case 235:
                    lowerKey = 246;
                    break;
                case 236:
                    lowerKey = 5;
                    break;
                case 237:
                    lowerKey = 214;
                    break;
                case 238:
                    lowerKey = 247;
                    break;
                case 239:
                    lowerKey = 153;
                    break;
                case 240:
                    lowerKey = 183;
                    break;
                case 241:
                    lowerKey = 173;
                    break;
                case 242:
                    lowerKey = 50;
                    break;
                case 243:
                    lowerKey = 141;
                    break;
                case 244:
                    lowerKey = 128;
                    break;
                case 245:
                    lowerKey = 56;
                    break;
                case 246:
                    lowerKey = 45;
                    break;
                case 247:
                    lowerKey = 227;
                    break;
                case 248:
                    lowerKey = 234;
                    break;
                case 249:
                    lowerKey = 80;
                    break;
                case 250:
                    lowerKey = 90;
                    break;
                case 251:
                    lowerKey = 190;
                    break;
                case 252:
                    lowerKey = 196;
                    break;
                case 253:
                    lowerKey = 237;
                    break;
                case 254:
                    lowerKey = 210;
                    break;
                default:
                    lowerKey = 208;
                    break;
            }
            int tableKey = lowerKey;
            lowerKey = (seed & 0xff) - tableKey;
            if (lowerKey < 0) {
                lowerKey += 256;
            }
            int upperKey = ((seed & 0xffff) >>> 8) - tableKey;
            if (upperKey < 0) {
                upperKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] ^= lowerKey;
                    lowerKey = ((lowerKey >>> 3) | (lowerKey << 5)) ^ chars[i];
                    lowerKey &= 0xFF;
                } else {
                    chars[i] ^= upperKey;
                    upperKey = ((upperKey >>> 3) | (upperKey << 5)) ^ chars[i];
                    upperKey &= 0xFF;
                }
            }
            DECODED[index] = new String(chars).intern();
        }
        return DECODED[index];
    }
}
