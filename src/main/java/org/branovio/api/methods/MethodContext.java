/*
 * Gives scripts one object through which to reach the API's shared services. Each getter is
 * deprecated and holds no state of its own: it forwards to the static accessor of the matching
 * class and returns whatever that accessor returns. The only other behaviour is
 * registerMethodContext, which attaches this context to the client instance found through the
 * static lookup. Because the returned objects come from those accessors, every MethodContext hands
 * out the same objects, and moving a caller off a getter only means calling the accessor it
 * forwards to.
 */
package org.branovio.api.methods;

import org.branovio.api.Client;
import org.branovio.api.ClientSettings;
import org.branovio.api.input.Mouse;
import org.branovio.api.methods.clan.Clan;
import org.branovio.api.methods.combat.Combat;
import org.branovio.api.methods.container.impl.Inventory;
import org.branovio.api.methods.container.impl.Shop;
import org.branovio.api.methods.container.impl.bank.Bank;
import org.branovio.api.methods.container.impl.equipment.Equipment;
import org.branovio.api.methods.depositbox.DepositBox;
import org.branovio.api.methods.dialogues.Dialogues;
import org.branovio.api.methods.emotes.Emotes;
import org.branovio.api.methods.fairyring.FairyRings;
import org.branovio.api.methods.friend.Friends;
import org.branovio.api.methods.grandexchange.GrandExchange;
import org.branovio.api.methods.input.Camera;
import org.branovio.api.methods.input.Keyboard;
import org.branovio.api.methods.input.MouseKeys;
import org.branovio.api.methods.interactive.GameObjects;
import org.branovio.api.methods.interactive.NPCs;
import org.branovio.api.methods.interactive.Players;
import org.branovio.api.methods.item.GroundItems;
import org.branovio.api.methods.login.LoginUtility;
import org.branovio.api.methods.magic.Magic;
import org.branovio.api.methods.map.Map;
import org.branovio.api.methods.prayer.Prayers;
import org.branovio.api.methods.quest.Quests;
import org.branovio.api.methods.settings.PlayerSettings;
import org.branovio.api.methods.skills.SkillTracker;
import org.branovio.api.methods.skills.Skills;
import org.branovio.api.methods.tabs.Tabs;
import org.branovio.api.methods.trade.Trade;
import org.branovio.api.methods.walking.impl.Walking;
import org.branovio.api.methods.widget.Widgets;
import org.branovio.api.methods.world.Worlds;
import org.branovio.api.methods.worldhopper.WorldHopper;
import org.branovio.api.utilities.ColorPicker;
import org.branovio.api.wrappers.loader.Loader;
import org.branovio.api.wrappers.widgets.Menu;
import org.branovio.core.Instance;

/**
 * Declares no fields, so an instance carries only what MethodProvider gives it. Separate instances
 * differ only in which one was last handed to an instance through registerMethodContext.
 */
public class MethodContext extends MethodProvider {
    /**
     * Registers this context as the method context of the current client instance.
     *
     * @param client not used; the current instance is looked up through {@link Client#getInstance()}.
     */
    public void registerMethodContext(Client client) {
        // The client parameter is never read. The instance comes only from this static lookup, so
        // passing another Client object changes nothing.
        final Instance instance = Client.getInstance();
        // With no current instance, registration is skipped without any error or return value. A
        // caller that needs the context attached must call this again once Client.getInstance()
        // returns an instance.
        if (instance != null) {
            instance.setMethodContext(this);
        }
    }

    /**
     * Like every getter below, this adds no caching or checks. It returns exactly what the static
     * accessor returns, including null if the accessor gives null.
     */
    @Deprecated
    public Loader getLoader() {
        return Loader.getLoader();
    }

    @Deprecated
    public Friends getFriends() {
        // The accessor name here is getFriendsInstance, not getFriends. When migrating, do not
        // assume the accessor shares the getter's name.
        return Friends.getFriendsInstance();
    }

    @Deprecated
    public FairyRings getFairyRings() {
        return FairyRings.getFairyRings();
    }

    @Deprecated
    public Clan getClan() {
        return Clan.getClan();
    }

    @Deprecated
    public SkillTracker getSkillTracker() {
        return SkillTracker.getSkillTracker();
    }

