/*
 * A plain web node that executes by building a path through the context and then walking it. It
 * always reports that it has requirements and that it is valid, and its type is BASIC_NODE.
 */
package org.branovio.api.methods.walking.web.node.impl;

import org.branovio.WebNodeMessage;
import org.branovio.api.methods.MethodContext;
import org.branovio.api.methods.walking.web.node.AbstractWebNode;
import org.branovio.api.methods.walking.web.node.WebNodeType;

public class BasicWebNode extends AbstractWebNode {
    static {
        // The strings field has no initializer, so the array set here survives class loading.
        // Because of that, execute takes the walk branch unless setStrings(null) is called.
        if (getStrings() == null) {
            setStrings(new String[3]);
        }
    }

    private static String[] strings;

    public BasicWebNode(int x, int y) {
        // The two-argument form sets z to 0.
        super(x, y, 0);
    }

    public BasicWebNode(int x, int y, int z) {
        super(x, y, z);
    }

    public BasicWebNode(WebNodeMessage message) {
        super(message);
    }

    /**
     * walk() runs only after buildPath succeeds. If strings is null, only buildPath's result counts.
     */
    @Override
    public boolean execute(MethodContext ctx) {
        String[] married = getStrings();
        boolean canWalk = buildPath(ctx);
        if (married == null) {
            return canWalk;
        }
        return canWalk && path.walk();
    }

    @Override
    public boolean hasRequirements() {
        return true;
    }

    @Override
    public WebNodeType getType() {
        return WebNodeType.BASIC_NODE;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public static void setStrings(String[] strings) {
        BasicWebNode.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }
}
