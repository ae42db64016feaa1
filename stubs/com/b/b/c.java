// Stand-in: protobuf 2.5 lite runtime under the obfuscated names the generated message classes
// call (ByteString). The bytes live in a protobuf-java 2.5.0 ByteString.
package com.b.b;

public class c {
    final com.google.protobuf.ByteString bytes;

    c(com.google.protobuf.ByteString bytes) {
        this.bytes = bytes;
    }

    /** copyFromUtf8 */
    public static c a(String text) {
        return new ByteString(com.google.protobuf.ByteString.copyFromUtf8(text));
    }

    /** toStringUtf8 */
    public String e() {
        return bytes.toStringUtf8();
    }

    /** isValidUtf8 */
    public boolean f() {
        return bytes.isValidUtf8();
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c && bytes.equals(((c) o).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}
