package org.branovio.api.methods.world;

/**
 * A world
 */
public class World {

    private int id = 0;

    private boolean member;

    private boolean pvp;

    private int location;

    private boolean highRisk;

    private int minLevel;
    private boolean deadmanMode;
    private boolean lastManStanding;
    private boolean tournamentWorld;
    private boolean targetWorld;
    private boolean twistedLeague;
    private String description;
    private String host;
    private boolean suspicious;
    private int mask;



    public World() {
    	
    }

    /**
     * Constructs a new world instance
     * @param id The id of the world
     * @param member True if the world is members only
     * @param pvp True if the world is PvP
     * @param highRisk True if the world is high risk
     * @param dmm True if the world is deadman mode
     * @param location The location
     * @param minLevel The minimum level
     * @param lastManStanding True if this is a last man standing world
     * @param tournamentWorld True if this is a tournament world
     * @param targetWorld True if this is a bounty/target world
     * @param twisted True if this is a twisted league world
     */
    public World(int id, boolean member, boolean pvp, boolean highRisk, boolean dmm, int location, int minLevel, boolean lastManStanding, boolean tournamentWorld, boolean targetWorld, boolean twisted) {
        this.id = id;
        this.member = member;
        this.pvp = pvp;
        this.location = location;
        this.highRisk = highRisk;
        this.minLevel = minLevel;
        this.deadmanMode = dmm;
        this.lastManStanding = lastManStanding;
        this.tournamentWorld = tournamentWorld;
        this.targetWorld = targetWorld;
        this.twistedLeague = twisted;
    }

    /**
     * The id of the world
     * @return The world id
     * @deprecated Use {@link #getWorld()} instead
     */
    @Deprecated
    public int getID() {
        return getWorld();
    }

    /**
     * The id of the world
     * @return The world id
     */
    public int getWorld() {
        return id + 300;
    }

    /**
     * "The real id of the world."
     *
     * @return id
     */
    public int getRealID() {
        return id;
    }

    /**
     * The location value of the world
     * @return The location value
     */
    public int getLocationValue() {
        return location;
    }

    /**
     * True if the world is members only
     * @return True if the world is members only
     */
    public boolean isMembers() {
        return member;
    }

    /**
     * True if the world is free to play
     * @return True if the world is free to play
     */
    public boolean isF2P() {
        return !isMembers();
    }

    /**
     * True if the world is PvP
     * @return True if the world is PvP
     */
    public boolean isPVP() {
        return pvp;
    }

    /**
     * True if the world is high risk
     * @return True if the world is high risk
     */
    public boolean isHighRisk() {
        return highRisk;
    }

    /**
     * True if the world is deadman mode
     * @return True if the world is deadman mode
     */
    public boolean isDeadmanMode() {
        return deadmanMode;
    }

    /**
     * The minimum level of the world
     * @return The minimum level of the world
     */
    public int getMinimumLevel() {
        return minLevel;
    }

    /**
     * The location of the world, if known
     * @return The location or null if unknown
     */
    public Location getLocation() {
        for (Location loc : Location.values()) {
            if (loc.getLocation() == getLocationValue()) {
                return loc;
            }
        }
        return null;
    }

    /**
     * The id of the world
     * @return The world id
     */
    @Override
    public String toString() {
        return getWorld() + "";
    }

    /**
     * True if this world is a tournament world
     * @return True if this world is a tournament world
     */
    public boolean isTournamentWorld() {
        return tournamentWorld;
    }

    /**
     * True if this world is a last man standing world
     * @return True if this world is a last man standing world
     */
    public boolean isLastManStanding() {
        return lastManStanding;
    }

    public void setLastManStanding(boolean lastManStanding) {
        this.lastManStanding = lastManStanding;
    }

    /**
     * True if this world is a target world
     * @return True if this world is a target world
     */
    public boolean isTargetWorld() {
        return targetWorld;
    }

    public void setTargetWorld(boolean targetWorld) {
        this.targetWorld = targetWorld;
    }

    /**
     * True if this world is a bounty world
     * @return True if this world is a bounty world
     * @deprecated Use {@link #isTargetWorld()} instead
     */
    @Deprecated
    public boolean isBountyWorld() {
        return targetWorld;
    }

    /**
     * @deprecated Use {@link #setTargetWorld(boolean)} instead
     */
    @Deprecated
    public void setBountyWorld(boolean bountyWorld) {
        this.targetWorld = bountyWorld;
    }

    /**
     * The description for the world, provided by the API
     * @return The description for the world
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The host for the world, provided by the API
     * @return The host
     */
    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * True if this is a twisted league world
     * @return True if this is a twisted league world
     * @deprecated Use {@link #isLeagueWorld()} instead
     */
    @Deprecated
    public boolean isTwistedLeague() {
        return twistedLeague;
    }

    /**
     * True if this is a twisted league world
     * @return True if this is a twisted league world
     */
    public boolean isLeagueWorld() {
        return twistedLeague;
    }

    public boolean isNormal() {
        return !(isDeadmanMode() || isTournamentWorld() || isLeagueWorld() || isPVP() || isLastManStanding() || isHighRisk() || isTargetWorld() || isSuspicious());
    }

    /**
     * True if this world is a suspicious events world
     * @return True if this world is a suspicious events world
     */
    public boolean isSuspicious() {
        return suspicious;
    }

    public void setSuspicious(boolean suspicious) {
        this.suspicious = suspicious;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public static void setInitialized( boolean _initialized ) {
        initialized = _initialized;
    }

    public static boolean getInitialized() {
        return initialized;
    }

    public static boolean isNotInitialized() {
        return !getInitialized();
    }

    static {
        if ( isNotInitialized() )
            setInitialized( true );
    }

    private static boolean initialized;
}
