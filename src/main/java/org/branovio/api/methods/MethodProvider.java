package org.branovio.api.methods;

import org.branovio.api.utilities.Logger;
import org.branovio.api.utilities.impl.Condition;

public class MethodProvider {

    public enum LogType {
        INFO,
        WARN,
        ERROR
    }

    public static void log(LogType type, String message) {
        Logger.log(type, message);
    }

    public static void logError(String message) {
        Logger.log(LogType.ERROR, message);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(Math.max(0, millis));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void sleep(long min, long max) {
        sleep(min + (long) (Math.random() * Math.max(0, max - min)));
    }

    public static boolean sleepUntil(Condition condition, long timeout) {
        return sleepUntil(condition, timeout, 20);
    }

    // Polls the condition every pollingRate ms until it holds or the timeout passes
    public static boolean sleepUntil(Condition condition, long timeout, long pollingRate) {
        long end = System.currentTimeMillis() + timeout;
        while (!condition.verify()) {
            if (System.currentTimeMillis() >= end || Thread.currentThread().isInterrupted()) {
                return false;
            }
            sleep(Math.min(pollingRate, end - System.currentTimeMillis()));
        }
        return true;
    }
}
