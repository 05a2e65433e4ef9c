package org.branovio.api.wrappers.cache.nodes;

/**
 * A cached value of this program's own (not a game object): the base of the decoded cache entries.
 */
public class NodeSub {
}
