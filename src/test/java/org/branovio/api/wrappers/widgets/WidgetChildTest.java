package org.branovio.api.wrappers.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.branovio.api.wrappers.items.Item;
import org.junit.jupiter.api.Test;

/** A component's children and actions, as the game gives them. */
class WidgetChildTest {

    @Test
    void emptyChildSlotsAndIndicesOutsideTheChildrenGiveNothing() {
        WidgetChild whip = new WidgetChild(new Object(), 0) {
            @Override
            public int getItemId() {
                return 4151;
            }

            @Override
            public int getItemStack() {
                return 1;
            }
        };
        // the game leaves slot 1 of the children empty
        WidgetChild parent = new WidgetChild(new Object(), 0) {
            @Override
            public WidgetChild[] getChildren() {
                return new WidgetChild[]{whip, null};
            }
        };
        assertSame(whip, parent.getChild(0));
        assertNull(parent.getChild(1));
        assertNull(parent.getChild(-1));
        List<Item> items = parent.getChildItems();
        assertEquals(1, items.size());
        assertEquals(4151, items.get(0).getID());
    }

    @Test
    void componentWithoutActionsIsNotInteractedWith() {
        WidgetChild label = new WidgetChild(new Object(), 0) {
            @Override
            public String[] getActions() {
                return null;
            }
        };
        assertFalse(label.interact(action -> true));
    }
}
