// Stand-in: protobuf 2.5 lite runtime under obfuscated names (Internal: a_2 = EnumLite,
// b_2 = EnumLiteMap).
package com.b.b;

public final class i {
    private i() {
    }

    public interface a_2 {
        int getNumber();
    }

    public interface b_2<T extends a_2> {
        T findValueByNumber(int number);
    }
}
