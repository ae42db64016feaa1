// Stand-in: the real-named AbstractParser of the protobuf 2.5 lite runtime (stubs/com/b/b).
package com.b.b;

public abstract class AbstractParser<T extends n> extends b_2<T> implements Parser<T> {
    public abstract T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException;

    @Override
    public T parsePartialFrom(d input, f extensionRegistry) throws InvalidProtocolBufferException {
        return parsePartialFrom((CodedInputStream) input, (ExtensionRegistryLite) extensionRegistry);
    }
}
