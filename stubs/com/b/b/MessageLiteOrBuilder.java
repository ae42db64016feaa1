// Stand-in: the real-named MessageLiteOrBuilder of the protobuf 2.5 lite runtime (stubs/com/b/b).
package com.b.b;

public interface MessageLiteOrBuilder extends o {
}
