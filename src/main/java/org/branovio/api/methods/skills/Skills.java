package org.branovio.api.methods.skills;

import org.branovio.api.Client;

/**
 * The player's experience and levels, read from the game's skill tables.
 */
public final class Skills {

    private static final Skills SKILLS = new Skills();

    private Skills() {
    }

    public static Skills getSkills() {
        return SKILLS;
    }

    /**
     * @return the skill's experience, 0 while it can't be read
     */
    public static int getExperience(Skill skill) {
        return valueOf(Client.getSkillExperiences(), skill);
    }

    /**
     * @return the skill's current (boosted or drained) level, 0 while it can't be read
     */
    public static int getBoostedLevels(Skill skill) {
        return valueOf(Client.getBoostedSkillLevels(), skill);
    }

    /**
     * @return the skill's real level, 0 while it can't be read
     */
    public static int getRealLevel(Skill skill) {
        return valueOf(Client.getRealSkillLevels(), skill);
    }

    private static int valueOf(int[] table, Skill skill) {
        return table == null || table.length <= skill.ordinal() ? 0 : table[skill.ordinal()];
    }
}
