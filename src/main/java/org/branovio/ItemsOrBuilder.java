/*
 * Accessors for a repeated items field: the whole list, one element as a WebNodeMessage, and the
 * count.
 */
package org.branovio;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ItemsOrBuilder extends MessageOrBuilder {

   List getItemsList(Object[] args);

   WebNodeMessage getItems(Object[] args);

   int getItemsCount(Object[] args);
}
