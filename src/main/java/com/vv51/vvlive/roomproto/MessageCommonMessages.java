/*
 * Defines protocol-buffer lite message classes for live-room data: a line-list state with its line
 * users, PK counters with an optional user, a free gift, client abilities, a room line status
 * holding prepare and line entries, a room broadcast, and a user profile. Each message class pairs
 * an immutable message with a Builder. Setters record presence in bitField0_, build() copies the
 * fields into a new message, and build() rejects the result when isInitialized() finds a required
 * field unset. Reading runs the other way: each static PARSER calls a private stream constructor
 * that loops over wire tags and sets presence bits. The parseFrom and parseDelimitedFrom overloads
 * only forward to that PARSER. Messages nest (LineListState holds LineUser, PKState holds
 * UserInfo, RoomLineStatus holds LinePrepareStatus, LineStatus and UserInfo), so nested
 * initialization and size results feed the outer ones. Both of those results are cached in
 * memoized fields, where -1 means not yet computed.
 */
package com.vv51.vvlive.roomproto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container only: every message type and its OrBuilder interface is a nested static member, and
 * the class itself keeps no state.
 */
public final class MessageCommonMessages {
    /**
     * Private so the container can never be instantiated; callers use the nested types directly.
     */
    private MessageCommonMessages() {
    }

