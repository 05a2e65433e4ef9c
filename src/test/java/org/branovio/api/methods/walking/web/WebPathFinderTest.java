package org.branovio.api.methods.walking.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.impl.Walking;
import org.branovio.api.methods.walking.pathfinding.impl.web.WebPathFinder;
import org.branovio.api.methods.walking.web.node.AbstractWebNode;
import org.branovio.api.methods.walking.web.node.CustomWebPath;
import org.branovio.api.methods.walking.web.node.impl.BasicWebNode;
import org.junit.jupiter.api.Test;

class WebPathFinderTest {

    @Test
    void linksAChainAndFindsTheWayAlongIt() {
        WebPathFinder finder = Walking.getWebPathFinder();
        finder.resetWebNodes();
        CustomWebPath chain = new CustomWebPath(new Tile(3200, 3200, 0), new Tile(3210, 3200, 0), new Tile(3210, 3215, 0));
        finder.addCustomPath(chain);
        BasicWebNode upstairs = new BasicWebNode(3210, 3215, 1);
        chain.getEnd().addConnections(upstairs);
        finder.addNode(upstairs);

        List<AbstractWebNode> path = finder.calculate(chain.getEnd(), chain.getStart());
        assertEquals(chain.getNodes().size(), path.size());
        assertEquals(chain.getStart(), path.get(path.size() - 1));
        assertEquals(1, chain.getNodes().get(1).getIndex());
        assertTrue(finder.calculate(chain.getStart(), upstairs).isEmpty(), "a basic node does not link to another plane");
    }
}
