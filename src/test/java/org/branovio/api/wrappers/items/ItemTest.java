package org.branovio.api.wrappers.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.branovio.ByteStream;
import org.branovio.ObjectDefinition;
import org.branovio.api.methods.filter.impl.IdFilter;
import org.branovio.api.methods.filter.impl.ItemFilter;
import org.branovio.api.methods.filter.impl.NameFilter;
import org.junit.jupiter.api.Test;

class ItemTest {

    private static Item named(String name, int id, int amount, int slot) {
        return new Item(id, amount, slot) {
            @Override
            public String getName() {
                return name;
            }
        };
    }

    @Test
    void filtersMatchIdsNamesIgnoringCaseAndTheExactStack() {
        Item whip = named("Abyssal whip", 4151, 1, 3);
        assertTrue(new IdFilter<Item>(1, 4151).match(whip));
        assertTrue(new NameFilter<Item>("abyssal WHIP").match(whip));
        assertFalse(new NameFilter<Item>("Abyssal").match(whip));
        assertTrue(new ItemFilter<>(whip).match(named("Abyssal whip", 4151, 1, 3)));
        assertFalse(new ItemFilter<>(whip).match(named("Abyssal whip", 4151, 1, 4)));
    }

    @Test
    void aNotedItemKeepsTheTemplateAndPointsAtItsUnnotedId() {
        // opcodes 97 (counterpart id 995), 98 (note template 799), 12 (value 1000), 0 (end)
        ObjectDefinition definition = new ObjectDefinition(996, new ByteStream(new byte[]{
                97, 0x03, (byte) 0xE3, 98, 0x03, 0x1F, 12, 0, 0, 0x03, (byte) 0xE8, 0}));
        Item noted = new Item(996, 5, 0) {
            @Override
            public ObjectDefinition getComposite() {
                return definition;
            }
        };
        assertTrue(noted.isNoted());
        assertFalse(noted.isNotable());
        assertEquals(995, noted.getUnnotedItemID());
        assertEquals(600, noted.getHighAlchValue());
    }
}
