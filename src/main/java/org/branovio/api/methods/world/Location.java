package org.branovio.api.methods.world;

/**
 * Where a world's server stands, by the location value of the world list.
 */
public enum Location {
    UNITED_STATES(0),
    UNITED_KINGDOM(1),
    AUSTRALIA(3),
    GERMANY(7);

    private final int location;

    Location(int location) {
        this.location = location;
    }

    public int getLocation() {
        return location;
    }
}
