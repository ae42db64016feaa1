// Stand-in: protobuf 2.5 lite runtime under obfuscated names (GeneratedMessageLite; a_2 and a =
// its Builder). Encoding goes through protobuf-java 2.5.0's CodedOutputStream.
package com.b.b;

import java.io.IOException;
import java.util.Collection;

import com.google.protobuf.UninitializedMessageException;

public abstract class h implements n {
    protected h() {
    }

    protected h(a_2<?, ?> builder) {
    }

    /** Skips a field this message does not know; false when the tag ends a group. */
    protected boolean parseUnknownField(d input, f extensionRegistry, int tag) throws IOException {
        return input.skipField(tag);
    }

    protected void makeExtensionsImmutable() {
    }

    protected Object writeReplace() {
        return this;
    }

    public byte[] toByteArray() {
        try {
            byte[] result = new byte[getSerializedSize()];
            CodedOutputStream output = CodedOutputStream.newInstance(result);
            writeTo(output);
            output.out.checkNoSpaceLeft();
            return result;
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }

    /**
     * GeneratedMessageLite.Builder. The generated builders come in two shapes: one overrides
     * clear/clone/getDefaultInstanceForType/buildPartial, the other their _2 forms; each form
     * here falls back on the other.
     */
    public abstract static class a_2<M extends h, B extends a_2<M, B>> implements n.a_2 {
        protected a_2() {
        }

        public n.a_2 clear() {
            return this;
        }

        @SuppressWarnings("unchecked")
        public B clear_2() {
            return (B) this;
        }

        public abstract n.a_2 clone();

        @SuppressWarnings("unchecked")
        public B clone_2() {
            return (B) clone();
        }

        @SuppressWarnings("unchecked")
        public M getDefaultInstanceForType_2() {
            return (M) getDefaultInstanceForType();
        }

        @SuppressWarnings("unchecked")
        public M buildPartial_2() {
            return (M) buildPartial();
        }

        public abstract B mergeFrom(M other);

        protected static UninitializedMessageException newUninitializedMessageException(n message) {
            return new UninitializedMessageException((com.google.protobuf.MessageLite) null);
        }

        /** Adds each value to list; a null value is refused. */
        protected static <T> void addAll(Iterable<T> values, Collection<? super T> list) {
            for (T value : values) {
                if (value == null) {
                    throw new NullPointerException();
                }
                list.add(value);
            }
        }
    }

    /** The same builder under the name one generated file uses. */
    public abstract static class a<M extends h, B extends a<M, B>> extends a_2<M, B> {
    }
}
