package org.branovio;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.branovio.api.methods.graphics.AnimationSequence;
import org.branovio.core.Instance;

/**
 * The cache manager: reads archives from the file store and loads the definitions from them.
 */
public class _2A {
    private static boolean initialized;
    private final _0N store;

    public _2A(_0N store) {
        this.store = store;
    }

    public _0N _0_2(Object[] args) {
        return store;
    }

    // Reads and decodes one archive of an index.
    public _1B _0_3(Object[] args) throws IOException {
        _0A index = (_0A) args[0];
        _0o archive = (_0o) args[1];
        ByteBuffer raw = store._0_3(new Object[]{index._0_2(new Object[0]), archive._0_2(new Object[0])});
        return _1B._1_2(new Object[]{raw});
    }

    // Loads every definition table from this cache, then marks the cache loaded; a table that fails to load throws first.
    public void loadDefinitions() throws IOException {
        NpcDefinition.initialize(new Object[]{this});
        ObjectDefinition.load(new Object[]{this});
        Varbit.load(new Object[]{this});
        _2r._0_2(new Object[]{this});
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