    /**
     * Empty because none of the message types here declares extensions. Callers may still pass a
     * registry to any parse method, where it only reaches parseUnknownField.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code LineListState}
     */
    public static final class LineListState extends
        GeneratedMessageLite implements LineListStateOrBuilder {
        // Use LineListState.newBuilder() to construct.
        private LineListState(GeneratedMessageLite.Builder builder) {
            // Used by Builder.buildPartial, which then writes field values and presence bits
            // straight into the new object, so this constructor only needs to reset the two
            // caches.
            super(builder);
            // Both cache fields are declared without initializers. Left at 0, isInitialized would
            // read the first as "known incomplete" and getSerializedSize would return a cached
            // size of 0, so they must be set to -1 here.
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only to create the shared default instance. It leaves lineusers_ null, and the
         * static block fills the fields through initFields.
         */
        private LineListState(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Shared empty message. Builder.mergeFrom compares against it by identity and returns at
         * once, so merging the default costs nothing.
         */
        private static final LineListState defaultInstance;

        public static LineListState getDefaultInstance() {
            return defaultInstance;
        }

        public LineListState getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // The noInit constructor leaves lineusers_ null, so initFields must run next. Without
            // it, any getter, isInitialized or getSerializedSize on the default instance would
            // throw NullPointerException.
            defaultInstance = new LineListState(true);
            defaultInstance.initFields();
        }

        static private final long serialVersionUID = 0;

        /**
         * Reads one message from the stream until tag 0 (end of input) or until parseUnknownField
         * returns false. A tag is the field number shifted left by three plus the wire type, so 8
         * and 16 are fields 1 and 2 as varints and 26 is field 3 as a length-delimited block.
         */
        private LineListState(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry) {
            try {
                this.memoizedIsInitialized = -1;
                this.memoizedSerializedSize = -1;
                initFields();
                // Records which repeated lists this constructor has replaced with its own
                // ArrayList. It is kept apart from bitField0_, which only marks the two booleans
                // as present.
                int mutable_bitField0_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags for fields this class does not know are passed on here.
                                // When parseUnknownField returns false the loop ends as it would
                                // at tag 0.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                // Marks uselinelist as present. A second tag 8 later in the stream
                                // simply overwrites the value, so the last occurrence wins.
                                bitField0_ |= 0x00000001;
                                uselinelist_ = input.readBool();
                                break;
                            }
                            case 16: {
                                // Same rule for linelistopen: bit 0x2 marks it present and a
                                // repeated tag 16 overwrites it.
                                bitField0_ |= 0x00000002;
                                linelistopen_ = input.readBool();
                                break;
                            }
                            case 26: {
                                // The first LineUser replaces the immutable empty list from
                                // initFields with a private ArrayList. Adding to
                                // Collections.emptyList() would throw
                                // UnsupportedOperationException.
                                if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                    lineusers_ = new java.util.ArrayList<LineUser>();
                                    mutable_bitField0_ |= 0x00000004;
                                }
                                // Each tag-26 block holds exactly one LineUser, parsed by
                                // LineUser.PARSER with the same registry. A failure inside it
                                // reaches the catch blocks below as
                                // InvalidProtocolBufferException.
                                lineusers_.add(input.readMessage(LineUser.PARSER, extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException ex) {
                    // Passes this partly parsed message along with the exception.
                    // Builder.mergeFrom reads it back with ex.getUnfinishedMessage() and still merges whatever was
                    // read before the failure.
                    throw ex.setUnfinishedMessage(this);
                } catch (IOException ex) {
                    // Any other I/O failure is wrapped so callers of PARSER see a single exception
                    // type, which still carries this partial message.
                    throw new InvalidProtocolBufferException(
                        ex.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on success and on failure alike, so even the unfinished message
                    // attached to an exception exposes a read-only lineusers list.
                    if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                        lineusers_ = Collections.unmodifiableList(lineusers_);
                    }
                    // Called on every exit path, after the list has been frozen.
                    makeExtensionsImmutable();
                }
            } catch (Throwable thrown) {
                // The constructor declares no checked exceptions, so the
                // InvalidProtocolBufferException built above leaves through rethrow instead of a
                // throws clause.
                throw rethrow(thrown);
            }
        }

        @Override
        public Parser<LineListState> getParserForType() {
            // Returns the same shared PARSER that the static parse methods use.
            return PARSER;
        }

        /**
         * Shared parser. Every static parse method and Builder.mergeFrom reach parsePartialFrom
         * here, which builds the message without checking required fields. AbstractParser's
         * parseFrom variants add that check and throw when isInitialized is false.
         */
        public static Parser<LineListState> PARSER = new AbstractParser<LineListState>() {
            @Override
            public LineListState parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
                // A fresh LineListState is created per call, so the parser keeps no state between
                // messages.
                return new LineListState(input, extensionRegistry);
            }
        };

        /**
         * Presence bits: 0x1 for uselinelist and 0x2 for linelistopen. The repeated lineusers
         * field has no bit; its presence is simply a non-empty list.
         */
        private int bitField0_;
        /**
         * Field numbers match the tags read by the stream constructor. Field 1 with varint wire
         * type gives tag 1 << 3 = 8.
         */
        public static final int USELINELIST_FIELD_NUMBER = 1;
        private boolean uselinelist_;

        /**
         * <code>required bool uselinelist = 1;</code>
         */
        public boolean hasUselinelist() {
            // True only if the field was read from the stream or set on the Builder. A value of
            // false that was set still counts as present.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required bool uselinelist = 1;</code>
         */
        public boolean getUselinelist() {
            // Returns false both when the field was set to false and when it is absent, so check
            // hasUselinelist to tell the two apart.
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
            // Like getUselinelist, the false default is indistinguishable from an explicit false
            // without hasLinelistopen.
            return linelistopen_;
        }

        public static final int LINEUSERS_FIELD_NUMBER = 3;
        /**
         * Read-only in every path that assigns it: emptyList from initFields, unmodifiableList
         * from the parser, or the frozen list handed over by Builder.buildPartial.
         */
        private List<LineUser> lineusers_;

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        public List<LineUser> getLineusersList() {
            // Returns the stored read-only list itself, with no copy, so changes are rejected
            // rather than silently lost.
            return lineusers_;
        }

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        public List<? extends LineUserOrBuilder> getLineusersOrBuilderList() {
            // The same list as getLineusersList, typed for callers that only need the read-only
            // OrBuilder view.
            return lineusers_;
        }

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        public int getLineusersCount() {
            // Zero for a message with no users; the list is never null once initFields has run.
            return lineusers_.size();
        }

        /**
         * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
         */
        public LineUser getLineusers(int index) {
            // Follows List.get, so an index outside 0 to count-1 throws IndexOutOfBoundsException.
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
         * Field defaults: both booleans false and lineusers the immutable empty list. The presence
         * bits stay 0, so hasUselinelist and hasLinelistopen report false.
         */
        private void initFields() {
            uselinelist_ = false;
            linelistopen_ = false;
            // The shared immutable empty list, so no allocation happens for messages without
            // users.
            lineusers_ = Collections.emptyList();
        }

        /**
         * Cache for isInitialized: -1 unknown, 0 a required field is missing somewhere, 1
         * complete. A single computation is enough because nothing changes the fields after
         * construction.
         */
        private byte memoizedIsInitialized;

        /**
         * Checks both required booleans first, then every LineUser, which needs its own id and
         * online. For example, a message with both flags set and one user lacking online returns
         * false and caches 0.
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
            // A single incomplete nested user is enough to fail the whole message.
            for (int i = 0; i < getLineusersCount(); i++) {
                if (!getLineusers(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only fields that are present, in field-number order: 1, 2, then every LineUser
         * under field 3.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            // Called for its side effect. It fills this message's size cache and, through
            // computeMessageSize, each LineUser's, which writeMessage then reuses for the length
            // prefix.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, uselinelist_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBool(2, linelistopen_);
            }
            // Each user is written as its own tag-26 block, matching how the stream constructor
            // reads one LineUser per tag.
            for (int i = 0; i < lineusers_.size(); i++) {
                output.writeMessage(3, lineusers_.get(i));
            }
        }

        /**
         * -1 means not computed yet; getSerializedSize fills it on first call.
         */
        private int memoizedSerializedSize;

        /**
         * Sums tag and value sizes for present fields. Example: both booleans set and no users
         * gives 2 + 2 = 4 bytes, because a bool costs one tag byte and one value byte.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                    .computeBoolSize(1, uselinelist_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                    .computeBoolSize(2, linelistopen_);
            }
            // Each entry costs a tag byte, a length varint and the user's own size. A LineUser
            // with id 5 and online true is 4 bytes, so it adds 1 + 1 + 4 = 6.
            for (int i = 0; i < lineusers_.size(); i++) {
                size += CodedOutputStream
                    .computeMessageSize(3, lineusers_.get(i));
            }
            // Cached because the fields cannot change after construction; a later call returns
            // this value at once.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization is handed to the base class's writeReplace.
            return super.writeReplace();
        }

        public static LineListState parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            // Every parseFrom overload forwards to PARSER. Unlike parsePartialFrom, these also
            // throw when uselinelist, linelistopen or a nested user's required field is missing.
            return PARSER.parseFrom(data);
        }

        public static LineListState parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LineListState parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            // Byte-array form: the whole array must hold one message and nothing else.
            return PARSER.parseFrom(data);
        }

        public static LineListState parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LineListState parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
            // Stream form: reads until the stream ends, so only one message can come from the
            // stream this way.
            return PARSER.parseFrom(input);
        }

        public static LineListState parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LineListState parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
            // Reads a varint length prefix and then exactly that many bytes, so several messages
            // can follow one another on one stream. It returns null when the stream is already at
            // its end.
            return PARSER.parseDelimitedFrom(input);
        }

        public static LineListState parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LineListState parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
            // For callers that already hold a CodedInputStream, for example while reading an
            // enclosing message.
            return PARSER.parseFrom(input);
        }

        public static LineListState parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Returns a fresh Builder with every field unset and every bit 0.
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LineListState prototype) {
            // Starts a Builder pre-filled through mergeFrom. Passing the default instance yields
            // an empty Builder, because mergeFrom returns early for it.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            // Copies this message's present fields into a new Builder. The lineusers list is
            // shared, not copied, until the Builder first changes it.
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked, so at run time the original throwable is thrown
            // unchanged, checked or not. The RuntimeException return type only lets callers write
            // throw rethrow(...).
            throw (T) thrown;
        }

        /**
         * Protobuf type {@code LineListState}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                LineListState, Builder>
            implements LineListStateOrBuilder {
            /**
             * Bits 0x1 and 0x2 mark the two booleans as set. Bit 0x4 means lineusers_ is this
             * Builder's own ArrayList and may be changed in place. buildPartial copies only the
             * first two bits into the message.
             */
            private int bitField0_;

            private Builder() {
                // The hook below is empty, so construction leaves every field at its declared
                // default.
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // Resets every field and every bit, including 0x4. The dropped list is never
                // cleared in place, because it may be shared with a built message.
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
                // Going through buildPartial lets an incomplete Builder be cloned without an
                // exception. It also freezes this Builder's list, so the next add here copies it
                // first.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public LineListState getDefaultInstanceForType() {
                // Same shared empty instance as LineListState.getDefaultInstance.
                return LineListState.getDefaultInstance();
            }

            @Override
            public LineListState build() {
                // buildPartial does the copying; this method only adds the required-field check.
                LineListState result = buildPartial();
                if (!result.isInitialized()) {
                    // Thrown when either boolean is unset or any LineUser lacks id or online. The
                    // check runs on the built message, so its result is cached there too.
                    throw newUninitializedMessageException(
                        result);
                }
                return result;
            }

            /**
             * Copies values and presence bits into a new message. The list is wrapped read-only
             * and bit 0x4 cleared, so the message and this Builder then share one list that
             * neither can change.
             */
            public LineListState buildPartial() {
                LineListState result = new LineListState(this);
                // Snapshot of the bits before the list handling below, which clears bit 0x4 on the
                // Builder itself.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // The value is copied even when unset; it is then the false default and the
                // message's bit stays 0.
                result.uselinelist_ = uselinelist_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.linelistopen_ = linelistopen_;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    // From here on the Builder's list and the message's list are the same object.
                    // A later addLineusers copies it first through ensureLineusersIsMutable,
                    // leaving the built message untouched.
                    lineusers_ = Collections.unmodifiableList(lineusers_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.lineusers_ = lineusers_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(LineListState other) {
                // Identity check only; an equal but distinct empty message still goes through the
                // field-by-field merge.
                if (other == LineListState.getDefaultInstance())
                    return this;
                // Only fields set in other overwrite this Builder; unset ones leave the current
                // values alone.
                if (other.hasUselinelist()) {
                    setUselinelist(other.getUselinelist());
                }
                if (other.hasLinelistopen()) {
                    setLinelistopen(other.getLinelistopen());
                }
                // Users append rather than replace. For example, a Builder holding [a] merged with
                // other holding [b, c] ends with [a, b, c].
                if (!other.lineusers_.isEmpty()) {
                    if (lineusers_.isEmpty()) {
                        // When this Builder has no users it adopts other's read-only list without
                        // copying. Clearing 0x4 makes the next change copy it first.
                        lineusers_ = other.lineusers_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        // Makes the list private before appending, so other's list is never
                        // changed.
                        ensureLineusersIsMutable();
                        lineusers_.addAll(other.lineusers_);
                    }
                }
                return this;
            }

            /**
             * Same rules as the message's check but not cached, because setters can change the
             * answer between calls.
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

            /**
             * Parses one message from the stream and merges it into this Builder. The merged
             * message is not checked for required fields; only build() does that.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
                try {
                    LineListState parsedMessage = null;
                    try {
                        // Calls the parser directly, which builds a message without the
                        // required-field check, so incomplete input still merges.
                        parsedMessage = LineListState.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException ex) {
                        parsedMessage = (LineListState) ex.getUnfinishedMessage();
                        throw ex;
                    } finally {
                        // parsedMessage stays null only when the parser failed with something
                        // other than InvalidProtocolBufferException. In that case nothing is
                        // merged.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable thrown) {
                    // Lets the checked InvalidProtocolBufferException leave this method, which
                    // declares no exceptions.
                    throw rethrow(thrown);
                }
            }

            private boolean uselinelist_;

            /**
             * <code>required bool uselinelist = 1;</code>
             */
            public boolean hasUselinelist() {
                // Set by setUselinelist or a merge; cleared only by clearUselinelist or clear.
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
                // Setting false still marks the field present, so hasUselinelist becomes true and
                // the value is written. Only clearUselinelist removes it.
                bitField0_ |= 0x00000001;
                uselinelist_ = value;

                return this;
            }

            /**
             * <code>required bool uselinelist = 1;</code>
             */
            public Builder clearUselinelist() {
                // Clears the bit and restores the false default, so build() fails again until the
                // field is set.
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
                // Required like uselinelist: build() throws while this bit is unset.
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
                // Marks presence even for false, as setUselinelist does.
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
                // Drops presence and resets the value, so the field is no longer written.
                bitField0_ = (bitField0_ & ~0x00000002);
                linelistopen_ = false;

                return this;
            }

            /**
             * Starts as the shared immutable empty list; ensureLineusersIsMutable swaps in a
             * private ArrayList on the first change.
             */
            private List<LineUser> lineusers_ = Collections.emptyList();

            /**
             * Copy on write. Bit 0x4 says the list is already this Builder's own, so repeated
             * calls copy at most once until buildPartial or mergeFrom hands the list off again.
             */
            private void ensureLineusersIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    // Copies the current entries, which may belong to a built message or to
                    // another message adopted in mergeFrom.
                    lineusers_ = new ArrayList<LineUser>(lineusers_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public List<LineUser> getLineusersList() {
                // Wrapped so callers cannot change the Builder's list behind the ownership bit.
                return Collections.unmodifiableList(lineusers_);
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public int getLineusersCount() {
                // Works on the current list whether or not it is owned yet.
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
                // Null entries are rejected up front, because writeTo and isInitialized would fail
                // on them later.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLineusersIsMutable();
                // Replaces in place, so index must already exist (0 to count-1) or List.set
                // throws.
                lineusers_.set(index, value);

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder setLineusers(
                int index, LineUser.Builder builderForValue) {
                ensureLineusersIsMutable();
                // builderForValue.build() throws when that LineUser lacks id or online, so no
                // incomplete user is stored.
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
                // Appends at the end; duplicates are allowed and are written twice.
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
                // Index may range from 0 to count inclusive; entries at and after it move one
                // place right.
                lineusers_.add(index, value);

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder addLineusers(
                LineUser.Builder builderForValue) {
                ensureLineusersIsMutable();
                // Builds the nested Builder at once, so later changes to builderForValue do not
                // reach this list.
                lineusers_.add(builderForValue.build());

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder addLineusers(
                int index, LineUser.Builder builderForValue) {
                ensureLineusersIsMutable();
                // Same indexing rule as addLineusers(int, LineUser), with the value built first.
                lineusers_.add(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder addAllLineusers(
                Iterable<? extends LineUser> values) {
                ensureLineusersIsMutable();
                // Appends the values in iteration order after making the list private.
                GeneratedMessageLite.Builder.addAll(
                    values, lineusers_);

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder clearLineusers() {
                // Replaces the list rather than clearing it, since the current list may be shared
                // with a built message.
                lineusers_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);

                return this;
            }

            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineUser lineusers = 3;</code>
             */
            public Builder removeLineusers(int index) {
                ensureLineusersIsMutable();
                // Removes one entry and shifts later ones left; an index outside 0 to count-1
                // throws.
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

    /**
     * Read access shared by LineListState and its Builder, so code can read either one the same
     * way.
     */
    public interface LineListStateOrBuilder extends
        MessageLiteOrBuilder {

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
     * Read access shared by LineUser and its Builder.
     */
    public interface LineUserOrBuilder extends MessageLiteOrBuilder {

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

	/**
	 * One line user: a required int64 id in field 1 and a required bool online in field 2.
	 * LineListState carries these under its field 3.
	 */
	public static final class LineUser extends GeneratedMessageLite implements
		LineUserOrBuilder {
		// Use LineUser.newBuilder() to construct.
		private LineUser(GeneratedMessageLite.Builder builder) {
			// Unlike LineListState, the caches here get -1 from their field initializers, so this
			// constructor sets nothing itself.
			super(builder);
		}

		/**
		 * Used only for the default instance, which the static block at the end of the class fills
		 * through initFields.
		 */
		private LineUser(boolean noInit) {
		}

		/**
		 * Assigned by the static block at the end of the class, after PARSER and the other static
		 * fields are set up.
		 */
		private static final LineUser defaultInstance;

		public static LineUser getDefaultInstance() {
			return defaultInstance;
		}

		public LineUser getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Presence bits: 0x1 for id and 0x2 for online.
		 */
		private int bitField0_;
		public static final int ID_FIELD_NUMBER = 1;
		private long id_;
		public static final int ONLINE_FIELD_NUMBER = 2;
		private boolean online_;

		/**
		 * Tag 8 is field 1 as a varint (id) and tag 16 is field 2 (online). Any other tag goes to
		 * parseUnknownField, so fields this class does not know are skipped rather than rejected.
		 */
		private LineUser(com.google.protobuf.CodedInputStream input,
						 ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
			// Runs before the try, so fields hold their defaults even if the first readTag fails.
			initFields();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							if (!parseUnknownField(input, extensionRegistry,
								tag)) {
								done = true;
							}
							break;
						}
						case 8: {
							bitField0_ |= 0x00000001;
							// readInt64 reads the full 64-bit varint, so a negative id spans ten
							// bytes on the wire and comes back as the same long.
							id_ = input.readInt64();
							break;
						}
						case 16: {
							bitField0_ |= 0x00000002;
							// A repeated tag 16 overwrites the earlier value; the last one wins.
							online_ = input.readBool();
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches this partly filled message, so Builder.mergeFrom can keep what was read
				// before the error.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Wrapped so the parser reports every read failure as
				// InvalidProtocolBufferException.
				throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
			} finally {
				makeExtensionsImmutable();
			}
		}

		/**
		 * Shared parser for LineUser. LineListState's constructor also uses it for each nested
		 * user.
		 */
		public static Parser<LineUser> PARSER = new com.google.protobuf.AbstractParser<LineUser>() {
			public LineUser parsePartialFrom(
				com.google.protobuf.CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
				return new LineUser(input, extensionRegistry);
			}
		};

		@Override
		public Parser<LineUser> getParserForType() {
			return PARSER;
		}

		/** required id = 1; */
		public boolean hasId() {
			// False until tag 8 is read or setId is called; a zero id that was read counts as
			// present.
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/** required id = 1; */
		public long getId() {
			return id_;
		}

		/** required bool online = 2; */
		public boolean hasOnline() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/** required bool online = 2; */
		public boolean getOnline() {
			return online_;
		}

		/**
		 * Defaults: id 0 and online false, with both presence bits 0.
		 */
		private void initFields() {
			id_ = 0L;
			online_ = false;
		}

		/**
		 * -1 unknown, 0 incomplete, 1 complete. It starts at -1 from this initializer.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Both fields are required. For example, a user parsed with only tag 8 caches 0 and
		 * reports false, and that also makes the enclosing LineListState incomplete.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasId()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasOnline()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output)
			throws java.io.IOException {
			// Fills the size cache first, so an enclosing writeMessage's length prefix and this
			// body agree.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// Written only when present, so an unset id never appears on the wire even though
				// it holds 0.
				output.writeInt64(1, id_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBool(2, online_);
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Example: id 1000 and online true cost computeInt64Size(1, 1000) = 1 tag byte + 2 varint
		 * bytes, plus 2 for the bool, 5 bytes in all.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
					.computeInt64Size(1, id_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
					.computeBoolSize(2, online_);
			}
			// Cached because the fields cannot change after construction.
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@java.lang.Override
		protected Object writeReplace() throws java.io.ObjectStreamException
			{
			// Java serialization is handed to the base class.
			return super.writeReplace();
		}

		public static LineUser parseFrom(
			com.google.protobuf.ByteString data)
			throws InvalidProtocolBufferException {
			// As in LineListState, the parseFrom variants reject a user missing id or online;
			// parsePartialFrom does not.
			return PARSER.parseFrom(data);
		}

		public static LineUser parseFrom(
			com.google.protobuf.ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static LineUser parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static LineUser parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static LineUser parseFrom(java.io.InputStream input)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static LineUser parseFrom(
			java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static LineUser parseDelimitedFrom(java.io.InputStream input)
			throws InvalidProtocolBufferException {
			// Reads a varint length prefix and then one LineUser of that length; returns null at
			// end of stream.
			return PARSER.parseDelimitedFrom(input);
		}

		public static LineUser parseDelimitedFrom(
			java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static LineUser parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static LineUser parseFrom(
			com.google.protobuf.CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(LineUser prototype) {
			// Pre-fills a Builder from prototype; a default-instance prototype leaves it empty.
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Builder for LineUser. It keeps only the two presence bits, since there is no list to
		 * own.
		 */
		public static final class Builder extends
			GeneratedMessageLite.Builder<
				LineUser, Builder>
			implements
			LineUserOrBuilder {
			// Construct using LineUser.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				// Resets both values and clears bits 0x1 and 0x2, so build() fails until both are
				// set again.
				super.clear();
				id_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000001);
				online_ = false;
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			public Builder clone() {
				// buildPartial skips the required check, so an incomplete Builder can still be
				// cloned.
				return create().mergeFrom(buildPartial());
			}

			public LineUser getDefaultInstanceForType() {
				return LineUser.getDefaultInstance();
			}

			public LineUser build() {
				LineUser result = buildPartial();
				if (!result.isInitialized()) {
					// Thrown while id or online is unset;
					// LineListState.Builder.addLineusers(LineUser.Builder) relies on this to
					// reject incomplete users.
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Presence bits map one to one (0x1 id, 0x2 online), because this Builder has no list
			 * and needs no ownership bits.
			 */
			public LineUser buildPartial() {
				LineUser result = new LineUser(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				// The value is copied even if unset; it is then the 0 default and the result's bit
				// stays 0.
				result.id_ = id_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.online_ = online_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Copies only the fields set in other; an identical default instance returns at once.
			 */
			public Builder mergeFrom(LineUser other) {
				if (other == LineUser.getDefaultInstance())
					return this;
				if (other.hasId()) {
					setId(other.getId());
				}
				if (other.hasOnline()) {
					setOnline(other.getOnline());
				}
				return this;
			}

			/**
			 * Not cached, because setters can change the answer.
			 */
			public final boolean isInitialized() {
				if (!hasId()) {

					return false;
				}
				if (!hasOnline()) {

					return false;
				}
				return true;
			}

			/**
			 * Declares InvalidProtocolBufferException directly, so no rethrow helper is needed.
			 * The finally block still merges a partial message before the exception leaves.
			 */
			public Builder mergeFrom(
				com.google.protobuf.CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
				LineUser parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (LineUser) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private long id_;

			/** required id = 1; */
			public boolean hasId() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/** required id = 1; */
			public long getId() {
				return id_;
			}

			/** required id = 1; */
			public Builder setId(long value) {
				// Marks presence before storing, and presence stays set even for id 0.
				bitField0_ |= 0x00000001;
				id_ = value;

				return this;
			}

			/** required id = 1; */
			public Builder clearId() {
				// Clears presence and restores 0, so build() fails until setId runs again.
				bitField0_ = (bitField0_ & ~0x00000001);
				id_ = 0L;

				return this;
			}

			private boolean online_;

			/** required bool online = 2; */
			public boolean hasOnline() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/** required bool online = 2; */
			public boolean getOnline() {
				return online_;
			}

			/** required bool online = 2; */
			public Builder setOnline(boolean value) {
				// Setting false still counts as present and satisfies the required check.
				bitField0_ |= 0x00000002;
				online_ = value;

				return this;
			}

			/** required bool online = 2; */
			public Builder clearOnline() {
				// Clears presence, so the field is absent again and build() fails.
				bitField0_ = (bitField0_ & ~0x00000002);
				online_ = false;

				return this;
			}

			private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
			{
				throw (T) thrown;
			}
		}

		private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
		{
			throw (T) thrown;
		}

		static {
			// Class initialization runs this block before any outside call to getDefaultInstance
			// can return.
			defaultInstance = new LineUser(true);
			defaultInstance.initFields();
		}
	}

    /**
     * Holds six required int64 fields, pkId through leftTime, plus an optional nested UserInfo
     * under field 7.
     */
    public static final class PKState extends
            GeneratedMessageLite implements PKStateOrBuilder {
        // Use PKState.newBuilder() to construct.
        private PKState(GeneratedMessageLite.Builder builder) {
            // buildPartial fills the fields after this call; the caches keep their -1 field
            // initializers.
            super(builder);
        }
        /**
         * Used only for the default instance, which initFields fills in the static block at the
         * end of the class.
         */
        private PKState(boolean noInit) {}

        private static final PKState defaultInstance;
        public static PKState getDefaultInstance() {
            return defaultInstance;
        }

        public PKState getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Declares InvalidProtocolBufferException directly instead of using a rethrow helper.
         * initFields runs first, so unread fields keep their defaults.
         */
        private PKState(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // next field tag; 0 marks the end of the input
                    int tag = input.readTag();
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
                    // Tags 8, 16, 24, 32, 40 and 48 are fields 1 to 6 as varints (field << 3),
                    // each setting the next presence bit from 0x1 to 0x20.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        pkId_ = input.readInt64();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        anchorGift_ = input.readInt64();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        userGift_ = input.readInt64();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        anchorGiftCount_ = input.readInt64();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        userGiftCount_ = input.readInt64();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        leftTime_ = input.readInt64();
                        break;
                    }
                    // Tag 58 is field 7 with length-delimited wire type (7 << 3 | 2), carrying one
                    // UserInfo.
                    case 58: {
                        UserInfo.Builder subBuilder = null;
                        // When a UserInfo was already read, the new one is merged into it rather
                        // than replacing it. Scalar fields from the later block win and its lists
                        // append.
                        if (((bitField0_ & 0x00000040) == 0x00000040)) {
                            subBuilder = userInfo_.toBuilder();
                        }
                        // Reads the nested block with UserInfo.PARSER, which does not require
                        // userid.
                        userInfo_ = input.readMessage(UserInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(userInfo_);
                            // buildPartial rather than build, so a merged UserInfo without userid
                            // does not throw here; isInitialized catches it later.
                            userInfo_ = subBuilder.buildPartial();
                        }
                        // Set after the read, so if the nested parse fails the bit reflects only
                        // earlier blocks.
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partial message for Builder.mergeFrom to keep.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit path.
                makeExtensionsImmutable();
            }
        }
        /**
         * Shared parser. Builder.mergeFrom and every static parse method go through it.
         */
        public static Parser<PKState> PARSER =
                new AbstractParser<PKState>() {
            @Override
            public PKState parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PKState(input, extensionRegistry);
            }
        };

        @Override
        public Parser<PKState> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits 0x1 to 0x20 for the six longs in field order, and 0x40 for userInfo.
         */
        private int bitField0_;
        public static final int PK_ID_FIELD_NUMBER = 1;
        private long pkId_;
        @Override
        public boolean hasPkId() {
            // The required-field check in isInitialized is built on these six has methods.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public long getPkId() {
            return pkId_;
        }

        public static final int ANCHOR_GIFT_FIELD_NUMBER = 2;
        private long anchorGift_;
        @Override
        public boolean hasAnchorGift() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public long getAnchorGift() {
            return anchorGift_;
        }

        public static final int USER_GIFT_FIELD_NUMBER = 3;
        private long userGift_;
        @Override
        public boolean hasUserGift() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public long getUserGift() {
            return userGift_;
        }

        public static final int ANCHOR_GIFT_COUNT_FIELD_NUMBER = 4;
        private long anchorGiftCount_;
        @Override
        public boolean hasAnchorGiftCount() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        @Override
        public long getAnchorGiftCount() {
            return anchorGiftCount_;
        }

        public static final int USER_GIFT_COUNT_FIELD_NUMBER = 5;
        private long userGiftCount_;
        @Override
        public boolean hasUserGiftCount() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        @Override
        public long getUserGiftCount() {
            return userGiftCount_;
        }

        public static final int LEFT_TIME_FIELD_NUMBER = 6;
        private long leftTime_;
        @Override
        public boolean hasLeftTime() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        @Override
        public long getLeftTime() {
            return leftTime_;
        }

        public static final int USER_INFO_FIELD_NUMBER = 7;
        /**
         * Never null after initFields: an absent UserInfo reads as the shared default instance.
         */
        private UserInfo userInfo_;
        @Override
        public boolean hasUserInfo() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        @Override
        public UserInfo getUserInfo() {
            // Returns the default instance when absent, so use hasUserInfo to tell "no user" from
            // an empty one.
            return userInfo_;
        }

        private void initFields() {
            pkId_ = 0L;
            anchorGift_ = 0L;
            userGift_ = 0L;
            anchorGiftCount_ = 0L;
            userGiftCount_ = 0L;
            leftTime_ = 0L;
            // The default instance stands in for "no user" so getters never return null.
            userInfo_ = UserInfo.getDefaultInstance();
        }
        /**
         * -1 unknown, 0 incomplete, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasPkId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAnchorGift()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUserGift()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAnchorGiftCount()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUserGiftCount()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLeftTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // An absent UserInfo is not checked, so the default instance never fails this test.
            if (hasUserInfo()) {
                if (!getUserInfo().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fills this message's size cache and the nested UserInfo's before writing;
            // writeMessage uses the latter for the length prefix.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, pkId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, anchorGift_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, userGift_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, anchorGiftCount_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(5, userGiftCount_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt64(6, leftTime_);
            }
            // The nested user is written as one length-delimited block under tag 58.
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeMessage(7, userInfo_);
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, pkId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt64Size(2, anchorGift_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt64Size(3, userGift_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt64Size(4, anchorGiftCount_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt64Size(5, userGiftCount_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt64Size(6, leftTime_);
            }
            // Adds the tag byte, a length varint and the UserInfo's own cached size.
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeMessageSize(7, userInfo_);
            }
            // Cached because the fields cannot change after construction.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException
                {
            // Java serialization is handed to the base class.
            return super.writeReplace();
        }


        public static PKState parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            // The parseFrom variants reject input missing any of the six required longs or a
            // present UserInfo's userid.
            return PARSER.parseFrom(data);
        }
        public static PKState parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PKState parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PKState parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PKState parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static PKState parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static PKState parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            // Reads a varint length prefix, then exactly that many bytes as one PKState; null at
            // end of stream.
            return PARSER.parseDelimitedFrom(input);
        }
        public static PKState parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static PKState parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static PKState parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(PKState prototype) {
            // Pre-fills a Builder from prototype; the nested UserInfo is shared by reference.
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Builder for PKState. Its bits 0x1 to 0x40 match the message's one to one, since it has
         * no list to own.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PKState, Builder>
                implements PKStateOrBuilder {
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
                // Resets every field and bit. userInfo returns to the default instance, which
                // counts as absent.
                super.clear();
                pkId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                anchorGift_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                userGift_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                anchorGiftCount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                userGiftCount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                leftTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                userInfo_ = UserInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            @Override
            public Builder clone() {
                // buildPartial skips the required check, so incomplete Builders can be cloned.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public PKState getDefaultInstanceForType() {
                return PKState.getDefaultInstance();
            }

            @Override
            public PKState build() {
                PKState result = buildPartial();
                if (!result.isInitialized()) {
                    // Thrown while any of the six longs is unset or a set UserInfo lacks userid.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies values and bits one to one. userInfo_ is shared rather than copied, since
             * UserInfo messages expose no setters.
             */
            public PKState buildPartial() {
                PKState result = new PKState(this);
                // Snapshot of the presence bits; nothing in this method changes bitField0_.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.pkId_ = pkId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.anchorGift_ = anchorGift_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.userGift_ = userGift_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.anchorGiftCount_ = anchorGiftCount_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.userGiftCount_ = userGiftCount_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.leftTime_ = leftTime_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                // Same object as the Builder holds; later setUserInfo calls replace the Builder's
                // reference but not this one.
                result.userInfo_ = userInfo_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(PKState other) {
                // Identity check against the shared empty instance.
                if (other == PKState.getDefaultInstance()) return this;
                // The six scalars overwrite this Builder's values only when set in other.
                if (other.hasPkId()) {
                    setPkId(other.getPkId());
                }
                if (other.hasAnchorGift()) {
                    setAnchorGift(other.getAnchorGift());
                }
                if (other.hasUserGift()) {
                    setUserGift(other.getUserGift());
                }
                if (other.hasAnchorGiftCount()) {
                    setAnchorGiftCount(other.getAnchorGiftCount());
                }
                if (other.hasUserGiftCount()) {
                    setUserGiftCount(other.getUserGiftCount());
                }
                if (other.hasLeftTime()) {
                    setLeftTime(other.getLeftTime());
                }
                // userInfo goes through mergeUserInfo, so a set UserInfo here is combined with
                // other's rather than replaced.
                if (other.hasUserInfo()) {
                    mergeUserInfo(other.getUserInfo());
                }
                return this;
            }

            /**
             * Same rules as the message's check, not cached because setters can change the answer.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasPkId()) {
                    return false;
                }
                if (!hasAnchorGift()) {
                    return false;
                }
                if (!hasUserGift()) {
                    return false;
                }
                if (!hasAnchorGiftCount()) {
                    return false;
                }
                if (!hasUserGiftCount()) {
                    return false;
                }
                if (!hasLeftTime()) {
                    return false;
                }
                if (hasUserInfo()) {
                    if (!getUserInfo().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses one PKState and merges it in; the merged message is not checked for required
             * fields.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PKState parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PKState) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Null only when the parser failed with something other than
                    // InvalidProtocolBufferException.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private long pkId_ ;
            @Override
            public boolean hasPkId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            @Override
            public long getPkId() {
                return pkId_;
            }
            /**
             * Marks presence before storing; presence stays set even for 0.
             */
            public Builder setPkId(long value) {
                bitField0_ |= 0x00000001;
                pkId_ = value;

                return this;
            }
            /**
             * Clears presence and restores 0, so build() fails until the field is set again.
             */
            public Builder clearPkId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                pkId_ = 0L;

                return this;
            }

            private long anchorGift_ ;
            @Override
            public boolean hasAnchorGift() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            @Override
            public long getAnchorGift() {
                return anchorGift_;
            }
            public Builder setAnchorGift(long value) {
                bitField0_ |= 0x00000002;
                anchorGift_ = value;

                return this;
            }
            public Builder clearAnchorGift() {
                bitField0_ = (bitField0_ & ~0x00000002);
                anchorGift_ = 0L;

                return this;
            }

            private long userGift_ ;
            @Override
            public boolean hasUserGift() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            @Override
            public long getUserGift() {
                return userGift_;
            }
            public Builder setUserGift(long value) {
                bitField0_ |= 0x00000004;
                userGift_ = value;

                return this;
            }
            public Builder clearUserGift() {
                bitField0_ = (bitField0_ & ~0x00000004);
                userGift_ = 0L;

                return this;
            }

            private long anchorGiftCount_ ;
            @Override
            public boolean hasAnchorGiftCount() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            @Override
            public long getAnchorGiftCount() {
                return anchorGiftCount_;
            }
            public Builder setAnchorGiftCount(long value) {
                bitField0_ |= 0x00000008;
                anchorGiftCount_ = value;

                return this;
            }
            public Builder clearAnchorGiftCount() {
                bitField0_ = (bitField0_ & ~0x00000008);
                anchorGiftCount_ = 0L;

                return this;
            }

            private long userGiftCount_ ;
            @Override
            public boolean hasUserGiftCount() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            @Override
            public long getUserGiftCount() {
                return userGiftCount_;
            }
            public Builder setUserGiftCount(long value) {
                bitField0_ |= 0x00000010;
                userGiftCount_ = value;

                return this;
            }
            public Builder clearUserGiftCount() {
                bitField0_ = (bitField0_ & ~0x00000010);
                userGiftCount_ = 0L;

                return this;
            }

            private long leftTime_ ;
            @Override
            public boolean hasLeftTime() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            @Override
            public long getLeftTime() {
                return leftTime_;
            }
            /**
             * leftTime is required like the others; clearLeftTime makes build() fail.
             */
            public Builder setLeftTime(long value) {
                bitField0_ |= 0x00000020;
                leftTime_ = value;

                return this;
            }
            public Builder clearLeftTime() {
                bitField0_ = (bitField0_ & ~0x00000020);
                leftTime_ = 0L;

                return this;
            }

            /**
             * Starts at the default instance, which counts as absent until bit 0x40 is set.
             */
            private UserInfo userInfo_ = UserInfo.getDefaultInstance();

            @Override
            public boolean hasUserInfo() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            @Override
            public UserInfo getUserInfo() {
                return userInfo_;
            }
            /**
             * Replaces any current user outright; use mergeUserInfo to combine instead.
             */
            public Builder setUserInfo(UserInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                userInfo_ = value;

                bitField0_ |= 0x00000040;
                return this;
            }
            /**
             * builderForValue.build() throws when userid is missing. The presence bit is set only
             * after a successful build.
             */
            public Builder setUserInfo(
                    UserInfo.Builder builderForValue) {
                userInfo_ = builderForValue.build();

                bitField0_ |= 0x00000040;
                return this;
            }
            /**
             * Merges only when a non-default UserInfo is already set; otherwise value simply
             * replaces it. For example, an existing {userid 1, level 3} merged with {level 5}
             * gives {userid 1, level 5}.
             */
            public Builder mergeUserInfo(UserInfo value) {
                if (((bitField0_ & 0x00000040) == 0x00000040) &&
                        userInfo_ != UserInfo.getDefaultInstance()) {
                    // buildPartial keeps the merge from throwing on a missing userid; build()
                    // catches that later.
                    userInfo_ =
                            UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial();
                } else {
                    userInfo_ = value;
                }

                bitField0_ |= 0x00000040;
                return this;
            }
            /**
             * Back to the default instance with bit 0x40 cleared, so the user is neither written
             * nor checked.
             */
            public Builder clearUserInfo() {
                userInfo_ = UserInfo.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }
        }

        static {
            // Class initialization runs this block before any outside call to getDefaultInstance.
            defaultInstance = new PKState(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read access shared by PKState and its Builder.
     */
    public interface PKStateOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasPkId();
        long getPkId();

        boolean hasAnchorGift();
        long getAnchorGift();

        boolean hasUserGift();
        long getUserGift();

        boolean hasAnchorGiftCount();
        long getAnchorGiftCount();

        boolean hasUserGiftCount();
        long getUserGiftCount();

        boolean hasLeftTime();
        long getLeftTime();

        boolean hasUserInfo();
        UserInfo getUserInfo();
    }

    /**
     * Read access shared by ClientFreeGift and its Builder; getMessage and getMessageBytes expose
     * one field as text or as raw bytes.
     */
    public interface ClientFreeGiftOrBuilder extends MessageLiteOrBuilder {

        boolean hasGiftId();

        long getGiftId();

        boolean hasGiftCount();

        long getGiftCount();

        boolean hasMessage();

        String getMessage();

        com.google.protobuf.ByteString getMessageBytes();

        boolean hasTickCount();

        int getTickCount();
    }

    /**
     * Required giftId (field 1) and giftCount (field 2), both int64, plus an optional message
     * (field 3, stored as bytes and read as UTF-8) and an optional int32 tickCount (field 4).
     */
    public static final class ClientFreeGift extends GeneratedMessageLite implements ClientFreeGiftOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Shared parser; parsePartialFrom builds a message without checking required fields.
         */
        public static Parser<ClientFreeGift> PARSER = new com.google.protobuf.AbstractParser<ClientFreeGift>() {
            @Override
            public ClientFreeGift parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new ClientFreeGift(input, extensionRegistry);
            }
        };
        /**
         * Created here by the noInit constructor and filled by initFields in the static block
         * below. Until that block runs, message_ is still null.
         */
        private static final ClientFreeGift defaultInstance = new ClientFreeGift(true);
        /**
         * -1 unknown, 0 incomplete, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Presence bits: 1 giftId, 2 giftCount, 4 message, 8 tickCount.
         */
        private int bitField0_;
        public static final int GIFT_ID_FIELD_NUMBER = 1;
        private long giftId_;
        public static final int GIFT_COUNT_FIELD_NUMBER = 2;
        private long giftCount_;
        public static final int MESSAGE_FIELD_NUMBER = 3;
        /**
         * Holds either a String or a ByteString. Each getter converts on demand and may swap the
         * stored form.
         */
        private Object message_;
        public static final int TICK_COUNT_FIELD_NUMBER = 4;
        private int tickCount_;

        static {
            // Gives the default instance its empty message String, so getMessage on it returns ""
            // rather than failing on null.
            defaultInstance.initFields();
        }

        private ClientFreeGift(GeneratedMessageLite.Builder builder) {
            // buildPartial fills the fields right after this call.
            super(builder);
        }

        private ClientFreeGift(boolean noInit) {
        }

        public static ClientFreeGift getDefaultInstance() {
            return defaultInstance;
        }

        public ClientFreeGift getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Each tag is read inside its own error handling. makeExtensionsImmutable runs on the
         * error path before rethrowing, and again after a normal end.
         */
        private ClientFreeGift(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags 8 and 16 are fields 1 and 2 as varints; 26 is field 3
                                // length-delimited; 32 is field 4 as a varint.
                                case 8:
                                    bitField0_ |= 1;
                                    giftId_ = input.readInt64();
                                    break;
                                case 16:
                                    bitField0_ |= 2;
                                    giftCount_ = input.readInt64();
                                    break;
                                case 26:
                                    bitField0_ |= 4;
                                    // Keeps the raw bytes without a UTF-8 check; getMessage
                                    // decodes them later.
                                    message_ = input.readBytes();
                                    break;
                                case 32:
                                    bitField0_ |= 8;
                                    // readInt32 accepts the ten-byte form a negative int32 takes
                                    // on the wire.
                                    tickCount_ = input.readInt32();
                                    break;
                                default:
                                    // Unknown fields are skipped; a false return ends the loop as
                                    // tag 0 does.
                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException parseError) {
                            // Attaches this partial message so Builder.mergeFrom can keep what was
                            // read.
                            throw parseError.setUnfinishedMessage(this);
                        } catch (IOException ioError) {
                            throw new InvalidProtocolBufferException(ioError.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable thrown) {
                        makeExtensionsImmutable();
                        throw thrown;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable thrown) {
                // The constructor declares no exceptions, so the checked parse error leaves
                // through this helper.
                throw rethrowUnchecked(thrown);
            }
        }

        @Override
        public Parser<ClientFreeGift> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasGiftId() {
            // Set only by tag 8 or by the Builder, so a giftId of 0 that was sent still counts as
            // present.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public long getGiftId() {
            return this.giftId_;
        }

        @Override
        public boolean hasGiftCount() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public long getGiftCount() {
            return this.giftCount_;
        }

        @Override
        public boolean hasMessage() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public String getMessage() {
            // The decoded String is cached back only when bs.isValidUtf8() is true. Otherwise the bytes are
            // decoded again on every call.
            Object ref = this.message_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.message_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a String value once and keeps the ByteString, so writeTo and getSerializedSize
         * reuse the same bytes.
         */
        @Override
        public com.google.protobuf.ByteString getMessageBytes() {
            Object ref = this.message_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.message_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasTickCount() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public int getTickCount() {
            return this.tickCount_;
        }

        /**
         * Defaults: both counts 0, message "", tickCount 0, with no presence bits set.
         */
        private void initFields() {
            this.giftId_ = 0L;
            this.giftCount_ = 0L;
            this.message_ = "";
            this.tickCount_ = 0;
        }

        /**
         * Only giftId and giftCount are checked. For example, a gift with id and count but no
         * message and no tickCount is complete.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == -1) {
                if (!this.hasGiftId()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!this.hasGiftCount()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }
            return b == 1;
        }

        @Override
        public void writeTo(CodedOutputStream e) throws IOException {
            // Fills the size cache before writing, so an enclosing length prefix and this body
            // agree.
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                e.writeInt64(1, this.giftId_);
            }

            if ((this.bitField0_ & 2) == 2) {
                e.writeInt64(2, this.giftCount_);
            }

            if ((this.bitField0_ & 4) == 4) {
                // Written as bytes through getMessageBytes, which converts a String value to UTF-8
                // once.
                e.writeBytes(3, this.getMessageBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
                // int32 on the wire: a negative tickCount takes ten bytes, not five.
                e.writeInt32(4, this.tickCount_);
            }

        }

        /**
         * Example: giftId 7, giftCount 1, message "hi" and no tickCount: 2 + 2 + (1 tag + 1 length
         * + 2 bytes) = 8.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeInt64Size(1, this.giftId_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeInt64Size(2, this.giftCount_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    // Goes through getMessageBytes, so the UTF-8 length is what gets counted, not
                    // the String's character count.
                    size += CodedOutputStream.computeBytesSize(3, this.getMessageBytes());
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeInt32Size(4, this.tickCount_);
                }

                // Cached because field values do not change after construction; only the message's
                // stored form may switch between String and bytes.
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization is handed to the base class.
            return super.writeReplace();
        }

        public static ClientFreeGift parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            // The parseFrom variants reject input without giftId or giftCount; parsePartialFrom
            // does not.
            return PARSER.parseFrom(data);
        }

        public static ClientFreeGift parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientFreeGift parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientFreeGift parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientFreeGift parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientFreeGift parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientFreeGift parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            // Reads a varint length prefix, then one message of that length; null at end of
            // stream.
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientFreeGift parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientFreeGift parseFrom(com.google.protobuf.CodedInputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static ClientFreeGift parseFrom(com.google.protobuf.CodedInputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ClientFreeGift prototype) {
            // Pre-fills a Builder from prototype; the message field is shared in whatever form
            // prototype holds.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ClientFreeGift, Builder> implements ClientFreeGiftOrBuilder {
            /**
             * Same bit layout as the message (1, 2, 4, 8), since there is no list to own.
             */
            private int bitField0_;
            private long giftId_;
            private long giftCount_;
            private Object message_;
            private int tickCount_;

            private Builder() {
                // Matches the default instance's empty message, so getMessage on a fresh Builder
                // returns "".
                this.message_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.giftId_ = 0L;
                // -2 is ~1 in two's complement, so only bit 1 is cleared; -3, -5 and -9 clear 2, 4
                // and 8 the same way.
                this.bitField0_ &= -2;
                this.giftCount_ = 0L;
                this.bitField0_ &= -3;
                this.message_ = "";
                this.bitField0_ &= -5;
                this.tickCount_ = 0;
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public Builder clone() {
                // buildPartial skips the required check, so an incomplete Builder can be cloned.
                return create().mergeFrom(this.buildPartial());
            }

            @Override
            public ClientFreeGift getDefaultInstanceForType() {
                return ClientFreeGift.getDefaultInstance();
            }

            @Override
            public ClientFreeGift build() {
                ClientFreeGift result = this.buildPartial();
                if (!result.isInitialized()) {
                    // Thrown while giftId or giftCount is unset; message and tickCount may be
                    // missing.
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies values and bits one to one. message_ passes over in whatever form it has,
             * String or ByteString, and the message's getters handle both.
             */
            public ClientFreeGift buildPartial() {
                ClientFreeGift result = new ClientFreeGift(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.giftId_ = this.giftId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.giftCount_ = this.giftCount_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.message_ = this.message_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.tickCount_ = this.tickCount_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(ClientFreeGift other) {
                // Identity check against the shared empty instance.
                if (other == ClientFreeGift.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasGiftId()) {
                        this.setGiftId(other.getGiftId());
                    }

                    if (other.hasGiftCount()) {
                        this.setGiftCount(other.getGiftCount());
                    }

                    if (other.hasMessage()) {
                        // Copied by field instead of through setMessage, so other's String or
                        // ByteString form comes across as is and no UTF-8 conversion happens.
                        this.bitField0_ |= 4;
                        this.message_ = other.message_;
                    }

                    if (other.hasTickCount()) {
                        this.setTickCount(other.getTickCount());
                    }

                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                // Same two required fields as the message's check, not cached.
                if (!this.hasGiftId()) {
                    return false;
                } else {
                    return this.hasGiftCount();
                }
            }

            /**
             * Parses one ClientFreeGift and merges it in; the result is not checked for required
             * fields.
             */
            @Override
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                ClientFreeGift parsedMessage = null;

                try {
                    // lets the compiler accept the catch below
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // The real exception can come only from this call.
                    parsedMessage = ClientFreeGift.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException parseError) {
                    parsedMessage = (ClientFreeGift) parseError.getUnfinishedMessage();
                    // Rethrown unchanged; the finally block below merges the partial message
                    // first.
                    throw rethrowUnchecked(parseError);
                } finally {
                    // Null only when the parser failed with something other than
                    // InvalidProtocolBufferException.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public boolean hasGiftId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public long getGiftId() {
                return this.giftId_;
            }

            public Builder setGiftId(long value) {
                // Marks presence before storing; presence stays set even for 0.
                this.bitField0_ |= 1;
                this.giftId_ = value;
                return this;
            }

            public Builder clearGiftId() {
                // -2 clears bit 1 only; build() fails again until setGiftId runs.
                this.bitField0_ &= -2;
                this.giftId_ = 0L;
                return this;
            }

            @Override
            public boolean hasGiftCount() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public long getGiftCount() {
                return this.giftCount_;
            }

            public Builder setGiftCount(long value) {
                this.bitField0_ |= 2;
                this.giftCount_ = value;
                return this;
            }

            public Builder clearGiftCount() {
                // -3 clears bit 2 only; build() fails again until setGiftCount runs.
                this.bitField0_ &= -3;
                this.giftCount_ = 0L;
                return this;
            }

            @Override
            public boolean hasMessage() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Decodes and keeps the String on every conversion, without the isValidUtf8 check the
             * message's getter makes.
             */
            @Override
            public String getMessage() {
                Object ref = this.message_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.message_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.ByteString getMessageBytes() {
                // Keeps the encoded ByteString, so a following build passes bytes and the message
                // skips re-encoding.
                Object ref = this.message_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.message_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setMessage(String value) {
                // Null is rejected here, because getMessageBytes would fail on it later.
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.message_ = value;
                    return this;
                }
            }

            public Builder clearMessage() {
                this.bitField0_ &= -5;
                // Resets to the default message value, the empty String set by initFields, and
                // clears presence.
                this.message_ = ClientFreeGift.getDefaultInstance().getMessage();
                return this;
            }

            /**
             * Stores the bytes without a UTF-8 check; they are decoded only when getMessage is
             * called.
             */
            public Builder setMessageBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.message_ = value;
                    return this;
                }
            }

            @Override
            public boolean hasTickCount() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getTickCount() {
                return this.tickCount_;
            }

            public Builder setTickCount(int value) {
                // Marks presence even for 0, so a zero tickCount is still written.
                this.bitField0_ |= 8;
                this.tickCount_ = value;
                return this;
            }

            public Builder clearTickCount() {
                // -9 clears bit 8 only.
                this.bitField0_ &= -9;
                this.tickCount_ = 0;
                return this;
            }

            // Throws a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
    /**
     * Client abilities: a required bool abilityLine (field 1), a repeated int32 videoRatio (field
     * 2) and an optional bool abilityPk (field 3).
     */
    public static final class ClientAbility extends GeneratedMessageLite
        implements ClientAbilityOrBuilder
    {
        /**
         * Shared parser; parsePartialFrom builds a message without checking that abilityLine is
         * present.
         */
        public static Parser<ClientAbility> PARSER = new com.google.protobuf.AbstractParser<ClientAbility>() {
            public ClientAbility parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            {
                return new ClientAbility(input, extensionRegistry);
            }
        };
        /**
         * Created by the noInit constructor and filled by initFields in the static block below.
         */
        private static final ClientAbility defaultInstance = new ClientAbility(true);
        public static final int ABILITY_LINE_FIELD_NUMBER = 1;
        public static final int ABILITY_PK_FIELD_NUMBER = 3;
        public static final int VIDEO_RATIO_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private boolean abilityLine_;
        private boolean abilityPk_;
        /**
         * Message presence bits: 1 abilityLine and 2 abilityPk. The Builder uses a different
         * layout that buildPartial translates.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Read-only in every path: emptyList, unmodifiableList from the parser, or the frozen list
         * from buildPartial or an adopted message.
         */
        private List<Integer> videoRatio_;

        static
        {
            // Gives the default instance an empty list, so getVideoRatioCount on it returns 0
            // rather than failing on null.
            defaultInstance.initFields();
        }

        private ClientAbility(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        private ClientAbility(boolean noInit)
        {
        }

        /**
         * Reads tags until 0 or until parseUnknownField returns false. mutableBits bit 2 means
         * videoRatio_ has been replaced by a private ArrayList.
         */
        private ClientAbility(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        {
            try
            {
                int done = 0;
                initFields();
                int mutableBits = 0;
                // done is an int flag: 0 keep reading, 1 stop.
                while (done == 0)
                {
                    try
                    {
                        try
                        {
                            int tag = input.readTag();
                            switch (tag)
                            {
                                case 0:
                                    done = 1;
                                    continue;
                                case 8:
                                    // Tag 8 is field 1 as a varint; a repeated tag overwrites the
                                    // earlier value.
                                    this.bitField0_ |= 1;
                                    this.abilityLine_ = input.readBool();
                                    continue;
                                // Tag 16 is field 2 unpacked: one varint per tag, each appended in
                                // order.
                                case 16:
                                {
                                    if ((mutableBits & 2) != 2)
                                    {
                                        // Replaces the immutable empty list before the first add,
                                        // which would otherwise throw.
                                        this.videoRatio_ = new ArrayList<>();
                                        mutableBits |= 2;
                                    }
                                    this.videoRatio_.add(Integer.valueOf(input.readInt32()));
                                    continue;
                                }
                                // Tag 18 is field 2 length-delimited: a varint byte count, then
                                // varints until that limit. For example, a count of 3 followed by
                                // 01 02 03 appends 1, 2 and 3.
                                case 18:
                                {
                                    // packed form of the video ratio list
                                    int oldLimit = input.pushLimit(input.readRawVarint32());
                                    // The list is created only when at least one byte follows, so
                                    // an empty block keeps the shared empty list.
                                    if ((mutableBits & 2) != 2 && input.getBytesUntilLimit() > 0)
                                    {
                                        this.videoRatio_ = new ArrayList<>();
                                        mutableBits |= 2;
                                    }
                                    while (input.getBytesUntilLimit() > 0)
                                        this.videoRatio_.add(Integer.valueOf(input.readInt32()));
                                    // Restores the enclosing limit, so reading continues with the
                                    // next tag of this message.
                                    input.popLimit(oldLimit);
                                    continue;
                                }
                                case 24:
                                    // Tag 24 is field 3 as a varint. It uses message bit 2, which
                                    // the Builder keeps at bit 4.
                                    this.bitField0_ |= 2;
                                    this.abilityPk_ = input.readBool();
                                    continue;
                                default:
                                    // Unknown fields are skipped; a false return ends the loop.
                                    if (!parseUnknownField(input, extensionRegistry, tag))
                                        done = 1;
                                    continue;
                            }
                        }
                        catch (InvalidProtocolBufferException exception)
                        {
                            // Attaches this partial message so Builder.mergeFrom can keep what was
                            // read.
                            throw exception.setUnfinishedMessage(this);
                        }
                        catch (IOException ioException)
                        {
                            throw new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this);
                        }
                    }
                    catch (Throwable throwable)
                    {
                        // Freezes the list on the error path too, so the partial message attached
                        // to the exception is read-only.
                        if ((mutableBits & 2) == 2)
                            this.videoRatio_ = Collections.unmodifiableList(this.videoRatio_);
                        makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                // Same freeze after a normal end of input.
                if ((mutableBits & 2) == 2)
                    this.videoRatio_ = Collections.unmodifiableList(this.videoRatio_);
                makeExtensionsImmutable();
            }
            catch (Throwable thrown)
            {
                // Lets the checked parse error leave a constructor that declares no exceptions.
                throw rethrow$(thrown);
            }
        }

        public static ClientAbility getDefaultInstance()
        {
            return defaultInstance;
        }

        public static Builder newBuilder()
        {
            return Builder.create();
        }

        public static Builder newBuilder(ClientAbility ability)
        {
            // Pre-fills a Builder through mergeFrom; the default instance leaves it empty.
            return newBuilder().mergeFrom(ability);
        }

        public static ClientAbility parseFrom(com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException
        {
            // The parseFrom variants reject input without abilityLine; parsePartialFrom does not.
            return PARSER.parseFrom(data);
        }

        public static ClientAbility parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientAbility parseFrom(byte[] data)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static ClientAbility parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientAbility parseFrom(InputStream stream)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(stream);
        }

        public static ClientAbility parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(stream, extensionRegistry);
        }

        public static ClientAbility parseDelimitedFrom(InputStream stream)
            throws InvalidProtocolBufferException
        {
            // Reads a varint length prefix, then one message of that length; null at end of
            // stream.
            return PARSER.parseDelimitedFrom(stream);
        }

        public static ClientAbility parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseDelimitedFrom(stream, extensionRegistry);
        }

        public static ClientAbility parseFrom(com.google.protobuf.CodedInputStream input)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(input);
        }

        public static ClientAbility parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Defaults: both booleans false and the immutable empty list, with no presence bits.
         */
        private void initFields()
        {
            this.abilityLine_ = false;
            this.videoRatio_ = Collections.emptyList();
            this.abilityPk_ = false;
        }

        public boolean getAbilityLine()
        {
            // False both when absent and when sent as false; hasAbilityLine tells them apart.
            return this.abilityLine_;
        }

        public boolean getAbilityPk()
        {
            return this.abilityPk_;
        }

        public ClientAbility getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        public Parser<ClientAbility> getParserForType()
        {
            return PARSER;
        }

        /**
         * Sizes present fields plus one tag byte per ratio. Example: abilityLine set, ratios [1,
         * 300], abilityPk unset gives 2 for the bool, 1 + 2 data bytes and 2 tag bytes, 7 in all.
         */
        public int getSerializedSize()
        {
            int i = 0;
            int size = this.memoizedSerializedSize;
            // -1 means not computed; any other value is returned as is.
            if (size == -1)
            {
                // A bool costs one tag byte and one value byte, 2 in all, and only when present.
                int lineSize = (0x1 & this.bitField0_) == 1 ? CodedOutputStream.computeBoolSize(1, this.abilityLine_) + 0 : 0;
                int dataSize = 0;
                // computeInt32SizeNoTag counts only the varint, so a negative ratio adds ten
                // bytes.
                for (; i < this.videoRatio_.size(); i++)
                    dataSize = CodedOutputStream.computeInt32SizeNoTag(this.videoRatio_.get(i).intValue()) + dataSize;
                // one tag byte per video ratio entry
                size = lineSize + dataSize + getVideoRatioList().size() * 1;
                // abilityPk is counted last, matching its place on the wire after the ratios.
                if ((0x2 & this.bitField0_) == 2)
                    size += CodedOutputStream.computeBoolSize(3, this.abilityPk_);
                // Cached because the fields cannot change after construction.
                this.memoizedSerializedSize = size;
            }
            return size;
        }

        public int getVideoRatio(int index)
        {
            // Unboxes the stored Integer; an index outside 0 to count-1 throws.
            return this.videoRatio_.get(index).intValue();
        }

        public int getVideoRatioCount()
        {
            return this.videoRatio_.size();
        }

        public List<Integer> getVideoRatioList()
        {
            // Returns the stored read-only list itself, with no copy.
            return this.videoRatio_;
        }

        public boolean hasAbilityLine()
        {
            // Message bit 1, which buildPartial copies from Builder bit 1.
            return (0x1 & this.bitField0_) == 1;
        }

        public boolean hasAbilityPk()
        {
            // Message bit 2, which buildPartial fills from Builder bit 4.
            return (0x2 & this.bitField0_) == 2;
        }

        /**
         * Only abilityLine is required; videoRatio and abilityPk may be absent. The answer is
         * cached in memoizedIsInitialized.
         */
        public final boolean isInitialized()
        {
            boolean initialized = true;
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized != -1)
            {
                // A cached 0 gives false and a cached 1 gives true.
                if (memoizedIsInitialized != 1)
                    initialized = false;
            }
            else if (!hasAbilityLine())
            {
                this.memoizedIsInitialized = 0;
                initialized = false;
            }
            else
            {
                // Only reached when abilityLine is present.
                this.memoizedIsInitialized = 1;
            }
            return initialized;
        }

        public Builder newBuilderForType()
        {
            return newBuilder();
        }

        public Builder toBuilder()
        {
            return newBuilder(this);
        }

        protected Object writeReplace() throws java.io.ObjectStreamException
        {
            // Java serialization is handed to the base class.
            return super.writeReplace();
        }

        public void writeTo(CodedOutputStream output)
            throws IOException
        {
            // Fills the size cache first, so an enclosing length prefix and this body agree.
            getSerializedSize();
            if ((0x1 & this.bitField0_) == 1)
                output.writeBool(1, this.abilityLine_);
            // Each ratio is written unpacked under its own tag 16, which is what the
            // one-tag-byte-per-entry size count assumes. The parser accepts this form and the
            // packed tag 18.
            for (int i = 0; i < this.videoRatio_.size(); i++)
                output.writeInt32(2, this.videoRatio_.get(i).intValue());
            // Written last, after the ratios, matching the size computation.
            if ((0x2 & this.bitField0_) == 2)
                output.writeBool(3, this.abilityPk_);
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown)
            throws T
        {
            // The unchecked cast lets any throwable, checked or not, leave a method with no throws
            // clause.
            throw (T) thrown;
        }

        /**
         * Builder for ClientAbility. Its bits differ from the message's: 1 abilityLine set, 2
         * videoRatio_ owned, 4 abilityPk set.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MessageCommonMessages.ClientAbility, Builder>
            implements MessageCommonMessages.ClientAbilityOrBuilder
        {
            private boolean abilityLine_;
            private boolean abilityPk_;
            private int bitField0_;
            /**
             * Starts as the shared immutable empty list; ensureVideoRatioIsMutable copies it
             * before the first change.
             */
            private List<Integer> videoRatio_ = Collections.emptyList();

            private Builder()
            {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization()
            {
            }

            private static Builder create()
            {
                return new Builder();
            }

            /**
             * Copy on write. Bit 2 says the list is already private, so repeated changes copy at
             * most once until buildPartial or mergeFrom hands it off.
             */
            private void ensureVideoRatioIsMutable()
            {
                if ((this.bitField0_ & 0x2) != 2)
                {
                    // Copies the current entries, which may belong to a built or adopted message.
                    this.videoRatio_ = new ArrayList(this.videoRatio_);
                    this.bitField0_ |= 2;
                }
            }

            public Builder addAllVideoRatio(Iterable<? extends Integer> values)
            {
                ensureVideoRatioIsMutable();
                // Appends the values in iteration order after making the list private.
                GeneratedMessageLite.Builder.addAll(values, this.videoRatio_);
                return this;
            }

            public Builder addVideoRatio(int value)
            {
                ensureVideoRatioIsMutable();
                // Duplicates are kept; each entry is written under its own tag.
                this.videoRatio_.add(Integer.valueOf(value));
                return this;
            }

            public MessageCommonMessages.ClientAbility build()
            {
                // buildPartial does the copying; this only adds the abilityLine check.
                ClientAbility result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            /**
             * Translates Builder bits to message bits. Example: Builder bits 1|4 = 5 (both
             * booleans set, list not owned) give toBits 1 and resultBits 1|2 = 3, so the message
             * reports both has methods true.
             */
            public MessageCommonMessages.ClientAbility buildPartial()
            {
                // Starts with abilityLine marked present and drops it below when Builder bit 1 is
                // unset.
                int toBits = 1;
                ClientAbility result = new ClientAbility(this);
                int fromBits = this.bitField0_;
                if ((fromBits & 1) != 1)
                    toBits = 0;
                result.abilityLine_ = this.abilityLine_;
                if ((this.bitField0_ & 2) == 2)
                {
                    // Freezes the list and gives up ownership, so the message and Builder share it
                    // read-only and the next add copies it.
                    this.videoRatio_ = Collections.unmodifiableList(this.videoRatio_);
                    this.bitField0_ &= -3;
                }
                result.videoRatio_ = this.videoRatio_;
                // abilityPk moves from Builder bit 4 to message bit 2.
                int resultBits = (fromBits & 4) == 4 ? toBits | 2 : toBits;
                result.abilityPk_ = this.abilityPk_;
                result.bitField0_ = resultBits;
                return result;
            }

            public Builder clear()
            {
                super.clear();
                this.abilityLine_ = false;
                // -2 clears abilityLine's bit, -3 the list ownership bit and -5 abilityPk's bit.
                this.bitField0_ &= -2;
                // Replaced rather than cleared in place, since the old list may be shared with a
                // built message.
                this.videoRatio_ = Collections.emptyList();
                this.bitField0_ &= -3;
                this.abilityPk_ = false;
                this.bitField0_ &= -5;
                return this;
            }

            public Builder clearAbilityLine()
            {
                this.bitField0_ &= -2;
                this.abilityLine_ = false;
                return this;
            }

            public Builder clearAbilityPk()
            {
                // -5 is ~4, clearing abilityPk's Builder bit.
                this.bitField0_ &= -5;
                this.abilityPk_ = false;
                return this;
            }

            public Builder clearVideoRatio()
            {
                this.videoRatio_ = Collections.emptyList();
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clone()
            {
                // buildPartial skips the required check, so an incomplete Builder can be cloned.
                // It also freezes this Builder's list.
                return create().mergeFrom(buildPartial());
            }

            public boolean getAbilityLine()
            {
                return this.abilityLine_;
            }

            public boolean getAbilityPk()
            {
                return this.abilityPk_;
            }

            public MessageCommonMessages.ClientAbility getDefaultInstanceForType()
            {
                return MessageCommonMessages.ClientAbility.getDefaultInstance();
            }

            public int getVideoRatio(int index)
            {
                return this.videoRatio_.get(index).intValue();
            }

            public int getVideoRatioCount()
            {
                return this.videoRatio_.size();
            }

            public List<Integer> getVideoRatioList()
            {
                // Wrapped so callers cannot change the Builder's list behind the ownership bit.
                return Collections.unmodifiableList(this.videoRatio_);
            }

            public boolean hasAbilityLine()
            {
                return (this.bitField0_ & 0x1) == 1;
            }

            public boolean hasAbilityPk()
            {
                // Reads Builder bit 4, not the message's bit 2.
                return (this.bitField0_ & 0x4) == 4;
            }

            public final boolean isInitialized()
            {
                // Not cached, because setters can change the answer.
                return hasAbilityLine();
            }

            /**
             * Scalars overwrite only when set in other; ratios append.
             */
            public Builder mergeFrom(MessageCommonMessages.ClientAbility other)
            {
                if (other != MessageCommonMessages.ClientAbility.getDefaultInstance())
                {
                    if (other.hasAbilityLine())
                        setAbilityLine(other.getAbilityLine());
                    if (!other.videoRatio_.isEmpty())
                    {
                        // An empty list here adopts other's read-only list without copying and
                        // clears bit 2, so the next change copies it first.
                        if (this.videoRatio_.isEmpty())
                        {
                            this.videoRatio_ = other.videoRatio_;
                            this.bitField0_ &= -3;
                        }
                        else
                        {
                            ensureVideoRatioIsMutable();
                            // Appending after ensureVideoRatioIsMutable leaves other's list
                            // unchanged.
                            this.videoRatio_.addAll(other.videoRatio_);
                        }
                    }
                    if (other.hasAbilityPk())
                        setAbilityPk(other.getAbilityPk());
                }
                return this;
            }

            /**
             * On success the parsed message is merged after the try. On
             * InvalidProtocolBufferException the partial message is merged in the handler before
             * the exception is rethrown.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            {
                try
                {
                    ClientAbility partial = null;
                    ClientAbility parsed;
                    try
                    {
                        try
                        {
                            // This branch never runs; the only real failure comes from
                            // parsePartialFrom.
                            if (false)
                                throw (InvalidProtocolBufferException) null;
                            parsed = MessageCommonMessages.ClientAbility.PARSER.parsePartialFrom(input, extensionRegistry);
                        }
                        catch (InvalidProtocolBufferException exception)
                        {
                            partial = (ClientAbility) exception.getUnfinishedMessage();
                            throw exception;
                        }
                    }
                    catch (Throwable throwable)
                    {
                        // partial stays null for failures other than
                        // InvalidProtocolBufferException, so nothing is merged then.
                        if (partial != null)
                            mergeFrom(partial);
                        throw throwable;
                    }
                    if (parsed != null)
                        mergeFrom(parsed);
                    return this;
                }
                catch (Throwable thrown)
                {
                    // Lets the checked exception leave a method with no throws clause.
                    throw rethrow$(thrown);
                }
            }

            public Builder setAbilityLine(boolean value)
            {
                // Marks presence even for false, which satisfies the required check.
                this.bitField0_ |= 1;
                this.abilityLine_ = value;
                return this;
            }

            public Builder setAbilityPk(boolean value)
            {
                // Bit 4 in the Builder; buildPartial moves it to the message's bit 2.
                this.bitField0_ |= 4;
                this.abilityPk_ = value;
                return this;
            }

            public Builder setVideoRatio(int index, int value)
            {
                ensureVideoRatioIsMutable();
                // Index must already exist (0 to count-1) or List.set throws.
                this.videoRatio_.set(index, Integer.valueOf(value));
                return this;
            }

            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown)
                throws T
            {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read access shared by ClientAbility and its Builder.
     */
    public static abstract interface ClientAbilityOrBuilder extends MessageLiteOrBuilder
    {
        public abstract boolean getAbilityLine();

        public abstract boolean getAbilityPk();

        public abstract int getVideoRatio(int index);

        public abstract int getVideoRatioCount();

        public abstract List<Integer> getVideoRatioList();

        public abstract boolean hasAbilityLine();

        public abstract boolean hasAbilityPk();
    }

    /**
     * A room line status: repeated LinePrepareStatus (field 1), repeated LineStatus (field 2),
     * optional int32 showtype (field 3), optional bool hidelittlewindow (field 4) and repeated
     * UserInfo (field 5).
     */
    public static final class RoomLineStatus extends GeneratedMessageLite
        implements MessageCommonMessages.RoomLineStatusOrBuilder
    {
        /**
         * Shared parser; it builds messages without checking nested required fields.
         */
        public static Parser<RoomLineStatus> PARSER = new com.google.protobuf.AbstractParser<RoomLineStatus>() {
            public RoomLineStatus parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            {
                return new RoomLineStatus(input, extensionRegistry);
            }
        };
        /**
         * Created by the noInit constructor and filled by initFields in the static block below.
         */
        private static final RoomLineStatus defaultInstance = new RoomLineStatus(true);
        public static final int HIDELITTLEWINDOW_FIELD_NUMBER = 4;
        public static final int LINESTATUS_FIELD_NUMBER = 2;
        public static final int PREPARESTATUS_FIELD_NUMBER = 1;
        public static final int SHOWTYPE_FIELD_NUMBER = 3;
        public static final int USER_INFOS_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits for the two scalars only: 1 showtype and 2 hidelittlewindow. The three
         * lists are present when non-empty.
         */
        private int bitField0_;
        private boolean hidelittlewindow_;
        /**
         * Read-only in every path, like the other two lists: emptyList, unmodifiableList from the
         * parser, or a frozen or adopted list from the Builder.
         */
        private List<LineStatus> linestatus_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private List<LinePrepareStatus> preparestatus_;
        private int showtype_;
        private List<UserInfo> userInfos_;

        static
        {
            // Gives the default instance three empty lists, so its count getters return 0 rather
            // than failing on null.
            defaultInstance.initFields();
        }

        private RoomLineStatus(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        private RoomLineStatus(boolean noInit)
        {
        }

        /**
         * Reads tags until 0 or until parseUnknownField returns false. mutableBits marks which
         * lists are private ArrayLists: 1 preparestatus, 2 linestatus, 0x10 userInfos.
         */
        private RoomLineStatus(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        {
            try
            {
                int done = 0;
                initFields();
                int mutableBits = 0;
                while (done == 0)
                {
                    try
                    {
                        try
                        {
                            int tag = input.readTag();
                            switch (tag)
                            {
                                case 0:
                                    done = 1;
                                    continue;
                                // Tag 10 is field 1 length-delimited; each occurrence holds one
                                // LinePrepareStatus.
                                case 10:
                                {
                                    // The first entry replaces the immutable empty list, which
                                    // cannot be added to.
                                    if ((mutableBits & 1) != 1)
                                    {
                                        this.preparestatus_ = new ArrayList<>();
                                        mutableBits |= 1;
                                    }
                                    this.preparestatus_.add(input.readMessage(LinePrepareStatus.PARSER, extensionRegistry));
                                    continue;
                                }
                                // Tag 18 is field 2 length-delimited; each occurrence holds one
                                // LineStatus.
                                case 18:
                                {
                                    if ((mutableBits & 2) != 2)
                                    {
                                        this.linestatus_ = new ArrayList<>();
                                        mutableBits |= 2;
                                    }
                                    this.linestatus_.add(input.readMessage(LineStatus.PARSER, extensionRegistry));
                                    continue;
                                }
                                // Tag 24 is field 3 as a varint; a repeated tag overwrites the
                                // earlier value.
                                case 24:
                                    this.bitField0_ |= 1;
                                    this.showtype_ = input.readInt32();
                                    continue;
                                // Tag 32 is field 4 as a varint.
                                case 32:
                                    this.bitField0_ |= 2;
                                    this.hidelittlewindow_ = input.readBool();
                                    continue;
                                // Tag 42 is field 5 length-delimited (5 << 3 | 2), holding one
                                // UserInfo.
                                case 42:
                                {
                                    if ((mutableBits & 0x10) != 16)
                                    {
                                        this.userInfos_ = new ArrayList<>();
                                        mutableBits |= 0x10;
                                    }
                                    // UserInfo.PARSER does not require userid; isInitialized
                                    // checks that later.
                                    this.userInfos_.add(input.readMessage(UserInfo.PARSER, extensionRegistry));
                                    continue;
                                }
                                default:
                                    // Unknown fields are skipped; a false return ends the loop.
                                    if (!parseUnknownField(input, extensionRegistry, tag))
                                        done = 1;
                                    continue;
                            }
                        }
                        catch (InvalidProtocolBufferException exception)
                        {
                            // Attaches this partial message so Builder.mergeFrom can keep what was
                            // read.
                            throw exception.setUnfinishedMessage(this);
                        }
                        catch (IOException ioException)
                        {
                            throw new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this);
                        }
                    }
                    catch (Throwable throwable)
                    {
                        // Freezes the lists on the error path too, so the partial message attached
                        // to the exception is read-only.
                        if ((mutableBits & 1) == 1)
                            this.preparestatus_ = Collections.unmodifiableList(this.preparestatus_);
                        if ((mutableBits & 2) == 2)
                            this.linestatus_ = Collections.unmodifiableList(this.linestatus_);
                        if ((mutableBits & 0x10) == 16)
                            this.userInfos_ = Collections.unmodifiableList(this.userInfos_);
                        makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                // Same freeze after a normal end of input.
                if ((mutableBits & 1) == 1)
                    this.preparestatus_ = Collections.unmodifiableList(this.preparestatus_);
                if ((mutableBits & 2) == 2)
                    this.linestatus_ = Collections.unmodifiableList(this.linestatus_);
                if ((mutableBits & 0x10) == 16)
                    this.userInfos_ = Collections.unmodifiableList(this.userInfos_);
                makeExtensionsImmutable();
            }
            catch (Throwable thrown)
            {
                // Lets the checked parse error leave a constructor that declares no exceptions.
                throw rethrow$(thrown);
            }
        }

        public static RoomLineStatus getDefaultInstance()
        {
            return defaultInstance;
        }

        /**
         * Defaults: three immutable empty lists, showtype 0 and hidelittlewindow false, with no
         * presence bits.
         */
        private void initFields()
        {
            this.preparestatus_ = Collections.emptyList();
            this.linestatus_ = Collections.emptyList();
            this.showtype_ = 0;
            this.hidelittlewindow_ = false;
            this.userInfos_ = Collections.emptyList();
        }

        public RoomLineStatus getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        public boolean getHidelittlewindow()
        {
            return this.hidelittlewindow_;
        }

        public LineStatus getLinestatus(int index)
        {
            return this.linestatus_.get(index);
        }

        public int getLinestatusCount()
        {
            return this.linestatus_.size();
        }

        /**
         * Returns the stored read-only list itself, with no copy.
         */
        public List<LineStatus> getLinestatusList()
        {
            return this.linestatus_;
        }

        public LineStatusOrBuilder getLinestatusOrBuilder(int index)
        {
            return (LineStatusOrBuilder)this.linestatus_.get(index);
        }

        public List<? extends LineStatusOrBuilder> getLinestatusOrBuilderList()
        {
            return this.linestatus_;
        }

        public Parser<RoomLineStatus> getParserForType()
        {
            return PARSER;
        }

        public LinePrepareStatus getPreparestatus(int index)
        {
            return this.preparestatus_.get(index);
        }

        public int getPreparestatusCount()
        {
            return this.preparestatus_.size();
        }

        public List<LinePrepareStatus> getPreparestatusList()
        {
            return this.preparestatus_;
        }

        public LinePrepareStatusOrBuilder getPreparestatusOrBuilder(int index)
        {
            return (LinePrepareStatusOrBuilder)this.preparestatus_.get(index);
        }

        public List<? extends LinePrepareStatusOrBuilder> getPreparestatusOrBuilderList()
        {
            return this.preparestatus_;
        }

        /**
         * Returns 0 both when absent and when sent as 0; hasShowtype tells them apart.
         */
        public int getShowtype()
        {
            return this.showtype_;
        }

        public UserInfo getUserInfos(int index)
        {
            return this.userInfos_.get(index);
        }

        public int getUserInfosCount()
        {
            return this.userInfos_.size();
        }

        public List<UserInfo> getUserInfosList()
        {
            return this.userInfos_;
        }

        public UserInfoOrBuilder getUserInfosOrBuilder(int index)
        {
            return (UserInfoOrBuilder)this.userInfos_.get(index);
        }

        public List<? extends UserInfoOrBuilder> getUserInfosOrBuilderList()
        {
            return this.userInfos_;
        }

        public boolean hasHidelittlewindow()
        {
            return (this.bitField0_ & 0x2) == 2;
        }

        public boolean hasShowtype()
        {
            return (this.bitField0_ & 0x1) == 1;
        }
        /**
         * No field of its own is required; the message is complete when every nested entry is. For
         * example, one LineStatus lacking showpos makes the whole message incomplete.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            for (int i = 0; i < getPreparestatusCount(); i++) {
                if (!getPreparestatus(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getLinestatusCount(); i++) {
                if (!getLinestatus(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // A nested UserInfo passes only when its userid is set.
            for (int i = 0; i < getUserInfosCount(); i++) {
                if (!getUserInfos(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
            throws IOException {
            // Fills this message's size cache and every nested one before writing, so each length
            // prefix matches the body.
            getSerializedSize();
            // Fields go out in number order: all prepare entries, all line entries, the two
            // scalars, then all users.
            for (int i = 0; i < preparestatus_.size(); i++) {
                output.writeMessage(1, preparestatus_.get(i));
            }
            for (int i = 0; i < linestatus_.size(); i++) {
                output.writeMessage(2, linestatus_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(3, showtype_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBool(4, hidelittlewindow_);
            }
            for (int i = 0; i < userInfos_.size(); i++) {
                output.writeMessage(5, userInfos_.get(i));
            }
        }
        /**
         * Example: one LinePrepareStatus with userid 9 and pos 1 (2 + 2 = 4 bytes) and showtype 2
         * gives (1 tag + 1 length + 4) + 2 = 8 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < preparestatus_.size(); i++) {
                size += CodedOutputStream
                    .computeMessageSize(1, preparestatus_.get(i));
            }
            for (int i = 0; i < linestatus_.size(); i++) {
                size += CodedOutputStream
                    .computeMessageSize(2, linestatus_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                    .computeInt32Size(3, showtype_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                    .computeBoolSize(4, hidelittlewindow_);
            }
            for (int i = 0; i < userInfos_.size(); i++) {
                size += CodedOutputStream
                    .computeMessageSize(5, userInfos_.get(i));
            }
            // Cached because the fields cannot change after construction.
            memoizedSerializedSize = size;
            return size;
        }
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization is handed to the base class.
            return super.writeReplace();
        }

        public static RoomLineStatus parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
            // The parseFrom variants reject input whose nested entries miss a required field;
            // parsePartialFrom does not.
            return PARSER.parseFrom(data);
        }
        public static RoomLineStatus parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static RoomLineStatus parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static RoomLineStatus parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static RoomLineStatus parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static RoomLineStatus parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static RoomLineStatus parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
            // Reads a varint length prefix, then one message of that length; null at end of
            // stream.
            return PARSER.parseDelimitedFrom(input);
        }
        public static RoomLineStatus parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static RoomLineStatus parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(RoomLineStatus prototype) {
            // Pre-fills a Builder; lists are shared by reference until the Builder first changes
            // them.
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code RoomLineStatus}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                RoomLineStatus, Builder>
            implements RoomLineStatusOrBuilder {
            // Construct using RoomLineStatus.newBuilder()
            private Builder() {
                // The hook below is empty, so all fields start at their declared defaults.
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                // Resets every field. Bits 4, 8 and 0x10 are the list ownership bits, and 1 and 2
                // the scalar presence bits.
                super.clear();
                // Lists are replaced rather than cleared in place, since a built message may share
                // them.
                preparestatus_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                linestatus_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                showtype_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                hidelittlewindow_ = false;
                bitField0_ = (bitField0_ & ~0x00000002);
                userInfos_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public Builder clone() {
                // buildPartial skips the nested required checks, so an incomplete Builder can be
                // cloned. It also freezes the lists.
                return create().mergeFrom(buildPartial());
            }

            public RoomLineStatus getDefaultInstanceForType() {
                return RoomLineStatus.getDefaultInstance();
            }

            public RoomLineStatus build() {
                RoomLineStatus result = buildPartial();
                // Thrown when any nested entry misses a required field.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Only bits 1 and 2 reach the message. The ownership bits 4, 8 and 0x10 are cleared as
             * each list is frozen and handed over.
             */
            public RoomLineStatus buildPartial() {
                RoomLineStatus result = new RoomLineStatus(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Reads the live field, not the snapshot. Each block clears only its own bit, so
                // the outcome is the same.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    // The message and Builder now share this list read-only, and the next add here
                    // copies it.
                    preparestatus_ = Collections.unmodifiableList(preparestatus_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.preparestatus_ = preparestatus_;
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    linestatus_ = Collections.unmodifiableList(linestatus_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.linestatus_ = linestatus_;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.showtype_ = showtype_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.hidelittlewindow_ = hidelittlewindow_;
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    userInfos_ = Collections.unmodifiableList(userInfos_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.userInfos_ = userInfos_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(RoomLineStatus other) {
                // Identity check against the shared empty instance.
                if (other == RoomLineStatus.getDefaultInstance()) return this;
                if (!other.preparestatus_.isEmpty()) {
                    // An empty list here adopts other's read-only list without copying and clears
                    // bit 4, so the next change copies it first.
                    if (preparestatus_.isEmpty()) {
                        preparestatus_ = other.preparestatus_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        // Appending after a private copy leaves other's list unchanged.
                        ensurePreparestatusIsMutable();
                        preparestatus_.addAll(other.preparestatus_);
                    }

                }
                if (!other.linestatus_.isEmpty()) {
                    if (linestatus_.isEmpty()) {
                        linestatus_ = other.linestatus_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        ensureLinestatusIsMutable();
                        linestatus_.addAll(other.linestatus_);
                    }

                }
                // Scalars overwrite only when set in other.
                if (other.hasShowtype()) {
                    setShowtype(other.getShowtype());
                }
                if (other.hasHidelittlewindow()) {
                    setHidelittlewindow(other.getHidelittlewindow());
                }
                // Users append like the other two lists; duplicates are kept.
                if (!other.userInfos_.isEmpty()) {
                    if (userInfos_.isEmpty()) {
                        userInfos_ = other.userInfos_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureUserInfosIsMutable();
                        userInfos_.addAll(other.userInfos_);
                    }

                }
                return this;
            }

            /**
             * Same nested checks as the message's version, not cached.
             */
            public final boolean isInitialized() {
                for (int i = 0; i < getPreparestatusCount(); i++) {
                    if (!getPreparestatus(i).isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getLinestatusCount(); i++) {
                    if (!getLinestatus(i).isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getUserInfosCount(); i++) {
                    if (!getUserInfos(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses one RoomLineStatus and merges it in; the result is not checked for required
             * nested fields.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                RoomLineStatus parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RoomLineStatus) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Null only when the parser failed with something other than
                    // InvalidProtocolBufferException.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder bits: 1 showtype, 2 hidelittlewindow, 4 preparestatus owned, 8 linestatus
             * owned, 0x10 userInfos owned.
             */
            private int bitField0_;

            /**
             * Starts as the shared immutable empty list; ensurePreparestatusIsMutable copies it
             * before the first change.
             */
            private List<LinePrepareStatus> preparestatus_ = Collections.emptyList();
            /**
             * Copy on write: bit 4 says the list is already private, so repeated changes copy at
             * most once.
             */
            private void ensurePreparestatusIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    preparestatus_ = new ArrayList<LinePrepareStatus>(preparestatus_);
                    bitField0_ |= 0x00000004;
                 }
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LinePrepareStatus preparestatus = 1;</code>
             */
            public List<LinePrepareStatus>
                getPreparestatusList() {
                // Wrapped so callers cannot change the Builder's list behind the ownership bit.
                return Collections.unmodifiableList(preparestatus_);
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LinePrepareStatus preparestatus = 1;</code>
             */
            public int getPreparestatusCount() {
                return preparestatus_.size();
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LinePrepareStatus preparestatus = 1;</code>
             */
            public LinePrepareStatus getPreparestatus(int index) {
                return preparestatus_.get(index);
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LinePrepareStatus preparestatus = 1;</code>
             */
            public Builder setPreparestatus(
                int index, LinePrepareStatus value) {
                // Nulls are rejected up front, because writeTo and isInitialized would fail on
                // them later.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePreparestatusIsMutable();
                // Index must already exist (0 to count-1) or List.set throws.
                preparestatus_.set(index, value);

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LinePrepareStatus preparestatus = 1;</code>
             */
            public Builder addPreparestatus(LinePrepareStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePreparestatusIsMutable();
                preparestatus_.add(value);

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LinePrepareStatus preparestatus = 1;</code>
             */
            public Builder addPreparestatus(
                LinePrepareStatus.Builder builderForValue) {
                ensurePreparestatusIsMutable();
                // builderForValue.build() throws when userid or pos is missing, so no incomplete
                // entry is stored.
                preparestatus_.add(builderForValue.build());

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LinePrepareStatus preparestatus = 1;</code>
             */
            public Builder addAllPreparestatus(
                Iterable<? extends LinePrepareStatus> values) {
                ensurePreparestatusIsMutable();
                // Appends the values in iteration order after making the list private.
                GeneratedMessageLite.Builder.addAll(
                    values, preparestatus_);

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LinePrepareStatus preparestatus = 1;</code>
             */
            public Builder clearPreparestatus() {
                // Replaced rather than cleared in place, since a built message may share the old
                // list.
                preparestatus_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);

                return this;
            }

            private List<LineStatus> linestatus_ = Collections.emptyList();
            /**
             * Copy on write for line entries, guarded by bit 8.
             */
            private void ensureLinestatusIsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    linestatus_ = new ArrayList<LineStatus>(linestatus_);
                    bitField0_ |= 0x00000008;
                 }
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineStatus linestatus = 2;</code>
             */
            public List<LineStatus>
                getLinestatusList() {
                return Collections.unmodifiableList(linestatus_);
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineStatus linestatus = 2;</code>
             */
            public int getLinestatusCount() {
                return linestatus_.size();
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineStatus linestatus = 2;</code>
             */
            public LineStatus getLinestatus(int index) {
                return linestatus_.get(index);
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineStatus linestatus = 2;</code>
             */
            public Builder setLinestatus(
                int index, LineStatus value) {
                // Nulls are rejected up front for the same reason as in setPreparestatus.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLinestatusIsMutable();
                linestatus_.set(index, value);

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineStatus linestatus = 2;</code>
             */
            public Builder addLinestatus(LineStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLinestatusIsMutable();
                linestatus_.add(value);

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineStatus linestatus = 2;</code>
             */
            public Builder addLinestatus(
                LineStatus.Builder builderForValue) {
                ensureLinestatusIsMutable();
                // builderForValue.build() throws when userid, lineseq or showpos is missing.
                linestatus_.add(builderForValue.build());

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineStatus linestatus = 2;</code>
             */
            public Builder addAllLinestatus(
                Iterable<? extends LineStatus> values) {
                ensureLinestatusIsMutable();
                GeneratedMessageLite.Builder.addAll(
                    values, linestatus_);

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.LineStatus linestatus = 2;</code>
             */
            public Builder clearLinestatus() {
                // Replaced rather than cleared in place, since a built message may share the old
                // list.
                linestatus_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);

                return this;
            }

            /**
             * Optional: no check requires it, and it is written only when bit 1 is set.
             */
            private int showtype_ ;
            /**
             * <code>optional int32 showtype = 3;</code>
             */
            public boolean hasShowtype() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * <code>optional int32 showtype = 3;</code>
             */
            public int getShowtype() {
                return showtype_;
            }
            /**
             * <code>optional int32 showtype = 3;</code>
             */
            public Builder setShowtype(int value) {
                // Presence is set even for 0, so a zero showtype is still written.
                showtype_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * <code>optional int32 showtype = 3;</code>
             */
            public Builder clearShowtype() {
                showtype_ = 0;
                // Clears bit 1, so the field is no longer written.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            private boolean hidelittlewindow_ ;
            /**
             * <code>optional bool hidelittlewindow = 4;</code>
             */
            public boolean hasHidelittlewindow() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * <code>optional bool hidelittlewindow = 4;</code>
             */
            public boolean getHidelittlewindow() {
                return hidelittlewindow_;
            }
            /**
             * <code>optional bool hidelittlewindow = 4;</code>
             */
            public Builder setHidelittlewindow(boolean value) {
                // Presence is set even for false, so an explicit false is still written.
                hidelittlewindow_ = value;

                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>optional bool hidelittlewindow = 4;</code>
             */
            public Builder clearHidelittlewindow() {
                hidelittlewindow_ = false;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            private List<UserInfo> userInfos_ = Collections.emptyList();
            /**
             * Copy on write for users, guarded by bit 0x10.
             */
            private void ensureUserInfosIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    userInfos_ = new ArrayList<UserInfo>(userInfos_);
                    bitField0_ |= 0x00000010;
                 }
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.UserInfo user_infos = 5;</code>
             */
            public List<UserInfo>
                getUserInfosList() {
                return Collections.unmodifiableList(userInfos_);
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.UserInfo user_infos = 5;</code>
             */
            public int getUserInfosCount() {
                return userInfos_.size();
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.UserInfo user_infos = 5;</code>
             */
            public UserInfo getUserInfos(int index) {
                return userInfos_.get(index);
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.UserInfo user_infos = 5;</code>
             */
            public Builder setUserInfos(
                int index, UserInfo value) {
                // Nulls are rejected up front, because writeTo would fail on them later.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUserInfosIsMutable();
                userInfos_.set(index, value);

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.UserInfo user_infos = 5;</code>
             */
            public Builder addUserInfos(UserInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUserInfosIsMutable();
                userInfos_.add(value);

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.UserInfo user_infos = 5;</code>
             */
            public Builder addUserInfos(
                UserInfo.Builder builderForValue) {
                ensureUserInfosIsMutable();
                // builderForValue.build() throws when userid is missing.
                userInfos_.add(builderForValue.build());

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.UserInfo user_infos = 5;</code>
             */
            public Builder addAllUserInfos(
                Iterable<? extends UserInfo> values) {
                ensureUserInfosIsMutable();
                // Appends the values in iteration order after making the list private.
                GeneratedMessageLite.Builder.addAll(
                    values, userInfos_);

                return this;
            }
            /**
             * <code>repeated .com.vv51.vvlive.roomproto.UserInfo user_infos = 5;</code>
             */
            public Builder clearUserInfos() {
                // Replaced rather than cleared in place, since a built message may share the old
                // list.
                userInfos_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);

                return this;
            }

            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.roomproto.RoomLineStatus)
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The unchecked cast lets the parse error leave methods that declare no exceptions.
            throw (T) thrown;
        }

    }

    /**
     * Read access shared by RoomLineStatus and its Builder.
     */
    public static abstract interface RoomLineStatusOrBuilder extends MessageLiteOrBuilder
    {
        public abstract boolean getHidelittlewindow();

        public abstract LineStatus getLinestatus(int index);

        public abstract int getLinestatusCount();

        public abstract List<LineStatus> getLinestatusList();

        public abstract LinePrepareStatus getPreparestatus(int index);

        public abstract int getPreparestatusCount();

        public abstract List<LinePrepareStatus> getPreparestatusList();

        public abstract int getShowtype();

        public abstract UserInfo getUserInfos(int index);

        public abstract int getUserInfosCount();

        public abstract List<UserInfo> getUserInfosList();

        public abstract boolean hasHidelittlewindow();

        public abstract boolean hasShowtype();
    }

    /**
     * Read access shared by LineStatus and its Builder.
     */
    public static abstract interface LineStatusOrBuilder extends MessageLiteOrBuilder
    {
        public abstract int getLineseq();

        public abstract int getShowpos();

        public abstract long getUserid();

        public abstract boolean hasLineseq();

        public abstract boolean hasShowpos();

        public abstract boolean hasUserid();
    }

    /**
     * Read access shared by LinePrepareStatus and its Builder.
     */
    public static abstract interface LinePrepareStatusOrBuilder extends MessageLiteOrBuilder
    {
        public abstract int getLefttime();

        public abstract int getPos();

        public abstract long getUserid();

        public abstract boolean hasLefttime();

        public abstract boolean hasPos();

        public abstract boolean hasUserid();
    }

    /**
     * A prepare entry: userid (int64, field 1) and pos (int32, field 2) are required, and lefttime
     * (int32, field 3) is optional.
     */
    public static final class LinePrepareStatus extends
            GeneratedMessageLite implements LinePrepareStatusOrBuilder {
        // Use LinePrepareStatus.newBuilder() to construct.
        private LinePrepareStatus(GeneratedMessageLite.Builder builder) {
            // buildPartial fills the fields after this call; the caches keep their -1 field
            // initializers.
            super(builder);
        }
        private LinePrepareStatus(boolean noInit) {
        }
        /**
         * Assigned by the static block at the end of the class.
         */
        private static final LinePrepareStatus defaultInstance;

        public static LinePrepareStatus getDefaultInstance() {
            return defaultInstance;
        }

        public LinePrepareStatus getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until 0 or until parseUnknownField returns false. Tags 8, 16 and 24 are
         * fields 1 to 3 as varints.
         */
        private LinePrepareStatus(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            try {
                // Runs before the loop, so unread fields keep their defaults even on early
                // failure.
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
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
                                // A repeated tag 8 overwrites the earlier value; the last one
                                // wins.
                                userid_ = input.readInt64();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                pos_ = input.readInt32();
                                break;
                            }
                            case 24: {
                                bitField0_ |= 0x00000004;
                                lefttime_ = input.readInt32();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partial message so Builder.mergeFrom can keep what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // An IOException is turned into an InvalidProtocolBufferException, so callers of the parser only ever see InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on every exit path.
                    makeExtensionsImmutable();
                }
            } catch (Throwable t) {
                // Lets the checked parse error leave a constructor that declares no exceptions.
                throw rethrow(t);
            }
        }

        /**
         * Shared parser; RoomLineStatus uses it for each tag-10 entry.
         */
        public static Parser<LinePrepareStatus> PARSER =
                new com.google.protobuf.AbstractParser<LinePrepareStatus>() {
                    public LinePrepareStatus parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry) {
                        return new LinePrepareStatus(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<LinePrepareStatus> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 1 userid, 2 pos, 4 lefttime.
         */
        private int bitField0_;
        public static final int USERID_FIELD_NUMBER = 1;
        private long userid_;
        public boolean hasUserid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getUserid() {
            return userid_;
        }

        public static final int POS_FIELD_NUMBER = 2;
        private int pos_;
        public boolean hasPos() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getPos() {
            return pos_;
        }

        public static final int LEFTTIME_FIELD_NUMBER = 3;
        private int lefttime_;
        public boolean hasLefttime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getLefttime() {
            return lefttime_;
        }

        /**
         * Defaults: all zero with no presence bits set.
         */
        private void initFields() {
            userid_ = 0L;
            pos_ = 0;
            lefttime_ = 0;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Checks userid and pos only; lefttime may be absent. For example, an entry with userid
         * and pos but no lefttime is complete.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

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

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache first, so the enclosing length prefix matches this body.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, pos_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, lefttime_);
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Example: userid 123456 takes a 3-byte varint plus a tag (4) and pos 1 takes 2, 6 bytes
         * with no lefttime.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt64Size(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, pos_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, lefttime_);
            }
            // Cached because the fields cannot change after construction.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization is handed to the base class.
            return super.writeReplace();
        }

        public static LinePrepareStatus parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            // The parseFrom variants reject input without userid or pos.
            return PARSER.parseFrom(data);
        }
        public static LinePrepareStatus parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LinePrepareStatus parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LinePrepareStatus parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LinePrepareStatus parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static LinePrepareStatus parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static LinePrepareStatus parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            // Reads a varint length prefix, then one entry of that length; null at end of stream.
            return PARSER.parseDelimitedFrom(input);
        }
        public static LinePrepareStatus parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LinePrepareStatus parseFrom(com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static LinePrepareStatus parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(LinePrepareStatus prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        // Throws the given throwable unchanged without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast rethrows any throwable unchanged.
            throw (T) thrown;
        }

        /**
         * Builder for LinePrepareStatus. Its bits 1, 2 and 4 match the message's one to one.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<LinePrepareStatus, Builder>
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
            @Override
            public Builder clear() {
                // Resets all three values and bits, so build() fails until userid and pos are set
                // again.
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
                // buildPartial skips the required check, so an incomplete Builder can be cloned.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public LinePrepareStatus getDefaultInstanceForType() {
                return LinePrepareStatus.getDefaultInstance();
            }

            public LinePrepareStatus build() {
                LinePrepareStatus result = buildPartial();
                if (!result.isInitialized()) {
                    // Thrown while userid or pos is unset; lefttime may be missing.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies values and bits one to one; the snapshot is not changed during the copy.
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
                // Identity check against the shared empty instance; set fields in other overwrite.
                if (other == LinePrepareStatus.getDefaultInstance()) return this;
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
             * Same two required fields as the message's check, not cached.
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
             * Parses one entry and merges it in; the merged entry is not checked for required
             * fields.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    LinePrepareStatus parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (LinePrepareStatus) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // Null only when the parser failed with something other than
                        // InvalidProtocolBufferException.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable t) {
                    // Lets the checked exception leave a method with no throws clause.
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
             * Presence is set even for 0, which satisfies the required check.
             */
            public Builder setUserid(long value) {
                bitField0_ |= 0x00000001;
                userid_ = value;

                return this;
            }
            public Builder clearUserid() {
                // Clears bit 1, so build() fails until setUserid runs again.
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
                // Presence is set even for 0, which satisfies the required check.
                bitField0_ |= 0x00000002;
                pos_ = value;

                return this;
            }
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
                // Optional: setting it only makes it written; the required check ignores it.
                bitField0_ |= 0x00000004;
                lefttime_ = value;

                return this;
            }
            public Builder clearLefttime() {
                bitField0_ = (bitField0_ & ~0x00000004);
                lefttime_ = 0;

                return this;
            }

            // Throws the given throwable unchanged without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast rethrows any throwable unchanged.
                throw (T) thrown;
            }

        }

        static {
            // Class initialization runs this block before any outside call to getDefaultInstance.
            defaultInstance = new LinePrepareStatus(true);
            defaultInstance.initFields();
        }
    }

    /**
     * A line entry with three required fields: userid (int64, field 1), lineseq (int32, field 2)
     * and showpos (int32, field 3).
     */
    public static final class LineStatus extends
            GeneratedMessageLite implements LineStatusOrBuilder {
        private LineStatus(GeneratedMessageLite.Builder builder) {
            // buildPartial fills the fields after this call; the caches keep their -1 field
            // initializers.
            super(builder);
        }
        private LineStatus(boolean noInit) {
        }
        /**
         * Assigned by the static block at the end of the class.
         */
        private static final LineStatus defaultInstance;

        public static LineStatus getDefaultInstance() {
            return defaultInstance;
        }

        public LineStatus getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until 0 or until parseUnknownField returns false. Tags 8, 16 and 24 are
         * fields 1 to 3 as varints.
         */
        private LineStatus(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            try {
                // Runs before the loop, so unread fields keep their defaults even on early
                // failure.
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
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
                                // A repeated tag overwrites the earlier value; the last one wins.
                                userid_ = input.readInt64();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                lineseq_ = input.readInt32();
                                break;
                            }
                            case 24: {
                                bitField0_ |= 0x00000004;
                                showpos_ = input.readInt32();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partial message so Builder.mergeFrom can keep what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // An IOException is turned into an InvalidProtocolBufferException, so callers only ever see InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on every exit path.
                    makeExtensionsImmutable();
                }
            } catch (Throwable t) {
                // Lets the checked parse error leave a constructor that declares no exceptions.
                throw rethrow(t);
            }
        }

        /**
         * Shared parser; RoomLineStatus uses it for each tag-18 entry.
         */
        public static Parser<LineStatus> PARSER =
                new com.google.protobuf.AbstractParser<LineStatus>() {
                    public LineStatus parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry) {
                        return new LineStatus(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<LineStatus> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 1 userid, 2 lineseq, 4 showpos.
         */
        private int bitField0_;
        public static final int USERID_FIELD_NUMBER = 1;
        private long userid_;
        public boolean hasUserid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getUserid() {
            return userid_;
        }

        public static final int LINESEQ_FIELD_NUMBER = 2;
        private int lineseq_;
        public boolean hasLineseq() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getLineseq() {
            return lineseq_;
        }

        public static final int SHOWPOS_FIELD_NUMBER = 3;
        private int showpos_;
        public boolean hasShowpos() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getShowpos() {
            return showpos_;
        }

        /**
         * Defaults: all zero with no presence bits set.
         */
        private void initFields() {
            userid_ = 0L;
            lineseq_ = 0;
            showpos_ = 0;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * All three fields are required. For example, an entry with userid and lineseq but no
         * showpos reports false and caches 0.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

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

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache first, so the enclosing length prefix matches this body.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, lineseq_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, showpos_);
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Example: userid 1, lineseq 0 and showpos 2 give 2 + 2 + 2 = 6 bytes. A present 0 still
         * costs its tag and one value byte.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt64Size(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, lineseq_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, showpos_);
            }
            // Cached because the fields cannot change after construction.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization is handed to the base class.
            return super.writeReplace();
        }

        public static LineStatus parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            // The parseFrom variants reject input missing any of the three fields.
            return PARSER.parseFrom(data);
        }
        public static LineStatus parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LineStatus parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LineStatus parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LineStatus parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static LineStatus parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static LineStatus parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            // Reads a varint length prefix, then one entry of that length; null at end of stream.
            return PARSER.parseDelimitedFrom(input);
        }
        public static LineStatus parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LineStatus parseFrom(com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static LineStatus parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(LineStatus prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        // Throws the given throwable unchanged without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast rethrows any throwable unchanged.
            throw (T) thrown;
        }

        /**
         * Builder for LineStatus. Its bits 1, 2 and 4 match the message's one to one.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<LineStatus, Builder>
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
            @Override
            public Builder clear() {
                // Resets all three values and bits, so build() fails until all are set again.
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
                // buildPartial skips the required check, so an incomplete Builder can be cloned.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public LineStatus getDefaultInstanceForType() {
                return LineStatus.getDefaultInstance();
            }

            public LineStatus build() {
                LineStatus result = buildPartial();
                if (!result.isInitialized()) {
                    // Thrown while any of userid, lineseq or showpos is unset.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies values and bits one to one.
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
                // Identity check against the shared empty instance; set fields in other overwrite.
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
             * Same three required fields as the message's check, not cached.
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
             * Parses one entry and merges it in; the merged entry is not checked for required
             * fields.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    LineStatus parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (LineStatus) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // Null only when the parser failed with something other than
                        // InvalidProtocolBufferException.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable t) {
                    // Lets the checked exception leave a method with no throws clause.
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
                // Presence is set even for 0, which satisfies the required check.
                bitField0_ |= 0x00000001;
                userid_ = value;

                return this;
            }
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
                // Presence is set even for 0, which satisfies the required check.
                bitField0_ |= 0x00000002;
                lineseq_ = value;

                return this;
            }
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
                // Presence is set even for 0, which satisfies the required check.
                bitField0_ |= 0x00000004;
                showpos_ = value;

                return this;
            }
            public Builder clearShowpos() {
                bitField0_ = (bitField0_ & ~0x00000004);
                showpos_ = 0;

                return this;
            }

            // Throws the given throwable unchanged without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast rethrows any throwable unchanged.
                throw (T) thrown;
            }

        }

        static {
            // Class initialization runs this block before any outside call to getDefaultInstance.
            defaultInstance = new LineStatus(true);
            defaultInstance.initFields();
        }
    }
	/**
	 * Read access shared by RoomBroadCast and its Builder; each text field is exposed both as a
	 * String and as raw bytes.
	 */
	public static interface RoomBroadCastOrBuilder extends MessageLiteOrBuilder {

        boolean hasColor();
        int getColor();

        boolean hasType();
        int getType();

        boolean hasMessage();
        String getMessage();
        ByteString
            getMessageBytes();

        boolean hasRichMessage();
        String getRichMessage();
        ByteString
            getRichMessageBytes();
    }

    /**
     * A broadcast with required color (uint32, field 1), type (int32, field 2) and message (UTF-8,
     * field 3), plus an optional richMessage (UTF-8, field 4).
     */
    public static final class RoomBroadCast extends
            GeneratedMessageLite implements RoomBroadCastOrBuilder {
        // Use RoomBroadCast.newBuilder() to construct.
        private RoomBroadCast(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        /**
         * Used only for the default instance, which initFields fills in the static block below.
         */
        private RoomBroadCast(boolean noInit) {}
        
        /**
         * Assigned by the static block after PARSER.
         */
        private static final RoomBroadCast defaultInstance;
        public static RoomBroadCast getDefaultInstance() {
            return defaultInstance;
        }
        
        public RoomBroadCast getDefaultInstanceForType() {
            return defaultInstance;
        }
        
        /**
         * Reads tags until 0 or until parseUnknownField returns false. Tags 8 and 16 are varints;
         * 26 and 34 are fields 3 and 4 length-delimited.
         */
        private RoomBroadCast(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            // Runs outside the try, so defaults are in place before the first read.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // readUInt32 returns the 32 raw bits in an int, so a wire value above
                            // 2^31 - 1 reads back as negative.
                            color_ = input.readUInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            type_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            // Raw bytes, no UTF-8 check; getMessage decodes them later.
                            message_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            // Same lazy handling for richMessage as for message.
                            richMessage_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partial message and lets the checked exception leave a constructor
                // that declares none.
                throw rethrow$(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw rethrow$(new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs on every exit path.
                makeExtensionsImmutable();
            }
        }
        
        /**
         * Shared parser; parsePartialFrom builds a message without checking required fields.
         */
        public static Parser<RoomBroadCast> PARSER =
        new AbstractParser<RoomBroadCast>() {
            public RoomBroadCast parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                return new RoomBroadCast(input, extensionRegistry);
            }
        };
            
        @Override
        public Parser<RoomBroadCast> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 1 color, 2 type, 4 message, 8 richMessage.
         */
        private int bitField0_;
        public static final int COLOR_FIELD_NUMBER = 1;
        private int color_;
        public boolean hasColor() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getColor() {
            return color_;
        }

        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;
        public boolean hasType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getType() {
            return type_;
        }

        public static final int MESSAGE_FIELD_NUMBER = 3;
        /**
         * Holds a String or a ByteString; the getters below may swap one for the other.
         */
        private Object message_;
        public boolean hasMessage() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getMessage() {
            Object ref = message_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = 
                    (ByteString) ref;
                // The decoded String is stored back only when bs.isValidUtf8() holds; otherwise message_
                // keeps its bytes and each call decodes again.
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    message_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes a String value once and keeps the ByteString, so writeTo and getSerializedSize
         * reuse the same bytes.
         */
        public ByteString getMessageBytes() {
            Object ref = message_;
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
                message_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int RICH_MESSAGE_FIELD_NUMBER = 4;
        /**
         * Holds a String or a ByteString, like message_.
         */
        private Object richMessage_;
        public boolean hasRichMessage() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getRichMessage() {
            Object ref = richMessage_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = 
                    (ByteString) ref;
                // Same rule as getMessage: the String is kept only when bs.isValidUtf8() holds.
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    richMessage_ = s;
                }
                return s;
            }
        }
        /**
         * Same one-time encoding as getMessageBytes.
         */
        public ByteString getRichMessageBytes() {
            Object ref = richMessage_;
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
                richMessage_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Defaults: color and type 0, both text fields "", no presence bits.
         */
        private void initFields() {
            color_ = 0;
            type_ = 0;
            message_ = "";
            richMessage_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * color, type and message are required; richMessage may be absent. For example, a
         * broadcast with all three and no rich text is complete.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasColor()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMessage()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                                throws IOException {
            // Fills the size cache first, so an enclosing length prefix matches this body.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // uint32 on the wire: a color held as -1 goes out as 4294967295 in 5 varint bytes,
                // not the 10 bytes an int32 -1 takes.
                output.writeUInt32(1, color_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Written through getMessageBytes, which converts a String value to UTF-8 once.
                output.writeBytes(3, getMessageBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getRichMessageBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Example: color 255 (1 + 2), type 1 (2) and message "ok" (1 tag + 1 length + 2) give 9
         * bytes with no richMessage.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                  .computeUInt32Size(1, color_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                  .computeInt32Size(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                  .computeBytesSize(3, getMessageBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                  .computeBytesSize(4, getRichMessageBytes());
            }
            // Cached because field values do not change after construction; only the text fields'
            // stored form may switch.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization is handed to the base class.
            return super.writeReplace();
        }

        public static RoomBroadCast parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // The parseFrom variants reject input without color, type or message.
            return PARSER.parseFrom(data);
        }
        public static RoomBroadCast parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static RoomBroadCast parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static RoomBroadCast parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static RoomBroadCast parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static RoomBroadCast parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static RoomBroadCast parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            // Reads a varint length prefix, then one message of that length; null at end of
            // stream.
            return PARSER.parseDelimitedFrom(input);
        }
        public static RoomBroadCast parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static RoomBroadCast parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static RoomBroadCast parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(RoomBroadCast prototype) {
            // Pre-fills a Builder; text fields are shared in whatever form prototype holds.
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        // Throws the given exception, checked or not, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The unchecked cast lets any throwable leave methods that declare no exceptions.
            throw (T) thrown;
        }
        
        static {
            defaultInstance = new RoomBroadCast(true);
            // Gives the default instance its empty Strings, so the text getters on it return "".
            defaultInstance.initFields();
        }

        /**
         * Builder for RoomBroadCast. Its bits 1, 2, 4 and 8 match the message's one to one.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<RoomBroadCast, Builder>
            implements RoomBroadCastOrBuilder {
            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            public Builder clear() {
                // Resets every field and bit; text fields go back to "".
                super.clear();
                color_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                message_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                richMessage_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public Builder clone() {
                // Going through buildPartial lets a builder that lacks required fields be cloned
                // without an exception.
                return create().mergeFrom(buildPartial());
            }

            public RoomBroadCast getDefaultInstanceForType() {
                return RoomBroadCast.getDefaultInstance();
            }

            /**
             * This throws when color, type or message was never set; buildPartial skips that
             * check.
             */
            public RoomBroadCast build() {
                RoomBroadCast result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies values and bits one to one. Text fields pass over as String or ByteString,
             * whichever they hold.
             */
            public RoomBroadCast buildPartial() {
                RoomBroadCast result = new RoomBroadCast(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.color_ = color_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.message_ = message_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.richMessage_ = richMessage_;
                result.bitField0_ = to_bitField0_;
                return result;
            }
            
            public Builder mergeFrom(RoomBroadCast other) {
                // Identity check against the shared empty instance.
                if (other == RoomBroadCast.getDefaultInstance()) return this;
                if (other.hasColor()) {
                    setColor(other.getColor());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasMessage()) {
                    // Text fields are copied by reference, in other's current form, without UTF-8
                    // conversion.
                    bitField0_ |= 0x00000004;
                    message_ = other.message_;
                }
                if (other.hasRichMessage()) {
                    bitField0_ |= 0x00000008;
                    richMessage_ = other.richMessage_;
                }
                return this;
            }

            /**
             * Same three required fields as the message's check, not cached.
             */
            public final boolean isInitialized() {
                if (!hasColor()) {
                    
                    return false;
                }
                if (!hasType()) {
                    
                    return false;
                }
                if (!hasMessage()) {
                    
                    return false;
                }
                return true;
            }
            
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                RoomBroadCast parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Whatever e.getUnfinishedMessage() yields is merged in the finally block before the exception
                    // leaves, so fields parsed before the error stay in the builder.
                    parsedMessage = (RoomBroadCast) e.getUnfinishedMessage();
                    // Rethrown unchanged, after the finally block merges the partial message.
                    throw rethrow$(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder presence bits, same layout as the message.
             */
            private int bitField0_;

            private int color_ ;
            public boolean hasColor() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getColor() {
                return color_;
            }
            /**
             * Presence is set even for 0, which satisfies the required check.
             */
            public Builder setColor(int value) {
                bitField0_ |= 0x00000001;
                color_ = value;
                
                return this;
            }
            public Builder clearColor() {
                bitField0_ = (bitField0_ & ~0x00000001);
                color_ = 0;
                
                return this;
            }

            private int type_ ;
            public boolean hasType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public int getType() {
                return type_;
            }
            /**
             * Presence is set even for 0, which satisfies the required check.
             */
            public Builder setType(int value) {
                bitField0_ |= 0x00000002;
                type_ = value;
                
                return this;
            }
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                type_ = 0;
                
                return this;
            }

            /**
             * Starts as "", matching the default instance.
             */
            private Object message_ = "";
            public boolean hasMessage() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * Decodes and keeps the String on every conversion, without the isValidUtf8 check the
             * message's getter makes.
             */
            public String getMessage() {
                Object ref = message_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    message_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getMessageBytes() {
                Object ref = message_;
                if (ref instanceof String) {
                    ByteString b = 
                        ByteString.copyFromUtf8((String) ref);
                    message_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setMessage(
                    String value) {
                // Null is rejected up front, because getMessageBytes would fail on it later.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                message_ = value;
                
                return this;
            }
            public Builder clearMessage() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Resets to the default message value, the empty String, and clears presence, so
                // build() fails until message is set again.
                message_ = getDefaultInstance().getMessage();
                
                return this;
            }
            /**
             * Stores bytes without a UTF-8 check; they are decoded only when read as a String.
             */
            public Builder setMessageBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                message_ = value;
                
                return this;
            }

            private Object richMessage_ = "";
            public boolean hasRichMessage() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            /**
             * Same decoding as getMessage, keeping the String without a validity check.
             */
            public String getRichMessage() {
                Object ref = richMessage_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    richMessage_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getRichMessageBytes() {
                Object ref = richMessage_;
                if (ref instanceof String) {
                    ByteString b = 
                        ByteString.copyFromUtf8((String) ref);
                    richMessage_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setRichMessage(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                richMessage_ = value;
                
                return this;
            }
            public Builder clearRichMessage() {
                bitField0_ = (bitField0_ & ~0x00000008);
                // Resets to the default value and clears presence; richMessage is optional, so
                // build() is unaffected.
                richMessage_ = getDefaultInstance().getRichMessage();
                
                return this;
            }
            public Builder setRichMessageBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                richMessage_ = value;
                
                return this;
            }

            // Throws the given exception, checked or not, without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                // The unchecked cast lets the checked parse error leave mergeFrom.
                throw (T) thrown;
            }
        }
    }

    /**
     * A user profile: 29 fields of which only userid (field 1) is required. It has int64 ids,
     * counters and times, UTF-8 text fields, int32 codes, and three repeated int32 lists (fields
     * 24, 28 and 29).
     */
    public static final class UserInfo extends
            GeneratedMessageLite implements UserInfoOrBuilder {
        private UserInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
            // Also set by the field initializers; buildPartial fills the fields right after this
            // call.
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }
        private UserInfo(boolean noInit) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }
        
        /**
         * Assigned by the static block below, after PARSER.
         */
        private static final UserInfo defaultInstance;
        public static UserInfo getDefaultInstance() {
            return defaultInstance;
        }
        
        public UserInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Shared parser; PKState and RoomLineStatus use it for nested users.
         */
        public static Parser<UserInfo> PARSER =
        new AbstractParser<UserInfo>() {
            public UserInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                return new UserInfo(input, extensionRegistry);
            }
        };

        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Presence bits: 0x1 to 0x00400000 cover fields 1 to 23 in order. saleNumberState,
         * starLiveState and family use 0x00800000, 0x01000000 and 0x02000000, since the three
         * repeated lists need no presence bit.
         */
        private int bitField0_;

        public static final int USERID_FIELD_NUMBER = 1;
        private long userid_;
        
        public static final int USERIDEXT_FIELD_NUMBER = 2;
        private long useridext_;
       
        public static final int USERIMG_FIELD_NUMBER = 3;
        /**
         * Like the other text fields, holds a String or a ByteString, and the getters may swap one
         * for the other.
         */
        private Object userimg_;
       
        public static final int NICKNAME_FIELD_NUMBER = 4;
        private Object nickname_;

        public static final int AUDIT_FIELD_NUMBER = 5;
        private int audit_;
        
        public static final int GENDER_FIELD_NUMBER = 6;
        private int gender_;
       
        public static final int LEVEL_FIELD_NUMBER = 7;
        private int level_;
        
        public static final int STATE_FIELD_NUMBER = 8;
        private int state_;

        public static final int POSITION_FIELD_NUMBER = 9;
        private Object position_;
       
        public static final int DESCRIPTION_FIELD_NUMBER = 10;
        private Object description_;
       
        public static final int TELEPHONE_FIELD_NUMBER = 11;
        private Object telephone_;
        
        public static final int BIRTHDAY_FIELD_NUMBER = 12;
        private long birthday_;

        public static final int CONSTELLATION_FIELD_NUMBER = 13;
        private Object constellation_;
       
        public static final int LOVESTATE_FIELD_NUMBER = 14;
        private Object loveState_;
       
        public static final int HOMETOWN_FIELD_NUMBER = 15;
        private Object hometown_;

        public static final int JOBS_FIELD_NUMBER = 16;
        private Object jobs_;
       
        public static final int FOLLOWCOUNT_FIELD_NUMBER = 17;
        private long followCount_;
       
        public static final int FANS_FIELD_NUMBER = 18;
        private long fans_;
       
        public static final int EXPERIENCE_FIELD_NUMBER = 19;
        private long experience_;
        
        public static final int CREATE_TIME_FIELD_NUMBER = 20;
        private long createTime_;
      
        public static final int UPDATE_TIME_FIELD_NUMBER = 21;
        private long updateTime_;
      
        public static final int LAST_VISIT_TIME_FIELD_NUMBER = 22;
        private long lastVisitTime_;
        
        public static final int MANAGER_CODE_FIELD_NUMBER = 23;
        private int managerCode_;
      
        public static final int USER_TITLE_IMAGE_FIELD_NUMBER = 24;
        /**
         * Read-only in every path: emptyList, unmodifiableList from the parser, or a frozen or
         * adopted list from the Builder.
         */
        private List<Integer> userTitleImage_;
      
        public static final int SALENUMBERSTATE_FIELD_NUMBER = 25;
        private int saleNumberState_;

        public static final int STARLIVESTATE_FIELD_NUMBER = 26;
        private int starLiveState_;
      
        public static final int FAMILY_FIELD_NUMBER = 27;
        private int family_;
        
        public static final int VIP_FIELD_NUMBER = 28;
        private List<Integer> vip_;
      
        public static final int MEDALS_FIELD_NUMBER = 29;
        private List<Integer> medals_;

        static {
            defaultInstance = new UserInfo(true);
            // Gives the default instance empty Strings and lists, so its getters return "" and 0
            // counts rather than failing on null.
            defaultInstance.initFields();
        }
        // Parses the message from the stream; each tag is (field number << 3) | wire type.
        private UserInfo(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                // Marks lists replaced by private ArrayLists: 0x00800000 userTitleImage,
                // 0x08000000 vip, 0x10000000 medals. Being a separate int, its 0x00800000 does not
                // clash with saleNumberState's presence bit in bitField0_.
                int mutable_bitField0_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        // Reads until tag 0 or until parseUnknownField returns false.
                        int tag = input.readTag();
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
                                // A repeated tag overwrites the earlier value; the last one wins.
                                userid_ = input.readInt64();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                useridext_ = input.readInt64();
                                break;
                            }
                            case 26: {
                                bitField0_ |= 0x00000004;
                                // Text fields keep raw bytes here, without a UTF-8 check, until a
                                // getter decodes them.
                                userimg_ = input.readBytes();
                                break;
                            }
                            case 34: {
                                bitField0_ |= 0x00000008;
                                nickname_ = input.readBytes();
                                break;
                            }
                            case 40: {
                                bitField0_ |= 0x00000010;
                                audit_ = input.readInt32();
                                break;
                            }
                            case 48: {
                                bitField0_ |= 0x00000020;
                                gender_ = input.readInt32();
                                break;
                            }
                            case 56: {
                                bitField0_ |= 0x00000040;
                                level_ = input.readInt32();
                                break;
                            }
                            case 64: {
                                bitField0_ |= 0x00000080;
                                state_ = input.readInt32();
                                break;
                            }
                            case 74: {
                                bitField0_ |= 0x00000100;
                                position_ = input.readBytes();
                                break;
                            }
                            case 82: {
                                bitField0_ |= 0x00000200;
                                description_ = input.readBytes();
                                break;
                            }
                            case 90: {
                                bitField0_ |= 0x00000400;
                                telephone_ = input.readBytes();
                                break;
                            }
                            case 96: {
                                bitField0_ |= 0x00000800;
                                birthday_ = input.readInt64();
                                break;
                            }
                            case 106: {
                                bitField0_ |= 0x00001000;
                                constellation_ = input.readBytes();
                                break;
                            }
                            case 114: {
                                bitField0_ |= 0x00002000;
                                loveState_ = input.readBytes();
                                break;
                            }
                            case 122: {
                                bitField0_ |= 0x00004000;
                                hometown_ = input.readBytes();
                                break;
                            }
                            // Tag 130 is field 16 length-delimited (16 << 3 | 2). From field 16
                            // on, every tag needs two varint bytes.
                            case 130: {
                                bitField0_ |= 0x00008000;
                                jobs_ = input.readBytes();
                                break;
                            }
                            case 136: {
                                bitField0_ |= 0x00010000;
                                followCount_ = input.readInt64();
                                break;
                            }
                            case 144: {
                                bitField0_ |= 0x00020000;
                                fans_ = input.readInt64();
                                break;
                            }
                            case 152: {
                                bitField0_ |= 0x00040000;
                                experience_ = input.readInt64();
                                break;
                            }
                            case 160: {
                                bitField0_ |= 0x00080000;
                                createTime_ = input.readInt64();
                                break;
                            }
                            case 168: {
                                bitField0_ |= 0x00100000;
                                updateTime_ = input.readInt64();
                                break;
                            }
                            case 176: {
                                bitField0_ |= 0x00200000;
                                lastVisitTime_ = input.readInt64();
                                break;
                            }
                            case 184: {
                                bitField0_ |= 0x00400000;
                                managerCode_ = input.readInt32();
                                break;
                            }
                            // Tag 192 is field 24 unpacked: one varint per tag, each appended in
                            // order.
                            case 192: {
                                // The first element replaces the immutable empty list, which
                                // cannot be added to.
                                if ((mutable_bitField0_ & 0x00800000) != 0x00800000) {
                                    userTitleImage_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x00800000;
                                }
                                userTitleImage_.add(input.readInt32());
                                break;
                            }
                            // Tag 194 is field 24 packed: a byte count, then varints until that
                            // limit. For example, a count of 3 followed by the varints for 5 and
                            // 300 appends 5 and 300.
                            case 194: {
                                int length = input.pushLimit(input.readRawVarint32());
                                // The list is created only when bytes follow, so an empty packed
                                // block keeps the shared empty list.
                                if ((mutable_bitField0_ & 0x00800000) != 0x00800000 && input.getBytesUntilLimit() > 0) {
                                    userTitleImage_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x00800000;
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    userTitleImage_.add(input.readInt32());
                                }
                                // Restores the enclosing limit, so reading continues with the next
                                // tag.
                                input.popLimit(length);
                                break;
                            }
                            case 200: {
                                // Field 25, tag 200, takes presence bit 0x00800000.
                                bitField0_ |= 0x00800000;
                                saleNumberState_ = input.readInt32();
                                break;
                            }

                            case 208: {
                                bitField0_ |= 0x01000000;
                                starLiveState_ = input.readInt32();
                                break;
                            }

                            case 216: {
                                bitField0_ |= 0x02000000;
                                family_ = input.readInt32();
                                break;
                            }
                            // Tag 224 is field 28 unpacked; 226 is its packed form.
                            case 224: {
                                if ((mutable_bitField0_ & 0x08000000) != 0x08000000) {
                                    vip_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x08000000;
                                }
                                vip_.add(input.readInt32());
                                break;
                            }
                            case 226: {
                                int length = input.pushLimit(input.readRawVarint32());
                                if ((mutable_bitField0_ & 0x08000000) != 0x08000000 && input.getBytesUntilLimit() > 0) {
                                    vip_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x08000000;
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    vip_.add(input.readInt32());
                                }
                                input.popLimit(length);
                                break;
                            }
                            // Tag 232 is field 29 unpacked; 234 is its packed form.
                            case 232: {
                                if ((mutable_bitField0_ & 0x10000000) != 0x10000000) {
                                    medals_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x10000000;
                                }
                                medals_.add(input.readInt32());
                                break;
                            }
                            case 234: {
                                int length = input.pushLimit(input.readRawVarint32());
                                if ((mutable_bitField0_ & 0x10000000) != 0x10000000 && input.getBytesUntilLimit() > 0) {
                                    medals_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x10000000;
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    medals_.add(input.readInt32());
                                }
                                input.popLimit(length);
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partial message so Builder.mergeFrom can keep what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O failures are rethrown as InvalidProtocolBufferException, the type caught just above, so callers
                    // see a single failure type.
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on success and failure, so even a partial message exposes read-only
                    // lists.
                    if ((mutable_bitField0_ & 0x00800000) == 0x00800000) {
                        userTitleImage_ = Collections.unmodifiableList(userTitleImage_);
                    }
                    if ((mutable_bitField0_ & 0x08000000) == 0x08000000) {
                        vip_ = Collections.unmodifiableList(vip_);
                    }
                    if ((mutable_bitField0_ & 0x10000000) == 0x10000000) {
                        medals_ = Collections.unmodifiableList(medals_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                // Lets the checked parse exception escape without a throws clause.
                throw rethrow$(undeclared);
            }
        }

        @Override
        public Parser<UserInfo> getParserForType() {
            // Returns the shared PARSER.
            return PARSER;
        }

        @Override
        public boolean hasUserid() {
            // False until tag 8 is read or setUserid is called; this alone decides isInitialized.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public long getUserid() {
            return userid_;
        }

        @Override
        public boolean hasUseridext() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public long getUseridext() {
            return useridext_;
        }

        @Override
        public boolean hasUserimg() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        // String fields hold either a String or raw bytes; valid UTF-8 is cached as a String.
        @Override
        public String getUserimg() {
            Object ref = userimg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userimg_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a String value once and keeps the ByteString, so writeTo and getSerializedSize
         * reuse the same bytes.
         */
        @Override
        public com.google.protobuf.ByteString
        getUserimgBytes() {
            Object ref = userimg_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                userimg_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasNickname() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public String getNickname() {
            Object ref = nickname_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    nickname_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString
        getNicknameBytes() {
            Object ref = nickname_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                nickname_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasAudit() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public int getAudit() {
            return audit_;
        }

        @Override
        public boolean hasGender() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public int getGender() {
            return gender_;
        }

        @Override
        public boolean hasLevel() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @Override
        public int getLevel() {
            return level_;
        }

        @Override
        public boolean hasState() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        @Override
        public int getState() {
            return state_;
        }

        @Override
        public boolean hasPosition() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        @Override
        public String getPosition() {
            Object ref = position_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    position_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString
        getPositionBytes() {
            Object ref = position_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                position_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasDescription() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        @Override
        public String getDescription() {
            Object ref = description_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    description_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString
        getDescriptionBytes() {
            Object ref = description_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                description_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasTelephone() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        @Override
        public String getTelephone() {
            Object ref = telephone_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    telephone_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString
        getTelephoneBytes() {
            Object ref = telephone_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                telephone_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasBirthday() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        @Override
        public long getBirthday() {
            return birthday_;
        }

        @Override
        public boolean hasConstellation() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        @Override
        public String getConstellation() {
            Object ref = constellation_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    constellation_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString
        getConstellationBytes() {
            Object ref = constellation_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                constellation_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasLoveState() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        @Override
        public String getLoveState() {
            Object ref = loveState_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    loveState_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString
        getLoveStateBytes() {
            Object ref = loveState_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                loveState_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasHometown() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        @Override
        public String getHometown() {
            Object ref = hometown_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    hometown_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString
        getHometownBytes() {
            Object ref = hometown_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                hometown_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasJobs() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        @Override
        public String getJobs() {
            Object ref = jobs_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    jobs_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.ByteString
        getJobsBytes() {
            Object ref = jobs_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                jobs_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasFollowCount() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        @Override
        public long getFollowCount() {
            return followCount_;
        }

        @Override
        public boolean hasFans() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        @Override
        public long getFans() {
            return fans_;
        }

        @Override
        public boolean hasExperience() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        @Override
        public long getExperience() {
            return experience_;
        }

        @Override
        public boolean hasCreateTime() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        @Override
        public long getCreateTime() {
            return createTime_;
        }

        @Override
        public boolean hasUpdateTime() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }

        @Override
        public long getUpdateTime() {
            return updateTime_;
        }

        @Override
        public boolean hasLastVisitTime() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }

        @Override
        public long getLastVisitTime() {
            return lastVisitTime_;
        }

        @Override
        public boolean hasManagerCode() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }

        @Override
        public int getManagerCode() {
            return managerCode_;
        }

        @Override
        public List<Integer> getUserTitleImageList() {
            // Returns the stored read-only list itself, with no copy.
            return userTitleImage_;
        }

        @Override
        public int getUserTitleImageCount() {
            return userTitleImage_.size();
        }

        @Override
        public int getUserTitleImage(int index) {
            // Unboxes the stored Integer; an index outside 0 to count-1 throws.
            return userTitleImage_.get(index);
        }

        @Override
        public boolean hasSaleNumberState() {
            // Message bit 0x00800000; buildPartial fills it from the Builder's 0x01000000.
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }

        @Override
        public int getSaleNumberState() {
            return saleNumberState_;
        }

        @Override
        public boolean hasStarLiveState() {
            // Message bit 0x01000000; buildPartial fills it from the Builder's 0x02000000.
            return ((bitField0_ & 0x01000000) == 0x01000000);
        }

        @Override
        public int getStarLiveState() {
            return starLiveState_;
        }

        @Override
        public boolean hasFamily() {
            // Message bit 0x02000000; buildPartial fills it from the Builder's 0x04000000.
            return ((bitField0_ & 0x02000000) == 0x02000000);
        }

        @Override
        public int getFamily() {
            return family_;
        }

        @Override
        public List<Integer> getVipList() {
            return vip_;
        }

        @Override
        public int getVipCount() {
            return vip_.size();
        }

        @Override
        public int getVip(int index) {
            return vip_.get(index);
        }

        @Override
        public List<Integer> getMedalsList() {
            return medals_;
        }

        @Override
        public int getMedalsCount() {
            return medals_.size();
        }

        @Override
        public int getMedals(int index) {
            return medals_.get(index);
        }

        /**
         * Defaults: zeros for numbers, "" for text and the immutable empty list for each repeated
         * field, with no presence bits.
         */
        private void initFields() {
            userid_ = 0L;
            useridext_ = 0L;
            userimg_ = "";
            nickname_ = "";
            audit_ = 0;
            gender_ = 0;
            level_ = 0;
            state_ = 0;
            position_ = "";
            description_ = "";
            telephone_ = "";
            birthday_ = 0L;
            constellation_ = "";
            loveState_ = "";
            hometown_ = "";
            jobs_ = "";
            followCount_ = 0L;
            fans_ = 0L;
            experience_ = 0L;
            createTime_ = 0L;
            updateTime_ = 0L;
            lastVisitTime_ = 0L;
            managerCode_ = 0;
            userTitleImage_ = Collections.emptyList();

            saleNumberState_ = 0;
            starLiveState_ = 0;
            family_ = 0;
            vip_ = Collections.emptyList();
            medals_ = Collections.emptyList();
        }

        // Only userid is required.
        @Override
        public final boolean isInitialized() {
            // For example, a user parsed with only a nickname reports false and caches 0, which
            // also makes an enclosing PKState or RoomLineStatus incomplete.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasUserid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                                            throws IOException {
            // Fills the size cache first, so an enclosing length prefix matches this body.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, useridext_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Text fields go out as bytes through their getXBytes methods, each converting a
                // String value to UTF-8 once.
                output.writeBytes(3, getUserimgBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getNicknameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, audit_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(6, gender_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, level_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(8, state_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getPositionBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(10, getDescriptionBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(11, getTelephoneBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeInt64(12, birthday_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(13, getConstellationBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeBytes(14, getLoveStateBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeBytes(15, getHometownBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeBytes(16, getJobsBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeInt64(17, followCount_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeInt64(18, fans_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeInt64(19, experience_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeInt64(20, createTime_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.writeInt64(21, updateTime_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.writeInt64(22, lastVisitTime_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.writeInt32(23, managerCode_);
            }
            // Lists go out unpacked, one two-byte tag per element, which the size computation
            // below counts.
            for (int i = 0; i < userTitleImage_.size(); i++) {
                output.writeInt32(24, userTitleImage_.get(i));
            }
            // Written after field 24, keeping field-number order on the wire.
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                output.writeInt32(25, saleNumberState_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                output.writeInt32(26, starLiveState_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                output.writeInt32(27, family_);
            }
            for (int i = 0; i < vip_.size(); i++) {
                output.writeInt32(28, vip_.get(i));
            }
            for (int i = 0; i < medals_.size(); i++) {
                output.writeInt32(29, medals_.get(i));
            }
        }

        /**
         * Sums tag and value sizes for present fields and every list element. Small fields (1 to
         * 15) use one-byte tags; from field 16 on, tags take two bytes.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt64Size(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt64Size(2, useridext_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getUserimgBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(4, getNicknameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeInt32Size(5, audit_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeInt32Size(6, gender_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeInt32Size(7, level_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeInt32Size(8, state_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream.computeBytesSize(9, getPositionBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream.computeBytesSize(10, getDescriptionBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream.computeBytesSize(11, getTelephoneBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream.computeInt64Size(12, birthday_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream.computeBytesSize(13, getConstellationBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream.computeBytesSize(14, getLoveStateBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream.computeBytesSize(15, getHometownBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream.computeBytesSize(16, getJobsBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream.computeInt64Size(17, followCount_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream.computeInt64Size(18, fans_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream.computeInt64Size(19, experience_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += CodedOutputStream.computeInt64Size(20, createTime_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += CodedOutputStream.computeInt64Size(21, updateTime_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += CodedOutputStream.computeInt64Size(22, lastVisitTime_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += CodedOutputStream.computeInt32Size(23, managerCode_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < userTitleImage_.size(); i++) {
                    dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(userTitleImage_.get(i));
                }
                size += dataSize;
                // Field 24's tag 192 needs two varint bytes, hence 2 per element. For example, [5,
                // 300] gives 1 + 2 data bytes + 4 tag bytes = 7.
                size += 2 * getUserTitleImageList().size();
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += CodedOutputStream.computeInt32Size(25, saleNumberState_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                size += CodedOutputStream.computeInt32Size(26, starLiveState_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                size += CodedOutputStream.computeInt32Size(27, family_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < vip_.size(); i++) {
                    dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(vip_.get(i));
                }
                size += dataSize;
                // Field 28's tag 224 also needs two bytes per element.
                size += 2 * getVipList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < medals_.size(); i++) {
                    dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(medals_.get(i));
                }
                size += dataSize;
                // Field 29's tag 232 also needs two bytes per element.
                size += 2 * getMedalsList().size();
            }
            // Cached because field values do not change after construction; only the text fields'
            // stored form may switch.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization is handed to the base class.
            return super.writeReplace();
        }

        /**
         * All overloads delegate to PARSER, and malformed input surfaces as the declared InvalidProtocolBufferException
         * exception.
         */
        public static UserInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static UserInfo parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static UserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static UserInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static UserInfo parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static UserInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static UserInfo parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static UserInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static UserInfo parseFrom(com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static UserInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(UserInfo prototype) {
            // Pre-fills a Builder; lists and text fields are shared until the Builder first
            // changes them.
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() { return newBuilder(this); }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Builder for UserInfo, with a bit layout different from the message's above field 23.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                                        UserInfo, Builder>
                implements UserInfoOrBuilder {
            private int audit_;
            private long birthday_;
            /**
             * Builder bits: 0x1 to 0x00400000 as in the message for fields 1 to 23. Then
             * 0x00800000 userTitleImage owned, 0x01000000 saleNumberState, 0x02000000
             * starLiveState, 0x04000000 family, 0x08000000 vip owned and 0x10000000 medals owned.
             */
            private int bitField0_;
            private long createTime_;
            private long experience_;
            private int family_;
            private long fans_;
            private long followCount_;
            private int gender_;
            private long lastVisitTime_;
            private int level_;
            private int managerCode_;
            private int saleNumberState_;
            private int starLiveState_;
            private int state_;
            private long updateTime_;
            private long userid_;
            private long useridext_;
            /**
             * Text fields start as "", matching the default instance.
             */
            private Object userimg_ = "";
            private Object nickname_ = "";
            private Object position_ = "";
            private Object description_ = "";
            private Object telephone_ = "";
            private Object constellation_ = "";
            private Object loveState_ = "";
            private Object hometown_ = "";
            private Object jobs_ = "";
            /**
             * The three lists start as the shared immutable empty list and are copied before the
             * first change.
             */
            private List<Integer> userTitleImage_ = Collections.emptyList();
            private List<Integer> vip_ = Collections.emptyList();
            private List<Integer> medals_ = Collections.emptyList();

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {}
            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // Resets every field and every bit, including the list ownership bits, so lists
                // are replaced rather than cleared in place.
                super.clear();
                userid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                useridext_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                userimg_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                nickname_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                audit_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                gender_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                level_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                state_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                position_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                description_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                telephone_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                birthday_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000800);
                constellation_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                loveState_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                hometown_ = "";
                bitField0_ = (bitField0_ & ~0x00004000);
                jobs_ = "";
                bitField0_ = (bitField0_ & ~0x00008000);
                followCount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00010000);
                fans_ = 0L;
                bitField0_ = (bitField0_ & ~0x00020000);
                experience_ = 0L;
                bitField0_ = (bitField0_ & ~0x00040000);
                createTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00080000);
                updateTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00100000);
                lastVisitTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00200000);
                managerCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00400000);
                userTitleImage_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00800000);
                saleNumberState_ = 0;
                bitField0_ = (bitField0_ & ~0x01000000);
                starLiveState_ = 0;
                bitField0_ = (bitField0_ & ~0x02000000);
                family_ = 0;
                bitField0_ = (bitField0_ & ~0x04000000);
                vip_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x08000000);
                medals_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x10000000);
                return this;
            }

            @Override
            public Builder clone() {
                // buildPartial skips the userid check, so an incomplete Builder can be cloned. It
                // also freezes the lists.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public UserInfo getDefaultInstanceForType() {
                return UserInfo.getDefaultInstance();
            }

            @Override
            public UserInfo build() {
                UserInfo result = buildPartial();
                if (!result.isInitialized()) {
                    // Thrown only when userid is unset.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Translates Builder bits to message bits and freezes the lists. For example, Builder
             * bits 0x1 | 0x01000000 (userid and saleNumberState) become message bits 0x1 |
             * 0x00800000.
             */
            public UserInfo buildPartial() {
                UserInfo result = new UserInfo(this);
                // Snapshot of the bits. The list blocks below clear ownership bits on the live
                // field, and the scalar mappings read only this snapshot.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.userid_ = userid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.useridext_ = useridext_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.userimg_ = userimg_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.nickname_ = nickname_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.audit_ = audit_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.gender_ = gender_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.level_ = level_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.state_ = state_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.position_ = position_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.description_ = description_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.telephone_ = telephone_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.birthday_ = birthday_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.constellation_ = constellation_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.loveState_ = loveState_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.hometown_ = hometown_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.jobs_ = jobs_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.followCount_ = followCount_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.fans_ = fans_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.experience_ = experience_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.createTime_ = createTime_;
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.updateTime_ = updateTime_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.lastVisitTime_ = lastVisitTime_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.managerCode_ = managerCode_;
                // Freezes and hands over the list; the message and Builder share it read-only, and
                // the next add here copies it.
                if (((bitField0_ & 0x00800000) == 0x00800000)) {
                    userTitleImage_ = Collections.unmodifiableList(
                            userTitleImage_);
                    bitField0_ = (bitField0_ & ~0x00800000);
                }
                result.userTitleImage_ = userTitleImage_;
                // Builder 0x01000000 becomes message 0x00800000, because the Builder spends
                // 0x00800000 on list ownership.
                if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.saleNumberState_ = saleNumberState_;
                // starLiveState moves from Builder 0x02000000 to message 0x01000000.
                if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
                    to_bitField0_ |= 0x01000000;
                }
                result.starLiveState_ = starLiveState_;
                // family moves from Builder 0x04000000 to message 0x02000000.
                if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
                    to_bitField0_ |= 0x02000000;
                }
                result.family_ = family_;
                if (((bitField0_ & 0x08000000) == 0x08000000)) {
                    // Same freeze and hand-over for vip.
                    vip_ = Collections.unmodifiableList(vip_);
                    bitField0_ = (bitField0_ & ~0x08000000);
                }
                result.vip_ = vip_;
                if (((bitField0_ & 0x10000000) == 0x10000000)) {
                    // Same freeze and hand-over for medals.
                    medals_ = Collections.unmodifiableList(medals_);
                    bitField0_ = (bitField0_ & ~0x10000000);
                }
                result.medals_ = medals_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(UserInfo other) {
                // Identity check against the shared empty instance.
                if (other == UserInfo.getDefaultInstance()) return this;
                if (other.hasUserid()) {
                    setUserid(other.getUserid());
                }
                if (other.hasUseridext()) {
                    setUseridext(other.getUseridext());
                }
                if (other.hasUserimg()) {
                    // Text fields are copied by reference in other's current form, without UTF-8
                    // conversion.
                    bitField0_ |= 0x00000004;
                    userimg_ = other.userimg_;
                }
                if (other.hasNickname()) {
                    bitField0_ |= 0x00000008;
                    nickname_ = other.nickname_;
                }
                if (other.hasAudit()) {
                    setAudit(other.getAudit());
                }
                if (other.hasGender()) {
                    setGender(other.getGender());
                }
                if (other.hasLevel()) {
                    setLevel(other.getLevel());
                }
                if (other.hasState()) {
                    setState(other.getState());
                }
                if (other.hasPosition()) {
                    bitField0_ |= 0x00000100;
                    position_ = other.position_;
                }
                if (other.hasDescription()) {
                    bitField0_ |= 0x00000200;
                    description_ = other.description_;
                }
                if (other.hasTelephone()) {
                    bitField0_ |= 0x00000400;
                    telephone_ = other.telephone_;
                }
                if (other.hasBirthday()) {
                    setBirthday(other.getBirthday());
                }
                if (other.hasConstellation()) {
                    bitField0_ |= 0x00001000;
                    constellation_ = other.constellation_;
                }
                if (other.hasLoveState()) {
                    bitField0_ |= 0x00002000;
                    loveState_ = other.loveState_;
                }
                if (other.hasHometown()) {
                    bitField0_ |= 0x00004000;
                    hometown_ = other.hometown_;
                }
                if (other.hasJobs()) {
                    bitField0_ |= 0x00008000;
                    jobs_ = other.jobs_;
                }
                if (other.hasFollowCount()) {
                    setFollowCount(other.getFollowCount());
                }
                if (other.hasFans()) {
                    setFans(other.getFans());
                }
                if (other.hasExperience()) {
                    setExperience(other.getExperience());
                }
                if (other.hasCreateTime()) {
                    setCreateTime(other.getCreateTime());
                }
                if (other.hasUpdateTime()) {
                    setUpdateTime(other.getUpdateTime());
                }
                if (other.hasLastVisitTime()) {
                    setLastVisitTime(other.getLastVisitTime());
                }
                if (other.hasManagerCode()) {
                    setManagerCode(other.getManagerCode());
                }
                // Lists append. For example, a Builder holding vip [1] merged with other holding
                // [2, 3] ends with [1, 2, 3].
                if (!other.userTitleImage_.isEmpty()) {
                    // An empty list here adopts other's read-only list without copying and clears
                    // the ownership bit, so the next change copies it first.
                    if (userTitleImage_.isEmpty()) {
                        userTitleImage_ = other.userTitleImage_;
                        bitField0_ = (bitField0_ & ~0x00800000);
                    } else {
                        ensureUserTitleImageIsMutable();
                        userTitleImage_.addAll(other.userTitleImage_);
                    }

                }
                if (other.hasSaleNumberState()) {
                    setSaleNumberState(other.getSaleNumberState());
                }
                if (other.hasStarLiveState()) {
                    setStarLiveState(other.getStarLiveState());
                }
                if (other.hasFamily()) {
                    setFamily(other.getFamily());
                }
                if (!other.vip_.isEmpty()) {
                    if (vip_.isEmpty()) {
                        vip_ = other.vip_;
                        bitField0_ = (bitField0_ & ~0x08000000);
                    } else {
                        ensureVipIsMutable();
                        vip_.addAll(other.vip_);
                    }

                }
                if (!other.medals_.isEmpty()) {
                    if (medals_.isEmpty()) {
                        medals_ = other.medals_;
                        bitField0_ = (bitField0_ & ~0x10000000);
                    } else {
                        ensureMedalsIsMutable();
                        medals_.addAll(other.medals_);
                    }

                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Same single required field as the message's check, not cached.
                if (!hasUserid()) {

                    return false;
                }
                return true;
            }

            /**
             * On success the parsed message is merged after the try; on a parse error the partial
             * message is merged before the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    UserInfo unfinished = null;
                    UserInfo parsed;
                    try {
                        try {
                            // This branch never runs; the only real failure comes from
                            // parsePartialFrom.
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            parsed = UserInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            // Keep whatever was read before the failure, then rethrow.
                            unfinished = (UserInfo) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable error) {
                        // unfinished stays null for failures other than
                        // InvalidProtocolBufferException, so nothing is merged then.
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw error;
                    }
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                } catch (Throwable thrown) {
                    // Lets the checked exception leave a method with no throws clause.
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean hasUserid() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public long getUserid() {
                return this.userid_;
            }

            public Builder setUserid(long value) {
                // Presence is set even for 0, which satisfies the required check.
                this.bitField0_ |= 1;
                this.userid_ = value;
                return this;
            }

            public Builder clearUserid() {
                // -2 is ~1, clearing only userid's bit; build() fails until setUserid runs again.
                this.bitField0_ &= -2;
                this.userid_ = 0;
                return this;
            }

            @Override
            public boolean hasUseridext() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public long getUseridext() {
                return this.useridext_;
            }

            public Builder setUseridext(long value) {
                this.bitField0_ |= 2;
                this.useridext_ = value;
                return this;
            }

            public Builder clearUseridext() {
                this.bitField0_ &= -3;
                this.useridext_ = 0;
                return this;
            }

            @Override
            public boolean hasUserimg() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Decodes and keeps the String on every conversion, without the isValidUtf8 check the
             * message's getter makes.
             */
            @Override
            public String getUserimg() {
                Object ref = this.userimg_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.userimg_ = s;
                return s;
            }

            @Override
            public ByteString getUserimgBytes() {
                Object ref = this.userimg_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.userimg_ = b;
                return b;
            }

            public Builder setUserimg(String value) {
                // Null is rejected up front, because getUserimgBytes would fail on it later.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.userimg_ = value;
                return this;
            }

            public Builder clearUserimg() {
                this.bitField0_ &= -5;
                // Resets to the default value, the empty String, and clears presence.
                this.userimg_ = UserInfo.getDefaultInstance().getUserimg();
                return this;
            }

            /**
             * Stores bytes without a UTF-8 check; they are decoded only when read as a String.
             */
            public Builder setUserimgBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.userimg_ = value;
                return this;
            }

            @Override
            public boolean hasNickname() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public String getNickname() {
                Object ref = this.nickname_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.nickname_ = s;
                return s;
            }

            @Override
            public ByteString getNicknameBytes() {
                Object ref = this.nickname_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.nickname_ = b;
                return b;
            }

            public Builder setNickname(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.nickname_ = value;
                return this;
            }

            public Builder clearNickname() {
                this.bitField0_ &= -9;
                this.nickname_ = UserInfo.getDefaultInstance().getNickname();
                return this;
            }

            public Builder setNicknameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.nickname_ = value;
                return this;
            }

            @Override
            public boolean hasAudit() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public int getAudit() {
                return this.audit_;
            }

            public Builder setAudit(int value) {
                this.bitField0_ |= 16;
                this.audit_ = value;
                return this;
            }

            public Builder clearAudit() {
                // -17 is ~16, clearing only audit's bit; the other clear methods use ~bit the same
                // way.
                this.bitField0_ &= -17;
                this.audit_ = 0;
                return this;
            }

            @Override
            public boolean hasGender() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public int getGender() {
                return this.gender_;
            }

            public Builder setGender(int value) {
                this.bitField0_ |= 32;
                this.gender_ = value;
                return this;
            }

            public Builder clearGender() {
                this.bitField0_ &= -33;
                this.gender_ = 0;
                return this;
            }

            @Override
            public boolean hasLevel() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public int getLevel() {
                return this.level_;
            }

            public Builder setLevel(int value) {
                this.bitField0_ |= 64;
                this.level_ = value;
                return this;
            }

            public Builder clearLevel() {
                this.bitField0_ &= -65;
                this.level_ = 0;
                return this;
            }

            @Override
            public boolean hasState() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public int getState() {
                return this.state_;
            }

            public Builder setState(int value) {
                this.bitField0_ |= 128;
                this.state_ = value;
                return this;
            }

            public Builder clearState() {
                this.bitField0_ &= -129;
                this.state_ = 0;
                return this;
            }

            @Override
            public boolean hasPosition() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override
            public String getPosition() {
                Object ref = this.position_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.position_ = s;
                return s;
            }

            @Override
            public ByteString getPositionBytes() {
                Object ref = this.position_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.position_ = b;
                return b;
            }

            public Builder setPosition(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.position_ = value;
                return this;
            }

            public Builder clearPosition() {
                this.bitField0_ &= -257;
                this.position_ = UserInfo.getDefaultInstance().getPosition();
                return this;
            }

            public Builder setPositionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.position_ = value;
                return this;
            }

            @Override
            public boolean hasDescription() {
                return (this.bitField0_ & 512) == 512;
            }

            @Override
            public String getDescription() {
                Object ref = this.description_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.description_ = s;
                return s;
            }

            @Override
            public ByteString getDescriptionBytes() {
                Object ref = this.description_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.description_ = b;
                return b;
            }

            public Builder setDescription(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 512;
                this.description_ = value;
                return this;
            }

            public Builder clearDescription() {
                this.bitField0_ &= -513;
                this.description_ = UserInfo.getDefaultInstance().getDescription();
                return this;
            }

            public Builder setDescriptionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 512;
                this.description_ = value;
                return this;
            }

            @Override
            public boolean hasTelephone() {
                return (this.bitField0_ & 1024) == 1024;
            }

            @Override
            public String getTelephone() {
                Object ref = this.telephone_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.telephone_ = s;
                return s;
            }

            @Override
            public ByteString getTelephoneBytes() {
                Object ref = this.telephone_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.telephone_ = b;
                return b;
            }

            public Builder setTelephone(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1024;
                this.telephone_ = value;
                return this;
            }

            public Builder clearTelephone() {
                this.bitField0_ &= -1025;
                this.telephone_ = UserInfo.getDefaultInstance().getTelephone();
                return this;
            }

            public Builder setTelephoneBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1024;
                this.telephone_ = value;
                return this;
            }

            @Override
            public boolean hasBirthday() {
                return (this.bitField0_ & 2048) == 2048;
            }

            @Override
            public long getBirthday() {
                return this.birthday_;
            }

            public Builder setBirthday(long value) {
                this.bitField0_ |= 2048;
                this.birthday_ = value;
                return this;
            }

            public Builder clearBirthday() {
                this.bitField0_ &= -2049;
                this.birthday_ = 0;
                return this;
            }

            @Override
            public boolean hasConstellation() {
                return (this.bitField0_ & 4096) == 4096;
            }

            @Override
            public String getConstellation() {
                Object ref = this.constellation_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.constellation_ = s;
                return s;
            }

            @Override
            public ByteString getConstellationBytes() {
                Object ref = this.constellation_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.constellation_ = b;
                return b;
            }

            public Builder setConstellation(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4096;
                this.constellation_ = value;
                return this;
            }

            public Builder clearConstellation() {
                this.bitField0_ &= -4097;
                this.constellation_ = UserInfo.getDefaultInstance().getConstellation();
                return this;
            }

            public Builder setConstellationBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4096;
                this.constellation_ = value;
                return this;
            }

            @Override
            public boolean hasLoveState() {
                return (this.bitField0_ & 8192) == 8192;
            }

            @Override
            public String getLoveState() {
                Object ref = this.loveState_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.loveState_ = s;
                return s;
            }

            @Override
            public ByteString getLoveStateBytes() {
                Object ref = this.loveState_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.loveState_ = b;
                return b;
            }

            public Builder setLoveState(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8192;
                this.loveState_ = value;
                return this;
            }

            public Builder clearLoveState() {
                this.bitField0_ &= -8193;
                this.loveState_ = UserInfo.getDefaultInstance().getLoveState();
                return this;
            }

            public Builder setLoveStateBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8192;
                this.loveState_ = value;
                return this;
            }

            @Override
            public boolean hasHometown() {
                return (this.bitField0_ & 16384) == 16384;
            }

            @Override
            public String getHometown() {
                Object ref = this.hometown_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.hometown_ = s;
                return s;
            }

            @Override
            public ByteString getHometownBytes() {
                Object ref = this.hometown_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.hometown_ = b;
                return b;
            }

            public Builder setHometown(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16384;
                this.hometown_ = value;
                return this;
            }

            public Builder clearHometown() {
                this.bitField0_ &= -16385;
                this.hometown_ = UserInfo.getDefaultInstance().getHometown();
                return this;
            }

            public Builder setHometownBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16384;
                this.hometown_ = value;
                return this;
            }

            @Override
            public boolean hasJobs() {
                return (this.bitField0_ & 32768) == 32768;
            }

            @Override
            public String getJobs() {
                Object ref = this.jobs_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.jobs_ = s;
                return s;
            }

            @Override
            public ByteString getJobsBytes() {
                Object ref = this.jobs_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.jobs_ = b;
                return b;
            }

            public Builder setJobs(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32768;
                this.jobs_ = value;
                return this;
            }

            public Builder clearJobs() {
                this.bitField0_ &= -32769;
                this.jobs_ = UserInfo.getDefaultInstance().getJobs();
                return this;
            }

            public Builder setJobsBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32768;
                this.jobs_ = value;
                return this;
            }

            @Override
            public boolean hasFollowCount() {
                return (this.bitField0_ & 65536) == 65536;
            }

            @Override
            public long getFollowCount() {
                return this.followCount_;
            }

            public Builder setFollowCount(long value) {
                this.bitField0_ |= 65536;
                this.followCount_ = value;
                return this;
            }

            public Builder clearFollowCount() {
                this.bitField0_ &= -65537;
                this.followCount_ = 0;
                return this;
            }

            @Override
            public boolean hasFans() {
                return (this.bitField0_ & 131072) == 131072;
            }

            @Override
            public long getFans() {
                return this.fans_;
            }

            public Builder setFans(long value) {
                this.bitField0_ |= 131072;
                this.fans_ = value;
                return this;
            }

            public Builder clearFans() {
                this.bitField0_ &= -131073;
                this.fans_ = 0;
                return this;
            }

            @Override
            public boolean hasExperience() {
                return (this.bitField0_ & 262144) == 262144;
            }

            @Override
            public long getExperience() {
                return this.experience_;
            }

            public Builder setExperience(long value) {
                this.bitField0_ |= 262144;
                this.experience_ = value;
                return this;
            }

            public Builder clearExperience() {
                this.bitField0_ &= -262145;
                this.experience_ = 0;
                return this;
            }

            @Override
            public boolean hasCreateTime() {
                return (this.bitField0_ & 524288) == 524288;
            }

            @Override
            public long getCreateTime() {
                return this.createTime_;
            }

            public Builder setCreateTime(long value) {
                this.bitField0_ |= 524288;
                this.createTime_ = value;
                return this;
            }

            public Builder clearCreateTime() {
                this.bitField0_ &= -524289;
                this.createTime_ = 0;
                return this;
            }

            @Override
            public boolean hasUpdateTime() {
                return (this.bitField0_ & 1048576) == 1048576;
            }

            @Override
            public long getUpdateTime() {
                return this.updateTime_;
            }

            public Builder setUpdateTime(long value) {
                this.bitField0_ |= 1048576;
                this.updateTime_ = value;
                return this;
            }

            public Builder clearUpdateTime() {
                this.bitField0_ &= -1048577;
                this.updateTime_ = 0;
                return this;
            }

            @Override
            public boolean hasLastVisitTime() {
                return (this.bitField0_ & 2097152) == 2097152;
            }

            @Override
            public long getLastVisitTime() {
                return this.lastVisitTime_;
            }

            public Builder setLastVisitTime(long value) {
                this.bitField0_ |= 2097152;
                this.lastVisitTime_ = value;
                return this;
            }

            public Builder clearLastVisitTime() {
                this.bitField0_ &= -2097153;
                this.lastVisitTime_ = 0;
                return this;
            }

            @Override
            public boolean hasManagerCode() {
                return (this.bitField0_ & 4194304) == 4194304;
            }

            @Override
            public int getManagerCode() {
                return this.managerCode_;
            }

            public Builder setManagerCode(int value) {
                this.bitField0_ |= 4194304;
                this.managerCode_ = value;
                return this;
            }

            public Builder clearManagerCode() {
                this.bitField0_ &= -4194305;
                this.managerCode_ = 0;
                return this;
            }

            // Copies the shared empty list into a private mutable one before the first change.
            private void ensureUserTitleImageIsMutable() {
                if ((this.bitField0_ & 8388608) != 8388608) {
                    this.userTitleImage_ = new ArrayList<>(this.userTitleImage_);
                    this.bitField0_ |= 8388608;
                }
            }

            @Override
            public List<Integer> getUserTitleImageList() {
                // Wrapped so callers cannot change the Builder's list behind the ownership bit.
                return Collections.unmodifiableList(this.userTitleImage_);
            }

            @Override
            public int getUserTitleImageCount() {
                return this.userTitleImage_.size();
            }

            @Override
            public int getUserTitleImage(int index) {
                return this.userTitleImage_.get(index).intValue();
            }

            public Builder setUserTitleImage(int index, int value) {
                // Index must already exist (0 to count-1) or List.set throws.
                ensureUserTitleImageIsMutable();
                this.userTitleImage_.set(index, Integer.valueOf(value));
                return this;
            }

            public Builder addUserTitleImage(int value) {
                ensureUserTitleImageIsMutable();
                this.userTitleImage_.add(Integer.valueOf(value));
                return this;
            }

            public Builder addAllUserTitleImage(Iterable<? extends Integer> values) {
                ensureUserTitleImageIsMutable();
                // Appends the values in iteration order after making the list private.
                GeneratedMessageLite.Builder.addAll(values, this.userTitleImage_);
                return this;
            }

            public Builder clearUserTitleImage() {
                // Replaced rather than cleared in place, since a built message may share the old
                // list.
                this.userTitleImage_ = Collections.emptyList();
                this.bitField0_ &= -8388609;
                return this;
            }

            @Override
            public boolean hasSaleNumberState() {
                return (this.bitField0_ & 16777216) == 16777216;
            }

            @Override
            public int getSaleNumberState() {
                return this.saleNumberState_;
            }

            /**
             * 16777216 is 0x01000000, which buildPartial moves to the message's 0x00800000.
             */
            public Builder setSaleNumberState(int value) {
                this.bitField0_ |= 16777216;
                this.saleNumberState_ = value;
                return this;
            }

            public Builder clearSaleNumberState() {
                this.bitField0_ &= -16777217;
                this.saleNumberState_ = 0;
                return this;
            }

            @Override
            public boolean hasStarLiveState() {
                return (this.bitField0_ & 33554432) == 33554432;
            }

            @Override
            public int getStarLiveState() {
                return this.starLiveState_;
            }

      public Builder setStarLiveState(int value) {
        // Builder bit 0x02000000; the message reports it at 0x01000000.
        bitField0_ |= 0x02000000;
        starLiveState_ = value;
        return this;
      }
      public Builder clearStarLiveState() {
        bitField0_ = (bitField0_ & ~0x02000000);
        starLiveState_ = 0;
        return this;
      }

      @Override
      public boolean hasFamily() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
      }
      @Override
      public int getFamily() {
        return family_;
      }
      public Builder setFamily(int value) {
        // Builder bit 0x04000000; the message reports it at 0x02000000.
        bitField0_ |= 0x04000000;
        family_ = value;
        return this;
      }
      public Builder clearFamily() {
        bitField0_ = (bitField0_ & ~0x04000000);
        family_ = 0;
        return this;
      }

      // Copies the list on the first change, so the shared empty list is never modified.
      private void ensureVipIsMutable() {
        if (!((bitField0_ & 0x08000000) == 0x08000000)) {
          vip_ = new ArrayList<Integer>(vip_);
          bitField0_ |= 0x08000000;
        }
      }
      @Override
      public List<Integer> getVipList() {
        // Wrapped so callers cannot change the Builder's list behind the ownership bit.
        return Collections.unmodifiableList(vip_);
      }
      @Override
      public int getVipCount() {
        return vip_.size();
      }
      @Override
      public int getVip(int index) {
        return vip_.get(index);
      }
      public Builder setVip(
          int index, int value) {
        ensureVipIsMutable();
        // Index must already exist (0 to count-1) or List.set throws; the int is boxed on the way
        // in.
        vip_.set(index, value);
        return this;
      }
      public Builder addVip(int value) {
        ensureVipIsMutable();
        vip_.add(value);
        return this;
      }
      public Builder addAllVip(
          Iterable<? extends Integer> values) {
        ensureVipIsMutable();
        GeneratedMessageLite.Builder.addAll(
            values, vip_);
        return this;
      }
      public Builder clearVip() {
        // Replaced rather than cleared in place, since a built message may share the old list.
        vip_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x08000000);
        return this;
      }

      // Copies the list on the first change, so the shared empty list is never modified.
      private void ensureMedalsIsMutable() {
        if (!((bitField0_ & 0x10000000) == 0x10000000)) {
          medals_ = new ArrayList<Integer>(medals_);
          bitField0_ |= 0x10000000;
        }
      }
      @Override
      public List<Integer> getMedalsList() {
        // Wrapped so callers cannot change the Builder's list behind the ownership bit.
        return Collections.unmodifiableList(medals_);
      }
      @Override
      public int getMedalsCount() {
        return medals_.size();
      }
      @Override
      public int getMedals(int index) {
        return medals_.get(index);
      }
      public Builder setMedals(
          int index, int value) {
        ensureMedalsIsMutable();
        // Index must already exist (0 to count-1) or List.set throws.
        medals_.set(index, value);
        return this;
      }
      public Builder addMedals(int value) {
        ensureMedalsIsMutable();
        medals_.add(value);
        return this;
      }
      public Builder addAllMedals(
          Iterable<? extends Integer> values) {
        ensureMedalsIsMutable();
        GeneratedMessageLite.Builder.addAll(
            values, medals_);
        return this;
      }
      public Builder clearMedals() {
        // Replaced rather than cleared in place, since a built message may share the old list.
        medals_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x10000000);
        return this;
      }
        }
    }

  /**
   * Read access shared by UserInfo and its Builder; PKState and RoomLineStatus hand out their
   * nested users through it.
   */
  public interface UserInfoOrBuilder
      extends MessageLiteOrBuilder {

    boolean hasUserid();
    long getUserid();

    boolean hasUserimg();
    String getUserimg();
    com.google.protobuf.ByteString getUserimgBytes();

    boolean hasNickname();
    String getNickname();
    com.google.protobuf.ByteString getNicknameBytes();

    boolean hasGender();
    int getGender();

    boolean hasLevel();
    int getLevel();

    boolean hasUseridext();
    long getUseridext();

    boolean hasExperience();
    long getExperience();

    List<Integer> getUserTitleImageList();
    int getUserTitleImageCount();
    int getUserTitleImage(int index);

    boolean hasAudit();
    int getAudit();

    boolean hasHometown();
    String getHometown();
    com.google.protobuf.ByteString getHometownBytes();

    boolean hasManagerCode();
    int getManagerCode();

    boolean hasJobs();
    String getJobs();
    com.google.protobuf.ByteString getJobsBytes();

    boolean hasConstellation();
    String getConstellation();
    com.google.protobuf.ByteString getConstellationBytes();

    boolean hasBirthday();
    long getBirthday();

    boolean hasState();
    int getState();

    boolean hasPosition();
    String getPosition();
    com.google.protobuf.ByteString getPositionBytes();

    boolean hasCreateTime();
    long getCreateTime();

    boolean hasUpdateTime();
    long getUpdateTime();

    boolean hasLoveState();
    String getLoveState();
    com.google.protobuf.ByteString getLoveStateBytes();

    boolean hasTelephone();
    String getTelephone();
    com.google.protobuf.ByteString getTelephoneBytes();

    boolean hasSaleNumberState();
    int getSaleNumberState();

    boolean hasLastVisitTime();
    long getLastVisitTime();

    boolean hasFans();
    long getFans();

    boolean hasFollowCount();
    long getFollowCount();

    boolean hasDescription();
    String getDescription();
    com.google.protobuf.ByteString getDescriptionBytes();

    List<Integer> getVipList();
    int getVipCount();
    int getVip(int index);

    boolean hasStarLiveState();
    int getStarLiveState();

    boolean hasFamily();
    int getFamily();

    List<Integer> getMedalsList();
    int getMedalsCount();
    int getMedals(int index);
  }
}
