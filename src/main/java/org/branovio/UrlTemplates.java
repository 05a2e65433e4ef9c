package org.branovio;

/**
 * Text helper for the game's page address template.
 */
public final class UrlTemplates {

    private UrlTemplates() {
    }

    /**
     * Normalises an address template: surrounding blanks are dropped, a missing template reads as empty.
     *
     * @param args the template at index 0
     * @return the normalised template
     */
    public static String normalize(Object[] args) {
        String template = (String) args[0];
        return template == null ? "" : template.trim();
    }
}
