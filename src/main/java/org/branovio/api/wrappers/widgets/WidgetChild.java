/*
 * Wraps one client-side interface component object and reads its properties through named field
 * lookups. Each lookup is resolved once through FieldRegistry into a static ScaledField, then
 * evaluated against the wrapped reference on every call. Screen position is built by walking up
 * the parent chain, adding each ancestor's position minus its scroll offset, or by reading the
 * client's position arrays at a root. Short time-based caches hold the results of getX, getY and
 * getRectangle, and interaction clicks an inset area of the bounds through an InteractionEvent.
 * Field names come from a string table filled when the class loads and decoded lazily by slot.
 */
package org.branovio.api.wrappers.widgets;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org._7;
import org.branovio.FieldRegistry;
import org.branovio.ScaledField;
import org.branovio.api.Client;
import org.branovio.api.ClientSettings;
import org.branovio.api.input.event.impl.InteractionEvent;
import org.branovio.api.input.mouse.destination.impl.shape.RectangleDestination;
import org.branovio.api.methods.filter.Filter;
import org.branovio.api.methods.widget.Widget;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.wrappers.cache.HashTable;
import org.branovio.api.wrappers.cache.nodes.NodeWrapper;
import org.branovio.api.wrappers.cache.nodes.WidgetNode;
import org.branovio.api.wrappers.items.Item;

/**
 * Equality and hashing depend on the wrapped reference plus parent ID, ID and index, all read from
 * the client on each call rather than stored in the wrapper.
 */
public class WidgetChild extends NodeWrapper {

    /**
     * Every handle below is static, so it is shared by all instances; null means its getter has
     * not run yet, and the first call resolves it for later calls to reuse.
     */
    private static ScaledField<String[]> actionsCache;
    private static ScaledField<Integer> actionTypeCache;
    private static ScaledField<Integer> borderThicknessCache;
    private static ScaledField<Integer> indexCache;
    private static ScaledField<Integer> boundsIndexCache;
    private static ScaledField<Object[]> childrenCache;
    private static ScaledField<int[]> contentIdsCache;
    private static ScaledField<int[]> contentStackSizesCache;
    private static ScaledField<Integer> heightCache;
    private static ScaledField<Integer> widthCache;
    private static ScaledField<Integer> realIdCache;
    private static ScaledField<Integer> idCache;
    private static ScaledField<Boolean> hiddenCache;
    private static ScaledField<Integer> textureIdCache;
    private static ScaledField<Integer> itemIdCache;
    private static ScaledField<Integer> itemStackCache;
    private static ScaledField<Integer> relativeYCache;
    private static ScaledField<Integer> realParentIdCache;
    private static ScaledField<Integer> relativeXCache;
    private static ScaledField<Integer> scrollXCache;
    private static ScaledField<Integer> scrollYCache;
    private static ScaledField<Integer> textColorCache;
    private static ScaledField<String> textCache;
    private static ScaledField<Integer> typeCache;
    private static ScaledField<Integer> loopCycleCache;
    private static ScaledField<Integer> disabledMediaIdCache;
    private static ScaledField<Integer> disabledMediaTypeCache;
    private static ScaledField<Integer> enabledMediaIdCache;
    private static ScaledField<Integer> enabledMediaTypeCache;
    private static ScaledField<Integer> childTextureIdCache;
    private static ScaledField<Integer> scrollMaxCache;
    private static ScaledField<String> selectedActionCache;
    private static ScaledField<Integer> shadowColorCache;
    private static ScaledField<String> spellCache;
    private static ScaledField<String> tooltipCache;
    private static ScaledField<Integer> sequenceIdCache;
    private static ScaledField<Integer> sequenceIndexCache;
    private static ScaledField<Integer> childSequenceIdCache;

    /**
     * Set by getChildren on each wrapper it creates; getY uses it to reach the parent without a
     * lookup, while getX goes through getRealParentID instead.
     */
    WidgetChild parentWidget = null;

    /**
     * Millisecond timestamps from System.currentTimeMillis; starting at zero makes the first read
     * compute a fresh value.
     */
    private long xCacheExpiry = 0;
    private long yCacheExpiry = 0;
    private long boundsCacheExpiry = 0;
    /**
     * Meaningful only while the matching expiry time lies in the future.
     */
    private int cachedX;
    private int cachedY;
    /**
     * Null until getRectangle first runs; the same instance goes to every caller until it expires,
     * so a caller that changes it changes what the others see.
     */
    private Rectangle bounds;

    /**
     * Static, so one value is shared across all instances and all callers, reachable only through
     * setPendingText and getPendingText.
     */
    private static String pendingText;

    // Encrypted strings, unpacked at class load and decrypted lazily by decode()
    private static final String[] encoded;
    /**
     * Parallel to encoded: slot idx holds the interned result once decode has produced it, and
     * null before that.
     */
    private static final String[] decoded;

