package org.branovio.api.methods.quest;

/**
 * The module a script reaches through {@code MethodContext.getQuests()}.
 */
public class Quests {

    private static final Quests QUESTS = new Quests();

    public static Quests getQuests() {
        return QUESTS;
    }
}
