package org.branovio;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ItemsOrBuilder extends MessageOrBuilder {

   List getItemsList(Object[] args);

   _2o getItems(Object[] args);

   int getItemsCount(Object[] args);
}
