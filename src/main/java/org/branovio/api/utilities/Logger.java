package org.branovio.api.utilities;

import java.io.PrintStream;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.branovio.api.methods.MethodProvider;

public final class Logger {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private Logger() {
    }

    public static void log(MethodProvider.LogType type, String message) {
        PrintStream out = type == MethodProvider.LogType.INFO ? System.out : System.err;
        out.println("[" + LocalTime.now().format(TIME) + "] " + type + ": " + message);
    }

    public static void error(String message, Throwable throwable) {
        log(MethodProvider.LogType.ERROR, message + " " + throwable);
    }
}
