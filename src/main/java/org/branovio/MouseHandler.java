/*
 * Mouse listener for an AboutWindow that opens a link when clicked. The static initializer builds
 * the message string once, when the class loads, by XOR-transforming each char of a literal in
 * place. mouseClicked passes that string to _0e.openUrl. The other four MouseListener methods do
 * nothing.
 */
package org.branovio;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class MouseHandler implements MouseListener {
    final AboutWindow owner;
    private static final String message;

    static {
        char[] chars = ""
                .toCharArray();
        int length = chars.length;
        int index = 0;
        int seed = 90;
        boolean flag;
        // flag true means "check for the end next" and false means "transform the char at index";
        // either start visits each char exactly once.
        if (length != 1) {
            flag = true;
        } else {
            flag = false;
        }

        // Each character is XORed with the seed and a key that repeats every seven positions.
        while (true) {
            if (!flag) {
                int xorKey = seed;
                char[] target = chars;
                int position = index;

                while (true) {
                    int cipherChar;
                    switch (index % 7) {
                        case 0:
                            cipherChar = 46;
                            break;
                        case 1:
                            cipherChar = 38;
                            break;
                        case 2:
                            cipherChar = 39;
                            break;
                        case 3:
                            cipherChar = 19;
                            break;
                        case 4:
                            cipherChar = 68;
                            break;
                        case 5:
                            cipherChar = 123;
                            break;
                        default:
                            cipherChar = 67;
                            break;
                    }

                    // XOR with seed ^ cipherChar, so applying the same step to the result again
                    // restores the original char.
                    target[position] = (char) (target[position] ^ (xorKey ^ cipherChar));
                    index++;
                    // seed is fixed at 90 and never zero, so the inner loop handles one char and
                    // returns to the end check.
                    if (seed != 0) {
                        break;
                    }
                    xorKey = seed;
                    target = chars;
                    position = seed;
                }

                flag = true;
                continue;
            }

            // Once index reaches length, every char has been transformed once and the string is
            // stored.
            if (length <= index) {
                // intern() returns the pooled canonical instance of the built string.
                message = (new String(chars)).intern();
                break;
            }

            flag = false;
        }
    }

    MouseHandler(AboutWindow owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // The same message is passed on every click; the event is not read.
        _0e.openUrl(new Object[]{message});
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
