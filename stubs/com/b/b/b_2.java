// Stand-in: protobuf 2.5 lite runtime under obfuscated names (AbstractParser). The wire reading
// is done by protobuf-java 2.5.0's CodedInputStream.
package com.b.b;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class b_2<T extends n> implements p<T> {
    public abstract T parsePartialFrom(d input, f extensionRegistry) throws j;

    private T partial(d input, f extensionRegistry) throws InvalidProtocolBufferException {
        try {
            return parsePartialFrom(input, extensionRegistry);
        } catch (j e) {
            throw InvalidProtocolBufferException.of(e);
        }
    }

    /** Parses the whole of input: it must end on a clean tag boundary. */
    private T whole(d input, f extensionRegistry) throws InvalidProtocolBufferException {
        T message = partial(input, extensionRegistry);
        try {
            input.checkLastTagWas(0);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(message);
        }
        return checkInitialized(message);
    }

    private T checkInitialized(T message) throws InvalidProtocolBufferException {
        if (message != null && !message.isInitialized()) {
            throw new InvalidProtocolBufferException("Message was missing required fields.  "
                + "(Lite runtime could not determine which fields were missing).")
                .setUnfinishedMessage(message);
        }
        return message;
    }

    private static f empty() {
        return ExtensionRegistryLite.getEmptyRegistry();
    }

    public T parseFrom(d input) throws InvalidProtocolBufferException {
        return parseFrom(input, empty());
    }

    public T parseFrom(d input, f extensionRegistry) throws InvalidProtocolBufferException {
        return checkInitialized(partial(input, extensionRegistry));
    }

    public T parseFrom(c data) throws InvalidProtocolBufferException {
        return parseFrom(data, empty());
    }

    public T parseFrom(c data, f extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(data.toByteArray(), extensionRegistry);
    }

    public T parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(data, empty());
    }

    public T parseFrom(byte[] data, f extensionRegistry) throws InvalidProtocolBufferException {
        return whole(CodedInputStream.newInstance(data), extensionRegistry);
    }

    public T parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(input, empty());
    }

    public T parseFrom(InputStream input, f extensionRegistry) throws InvalidProtocolBufferException {
        return whole(CodedInputStream.newInstance(input), extensionRegistry);
    }

    public T parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(input, empty());
    }

    /** A varint length, then that many bytes of message; null at the end of the stream. */
    public T parseDelimitedFrom(InputStream input, f extensionRegistry) throws InvalidProtocolBufferException {
        byte[] data;
        try {
            int firstByte = input.read();
            if (firstByte == -1) {
                return null;
            }
            data = new byte[com.google.protobuf.CodedInputStream.readRawVarint32(firstByte, input)];
            new DataInputStream(input).readFully(data);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return parseFrom(data, extensionRegistry);
    }
}
