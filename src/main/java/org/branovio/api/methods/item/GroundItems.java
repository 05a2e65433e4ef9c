/*
 * Collects the ground items on the client's loaded tiles as GroundItem wrappers, reading each
 * tile's circular node list and keeping only nodes of a class whose name is looked up through
 * FieldRegistry and loaded by the client loader. The whole-plane scan in all() is stored in a
 * shared list and reused until a configurable expiry, while getForTile reads one tile directly
 * each time. The filtered all and closest overloads build on the cached scan, and closest first
 * narrows by straight-line distance, then ranks by walking distance. Lookup keys come from decode,
 * which fills its string tables once in the static initializer.
 */
package org.branovio.api.methods.item;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.branovio.FieldRegistry;
import org.branovio.api.Client;
import org.branovio.api.methods.Calculations;
import org.branovio.api.methods.filter.Filter;
import org.branovio.api.methods.filter.impl.IdFilter;
import org.branovio.api.methods.filter.impl.NameFilter;
import org.branovio.api.methods.interactive.Interactables;
import org.branovio.api.methods.map.Map;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.settings.CacheSettings;
import org.branovio.api.wrappers.cache.NodeList;
import org.branovio.api.wrappers.cache.nodes.NodeWrapper;
import org.branovio.api.wrappers.items.GroundItem;
import org.branovio.api.wrappers.map.TileReference;

public class GroundItems extends Interactables<GroundItem> {

    /**
     * Guards cachedItems and cacheExpiry together, so concurrent all() callers rebuild at most
     * once per expiry and never see a half-built list.
     */
    private static final Object LOCK = new Object();
    /**
     * Replaced as a whole after each scan and never changed in place, so every caller gets the
     * same list object until the next rebuild.
     */
    private static ArrayList<GroundItem> cachedItems = new ArrayList<GroundItem>();
    /**
     * Time in epoch milliseconds after which all() rescans; starting at 0 makes the first call
     * scan.
     */
    private static long cacheExpiry = 0;

    private static GroundItems instance = null;

    @Deprecated
    public GroundItems() {
    }

    @Deprecated
    public static GroundItems getGroundItems() {
        // Built lazily on first call; the static methods in this class never read this instance.
        if (instance == null) {
            instance = new GroundItems();
        }
        return instance;
    }

    /**
     * Returns the cached list while it is still valid, even if the client grid has since become
     * null; null is returned only when a rescan finds no grid.
     */
    public static List<GroundItem> all() {
        synchronized (LOCK) {
            if (System.currentTimeMillis() > cacheExpiry) {
                // Only the local player's current plane is scanned; items on other planes are not
                // collected.
                int plane = Client.getLocalPlayer().getZ();
                NodeList[][][] groundItems = Client.getGroundItems();
                if (groundItems == null)
                    return null;
                // The resolved class lets the isInstance check below skip any node in a tile list
                // that is not a ground item.
                String className = FieldRegistry.getFieldRef(new Object[]{decode(-21220, 22725)}).declaringClassName;
                Class<?> groundItemClass = Client.getInstance().getLoader()._0_5(new Object[]{className});

                ArrayList<GroundItem> found = new ArrayList<GroundItem>();
                Object[][][] tiles = Client.getRegion().getTiles();

                for (int x = 0; x < groundItems[plane].length; x++) {
                    // The y bound comes from column 0, so every column is taken to have the same
                    // height.
                    for (int y = 0; y < groundItems[plane][0].length; y++) {
                        NodeList list = groundItems[plane][x][y];
                        if (list == null || list.getReference() == null) {
                            continue;
                        }
                        NodeWrapper tail = list.getTail();
                        NodeWrapper next = list.getTail();

                        // Starts at the tail and ends on a node with a null reference or when the
                        // walk wraps back to the tail.
                        while (next.getReference() != null) {
                            if (groundItemClass.isInstance(next.getReference())) {
                                // A failure while wrapping one node is swallowed, so that item is
                                // left out and the scan goes on.
                                try {
                                    TileReference tileReference = new TileReference(tiles[plane][x][y]);
                                    GroundItem groundItem = new GroundItem(tileReference.getItemLayer(), next.getReference());
                                    groundItem.setZ(plane);
                                    found.add(groundItem);
                                } catch (Exception ignored) {
                                }
                            }
                            next = next.getNext();
                            // the node list is circular; stop once we are back at the tail
                            if (next.getReference() == tail.getReference()) {
                                break;
                            }
                        }
                    }
                }
                // The lifetime is counted from the end of the scan, so a slow scan does not
                // shorten how long its result is reused.
                cacheExpiry = System.currentTimeMillis() + CacheSettings.getCacheTime(decode(-21219, 20414));
                cachedItems = found;
            }
            return cachedItems;
        }
    }

