package org.branovio.api.wrappers.cache.nodes;

/**
 * An item container of the game: the item ids and stack sizes of its slots.
 */
public class ItemNode extends NodeWrapper {

    private static final String IDS_HOOK = "ItemNode.ids";

    private static final String STACK_SIZES_HOOK = "ItemNode.stackSizes";

    public ItemNode(Object reference) {
        super(reference);
    }

    public int[] getIDs() {
        return (int[]) read(IDS_HOOK, reference);
    }

    public int[] getStackSizes() {
        return (int[]) read(STACK_SIZES_HOOK, reference);
    }
}
