package org.branovio.api.methods.walking.pathfinding.impl.web;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

import org.branovio.api.methods.walking.web.node.AbstractWebNode;
import org.branovio.api.methods.walking.web.node.CustomWebPath;

/**
 * The web-walking graph: its nodes by index, and A* over their connections with {@link WebPathNode}.
 */
public class WebPathFinder {

    private final List<AbstractWebNode> nodes = new ArrayList<>();

    public int getId(AbstractWebNode node) {
        return nodes.indexOf(node);
    }

    public AbstractWebNode getNode(int id) {
        return nodes.get(id);
    }

    public void addNode(AbstractWebNode node) {
        if (!nodes.contains(node)) {
            nodes.add(node);
        }
    }

    /**
     * Adds the nodes of the path, and links its start and end to the nodes of the ids it names.
     */
    public void addCustomPath(CustomWebPath path) {
        path.getNodes().forEach(this::addNode);
        if (path.startId >= 0) {
            getNode(path.startId).setConnections(Collections.singletonList(path.getStart()));
        }
        if (path.endId >= 0) {
            path.getEnd().setConnections(Collections.singletonList(getNode(path.endId)));
        }
    }

    public void resetWebNodes() {
        nodes.clear();
    }

    /**
     * @return the nodes from start to end, or an empty list when the graph does not link them
     */
    public List<AbstractWebNode> calculate(AbstractWebNode start, AbstractWebNode end) {
        PriorityQueue<WebPathNode> open = new PriorityQueue<>();
        List<WebPathNode> openList = new ArrayList<>();
        List<WebPathNode> closed = new ArrayList<>();
        WebPathNode first = new WebPathNode(null, end, start);
        open.add(first);
        openList.add(first);
        while (!open.isEmpty()) {
            WebPathNode current = open.poll();
            openList.remove(current);
            if (current.getCurrent().equals(end) && current.getZ() == end.getZ()) {
                LinkedList<AbstractWebNode> path = new LinkedList<>();
                for (WebPathNode node = current; node != null; node = node.getOwner()) {
                    path.addFirst(node.getCurrent());
                }
                return path;
            }
            closed.add(current);
            for (WebPathNode next : current.getConnections(openList, closed)) {
                if (next.isValid()) {
                    open.add(next);
                    openList.add(next);
                }
            }
        }
        return new ArrayList<>();
    }
}
