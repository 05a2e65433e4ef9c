package org.branovio.api.methods.world;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.branovio.api.methods.Calculations;

/**
 * The game's worlds, read from the world list of the game's server. The list's address is the setting
 * {@value #URL_PROPERTY}.
 */
public class Worlds {

    public static final String URL_PROPERTY = "branovio.worldlist.url";
    private static final Worlds WORLDS = new Worlds();
    private static final int MEMBERS = 0x1, PVP = 0x4, TARGET = 0x20, HIGH_RISK = 0x400, LAST_MAN_STANDING = 0x4000,
            TOURNAMENT = 0x2000000, DEADMAN = 0x20000000, LEAGUE = 0x40000000;
    private static List<World> worlds;

    public static Worlds getWorlds() {
        return WORLDS;
    }

    /**
     * @return the worlds of the list, read on first use; none when the list can't be read
     */
    public static synchronized List<World> all() {
        if (worlds == null) {
            try (InputStream in = new URL(System.getProperty(URL_PROPERTY, "http://localhost:43595/worldlist.ws")).openStream()) {
                worlds = read(in);
            } catch (IOException e) {
                return Collections.emptyList();
            }
        }
        return worlds;
    }

    public static World getRandomWorld(Predicate<World> filter) {
        List<World> matching = all().stream().filter(filter).collect(Collectors.toList());
        return matching.isEmpty() ? null : matching.get(Calculations.random(matching.size()));
    }

    /**
     * Reads the world list: its byte size, the count, then per world its number, flag mask, host, activity,
     * location and player count.
     */
    static List<World> read(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        in.readInt();
        int count = in.readUnsignedShort();
        List<World> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int number = in.readUnsignedShort();
            int mask = in.readInt();
            String host = readString(in);
            String activity = readString(in);
            int location = in.readUnsignedByte();
            in.readShort();
            World world = new World(number - 300, (mask & MEMBERS) != 0, (mask & PVP) != 0, (mask & HIGH_RISK) != 0,
                    (mask & DEADMAN) != 0, location, 0, (mask & LAST_MAN_STANDING) != 0, (mask & TOURNAMENT) != 0,
                    (mask & TARGET) != 0, (mask & LEAGUE) != 0);
            world.setHost(host);
            world.setDescription(activity);
            world.setMask(mask);
            list.add(world);
        }
        return list;
    }

    private static String readString(DataInputStream in) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (int b = in.readUnsignedByte(); b != 0; b = in.readUnsignedByte()) {
            builder.append((char) b);
        }
        return builder.toString();
    }
}
