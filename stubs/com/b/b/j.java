// Stand-in: protobuf 2.5 lite runtime under obfuscated names (InvalidProtocolBufferException).
// Unchecked here: the generated classes throw it from parsers that declare no exception.
package com.b.b;

public class j extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private n unfinishedMessage;

    public j(String description) {
        super(description);
    }

    /** setUnfinishedMessage */
    public j a(n message) {
        unfinishedMessage = message;
        return this;
    }

    /** getUnfinishedMessage */
    public n a() {
        return unfinishedMessage;
    }
}
