package org.branovio.api;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.branovio.FieldRegistry;
import org.branovio.api.data.GameState;
import org.branovio.api.input.Mouse;
import org.branovio.api.methods.ViewportTools;
import org.branovio.api.methods.clan.ClanMember;
import org.branovio.api.methods.friend.Friend;
import org.branovio.api.methods.friend.SocialHandler;
import org.branovio.api.wrappers.cache.Cache;
import org.branovio.api.wrappers.cache.HashTable;
import org.branovio.api.wrappers.cache.NodeList;
import org.branovio.api.wrappers.cache.nodes.NodeWrapper;
import org.branovio.api.wrappers.graphics.ModelWrapper;
import org.branovio.api.wrappers.interactive.Player;
import org.branovio.api.wrappers.map.Region;
import org.branovio.core.Instance;

/**
 * The game client as the scripts see it.
 */
public class Client {

    private static final Random SEEDED_RANDOM = new Random();

    private static final Map<Integer, ModelWrapper> NPC_MODELS = new ConcurrentHashMap<>();
    private static boolean renderingDisabled;
    private static volatile int forcedFPS = -1;
    private static volatile boolean cameraInMotion;
    private static ViewportTools viewportTools;

    public static Instance getInstance() {
        return Instance.getInstance();
    }

    /**
     * Reads a static game field through the hook registry: the hook's field with its multiplier applied,
     * or null while the hook is not registered. Members that read the game follow this pattern with a
     * {@code "Client.<name>"} hook key; instance fields of game objects are read with
     * {@code FieldRegistry.getFieldRef(new Object[]{key}).computeValue(new Object[]{object})}.
     */
    @SuppressWarnings("unchecked")
    static <T> T read(String hookKey) {
        return (T) FieldRegistry.getFieldRef(new Object[]{hookKey}).getValue(new Object[0]);
    }

    /**
     * @return the game's state, NULL while it can't be read
     */
    public static GameState getGameState() {
        Integer id = read("Client.gameState");
        return id == null ? GameState.NULL : GameState.forId(id);
    }

    /**
     * @return the experience of each skill, in {@link org.branovio.api.methods.skills.Skill} order, or null while it can't be read
     */
    public static int[] getSkillExperiences() {
        return read("Client.experience");
    }

    /**
     * @return the current (boosted or drained) level of each skill, or null while they can't be read
     */
    public static int[] getBoostedSkillLevels() {
        return read("Client.currentLevels");
    }

    /**
     * @return the real level of each skill, or null while they can't be read
     */
    public static int[] getRealSkillLevels() {
        return read("Client.levels");
    }

    private static int readInt(String hookKey) {
        Integer value = read(hookKey);
        return value == null ? 0 : value;
    }

    private static HashTable readTable(String hookKey) {
        Object table = read(hookKey);
        return table == null ? null : new HashTable(table);
    }

    /**
     * @return the item containers (inventory, equipment, bank...) keyed by container id, or null while it can't be read
     */
    public static HashTable getItemTable() {
        return readTable("Client.itemContainers");
    }

    /**
     * @return the interfaces mounted under components, keyed by the component's id, or null while it can't be read
     */
    public static HashTable getWidgetNodes() {
        return readTable("Client.widgetNodes");
    }

    /**
     * @return the components of each loaded interface group, or null while they can't be read
     */
    public static Object[][] getWidgets() {
        return read("Client.widgets");
    }

    public static int[] getWidgetXArray() {
        return read("Client.widgetPositionX");
    }

    public static int[] getWidgetYArray() {
        return read("Client.widgetPositionY");
    }

    /**
     * @return the item selection state, above 0 while an item is selected
     */
    public static int getSelectionState() {
        return readInt("Client.itemSelectionState");
    }

    public static String getLastSelectedItemName() {
        return read("Client.selectedItemName");
    }

    public static int getSelectedItemIndex() {
        return readInt("Client.selectedItemSlot");
    }

    public static int getGameCycle() {
        return readInt("Client.gameCycle");
    }

    public static int getMenuCount() {
        return readInt("Client.menuOptionsCount");
    }

