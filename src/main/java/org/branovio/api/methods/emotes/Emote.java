package org.branovio.api.methods.emotes;

/**
 * The emotes of the emote tab, by their child index in its container (216:1).
 */
public enum Emote {
    YES(0), NO(1), BOW(2), ANGRY(3), THINK(4), WAVE(5), SHRUG(6), CHEER(7), BECKON(8), LAUGH(9), JUMP_FOR_JOY(10),
    YAWN(11), DANCE(12), JIG(13), SPIN(14), HEADBANG(15), CRY(16), BLOW_KISS(17), PANIC(18), RASPBERRY(19), CLAP(20),
    SALUTE(21);

    public final int childwidget;

    Emote(int childwidget) {
        this.childwidget = childwidget;
    }

    /**
     * @return the emote at that child index, or null
     */
    public static Emote forChildWidgetId(int id) {
        for (Emote emote : values()) {
            if (emote.childwidget == id) {
                return emote;
            }
        }
        return null;
    }
}
