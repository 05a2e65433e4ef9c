/*
 * Defines an immutable protocol buffer message with three fields: an enum kind (field 1), a UTF-8
 * label (field 2) and a repeated list of nested messages of this same type (field 3). The
 * streaming constructor decodes tags into these fields and records which singular fields were
 * present in bitField0_. writeTo and getSerializedSize write only the present fields and every
 * entry, in field-number order, followed by any unknown fields. Size, hash and initialisation
 * checks are cached after their first computation. Package-level static helpers read and overwrite
 * the private fields directly, bypassing the presence bits.
 */
package org.branovio;

import com.google.protobuf.ByteString;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public final class _28 extends GeneratedMessageV3 implements _1z {
    private static final long serialVersionUID = 0L;
    private _28(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Sets the field defaults that parsing and the shared default instance start from; the empty
     * entry list is shared and immutable until a first entry replaces it.
     */
    private _28() {
        kind = 0;
        label = "";
        entries_ = Collections.emptyList();
    }

    private _28(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first, so any field missing from the input keeps its
        // default and its presence bit stays clear.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local mask used only during parsing; bit 0x4 records that entries_ has been replaced by
        // a private growable list.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits, combined with the wire type:
                // field 1 as a varint gives 8, and fields 2 and 3, length-delimited, give 18 and
                // 26. A tag of 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField returns false when it reads a group-end tag, which
                        // also ends this message.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        int rawValue = input.readEnum();
                        RequirementKind value = RequirementKind._0_2(new Object[]{rawValue});
                        // Numbers that RequirementKind does not recognise go into the unknown fields instead,
                        // so they are written back out unchanged. The presence bit stays clear and
                        // kind keeps its default.
                        if (value == null) {
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            bitField0_ |= 0x00000001;
                            kind = rawValue;
                        }
                        break;
                    }
                    case 18: {
                        // Keeps the raw bytes and sets presence; UTF-8 decoding is deferred to
                        // _2_2.
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000002;
                        label = bs;
                        break;
                    }
                    case 26: {
                        // The first entry swaps the shared empty list for a fresh ArrayList; later
                        // entries append to it in input order.
                        if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                            entries_ = new ArrayList<_28>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        entries_.add(
                                input.readMessage(_1_2, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so callers can inspect what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs even after a failure, so the list exposed by the unfinished message is already
            // read-only.
            if (((mutable_bitField0_ & 0x00000004) != 0)) {
                entries_ = Collections.unmodifiableList(entries_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    _0_6(Object[] os) {
        return MessageDescriptors.getRequirementDescriptor(new Object[0]);
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return MessageDescriptors.getRequirementAccessorTable(new Object[0])
                .ensureFieldAccessorsInitialized(
                        _28.class, _1j.class);
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
        return new _28();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Presence bits: 0x1 for kind and 0x2 for label. The entries have no bit; an empty list means
     * none were given.
     */
    private int bitField0_;
    private static final int KIND_FIELD_NUMBER = 1;
    private int kind;
    @Override
    public boolean _3_2(Object[] os) {
        return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public RequirementKind _0_3(Object[] os) {
        RequirementKind result = RequirementKind._0_2(new Object[]{kind});
        return result == null ? RequirementKind.COINS : result;
    }

    private static final int LABEL_FIELD_NUMBER = 2;
    /**
     * Holds either a ByteString straight from parsing or a decoded String; it is volatile so that
     * another thread can see the cached String.
     */
    private volatile Object label;
    @Override
    public boolean _2_3(Object[] os) {
        return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public String _2_2(Object[] os) {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                label = s;
            }
            return s;
        }
    }

    private static final int ENTRIES_FIELD_NUMBER = 3;
    private List<_28> entries_;

    @Override
    public List _0_4(Object[] os) {
        return entries_;
    }
    @Override
    public int _0_5(Object[] os) {
        return entries_.size();
    }
    @Override
    public _28 _0_2(Object[] os) {
        // os[0] must be an Integer. An index outside 0..size-1 throws from List.get.
        int index = (Integer) os[0];
        return entries_.get(index);
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The message counts as initialised only when kind is present and every entry is itself
        // initialised, checked recursively.
        if (!_3_2(new Object[0])) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < _0_5(new Object[0]); i++) {
            if (!_0_2(new Object[]{i}).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {

        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeEnum(
                    1, kind);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            GeneratedMessageV3.writeString(output, 2, label);
        }
        // Each entry is written as a separate field-3 record, so the list order is kept on the
        // wire.
        for (int i = 0; i < entries_.size(); i++) {
            output.writeMessage(3, entries_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed; the cache holds because the message cannot change.
        int size = memoizedSize;
        if (size != -1) return size;

        // Example: kind present with a value of 3, label "ab" and one empty entry give 2 + 4 + 2 =
        // 8 bytes (tag, length and body), plus the size of any unknown fields.
        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .computeEnumSize(1, kind);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += GeneratedMessageV3.computeStringSize(2, label);
        }
        for (int i = 0; i < entries_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, entries_.get(i));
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
        if (!(obj instanceof _28)) {
            return super.equals(obj);
        }
        _28 other = (_28) obj;

        // Presence must match on both sides, and each value is compared only when it is present.
        if (_3_2(new Object[0]) != other._3_2(new Object[0])) return false;
        if (_3_2(new Object[0])) {
            if (kind != other.kind) return false;
        }
        if (_2_3(new Object[0]) != other._2_3(new Object[0])) return false;
        if (_2_3(new Object[0])) {
            if (!_2_2(new Object[0])
                    .equals(other._2_2(new Object[0]))) return false;
        }
        if (!_0_4(new Object[0])
                .equals(other._0_4(new Object[0]))) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks an uncomputed hash; a computed hash of exactly zero is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor's hash keeps messages of other types with equal fields from
        // hashing the same.
        hash = (19 * hash) + _0_6(new Object[0]).hashCode();
        if (_3_2(new Object[0])) {
            hash = (37 * hash) + KIND_FIELD_NUMBER;
            hash = (53 * hash) + kind;
        }
        if (_2_3(new Object[0])) {
            hash = (37 * hash) + LABEL_FIELD_NUMBER;
            hash = (53 * hash) + _2_2(new Object[0]).hashCode();
        }
        // An empty entries list adds nothing, which matches the equals rule where two empty lists
        // are equal.
        if (_0_5(new Object[0]) > 0) {
            hash = (37 * hash) + ENTRIES_FIELD_NUMBER;
            hash = (53 * hash) + _0_4(new Object[0]).hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public _1j _0_7(Object[] os) { return _2_5(new Object[0]); }
    public static _1j _2_5(Object[] os) {
        return DEFAULT_INSTANCE._1_2(new Object[0]);
    }
    public _1j _1_2(Object[] os) {
        // The default instance gets a new builder; any other instance is passed to _0_7 on a new
        // builder.
        return this == DEFAULT_INSTANCE
                ? new _1j(null) : new _1j(null)._0_7(new Object[]{this});
    }

    protected _1j _3_3(Object[] os) {
        GeneratedMessageV3.BuilderParent parent = (GeneratedMessageV3.BuilderParent) os[0];
        return new _1j(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(
            BuilderParent parent) {
        return _3_3(new Object[]{parent});
    }

    @Override
    public Message.Builder toBuilder() {
        return _1_2(new Object[0]);
    }

    @Override
    public Message.Builder newBuilderForType() {
        return _0_7(new Object[0]);
    }

    /**
     * Shared instance with all defaults, returned by _2_4, _1_3 and getDefaultInstanceForType.
     */
    private static final _28 DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new _28();
    }

    public static _28 _2_4(Object[] os) {
        return DEFAULT_INSTANCE;
    }

    @Deprecated public static final Parser<_28>
            _1_2 = new _28Parser();

    @Override
    public Parser<_28> getParserForType() {
        return _1_2;
    }

    public _28 _1_3(Object[] os) {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return _1_3(new Object[0]);
    }

    /**
     * Package-visible overloads that delegate to the private constructors, letting other code in
     * the package build instances.
     */
    _28(CodedInputStream input, ExtensionRegistryLite extensionRegistry, _2S s) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    _28(GeneratedMessageV3.Builder builder, _2S s) {
        this(builder);
    }

    // Field access for the builder class.
    static boolean _5_2(Object[] os) {
        return alwaysUseFieldBuilders;
    }

    /**
     * Stores the number directly without checking it against RequirementKind and without setting
     * presence bit 0x1; bits are set separately through _1_6.
     */
    static int _2_6(Object[] os) {
        _28 message = (_28) os[0];
        int value = (Integer) os[1];
        message.kind = value;
        return value;
    }

    static Object _1_4(Object[] os) {
        _28 message = (_28) os[0];
        Object value = os[1];
        message.label = value;
        return value;
    }

    /**
     * Stores the given list as it is passed, so its owner decides whether it can still be changed.
     */
    static List _1_5(Object[] os) {
        _28 message = (_28) os[0];
        List value = (List) os[1];
        message.entries_ = value;
        return value;
    }

    /**
     * Replaces the whole presence mask at once, so the caller must pass every bit it wants to
     * keep.
     */
    static int _1_6(Object[] os) {
        _28 message = (_28) os[0];
        int value = (Integer) os[1];
        message.bitField0_ = value;
        return value;
    }

    static Object _0_8(Object[] os) {
        return ((_28) os[0]).label;
    }

    static List _2_7(Object[] os) {
        return ((_28) os[0]).entries_;
    }

    static boolean _4_2(Object[] os) {
        return alwaysUseFieldBuilders;
    }

    static UnknownFieldSet _0_9(Object[] os) {
        return ((_28) os[0]).unknownFields;
    }

    private static java.lang.String descriptorData;



    static {
        // Runs when the class is initialised, after DEFAULT_INSTANCE is created. _3_4 returns this
        // value until _0_10 replaces it.
        _0_10("occgYb");
    }

    public static void _0_10(String descriptorData) {
        _28.descriptorData = descriptorData;
    }

    public static String _3_4() {
        return descriptorData;
    }
}