    @Deprecated
    public Walking getWalking() {
        // Walking comes from the walking.impl package, so a direct call must import that class
        // rather than some other Walking.
        return Walking.getWalking();
    }

    @Deprecated
    public Combat getCombat() {
        return Combat.getCombat();
    }

    @Deprecated
    public DepositBox getDepositBox() {
        return DepositBox.getDepositBox();
    }

    @Deprecated
    public GrandExchange getGrandExchange() {
        return GrandExchange.getGrandExchange();
    }

    @Deprecated
    public GroundItems getGroundItems() {
        return GroundItems.getGroundItems();
    }

    @Deprecated
    public Emotes getEmotes() {
        return Emotes.getEmotes();
    }

    @Deprecated
    public Bank getBank() {
        return Bank.getBank();
    }

    @Deprecated
    public Equipment getEquipment() {
        return Equipment.getEquipment();
    }

    @Deprecated
    public Mouse getMouse() {
        return Mouse.getMouse();
    }

    @Deprecated
    public Keyboard getKeyboard() {
        return Keyboard.getKeyboard();
    }

    @Deprecated
    public GameObjects getGameObjects() {
        return GameObjects.getGameObjects();
    }

    @Deprecated
    public NPCs getNpcs() {
        // The getter is spelled getNpcs, but the accessor it forwards to is NPCs.getNPCs, in
        // capitals.
        return NPCs.getNPCs();
    }

    @Deprecated
    public Players getPlayers() {
        // The accessor is getPlayersInstance, not getPlayers.
        return Players.getPlayersInstance();
    }

    @Deprecated
    public Magic getMagic() {
        return Magic.getMagic();
    }

    /**
     * The getter is singular, getPrayer, while the class is Prayers and its accessor is
     * getPrayersInstance.
     */
    @Deprecated
    public Prayers getPrayer() {
        return Prayers.getPrayersInstance();
    }

    @Deprecated
    public Quests getQuests() {
        return Quests.getQuests();
    }

    @Deprecated
    public PlayerSettings getPlayerSettings() {
        return PlayerSettings.getPlayerSettings();
    }

    @Deprecated
    public Shop getShop() {
        return Shop.getShop();
    }

    @Deprecated
    public Skills getSkills() {
        return Skills.getSkills();
    }

    @Deprecated
    public Inventory getInventory() {
        return Inventory.getInventory();
    }

    @Deprecated
    public Tabs getTabs() {
        return Tabs.getTabs();
    }

    @Deprecated
    public Trade getTrade() {
        return Trade.getTrade();
    }

    @Deprecated
    public Widgets getWidgets() {
        // The accessor is getWidgetsInstance, so a direct replacement cannot simply drop the
        // MethodContext receiver and keep the same method name.
        return Widgets.getWidgetsInstance();
    }

    @Deprecated
    public WorldHopper getWorldHopper() {
        return WorldHopper.getWorldHopper();
    }

    @Deprecated
    public ColorPicker getColorPicker() {
        return ColorPicker.getColorPicker();
    }

    @Deprecated
    public Camera getCamera() {
        return Camera.getCamera();
    }

    @Deprecated
    public Dialogues getDialogues() {
        return Dialogues.getDialogues();
    }

    /**
     * Map here is org.branovio.api.methods.map.Map, imported in place of java.util.Map. Any code
     * in this class that needs a collection map must use the fully qualified java.util name.
     */
    @Deprecated
    public Map getMap() {
        return Map.getMap();
    }

    @Deprecated
    public Worlds getWorlds() {
        return Worlds.getWorlds();
    }

    @Deprecated
    public MouseKeys getMouseKeys() {
        return MouseKeys.getMouseKeys();
    }

    @Deprecated
    public ClientSettings getClientSettings() {
        return ClientSettings.getClientSettings();
    }

    @Deprecated
    public LoginUtility getLoginUtility() {
        return LoginUtility.getLoginUtility();
    }

    @Deprecated
    public Menu getMenu() {
        // Menu is the widgets wrapper from org.branovio.api.wrappers.widgets, not a class from the
        // methods package like most accessors above.
        return Menu.getMenu();
    }
}
