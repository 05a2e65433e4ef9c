package org.branovio.api.methods.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.branovio.api.methods.filter.impl.ActionFilter;
import org.branovio.api.methods.filter.impl.IdFilter;
import org.branovio.api.methods.filter.impl.NameFilter;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.wrappers.interactive.Entity;
import org.branovio.api.wrappers.interactive.Model;
import org.junit.jupiter.api.Test;

class FilterTest {

    private static Entity entity(int id, String name, String... actions) {
        return new Entity() {
            public boolean interact(String action) { return false; }
            public String[] getActions() { return actions; }
            public Model getModel() { return null; }
            public int getID() { return id; }
            public String getName() { return name; }
            public int getZ() { return 0; }
            public Tile getTile() { return new Tile(3200, 3200, 0); }
        };
    }

    @Test
    void filtersCombineAndNegate() {
        Entity tree = entity(1276, "Tree", "Chop down");
        Entity oak = entity(1751, "Oak", "Chop down", "Examine");
        Entity banker = entity(3010, "Banker", "Talk-to", "Bank");
        List<Entity> all = List.of(tree, oak, banker);

        Filter<Entity> choppable = new ActionFilter<>("chop down");
        Filter<Entity> oakOrBanker = new NameFilter<Entity>("Oak").or(new IdFilter<>(3010));

        assertEquals(List.of(oak), select(all, choppable.and(oakOrBanker)));
        assertEquals(List.of(tree), select(all, oakOrBanker.negate()));
        assertTrue(new ActionFilter<Entity>("Bank").match(banker));
        assertFalse(new ActionFilter<Entity>().match(banker));
    }

    private static List<Entity> select(List<Entity> entities, Filter<Entity> filter) {
        return entities.stream().filter(filter::match).collect(Collectors.toList());
    }
}
