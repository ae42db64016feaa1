// Stand-in: the real-named MessageLite of the protobuf 2.5 lite runtime (stubs/com/b/b).
package com.b.b;

public interface MessageLite extends n, MessageLiteOrBuilder {
    interface Builder extends n.a_2, MessageLiteOrBuilder {
        MessageLite build();

        MessageLite buildPartial();

        Builder clear();

        Builder clone();
    }
}
