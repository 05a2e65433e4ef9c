/*
 * A web node for a bank that can carry a WebBankArea. Its execute builds a path and, depending on
 * the static ints array, also walks it. It always reports itself valid.
 */
package org.branovio.api.methods.walking.web.node.impl.bank;

import org.branovio.WebNodeMessage;
import org.branovio.api.methods.MethodContext;
import org.branovio.api.methods.walking.web.node.AbstractWebNode;
import org.branovio.api.methods.walking.web.node.WebNodeType;

public class BankWebNode extends AbstractWebNode {
    public BankWebNode(int x, int y) {
        // The two-argument form sets z to 0.
        super(x, y, 0);
    }

    public BankWebNode(int x, int y, int z) {
        super(x, y, z);
    }

    public BankWebNode(WebNodeMessage message) {
        super(message);
    }

    static {
        // This is true only for a non-null array, and ints has no value yet when the block runs.
        // So the block leaves ints null, and execute keeps requiring walk() until setInts supplies
        // an array.
        if (getInts() != null) {
            setInts(new int[3]);
        }
    }

    private static int[] ints;

    @Override
    public WebNodeType getType() {
        return WebNodeType.BANK_NODE;
    }

    /**
     * When ints is null, success also needs walk(). A non-null array makes this return buildPath's
     * result alone.
     */
    @Override
    public boolean execute(MethodContext ctx) {
        int[] sic = getInts();
        boolean canWalk = buildPath(ctx);
        if (sic != null) {
            return canWalk;
        }
        return canWalk && path.walk();
    }

    /**
     * Null until setArea is called, because no constructor assigns it.
     */
    private WebBankArea area;

    public WebBankArea getArea() {
        return area;
    }

    public void setArea(WebBankArea area) {
        this.area = area;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public static void setInts(int[] ints) {
        BankWebNode.ints = ints;
    }

    public static int[] getInts() {
        return ints;
    }
}
