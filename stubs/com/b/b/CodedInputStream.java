// Stand-in: the real-named CodedInputStream of the protobuf 2.5 lite runtime (stubs/com/b/b);
// the same stream as d.
package com.b.b;

import java.io.InputStream;

public class CodedInputStream extends d {
    CodedInputStream(com.google.protobuf.CodedInputStream in) {
        super(in);
    }

    static CodedInputStream newInstance(byte[] data) {
        return new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(data));
    }

    static CodedInputStream newInstance(InputStream input) {
        return new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(input));
    }
}