    /**
     * Skips the cache and reads the grid directly, returning an empty list rather than null on
     * every early exit.
     */
    public static List<GroundItem> getForTile(Tile t) {
        ArrayList<GroundItem> found = new ArrayList<>();
        NodeList[][][] groundItems = Client.getGroundItems();
        if (groundItems == null)
            return found;

        // Tiles outside the loaded region are rejected here, before their offsets are used as
        // array indexes.
        if (!Map.isLocal(t))
            return found;

        String className = FieldRegistry.getFieldRef(new Object[]{decode(-21218, 14055)}).declaringClassName;
        Class<?> groundItemClass = Client.getInstance().getLoader()._0_5(new Object[]{className});

        Object[][][] tiles = Client.getRegion().getTiles();
        final int plane = t.getZ();
        // World coordinates become scene indexes by subtracting the region base; for example x
        // 3222 with base 3168 gives index 54.
        final int sceneX = t.getX() - Client.getBaseX();
        final int sceneY = t.getY() - Client.getBaseY();

        NodeList list = groundItems[plane][sceneX][sceneY];
        if (list == null || list.getReference() == null) {
            return found;
        }
        NodeWrapper tail = list.getTail();
        NodeWrapper next = list.getTail();

        while (next.getReference() != null) {
            if (groundItemClass.isInstance(next.getReference())) {
                try {
                    TileReference tileReference = new TileReference(tiles[plane][sceneX][sceneY]);
                    GroundItem groundItem = new GroundItem(tileReference.getItemLayer(), next.getReference());
                    // The plane is taken from the tile reference here, whereas all() uses the
                    // plane it scanned.
                    groundItem.setZ(tileReference.getZ());
                    found.add(groundItem);
                } catch (Exception ignored) {
                }
            }
            next = next.getNext();
            // the node list is circular; stop once we are back at the tail
            if (next.getReference() == tail.getReference()) {
                break;
            }
        }

        return found;
    }

    public static List<GroundItem> all(Integer... ids) {
        return all(new IdFilter<>(ids));
    }

    public static List<GroundItem> all(String... names) {
        return all(new NameFilter<>(names));
    }

    /**
     * Always returns a new list, never null, keeping only non-null items that match the filter and
     * still report exists() at call time; the cached list is left untouched.
     */
    public static List<GroundItem> all(Filter<GroundItem> filter) {
        List<GroundItem> items = new ArrayList<>();
        List<GroundItem> allItems = GroundItems.all();
        if (allItems == null)
            return items;
        if (allItems.isEmpty())
            return items;

        return allItems.stream()
                .filter(i -> i != null && filter.match(i) && i.exists())
                .collect(Collectors.toList());
    }

    public static GroundItem closest(String... names) {
        return closest(new NameFilter<>(names));
    }

    public static GroundItem closest(Integer... ids) {
        return closest(new IdFilter<>(ids));
    }

    /**
     * For example, with five matches the three nearest in a straight line are kept and the one
     * with the shortest walking distance among them wins. A single match is returned without
     * measuring, and no match gives null.
     */
    public static GroundItem closest(Filter<GroundItem> filter) {
        List<GroundItem> itemList = all(filter);
        Tile tile = Client.getLocalPlayer().getTile();
        if (itemList.size() == 0)
            return null;
        if (itemList.size() == 1)
            return itemList.get(0);
        // Lists of two or three skip the straight-line pass and go straight to walking distance.
        if (itemList.size() > 3) {
            itemList = nearest(itemList, tile);
        }
        GroundItem item = itemList.stream()
                .sorted(Comparator.comparingDouble(t -> t.walkingDistance(tile)))
                .collect(Collectors.toList()).get(0);
        // When FieldRegistry has no tag, the shared state array is replaced by a new one-element
        // array.
        if (FieldRegistry.getTag() == null) {
            setState(new int[1]);
        }
        return item;
    }

    /**
     * Sorts ascending by Calculations.distance from the given tile and keeps at most the first
     * three.
     */
    private static List<GroundItem> nearest(List<GroundItem> items, Tile tile) {
        return items.stream()
                .sorted(Comparator.comparingDouble(t -> Calculations.distance(tile, t.getTile())))
                .limit(3)
                .collect(Collectors.toList());
    }

    /**
     * Set to a four-element array when the class loads and possibly replaced in closest; getState
     * hands out the same array, so changes by callers are visible here.
     */
    private static int[] state;

    public static void setState(int[] state) {
        GroundItems.state = state;
    }

    public static int[] getState() {
        return GroundItems.state;
    }

    /**
     * Both arrays share slot indexes; decodedStrings memoizes decode results per slot.
     */
    private static final String[] encryptedStrings;
    private static final String[] decodedStrings;