    /**
     * @return the menu's actions, bottom entry first, or null while they can't be read
     */
    public static String[] getMenuActions() {
        return read("Client.menuActions");
    }

    /**
     * @return the menu's targets (the object of each action), bottom entry first, or null while they can't be read
     */
    public static String[] getMenuTargets() {
        return read("Client.menuTargets");
    }

    public static boolean isMenuOpen() {
        return Boolean.TRUE.equals(read("Client.isMenuOpen"));
    }

    public static int getMenuX() {
        return readInt("Client.menuX");
    }

    public static int getMenuY() {
        return readInt("Client.menuY");
    }

    public static int getMenuWidth() {
        return readInt("Client.menuWidth");
    }

    public static boolean isResized() {
        return Boolean.TRUE.equals(read("Client.isResized"));
    }

    /**
     * @return the world x of the scene's south-west tile (0 while it can't be read)
     */
    public static int getBaseX() {
        return readInt("Client.baseX");
    }

    public static int getBaseY() {
        return readInt("Client.baseY");
    }

    public static int getPlane() {
        return readInt("Client.plane");
    }

    /**
     * @return the scale of the 3D view (screen pixels per unit at depth 1)
     */
    public static int getZoom() {
        return readInt("Client.viewportZoom");
    }

    /**
     * @return the minimap's angle, 0..2047
     */
    public static int getMapAngle() {
        return readInt("Client.mapAngle");
    }

    /**
     * @return the terrain height at each tile corner by plane, scene x and y, or null while it can't be read
     */
    public static int[][][] getTileHeights() {
        return read("Client.tileHeights");
    }

    /**
     * @return the settings of each scene tile by plane, x and y (2: a bridge lifts the tile a plane), or null
     */
    public static byte[][][] getTileSettings() {
        return read("Client.tileSettings");
    }

    /**
     * @return the collision flags of each plane by scene x and y, or null while no scene is loaded
     */
    public static int[][][] getCollisionFlags() {
        Object[] maps = read("Client.collisionMaps");
        if (maps == null) {
            return null;
        }
        int[][][] flags = new int[maps.length][][];
        for (int plane = 0; plane < maps.length; plane++) {
            flags[plane] = maps[plane] == null ? null
                    : (int[][]) FieldRegistry.getFieldRef(new Object[]{"CollisionMap.flags"}).computeValue(new Object[]{maps[plane]});
        }
        return flags;
    }

    /**
     * @return the loaded scene, or null while there is none
     */
    public static Region getRegion() {
        Object scene = read("Client.scene");
        return scene == null ? null : new Region(scene);
    }

    public static int getCameraX() {
        return readInt("Client.cameraX");
    }

    public static int getCameraY() {
        return readInt("Client.cameraY");
    }

    public static int getCameraZ() {
        return readInt("Client.cameraZ");
    }

    /**
     * @return the camera's pitch, an index into the 2048-step sine tables
     */
    public static int getCameraPitch() {
        return readInt("Client.cameraPitch");
    }

    /**
     * @return the camera's yaw, 0..2047
     */
    public static int getCameraYaw() {
        return readInt("Client.cameraYaw");
    }

    /**
     * @return the lowest pitch the camera can be turned to now
     */
    public static int getLowestPitch() {
        return readInt("Client.minimumPitch");
    }

    /**
     * @return the login name typed in the login screen, or null while it can't be read
     */
    public static String getUsername() {
        return read("Client.username");
    }

    /**
     * @return the password typed in the login screen, or null while it can't be read
     */
    public static String getPassword() {
        return read("Client.password");
    }

    /**
     * @return the cursor position on the canvas, as the last mouse event delivered to the game left it
     */
    public static Point getMousePosition() {
        return new Point(Mouse.getPosition());
    }

    public static int getMouseX() {
        return getMousePosition().x;
    }

    public static int getMouseY() {
        return getMousePosition().y;
    }

    /**
     * @return the client of the running instance, or null while there is no instance
     */
    public static Client getClient() {
        Instance instance = Instance.getInstance();
        return instance == null ? null : instance.getClient();
    }

