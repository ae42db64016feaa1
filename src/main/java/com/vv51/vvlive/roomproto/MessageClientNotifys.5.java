package com.vv51.vvlive.roomproto;

import com.b.b.e;
import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.n;
import com.b.b.o;
import com.b.b.p;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for client notification messages; the line-cancel notification is defined here.
 */
public final class MessageClientNotifys {

    /**
     * Read view shared by the message and its Builder. The four scalar fields are required: a
     * message missing any of them fails isInitialized, and Builder.build then throws.
     */
    public interface ClientNotifyLineCancelOrBuilder
            extends o {
        // result = 1 (required)
        boolean hasResult();
        int getResult();

        // liveid = 2 (required)
        boolean hasLiveid();
        long getLiveid();

        // senderid = 3 (required)
        boolean hasSenderid();
        long getSenderid();

        // userid = 4 (required)
        boolean hasUserid();
        long getUserid();

        // optional .UserInfo userinfo = 5;
        boolean hasUserinfo();
        MessageCommonMessages.UserInfo getUserinfo();

        // optional .RoomLineStatus linestatus = 6;
        boolean hasLinestatus();
        MessageCommonMessages.RoomLineStatus getLinestatus();

        // optional .UserInfo senderinfo = 7;
        boolean hasSenderinfo();
        MessageCommonMessages.UserInfo getSenderinfo();
    }

    /**
     * Immutable line-cancel notification. Presence of each field is one bit in bitField0_, in
     * field order: result 0x01, liveid 0x02, senderid 0x04, userid 0x08, userinfo 0x10, linestatus
     * 0x20, senderinfo 0x40. A zero value with its bit clear is absent, which is not the same as a
     * zero that was sent.
     */
    public static final  class ClientNotifyLineCancel extends h
            implements ClientNotifyLineCancelOrBuilder {
        /**
         * Shared parser. Every static parseFrom and parseDelimitedFrom below goes through it, and
         * so through the private stream constructor.
         */
        public static p<ClientNotifyLineCancel> PARSER = new com.b.b.b_2<ClientNotifyLineCancel>() {
            @Override
            public ClientNotifyLineCancel parsePartialFrom(
                    com.b.b.d input,
                    f extensionRegistry) {
                return new ClientNotifyLineCancel(input, extensionRegistry);
            }
        };

        // Reads the message field by field until the end tag; unknown fields are kept.
        private ClientNotifyLineCancel(
                com.b.b.d input,
                f extensionRegistry) {
            // initFields must run before reading, so fields missing from the input read as zero or
            // a default instance, never null.
            try {
                initFields();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.a();
                        // Case labels are wire tags: the field number shifted left by three, plus
                        // the wire type. 8 = 1<<3 is result as a varint, 16, 24 and 32 are fields
                        // 2 to 4, and 42 = (5<<3)|2 is the length-delimited userinfo.
                        switch (tag) {
                            // Tag 0 means the input has ended.
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                bitField0_ |= 0x00000001;
                                result_ = input.g();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                liveid_ = input.f();
                                break;
                            }
                            case 24: {
                                bitField0_ |= 0x00000004;
                                senderid_ = input.f();
                                break;
                            }
                            case 32: {
                                bitField0_ |= 0x00000008;
                                userid_ = input.f();
                                break;
                            }
                            case 42: {
                                // A submessage field that appears more than once in the input is
                                // merged into the value read earlier, not replaced. Its presence
                                // bit is set only after the merged value is stored.
                                MessageCommonMessages.UserInfo.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                    subBuilder = userinfo_.toBuilder();
                                }
                                userinfo_ = input.a(MessageCommonMessages.UserInfo.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(userinfo_);
                                    userinfo_ = subBuilder.buildPartial_2();
                                }
                                bitField0_ |= 0x00000010;
                                break;
                            }
                            case 50: {
                                MessageCommonMessages.RoomLineStatus.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                    subBuilder = linestatus_.toBuilder();
                                }
                                linestatus_ = input.a(MessageCommonMessages.RoomLineStatus.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(linestatus_);
                                    linestatus_ = subBuilder.buildPartial_2();
                                }
                                bitField0_ |= 0x00000020;
                                break;
                            }
                            case 58: {
                                MessageCommonMessages.UserInfo.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                                    subBuilder = senderinfo_.toBuilder();
                                }
                                senderinfo_ = input.a(MessageCommonMessages.UserInfo.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(senderinfo_);
                                    senderinfo_ = subBuilder.buildPartial_2();
                                }
                                bitField0_ |= 0x00000040;
                                break;
                            }
                            // Unknown tags go to parseUnknownField. A false return stops the loop
                            // as if the input had ended.
                            default: {
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (j e) {
                    // The partly built message travels with the error. Builder.mergeFrom reads it
                    // back with e.a() and still merges it.
                    throw e.a(this);
                } catch (IOException e) {
                    // An IOException is rewrapped as j, so callers see one error type that carries
                    // the partial message.
                    throw new j(e.getMessage()).a(this);
                } finally {
                    // Runs whether parsing finished or failed.
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                // Lets checked exceptions out of a constructor that declares none.
                throw rethrow$(undeclared);
            }
        }

