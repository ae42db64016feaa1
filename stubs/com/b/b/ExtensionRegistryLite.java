// Stand-in: the real-named ExtensionRegistryLite of the protobuf 2.5 lite runtime (stubs/com/b/b).
package com.b.b;

public final class ExtensionRegistryLite extends f {
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    private ExtensionRegistryLite() {
    }

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