    static {
        // Both arrays have 39 slots, so decode only works for keys whose computed slot falls in 0
        // to 38; the second unpack call starts at the count returned by the first, so its chunks
        // land in the following slots.
        String[] strings = new String[39];
        int count = unpack(strings, 0, "", 22, 50);
        unpack(strings, count, "", 14, 74);
        encoded = strings;
        decoded = new String[39];
    }

    /**
     * The wrapped object is handed to NodeWrapper, and the getters below read it back as
     * reference.
     */
    public WidgetChild(Object reference, int index) {
        super(reference);
    }

    /**
     * Wraps the name in a one-element Object array, the argument form FieldRegistry.getFieldRef
     * takes here, and returns the handle that the getters evaluate.
     */
    private static ScaledField resolve(String name) {
        return FieldRegistry.getFieldRef(new Object[]{name});
    }

    @Override
    public void updateReference(Object obj) {
        super.updateReference(obj);
    }

    /**
     * Every property getter follows this pattern: resolve the handle on first use, evaluate it
     * against the wrapped reference, then cast. If the evaluated value is null, unboxing it to int
     * throws NullPointerException.
     */
    public int getSequenceId() {
        try {
            if (sequenceIdCache == null) {
                // The two decode arguments pick one slot of the string table and seed its
                // decoding; the resulting text is the name FieldRegistry looks up.
                sequenceIdCache = resolve(decode(2674,17207));
            }
            return (Integer) sequenceIdCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            // rethrow returns the same caught object, and writing throw at the call site lets the
            // compiler see that this path ends the method.
            throw rethrow(e);
        }
    }

