package org.branovio.api.methods.walking.pathfinding.impl.dijkstra;

import java.util.ArrayList;
import java.util.List;

import org.branovio.api.Client;
import org.branovio.api.methods.map.Tile;
import org.branovio.api.methods.walking.path.impl.LocalPath;
import org.branovio.api.methods.walking.pathfinding.impl.PathFinder;
import org.branovio.api.methods.walking.pathfinding.impl.node.PathNode;
import org.branovio.api.methods.walking.pathfinding.impl.obstacle.PathObstacle;
import org.branovio.api.methods.walking.pathfinding.impl.obstacle.impl.ClimbableObstacle;

public class DijkstraPathFinder extends PathFinder<Tile> {

    private static boolean predicateFlag;
    private static final String[] ENCRYPTED_STRINGS;
    private static final String[] DECRYPTED_STRINGS;

    // Unpacks the encrypted string table used by decryptString
    static {
        String[] strings = new String[8];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = '\u0006';
        int position = -1;
        int key = 82;
        boolean lastBlock = false;
        _0_16(false);
        if (dataLength == 0) {
            java.util.Arrays.fill(strings, "");
        }
        while (dataLength > 0) {
            position++;
            char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 99; break;
                    case 1: mask = 95; break;
                    case 2: mask = 74; break;
                    case 3: mask = 84; break;
                    case 4: mask = 14; break;
                    case 5: mask = 87; break;
                    default: mask = 117; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += partLength) < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            partLength = '\n';
            position = -1;
            key = 44;
            lastBlock = true;
        }
        ENCRYPTED_STRINGS = strings;
        DECRYPTED_STRINGS = new String[8];
    }

    public DijkstraPathFinder(int maxDepth, boolean allowDiagonal) {
        super(maxDepth, allowDiagonal);
        addObstacle(new ClimbableObstacle.ClimbableObstacleBuilder(decryptString(-1759, 30729), decryptString(-1758, 29982)).createClimbableObstacle());
        addObstacle(new ClimbableObstacle.ClimbableObstacleBuilder(decryptString(-1759, 30729), decryptString(-1756, -2518)).createClimbableObstacle());
        addObstacle(new ClimbableObstacle.ClimbableObstacleBuilder(decryptString(-1760, 4805), decryptString(-1756, -2518)).createClimbableObstacle());
        addObstacle(new ClimbableObstacle.ClimbableObstacleBuilder(decryptString(-1760, 4805), decryptString(-1758, 29982)).createClimbableObstacle());
    }

    @Override
    public LocalPath<Tile> calculate(Tile start, Tile end) {
        int baseX = Client.getBaseX();
        int baseY = Client.getBaseY();
        return calculate(start.getX() - baseX, start.getY() - baseY, start.getZ(), end.getX() - baseX, end.getY() - baseY, end.getZ());
    }

    @Override
    public LocalPath<Tile> calculate(int startX, int startY, int startZ, int endX, int endY, int endZ) {
        searchNodes.clear();

        LocalPath<Tile> path = new LocalPath<>();

        // Nothing to walk when start and end are the same tile
        if (startX == endX && startY == endY && startZ == endZ)
        {
            return path;
        }

        if (prepareSearch(startX, startY, startZ, endX, endY, endZ))
        {
            if (searchPath(startX, startY, startZ, endX, endY, endZ))
            {
                path = tracePath(endX, endY, endZ);
            }
        }

        if (path.size() <= 1)
        {
            path = new LocalPath<>();
        }

        return path;
    }

    private boolean searchPath(final int startX, final int startY, final int startZ, final int endX, final int endY, final int endZ) {
        int direction = Integer.compare(endZ, startZ); // Checks direction of region when walking through levels

        if (regions != null)
        {
            currentRegion = regions[startZ];

            if (currentRegion == null)
            {
                return false;
            }

            if (currentRegion.isSolid(startX, startY) && !hasObstacle(startX, startY, startZ, direction))
            {
                final PathNode freeNode = findNearestFreeNode(startX, startY, startZ);
                final PathNode blockedNode = getNode(startX, startY, startZ);

                if (freeNode == null)
                {
                    return false;
                }
                else
                {
                    // The start tile is solid, so search again from the node given by findNearestFreeNode and link it back
                    if (searchPath(freeNode.getX(), freeNode.getY(), freeNode.getZ(), endX, endY, endZ))
                    {
                        final PathNode node = getNode(freeNode.getX(), freeNode.getY(), freeNode.getZ());
                        node.setOwner(blockedNode);
                        node.setCost(blockedNode.getCost() + 10.0F);
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }

            if (regions[endZ].isSolid(endX, endY) && !hasObstacle(endX, endY, endZ, direction))
            {
                final PathNode freeNode = findNearestFreeNode(endX, endY, endZ);
                final PathNode blockedNode = getNode(endX, endY, endZ);

                if (freeNode == null)
                {
                    return false;
                }
                else
                {
                    // The end tile is solid, so search again towards the node given by findNearestFreeNode and link the end to it
                    if (searchPath(startX, startY, startZ, freeNode.getX(), freeNode.getY(), freeNode.getZ()))
                    {
                        final PathNode node = getNode(freeNode.getX(), freeNode.getY(), freeNode.getZ());
                        blockedNode.setOwner(node);
                        blockedNode.setCost(node.getCost() + 10.0F);
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }

            final List<PathNode> alreadySearched = new ArrayList<>();
            final SortedPathList<PathNode> openSearchSet = new SortedPathList<>();

            final PathNode startNode = getNode(startX, startY, startZ);
            if (startNode != null)
            {
                addToOpen(startNode, openSearchSet);
            }

            final PathNode n = getNode(endX, endY, endZ);
            if (n != null)
            {
                n.setOwner(null);
            }

            depth = 0;
            // While there are still surrounding nodes...
            while (!openSearchSet.isEmpty() && getCurrentDepth() < maxDepth)
            {
                final PathNode currentSearchNode = cheapestOpen(openSearchSet);
                if (currentSearchNode == null)
                {
                    break;
                }

                if (currentSearchNode.equals(getNode(endX, endY, endZ)))
                {
                    break;
                }

                if (startZ != endZ)
                {
                    final PathObstacle obstacle = getObstacle(currentSearchNode.getX(), currentSearchNode.getY(), currentSearchNode.getZ(), direction);

                    if (obstacle instanceof ClimbableObstacle)
                    {
                        final Tile endTile = obstacle.getEndTile();
                        if (endTile != null && endTile.getZ() != startZ)
                        {
                            boolean reached = this.searchPath(endTile.getX() - Client.getBaseX(), endTile.getY() - Client.getBaseY(), endTile.getZ(), endX, endY, endZ);

                            if (reached)
                            {
                                // Link the climb destination to the current node and stop searching
                                final PathNode node = getNode(endTile.getX() - Client.getBaseX(), endTile.getY() - Client.getBaseY(), endTile.getZ());
                                if (node != null)
                                {
                                    node.setOwner(currentSearchNode);
                                    node.setCost(currentSearchNode.getCost() + 10.0F);
                                }

                                currentRegion = regions[startZ];
                                break;
                            }

                            // Restore the start level's region after searching the other level
                            currentRegion = regions[startZ];
                        }
                    }
                }
                else if (this.getObstacle(currentSearchNode.getX(), currentSearchNode.getY(), currentSearchNode.getZ(), direction) != null)
                {
                    currentSearchNode.setCost(currentSearchNode.getCost() + 30.0F);
                }

                addNeighbours(currentSearchNode, openSearchSet, alreadySearched, direction);

                removeFromOpen(currentSearchNode, openSearchSet);
                markSearched(currentSearchNode, alreadySearched);
            }
        }

        final PathNode n1 = this.getNode(endX, endY, endZ);
        if (n1 != null && endX == startX && endY == startY && endZ == startZ)
        {
            n1.setOwner(getNode(startX, startY, startZ));
        }

        final PathNode endNode = getNode(endX, endY, endZ);
        return endNode != null && endNode.getOwner() != null;
    }

    private void addNeighbours(final PathNode current, final SortedPathList<PathNode> openList, final List<PathNode> alreadySearched, final int direction)
    {
        // Visit each of the eight tiles around the current node
        for (int x = -1; x < 2; x++)
        {
            for (int y = -1; y < 2; y++)
            {
                try
                {
                    if (x != 0 || y != 0)
                    {
                        // Diagonal neighbours are skipped unless allowDiagonal is set
                        if (!allowDiagonal && x != 0 && y != 0)
                        {
                            continue;
                        }

                        int neighbourX = x + current.getX();
                        int neighbourY = y + current.getY();

                        // Only increment updates if the move isn't blocked by a physical move issue OR an obstacle
                        if (canMove(current.getX(), current.getY(), neighbourX, neighbourY, current.getZ(), direction))
                        {
                            PathNode node = getNode(neighbourX, neighbourY, current.getZ());
                            if (node == null)
                            {
                                putNode(new PathNode(neighbourX, neighbourY, current.getZ()));
                            }
                            node = getNode(neighbourX, neighbourY, current.getZ());
                            if (node != null && !isSearched(node, alreadySearched) && (!isOpen(node, openList) || current.getCost() + 10.0F < node.getCost()))
                            {
                                node.setOwner(current);
                                node.setCost(current.getCost() + 10.0F);
                                addToOpen(node, openList);
                            }
                        }
                    }
                }
                catch (final Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getCurrentDepth()
    {
        return depth;
    }

    public void setCurrentDepth(int currentDepth)
    {
        depth = currentDepth;
    }

    protected PathNode cheapestOpen(final SortedPathList<PathNode> openList)
    {
        return openList.first();
    }

    protected void addToOpen(final PathNode node, final SortedPathList<PathNode> openList)
    {
        if (!openList.contains(node))
            openList.add(node);
    }

    protected boolean isOpen(final PathNode node, final SortedPathList<PathNode> openList)
    {
        return openList.contains(node);
    }

    protected void removeFromOpen(final PathNode node, final SortedPathList<PathNode> openList)
    {
        openList.remove(node);
    }

    protected void markSearched(final PathNode node, final List<PathNode> alreadySearched)
    {
        if (!alreadySearched.contains(node))
            alreadySearched.add(node);
    }

    protected boolean isSearched(final PathNode node, final List<PathNode>  alreadySearched)
    {
        return alreadySearched.contains(node);
    }

    protected void unmarkSearched(final PathNode node, final List<PathNode> alreadySearched)
    {
        alreadySearched.remove(node);
    }

    @Override
    public void reset()
    {
        super.reset();
        addObstacle(new ClimbableObstacle.ClimbableObstacleBuilder(decryptString(-1753, -1103), decryptString(-1757, 12149)).createClimbableObstacle());
        addObstacle(new ClimbableObstacle.ClimbableObstacleBuilder(decryptString(-1759, 30729), decryptString(-1754, 15099)).createClimbableObstacle());
        addObstacle(new ClimbableObstacle.ClimbableObstacleBuilder(decryptString(-1755, 28091), decryptString(-1756, -2518)).createClimbableObstacle());
        addObstacle(new ClimbableObstacle.ClimbableObstacleBuilder(decryptString(-1760, 4805), decryptString(-1758, 29982)).createClimbableObstacle());
    }

    public static void _0_16(boolean value) {
        predicateFlag = value;
    }

    public static boolean _1_5() {
        return predicateFlag;
    }

    public static boolean _0_17() {
        return !_1_5();
    }

    private static String decryptString(int id, int key) {
        int index = (id ^ 0xfffff925) & 0xffff;
        if (ENCRYPTED_STRINGS[index].isEmpty()) {
            return "";
        }
        if (DECRYPTED_STRINGS[index] == null) {
            char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 127; break;
                case 1: shift = 249; break;
                case 2: shift = 179; break;
                case 3: shift = 193; break;
                case 4: shift = 246; break;
                case 5: shift = 62; break;
                case 6: shift = 229; break;
                case 7: shift = 94; break;
                case 8: shift = 191; break;
                case 9: shift = 216; break;
                case 10: shift = 119; break;
                case 11: shift = 19; break;
                case 12: shift = 188; break;
                case 13: shift = 61; break;
                case 14: shift = 209; break;
                case 15: shift = 132; break;
                case 16: shift = 101; break;
                case 17: shift = 121; break;
                case 18: shift = 122; break;
                case 19: shift = 208; break;
                case 20: shift = 213; break;
                case 21: shift = 120; break;
                case 22: shift = 255; break;
                case 23: shift = 100; break;
                case 24: shift = 21; break;
                case 25: shift = 178; break;
                case 26: shift = 207; break;
                case 27: shift = 230; break;
                case 28: shift = 85; break;
                case 29: shift = 64; break;
                case 30: shift = 73; break;
                case 31: shift = 114; break;
                case 32: shift = 231; break;
                case 33: shift = 199; break;
                case 34: shift = 159; break;
                case 35: shift = 27; break;
                case 36: shift = 23; break;
                case 37: shift = 5; break;
                case 38: shift = 243; break;
                case 39: shift = 16; break;
                case 40: shift = 45; break;
                case 41: shift = 131; break;
                case 42: shift = 162; break;
                case 43: shift = 75; break;
                case 44: shift = 49; break;
                case 45: shift = 202; break;
                case 46: shift = 201; break;
                case 47: shift = 147; break;
                case 48: shift = 67; break;
                case 49: shift = 128; break;
                case 50: shift = 204; break;
                case 51: shift = 200; break;
                case 52: shift = 79; break;
                case 53: shift = 251; break;
                case 54: shift = 91; break;
                case 55: shift = 240; break;
                case 56: shift = 26; break;
                case 57: shift = 203; break;
                case 58: shift = 227; break;
                case 59: shift = 129; break;
                case 60: shift = 145; break;
                case 61: shift = 125; break;
                case 62: shift = 195; break;
                case 63: shift = 158; break;
                case 64: shift = 244; break;
                case 65: shift = 235; break;
                case 66: shift = 164; break;
                case 67: shift = 137; break;
                case 68: shift = 11; break;
                case 69: shift = 32; break;
                case 70: shift = 81; break;
                case 71: shift = 254; break;
                case 72: shift = 124; break;
                case 73: shift = 38; break;
                case 74: shift = 173; break;
                case 75: shift = 46; break;
                case 76: shift = 146; break;
                case 77: shift = 183; break;
                case 78: shift = 68; break;
                case 79: shift = 165; break;
                case 80: shift = 182; break;
                case 81: shift = 57; break;
                case 82: shift = 109; break;
                case 83: shift = 4; break;
                case 84: shift = 92; break;
                case 85: shift = 113; break;
                case 86: shift = 151; break;
                case 87: shift = 87; break;
                case 88: shift = 0; break;
                case 89: shift = 154; break;
                case 90: shift = 143; break;
                case 91: shift = 215; break;
                case 92: shift = 80; break;
                case 93: shift = 142; break;
                case 94: shift = 194; break;
                case 95: shift = 211; break;
                case 96: shift = 82; break;
                case 97: shift = 104; break;
                case 98: shift = 59; break;
                case 99: shift = 163; break;
                case 100: shift = 102; break;
                case 101: shift = 210; break;
                case 102: shift = 155; break;
                case 103: shift = 198; break;
                case 104: shift = 2; break;
                case 105: shift = 34; break;
                case 106: shift = 115; break;
                case 107: shift = 103; break;
                case 108: shift = 187; break;
                case 109: shift = 29; break;
                case 110: shift = 177; break;
                case 111: shift = 250; break;
                case 112: shift = 196; break;
                case 113: shift = 242; break;
                case 114: shift = 185; break;
                case 115: shift = 52; break;
                case 116: shift = 135; break;
                case 117: shift = 72; break;
                case 118: shift = 226; break;
                case 119: shift = 237; break;
                case 120: shift = 236; break;
                case 121: shift = 54; break;
                case 122: shift = 83; break;
                case 123: shift = 17; break;
                case 124: shift = 53; break;
                case 125: shift = 245; break;
                case 126: shift = 238; break;
                case 127: shift = 233; break;
                case 128: shift = 41; break;
                case 129: shift = 1; break;
                case 130: shift = 149; break;
                case 131: shift = 43; break;
                case 132: shift = 239; break;
                case 133: shift = 108; break;
                case 134: shift = 70; break;
                case 135: shift = 106; break;
                case 136: shift = 247; break;
                case 137: shift = 175; break;
                case 138: shift = 225; break;
                case 139: shift = 176; break;
                case 140: shift = 168; break;
                case 141: shift = 228; break;
                case 142: shift = 224; break;
                case 143: shift = 134; break;
                case 144: shift = 192; break;
                case 145: shift = 160; break;
                case 146: shift = 93; break;
                case 147: shift = 36; break;
                case 148: shift = 166; break;
                case 149: shift = 110; break;
                case 150: shift = 76; break;
                case 151: shift = 141; break;
                case 152: shift = 97; break;
                case 153: shift = 20; break;
                case 154: shift = 184; break;
                case 155: shift = 117; break;
                case 156: shift = 65; break;
                case 157: shift = 171; break;
                case 158: shift = 144; break;
                case 159: shift = 14; break;
                case 160: shift = 126; break;
                case 161: shift = 105; break;
                case 162: shift = 221; break;
                case 163: shift = 157; break;
                case 164: shift = 10; break;
                case 165: shift = 24; break;
                case 166: shift = 189; break;
                case 167: shift = 48; break;
                case 168: shift = 13; break;
                case 169: shift = 44; break;
                case 170: shift = 197; break;
                case 171: shift = 86; break;
                case 172: shift = 31; break;
                case 173: shift = 98; break;
                case 174: shift = 138; break;
                case 175: shift = 130; break;
                case 176: shift = 112; break;
                case 177: shift = 172; break;
                case 178: shift = 56; break;
                case 179: shift = 206; break;
                case 180: shift = 74; break;
                case 181: shift = 51; break;
                case 182: shift = 180; break;
                case 183: shift = 139; break;
                case 184: shift = 140; break;
                case 185: shift = 22; break;
                case 186: shift = 212; break;
                case 187: shift = 69; break;
                case 188: shift = 58; break;
                case 189: shift = 33; break;
                case 190: shift = 28; break;
                case 191: shift = 7; break;
                case 192: shift = 30; break;
                case 193: shift = 84; break;
                case 194: shift = 220; break;
                case 195: shift = 150; break;
                case 196: shift = 232; break;
                case 197: shift = 123; break;
                case 198: shift = 71; break;
                case 199: shift = 107; break;
                case 200: shift = 161; break;
                case 201: shift = 78; break;
                case 202: shift = 90; break;
                case 203: shift = 169; break;
                case 204: shift = 253; break;
                case 205: shift = 181; break;
                case 206: shift = 6; break;
                case 207: shift = 89; break;
                case 208: shift = 241; break;
                case 209: shift = 25; break;
                case 210: shift = 96; break;
                case 211: shift = 118; break;
                case 212: shift = 39; break;
                case 213: shift = 136; break;
                case 214: shift = 174; break;
                case 215: shift = 252; break;
                case 216: shift = 218; break;
                case 217: shift = 133; break;
                case 218: shift = 18; break;
                case 219: shift = 47; break;
                case 220: shift = 15; break;
                case 221: shift = 9; break;
                case 222: shift = 248; break;
                case 223: shift = 60; break;
                case 224: shift = 170; break;
                case 225: shift = 153; break;
                case 226: shift = 217; break;
                case 227: shift = 148; break;
                case 228: shift = 3; break;
                case 229: shift = 222; break;
                case 230: shift = 205; break;
                case 231: shift = 116; break;
                case 232: shift = 95; break;
                case 233: shift = 190; break;
                case 234: shift = 223; break;
                case 235: shift = 12; break;
                case 236: shift = 8; break;
                case 237: shift = 35; break;
                case 238: shift = 167; break;
                case 239: shift = 77; break;
                case 240: shift = 42; break;
                case 241: shift = 40; break;
                case 242: shift = 111; break;
                case 243: shift = 50; break;
                case 244: shift = 186; break;
                case 245: shift = 156; break;
                case 246: shift = 66; break;
                case 247: shift = 63; break;
                case 248: shift = 99; break;
                case 249: shift = 234; break;
                case 250: shift = 55; break;
                case 251: shift = 214; break;
                case 252: shift = 219; break;
                case 253: shift = 88; break;
                case 254: shift = 152; break;
                default: shift = 37; break;
            }
            int low = (key & 0xff) - shift;
            if (low < 0) {
                low += 256;
            }
            int high = ((key & 0xffff) >>> 8) - shift;
            if (high < 0) {
                high += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
                }
            }
            DECRYPTED_STRINGS[index] = new String(chars).intern();
        }
        return DECRYPTED_STRINGS[index];
    }
}
