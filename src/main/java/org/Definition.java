package org;

import java.util.ArrayList;
import java.util.List;

public class Definition extends _2g {

    public String name;
    public String host;
    public int port;
    public String label;
    public List<String> names;
    public List<_0D> fields;
    public List<_2E> entries;
    public List<_21> pairs;
    public List<String> keys;
    public List<_3Z> children;

    public Definition(String name, int port, String host) {
        // This check runs after the superclass constructor, so a subclass fails only once that has
        // finished.
        super(524288);
        // Subclassing is not allowed.
        if (getClass() != Definition.class) {
            throw new IllegalStateException();
        }
        this.name = name;
        this.port = port;
        this.host = host;
    }

    @Override
    public void _0_3(Object[] params) {
        String label;
        label = (String) params[0];

        this.label = label;
    }

    @Override
    public void _3_2(Object[] params) {
        String name;
        name = (String) params[0];

        // Each list is created on first use with room for five entries. Null means nothing was
        // recorded, and build then skips that kind.
        if (this.names == null) {

            this.names = new ArrayList(5);
        }
        this.names.add(name);
    }

    @Override
    public void _1_2(Object[] params) {
        String desc;
        int access;
        String version;
        desc = (String) params[0];
        // A null here throws NullPointerException when it is unboxed.
        access = (Integer) params[1];
        version = (String) params[2];

        if (this.fields == null) {

            this.fields = new ArrayList(5);
        }
        this.fields.add(new _0D(desc, access, version));
    }

    @Override
    public void _7_2(Object... params) {
        String constant;
        int con;
        String[] label;
        constant = (String) params[0];
        con = (Integer) params[1];
        label = (String[]) params[2];

        if (this.entries == null) {

            this.entries = new ArrayList(5);
        }
        this.entries.add(new _2E(constant, con, _3h._3_2(new Object[]{label})));
    }

    @Override
    public void _5_2(Object... params) {
        String constant;
        int con;
        String[] label;
        constant = (String) params[0];
        con = (Integer) params[1];
        label = (String[]) params[2];

        if (this.pairs == null) {

            this.pairs = new ArrayList(5);
        }
        this.pairs.add(new _21(constant, con, _3h._3_2(new Object[]{label})));
    }

    @Override
    public void _6_2(Object[] params) {
        String key;
        key = (String) params[0];

        if (this.keys == null) {

            this.keys = new ArrayList(5);
        }
        this.keys.add(key);
    }

    @Override
    public void _4_2(Object... params) {
        String target;
        String[] parent;
        target = (String) params[0];
        parent = (String[]) params[1];

        if (this.children == null) {

            this.children = new ArrayList(5);
        }
        this.children.add(new _3Z(target, _3h._3_2(new Object[]{parent})));
    }

    /**
     * Accepted and ignored, so nothing from this call is replayed by build.
     */
    @Override
    public void _2_2(Object[] params) {

    }

    // Replays the stored contents to the visitor obtained from the given factory.
    public void build(Object[] params) {
        _1j factory;
        factory = (_1j) params[0];

        _2g v;
        // The constructor values are handed back in the order name, port, host.
        v = factory._0_3(new Object[]{this.name, this.port, this.host});

        // A null visitor from the factory means nothing is replayed.
        if (v != null) {
            {

                if (this.label != null) {
                    v._0_3(new Object[]{this.label});
                }
                if (this.names != null) {
                    // The loop bound holds the size taken once, so items added to the list during
                    // replay are not visited.
                    for(int i = 0, label = this.names.size(); i < label; ++i) {
                        v._3_2(new Object[]{this.names.get(i)});
                    }
                }

                if (this.fields != null) {
                    for(int i = 0, desc = this.fields.size(); i < desc; ++i) {
                        this.fields.get(i)._0_2(new Object[]{v});
                    }
                }

                if (this.entries != null) {
                    for(int i = 0, desc = this.entries.size(); i < desc; ++i) {
                        this.entries.get(i)._0_2(new Object[]{v});
                    }
                }

                if (this.pairs != null) {
                    for(int i = 0, desc = this.pairs.size(); i < desc; ++i) {
                        this.pairs.get(i)._0_2(new Object[]{v});
                    }
                }

                if (this.keys != null) {
                    for(int i = 0, key = this.keys.size(); i < key; ++i) {
                        v._6_2(new Object[]{this.keys.get(i)});
                    }
                }

                if (this.children != null) {
                    for(int i = 0, target = this.children.size(); i < target; ++i) {
                        this.children.get(i)._0_2(new Object[]{v});
                    }
                }

            }
        }
    }
}
