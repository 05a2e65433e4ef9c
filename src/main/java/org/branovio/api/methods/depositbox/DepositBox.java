package org.branovio.api.methods.depositbox;

/**
 * The module a script reaches through {@code MethodContext.getDepositBox()}.
 */
public class DepositBox {

    private static final DepositBox DEPOSIT_BOX = new DepositBox();

    public static DepositBox getDepositBox() {
        return DEPOSIT_BOX;
    }
}
