package org.branovio;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Key/value entry of a web node: 1 key, 2 value.
 */
public final class WebNodeEntryMessage extends ReadOnlyMessage {
    private static final WebNodeEntryMessage DEFAULT_INSTANCE = new WebNodeEntryMessage("", "");

    public static final Parser<WebNodeEntryMessage> PARSER = new WebNodeEntryMessageParser();

    private String key;
    private String value;

    WebNodeEntryMessage(String key, String value) {
        this.key = key;
        this.value = value;
    }

    WebNodeEntryMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, _2S s) throws InvalidProtocolBufferException {
        this("", "");
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        key = input.readStringRequireUtf8();
                        break;
                    case 18:
                        value = input.readStringRequireUtf8();
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
        }
    }

    /** A builder for a new entry. */
    public static WebNodeEntryMessageBuilder _0_5(Object[] os) {
        return new WebNodeEntryMessageBuilder();
    }

    /** Key. */
    public String getKey(Object[] os) {
        return key;
    }

    /** Value. */
    public String getValue(Object[] os) {
        return value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!key.isEmpty()) output.writeString(1, key);
        if (!value.isEmpty()) output.writeString(2, value);
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;
        size = 0;
        if (!key.isEmpty()) size += CodedOutputStream.computeStringSize(1, key);
        if (!value.isEmpty()) size += CodedOutputStream.computeStringSize(2, value);
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.getEntryAccessorTable(new Object[0]);
    }

    @Override
    public WebNodeEntryMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<WebNodeEntryMessage> getParserForType() {
        return PARSER;
    }
}
