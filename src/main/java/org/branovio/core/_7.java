package org.branovio.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's settings, saved and loaded as JSON by {@code MainFrame}: field names are the JSON keys.
 */
public class _7 {

    private final transient List<Resettable> resettables = new ArrayList<>();

    private boolean menuBar;
    private boolean alwaysOnTop;
    private int mouseSpeed = 50;
    private int width = 765;
    private int height = 503;
    private int canvasRate = 50;
    private boolean multiHop;
    private int tickRate = 50;
    private String lastScript;
    private String lastAccount;

    public boolean _0g_3(Object... args) {
        return menuBar;
    }

    public void _0g_2(boolean menuBar) {
        this.menuBar = menuBar;
    }

    public boolean _8_3(Object... args) {
        return alwaysOnTop;
    }

    public void _0e_2(boolean alwaysOnTop) {
        this.alwaysOnTop = alwaysOnTop;
    }

    public int _2_4(Object... args) {
        return mouseSpeed;
    }

    public int _5_4(Object... args) {
        return width;
    }

    public int _6_4(Object... args) {
        return height;
    }

    public void _0d_3(Object[] args) {
        String[] size = ((String) args[0]).split(":");
        width = Integer.parseInt(size[0].trim());
        height = Integer.parseInt(size[1].trim());
    }

    /**
     * @return whether clicks are spaced one tick apart
     */
    public boolean isMultiHop() {
        return multiHop;
    }

    public int getTickRate() {
        return tickRate;
    }

    public int _4_3(Object... args) {
        return canvasRate;
    }

    public String getLastScriptInfo() {
        return lastScript;
    }

    public String getLastAccountName() {
        return lastAccount;
    }

    public void setLastAccountName(String lastAccount) {
        this.lastAccount = lastAccount;
    }

    // The settings, script browser and break windows' members.
    private boolean showLocal = true;
    private boolean showPremium = true;
    private boolean showFree = true;
    private boolean autoAddAccount;
    private boolean firstBox;
    private boolean secondBox;
    private boolean disabledBox;
    private boolean optionBox;
    private boolean secondSliderOn;
    private int secondSlider;
    private boolean specialWorld;
    private boolean fixedWorld;
    private int world = -1;
    private boolean firstExtra;
    private boolean secondExtra;
    private java.util.List<_1> breaks = new java.util.ArrayList<>();

    public boolean _6_3(Object... args) {
        return showLocal;
    }

    public boolean _1_2(Object... args) {
        return showPremium;
    }

    public boolean _5_2(Object... args) {
        return showFree;
    }

    public void _0c_2(Object[] args) {
        showLocal = (Boolean) args[0];
        showPremium = (Boolean) args[1];
        showFree = (Boolean) args[2];
    }

    public boolean _9_3(Object... args) {
        return autoAddAccount;
    }

    public void _0h_2(boolean autoAddAccount) {
        this.autoAddAccount = autoAddAccount;
    }

    public boolean _0d_2(Object... args) {
        return firstBox;
    }

    public void _5_3(boolean firstBox) {
        this.firstBox = firstBox;
    }

    public boolean _0b_2(Object... args) {
        return secondBox;
    }

    public void _0b_3(boolean secondBox) {
        this.secondBox = secondBox;
    }

    public boolean _7_2(Object... args) {
        return disabledBox;
    }

    public void _0l_2(boolean disabledBox) {
        this.disabledBox = disabledBox;
    }

    public boolean _0f_2(Object... args) {
        return optionBox;
    }

    public void _7_3(boolean optionBox) {
        this.optionBox = optionBox;
    }

    public void setMouseSpeed(int mouseSpeed) {
        this.mouseSpeed = mouseSpeed;
    }

    public boolean _2_2(Object... args) {
        return secondSliderOn;
    }

    public void _6_2(boolean secondSliderOn) {
        this.secondSliderOn = secondSliderOn;
    }

    public int _3_4(Object... args) {
        return secondSlider;
    }

    public void setSecondSlider(int secondSlider) {
        this.secondSlider = secondSlider;
    }

    public boolean _0c_3(Object... args) {
        return specialWorld;
    }

    public void _0a_3(boolean specialWorld) {
        this.specialWorld = specialWorld;
    }

    public boolean _4_4(Object... args) {
        return fixedWorld;
    }

    public void _3_5(boolean fixedWorld) {
        this.fixedWorld = fixedWorld;
    }

    public int _0_4(Object... args) {
        return world;
    }

    public void _9_2(int world) {
        this.world = world;
    }

    public boolean _3_2(Object... args) {
        return firstExtra;
    }

    public void _0j_2(boolean firstExtra) {
        this.firstExtra = firstExtra;
    }

    public boolean _0a_2(Object... args) {
        return secondExtra;
    }

    public void _4_2(boolean secondExtra) {
        this.secondExtra = secondExtra;
    }

    /** The break entries. */
    public java.util.List<_1> _0_5(Object... args) {
        return breaks;
    }

    /** Adds a new break entry at the top and answers it. */
    public _1 _0_6(Object... args) {
        _1 entry = new _1();
        breaks.add(0, entry);
        return entry;
    }

    public void _0_7(_1 entry) {
        breaks.remove(entry);
    }

    public List<Resettable> getResettables() {
        return resettables;
    }
}
