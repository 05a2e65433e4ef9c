/*
 * Protobuf parser that builds ItemList messages from a coded input stream.
 */
package org.branovio;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ItemListParser extends AbstractParser {
   /**
    * Unpacks the stream and registry from the array and constructs the message; a wrong element
    * type throws ClassCastException.
    */
   public ItemList parse(Object[] args) throws InvalidProtocolBufferException {
      CodedInputStream stream = (CodedInputStream)args[0];
      ExtensionRegistryLite registry = (ExtensionRegistryLite)args[1];
      return new ItemList(stream, registry, null);
   }

   /**
    * Library entry point; it repacks its arguments and delegates to parse.
    */
   @Override
   public Object parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return this.parse(new Object[] {stream, registry});
   }
}
