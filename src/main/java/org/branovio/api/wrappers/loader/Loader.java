/*
 * Static helpers that resolve reflective handles into the host client: a field by hook name
 * through FieldRegistry, a field by class and field name through the client's field loader, and a
 * declared method by class name and parameter types. A static state integer decides what getLoader
 * returns and which value getStateCode returns.
 */
package org.branovio.api.wrappers.loader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.branovio.FieldRegistry;
import org.branovio.api.Client;
import org.branovio.api.methods.MethodProvider;

public class Loader {
    private static Loader instance;
    private static int state = 0;

    static {
        // This block runs after the field initializer of state, so state is 69 once the class has
        // loaded, until setState changes it.
        if (getState() == 0) {
            setState(69);
        }
    }

    @Deprecated
    public static Loader getLoader() {
        // When state is 0 the stored instance is returned as it is, which is null if no earlier
        // call created one.
        if (getState() == 0) {
            return instance;
        }

        if (instance == null) {
            instance = new Loader();
        }

        return instance;
    }

    public static Field getField(String hookName) {
        return FieldRegistry.getFieldRef(new Object[]{hookName}).getField(new Object[0]);
    }

    public static Field getField(String className, String fieldName) {
        return Client.getInstance().getFieldLoader().findField(new Object[]{className, fieldName});
    }

    public static Method getMethod(String className, String methodName, Class<?>... params) {
        try {
            return FieldRegistry.loadClass(new Object[]{className}).getDeclaredMethod(methodName, params);
        } catch (Exception e) {
            MethodProvider.logError(e.getMessage());
            return null;
        }
    }

    public static void setState(int value) {
        state = value;
    }

    public static int getState() {
        return state;
    }

    public static int getStateCode() {
        if (getState() == 0) {
            return 13;
        } else {
            return 0;
        }
    }
}
