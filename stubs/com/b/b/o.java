// Stand-in: protobuf 2.5 lite runtime under obfuscated names (MessageLiteOrBuilder).
package com.b.b;

public interface o {
    n getDefaultInstanceForType();

    boolean isInitialized();
}
