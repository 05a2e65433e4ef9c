package org.branovio;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

/**
 * Base of the web-node messages WebNodeMessage, WebNodeTileMessage and WebNodeEntryMessage, which are only read and re-written: nothing in the
 * client builds them through a protobuf builder.
 */
abstract class ReadOnlyMessage extends GeneratedMessageV3 {

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    protected Message.Builder newBuilderForType(BuilderParent parent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Message.Builder newBuilderForType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Message.Builder toBuilder() {
        throw new UnsupportedOperationException();
    }
}
