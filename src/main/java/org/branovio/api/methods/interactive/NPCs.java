package org.branovio.api.methods.interactive;

import org.branovio.api.Client;
import org.branovio.api.wrappers.interactive.NPC;

/**
 * The module a script reaches through {@code MethodContext.getNPCs()}.
 */
public class NPCs {

    private static final NPCs NPCS = new NPCs();

    public static NPCs getNPCs() {
        return NPCS;
    }

    /**
     * @return the NPC in the game's slot of that index, or null where there is none
     */
    public static NPC getLocalNPC(int index) {
        Object[] npcs = Client.getNPCs();
        Object reference = npcs != null && index >= 0 && index < npcs.length ? npcs[index] : null;
        if (reference == null) {
            return null;
        }
        NPC npc = new NPC(reference);
        npc.setIndex(index);
        return npc;
    }
}
