package org.branovio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ObjectTypeAdapterTest {

    @Test
    void readsNumbersAsLongOrDoubleInsideMapsAndLists() throws Exception {
        Object value = new ObjectTypeAdapter().read(new JsonReader(new StringReader("{\"a\":[1,2.5,\"x\",true,null]}")));
        List<?> list = (List<?>) ((Map<?, ?>) value).get("a");
        assertEquals(1L, list.get(0));
        assertEquals(2.5, list.get(1));
        assertEquals("x", list.get(2));
        assertEquals(Boolean.TRUE, list.get(3));
        assertEquals(null, list.get(4));
    }

    @Test
    void readsExponentAndOversizedIntegersAsDouble() throws Exception {
        Object value = new ObjectTypeAdapter().read(new JsonReader(new StringReader("[1e5,12345678901234567890]")));
        assertEquals(List.of(1e5, 12345678901234567890d), value);
    }
}
