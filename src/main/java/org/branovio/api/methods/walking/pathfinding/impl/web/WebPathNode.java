/*
 * Wraps a web node as an A* search entry, tracking the node it was reached from, its accumulated
 * step cost, and a Manhattan-distance estimate to the destination. The cost and estimate are fixed
 * at construction and summed into an fScore, which compareTo uses so the lowest-scoring entries
 * sort first. getConnections expands the wrapped node's links into new child entries, each owned
 * by this one. It leaves out positions already present in the caller's open or closed lists.
 * Equality and hashing use only the x, y and z position, so two entries for the same tile count as
 * duplicates whatever their scores.
 */
package org.branovio.api.methods.walking.pathfinding.impl.web;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.branovio.api.methods.walking.web.node.AbstractWebNode;
import org.branovio.api.methods.walking.web.node.impl.BasicWebNode;
import org.branovio.api.methods.walking.web.node.impl.bank.BankWebNode;

public class WebPathNode implements Comparable<WebPathNode> {

    /**
     * The entry this one was expanded from; null for the start entry, which leaves gScore at 0.
     */
    private final WebPathNode owner;
    private final AbstractWebNode current;
    private int gScore;
    final int hScore;
    private final int fScore;
    private final AbstractWebNode destination;

    /**
     * Example: the owner is at (5,5) with gScore 10 and current is at (6,6), so x and y both
     * differ and gScore becomes 24. With the destination at (10,6), hScore is 4 + 0 = 4 and fScore
     * is 28.
     */
    public WebPathNode(WebPathNode owner, AbstractWebNode destination, AbstractWebNode current) {
        this.owner = owner;
        this.current = current;
        this.destination = destination;
        this.gScore = 0;
        if (owner != null) {
            // Straight steps cost 10, diagonal steps cost 14
            if (owner.getX() == this.getX() || owner.getY() == this.getY()) {
                this.gScore = owner.getGScore() + 10;
            } else {
                this.gScore = owner.getGScore() + 14;
            }
        }
        // hScore is Manhattan distance in raw tile units, with no 10/14 scaling.
        if (current != null && destination != null) {
            this.hScore = Math.abs(current.getX() - destination.getX()) + Math.abs(current.getY() - destination.getY());
            this.fScore = hScore + gScore;
        } else {
            // With no current or destination node, both scores are pinned at 20000, so the entry
            // sorts behind any entry with a lower fScore; gScore is still derived from the owner.
            this.hScore = 20000;
            this.fScore = 20000;
        }
    }

    /**
     * Requires a non-null current node. The open and closed lists are only read here, never
     * changed, so adding the returned children to open is left to the caller.
     */
    public List<WebPathNode> getConnections(List<WebPathNode> open, List<WebPathNode> closed) {
        List<WebPathNode> connections = new ArrayList<>();

        for (AbstractWebNode node : current.getConnections()) {

            // For basic and bank nodes, skip connections on another plane or out of range
            if ((current instanceof BasicWebNode || current instanceof BankWebNode) && (current.getZ() != node.getZ() || current.distance(node.getTile()) > 100)) {
                continue;
            }

            // Get the node and add it to connections as long as it is not being checked
            if (!this.containsPosition(node, open, closed)) {
                connections.add(new WebPathNode(this, destination, node));
            }
        }

        return connections;
    }

    /**
     * If open / closed contains any node with matching positions
     *
     * @param node the node to check
     * @param open    open nodes
     * @param closed  closed nodes
     * @return true if an open/closed node matches
     */
    private boolean containsPosition(AbstractWebNode node, List<WebPathNode> open, List<WebPathNode> closed) {
        // A match needs x, y and z all equal. The open list is scanned before the closed list, and
        // the first hit returns at once.
        for (WebPathNode o : open) {
            if (node.getX() == o.getX()) {
                if (node.getY() == o.getY()) {
                    if (node.getZ() == o.getZ()) {
                        return true;
                    }
                }
            }
        }
        for (WebPathNode o : closed) {
            if (node.getX() == o.getX()) {
                if (node.getY() == o.getY()) {
                    if (node.getZ() == o.getZ()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public WebPathNode getOwner() {
        return owner;
    }

    public int getGScore() {
        return gScore;
    }

    public int getFScore() {
        return fScore;
    }

    public AbstractWebNode getCurrent() {
        return current;
    }

    public int getX() {
        return current.getX();
    }

    public int getY() {
        return current.getY();
    }

    public int getZ() {
        return current.getZ();
    }

    @Override
    public int compareTo(WebPathNode o) {
        // Gives a negative result when this entry is cheaper, e.g. fScore 28 against 30 gives -2,
        // so ordering by this puts lower fScores first.
        return this.getFScore() - o.getFScore();
    }

    private static final String nullText;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        if (chars.length > 0) do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 27;
                    break;
                case 4:
                    key = 18;
                    break;
                case 5:
                    key = 45;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (32 ^ key));
            index++;
        } while (index < chars.length);
        nullText = new String(chars).intern();
    }

    @Override
    public String toString() {
        return current == null ? nullText : current.toString();
    }

    /**
     * Scores and owner are ignored, so two routes reaching the same tile are equal. hashCode
     * hashes the same three coordinates to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WebPathNode)) {
            return false;
        }
        WebPathNode other = (WebPathNode) o;
        return this.getX() == other.getX() && this.getY() == other.getY() && this.getZ() == other.getZ();
    }

    @Override
    public int hashCode() {
        return Objects.hash(current.getX(), current.getY(), current.getZ());
    }

    public boolean isValid() {
        // Both the wrapped node's own validity and its requirement check must hold.
        return current.isValid() && current.hasRequirements();
    }
}
