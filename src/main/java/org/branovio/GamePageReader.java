package org.branovio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the game's page at a base address: one {@code key=value} entry a line, applet parameters as
 * {@code param=name=value}.
 */
public class GamePageReader {

    static final String PARAMETER = "param";

    private final BaseUrl page;

    public GamePageReader(BaseUrl page) {
        this.page = page;
    }

    /**
     * Fetches and parses the page.
     *
     * @param parameters receives the applet parameters
     * @return the other entries
     */
    Map<String, String> read(Map<String, String> parameters) throws IOException {
        URLConnection connection = page.resolve(new Object[]{""}).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        Map<String, String> entries = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf('=');
                if (split <= 0) {
                    continue;
                }
                String key = line.substring(0, split);
                String value = line.substring(split + 1);
                int paramSplit = value.indexOf('=');
                if (key.equals(PARAMETER) && paramSplit > 0) {
                    parameters.put(value.substring(0, paramSplit), value.substring(paramSplit + 1));
                } else {
                    entries.put(key, value);
                }
            }
        }
        return entries;
    }
}
