// Stand-in: the real-named InvalidProtocolBufferException of the protobuf 2.5 lite runtime
// (stubs/com/b/b); the parsers of the runtime throw only this kind of j.
package com.b.b;

public class InvalidProtocolBufferException extends j {
    private static final long serialVersionUID = 1L;

    public InvalidProtocolBufferException(String description) {
        super(description);
    }

    public InvalidProtocolBufferException setUnfinishedMessage(n message) {
        a(message);
        return this;
    }

    public n getUnfinishedMessage() {
        return a();
    }

    static InvalidProtocolBufferException of(j e) {
        if (e instanceof InvalidProtocolBufferException) {
            return (InvalidProtocolBufferException) e;
        }
        InvalidProtocolBufferException converted = new InvalidProtocolBufferException(e.getMessage());
        converted.a(e.a());
        return converted;
    }
}
