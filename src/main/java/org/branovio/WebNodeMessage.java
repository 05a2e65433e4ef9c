package org.branovio;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Web node: 1 type, 2 tile, 3 key/value entries, 4 columns, 5 requirements, 6 home-teleport flag.
 */
public final class WebNodeMessage extends ReadOnlyMessage implements TableOrBuilder {
    private static final WebNodeMessage DEFAULT_INSTANCE = new WebNodeMessage();

    public static final Parser<WebNodeMessage> PARSER = new WebNodeMessageParser();

    private int bitField0_;
    private int type;
    private WebNodeTileMessage tile;
    private List<WebNodeEntryMessage> rows = Collections.emptyList();
    private List<String> columns = Collections.emptyList();
    private List<_28> tags = Collections.emptyList();
    private int home;

    private WebNodeMessage() {
    }

    WebNodeMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, _2S s) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        List<WebNodeEntryMessage> rows = new ArrayList<>();
        List<String> columns = new ArrayList<>();
        List<_28> tags = new ArrayList<>();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        int rawValue = input.readEnum();
                        // Numbers that WebNodeKind does not know go to the unknown fields.
                        if (WebNodeKind.forNumber(new Object[]{rawValue}) == null) {
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            bitField0_ |= 0x00000001;
                            type = rawValue;
                        }
                        break;
                    }
                    case 18:
                        bitField0_ |= 0x00000002;
                        tile = input.readMessage(WebNodeTileMessage.PARSER, extensionRegistry);
                        break;
                    case 26:
                        rows.add(input.readMessage(WebNodeEntryMessage.PARSER, extensionRegistry));
                        break;
                    case 34:
                        columns.add(input.readStringRequireUtf8());
                        break;
                    case 42:
                        tags.add(input.readMessage(_28._1_2, extensionRegistry));
                        break;
                    case 48:
                        home = input.readInt32();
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
            this.rows = Collections.unmodifiableList(rows);
            this.columns = Collections.unmodifiableList(columns);
            this.tags = Collections.unmodifiableList(tags);
            this.unknownFields = unknownFields.build();
        }
    }

    @Override
    public boolean hasType(Object[] args) {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public WebNodeKind getType(Object[] args) {
        WebNodeKind result = WebNodeKind.forNumber(new Object[]{type});
        return result == null ? WebNodeKind.BASIC : result;
    }

    @Override
    public boolean hasTile(Object[] args) {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public WebNodeTileMessage getTile(Object[] args) {
        return tile == null ? WebNodeTileMessage.DEFAULT_INSTANCE : tile;
    }

    /** The tile; same as getTile. */
    public WebNodeTileMessage _0_4(Object[] args) {
        return getTile(args);
    }

    /** The home-teleport flag: positive for a home teleport, 0 when absent. */
    public int getHomeTeleport(Object[] args) {
        return home;
    }

    @Override
    public List getEntriesList(Object[] args) {
        return rows;
    }

    @Override
    public int getEntriesCount(Object[] args) {
        return rows.size();
    }

    @Override
    public WebNodeEntryMessage getEntry(Object[] args) {
        return rows.get((Integer) args[0]);
    }

    @Override
    public List getColumnsList(Object[] args) {
        return columns;
    }

    @Override
    public int getColumnsCount(Object[] args) {
        return columns.size();
    }

    @Override
    public List getRequirementsList(Object[] args) {
        return tags;
    }

    @Override
    public _28 getRequirement(Object[] args) {
        return tags.get((Integer) args[0]);
    }

    @Override
    public int getRequirementsCount(Object[] args) {
        return tags.size();
    }

    @Override
    public final boolean isInitialized() {
        for (_28 requirement : tags) {
            if (!requirement.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasType(null)) output.writeEnum(1, type);
        if (hasTile(null)) output.writeMessage(2, tile);
        for (WebNodeEntryMessage row : rows) output.writeMessage(3, row);
        for (String column : columns) output.writeString(4, column);
        for (_28 requirement : tags) output.writeMessage(5, requirement);
        if (home != 0) output.writeInt32(6, home);
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;
        size = 0;
        if (hasType(null)) size += CodedOutputStream.computeEnumSize(1, type);
        if (hasTile(null)) size += CodedOutputStream.computeMessageSize(2, tile);
        for (WebNodeEntryMessage row : rows) size += CodedOutputStream.computeMessageSize(3, row);
        for (String column : columns) size += CodedOutputStream.computeStringSize(4, column);
        for (_28 requirement : tags) size += CodedOutputStream.computeMessageSize(5, requirement);
        if (home != 0) size += CodedOutputStream.computeInt32Size(6, home);
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.getWebNodeAccessorTable(new Object[0]);
    }

    @Override
    public WebNodeMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<WebNodeMessage> getParserForType() {
        return PARSER;
    }
}
