package org.branovio;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of the requirement message _28.
 */
public final class _1j extends GeneratedMessageV3.Builder<_1j> {
    private int bitField0_;
    private int kind = 0;
    private Object label = "";
    private List<_28> entries_ = Collections.emptyList();

    _1j(_2S s) {
    }

    /**
     * The parent type is protected inside GeneratedMessageV3, so a builder outside a message class
     * cannot hand it on; the builder is made without it.
     */
    _1j(Object parent, _2S s) {
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.getRequirementAccessorTable(new Object[0])
                .ensureFieldAccessorsInitialized(_28.class, _1j.class);
    }

    @Override
    public _28 getDefaultInstanceForType() {
        return _28._2_4(new Object[0]);
    }

    @Override
    public _28 build() {
        _28 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public _28 buildPartial() {
        _28 result = new _28(this, null);
        _28._2_6(new Object[]{result, kind});
        _28._1_4(new Object[]{result, label});
        _28._1_5(new Object[]{result, Collections.unmodifiableList(new ArrayList<>(entries_))});
        _28._1_6(new Object[]{result, bitField0_});
        onBuilt();
        return result;
    }

    @Override
    public _1j mergeFrom(Message other) {
        if (other instanceof _28) {
            return _0_7(new Object[]{other});
        }
        return super.mergeFrom(other);
    }

    /** Copies the fields that are set in the given message into this builder. */
    public _1j _0_7(Object[] os) {
        _28 other = (_28) os[0];
        if (other == _28._2_4(new Object[0])) {
            return this;
        }
        if (other._3_2(new Object[0])) {
            bitField0_ |= 0x00000001;
            kind = other._0_3(new Object[0]).getNumber();
        }
        if (other._2_3(new Object[0])) {
            bitField0_ |= 0x00000002;
            label = _28._0_8(new Object[]{other});
        }
        List<_28> otherEntries = _28._2_7(new Object[]{other});
        if (!otherEntries.isEmpty()) {
            entries_ = new ArrayList<>(entries_);
            entries_.addAll(otherEntries);
        }
        mergeUnknownFields(_28._0_9(new Object[]{other}));
        onChanged();
        return this;
    }
}