        @Override
        public p<ClientNotifyLineCancel> getParserForType() {
            return PARSER;
        }

        /**
         * Written only by the parse constructor and by buildPartial_2, and never changed
         * afterwards. That is what keeps the memoized values below valid.
         */
        private int bitField0_;
        // result = 1 (required)
        private int result_;
        @Override
        public boolean hasResult() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public int getResult() {
            return result_;
        }

        // liveid = 2 (required)
        private long liveid_;
        @Override
        public boolean hasLiveid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public long getLiveid() {
            return liveid_;
        }

        // senderid = 3 (required)
        private long senderid_;
        @Override
        public boolean hasSenderid() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public long getSenderid() {
            return senderid_;
        }

        // userid = 4 (required)
        private long userid_;
        @Override
        public boolean hasUserid() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        @Override
        public long getUserid() {
            return userid_;
        }

        // optional .UserInfo userinfo = 5;
        private MessageCommonMessages.UserInfo userinfo_;
        @Override
        public boolean hasUserinfo() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        @Override
        public MessageCommonMessages.UserInfo getUserinfo() {
            // Never null: an unset submessage reads as the default instance. Use hasUserinfo to
            // tell unset from empty.
            return userinfo_;
        }

        // optional .RoomLineStatus linestatus = 6;
        private MessageCommonMessages.RoomLineStatus linestatus_;
        @Override
        public boolean hasLinestatus() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        @Override
        public MessageCommonMessages.RoomLineStatus getLinestatus() {
            return linestatus_;
        }

        // optional .UserInfo senderinfo = 7;
        private MessageCommonMessages.UserInfo senderinfo_;
        @Override
        public boolean hasSenderinfo() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        @Override
        public MessageCommonMessages.UserInfo getSenderinfo() {
            return senderinfo_;
        }

