package org.branovio.api.wrappers.interactive;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import javax.swing.JOptionPane;

import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.FileUtil;
import org.branovio.NpcDefinition;
import org.branovio.api.Client;
import org.branovio.api.methods.MethodProvider;
import org.branovio.api.wrappers.interactive.composite.NpcComposite;
import org.branovio.api.wrappers.interactive.model.EntityModel;
import org.branovio.core.Instance;

/**
 * Represents an NPC
 */
public class NPC extends Character {

    // Per-position keys used when unpacking the string table
    private static final int[] SEGMENT_KEYS = {127, 85, 32, 114, 117, 83, 13};

    // Seed lookup for decoding a string table entry, indexed by its first character
    private static final int[] DECODE_KEYS = {
            156, 247, 8, 114, 54, 231, 191, 116, 20, 198,
            139, 62, 252, 106, 121, 186, 79, 101, 162, 181,
            87, 224, 135, 228, 176, 178, 219, 44, 103, 153,
            126, 83, 25, 234, 108, 229, 164, 200, 136, 137,
            254, 212, 26, 210, 158, 105, 129, 109, 150, 61,
            104, 163, 179, 122, 151, 175, 66, 94, 215, 196,
            123, 117, 118, 235, 223, 91, 76, 202, 45, 216,
            11, 86, 32, 195, 159, 96, 97, 165, 34, 49,
            182, 35, 46, 239, 236, 48, 37, 183, 203, 173,
            98, 80, 154, 67, 177, 40, 189, 36, 242, 113,
            192, 95, 180, 51, 21, 73, 227, 188, 33, 218,
            107, 211, 99, 174, 19, 57, 90, 193, 111, 78,
            119, 71, 166, 47, 168, 185, 213, 3, 170, 190,
            238, 68, 201, 42, 50, 56, 72, 75, 225, 115,
            184, 13, 241, 240, 41, 5, 143, 147, 226, 130,
            0, 167, 138, 214, 6, 142, 63, 52, 18, 69,
            246, 222, 217, 237, 221, 16, 10, 65, 12, 187,
            4, 206, 59, 110, 209, 171, 194, 157, 102, 140,
            1, 199, 81, 60, 128, 160, 93, 84, 204, 141,
            17, 251, 14, 55, 169, 85, 28, 255, 64, 208,
            250, 22, 253, 15, 145, 39, 207, 7, 244, 232,
            230, 31, 100, 249, 89, 9, 127, 149, 155, 82,
            134, 248, 152, 172, 161, 74, 205, 148, 197, 53,
            24, 245, 120, 29, 58, 77, 146, 70, 124, 233,
            43, 92, 23, 30, 132, 27, 131, 88, 133, 38,
            2, 220, 243, 144, 125, 112
    };

    private static int[] cacheInts;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    private static final ScaledField<Object> compositeField;

    // Set once any NPC definition has been resolved successfully
    private static boolean definitionResolved = false;
    private static boolean shutdownScheduled = false;

    static {
        setCacheInts(new int[1]);
        String[] table = new String[13];
        int count = unpack("", 124, table, 0);
        unpack("", 51, table, count);
        encodedStrings = table;
        decodedStrings = new String[13];
        compositeField = FieldRegistry.getFieldRef(new Object[]{decode(-4508, -27668)});
    }

    private NpcComposite npcComposite = null;

    private Model entityModel = null;
    private long modelExpireTime = 0L;
    private int index = -1;

    public NPC(Object reference) {
        super(reference);
    }

    private NpcDefinition cachedDefinition;

    public NpcDefinition getComposite() {
        if (cachedDefinition == null) {
            cachedDefinition = NpcDefinition.get(new Object[]{getRealID()});
        }
        return cachedDefinition;
    }

    private NpcComposite ensureComposite() {
        if (npcComposite == null) {
            Object rawComposite = compositeField.computeValue(new Object[]{reference});
            npcComposite = new NpcComposite(rawComposite);
        }
        return npcComposite;
    }

    @Override
    public String[] getActions() {
        return getComposite().getActions(new Object[0]);
    }

    public int getSessionSettingID() {
        return getComposite().getConfigId(new Object[0]);
    }

    public short[] getRecolorOriginal() {
        return getComposite().getRecolorFrom(new Object[0]);
    }

    public short[] getRecolorTarget() {
        return getComposite().getRecolorTo(new Object[0]);
    }

    public boolean isDrawMinimapDot() {
        return getComposite().isShowOnMinimap(new Object[0]);
    }

    @Override
    public int getID() {
        NpcComposite composite = ensureComposite();
        return composite != null && composite.getReference() != null ? composite.getID() : 0;
    }

    @Override
    public int getLevel() {
        return getComposite().getCombatLevel(new Object[0]);
    }

