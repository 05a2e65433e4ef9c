package org.branovio;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of the node list message ItemList.
 */
public final class ItemListBuilder extends GeneratedMessageV3.Builder<ItemListBuilder> {
    private List<WebNodeMessage> items_ = Collections.emptyList();

    ItemListBuilder(_2S s) {
    }

    /**
     * The parent type is protected inside GeneratedMessageV3, so a builder outside a message class
     * cannot hand it on; the builder is made without it.
     */
    ItemListBuilder(Object parent, _2S s) {
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.getNodeListAccessorTable(new Object[0])
                .ensureFieldAccessorsInitialized(ItemList.class, ItemListBuilder.class);
    }

    @Override
    public ItemList getDefaultInstanceForType() {
        return ItemList.getDefaultInstance(new Object[0]);
    }

    @Override
    public ItemList build() {
        ItemList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ItemList buildPartial() {
        ItemList result = new ItemList(this, null);
        ItemList.setItems(new Object[]{result, Collections.unmodifiableList(new ArrayList<>(items_))});
        onBuilt();
        return result;
    }

    @Override
    public ItemListBuilder mergeFrom(Message other) {
        if (other instanceof ItemList) {
            return _0a_2(new Object[]{other});
        }
        return super.mergeFrom(other);
    }

    /** Appends the nodes of the given list to this builder. */
    public ItemListBuilder _0a_2(Object[] os) {
        ItemList other = (ItemList) os[0];
        List<WebNodeMessage> otherItems = ItemList.getItemsField(new Object[]{other});
        if (!otherItems.isEmpty()) {
            items_ = new ArrayList<>(items_);
            items_.addAll(otherItems);
        }
        mergeUnknownFields(ItemList.getUnknownFieldsOf(new Object[]{other}));
        onChanged();
        return this;
    }
}
