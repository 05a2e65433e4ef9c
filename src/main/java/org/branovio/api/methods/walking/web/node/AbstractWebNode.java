/*
 * Base class for nodes in a walking web. Each node holds a tile coordinate (x and y as short,
 * plane as byte) and a mutable list of neighbour nodes that forms the graph's edges. Walking to a
 * node runs execute → walk → buildPath. buildPath computes a path from the local player's tile,
 * stores it in the protected path field, and walk then walks it. Equality and hashing use
 * coordinates plus type, so duplicate checks and removals treat a same-tile, same-type node as the
 * same node. Helpers convert coordinates through getGX/getGY and build or search
 * WebNodeEntryMessage key/value entries.
 */
package org.branovio.api.methods.walking.web.node;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.branovio.WebNodeMessage;
import org.branovio.WebNodeEntryMessage;
import org.branovio.api.Client;
import org.branovio.api.methods.MethodContext;
import org.branovio.api.methods.interactive.Players;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.impl.Walking;
import org.branovio.api.methods.walking.path.AbstractPath;
import org.branovio.api.methods.walking.path.impl.LocalPath;
import org.branovio.api.methods.walking.web.node.impl.BasicWebNode;
import org.branovio.api.wrappers.interactive.Locatable;
import org.branovio.api.wrappers.map.TileReference;

/**
 * Defines the specification for web nodes.
 * All nodes are defined on coordinates.
 */
public abstract class AbstractWebNode implements Locatable {
    /**
     * Format for toString, filled with type, x, y and plane in that order; set once by the static
     * block.
     */
    private static final String TO_STRING_FORMAT;
    /**
     * Initial capacity 1; setConnections trims the list to its size afterwards.
     */
    private final List<AbstractWebNode> neighbors = new ArrayList<>(1);
    private final byte z;
    /**
     * Built lazily by getTile and reused on later calls.
     */
    private Tile tile = null;
    /**
     * Replaced with a fresh LocalPath on every buildPath call.
     */
    protected LocalPath<Tile> path;
    private short x;
    private short y;

