/*
 * Defines a protobuf message whose single repeated field 1 holds WebNodeMessage items, with read
 * access and serialization to and from the wire format. The stream constructor collects items into
 * a private list, which writeTo and getSerializedSize then walk to produce output. isInitialized,
 * getSerializedSize and hashCode cache their results in per-instance fields, so a message must not
 * change after first use. Builders come from the shared default instance through toBuilder, and
 * static helpers let the builder read and replace an instance's list and unknown fields. Most
 * accessors take their inputs packed in an Object array.
 */
package org.branovio;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.List;

/**
 * Protobuf message holding a repeated list of {@code WebNodeMessage} items (field 1).
 */
public final class ItemList extends
    GeneratedMessageV3 implements ItemsOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use ItemList.newBuilder() to construct.
  private static int version = 73;
  private ItemList(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private ItemList() {
    items_ = java.util.Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ItemList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // this() first sets items_ to an empty immutable list, so an input with no field-1 entries
    // still leaves a usable list.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 records whether items_ has been swapped for a mutable ArrayList, so the list is
    // allocated at most once per parse.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField keeps unrecognised fields for round-tripping and returns false on
            // an end-group tag, which also stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2: (1 << 3) | 2 = 10.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items_ = new java.util.ArrayList<WebNodeMessage>();
              mutable_bitField0_ |= 0x00000001;
            }
            items_.add(
                input.readMessage(WebNodeMessage.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message travels with the exception so callers can inspect what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the message attached to a thrown exception also holds an
      // unmodifiable list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        items_ = java.util.Collections.unmodifiableList(items_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor(Object[] args) {
    return MessageDescriptors.getNodeListDescriptor(new Object[0]);
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MessageDescriptors.getNodeListAccessorTable(new Object[0])
        .ensureFieldAccessorsInitialized(
            ItemList.class, ItemListBuilder.class);
  }

  @Override
  public final boolean isInitialized() {
    // -1 means not yet computed, 0 false and 1 true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    // Each nested item must itself be initialized; the first failure is cached as 0.
    for (int i = 0; i < getItemsCount(new Object[0]); i++) {
      if (!getItems(new Object[]{i}).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Items are written as length-delimited field 1 entries in list order, followed by the
    // preserved unknown fields.
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(1, items_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed; caching is only correct because the list is not
    // changed after construction.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(1, items_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of other types fall back to the superclass comparison.
    if (!(obj instanceof ItemList)) {
      return super.equals(obj);
    }
    ItemList other = (ItemList) obj;

    boolean result = true;
    result = result && getItemsList(new Object[0])
        .equals(other.getItemsList(new Object[0]));
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // 0 doubles as "not computed", so a hash that really equals 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor(new Object[0]).hashCode();
    // The field number and list hash are mixed in only when the list has items, so an empty list
    // contributes nothing beyond the descriptor and unknown fields.
    if (getItemsCount(new Object[0]) > 0) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getItemsList(new Object[0]).hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ItemList parseFrom(Object[] args)
      throws InvalidProtocolBufferException {
    // args[0] must be a byte array; any other type raises ClassCastException.
    byte[] data = (byte[]) args[0];
    return PARSER.parseFrom(data);
  }

  @Deprecated public static final Parser<ItemList> PARSER =
      new ItemListParser();
  public static void setVersion(int v) {
    version = v;
  }

  public static int getVersion() {
    return version;
  }

  private java.util.List<WebNodeMessage> items_;

  @Override
  public int getItemsCount(Object[] args) {
    return items_.size();
  }

  @Override
  public WebNodeMessage getItems(Object[] args) {
    // args[0] must be an Integer; an index outside 0 to size-1 raises IndexOutOfBoundsException.
    int index = (Integer) args[0];
    return items_.get(index);
  }

  private byte memoizedIsInitialized = -1;
  public static ItemList getDefaultInstance(Object[] args) {
    return DEFAULT_INSTANCE;
  }

  private static final ItemList DEFAULT_INSTANCE =
     new ItemList();
  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ItemList();
  }

  @Override
  public List getItemsList(Object[] args) {
    return items_;
  }

  public static ItemListBuilder newBuilder(Object[] args) {
    return DEFAULT_INSTANCE.toBuilder(new Object[0]);
  }

  public ItemListBuilder getNewBuilder(Object[] args) {
    return newBuilder(new Object[0]);
  }

  public ItemListBuilder toBuilder(Object[] args) {
    // The default instance gets a fresh builder; any other instance is handed to _0a_2 on a new
    // builder.
    return this == DEFAULT_INSTANCE
        ? new ItemListBuilder(null) : new ItemListBuilder(null)._0a_2(new Object[]{this});
  }

  protected ItemListBuilder newBuilderForParent(Object[] args) {
    BuilderParent parent = (BuilderParent) args[0];
    ItemListBuilder builder = new ItemListBuilder(parent, null);
    return builder;
  }

  @Override
  protected Message.Builder newBuilderForType(
      BuilderParent parent) {
    return newBuilderForParent(new Object[]{parent});
  }

  @Override
  public com.google.protobuf.Message.Builder newBuilderForType() {
    return getNewBuilder(new Object[0]);
  }

  @Override
  public com.google.protobuf.Message.Builder toBuilder() {
    return toBuilder(new Object[0]);
  }

  @Override
  public com.google.protobuf.Message getDefaultInstanceForType() {
    return getDefaultInstanceInternal(new Object[0]);
  }

  public ItemList getDefaultInstanceInternal(Object[] args) {
    return DEFAULT_INSTANCE;
  }

  ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, _2S unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  ItemList(GeneratedMessageV3.Builder builder, _2S unused) {
    this(builder);
  }

  static boolean alwaysUseFieldBuilders(Object[] args) {
    return alwaysUseFieldBuilders;
  }

  static boolean alwaysUseFieldBuildersForBuilder(Object[] args) {
    return alwaysUseFieldBuilders;
  }

  // Accessors for the builder: replace, read and expose the raw state of a given instance.
  static List setItems(Object[] args) {
    // The given list is stored as is, without copying, and the same reference is returned.
    ItemList message = (ItemList) args[0];
    List list = (List) args[1];
    message.items_ = list;
    return list;
  }

  static List getItemsField(Object[] args) {
    return ((ItemList) args[0]).items_;
  }

  static UnknownFieldSet getUnknownFieldsOf(Object[] args) {
    return ((ItemList) args[0]).unknownFields;
  }

  public static int getDefaultLimit() {
      // With version 0 the result is 20; any other value, including the starting 73, gives 0.
      return getVersion() == 0 ? 20 : 0;
  }
  @Override
  public Parser<ItemList> getParserForType() {
    return PARSER;
  }

}
