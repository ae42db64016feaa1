package com.vv51.vvlive.roomproto;

import com.b.b.b_2;
import com.b.b.c;
import com.b.b.d;
import com.b.b.e;
import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.o;
import com.b.b.p;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageCommonMessages {
    private MessageCommonMessages() {
    }

    /**
     * This file declares no extensions, so there is nothing to register.
     */
    public static void registerAllExtensions(f registry) {
    }

    /**
     * Protobuf type {@code LineListState}
     */
    public static final class LineListState extends
        h implements LineListStateOrBuilder {
        // Use LineListState.newBuilder() to construct.
        private LineListState(h.a_2 builder) {
            // -1 marks the cached initialized state and serialized size as not yet computed.
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance, which is filled by initFields in the static block.
         */
        private LineListState(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private static final LineListState defaultInstance;

        public static LineListState getDefaultInstance() {
            return defaultInstance;
        }

        public LineListState getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // The default instance is built once. mergeFrom compares against it by identity.
            defaultInstance = new LineListState(true);
            defaultInstance.initFields();
        }

        static private final long serialVersionUID = 0;

        /**
         * Parsing constructor. It starts from the defaults of initFields and overwrites only the
         * fields found in the input, so a field that is absent keeps its default and its has-bit
         * stays clear. mutable_bitField0_ bit 0x4 records that lineusers_ was swapped for a fresh
         * ArrayList during this parse.
         */
        private LineListState(
            final d input,
            final f extensionRegistry) {
            try {
                this.memoizedIsInitialized = -1;
                this.memoizedSerializedSize = -1;
                initFields();
                int mutable_bitField0_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.a();
                        switch (tag) {
                            // Tag 0 marks the end of the input.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unrecognised tags are skipped rather than rejected. A false
                                // result stops the loop the same way tag 0 does.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 = (1 << 3) | 0, field 1 as a varint. A later duplicate of the
                            // same field overwrites the earlier value.
                            case 8: {
                                bitField0_ |= 0x00000001;
                                uselinelist_ = input.j();
                                break;
                            }
                            // Tag 16 = (2 << 3) | 0, field 2 as a varint.
                            case 16: {
                                bitField0_ |= 0x00000002;
                                linelistopen_ = input.j();
                                break;
                            }
                            // Tag 26 = (3 << 3) | 2, field 3 length-delimited. Each occurrence
                            // appends one LineUser. The first one replaces the shared empty list
                            // with a private ArrayList, so repeated entries accumulate in wire
                            // order.
                            case 26: {
                                if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                    lineusers_ = new java.util.ArrayList<LineUser>();
                                    mutable_bitField0_ |= 0x00000004;
                                }
                                lineusers_.add(input.a(LineUser.PARSER, extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (j ex) {
                    // Passes this partly parsed message along with the exception.
                    // Builder.mergeFrom reads it back with ex.a() and still merges whatever was
                    // read before the failure.
                    throw ex.a(this);
                } catch (IOException ex) {
                    throw new j(
                        ex.getMessage()).a(this);
                } finally {
                    // This runs even when parsing fails, so the partial message carried by the
                    // exception also holds a read-only list. The wrap happens only if a list was
                    // created; otherwise lineusers_ is still the shared empty list from
                    // initFields.
                    if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                        lineusers_ = Collections.unmodifiableList(lineusers_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable thrown) {
                // rethrow lets checked exceptions escape a constructor that declares none.
                throw rethrow(thrown);
            }
        }

        @Override
        public p<LineListState> getParserForType() {
            return PARSER;
        }

        /**
         * Every static parseFrom and parseDelimitedFrom goes through this field, and it is not
         * final, so reassigning it changes all of them.
         */
        public static p<LineListState> PARSER = new b_2<LineListState>() {
            @Override
            public LineListState parsePartialFrom(
                d input,
                f extensionRegistry) {
                return new LineListState(input, extensionRegistry);
            }
        };

        private int bitField0_;
        public static final int USELINELIST_FIELD_NUMBER = 1;
        private boolean uselinelist_;

        /**
         * <code>required bool uselinelist = 1;</code>
         */
        public boolean hasUselinelist() {
            // Message has-bits: 0x1 for uselinelist, 0x2 for linelistopen. The repeated field has
            // no has-bit here.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required bool uselinelist = 1;</code>
         */
        public boolean getUselinelist() {
            return uselinelist_;
        }

        public static final int LINELISTOPEN_FIELD_NUMBER = 2;
        private boolean linelistopen_;

        /**
         * <pre>
         ** 连麦名单开关，true：开启连麦名单， false:关闭连麦名单 
         * </pre>
         *
         * <code>required bool linelistopen = 2;</code>
         */
        public boolean hasLinelistopen() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <pre>
         ** 连麦名单开关，true：开启连麦名单， false:关闭连麦名单 
         * </pre>
         *
         * <code>required bool linelistopen = 2;</code>
         */
        public boolean getLinelistopen() {
            return linelistopen_;
        }

        public static final int LINEUSERS_FIELD_NUMBER = 3;
        private List<LineUser> lineusers_;

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        public List<LineUser> getLineusersList() {
            // The list is read-only here: the shared empty list, a wrapped parse result, or a list
            // frozen by buildPartial.
            return lineusers_;
        }

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        public List<? extends LineUserOrBuilder> getLineusersOrBuilderList() {
            return lineusers_;
        }

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        public int getLineusersCount() {
            return lineusers_.size();
        }

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        public LineUser getLineusers(int index) {
            // Throws IndexOutOfBoundsException outside 0 to getLineusersCount() - 1.
            return lineusers_.get(index);
        }

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        public LineUserOrBuilder getLineusersOrBuilder(
            int index) {
            return lineusers_.get(index);
        }

        /**
         * Defaults read by unset fields: false, false and an empty list. The has-bits remain
         * clear.
         */
        private void initFields() {
            uselinelist_ = false;
            linelistopen_ = false;
            lineusers_ = Collections.emptyList();
        }

        private byte memoizedIsInitialized;

        /**
         * Tri-state cache: -1 unknown, 0 false, 1 true. Caching is valid because a built message
         * is never changed. Both required bools must be set, and every LineUser must itself be
         * initialized. An empty list passes.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasUselinelist()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLinelistopen()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getLineusersCount(); i++) {
                if (!getLineusers(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(e output)
            throws IOException {
            // Computes and caches the sizes first, as standard generated protobuf code does,
            // before any bytes are written.
            getSerializedSize();
            // Only fields whose has-bit is set are written. A value explicitly set to false is
            // still written. Output follows field number order: 1, 2, then each list entry.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, uselinelist_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, linelistopen_);
            }
            for (int i = 0; i < lineusers_.size(); i++) {
                output.a(3, lineusers_.get(i));
            }
        }

        private int memoizedSerializedSize;

        /**
         * Cached on first call, where -1 means not yet computed. A message with no field set sizes
         * to 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += e
                    .b(1, uselinelist_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += e
                    .b(2, linelistopen_);
            }
            for (int i = 0; i < lineusers_.size(); i++) {
                size += e
                    .b(3, lineusers_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static LineListState parseFrom(
            c data)
            throws j {
            return PARSER.parseFrom(data);
        }

        public static LineListState parseFrom(
            c data,
            f extensionRegistry)
            throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LineListState parseFrom(byte[] data)
            throws j {
            return PARSER.parseFrom(data);
        }

        public static LineListState parseFrom(
            byte[] data,
            f extensionRegistry)
            throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LineListState parseFrom(InputStream input)
            throws j {
            return PARSER.parseFrom(input);
        }

        public static LineListState parseFrom(
            InputStream input,
            f extensionRegistry)
            throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LineListState parseDelimitedFrom(InputStream input)
            throws j {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LineListState parseDelimitedFrom(
            InputStream input,
            f extensionRegistry)
            throws j {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LineListState parseFrom(
            d input)
            throws j {
            return PARSER.parseFrom(input);
        }

        public static LineListState parseFrom(
            d input,
            f extensionRegistry)
            throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LineListState prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Protobuf type {@code LineListState}
         */
        public static final class Builder extends
            h.a_2<
                LineListState, Builder>
            implements LineListStateOrBuilder {
            /**
             * Bits 0x1 and 0x2 are the has-bits. Bit 0x4 only marks that lineusers_ is this
             * builder's own mutable copy.
             */
            private int bitField0_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                uselinelist_ = false;
                bitField0_ = (bitField0_ & ~0x00000001);
                linelistopen_ = false;
                bitField0_ = (bitField0_ & ~0x00000002);
                lineusers_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Builder clone() {
                // buildPartial freezes the list, so the clone and this builder share it until
                // either one writes to it.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public LineListState getDefaultInstanceForType() {
                return LineListState.getDefaultInstance();
            }

            @Override
            public LineListState build() {
                // Throws when uselinelist or linelistopen is unset, or when any LineUser is
                // incomplete. buildPartial skips this check.
                LineListState result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                        result);
                }
                return result;
            }

            public LineListState buildPartial() {
                LineListState result = new LineListState(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied whether or not they were set. Whether a value counts as
                // present travels separately in to_bitField0_, so an unset field reads as false
                // with has* false.
                result.uselinelist_ = uselinelist_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.linelistopen_ = linelistopen_;
                // Freezes the list and gives up ownership, so the built message and this builder
                // share one read-only list. The builder's next list change copies it first and
                // leaves the result untouched.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    lineusers_ = Collections.unmodifiableList(lineusers_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.lineusers_ = lineusers_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(LineListState other) {
                // Identity check: the default instance has nothing set, so merging it changes
                // nothing.
                if (other == LineListState.getDefaultInstance())
                    return this;
                // Scalars are overwritten only when set in other. List entries are appended, never
                // replaced: merging two messages with 2 and 3 users gives 5.
                if (other.hasUselinelist()) {
                    setUselinelist(other.getUselinelist());
                }
                if (other.hasLinelistopen()) {
                    setLinelistopen(other.getLinelistopen());
                }
                if (!other.lineusers_.isEmpty()) {
                    // When this builder has no entries, it reuses the other message's read-only
                    // list without copying. Bit 0x4 stays clear, so a later edit makes a copy
                    // first.
                    if (lineusers_.isEmpty()) {
                        lineusers_ = other.lineusers_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureLineusersIsMutable();
                        lineusers_.addAll(other.lineusers_);
                    }
                }
                return this;
            }

            /**
             * Not cached here, unlike the message, because a builder's fields can still change.
             */
            public final boolean isInitialized() {
                if (!hasUselinelist()) {
                    return false;
                }
                if (!hasLinelistopen()) {
                    return false;
                }
                for (int i = 0; i < getLineusersCount(); i++) {
                    if (!getLineusers(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                d input,
                f extensionRegistry) {
                try {
                    LineListState parsedMessage = null;
                    try {
                        parsedMessage = LineListState.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (j ex) {
                        parsedMessage = (LineListState) ex.a();
                        throw ex;
                    } finally {
                        // Whatever was parsed is merged even when parsing throws, and the
                        // exception still propagates. The builder can therefore hold partial data
                        // after a failure.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            private boolean uselinelist_;

            /**
             * <code>required bool uselinelist = 1;</code>
             */
            public boolean hasUselinelist() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required bool uselinelist = 1;</code>
             */
            public boolean getUselinelist() {
                return uselinelist_;
            }

            /**
             * <code>required bool uselinelist = 1;</code>
             */
            public Builder setUselinelist(boolean value) {
                bitField0_ |= 0x00000001;
                uselinelist_ = value;

                return this;
            }

            /**
             * <code>required bool uselinelist = 1;</code>
             */
            public Builder clearUselinelist() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uselinelist_ = false;

                return this;
            }

            private boolean linelistopen_;

            /**
             * <pre>
             ** 连麦名单开关，true：开启连麦名单， false:关闭连麦名单 
             * </pre>
             *
             * <code>required bool linelistopen = 2;</code>
             */
            public boolean hasLinelistopen() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <pre>
             ** 连麦名单开关，true：开启连麦名单， false:关闭连麦名单 
             * </pre>
             *
             * <code>required bool linelistopen = 2;</code>
             */
            public boolean getLinelistopen() {
                return linelistopen_;
            }

            /**
             * <pre>
             ** 连麦名单开关，true：开启连麦名单， false:关闭连麦名单 
             * </pre>
             *
             * <code>required bool linelistopen = 2;</code>
             */
            public Builder setLinelistopen(boolean value) {
                bitField0_ |= 0x00000002;
                linelistopen_ = value;

                return this;
            }

            /**
             * <pre>
             ** 连麦名单开关，true：开启连麦名单， false:关闭连麦名单 
             * </pre>
             *
             * <code>required bool linelistopen = 2;</code>
             */
            public Builder clearLinelistopen() {
                bitField0_ = (bitField0_ & ~0x00000002);
                linelistopen_ = false;

                return this;
            }

            private List<LineUser> lineusers_ = Collections.emptyList();

            /**
             * Copy-on-write. Bit 0x4 means lineusers_ is a private ArrayList owned by this
             * builder. Without it, the list may be the shared empty list or a list shared with a
             * built message, and writing to it would fail or leak into that message.
             */
            private void ensureLineusersIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    lineusers_ = new ArrayList<LineUser>(lineusers_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public List<LineUser> getLineusersList() {
                // A read-only view, so callers cannot change the builder's list through it.
                return Collections.unmodifiableList(lineusers_);
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public int getLineusersCount() {
                return lineusers_.size();
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public LineUser getLineusers(int index) {
                return lineusers_.get(index);
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder setLineusers(
                int index, LineUser value) {
                // A null entry is rejected before the list is copied or changed.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLineusersIsMutable();
                lineusers_.set(index, value);

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder setLineusers(
                int index, LineUser.Builder builderForValue) {
                ensureLineusersIsMutable();
                // build() of the nested builder throws if that LineUser is incomplete.
                lineusers_.set(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder addLineusers(LineUser value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLineusersIsMutable();
                lineusers_.add(value);

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder addLineusers(
                int index, LineUser value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLineusersIsMutable();
                lineusers_.add(index, value);

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder addLineusers(
                LineUser.Builder builderForValue) {
                ensureLineusersIsMutable();
                lineusers_.add(builderForValue.build());

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder addLineusers(
                int index, LineUser.Builder builderForValue) {
                ensureLineusersIsMutable();
                lineusers_.add(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder addAllLineusers(
                Iterable<? extends LineUser> values) {
                ensureLineusersIsMutable();
                h.a_2.addAll(
                    values, lineusers_);

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder clearLineusers() {
                // Returns to the shared empty list without copying. The ownership bit is cleared,
                // so the next add allocates again.
                lineusers_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder removeLineusers(int index) {
                ensureLineusersIsMutable();
                // Later entries shift down by one.
                lineusers_.remove(index);

                return this;
            }

            // Throws a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface LineListStateOrBuilder extends
        o {

        /**
         * <code>required bool uselinelist = 1;</code>
         */
        boolean hasUselinelist();

        /**
         * <code>required bool uselinelist = 1;</code>
         */
        boolean getUselinelist();

        /**
         * <pre>
         ** 连麦名单开关，true：开启连麦名单， false:关闭连麦名单 
         * </pre>
         *
         * <code>required bool linelistopen = 2;</code>
         */
        boolean hasLinelistopen();

        /**
         * <pre>
         ** 连麦名单开关，true：开启连麦名单， false:关闭连麦名单 
         * </pre>
         *
         * <code>required bool linelistopen = 2;</code>
         */
        boolean getLinelistopen();

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        List<LineUser>
        getLineusersList();

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        LineUser getLineusers(int index);

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        int getLineusersCount();
    }

    /**
     * Only the id and online accessors of LineUser appear here.
     */
    public interface LineUserOrBuilder extends o {

        boolean hasId();

        long getId();

        /**
         * <pre>
         * 用户是否在线 false:离线 true:在线 
         * </pre>
         */
        boolean hasOnline();

        /**
         * <pre>
         * 用户是否在线 false:离线 true:在线 
         * </pre>
         */
        boolean getOnline();    
    }
}
