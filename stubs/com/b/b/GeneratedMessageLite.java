// Stand-in: the real-named GeneratedMessageLite of the protobuf 2.5 lite runtime
// (stubs/com/b/b); a kind of h, so the two kinds of generated message nest in each other.
package com.b.b;

import java.io.IOException;

public abstract class GeneratedMessageLite extends h implements MessageLite {
    protected GeneratedMessageLite() {
    }

    protected GeneratedMessageLite(Builder<?, ?> builder) {
        super(builder);
    }

    public abstract void writeTo(CodedOutputStream output) throws IOException;

    @Override
    public void writeTo(e output) throws IOException {
        writeTo((CodedOutputStream) output);
    }

    public abstract static class Builder<M extends GeneratedMessageLite, B extends Builder<M, B>>
        extends h.a_2<M, B> implements MessageLite.Builder {
        protected Builder() {
        }

        @Override
        public MessageLite.Builder clear() {
            return this;
        }

        @Override
        public abstract MessageLite.Builder clone();

        public abstract B mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException;

        @Override
        public B mergeFrom(d input, f extensionRegistry) throws IOException {
            return mergeFrom((CodedInputStream) input, (ExtensionRegistryLite) extensionRegistry);
        }
    }
}
