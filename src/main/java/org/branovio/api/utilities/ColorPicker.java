package org.branovio.api.utilities;

/**
 * The module a script reaches through {@code MethodContext.getColorPicker()}.
 */
public class ColorPicker {

    private static final ColorPicker COLOR_PICKER = new ColorPicker();

    public static ColorPicker getColorPicker() {
        return COLOR_PICKER;
    }
}
