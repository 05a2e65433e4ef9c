/*
 * Builds an ordered chain of web nodes, linking each added node to the one before it, both ways
 * unless told otherwise. Nodes come either as given or as BasicWebNode instances made from tiles.
 * startId and endId hold ids set by connectToStart and connectToEnd. getStart and getEnd read the
 * first and last entries of the same list that getNodes hands out.
 */
package org.branovio.api.methods.walking.web.node;

import java.util.ArrayList;

import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.web.node.impl.BasicWebNode;

/**
 * A chain of web nodes, each connected to the one before it.
 */
public class CustomWebPath {

    private final ArrayList<AbstractWebNode> nodeList = new ArrayList<>();
    /**
     * -1 means no id has been set.
     */
    public int startId = -1;
    public int endId = -1;

    public CustomWebPath(AbstractWebNode... nodes) {
        this(true, nodes);
    }

    /**
     * With twoWay false, each earlier node lists the next one, but the next does not list it back.
     */
    public CustomWebPath(boolean twoWay, AbstractWebNode... nodes) {
        AbstractWebNode previous = null;
        for (AbstractWebNode node : nodes) {
            if (previous != null) {
                previous.addConnections(node);
                if (twoWay) {
                    node.addConnections(previous);
                }
            }
            nodeList.add(node);
            previous = node;
        }
    }

    /**
     * Tiles are always linked in both directions; this constructor has no one-way option.
     */
    public CustomWebPath(Tile... tiles) {
        AbstractWebNode previous = null;
        for (Tile tile : tiles) {
            BasicWebNode node = new BasicWebNode(tile.getX(), tile.getY(), tile.getZ());
            if (previous != null) {
                node.addConnections(previous);
                previous.addConnections(node);
            }
            nodeList.add(node);
            previous = node;
        }
    }

    public void addNode(Tile tile) {
        addNode(tile, true);
    }

    public void addNode(Tile tile, boolean twoWay) {
        addNode(new BasicWebNode(tile.getX(), tile.getY(), tile.getZ()), twoWay);
    }

    public void addNode(AbstractWebNode node) {
        addNode(node, true);
    }

    public void addNode(AbstractWebNode node, boolean twoWay) {
        // On an empty chain there is no predecessor, so the node just becomes the first entry with
        // no links.
        AbstractWebNode previous = nodeList.isEmpty() ? null : nodeList.get(nodeList.size() - 1);
        if (previous != null) {
            previous.addConnections(node);
            if (twoWay) {
                node.addConnections(previous);
            }
        }
        nodeList.add(node);
    }

    public void connectToStart(int nodeId) {
        startId = nodeId;
    }

    public void connectToEnd(int nodeId) {
        this.endId = nodeId;
    }

    public AbstractWebNode getStart() {
        // ArrayList.get throws IndexOutOfBoundsException when the chain is empty; getEnd does the
        // same.
        return nodeList.get(0);
    }

    public AbstractWebNode getEnd() {
        return nodeList.get(nodeList.size() - 1);
    }

    public ArrayList<AbstractWebNode> getNodes() {
        // Returns the backing list itself, so changes made through it alter getStart and getEnd
        // without adding any links.
        return nodeList;
    }
}
