/*
 * Describes a teleport of a given TeleportType together with the items and quantities it needs,
 * kept in insertion order. addItemToList returns this so that calls can be chained. toString
 * writes the type followed by each item.
 */
package org.branovio.api.methods.walking.web.node.impl.dynamic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.branovio.FieldRegistry;

public class DynamicTeleport {
    private final TeleportType type;
    private final List<DynamicTeleportItem> requiredItems = new ArrayList<>();

    public DynamicTeleport(TeleportType type) {
        this.type = type;
    }

    public TeleportType getName() {
        return type;
    }

    public DynamicTeleport addItemToList(String item, int quantity) {
        requiredItems.add(new DynamicTeleportItem(item, quantity));
        return this;
    }

    public List<DynamicTeleportItem> getRequiredItemList() {
        // Returns the live list, so changes made through it alter this teleport's requirements.
        return requiredItems;
    }

    @Override
    public String toString() {
        String[] flags = DynamicTeleportWebNode._0_8();
        // For type T with items a and b, the result is "T: \ta, \tb, \n". With no items it is "T:
        // \n".
        StringBuilder builder = new StringBuilder(this.type.toString());
        builder.append(':').append(' ');
        Iterator<DynamicTeleportItem> iterator = this.requiredItems.iterator();
        while (true) {
            if (iterator.hasNext()) {
                DynamicTeleportItem next = iterator.next();
                builder.append('\t').append(next).append(',').append(' ');
                // When DynamicTeleportWebNode._0_8() returns null, only the first item is written
                // before the newline.
                if (flags == null)
                    break;
                if (flags != null)
                    continue;
                FieldRegistry.setTag("NL9Wo");
            }
            builder.append('\n');
            break;
        }
        return builder.toString();
    }
}
