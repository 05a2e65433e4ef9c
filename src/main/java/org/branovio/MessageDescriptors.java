/*
 * Builds one protobuf file descriptor during class initialization and exposes five message
 * descriptors, each with its field accessor table, numbered 0 to 4 in the file's message-type
 * order. The static block first decodes a table of twelve strings, then parses the file from one
 * of them and pairs each message type with field names taken from the others. The getters only
 * return these static fields and ignore their Object[] argument. A static flag is set true at the
 * start of initialization and read back through getFlag and isFlagUnset.
 */
package org.branovio;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class MessageDescriptors {

    static final Descriptors.Descriptor descriptor0;
    static final GeneratedMessageV3.FieldAccessorTable accessorTable0;
    static final Descriptors.Descriptor descriptor1;
    static final GeneratedMessageV3.FieldAccessorTable accessorTable1;
    static final Descriptors.Descriptor descriptor2;
    static final GeneratedMessageV3.FieldAccessorTable accessorTable2;
    static final Descriptors.Descriptor descriptor3;
    static final GeneratedMessageV3.FieldAccessorTable accessorTable3;
    static final Descriptors.Descriptor descriptor4;
    static final GeneratedMessageV3.FieldAccessorTable accessorTable4;

    private static final Descriptors.FileDescriptor fileDescriptor;
    private static boolean flag;

    static {
        // Pre-filling keeps any slot the decoder does not reach as an empty string rather than
        // null when the tables below read it.
        String[] strings = new String[12];
        java.util.Arrays.fill(strings, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        setFlag(true);
        // The strings are stored as length-prefixed, XOR-encoded segments in two packed blocks.
        int segmentLength = 4;
        // Starts at -1 because the loop increments position before each read, so a block's first
        // segment begins at index 0 with the fixed length of 4.
        int position = -1;
        int key = 89;
        boolean secondBlock = false;
        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 54;
                        break;
                    case 1:
                        mask = 68;
                        break;
                    case 2:
                        mask = 39;
                        break;
                    case 3:
                        mask = 40;
                        break;
                    case 4:
                        mask = 111;
                        break;
                    case 5:
                        mask = 89;
                        break;
                    default:
                        mask = 4;
                        break;
                }
                // Each char is XORed with the block key combined with one of seven masks picked by
                // index mod 7; index 9, for example, falls to case 2 and uses mask 39.
                chars[index] ^= key ^ mask;
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            // Moves past the segment onto its trailing length char; for a first segment at 0 to 3,
            // position becomes 4, char 4 gives the next length, and the loop's increment starts
            // the next segment at 5.
            position += segmentLength;
            if (position < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            // Running out of the first block resets position, length and key to begin the second
            // block with key 37; running out of the second ends decoding.
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            segmentLength = 4;
            position = -1;
            key = 37;
            secondBlock = true;
        }

        // Parses the descriptor from strings[7] with no dependency files; if that data does not
        // parse, the exception aborts class initialization.
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{strings[7]},
                new Descriptors.FileDescriptor[0]);
        // Indices 0 to 4 must match the message order in the file; each accessor table takes a
        // descriptor plus camel-case field names, which it uses to find the generated accessor
        // methods.
        descriptor0 = getFileDescriptor(new Object[0]).getMessageTypes().get(0);
        accessorTable0 = new GeneratedMessageV3.FieldAccessorTable(descriptor0,
                new String[]{strings[0], strings[10], strings[3], strings[1], strings[6]});
        descriptor1 = getFileDescriptor(new Object[0]).getMessageTypes().get(1);
        accessorTable1 = new GeneratedMessageV3.FieldAccessorTable(descriptor1,
                new String[]{strings[8], strings[4]});
        descriptor2 = getFileDescriptor(new Object[0]).getMessageTypes().get(2);
        accessorTable2 = new GeneratedMessageV3.FieldAccessorTable(descriptor2,
                new String[]{"", "", ""});
        descriptor3 = getFileDescriptor(new Object[0]).getMessageTypes().get(3);
        accessorTable3 = new GeneratedMessageV3.FieldAccessorTable(descriptor3,
                new String[]{strings[2], strings[11], strings[9]});
        descriptor4 = getFileDescriptor(new Object[0]).getMessageTypes().get(4);
        accessorTable4 = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{strings[5]});
    }

    public static Descriptors.FileDescriptor getFileDescriptor(Object[] o) {
        return fileDescriptor;
    }

    static Descriptors.Descriptor getWebNodeDescriptor(Object[] o) {
        return descriptor0;
    }

    static GeneratedMessageV3.FieldAccessorTable getWebNodeAccessorTable(Object[] o) {
        return accessorTable0;
    }

    static Descriptors.Descriptor getEntryDescriptor(Object[] o) {
        return descriptor1;
    }

    static GeneratedMessageV3.FieldAccessorTable getEntryAccessorTable(Object[] o) {
        return accessorTable1;
    }

    static Descriptors.Descriptor getTileDescriptor(Object[] o) {
        return descriptor2;
    }

    static GeneratedMessageV3.FieldAccessorTable getTileAccessorTable(Object[] o) {
        return accessorTable2;
    }

    static Descriptors.Descriptor getRequirementDescriptor(Object[] o) {
        return descriptor3;
    }

    static GeneratedMessageV3.FieldAccessorTable getRequirementAccessorTable(Object[] o) {
        return accessorTable3;
    }

    static Descriptors.Descriptor getNodeListDescriptor(Object[] o) {
        return descriptor4;
    }

    static GeneratedMessageV3.FieldAccessorTable getNodeListAccessorTable(Object[] o) {
        return accessorTable4;
    }

    public static void setFlag(boolean flag) {
        MessageDescriptors.flag = flag;
    }

    public static boolean getFlag() {
        return flag;
    }

    public static boolean isFlagUnset() {
        return !getFlag();
    }
}