    @Override
    public String getName() {
        return getComposite() != null ? getComposite().getName(new Object[0]) : decode(-4512, -15739);
    }

    public int[] getChildIds() {
        return getComposite().getTransformIds(new Object[0]);
    }

    @Override
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int[] getModelIDs() {
        return getComposite().getModelIds(new Object[0]);
    }

    public int getSize() {
        return getComposite().getSize(new Object[0]);
    }

    public int getRealID() {
        NpcDefinition definition = NpcDefinition.get(new Object[]{getID()});
        if (definition == null) {
            // A missing definition with a loaded cache before any lookup succeeded means the cache is unusable
            if (Instance.isCacheLoaded() && !definitionResolved) {
                MethodProvider.log(MethodProvider.LogType.ERROR, decode(-4499, -10198) + getID());
                if (!shutdownScheduled) {
                    new Thread(() -> {
                        if (Instance.getInstance().getScriptManager().isRunning()) {
                            new Thread(() -> Client.getInstance().getScriptManager().stop()).start();
                        }
                        Instance.getInstance().getLoader()._4_2(new Object[0]);
                        Instance.getInstance().destroy();
                        Object[] options = {decode(-4507, 19919), decode(-4505, -24860)};
                        int choice = JOptionPane.showOptionDialog(null,
                                decode(-4506, 30875) + System.getProperty(decode(-4511, -8430))
                                        + File.separator + decode(-4504, 12700),
                                decode(-4503, -21118), JOptionPane.YES_NO_CANCEL_OPTION,
                                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                        if (choice != 0) {
                            return;
                        }
                        File file = new File(System.getProperty(decode(-4502, 24330))
                                + File.separator + decode(-4509, 4730));
                        if (!FileUtil.deleteRecursively(new Object[]{file})) {
                            return;
                        }
                        MethodProvider.logError(decode(-4510, -30730));
                        System.exit(1);
                    }).start();
                }
                shutdownScheduled = true;
            }
            return -1;
        }

        definitionResolved = true;
        NpcDefinition.initState = 0;
        if (definition.getTransform(new Object[0]) != null) {
            return definition.getTransform(new Object[0]).getId(new Object[0]);
        } else {
            return getID();
        }
    }

    @Override
    public Model getModel() {
        if (entityModel == null || System.currentTimeMillis() > modelExpireTime) {
            modelExpireTime = System.currentTimeMillis() + 1800;

            if (!Client.getNPCModels().containsKey(getRealID())) {
                Client.captureNPCModels();
            }

            if (Client.getNPCModels().get(getRealID()) == null) {
                return entityModel;
            }

            Client.getNPCModels().get(getRealID()).setAnimable(this);
            entityModel = new EntityModel(Client.getNPCModels().get(getRealID()), this);
            entityModel.setEntity(this);
        }
        return entityModel;
    }

    @Override
    public boolean hasAction(String... actions) {
        String[] myActions = getActions();
        if (actions == null || myActions == null || actions.length == 0 || myActions.length == 0) {
            return false;
        }

        for (String action : actions) {
            for (String myAction : myActions) {
                if (myAction != null && myAction.equalsIgnoreCase(action)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getHeadIcon() {
        return getComposite().getHeadIcon(new Object[0]);
    }

    @Override
    public String toString() {
        return String.valueOf(getID()) + decode(-4501, 11201) + getName();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getUID());
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && getUID() == ((NPC) obj).getUID();
    }

    public static void setCacheInts(int[] ints) {
        cacheInts = ints;
    }

    public static int[] getCacheInts() {
        return cacheInts;
    }

    /**
     * Unpacks length-prefixed segments of the packed data into the table, starting at the given slot.
     * The first segment has a fixed length of 9; each following one is preceded by its length.
     */
    private static int unpack(String data, int key, String[] table, int count) {
        int length = '\t';
        int pos = 0;
        if (data.isEmpty()) {
            Arrays.fill(table, count, table.length, "");
            return table.length;
        }
        while (true) {
            char[] chars = data.substring(pos, pos + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= key ^ SEGMENT_KEYS[i % 7];
            }
            table[count++] = new String(chars).intern();
            pos += length;
            if (pos >= data.length()) {
                return count;
            }
            length = data.charAt(pos);
            pos++;
        }
    }

    /**
     * Decodes and caches an entry of the string table.
     */
    private static String decode(int index, int key) {
        int slot = (index ^ 0xffffee61) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int seed = chars.length == 0 ? 0 : DECODE_KEYS[chars[0] & 0xff];
            int even = (key & 0xff) - seed;
            if (even < 0) {
                even += 256;
            }
            int odd = ((key & 0xffff) >>> 8) - seed;
            if (odd < 0) {
                odd += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

}
