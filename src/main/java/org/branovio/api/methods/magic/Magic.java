package org.branovio.api.methods.magic;

/**
 * The module a script reaches through {@code MethodContext.getMagic()}.
 */
public class Magic {

    private static final Magic MAGIC = new Magic();

    public static Magic getMagic() {
        return MAGIC;
    }
}
