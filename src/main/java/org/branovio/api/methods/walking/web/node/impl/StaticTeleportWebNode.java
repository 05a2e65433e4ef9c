/*
 * A teleport node at fixed coordinates that carries a destination node and a home-teleport flag.
 * Its execute hands off straight to the inherited walk(ctx) and does not build a path first. Both
 * fields are plain mutable properties that stay null and false until they are set.
 */
package org.branovio.api.methods.walking.web.node.impl;

import org.branovio.WebNodeMessage;
import org.branovio.api.methods.MethodContext;
import org.branovio.api.methods.walking.web.node.AbstractWebNode;
import org.branovio.api.methods.walking.web.node.WebNodeType;

public class StaticTeleportWebNode extends AbstractWebNode {
    /**
     * Null until setDestination is called, because no constructor assigns it.
     */
    private AbstractWebNode destination;

    private boolean homeTeleport;

    public StaticTeleportWebNode(int x, int y) {
        // Chains to the three-argument constructor with z set to 0.
        this(x, y, 0);
    }
    public StaticTeleportWebNode(int x, int y, int z) {
        super(x, y, z);
    }
    /**
     * homeTeleport is set only when getHomeTeleport returns a positive value. Otherwise it stays false until
     * setHomeTeleport.
     */
    public StaticTeleportWebNode(WebNodeMessage message) {
        super(message);
        // getHomeTeleport is called with an empty argument array.
        if (message.getHomeTeleport(new Object[0]) > 0) {
            homeTeleport = true;
        }
    }

    @Override
    public WebNodeType getType() {
        return WebNodeType.STATIC_TELEPORT_NODE;
    }

    @Override
    public boolean execute(MethodContext ctx) {
        return walk(ctx);
    }

    public AbstractWebNode getDestination() {
        return destination;
    }

    public void setDestination(AbstractWebNode destination) {
        this.destination = destination;
    }

    public boolean isHomeTeleport() {
        return homeTeleport;
    }

    public void setHomeTeleport(boolean homeTeleport) {
        this.homeTeleport = homeTeleport;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
