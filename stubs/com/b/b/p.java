// Stand-in: protobuf 2.5 lite runtime under obfuscated names (Parser).
package com.b.b;

import java.io.InputStream;

public interface p<T> {
    T parsePartialFrom(d input, f extensionRegistry) throws j;

    T parseFrom(d input) throws j;

    T parseFrom(d input, f extensionRegistry) throws j;

    T parseFrom(c data) throws j;

    T parseFrom(c data, f extensionRegistry) throws j;

    T parseFrom(byte[] data) throws j;

    T parseFrom(byte[] data, f extensionRegistry) throws j;

    T parseFrom(InputStream input) throws j;

    T parseFrom(InputStream input, f extensionRegistry) throws j;

    T parseDelimitedFrom(InputStream input) throws j;

    T parseDelimitedFrom(InputStream input, f extensionRegistry) throws j;
}
