package org.branovio;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;

/**
 * The client of the product's web service: posts a message to it as JSON and reads the reply. The
 * service's address is the setting {@value #URL_PROPERTY}.
 */
public class _20 {

    public static final String URL_PROPERTY = "branovio.web.url";

    private static final Gson GSON = new Gson();
    private static _20 instance;

    private volatile String session;

    public static synchronized _20 _0_2(Object[] args) {
        if (instance == null) {
            instance = new _20();
        }
        return instance;
    }

    /**
     * Posts the message {@code args[0]} to the service's path named after its class and reads the
     * reply as the class {@code args[1]}.
     *
     * @return the reply, or null when the service does not answer
     */
    public Object _0_4(Object[] args) {
        Object message = args[0];
        Class<?> replyType = (Class<?>) args[1];
        try {
            URL url = new URL(System.getProperty(URL_PROPERTY, "http://localhost:43596/") + message.getClass().getSimpleName());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            if (session != null) {
                connection.setRequestProperty("Session", session);
            }
            try (Writer out = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
                GSON.toJson(message, out);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(in, replyType);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets the session key sent with each message; null ends the session. */
    public void _0_6(Object[] args) {
        session = (String) args[0];
    }
}
