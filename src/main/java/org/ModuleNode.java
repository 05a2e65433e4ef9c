/*
 * Records the directives of one module declaration as ASM's module visitor calls arrive, and
 * replays them later to another class visitor. Each visit method appends to its own public list,
 * created with room for five entries on first use, so a list stays null until its directive is
 * seen. build asks the given ClassVisitor for a module visitor and feeds it main class, packages,
 * requires, exports, opens, uses and provides, in that order.
 */
package org;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ModuleVisitor;
import org.objectweb.asm.tree.ModuleExportNode;
import org.objectweb.asm.tree.ModuleOpenNode;
import org.objectweb.asm.tree.ModuleProvideNode;
import org.objectweb.asm.tree.ModuleRequireNode;

public class ModuleNode extends ModuleVisitor {

    public String name;
    public String host;
    public int port;
    /**
     * Set by visitMainClass; a second call replaces the first value.
     */
    public String label;
    public List<String> names;
    public List<ModuleRequireNode> fields;
    public List<ModuleExportNode> entries;
    public List<ModuleOpenNode> pairs;
    public List<String> keys;
    public List<ModuleProvideNode> children;

    public ModuleNode(String name, int port, String host) {
        super(524288);
        // Subclassing is not allowed.
        if (getClass() != ModuleNode.class) {
            throw new IllegalStateException();
        }
        this.name = name;
        this.port = port;
        this.host = host;
    }

    @Override
    public void visitMainClass(String label) {

        this.label = label;
    }

    @Override
    public void visitPackage(String name) {

        if (this.names == null) {

            // Created on the first package, so a module without packages keeps null, which build
            // treats as nothing to replay.
            this.names = new ArrayList(5);
        }
        this.names.add(name);
    }

    @Override
    public void visitRequire(String desc, int access, String version) {

        if (this.fields == null) {

            this.fields = new ArrayList(5);
        }
        // Each require becomes a ModuleRequireNode holding desc, access and version.
        this.fields.add(new ModuleRequireNode(desc, access, version));
    }

    @Override
    public void visitExport(String constant, int con, String... label) {

        if (this.entries == null) {

            this.entries = new ArrayList(5);
        }
        // The varargs array goes to ListFactory.fromArray inside a one-element Object array, and
        // the result is cast to a raw List.
        this.entries.add(new ModuleExportNode(constant, con, (List) ListFactory.fromArray(new Object[]{label})));
    }

    @Override
    public void visitOpen(String constant, int con, String... label) {

        if (this.pairs == null) {

            this.pairs = new ArrayList(5);
        }
        // Stored apart from exports, so build replays all opens after all exports.
        this.pairs.add(new ModuleOpenNode(constant, con, (List) ListFactory.fromArray(new Object[]{label})));
    }

    @Override
    public void visitUse(String key) {

        if (this.keys == null) {

            this.keys = new ArrayList(5);
        }
        this.keys.add(key);
    }

    @Override
    public void visitProvide(String target, String... parent) {

        if (this.children == null) {

            this.children = new ArrayList(5);
        }
        this.children.add(new ModuleProvideNode(target, (List) ListFactory.fromArray(new Object[]{parent})));
    }

    @Override
    public void visitEnd() {

    }

    // Replays the stored contents to the visitor obtained from the given factory.
    public void build(Object[] params) {
        ClassVisitor factory;
        // params[0] must be a ClassVisitor; another type throws ClassCastException and an empty
        // array throws ArrayIndexOutOfBoundsException.
        factory = (ClassVisitor) params[0];

        ModuleVisitor v;
        // name, port and host go to visitModule in that order; a null result skips all replay
        // below.
        v = factory.visitModule(this.name, this.port, this.host);

        if (v != null) {
            {

                if (this.label != null) {
                    v.visitMainClass(this.label);
                }
                if (this.names != null) {
                    // Each loop reads the list size once, then visits entries by index in stored
                    // order.
                    for(int i = 0, label = this.names.size(); i < label; ++i) {
                        v.visitPackage(this.names.get(i));
                    }
                }

                if (this.fields != null) {
                    for(int i = 0, desc = this.fields.size(); i < desc; ++i) {
                        // Stored nodes replay themselves through accept, emitting the same visitor
                        // calls they were built from.
                        this.fields.get(i).accept(v);
                    }
                }

                if (this.entries != null) {
                    for(int i = 0, desc = this.entries.size(); i < desc; ++i) {
                        this.entries.get(i).accept(v);
                    }
                }

                if (this.pairs != null) {
                    for(int i = 0, desc = this.pairs.size(); i < desc; ++i) {
                        this.pairs.get(i).accept(v);
                    }
                }

                if (this.keys != null) {
                    for(int i = 0, key = this.keys.size(); i < key; ++i) {
                        v.visitUse(this.keys.get(i));
                    }
                }

                if (this.children != null) {
                    for(int i = 0, target = this.children.size(); i < target; ++i) {
                        this.children.get(i).accept(v);
                    }
                }

            }
        }
    }
}
