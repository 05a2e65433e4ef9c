package org.branovio.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's settings, saved and loaded as JSON by {@code MainFrame}: field names are the JSON keys.
 */
public class Settings {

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

    public boolean isMenuBarShown(Object... args) {
        return menuBar;
    }

    public void setMenuBarShown(boolean menuBar) {
        this.menuBar = menuBar;
    }

    public boolean isAlwaysOnTop(Object... args) {
        return alwaysOnTop;
    }

    public void setAlwaysOnTop(boolean alwaysOnTop) {
        this.alwaysOnTop = alwaysOnTop;
    }

    public int getMouseSpeed(Object... args) {
        return mouseSpeed;
    }

    public int getWidth(Object... args) {
        return width;
    }

    public int getHeight(Object... args) {
        return height;
    }

    public void setSize(Object[] args) {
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

    public int getCanvasRate(Object... args) {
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
    private java.util.List<BreakEntry> breaks = new java.util.ArrayList<>();

    public boolean isShowLocal(Object... args) {
        return showLocal;
    }

    public boolean isShowPremium(Object... args) {
        return showPremium;
    }

    public boolean isShowFree(Object... args) {
        return showFree;
    }

    public void setScriptFilters(Object[] args) {
        showLocal = (Boolean) args[0];
        showPremium = (Boolean) args[1];
        showFree = (Boolean) args[2];
    }

    public boolean isAutoAddAccount(Object... args) {
        return autoAddAccount;
    }

    public void setAutoAddAccount(boolean autoAddAccount) {
        this.autoAddAccount = autoAddAccount;
    }

    public boolean _0d_2(Object... args) {
        return firstBox;
    }

    public void _5_3(boolean firstBox) {
        this.firstBox = firstBox;
    }

    public boolean isSecondBox(Object... args) {
        return secondBox;
    }

    public void setSecondBox(boolean secondBox) {
        this.secondBox = secondBox;
    }

    public boolean isDisabledBox(Object... args) {
        return disabledBox;
    }

    public void setDisabledBox(boolean disabledBox) {
        this.disabledBox = disabledBox;
    }

    public boolean isOptionBox(Object... args) {
        return optionBox;
    }

    public void setOptionBox(boolean optionBox) {
        this.optionBox = optionBox;
    }

    public void setMouseSpeed(int mouseSpeed) {
        this.mouseSpeed = mouseSpeed;
    }

    public boolean isSecondSliderOn(Object... args) {
        return secondSliderOn;
    }

    public void setSecondSliderOn(boolean secondSliderOn) {
        this.secondSliderOn = secondSliderOn;
    }

    public int getSecondSlider(Object... args) {
        return secondSlider;
    }

    public void setSecondSlider(int secondSlider) {
        this.secondSlider = secondSlider;
    }

    public boolean isSpecialWorld(Object... args) {
        return specialWorld;
    }

    public void setSpecialWorld(boolean specialWorld) {
        this.specialWorld = specialWorld;
    }

    public boolean isFixedWorld(Object... args) {
        return fixedWorld;
    }

    public void setFixedWorld(boolean fixedWorld) {
        this.fixedWorld = fixedWorld;
    }

    public int getWorld(Object... args) {
        return world;
    }

    public void setWorld(int world) {
        this.world = world;
    }

    public boolean isFirstExtra(Object... args) {
        return firstExtra;
    }

    public void setFirstExtra(boolean firstExtra) {
        this.firstExtra = firstExtra;
    }

    public boolean isSecondExtra(Object... args) {
        return secondExtra;
    }

    public void setSecondExtra(boolean secondExtra) {
        this.secondExtra = secondExtra;
    }

    /** The break entries. */
    public java.util.List<BreakEntry> getBreaks(Object... args) {
        return breaks;
    }

    /** Adds a new break entry at the top and answers it. */
    public BreakEntry addBreak(Object... args) {
        BreakEntry entry = new BreakEntry();
        breaks.add(0, entry);
        return entry;
    }

    public void removeBreak(BreakEntry entry) {
        breaks.remove(entry);
    }

    public List<Resettable> getResettables() {
        return resettables;
    }
}
