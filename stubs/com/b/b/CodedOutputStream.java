// Stand-in: the real-named CodedOutputStream of the protobuf 2.5 lite runtime (stubs/com/b/b);
// the same stream as e.
package com.b.b;

public class CodedOutputStream extends e {
    CodedOutputStream(com.google.protobuf.CodedOutputStream out) {
        super(out);
    }

    static CodedOutputStream newInstance(byte[] buffer) {
        return new CodedOutputStream(com.google.protobuf.CodedOutputStream.newInstance(buffer));
    }
}
