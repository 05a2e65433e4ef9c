package org.branovio.api.methods.walking.web.node.impl.dynamic;

/**
 * The name of a teleport whose destination depends on the items used (a jewellery teleport, for one).
 */
public class TeleportType {

    private final String name;

    public TeleportType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
