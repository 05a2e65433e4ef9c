package org.branovio.api.methods.login;

/**
 * The module a script reaches through {@code MethodContext.getLoginUtility()}.
 */
public class LoginUtility {

    private static final LoginUtility LOGIN_UTILITY = new LoginUtility();

    public static LoginUtility getLoginUtility() {
        return LOGIN_UTILITY;
    }
}
