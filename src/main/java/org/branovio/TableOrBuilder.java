package org.branovio;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read accessors for a table message. Each method takes its inputs packed in an Object array.
 */
public interface TableOrBuilder extends MessageOrBuilder {

    boolean hasHeader(Object[] args);

    _23 getHeader(Object[] args);

    boolean hasFooter(Object[] args);

    _2t getFooter(Object[] args);

    List getRowsList(Object[] args);

    int getRowsCount(Object[] args);

    List getColumnsList(Object[] args);

    _2u getRow(Object[] args);

    int getColumnsCount(Object[] args);

    List getTagsList(Object[] args);

    _28 getItem(Object[] args);

    int getTagsCount(Object[] args);
}