    public int getSequenceIndex() {
        try {
            if (sequenceIndexCache == null) {
                sequenceIndexCache = resolve(decode(2662,-15731));
            }
            return (Integer) sequenceIndexCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getChildSequenceId() {
        try {
            if (childSequenceIdCache == null) {
                childSequenceIdCache = resolve(decode(2683,-28667));
            }
            return (Integer) childSequenceIdCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public String getTooltip() {
        try {
            if (tooltipCache == null) {
                tooltipCache = resolve(decode(2655,17441));
            }
            return (String) tooltipCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    /**
     * @deprecated Use WidgetChild::getTextureId instead
     * @return the sprite id
     */
    @Deprecated
    public int getSpriteID() {
        return getTextureId();
    }

    public String getSpell() {
        try {
            if (spellCache == null) {
                spellCache = resolve(decode(2657,-29606));
            }
            return (String) spellCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getShadowColor() {
        try {
            if (shadowColorCache == null) {
                shadowColorCache = resolve(decode(2663,18435));
            }
            return (Integer) shadowColorCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public String getSelectedAction() {
        try {
            if (selectedActionCache == null) {
                selectedActionCache = resolve(decode(2686,23158));
            }
            return (String) selectedActionCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getScrollMax() {
        try {
            if (scrollMaxCache == null) {
                scrollMaxCache = resolve(decode(2680,-24881));
            }
            return (Integer) scrollMaxCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getChildTextureID() {
        try {
            if (childTextureIdCache == null) {
                childTextureIdCache = resolve(decode(2676,2234));
            }
            return (Integer) childTextureIdCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getEnabledMediaType() {
        try {
            if (enabledMediaTypeCache == null) {
                enabledMediaTypeCache = resolve(decode(2671,-14063));
            }
            return (Integer) enabledMediaTypeCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    /**
     * Works in two modes chosen by isGrandChild. A nested component, with index 0 or more, steps
     * through the children of the component named by parent ID and ID, using getIndex as its
     * position. Any other component steps through the root interface's child list, using getID as
     * its position.
     */
    public WidgetChild getSibling(int offset) {
        // Example: a root child with ID 4 and offset -1 targets position 3; a nested one with
        // index 2 and offset 3 targets position 5.
        int index = isGrandChild() ? getIndex() + offset : getID() + offset;

        WidgetChild[] children = isGrandChild() ? Widgets.getWidgetChild(getParentID(), getID()).getChildren() :
                Widgets.getWidget(getParentID()).getChildren().toArray(new WidgetChild[0]);

        // A null array or an out-of-range position gives null rather than an exception; a null
        // slot inside the range is returned as it is.
        if (children != null && index >= 0 && index < children.length) {
            return children[index];
        }
        return null;
    }

    public int getEnabledMediaID() {
        try {
            if (enabledMediaIdCache == null) {
                enabledMediaIdCache = resolve(decode(2682,28487));
            }
            return (Integer) enabledMediaIdCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getDisabledMediaID() {
        try {
            if (disabledMediaIdCache == null) {
                disabledMediaIdCache = resolve(decode(2684,-1398));
            }
            return (Integer) disabledMediaIdCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getDisabledMediaType() {
        try {
            if (disabledMediaTypeCache == null) {
                disabledMediaTypeCache = resolve(decode(2666,16139));
            }
            return (Integer) disabledMediaTypeCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getLoopCycle() {
        try {
            if (loopCycleCache == null) {
                loopCycleCache = resolve(decode(2665,1370));
            }
            return (Integer) loopCycleCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getScrollX() {
        try {
            if (scrollXCache == null) {
                scrollXCache = resolve(decode(2654,13347));
            }
            return (Integer) scrollXCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getScrollY() {
        try {
            if (scrollYCache == null) {
                scrollYCache = resolve(decode(2672,-19250));
            }
            return (Integer) scrollYCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    /**
     * @return the text color
     */
    public int getTextColor() {
        try {
            if (textColorCache == null) {
                textColorCache = resolve(decode(2651,3722));
            }
            return (Integer) textColorCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    /**
     * @return the widget actions
     */
    public String[] getActions() {
        try {
            if (actionsCache == null) {
                actionsCache = resolve(decode(2660,-29682));
            }
            return (String[]) actionsCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    /**
     * @return the type of action for this cc
     */
    public int getActionType() {
        try {
            if (actionTypeCache == null) {
                actionTypeCache = resolve(decode(2664,6109));
            }
            return (Integer) actionTypeCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getBorderThickness() {
        try {
            if (borderThicknessCache == null) {
                borderThicknessCache = resolve(decode(2687,-27858));
            }
            return (Integer) borderThicknessCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getBoundsIndex() {
        try {
            if (boundsIndexCache == null) {
                boundsIndexCache = resolve(decode(2669,19023));
            }
            return (Integer) boundsIndexCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    /**
     * Each raw child gets a new wrapper linked back to this one through parentWidget. A null array
     * from the client becomes an empty array, while null entries keep their slots so positions
     * still line up with child IDs.
     */
    public WidgetChild[] getChildren() {
        try {
            if (childrenCache == null) {
                childrenCache = resolve(decode(2656,-3048));
            }
            Object[] children = (Object[]) childrenCache.computeValue(new Object[]{reference});
            if (children == null) {
                return new WidgetChild[0];
            }
            WidgetChild[] res = new WidgetChild[children.length];
            for (int i = 0; i < children.length; i++) {
                if (children[i] == null) {
                    res[i] = null;
                } else {
                    res[i] = new WidgetChild(children[i], i);
                    res[i].parentWidget = this;
                }
            }
            return res;
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public WidgetChild getChild(int childID) {
        WidgetChild[] children = this.getChildren();
        // childID is used as a position in the getChildren array; a negative or too large value,
        // or an empty slot, gives null.
        if (children == null || childID < 0 || childID >= children.length || children[childID] == null) {
            return null;
        }
        WidgetChild child = children[childID];
        child.setIndex(childID);
        return child;
    }

    public String getText() {
        try {
            if (textCache == null) {
                textCache = resolve(decode(2685,-921));
            }
            String text = (String) textCache.computeValue(new Object[]{reference});

            // A null text is passed through as null, so callers must check for it before calling
            // string methods.
            if(text == null) {
                return null;
            }

            // Replace NO-BREAK SPACE (U+00A0) with a regular SPACE (U+0020)
            return text.replace('\u00a0', ' ');
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int[] getContentIDs() {
        try {
            if (contentIdsCache == null) {
                contentIdsCache = resolve(decode(2667,-20610));
            }
            // Read by getItems together with getContentStackSizes, matched position by position.
            return (int[]) contentIdsCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int[] getContentStackSizes() {
        try {
            if (contentStackSizesCache == null) {
                contentStackSizesCache = resolve(decode(2668,14430));
            }
            return (int[]) contentStackSizesCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getRealID() {
        try {
            if (realIdCache == null) {
                realIdCache = resolve(decode(2678,-1254));
            }
            return (Integer) realIdCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getID() {
        try {
            if (idCache == null) {
                idCache = resolve(decode(2661,-32506));
            }
            // Keeps only the low 16 bits of the raw value; for example a raw 0x00030007 gives 7.
            return ((Integer) idCache.computeValue(new Object[]{reference})) & 0xFFFF;
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getHeight() {
        try {
            if (heightCache == null) {
                heightCache = resolve(decode(2673,11866));
            }
            return (Integer) heightCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getType() {
        try {
            if (typeCache == null) {
                typeCache = resolve(decode(2681,-11983));
            }
            return (Integer) typeCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getWidth() {
        try {
            if (widthCache == null) {
                widthCache = resolve(decode(2670,-743));
            }
            return (Integer) widthCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getTextureId() {
        try {
            if (textureIdCache == null) {
                textureIdCache = resolve(decode(2675,-16023));
            }
            return (Integer) textureIdCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    private int getYOffset() {
        return 0;
    }

    private int getXOffset() {
        return 0;
    }

    /**
     * Recomputes at most once per 250 ms window and otherwise returns cachedX. With a parent, the
     * result is the parent's X minus the parent's scroll X, plus this relative X, so the call
     * recurses up to the root. Example: parent X 100, parent scroll 20 and relative X 10 give 90.
     */
    public int getX() {
        if (System.currentTimeMillis() > xCacheExpiry) {
            int relX = getRelativeX() + getXOffset();
            int parentID = getRealParentID();
            WidgetChild parent = null;
            // The high 16 bits of the parent ID name the interface and the low 16 bits the child;
            // a value of zero or below, including the -1 returned when no mounting node is found,
            // means no parent.
            if (parentID > 0) {
                Widget widget = Widgets.getWidget(parentID >> 16);
                if (widget != null) {
                    parent = widget.getChild(parentID & 0xFFFF);
                }
            }
            int parentX = 0;
            if (parent != null) {
                parentX = parent.getX() - parent.getScrollX();
            } else {
                // At a root, the client's position array is used only for a positive bounds index
                // on an interface that usesClientPositions accepts; the result is that array entry
                // plus relative X.
                int[] widgetXPositions = Client.getWidgetXArray();
                int boundsIdx = this.getBoundsIndex();
                if (boundsIdx > 0 && this.usesClientPositions(this.getRealID() >> 16)) {
                    cachedX = widgetXPositions[boundsIdx] + relX;
                    xCacheExpiry = System.currentTimeMillis() + 250;
                    return cachedX;
                }
            }
            // Without a parent and without a usable array entry, parentX stays 0, so the result is
            // the relative X alone.
            xCacheExpiry = System.currentTimeMillis() + 250;
            cachedX = parentX + relX;
        }
        return cachedX;
    }

    /**
     * Mirrors getX for the vertical axis with a 255 ms window, but first tries the parentWidget
     * link set by getChildren and only falls back to the parent ID lookup when that link is null.
     */
    public int getY() {
        if (System.currentTimeMillis() > yCacheExpiry) {
            int relY = getRelativeY() + getYOffset();
            WidgetChild parent = parentWidget;
            if (parent == null) {
                int parentID = getRealParentID();
                // Widgets.getWidget is called twice here; the null check on the first call is what
                // guards the second.
                if (parentID > 0 && Widgets.getWidget(parentID >> 16) != null) {
                    parent = Widgets.getWidget(parentID >> 16).getChild(parentID & 0xFFFF);
                }
            }
            int parentY = 0;
            if (parent != null) {
                // Example: parent Y 40, parent scroll Y 15 and relative Y 5 give 30.
                parentY = parent.getY() - parent.getScrollY();
            } else {
                int[] widgetYPositions = Client.getWidgetYArray();
                int boundsIdx = this.getBoundsIndex();
                if (boundsIdx > 0 && usesClientPositions(this.getRealID() >> 16)) {
                    cachedY = widgetYPositions[boundsIdx] + relY;
                    yCacheExpiry = System.currentTimeMillis() + 255;
                    return cachedY;
                }
            }
            yCacheExpiry = System.currentTimeMillis() + 255;
            cachedY = parentY + relY;
        }
        return cachedY;
    }

    // Whether the client's widget position arrays apply to the given root interface
    private boolean usesClientPositions(int widgetId) {
        if (widgetId == 548) {
            return false;
        }
        if (!ClientSettings.isResizableActive()) {
            return true;
        }
        return widgetId != 164 && widgetId != 161;
    }

    public int getIndex() {
        try {
            if (indexCache == null) {
                indexCache = resolve(decode(2649,-5849));
            }
            // A value of 0 or more marks a nested component, and isGrandChild, getSibling, equals
            // and toString all branch on it.
            return (Integer) indexCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    // Intentionally does nothing; the index is always read from the client.
    public void setIndex(int index) {
        return;
    }

    public int getParentID() {
        // The high 16 bits of the real ID, taken with a signed shift; for example 0x00030007 gives
        // 3.
        return this.getRealID() >> 16;
    }

    /**
     * First reads the parent field and returns it unless it is -1. Otherwise it takes this
     * component's interface group from the real ID and searches the client's widget node table for
     * a node of the required class whose ID equals that group. It returns that node's UID narrowed
     * to int, or -1 if nothing matches.
     */
    public int getRealParentID() {
        if (realParentIdCache == null) {
            realParentIdCache = resolve(decode(2650, 10122));
        }
        int parentId = (Integer) realParentIdCache.computeValue(new Object[]{reference});
        if (parentId != -1) {
            return parentId;
        }
        // Shares realIdCache with getRealID, so whichever of the two runs first resolves the
        // handle.
        if (realIdCache == null) {
            realIdCache = resolve(decode(2678, -1254));
        }
        // Uses an unsigned shift, so a set top bit cannot make the group negative, unlike the
        // signed shift in getParentID.
        int groupId = ((Integer) realIdCache.computeValue(new Object[]{reference})) >>> 16;
        HashTable widgetNodes = Client.getWidgetNodes();
        // The required node class is the class that declares the field named by this table entry;
        // only nodes whose object is an instance of it are read as WidgetNode.
        String nodeClassName = resolve(decode(2648,-9733)).declaringClassName;
        Class<?> nodeClass = FieldRegistry.loadClass(new Object[]{nodeClassName});
        // Each bucket is a starting node; the inner loop always inspects the node after the
        // current one, so the bucket node itself is never compared.
        for (NodeWrapper bucket : widgetNodes.getNodes()) {
            NodeWrapper node = bucket;
            // Only the first ten entries of each bucket are searched
            for (int depth = 0; depth < 10; depth++) {
                boolean classMatches = nodeClass.isInstance(node.getNext().getReference());
                if (classMatches) {
                    WidgetNode widgetNode = new WidgetNode(node.getNext().getReference());
                    int mountedId = widgetNode.getID();
                    if (mountedId == groupId) {
                        // The UID is narrowed from long to int, keeping its low 32 bits, which
                        // callers split into interface and child halves.
                        return (int) node.getNext().getUID();
                    }
                }
                node = node.getNext();
            }
        }
        return parentId;
    }

    public int getRelativeY() {
        try {
            if (relativeYCache == null) {
                relativeYCache = resolve(decode(2658,463));
            }
            return (Integer) relativeYCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getRelativeX() {
        try {
            if (relativeXCache == null) {
                relativeXCache = resolve(decode(2653,-28846));
            }
            return (Integer) relativeXCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public boolean isHidden() {
        // A component counts as hidden when any ancestor reached through getRealParentID is
        // hidden, checked recursively toward the root; otherwise its own flag decides.
        int id = getRealParentID();
        if (id > 0) {
            Widget widget = Widgets.getWidget(id >> 16);
            WidgetChild parent = widget != null ? widget.getChild(id & 0xFFFF) : null;
            if (parent != null && parent.isHidden()) {
                return true;
            }
        }
        if (hiddenCache == null) {
            hiddenCache = resolve(decode(2677,12923));
        }
        return (Boolean) hiddenCache.computeValue(new Object[]{reference});
    }

    public boolean isVisible() {
        int gameCycle = Client.getGameCycle();
        // Visible means the loop cycle lies within 11 cycles of the client's game cycle in either
        // direction. Example: game cycle 1000 with loop cycle 990 gives a delta of 10 and true,
        // while 988 gives 12 and false.
        int delta = Math.abs(this.getLoopCycle() - gameCycle);
        return (delta < 12);
    }

    public int getItemId() {
        try {
            if (itemIdCache == null) {
                itemIdCache = resolve(decode(2679,13603));
            }
            return (Integer) itemIdCache.computeValue(new Object[]{reference});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public int getItemStack() {
        try {
            if (itemStackCache == null) {
                itemStackCache = resolve(decode(2659,-15077));
            }
            // Among the getters, only this one checks for a missing reference, returning 0 before
            // the field is evaluated.
            Object obj = reference;
            if (obj == null) {
                return 0;
            }
            return (Integer) itemStackCache.computeValue(new Object[]{obj});
        } catch (_7 e) {
            throw rethrow(e);
        }
    }

    public Rectangle getRectangle() {
        // Cached for 50 ms, but the X and Y it uses keep their own longer caches, so a refreshed
        // rectangle can still hold a position up to about a quarter second old.
        if (this.bounds == null || System.currentTimeMillis() > boundsCacheExpiry) {
            bounds = new Rectangle(this.getX(), this.getY(), this.getWidth(),
                    this.getHeight());
            boundsCacheExpiry = System.currentTimeMillis() + 50;
        }
        return this.bounds;
    }

    public List<Item> getChildItems() {
        // Builds one Item per non-null child from that child's item ID and stack; null children
        // are skipped, so list positions need not match child positions.
        List<Item> items = new ArrayList<>();
        WidgetChild[] children = this.getChildren();
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i] != null) items.add(new Item(children[i].getItemId(), children[i].getItemStack()));
        }
        return items;
    }

    public Item getItem() {
        // The item ID and the stack come from two separate evaluations of the wrapped object.
        return new Item(this.getItemId(), this.getItemStack());
    }

    public List<Item> getItems() {
        // Content arrays take priority. When IDs exist, each is paired with the stack at the same
        // position, so the stack array must be at least as long, or indexing throws
        // ArrayIndexOutOfBoundsException. With a null or empty ID array, the list holds only this
        // component's own item.
        int[] ids = this.getContentIDs();
        int[] stacks = this.getContentStackSizes();
        List<Item> items = new ArrayList<>();
        if (ids == null || ids.length == 0) {
            items.add(this.getItem());
        } else {
            for (int i = 0; i < ids.length; i++) {
                items.add(new Item(ids[i], stacks[i]));
            }
        }
        return items;
    }

    public boolean interact() {
        Rectangle rectangle = this.getRectangle();
        // The click area is the middle half of the width, with 2 pixels trimmed from the top and
        // bottom. Example: bounds at 100,50 sized 40 by 20 give an area at 110,52 sized 20 by 16.
        // A height of 4 or less gives a zero or negative area height.
        Rectangle clickArea = new Rectangle((int) rectangle.getX() + (int) (rectangle.getWidth() / 4), (int) rectangle.getY() + 2,
                (int) rectangle.getWidth() / 2, (int) rectangle.getHeight() - 4
        );
        return new InteractionEvent(new RectangleDestination(clickArea)).interact();
    }

    public boolean interact(String action) {
        Rectangle rectangle = this.getRectangle();
        // Uses the same inset area as interact(), but passes the wanted action text to the event.
        Rectangle clickArea = new Rectangle((int) rectangle.getX() + (int) (rectangle.getWidth() / 4), (int) rectangle.getY() + 2,
                (int) rectangle.getWidth() / 2, (int) rectangle.getHeight() - 4
        );
        return new InteractionEvent(new RectangleDestination(clickArea)).interact(action);
    }

    public boolean interact(Filter<String> actionFilter) {
        // Picks the first non-null action the filter matches and interacts with it by name; a null
        // filter, a null action array or no match returns false without clicking.
        String[] actions = this.getActions();
        if (actionFilter == null || actions == null) return false;
        for (String s : actions) {
            if (s != null && actionFilter.match(s)) return this.interact(s);
        }
        return false;
    }

    public boolean isGrandChild() {
        return this.getIndex() >= 0;
    }

    public boolean hasAction(String action) {
        String[] actions = this.getActions();
        // Matching is a case-insensitive substring test, so one action can match several entries.
        // action must not be null whenever a non-null entry exists, or action.toLowerCase throws
        // NullPointerException.
        return actions != null && actions.length > 0 && Arrays.stream(actions)
                .anyMatch(s -> s != null && s.toLowerCase().contains(action.toLowerCase()));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        WidgetChild other = (WidgetChild) obj;
        // The wrapped objects must be identical first, so wrappers of different client objects are
        // never equal even when their IDs match.
        if (this.getReference() != other.getReference()) return false;
        if (this.getParentID() == other.getParentID() &&
                this.getID() == other.getID() &&
                this.getIndex() == other.getIndex()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same four values as equals, so equal wrappers hash alike; the values are read
        // live, so the hash can change if the client object's fields change.
        return Objects.hash(this.getParentID(), this.getID(), this.getIndex(), this.getReference());
    }

    @Override
    public String toString() {
        // Shows the index for nested components and the ID otherwise, so components from different
        // interfaces can print the same text.
        return Integer.toString(this.isGrandChild() ? this.getIndex() : this.getID());
    }

    public static void setPendingText(String value) {
        // Overwrites the one shared value for every instance; nothing in this class clears it.
        pendingText = value;
    }

    public static String getPendingText() {
        return pendingText;
    }

    private static _7 rethrow(_7 e) {
        return e;
    }

    // Splits the packed data into chunks; each chunk after the first is prefixed by its length
    private static int unpack(String[] out, int count, String data, int firstLength, int key) {
        // pos starts at -1 so that the first increment lands on 0. After each chunk, pos points at
        // the next length char, and the increment at the loop top skips it. Example: a 9-char
        // input with first length 3 takes chars 0 to 2, reads the length at char 3, say 5, then
        // takes chars 4 to 8 and stops. An empty input fills every remaining slot with an empty
        // string and reports the array as full.
        int length = data.length();
        int chunkLength = firstLength;
        int pos = -1;
        if (length == 0) {
            Arrays.fill(out, count, out.length, "");
            return out.length;
        }
        while (true) {
            pos++;
            // The count returned is the number of slots filled so far, which is also the next free
            // slot for a following call.
            out[count++] = unmask(data.substring(pos, pos + chunkLength), key);
            pos += chunkLength;
            if (pos >= length) {
                return count;
            }
            chunkLength = data.charAt(pos);
        }
    }

    private static String unmask(String chunk, int key) {
        // Each char is XORed with the key combined with one of seven masks chosen by position
        // modulo 7, so the pattern repeats every seven chars; the result is interned.
        char[] chars = chunk.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
                case 0: mask = 127; break;
                case 1: mask = 51; break;
                case 2: mask = 74; break;
                case 3: mask = 123; break;
                case 4: mask = 106; break;
                case 5: mask = 83; break;
                default: mask = 82; break;
            }
            chars[n] = (char) (chars[n] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

	private static String decode(int key0, int key1) {
		// The slot comes from XOR with 0xA7B, keeping the low 16 bits; for example 0xA7E gives
		// slot 5. A slot that was already decoded is returned at once.
		int idx = (key0 ^ 0xA7B) & 0xFFFF;
		if(decoded[idx]!=null) return decoded[idx];
		char[] c = encoded[idx].toCharArray();
		// The low byte of the first char picks one of 256 table values; an entry with no chars
		// takes case 0 because there is no first char.
		int dec; switch(c.length==0?0:c[0]&0xFF){
			case 0: dec=129;break;
			case 1: dec=51;break;
			case 2: dec=20;break;
			case 3: dec=37;break;
			case 4: dec=115;break;
			case 5: dec=156;break;
			case 6: dec=88;break;
			case 7: dec=13;break;
			case 8: dec=87;break;
			case 9: dec=149;break;
			case 10: dec=135;break;
			case 11: dec=179;break;
			case 12: dec=210;break;
			case 13: dec=39;break;
			case 14: dec=95;break;
			case 15: dec=212;break;
			case 16: dec=186;break;
			case 17: dec=102;break;
			case 18: dec=208;break;
			case 19: dec=59;break;
			case 20: dec=54;break;
			case 21: dec=31;break;
			case 22: dec=44;break;
			case 23: dec=105;break;
			case 24: dec=89;break;
			case 25: dec=163;break;
			case 26: dec=140;break;
			case 27: dec=249;break;
			case 28: dec=84;break;
			case 29: dec=22;break;
			case 30: dec=63;break;
			case 31: dec=123;break;
			case 32: dec=161;break;
			case 33: dec=14;break;
			case 34: dec=19;break;
			case 35: dec=82;break;
			case 36: dec=246;break;
			case 37: dec=159;break;
			case 38: dec=148;break;
			case 39: dec=32;break;
			case 40: dec=78;break;
			case 41: dec=5;break;
			case 42: dec=101;break;
			case 43: dec=254;break;
			case 44: dec=130;break;
			case 45: dec=173;break;
			case 46: dec=35;break;
			case 47: dec=60;break;
			case 48: dec=38;break;
			case 49: dec=209;break;
			case 50: dec=190;break;
			case 51: dec=68;break;
			case 52: dec=214;break;
			case 53: dec=219;break;
			case 54: dec=24;break;
			case 55: dec=73;break;
			case 56: dec=203;break;
			case 57: dec=11;break;
			case 58: dec=117;break;
			case 59: dec=146;break;
			case 60: dec=239;break;
			case 61: dec=150;break;
			case 62: dec=8;break;
			case 63: dec=0;break;
			case 64: dec=182;break;
			case 65: dec=240;break;
			case 66: dec=131;break;
			case 67: dec=109;break;
			case 68: dec=30;break;
			case 69: dec=25;break;
			case 70: dec=74;break;
			case 71: dec=235;break;
			case 72: dec=158;break;
			case 73: dec=3;break;
			case 74: dec=65;break;
			case 75: dec=126;break;
			case 76: dec=191;break;
			case 77: dec=177;break;
			case 78: dec=114;break;
			case 79: dec=197;break;
			case 80: dec=178;break;
			case 81: dec=98;break;
			case 82: dec=202;break;
			case 83: dec=180;break;
			case 84: dec=188;break;
			case 85: dec=112;break;
			case 86: dec=227;break;
			case 87: dec=43;break;
			case 88: dec=229;break;
			case 89: dec=176;break;
			case 90: dec=21;break;
			case 91: dec=255;break;
			case 92: dec=81;break;
			case 93: dec=237;break;
			case 94: dec=99;break;
			case 95: dec=144;break;
			case 96: dec=15;break;
			case 97: dec=110;break;
			case 98: dec=185;break;
			case 99: dec=218;break;
			case 100: dec=204;break;
			case 101: dec=232;break;
			case 102: dec=9;break;
			case 103: dec=183;break;
			case 104: dec=33;break;
			case 105: dec=172;break;
			case 106: dec=17;break;
			case 107: dec=223;break;
			case 108: dec=79;break;
			case 109: dec=228;break;
			case 110: dec=231;break;
			case 111: dec=103;break;
			case 112: dec=62;break;
			case 113: dec=215;break;
			case 114: dec=244;break;
			case 115: dec=56;break;
			case 116: dec=28;break;
			case 117: dec=175;break;
			case 118: dec=46;break;
			case 119: dec=91;break;
			case 120: dec=147;break;
			case 121: dec=213;break;
			case 122: dec=155;break;
			case 123: dec=121;break;
			case 124: dec=139;break;
			case 125: dec=196;break;
			case 126: dec=201;break;
			case 127: dec=167;break;
			case 128: dec=113;break;
			case 129: dec=151;break;
			case 130: dec=45;break;
			case 131: dec=199;break;
			case 132: dec=174;break;
			case 133: dec=80;break;
			case 134: dec=52;break;
			case 135: dec=128;break;
			case 136: dec=251;break;
			case 137: dec=16;break;
			case 138: dec=230;break;
			case 139: dec=127;break;
			case 140: dec=250;break;
			case 141: dec=26;break;
			case 142: dec=34;break;
			case 143: dec=6;break;
			case 144: dec=171;break;
			case 145: dec=206;break;
			case 146: dec=138;break;
			case 147: dec=4;break;
			case 148: dec=92;break;
			case 149: dec=152;break;
			case 150: dec=198;break;
			case 151: dec=233;break;
			case 152: dec=41;break;
			case 153: dec=64;break;
			case 154: dec=133;break;
			case 155: dec=187;break;
			case 156: dec=141;break;
			case 157: dec=71;break;
			case 158: dec=216;break;
			case 159: dec=67;break;
			case 160: dec=53;break;
			case 161: dec=154;break;
			case 162: dec=107;break;
			case 163: dec=58;break;
			case 164: dec=200;break;
			case 165: dec=169;break;
			case 166: dec=221;break;
			case 167: dec=143;break;
			case 168: dec=165;break;
			case 169: dec=104;break;
			case 170: dec=94;break;
			case 171: dec=122;break;
			case 172: dec=195;break;
			case 173: dec=66;break;
			case 174: dec=245;break;
			case 175: dec=42;break;
			case 176: dec=153;break;
			case 177: dec=164;break;
			case 178: dec=194;break;
			case 179: dec=211;break;
			case 180: dec=247;break;
			case 181: dec=137;break;
			case 182: dec=85;break;
			case 183: dec=253;break;
			case 184: dec=36;break;
			case 185: dec=241;break;
			case 186: dec=207;break;
			case 187: dec=162;break;
			case 188: dec=170;break;
			case 189: dec=224;break;
			case 190: dec=57;break;
			case 191: dec=236;break;
			case 192: dec=106;break;
			case 193: dec=111;break;
			case 194: dec=142;break;
			case 195: dec=23;break;
			case 196: dec=90;break;
			case 197: dec=145;break;
			case 198: dec=69;break;
			case 199: dec=93;break;
			case 200: dec=83;break;
			case 201: dec=7;break;
			case 202: dec=166;break;
			case 203: dec=118;break;
			case 204: dec=61;break;
			case 205: dec=124;break;
			case 206: dec=225;break;
			case 207: dec=12;break;
			case 208: dec=96;break;
			case 209: dec=238;break;
			case 210: dec=10;break;
			case 211: dec=222;break;
			case 212: dec=160;break;
			case 213: dec=76;break;
			case 214: dec=242;break;
			case 215: dec=47;break;
			case 216: dec=181;break;
			case 217: dec=220;break;
			case 218: dec=248;break;
			case 219: dec=77;break;
			case 220: dec=55;break;
			case 221: dec=189;break;
			case 222: dec=120;break;
			case 223: dec=50;break;
			case 224: dec=132;break;
			case 225: dec=100;break;
			case 226: dec=234;break;
			case 227: dec=217;break;
			case 228: dec=125;break;
			case 229: dec=252;break;
			case 230: dec=40;break;
			case 231: dec=86;break;
			case 232: dec=168;break;
			case 233: dec=192;break;
			case 234: dec=205;break;
			case 235: dec=70;break;
			case 236: dec=75;break;
			case 237: dec=116;break;
			case 238: dec=1;break;
			case 239: dec=157;break;
			case 240: dec=27;break;
			case 241: dec=184;break;
			case 242: dec=193;break;
			case 243: dec=72;break;
			case 244: dec=29;break;
			case 245: dec=48;break;
			case 246: dec=134;break;
			case 247: dec=226;break;
			case 248: dec=108;break;
			case 249: dec=2;break;
			case 250: dec=97;break;
			case 251: dec=119;break;
			case 252: dec=243;break;
			case 253: dec=136;break;
			case 254: dec=49;break;
			default: dec=18;
		}

		// The table value is subtracted from the low and high bytes of key1 to seed two states,
		// wrapping into 0 to 255: a low byte of 16 minus 20 gives -4, which becomes 252. Only
		// masked bytes are used, so negative key1 values work the same way.
		int prev=(key1&0xFF)-dec, nxt=((key1&0xFFFF)>>>8)-dec; if(prev<0)prev+=256;if(nxt<0)nxt+=256;
		for(int n=0;n<c.length;n++){
			switch(n%2){
				case 0:
					c[n]^=prev;
					// Even positions XOR with one state and odd positions with the other. After
					// each char, its state is rotated right by 3 within a byte and XORed with the
					// decoded char, so each output depends on all earlier chars of the same
					// parity, including the first char that chose the table value.
					prev=((prev>>>3|prev<<5)^c[n])&0xFF;
					break;
				case 1:
					c[n]^=nxt;
					nxt=((nxt>>>3|nxt<<5)^c[n])&0xFF;
					break;
			}
		}
		// The result is cached by slot alone, so later calls with the same key0 return it whatever
		// key1 they pass.
		return decoded[idx]=new String(c).intern();
	}
}
