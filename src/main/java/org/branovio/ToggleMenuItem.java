/*
 * Menu check-box item with a fixed 14-point font and margin, whose mouse handling depends on one
 * flag shared by all instances. Construction flips that flag unless FieldRegistry.getTag() returns
 * non-null. processMouseEvent reads the flag on each event to decide whether to click the item
 * itself.
 */
package org.branovio;

import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;

public class ToggleMenuItem extends JCheckBoxMenuItem {
    /**
     * Static, so a change made while building one item alters mouse handling for every item.
     */
    private static boolean suppressed;
    static {
        if (isSuppressed()) {
            setSuppressed(true);
        }
    }
    public ToggleMenuItem(String text) {
        super(text);
        // The flag is toggled, not set: two items built while the tag is null leave it where it
        // started.
        boolean oldSuppressed = ToggleMenuItem.isSuppressed();
        this.setFont(_2K._0g_2.deriveFont(14.0F));
        this.setMargin(_2K._5_2);
        if (FieldRegistry.getTag() != null) {
            return;
        }
        ToggleMenuItem.setSuppressed(!oldSuppressed);
    }
    @Override
    protected void processMouseEvent(MouseEvent event) {
        boolean oldSuppressed = ToggleMenuItem.isSuppressed();
        try {
            try {
                int id = event.getID();
                // a release inside the item clicks it and keeps it armed instead of closing the menu
                if (oldSuppressed || id == MouseEvent.MOUSE_RELEASED) {
                    // With the flag set, any event whose id is not 0 clicks and arms the item and
                    // still reaches the superclass. With it clear, only a release whose point lies
                    // inside the bounds does so, and then the method returns early.
                    if (oldSuppressed ? id != 0 : this.contains(event.getPoint())) {
                        this.doClick();
                        this.setArmed(true);
                        if (!oldSuppressed) {
                            return;
                        }
                    }
                }
                super.processMouseEvent(event);
            } catch (org._7 ex2) {
                throw passThrough(ex2);
            }
        } catch (org._7 ex) {
            throw passThrough(ex);
        }
    }
    public static void setSuppressed(boolean suppressed) {
        ToggleMenuItem.suppressed = suppressed;
    }
    public static boolean isSuppressed() {
        return ToggleMenuItem.suppressed;
    }
    public static boolean isNotSuppressed() {
        return !isSuppressed();
    }
    private static org._7 passThrough(org._7 ex) {
        return ex;
    }
}