        /**
         * Defaults for every field. Submessages get default instances so that getters never return
         * null.
         */
        private void initFields() {
            result_ = 0;
            liveid_ = 0L;
            senderid_ = 0L;
            userid_ = 0L;
            userinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
            linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
            senderinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
        }
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true. Caching holds
         * because the message cannot change after construction.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // All four required scalars must be present, whatever their values.
            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLiveid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSenderid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUserid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Optional submessages are checked only when present, so an absent one never fails the
            // check.
            if (hasUserinfo()) {
                if (!getUserinfo().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasLinestatus()) {
                if (!getLinestatus().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasSenderinfo()) {
                if (!getSenderinfo().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(e output)
                throws java.io.IOException {
            // Computed before any bytes are written, so the size cache is filled first.
            getSerializedSize();
            // Only fields whose bit is set are written, in field-number order. Absent fields
            // produce no bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, result_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.b(2, liveid_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.b(3, senderid_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.b(4, userid_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, userinfo_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.a(6, linestatus_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.a(7, senderinfo_);
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. Each field counted here must use the same bit test as in
            // writeTo, or the cached size will not match the bytes written.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += e
                        .d(1, result_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += e
                        .d(2, liveid_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += e
                        .d(3, senderid_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += e
                        .d(4, userid_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += e
                        .b(5, userinfo_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += e
                        .b(6, linestatus_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += e
                        .b(7, senderinfo_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static ClientNotifyLineCancel parseFrom(
                com.b.b.c data)
                throws j {
            return PARSER.parseFrom(data);
        }
        public static ClientNotifyLineCancel parseFrom(
                com.b.b.c data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ClientNotifyLineCancel parseFrom(byte[] data)
                throws j {
            return PARSER.parseFrom(data);
        }
        public static ClientNotifyLineCancel parseFrom(
                byte[] data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ClientNotifyLineCancel parseFrom(InputStream input)
                throws j {
            return PARSER.parseFrom(input);
        }
        public static ClientNotifyLineCancel parseFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static ClientNotifyLineCancel parseDelimitedFrom(InputStream input)
                throws j {
            return PARSER.parseDelimitedFrom(input);
        }
        public static ClientNotifyLineCancel parseDelimitedFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static ClientNotifyLineCancel parseFrom(
                com.b.b.d input)
                throws j {
            return PARSER.parseFrom(input);
        }
        public static ClientNotifyLineCancel parseFrom(
                com.b.b.d input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies through mergeFrom. A default-instance prototype therefore yields an empty
         * builder.
         */
        public static Builder newBuilder(ClientNotifyLineCancel prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() { return newBuilder(this); }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // T is erased, so this cast never fails at run time and the original throwable
            // propagates unchanged, checked or not. The return type exists only so callers can
            // write "throw rethrow$(...)" and the compiler sees the path end.
            throw (T) thrown;
        }

        /**
         * Mutable builder. Its bitField0_ changes with every set and clear, so its isInitialized
         * is recomputed on each call rather than cached.
         */
        public static final class Builder extends
                h.a_2<
                        ClientNotifyLineCancel, Builder>
                implements ClientNotifyLineCancelOrBuilder {
            // Untyped variants delegating to the typed methods.
            public n buildPartial() {
                return buildPartial_2();
            }

            @Override
            public n.a_2 clear() {
                return clear_2();
            }

            @Override
            public n.a_2 clone() {
                return clone_2();
            }

            @Override
            public n getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            // Construct using MessageClientNotifys.ClientNotifyLineCancel.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each value and clears its bit. Submessages return to default instances, not
             * null.
             */
            @Override
            public Builder clear_2() {
                super.clear_2();
                result_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                liveid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                senderid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                userid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                userinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000010);
                linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000020);
                senderinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            @Override
            public Builder clone_2() {
                // Goes through buildPartial_2, so a builder with required fields still missing can
                // be cloned.
                return create().mergeFrom(buildPartial_2());
            }

            @Override
            public ClientNotifyLineCancel getDefaultInstanceForType_2() {
                return ClientNotifyLineCancel.getDefaultInstance();
            }

            @Override
            public ClientNotifyLineCancel build() {
                // Only build enforces required fields; buildPartial_2 and clone_2 do not.
                ClientNotifyLineCancel result = buildPartial_2();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether set or not, but only the bits of set fields carry over. An
             * unset field therefore keeps its default and reads as absent.
             */
            public ClientNotifyLineCancel buildPartial_2() {
                ClientNotifyLineCancel result = new ClientNotifyLineCancel(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.result_ = result_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.liveid_ = liveid_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.senderid_ = senderid_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.userid_ = userid_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.userinfo_ = userinfo_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.linestatus_ = linestatus_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.senderinfo_ = senderinfo_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(ClientNotifyLineCancel other) {
                // Identity check: merging the default instance changes nothing.
                if (other == ClientNotifyLineCancel.getDefaultInstance()) return this;
                // Scalars present in other overwrite those here. Present submessages are merged
                // field by field through the merge methods.
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                if (other.hasLiveid()) {
                    setLiveid(other.getLiveid());
                }
                if (other.hasSenderid()) {
                    setSenderid(other.getSenderid());
                }
                if (other.hasUserid()) {
                    setUserid(other.getUserid());
                }
                if (other.hasUserinfo()) {
                    mergeUserinfo(other.getUserinfo());
                }
                if (other.hasLinestatus()) {
                    mergeLinestatus(other.getLinestatus());
                }
                if (other.hasSenderinfo()) {
                    mergeSenderinfo(other.getSenderinfo());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasResult()) {
                    return false;
                }
                if (!hasLiveid()) {
                    return false;
                }
                if (!hasSenderid()) {
                    return false;
                }
                if (!hasUserid()) {
                    return false;
                }
                if (hasUserinfo()) {
                    if (!getUserinfo().isInitialized()) {
                        return false;
                    }
                }
                if (hasLinestatus()) {
                    if (!getLinestatus().isInitialized()) {
                        return false;
                    }
                }
                if (hasSenderinfo()) {
                    if (!getSenderinfo().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            // On a parse error the partly read message is still merged before the error is rethrown.
            @Override
            public Builder mergeFrom(
                    com.b.b.d input,
                    f extensionRegistry) {
                try {
                    ClientNotifyLineCancel parsedMessage = null;
                    try {
                        parsedMessage = ClientNotifyLineCancel.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (j e) {
                        parsedMessage = (ClientNotifyLineCancel) e.a();
                        throw e;
                    } finally {
                        // parsedMessage stays null if parsing threw something other than j, and
                        // then nothing is merged.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }
            private int bitField0_;

            // result = 1 (required)
            private int result_ ;
            @Override
            public boolean hasResult() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            @Override
            public int getResult() {
                return result_;
            }
            /**
             * Setting marks the field present even when the value is 0. clearResult is the way to
             * make it absent again.
             */
            public Builder setResult(int value) {
                bitField0_ |= 0x00000001;
                result_ = value;

                return this;
            }
            public Builder clearResult() {
                bitField0_ = (bitField0_ & ~0x00000001);
                result_ = 0;

                return this;
            }

            // liveid = 2 (required)
            private long liveid_ ;
            @Override
            public boolean hasLiveid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            @Override
            public long getLiveid() {
                return liveid_;
            }
            public Builder setLiveid(long value) {
                bitField0_ |= 0x00000002;
                liveid_ = value;

                return this;
            }
            public Builder clearLiveid() {
                bitField0_ = (bitField0_ & ~0x00000002);
                liveid_ = 0L;

                return this;
            }

            // senderid = 3 (required)
            private long senderid_ ;
            @Override
            public boolean hasSenderid() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            @Override
            public long getSenderid() {
                return senderid_;
            }
            public Builder setSenderid(long value) {
                bitField0_ |= 0x00000004;
                senderid_ = value;

                return this;
            }
            public Builder clearSenderid() {
                bitField0_ = (bitField0_ & ~0x00000004);
                senderid_ = 0L;

                return this;
            }

            // userid = 4 (required)
            private long userid_ ;
            @Override
            public boolean hasUserid() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            @Override
            public long getUserid() {
                return userid_;
            }
            public Builder setUserid(long value) {
                bitField0_ |= 0x00000008;
                userid_ = value;

                return this;
            }
            public Builder clearUserid() {
                bitField0_ = (bitField0_ & ~0x00000008);
                userid_ = 0L;

                return this;
            }

            // optional .UserInfo userinfo = 5;
            private MessageCommonMessages.UserInfo userinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
            @Override
            public boolean hasUserinfo() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            @Override
            public MessageCommonMessages.UserInfo getUserinfo() {
                return userinfo_;
            }
            public Builder setUserinfo(MessageCommonMessages.UserInfo value) {
                // Null is refused; clearUserinfo is the way to unset the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                userinfo_ = value;

                bitField0_ |= 0x00000010;
                return this;
            }
            public Builder setUserinfo(
                    MessageCommonMessages.UserInfo.Builder builderForValue) {
                userinfo_ = builderForValue.build();

                bitField0_ |= 0x00000010;
                return this;
            }
            public Builder mergeUserinfo(MessageCommonMessages.UserInfo value) {
                // Merges only when a value is already set and it is not the default instance
                // itself. Otherwise value replaces the current one outright. Either way the field
                // ends up present.
                if (((bitField0_ & 0x00000010) == 0x00000010) &&
                        userinfo_ != MessageCommonMessages.UserInfo.getDefaultInstance()) {
                    userinfo_ =
                            MessageCommonMessages.UserInfo.newBuilder(userinfo_).mergeFrom(value).buildPartial_2();
                } else {
                    userinfo_ = value;
                }

                bitField0_ |= 0x00000010;
                return this;
            }
            public Builder clearUserinfo() {
                // Reset to the default instance, not null, so getUserinfo stays non-null.
                userinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            // optional .RoomLineStatus linestatus = 6;
            private MessageCommonMessages.RoomLineStatus linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
            @Override
            public boolean hasLinestatus() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            @Override
            public MessageCommonMessages.RoomLineStatus getLinestatus() {
                return linestatus_;
            }
            public Builder setLinestatus(MessageCommonMessages.RoomLineStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                linestatus_ = value;

                bitField0_ |= 0x00000020;
                return this;
            }
            public Builder setLinestatus(
                    MessageCommonMessages.RoomLineStatus.Builder builderForValue) {
                linestatus_ = builderForValue.build();

                bitField0_ |= 0x00000020;
                return this;
            }
            /**
             * Same rule as mergeUserinfo: merge into a set, non-default value, otherwise replace.
             */
            public Builder mergeLinestatus(MessageCommonMessages.RoomLineStatus value) {
                if (((bitField0_ & 0x00000020) == 0x00000020) &&
                        linestatus_ != MessageCommonMessages.RoomLineStatus.getDefaultInstance()) {
                    linestatus_ =
                            MessageCommonMessages.RoomLineStatus.newBuilder(linestatus_).mergeFrom(value).buildPartial_2();
                } else {
                    linestatus_ = value;
                }

                bitField0_ |= 0x00000020;
                return this;
            }
            public Builder clearLinestatus() {
                linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            // optional .UserInfo senderinfo = 7;
            private MessageCommonMessages.UserInfo senderinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
            @Override
            public boolean hasSenderinfo() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            @Override
            public MessageCommonMessages.UserInfo getSenderinfo() {
                return senderinfo_;
            }
            public Builder setSenderinfo(MessageCommonMessages.UserInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                senderinfo_ = value;

                bitField0_ |= 0x00000040;
                return this;
            }
            public Builder setSenderinfo(
                    MessageCommonMessages.UserInfo.Builder builderForValue) {
                senderinfo_ = builderForValue.build();

                bitField0_ |= 0x00000040;
                return this;
            }
            /**
             * Same rule as mergeUserinfo: merge into a set, non-default value, otherwise replace.
             */
            public Builder mergeSenderinfo(MessageCommonMessages.UserInfo value) {
                if (((bitField0_ & 0x00000040) == 0x00000040) &&
                        senderinfo_ != MessageCommonMessages.UserInfo.getDefaultInstance()) {
                    senderinfo_ =
                            MessageCommonMessages.UserInfo.newBuilder(senderinfo_).mergeFrom(value).buildPartial_2();
                } else {
                    senderinfo_ = value;
                }

                bitField0_ |= 0x00000040;
                return this;
            }
            public Builder clearSenderinfo() {
                senderinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

    }

}
