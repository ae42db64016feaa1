// Stand-in: the real-named Parser of the protobuf 2.5 lite runtime (stubs/com/b/b).
package com.b.b;

import java.io.InputStream;

public interface Parser<T> extends p<T> {
    T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException;

    T parseFrom(d input) throws InvalidProtocolBufferException;

    T parseFrom(d input, f extensionRegistry) throws InvalidProtocolBufferException;

    T parseFrom(c data) throws InvalidProtocolBufferException;

    T parseFrom(c data, f extensionRegistry) throws InvalidProtocolBufferException;

    T parseFrom(byte[] data) throws InvalidProtocolBufferException;

    T parseFrom(byte[] data, f extensionRegistry) throws InvalidProtocolBufferException;

    T parseFrom(InputStream input) throws InvalidProtocolBufferException;

    T parseFrom(InputStream input, f extensionRegistry) throws InvalidProtocolBufferException;

    T parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException;

    T parseDelimitedFrom(InputStream input, f extensionRegistry) throws InvalidProtocolBufferException;
}
