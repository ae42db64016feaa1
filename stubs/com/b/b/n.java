// Stand-in: protobuf 2.5 lite runtime under obfuscated names (MessageLite; a_2 = its Builder).
package com.b.b;

import java.io.IOException;

public interface n extends o {
    void writeTo(e output) throws IOException;

    int getSerializedSize();

    p<? extends n> getParserForType();

    a_2 newBuilderForType();

    a_2 toBuilder();

    interface a_2 extends o {
        n build();

        n buildPartial();

        a_2 clear();

        a_2 clone();

        a_2 mergeFrom(d input, f extensionRegistry) throws IOException;
    }
}
