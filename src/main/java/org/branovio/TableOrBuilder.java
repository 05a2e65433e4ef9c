package org.branovio;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read accessors for the web-node message WebNodeMessage: type, tile, key/value entries, columns and requirements.
 * Each method takes its inputs packed in an Object array.
 */
public interface TableOrBuilder extends MessageOrBuilder {

    boolean hasType(Object[] args);

    WebNodeKind getType(Object[] args);

    boolean hasTile(Object[] args);

    WebNodeTileMessage getTile(Object[] args);

    List getEntriesList(Object[] args);

    int getEntriesCount(Object[] args);

    List getColumnsList(Object[] args);

    WebNodeEntryMessage getEntry(Object[] args);

    int getColumnsCount(Object[] args);

    List getRequirementsList(Object[] args);

    _28 getRequirement(Object[] args);

    int getRequirementsCount(Object[] args);
}
