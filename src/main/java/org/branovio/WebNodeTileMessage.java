package org.branovio;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Tile of a web node: 1 x, 2 y, 3 plane.
 */
public final class WebNodeTileMessage extends ReadOnlyMessage {
    static final WebNodeTileMessage DEFAULT_INSTANCE = new WebNodeTileMessage();

    public static final Parser<WebNodeTileMessage> PARSER = new WebNodeTileMessageParser();

    private int x;
    private int y;
    private int z;

    private WebNodeTileMessage() {
    }

    WebNodeTileMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, _2S s) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        x = input.readInt32();
                        break;
                    case 16:
                        y = input.readInt32();
                        break;
                    case 24:
                        z = input.readInt32();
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

    /** x coordinate. */
    public int getX(Object[] os) {
        return x;
    }

    /** y coordinate. */
    public int getY(Object[] os) {
        return y;
    }

    /** Plane. */
    public int getPlane(Object[] os) {
        return z;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (x != 0) output.writeInt32(1, x);
        if (y != 0) output.writeInt32(2, y);
        if (z != 0) output.writeInt32(3, z);
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;
        size = 0;
        if (x != 0) size += CodedOutputStream.computeInt32Size(1, x);
        if (y != 0) size += CodedOutputStream.computeInt32Size(2, y);
        if (z != 0) size += CodedOutputStream.computeInt32Size(3, z);
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.getTileAccessorTable(new Object[0]);
    }

    @Override
    public WebNodeTileMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<WebNodeTileMessage> getParserForType() {
        return PARSER;
    }
}
