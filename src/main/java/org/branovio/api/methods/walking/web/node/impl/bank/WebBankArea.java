package org.branovio.api.methods.walking.web.node.impl.bank;

import org.branovio.api.methods.map.Area;

/**
 * The bank that a bank node leads to: its name and the area it covers.
 */
public class WebBankArea {

    private final String name;
    private final Area area;

    public WebBankArea(String name, Area area) {
        this.name = name;
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public Area getArea() {
        return area;
    }
}
