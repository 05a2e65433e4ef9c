package org.branovio;

/**
 * Text helper for the game's page address template.
 */
public final class _2T {

    private _2T() {
    }

    /**
     * Normalises an address template: surrounding blanks are dropped, a missing template reads as empty.
     *
     * @param args the template at index 0
     * @return the normalised template
     */
    public static String _0_2(Object[] args) {
        String template = (String) args[0];
        return template == null ? "" : template.trim();
    }
}
