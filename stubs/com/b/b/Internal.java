// Stand-in: the real-named Internal of the protobuf 2.5 lite runtime (stubs/com/b/b).
package com.b.b;

public final class Internal {
    private Internal() {
    }

    public interface EnumLite extends i.a_2 {
    }

    public interface EnumLiteMap<T extends EnumLite> extends i.b_2<T> {
    }
}
