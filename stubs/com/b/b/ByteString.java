// Stand-in: the real-named ByteString of the protobuf 2.5 lite runtime (stubs/com/b/b), the same
// bytes as c. Every c the runtime makes is a ByteString.
package com.b.b;

public class ByteString extends c {
    ByteString(com.google.protobuf.ByteString bytes) {
        super(bytes);
    }

    public static ByteString copyFromUtf8(String text) {
        return (ByteString) a(text);
    }

    public String toStringUtf8() {
        return e();
    }

    public boolean isValidUtf8() {
        return f();
    }
}
