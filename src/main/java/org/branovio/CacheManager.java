package org.branovio;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.branovio.api.methods.graphics.AnimationSequence;
import org.branovio.core.Instance;

/**
 * The cache manager: reads archives from the file store and loads the definitions from them.
 */
public class CacheManager {
    private static boolean initialized;
    private final FileStore store;

    public CacheManager(FileStore store) {
        this.store = store;
    }

    public FileStore getFileStore(Object[] args) {
        return store;
    }

    // Reads and decodes one archive of an index.
    public CacheContainer readArchive(Object[] args) throws IOException {
        CacheIndex index = (CacheIndex) args[0];
        ConfigArchive archive = (ConfigArchive) args[1];
        ByteBuffer raw = store.read(new Object[]{index.getId(new Object[0]), archive.getId(new Object[0])});
        return CacheContainer.decode(new Object[]{raw});
    }

    // Loads every definition table from this cache, then marks the cache loaded; a table that fails to load throws first.
    public void loadDefinitions() throws IOException {
        NpcDefinition.initialize(new Object[]{this});
        ObjectDefinition.load(new Object[]{this});
        Varbit.load(new Object[]{this});
        GameObjectDefinition.load(new Object[]{this});
        AnimationSequence.createArchiveContainer(this);
        Instance.setCacheLoaded(true);
    }

    public static void _0_8(boolean value) {
        initialized = value;
    }

    public static boolean _1_4() {
        return initialized;
    }

    public static boolean _2_2() {
        return !_1_4();
    }
}
