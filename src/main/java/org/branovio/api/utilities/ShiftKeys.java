package org.branovio.api.utilities;

import java.awt.event.KeyEvent;

/**
 * The characters typed with Shift on a US keyboard, each with the key code of its unshifted key.
 */
public enum ShiftKeys {
    EXCLAMATION('!', KeyEvent.VK_1),
    AT('@', KeyEvent.VK_2),
    HASH('#', KeyEvent.VK_3),
    DOLLAR('$', KeyEvent.VK_4),
    PERCENT('%', KeyEvent.VK_5),
    CARET('^', KeyEvent.VK_6),
    AMPERSAND('&', KeyEvent.VK_7),
    ASTERISK('*', KeyEvent.VK_8),
    LEFT_PARENTHESIS('(', KeyEvent.VK_9),
    RIGHT_PARENTHESIS(')', KeyEvent.VK_0),
    UNDERSCORE('_', KeyEvent.VK_MINUS),
    PLUS('+', KeyEvent.VK_EQUALS),
    LEFT_BRACE('{', KeyEvent.VK_OPEN_BRACKET),
    RIGHT_BRACE('}', KeyEvent.VK_CLOSE_BRACKET),
    PIPE('|', KeyEvent.VK_BACK_SLASH),
    COLON(':', KeyEvent.VK_SEMICOLON),
    QUOTE('"', KeyEvent.VK_QUOTE),
    LESS('<', KeyEvent.VK_COMMA),
    GREATER('>', KeyEvent.VK_PERIOD),
    QUESTION('?', KeyEvent.VK_SLASH),
    TILDE('~', KeyEvent.VK_BACK_QUOTE);

    private final char character;
    private final int code;

    ShiftKeys(char character, int code) {
        this.character = character;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static boolean contains(char c) {
        return getKey(c) != null;
    }

    public static ShiftKeys getKey(char c) {
        for (ShiftKeys key : values()) {
            if (key.character == c) {
                return key;
            }
        }
        return null;
    }
}