    static
    {
        char[] chars = "".toCharArray();
        int index = 0;
        if (chars.length > 0) do {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 48;
                } break;
                case 1: {
                    key = 126;
                } break;
                case 2: {
                    key = 113;
                } break;
                case 3: {
                    key = 42;
                } break;
                case 4: {
                    key = 30;
                } break;
                case 5: {
                    key = 23;
                } break;
                default: {
                    key = 70;
                } break;
            }
            // Each character is XORed with 36 combined with a key picked by its index modulo 7, so
            // the seven keys repeat in a cycle.
            chars[index] = (char)(chars[index] ^ (36 ^ key));
            index++;
        } while (index < chars.length);
        TO_STRING_FORMAT = new String(chars).intern();
    }

    /**
     * Values narrow without a check: x and y to short, plane to byte, so values outside those
     * ranges wrap.
     */
    public AbstractWebNode(int x, int y, int z) {
        this.x = (short)x;
        this.y = (short)y;
        this.z = (byte)z;
    }

    /**
     * Reads x, y and plane from the position object the message returns.
     */
    public AbstractWebNode(WebNodeMessage node) {
        this.x = (short)node._0_4(new Object[0]).getX(new Object[0]);
        this.y = (short)node._0_4(new Object[0]).getY(new Object[0]);
        this.z = (byte)node._0_4(new Object[0]).getPlane(new Object[0]);
    }

    @Override
    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = (short)x;
    }

    public boolean hasRequirements() {
        return true;
    }

    @Override
    public int getGridX() {
        return -1;
    }

    @Override
    public int getGridY() {
        return -1;
    }

    @Override
    public int getZ() {
        return this.z;
    }

    @Override
    public double distance(Tile tile) {
        return this.getTile().distance(tile);
    }

    @Override
    public Tile getTile() {
        if (this.tile == null) {
            this.tile = new Tile(this.x, this.y, this.z);
        }
        return this.tile;
    }

    @Override
    public TileReference getTileReference() {
        return null;
    }

    @Override
    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = (short)y;
    }

    public WebNodeType getType() {
        return WebNodeType.BASIC_NODE;
    }

    public List<AbstractWebNode> getConnections() {
        return this.neighbors;
    }

    public void setConnections(List<AbstractWebNode> connections) {
        for (AbstractWebNode node : connections) {
            // The duplicate check uses equals, so a node with the same coordinates and type is not
            // added twice.
            if (!this.neighbors.contains(node)) {
                this.neighbors.add(node);
            }
            // Back-links are added only when this node is a BasicWebNode; any other node gets
            // one-way edges to the given nodes.
            if (!(this instanceof BasicWebNode)) continue;
            if (node.neighbors.contains(this)) continue;
            node.neighbors.add(this);
        }
        ((ArrayList)this.neighbors).trimToSize();
    }

    /**
     * Unlike setConnections, this adds no back-links and does not skip duplicates.
     */
    public void addConnections(AbstractWebNode ... connections) {
        Collections.addAll(this.neighbors, connections);
    }

    public void removeConnections(AbstractWebNode ... connections) {
        // A null array is ignored.
        if (connections != null) {
            int n = 0;
            while (n < connections.length) {
                AbstractWebNode node = connections[n];
                // List.remove drops only the first equal entry, so a node added twice stays listed
                // once.
                this.neighbors.remove(node);
                ++n;
            }
        }
    }

    public int getGX() {
        return this.getGX(this.x);
    }

    public int getGX(Point mapLoc) {
        return this.getGX(mapLoc.x);
    }

    /**
     * Example: with this.x = 2000 and x = 5, the result is 5 + 16 * 2 = 37. getGX() passes this.x
     * itself, which gives 3 * this.x - 3968.
     */
    public int getGX(int x) {
        return x + (this.x - 1984) * 2;
    }

    public int getGY() {
        return this.getGY(this.y);
    }

    public int getGY(Point mapLoc) {
        return this.getGY(mapLoc.y);
    }

    public int getGY(int y) {
        // Example: with this.y = 3200 and y = 10, the result is 10 - 6400 + 8446 = 2056.
        return y + -2 * this.y + 8446;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so the hash stays consistent with equality; a subclass
        // that overrides getType changes both.
        return Objects.hash(this.x, this.y, this.z, this.getType());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AbstractWebNode)) {
            return false;
        }
        if (((AbstractWebNode)object).getX() != this.getX()) {
            return false;
        }
        if (((AbstractWebNode)object).getY() != this.getY() || ((AbstractWebNode)object).getZ() != this.getZ()) {
            return false;
        }
        return ((AbstractWebNode)object).getType() == this.getType();
    }

    @Override
    public String toString() {
        return String.format(TO_STRING_FORMAT, new Object[]{this.getType(), this.getX(), this.getY(), this.getZ()});
    }

    public int getIndex() {
        // The id comes from the shared web path finder, not from this node.
        return Walking.getWebPathFinder().getId(this);
    }

    public boolean execute(MethodContext ctx) {
        // Subclasses can override this to act on the node; the result tells whether walking
        // succeeded.
        return this.walk(ctx);
    }

    public boolean forceNext() {
        return false;
    }

    public boolean isValid() {
        return true;
    }

    protected boolean walk(MethodContext context) {
        if (this.buildPath(context)) {
            // Returns false without walking when no path of more than one tile was found.
            return this.path.walk();
        }
        return false;
    }

    protected boolean buildPath(MethodContext context) {
        this.path = new LocalPath<>();
        Tile playerTile = Players.localPlayer().getTile();
        // The getDijPathFinder finder is used when the player's plane differs from this node's;
        // otherwise the A* finder is used.
        AbstractPath abstractPath = playerTile.getZ() != this.getZ() ? Walking.getDijPathFinder().calculate(playerTile, this.getTile()) : Walking.getAStarPathFinder().calculate(playerTile, this.getTile());
        // A one-tile path gives no step to take, so the search is retried toward the nearer tile
        // from getDestinationTile.
        if (abstractPath == null || abstractPath.isEmpty() || abstractPath.path().size() == 1) {
            Tile destination = this.getDestinationTile(context);
            abstractPath = playerTile.getZ() != this.getZ() ? Walking.getDijPathFinder().calculate(playerTile, destination) : Walking.getAStarPathFinder().calculate(playerTile, destination);
        }
        // Only a path of more than one tile is copied, together with its obstacles; otherwise path
        // stays empty and the method returns false.
        if (abstractPath != null && !abstractPath.isEmpty() && abstractPath.path().size() > 1) {
            this.path.addAll(abstractPath);
            this.path.obstacles().putAll(abstractPath.obstacles());
        }
        return !this.path.isEmpty();
    }

    @Override
    public double walkingDistance(Tile tile) {
        return Walking.getAStarPathFinder().getWalkingDistance(this.getTile(), tile);
    }

    protected Tile getDestinationTile(MethodContext context) {
        // By default the fallback target is 8 tiles from the player, in the direction of this
        // node.
        return this.getTileTowardNode(context, 8);
    }

    /**
     * Returns the tile the given number of tiles away from the local player, in the direction of this node.
     */
    protected Tile getTileTowardNode(MethodContext context, int distance) {
        int playerX = Client.getLocalPlayer().getX();
        int playerY = Client.getLocalPlayer().getY();
        int nodeX = this.getX();
        int nodeY = this.getY();
        double dx = Math.abs(nodeX - playerX);
        // Example: player at (0,0), node at (30,40), distance 8 gives angle atan(40/30) ≈ 0.927,
        // so cos·8 = 4.8 → 4 and sin·8 = 6.4 → 6, giving tile (4,6). When dx is 0 the double
        // division gives infinity, the angle is π/2, and the step runs straight along y. When both
        // differences are 0 the result is NaN, the int casts give 0, and the player's own tile is
        // returned.
        double angle = Math.atan(Math.abs(nodeY - playerY) / dx);
        int signX = nodeX < playerX ? -1 : 1;
        int signY = nodeY < playerY ? -1 : 1;
        // Each offset is truncated toward zero before its sign is applied, so all four directions
        // round alike.
        return new Tile(playerX + (int)(Math.cos(angle) * distance) * signX, playerY + (int)(Math.sin(angle) * distance) * signY, this.getZ());
    }

    protected WebNodeEntryMessage createEntry(String key, String value) {
        return WebNodeEntryMessage._0_5(new Object[0])._8_2(new Object[]{key})._0c_2(new Object[]{value})._2_2(new Object[0]);
    }

    protected String findValue(String key, List<WebNodeEntryMessage> list) {
        for (WebNodeEntryMessage entry : list) {
            // The key match ignores case, and the first matching entry wins; null is returned when
            // none matches.
            if (!entry.getKey(new Object[0]).equalsIgnoreCase(key)) continue;
            return entry.getValue(new Object[0]);
        }
        return null;
    }
}
