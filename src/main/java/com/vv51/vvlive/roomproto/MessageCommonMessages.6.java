package com.vv51.vvlive.roomproto;

import com.b.b.e;
import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.o;
import com.b.b.p;

import java.io.IOException;
import java.io.InputStream;

public final class MessageCommonMessages {

    /**
     * Immutable message with userid (field 1), pos (field 2) and lefttime (field 3). Presence is
     * tracked in bitField0_: 0x1 for userid, 0x2 for pos, 0x4 for lefttime. userid and pos are
     * required, and lefttime may be absent.
     */
    public static final class LinePrepareStatus extends
            h implements LinePrepareStatusOrBuilder {
        // Use LinePrepareStatus.newBuilder() to construct.
        private LinePrepareStatus(h.a_2 builder) {
            super(builder);
        }
        /**
         * Used only for the default instance. Fields keep Java defaults until the static block
         * calls initFields.
         */
        private LinePrepareStatus(boolean noInit) {
        }
        private static final LinePrepareStatus defaultInstance;

        public static LinePrepareStatus getDefaultInstance() {
            return defaultInstance;
        }

        public LinePrepareStatus getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses a message from a stream. The loop stops at tag 0 or when parseUnknownField
         * returns false. A field that appears twice keeps its last value, because each case
         * overwrites it. Tags follow field number times 8 plus wire type 0, so 8, 16 and 24 carry
         * fields 1, 2 and 3.
         */
        private LinePrepareStatus(
                com.b.b.d input,
                f extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Any tag other than 0, 8, 16 or 24 goes here. Placing default before
                            // the other cases does not change which case a tag matches.
                            default: {
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                bitField0_ |= 0x00000001;
                                userid_ = input.f();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                pos_ = input.g();
                                break;
                            }
                            case 24: {
                                bitField0_ |= 0x00000004;
                                lefttime_ = input.g();
                                break;
                            }
                        }
                    }
                } catch (j e) {
                    throw e.a(this);
                } catch (IOException e) {
                    // An IOException is turned into a j, so callers of the parser only ever see j.
                    throw new j(e.getMessage()).a(this);
                } finally {
                    // This runs on every exit path, including a parse failure.
                    makeExtensionsImmutable();
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        /**
         * Every parse goes through the stream constructor. parsePartialFrom does not enforce
         * required fields.
         */
        public static p<LinePrepareStatus> PARSER =
                new com.b.b.b_2<LinePrepareStatus>() {
                    public LinePrepareStatus parsePartialFrom(
                            com.b.b.d input,
                            f extensionRegistry) {
                        return new LinePrepareStatus(input, extensionRegistry);
                    }
                };

        @Override
        public p<LinePrepareStatus> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        /**
         * Field 1 appears on the wire under tag 8, which is 1 times 8 plus wire type 0.
         */
        public static final int USERID_FIELD_NUMBER = 1;
        private long userid_;
        public boolean hasUserid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getUserid() {
            return userid_;
        }

        /**
         * Field 2 appears under tag 16.
         */
        public static final int POS_FIELD_NUMBER = 2;
        private int pos_;
        public boolean hasPos() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getPos() {
            return pos_;
        }

        /**
         * Field 3 appears under tag 24.
         */
        public static final int LEFTTIME_FIELD_NUMBER = 3;
        private int lefttime_;
        public boolean hasLefttime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getLefttime() {
            return lefttime_;
        }

        private void initFields() {
            userid_ = 0L;
            pos_ = 0;
            lefttime_ = 0;
        }
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true. Caching is valid
         * because fields are set only during construction.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // A missing userid or pos makes the message incomplete, and build() then throws. A
            // missing lefttime does not.
            if (!hasUserid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPos()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(e output)
                throws IOException {
            // Fills the size cache before any bytes are written. The returned value is not used
            // here.
            getSerializedSize();
            // Only fields whose presence bit is set are written. An empty message writes nothing.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.b(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, pos_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, lefttime_);
            }
        }

        /**
         * -1 means the size is not yet computed. A message with no fields set caches 0.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += e.d(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += e.d(2, pos_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += e.d(3, lefttime_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static LinePrepareStatus parseFrom(
                com.b.b.c data)
                throws j {
            return PARSER.parseFrom(data);
        }
        public static LinePrepareStatus parseFrom(
                com.b.b.c data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LinePrepareStatus parseFrom(byte[] data)
                throws j {
            return PARSER.parseFrom(data);
        }
        public static LinePrepareStatus parseFrom(
                byte[] data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LinePrepareStatus parseFrom(InputStream input)
                throws j {
            return PARSER.parseFrom(input);
        }
        public static LinePrepareStatus parseFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static LinePrepareStatus parseDelimitedFrom(InputStream input)
                throws j {
            return PARSER.parseDelimitedFrom(input);
        }
        public static LinePrepareStatus parseDelimitedFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LinePrepareStatus parseFrom(com.b.b.d input)
                throws j {
            return PARSER.parseFrom(input);
        }
        public static LinePrepareStatus parseFrom(
                com.b.b.d input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the fields set in prototype. Unset fields start at 0 with no presence bit.
         */
        public static Builder newBuilder(LinePrepareStatus prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        // Throws the given throwable unchanged without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder extends
                h.a_2<LinePrepareStatus, Builder>
                implements LinePrepareStatusOrBuilder {
            // Construct using MessageCommonMessages.LinePrepareStatus.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }
            /**
             * Resets every value to 0 and clears all presence bits. After this, build() would
             * throw until the required fields are set again.
             */
            @Override
            public Builder clear() {
                super.clear();
                userid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                pos_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                lefttime_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public LinePrepareStatus getDefaultInstanceForType() {
                return LinePrepareStatus.getDefaultInstance();
            }

            /**
             * Throws if userid or pos was never set. Setting either to 0 explicitly still counts
             * as set.
             */
            public LinePrepareStatus build() {
                LinePrepareStatus result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value but carries over only the presence bits that are set. No
             * required-field check happens here, so the result may be incomplete.
             */
            public LinePrepareStatus buildPartial() {
                LinePrepareStatus result = new LinePrepareStatus(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.userid_ = userid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.pos_ = pos_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.lefttime_ = lefttime_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(LinePrepareStatus other) {
                // The default instance has no fields set, so merging it would change nothing. The
                // identity check simply skips that work.
                if (other == LinePrepareStatus.getDefaultInstance()) return this;
                // Only fields present in other overwrite this builder. Fields absent in other keep
                // their current values here.
                if (other.hasUserid()) {
                    setUserid(other.getUserid());
                }
                if (other.hasPos()) {
                    setPos(other.getPos());
                }
                if (other.hasLefttime()) {
                    setLefttime(other.getLefttime());
                }
                return this;
            }

            /**
             * Not cached, unlike the message's check, because builder fields can still change.
             */
            public final boolean isInitialized() {
                if (!hasUserid()) {
                    return false;
                }
                if (!hasPos()) {
                    return false;
                }
                return true;
            }

            /**
             * On a parse failure, the message carried by the exception is still merged in finally.
             * Fields read before the error therefore land in this builder, and then the exception
             * propagates. If nothing was recovered, the builder is left as it was.
             */
            public Builder mergeFrom(
                    com.b.b.d input,
                    f extensionRegistry) {
                try {
                    LinePrepareStatus parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (j e) {
                        // The cast relies on the exception holding a LinePrepareStatus, or null.
                        parsedMessage = (LinePrepareStatus) e.a();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }
            private int bitField0_;

            private long userid_ ;
            public boolean hasUserid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public long getUserid() {
                return userid_;
            }
            /**
             * Marks userid present even when value is 0. hasUserid then returns true.
             */
            public Builder setUserid(long value) {
                bitField0_ |= 0x00000001;
                userid_ = value;

                return this;
            }
            /**
             * Clears the presence bit as well as the value, so build() throws until userid is set
             * again.
             */
            public Builder clearUserid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                userid_ = 0L;

                return this;
            }

            private int pos_ ;
            public boolean hasPos() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public int getPos() {
                return pos_;
            }
            public Builder setPos(int value) {
                bitField0_ |= 0x00000002;
                pos_ = value;

                return this;
            }
            /**
             * Clears the presence bit, so build() throws until pos is set again.
             */
            public Builder clearPos() {
                bitField0_ = (bitField0_ & ~0x00000002);
                pos_ = 0;

                return this;
            }

            private int lefttime_ ;
            public boolean hasLefttime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public int getLefttime() {
                return lefttime_;
            }
            public Builder setLefttime(int value) {
                bitField0_ |= 0x00000004;
                lefttime_ = value;

                return this;
            }
            /**
             * lefttime is optional, so clearing it does not block build().
             */
            public Builder clearLefttime() {
                bitField0_ = (bitField0_ & ~0x00000004);
                lefttime_ = 0;

                return this;
            }

            // Throws the given throwable unchanged without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }

        static {
            // The default instance has no presence bits set, so every hasX on it returns false.
            defaultInstance = new LinePrepareStatus(true);
            defaultInstance.initFields();
        }
    }

    public interface LinePrepareStatusOrBuilder extends
            o {

        boolean hasUserid();
        long getUserid();

        boolean hasPos();
        int getPos();

        boolean hasLefttime();
        int getLefttime();
    }

    /**
     * Immutable message with userid (field 1), lineseq (field 2) and showpos (field 3). All three
     * are required, and presence bits are 0x1, 0x2 and 0x4.
     */
    public static final class LineStatus extends
            h implements LineStatusOrBuilder {
        private LineStatus(h.a_2 builder) {
            super(builder);
        }
        /**
         * Used only for the default instance. Fields are filled by initFields in the static block.
         */
        private LineStatus(boolean noInit) {
        }
        private static final LineStatus defaultInstance;

        public static LineStatus getDefaultInstance() {
            return defaultInstance;
        }

        public LineStatus getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses a LineStatus from a stream with the same loop rules as LinePrepareStatus. Tags 8,
         * 16 and 24 carry fields 1, 2 and 3. A repeated field keeps its last value, and tag 0 or a
         * false parseUnknownField ends the loop.
         */
        private LineStatus(
                com.b.b.d input,
                f extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                bitField0_ |= 0x00000001;
                                userid_ = input.f();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                lineseq_ = input.g();
                                break;
                            }
                            case 24: {
                                bitField0_ |= 0x00000004;
                                showpos_ = input.g();
                                break;
                            }
                        }
                    }
                } catch (j e) {
                    throw e.a(this);
                } catch (IOException e) {
                    // An IOException is turned into a j, so callers only ever see j.
                    throw new j(e.getMessage()).a(this);
                } finally {
                    makeExtensionsImmutable();
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        /**
         * Every parse goes through the stream constructor. Required fields are not enforced by
         * parsePartialFrom.
         */
        public static p<LineStatus> PARSER =
                new com.b.b.b_2<LineStatus>() {
                    public LineStatus parsePartialFrom(
                            com.b.b.d input,
                            f extensionRegistry) {
                        return new LineStatus(input, extensionRegistry);
                    }
                };

        @Override
        public p<LineStatus> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        /**
         * Field 1 appears on the wire under tag 8.
         */
        public static final int USERID_FIELD_NUMBER = 1;
        private long userid_;
        public boolean hasUserid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getUserid() {
            return userid_;
        }

        /**
         * Field 2 appears under tag 16.
         */
        public static final int LINESEQ_FIELD_NUMBER = 2;
        private int lineseq_;
        public boolean hasLineseq() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getLineseq() {
            return lineseq_;
        }

        /**
         * Field 3 appears under tag 24.
         */
        public static final int SHOWPOS_FIELD_NUMBER = 3;
        private int showpos_;
        public boolean hasShowpos() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getShowpos() {
            return showpos_;
        }

        private void initFields() {
            userid_ = 0L;
            lineseq_ = 0;
            showpos_ = 0;
        }
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true. The fields do not
         * change after construction.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // A missing userid, lineseq or showpos makes the message incomplete.
            if (!hasUserid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLineseq()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasShowpos()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(e output)
                throws IOException {
            // Fills the size cache before writing. Only fields whose presence bit is set are
            // written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.b(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, lineseq_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, showpos_);
            }
        }

        /**
         * -1 means the size is not yet computed. A message with no fields set caches 0.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += e.d(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += e.d(2, lineseq_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += e.d(3, showpos_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static LineStatus parseFrom(
                com.b.b.c data)
                throws j {
            return PARSER.parseFrom(data);
        }
        public static LineStatus parseFrom(
                com.b.b.c data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LineStatus parseFrom(byte[] data)
                throws j {
            return PARSER.parseFrom(data);
        }
        public static LineStatus parseFrom(
                byte[] data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LineStatus parseFrom(InputStream input)
                throws j {
            return PARSER.parseFrom(input);
        }
        public static LineStatus parseFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static LineStatus parseDelimitedFrom(InputStream input)
                throws j {
            return PARSER.parseDelimitedFrom(input);
        }
        public static LineStatus parseDelimitedFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LineStatus parseFrom(com.b.b.d input)
                throws j {
            return PARSER.parseFrom(input);
        }
        public static LineStatus parseFrom(
                com.b.b.d input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the fields set in prototype.
         */
        public static Builder newBuilder(LineStatus prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        // Throws the given throwable unchanged without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder extends
                h.a_2<LineStatus, Builder>
                implements LineStatusOrBuilder {
            // Construct using MessageCommonMessages.LineStatus.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }
            /**
             * Resets all values to 0 and clears all presence bits. All three fields must be set
             * again before build().
             */
            @Override
            public Builder clear() {
                super.clear();
                userid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                lineseq_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                showpos_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public LineStatus getDefaultInstanceForType() {
                return LineStatus.getDefaultInstance();
            }

            /**
             * Throws unless userid, lineseq and showpos have all been set, even if set to 0.
             */
            public LineStatus build() {
                LineStatus result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value and only the set presence bits. Required fields are not checked
             * here.
             */
            public LineStatus buildPartial() {
                LineStatus result = new LineStatus(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.userid_ = userid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.lineseq_ = lineseq_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.showpos_ = showpos_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(LineStatus other) {
                // Skips the default instance, which has no fields set. After that, only fields
                // present in other overwrite this builder.
                if (other == LineStatus.getDefaultInstance()) return this;
                if (other.hasUserid()) {
                    setUserid(other.getUserid());
                }
                if (other.hasLineseq()) {
                    setLineseq(other.getLineseq());
                }
                if (other.hasShowpos()) {
                    setShowpos(other.getShowpos());
                }
                return this;
            }

            /**
             * Not cached, because builder fields can still change.
             */
            public final boolean isInitialized() {
                if (!hasUserid()) {
                    return false;
                }
                if (!hasLineseq()) {
                    return false;
                }
                if (!hasShowpos()) {
                    return false;
                }
                return true;
            }

            /**
             * Same recovery as the parse above: fields read before a failure are merged in
             * finally, then the exception is rethrown.
             */
            public Builder mergeFrom(
                    com.b.b.d input,
                    f extensionRegistry) {
                try {
                    LineStatus parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (j e) {
                        // The cast relies on the exception holding a LineStatus, or null.
                        parsedMessage = (LineStatus) e.a();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }
            private int bitField0_;

            private long userid_ ;
            public boolean hasUserid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public long getUserid() {
                return userid_;
            }
            public Builder setUserid(long value) {
                bitField0_ |= 0x00000001;
                userid_ = value;

                return this;
            }
            /**
             * Clears the bit too, so build() throws until userid is set again.
             */
            public Builder clearUserid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                userid_ = 0L;

                return this;
            }

            private int lineseq_ ;
            public boolean hasLineseq() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public int getLineseq() {
                return lineseq_;
            }
            public Builder setLineseq(int value) {
                bitField0_ |= 0x00000002;
                lineseq_ = value;

                return this;
            }
            /**
             * Clears the bit too, so build() throws until lineseq is set again.
             */
            public Builder clearLineseq() {
                bitField0_ = (bitField0_ & ~0x00000002);
                lineseq_ = 0;

                return this;
            }

            private int showpos_ ;
            public boolean hasShowpos() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public int getShowpos() {
                return showpos_;
            }
            public Builder setShowpos(int value) {
                bitField0_ |= 0x00000004;
                showpos_ = value;

                return this;
            }
            /**
             * Clears the bit too, so build() throws until showpos is set again.
             */
            public Builder clearShowpos() {
                bitField0_ = (bitField0_ & ~0x00000004);
                showpos_ = 0;

                return this;
            }

            // Throws the given throwable unchanged without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }

        static {
            defaultInstance = new LineStatus(true);
            defaultInstance.initFields();
        }
    }

    public interface LineStatusOrBuilder extends
            o {

        boolean hasUserid();
        long getUserid();

        boolean hasLineseq();
        int getLineseq();

        boolean hasShowpos();
        int getShowpos();
    }
}
