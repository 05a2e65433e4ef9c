package org.branovio.api.methods.walking.web.node;

/**
 * The kinds of web nodes.
 */
public enum WebNodeType {
    BASIC_NODE,
    STATIC_TELEPORT_NODE,
    BANK_NODE
}