    /**
     * A 256-entry table, indexed by the low byte of a string's first char, that gives the offset
     * subtracted from both starting key bytes.
     */
    private static final int[] SUBSTITUTION = {
            108, 206, 90, 210, 129, 197, 49, 242, 48, 55, 195, 88, 60, 244, 224, 97,
            245, 181, 32, 231, 240, 139, 85, 56, 161, 238, 158, 13, 132, 113, 9, 44,
            52, 156, 149, 41, 36, 66, 159, 150, 30, 151, 102, 136, 186, 211, 157, 255,
            171, 128, 152, 178, 146, 38, 104, 251, 89, 252, 94, 57, 28, 107, 229, 43,
            45, 196, 121, 25, 172, 125, 138, 174, 11, 148, 6, 0, 177, 189, 8, 78,
            123, 105, 4, 98, 182, 23, 218, 75, 234, 83, 192, 221, 162, 243, 120, 226,
            247, 154, 87, 110, 59, 248, 51, 133, 35, 2, 215, 7, 96, 103, 235, 208,
            126, 203, 225, 37, 143, 115, 5, 204, 167, 67, 184, 3, 160, 164, 69, 163,
            201, 65, 20, 237, 18, 22, 168, 53, 72, 118, 193, 176, 109, 246, 95, 147,
            68, 112, 31, 153, 64, 50, 223, 54, 46, 250, 219, 185, 214, 33, 100, 16,
            130, 79, 86, 213, 12, 169, 82, 116, 26, 183, 58, 84, 137, 239, 111, 205,
            173, 114, 40, 194, 1, 70, 71, 140, 222, 21, 170, 124, 200, 131, 230, 39,
            253, 15, 127, 74, 175, 190, 191, 233, 10, 17, 155, 63, 80, 73, 119, 19,
            14, 91, 76, 179, 24, 47, 42, 217, 62, 145, 27, 101, 135, 209, 93, 236,
            227, 134, 81, 61, 99, 77, 187, 207, 122, 188, 92, 180, 212, 202, 198, 254,
            106, 216, 249, 34, 220, 232, 144, 29, 241, 199, 166, 228, 117, 142, 141, 165
    };

    // Decodes one of the packed strings on first use and caches the result.
    private static String decode(int k, int n) {
        // The slot index is the low 16 bits of k after a fixed XOR, so it must fall within the
        // three table slots.
        int i = (k ^ 0xFFFFAD1C) & 0xFFFF;
        if (decodedStrings[i] == null) {
            char[] chars = encryptedStrings[i].toCharArray();
            int kHi = chars.length == 0 ? 0 : SUBSTITUTION[chars[0] & 255];
            // The two starting key bytes come from the low and high bytes of n's low 16 bits, each
            // reduced by the table offset and wrapped back into 0 to 255.
            int kLo = (n & 255) - kHi;
            if (kLo < 0) kLo += 256;
            int iHi = ((n & 65535) >>> 8) - kHi;
            if (iHi < 0) iHi += 256;
            // Even positions use one key and odd positions the other; after each char its key is
            // rotated left by five within eight bits and XORed with the decoded char, so chars
            // must be decoded in order.
            for (int z = 0; z < chars.length; z++) {
                final int Z = z % 2;
                char c = chars[z];
                if (Z == 0) {
                    chars[z] = (char) (c ^ kLo);
                    kLo = ((kLo << 5 | kLo >>> 3) ^ chars[z]) & 255;
                } else {
                    chars[z] = (char) (c ^ iHi);
                    iHi = ((iHi << 5 | iHi >>> 3) ^ chars[z]) & 255;
                }
            }
            // Interned and stored, so later calls for the same slot return the same string without
            // decoding again.
            decodedStrings[i] = new String(chars).intern();
        }
        return decodedStrings[i];
    }

    static {
        // Three slots, matching the size of decodedStrings.
        String[] strings = new String[3];
        setState(new int[4]);

        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int pos = -1;
        // Only the first segment has a fixed length; each later length is read from the char after
        // the previous segment.
        int segmentLength = 7;

        // each segment is followed by a char holding the next segment's length
        Arrays.fill(strings, "");
        while (packedLength > 0) {
            pos++;
            char[] c = packed.substring(pos, pos + segmentLength).toCharArray();
            for (int i = 0; i < c.length; i++) {
                int j = i % 7;
                // Each char is XORed with a mask that repeats every seven positions, counted from
                // the start of its segment.
                c[i] = (char) (c[i] ^ ((j == 0 ? 127 : j == 1 ? 6 : j == 2 ? 51 : j == 3 ? 57 : j == 4 ? 45 : j == 5 ? 25 : 53) ^ 89));
            }
            strings[count++] = new String(c).intern();
            pos += segmentLength;
            // Stops when the segment ends at or past the end of the packed text, so no length char
            // is read beyond it.
            if (pos >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(pos);
        }
        encryptedStrings = strings;
        decodedStrings = new String[3];
    }
}
