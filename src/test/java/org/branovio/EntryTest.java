package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EntryTest {

    @Test
    void levelIsReadFromTheTextOnlyWhenFlag0x80IsSet() {
        Entry entry = new Entry();
        entry.text = "750 skill total";
        assertEquals(1500, entry.getLevel(new Object[0]));
        entry.flags = 0x80;
        assertEquals(750, entry.getLevel(new Object[0]));
    }
}
