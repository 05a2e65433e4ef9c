package org.branovio.api.methods.skills;

/**
 * The game's skills, in the order of the game's skill tables.
 */
public enum Skill {
    ATTACK, DEFENCE, STRENGTH, HITPOINTS, RANGED, PRAYER, MAGIC, COOKING, WOODCUTTING, FLETCHING,
    FISHING, FIREMAKING, CRAFTING, SMITHING, MINING, HERBLORE, AGILITY, THIEVING, SLAYER, FARMING,
    RUNECRAFTING, HUNTER, CONSTRUCTION
}
