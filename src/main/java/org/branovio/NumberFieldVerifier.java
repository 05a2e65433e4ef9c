/*
 * Input verifier for text fields edited through a FieldCellEditor. verify accepts empty trimmed
 * text, or an integer whose trimmed text is four characters long. shouldYieldFocus calls verify
 * and, when invalid, paints the field red, shows a status-bar warning and keeps focus; when valid,
 * it restores the skin's selected background. Both methods first check AccountFrame's string pool:
 * when it is null, only empty text verifies and no colouring or warning happens.
 */
package org.branovio;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.branovio.api.utilities.StatusBar;
import org.pushingpixels.substance.api.ComponentState;
import org.pushingpixels.substance.internal.utils.SubstanceColorUtilities;

class NumberFieldVerifier extends InputVerifier {
    final FieldCellEditor owner;
    private static final String warningText = "".intern();

    NumberFieldVerifier(FieldCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(JComponent jComponent) {
        JTextField jTextField = (JTextField) jComponent;
        String[] guard = AccountFrame.getStringPool();
        boolean numeric = true;
        try {
            // Parsing is attempted on every call, and a sign counts, so "-123" is numeric and four
            // characters long and passes, while "12a4" fails here.
            Integer.parseInt(jTextField.getText().trim());
        } catch (NumberFormatException numberFormatException) {
            numeric = false;
        }
        try {
            boolean empty = jTextField.getText().trim().isEmpty();
            if (guard == null) {
                return empty;
            }
            // Empty text is accepted; otherwise a four-character number is required
            if (empty) {
                return true;
            }
            if (!numeric) {
                return false;
            }
            // Length is measured after trimming, so " 1234 " passes and "123" or "12345" fail.
            return jTextField.getText().trim().length() == 4;
        } catch (NumberFormatException numberFormatException) {
            throw NumberFieldVerifier.rethrow(numberFormatException);
        }
    }

    @Override
    public boolean shouldYieldFocus(JComponent jComponent) {
        String[] guard = AccountFrame.getStringPool();
        boolean valid = this.verify(jComponent);
        try {
            if (guard != null) {
                if (!valid) {
                    jComponent.setBackground(Color.red);
                    StatusBar.warn(warningText);
                    // Returning here keeps focus in the field and skips the trim below, so the
                    // invalid text stays exactly as typed.
                    return valid;
                }
                jComponent.setBackground(SubstanceColorUtilities.getDefaultBackgroundColor(jComponent, ComponentState.SELECTED));
            }
        } catch (NumberFormatException numberFormatException) {
            throw NumberFieldVerifier.rethrow(numberFormatException);
        }
        ((JTextField) jComponent).setText(((JTextField) jComponent).getText().trim());
        return valid;
    }

    private static NumberFormatException rethrow(NumberFormatException numberFormatException) {
        return numberFormatException;
    }
}