    public static synchronized ViewportTools getViewportTools() {
        if (viewportTools == null) {
            viewportTools = new ViewportTools();
        }
        return viewportTools;
    }

    /**
     * @return the next value in [0, 1) of this session's seeded generator
     */
    public static double seededRandom() {
        return SEEDED_RANDOM.nextDouble();
    }

    public static boolean isLoggedIn() {
        return getGameState() == GameState.LOGGED_IN;
    }

    /**
     * @return the player of this account, or null while it can't be read
     */
    public static Player getLocalPlayer() {
        Object player = read("Client.localPlayer");
        return player == null ? null : new Player(player);
    }

    /**
     * @return the game's player slots (null where empty), or null while they can't be read
     */
    public static Object[] getPlayers() {
        return read("Client.players");
    }

    /**
     * @return the game's NPC slots (null where empty), or null while they can't be read
     */
    public static Object[] getNPCs() {
        return read("Client.npcs");
    }

    /**
     * @return the game time in ms, 20 ms a client cycle
     */
    public static int getCurrentTime() {
        return getGameCycle() * 20;
    }

    public static boolean getSpellSelected() {
        return Boolean.TRUE.equals(read("Client.isSpellSelected"));
    }

    /**
     * @return the actions of the players' right-click menu, or null while they can't be read
     */
    public static String[] getPlayerActions() {
        return read("Client.playerActions");
    }

    public static SocialHandler getSocialHandler() {
        Object social = read("Client.socialHandler");
        return social == null ? null : new SocialHandler(social);
    }

    public static Friend[] getFriends() {
        SocialHandler social = getSocialHandler();
        return social == null ? new Friend[0] : social.getFriendHandler().getFriends();
    }

    public static List<ClanMember> getClanMembers() {
        SocialHandler social = getSocialHandler();
        return social == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(social.getClanMemberHandler().getClanMembers()));
    }

    /**
     * @return the item piles of each scene tile by plane, x and y, or null while they can't be read
     */
    public static NodeList[][][] getGroundItems() {
        Object[][][] lists = read("Client.groundItems");
        if (lists == null) {
            return null;
        }
        NodeList[][][] wrapped = new NodeList[lists.length][][];
        for (int z = 0; z < lists.length; z++) {
            wrapped[z] = new NodeList[lists[z].length][];
            for (int x = 0; x < lists[z].length; x++) {
                wrapped[z][x] = new NodeList[lists[z][x].length];
                for (int y = 0; y < lists[z][x].length; y++) {
                    wrapped[z][x][y] = lists[z][x][y] == null ? null : new NodeList(lists[z][x][y]);
                }
            }
        }
        return wrapped;
    }

    /**
     * @return the NPC models captured from the game's model cache, by NPC id
     */
    public static Map<Integer, ModelWrapper> getNPCModels() {
        return NPC_MODELS;
    }

    /**
     * Copies the models of the game's NPC model cache into {@link #getNPCModels()}.
     */
    public static void captureNPCModels() {
        Object cache = read("Client.npcModelCache");
        if (cache == null) {
            return;
        }
        for (NodeWrapper bucket : new Cache(cache).getTable().getNodes()) {
            for (NodeWrapper node = bucket.getNext(); node != null && node.getReference() != bucket.getReference(); node = node.getNext()) {
                NPC_MODELS.put((int) node.getUID(), new ModelWrapper(node.getReference()));
            }
        }
    }


    /**
     * @return whether a camera event is turning the camera now
     */
    public static boolean isCameraInMotion() {
        return cameraInMotion;
    }

    public static void setCameraInMotion(boolean cameraInMotion) {
        Client.cameraInMotion = cameraInMotion;
    }

    /** @param fps the frame rate the canvas is held to; -1 for none */
    public static void setForcedFPS(int fps) {
        forcedFPS = fps;
    }

    public static boolean isRenderingDisabled() {
        return renderingDisabled;
    }

    public static void setRenderingDisabled(boolean disabled) {
        renderingDisabled = disabled;
    }
}
