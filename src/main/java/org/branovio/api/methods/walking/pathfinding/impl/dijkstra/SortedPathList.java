package org.branovio.api.methods.walking.pathfinding.impl.dijkstra;

import java.util.ArrayList;

import org.branovio.api.methods.walking.pathfinding.impl.node.PathNode;

/**
 * The open list of a search: {@link #first()} is the node of least cost.
 */
public class SortedPathList<E extends PathNode> extends ArrayList<E> {

    public E first() {
        E first = null;
        for (E node : this) {
            if (first == null || node.getCost() < first.getCost()) {
                first = node;
            }
        }
        return first;
    }
}
