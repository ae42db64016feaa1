// Stand-in: protobuf 2.5 lite runtime under obfuscated names (ExtensionRegistryLite). The
// messages declare no extensions; every f the runtime hands on is an ExtensionRegistryLite.
package com.b.b;

public abstract class f {
    f() {
    }
}
