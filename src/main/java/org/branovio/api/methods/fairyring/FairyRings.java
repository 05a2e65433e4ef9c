package org.branovio.api.methods.fairyring;

/**
 * The module a script reaches through {@code MethodContext.getFairyRings()}.
 */
public class FairyRings {

    private static final FairyRings FAIRY_RINGS = new FairyRings();

    public static FairyRings getFairyRings() {
        return FAIRY_RINGS;
    }
}
