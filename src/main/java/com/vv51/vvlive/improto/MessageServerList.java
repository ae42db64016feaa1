/*
 * Defines two protobuf-lite message types with their builders: Imserver, a single server entry,
 * and ImserverList, which carries repeated Imserver entries along with one required interval and a
 * set of optional string and integer settings. Each message's PARSER runs a private stream
 * constructor. That constructor fills the fields and sets one presence bit per field read, and
 * afterwards the message changes only when a string field swaps between its String and ByteString
 * forms. Builders keep their own values and presence bits, and buildPartial copies them into a new
 * message; build also rejects a result whose required fields are unset. Serialization writes only
 * the fields whose presence bit is set, in field-number order, and uses sizes cached on the first
 * computation.
 */
package com.vv51.vvlive.improto;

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
 * 消息服务器列表
 */
public final class MessageServerList {

    /**
     * Private, so this outer class is never instantiated; it only groups the nested message types
     * and interfaces.
     */
    private MessageServerList() {}

    /**
     * Read-only message for one server entry. Fields ip_, port_, method_, key_, liveinterval_ and
     * timeout_ map to field numbers 1 to 6, and bitField0_ bits 0x1 through 0x20 record, in the
     * same order, which of them were set. A field whose bit is clear still returns its default
     * from the getter but is neither written nor counted in the size. Instances come from PARSER,
     * from Builder.buildPartial, or are the shared default instance.
     */
    public static final class Imserver extends GeneratedMessageLite implements ImserverOrBuilder {
        // Use Imserver.newBuilder() to construct.
        private Imserver(GeneratedMessageLite.Builder builder) {
            // Used only by Builder.buildPartial. The superclass receives the builder here, and
            // buildPartial then assigns every field and the presence bits directly on the new
            // object.
            super(builder);
        }
        /**
         * Used only for the default instance; its fields stay null until the static block calls
         * initFields, which happens before getDefaultInstance can hand it out.
         */
        private Imserver(boolean noInit) {}

        private static final Imserver defaultInstance;
        /**
         * Shared instance with every field at its default and no presence bits set.
         * Builder.mergeFrom compares against it by identity and returns early, so merging it
         * changes nothing.
         */
        public static Imserver getDefaultInstance() {
            return defaultInstance;
        }

        public Imserver getDefaultInstanceForType() {
            return defaultInstance;
        }


        /**
         * Reached only through PARSER.parsePartialFrom. It consumes tags until the end of the
         * input, the end of the current length limit, or an end-group tag. It does not check
         * required fields; PARSER.parseFrom performs that check afterwards, while parsePartialFrom
         * returns the message as read.
         */
        private Imserver(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Must run before the loop, so fields absent from the input read as their defaults
            // rather than null.
            initFields();
            boolean done = false;
            try {
                // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                while (!done) {
                    // readTag returns 0 both at the end of the whole input and at the end of a
                    // length limit pushed by an enclosing readMessage, so the same loop also
                    // parses an entry nested inside ImserverList.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                        // value. The raw ByteString is stored without decoding and getIp converts
                        // it on first use. If field 1 appears twice, the second value overwrites
                        // the first, so the last occurrence wins.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            ip_ = input.readBytes();
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (2 << 3 | 0), a varint. readUInt32
                        // keeps the low 32 bits in a Java int, so a wire value of 4294967295
                        // arrives as -1.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            port_ = input.readUInt32();
                            break;
                        }
                        // Tag 24 is field 3 as a varint, read the same way as port.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            method_ = input.readUInt32();
                            break;
                        }
                        // Tag 34 is field 4, length-delimited, kept as a ByteString like ip.
                        case 34: {
                            bitField0_ |= 0x00000008;
                            key_ = input.readBytes();
                            break;
                        }
                        // Tags 40 and 48 are fields 5 and 6 as varints, each setting the next
                        // presence bit in order.
                        case 40: {
                            bitField0_ |= 0x00000010;
                            liveinterval_ = input.readUInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            timeout_ = input.readUInt32();
                            break;
                        }
                        // Any other tag goes to parseUnknownField, including a known field number
                        // arriving with an unexpected wire type. A false return, given for an
                        // end-group tag, ends the loop without error.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                // The partly filled message travels with the exception, so Builder.mergeFrom can
                // still merge the fields read before the failure.
                throw ex.setUnfinishedMessage(this);
            } catch (IOException ex) {
                // Other I/O failures are rewrapped so callers only ever see
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Placed in finally so it runs on success and on both failure paths alike.
                makeExtensionsImmutable();
            }
        }

        /**
         * Presence bits: 0x1 ip, 0x2 port, 0x4 method, 0x8 key, 0x10 liveinterval, 0x20 timeout.
         * Set while parsing or copied by Builder.buildPartial, and not changed afterwards.
         */
        private int bitField0_;
        public static final int IP_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. The getters, getSerializedSize and writeTo all
         * accept either form, and a getter may replace one form with the other.
         */
        private Object ip_;
        public boolean hasIp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
    }

        public String getIp() {
            // ip_ holds either a String or a ByteString. The decoded String replaces the stored
            // value only when bs.isValidUtf8() is true; otherwise every call decodes again.
            Object ref = ip_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ip_ = s;
                }
                return s;
            }
    }
        public com.google.protobuf.ByteString
        getIpBytes() {
            // A String is converted once and the ByteString form is kept in its place, so a later
            // getIp has to decode it again.
            Object ref = ip_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                ip_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int PORT_FIELD_NUMBER = 2;
        /**
         * Unsigned 32-bit value held in a signed int; values above 2147483647 are stored and
         * returned as negative numbers.
         */
        private int port_;
        public boolean hasPort() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
    }

        public int getPort() {
            return port_;
    }

        public static final int METHOD_FIELD_NUMBER = 3;
        /**
         * Required by isInitialized; stored with the same unsigned-in-signed convention as port_.
         */
        private int method_;
        public boolean hasMethod() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
    }

        public int getMethod() {
            return method_;
    }

        public static final int KEY_FIELD_NUMBER = 4;
        /**
         * Same String-or-ByteString storage as ip_. Unlike the other five fields, key is not
         * checked by isInitialized, so a message without it still builds and parses.
         */
        private Object key_;
        public boolean hasKey() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
    }

        /**
         * Follows the same caching rule as getIp. Because malformed bytes are not replaced by
         * their decoded String, getKeyBytes and writeTo keep sending the exact bytes that were
         * received.
         */
        public String getKey() {
            Object ref = key_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    key_ = s;
                }
                return s;
            }
    }
        /**
         * Encodes a stored String once and keeps the ByteString. getSerializedSize calls this
         * before writeTo does, so writing finds the ByteString already in place and does not
         * encode again.
         */
        public com.google.protobuf.ByteString
        getKeyBytes() {
            Object ref = key_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                key_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int LIVEINTERVAL_FIELD_NUMBER = 5;
        /**
         * Required by isInitialized, like port, method and timeout; unsigned 32-bit in a signed
         * int.
         */
        private int liveinterval_;
        public boolean hasLiveinterval() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
    }

        public int getLiveinterval() {
            return liveinterval_;
    }

        public static final int TIMEOUT_FIELD_NUMBER = 6;
        /**
         * Last required field and last field number, so it is written last and also checked last
         * by isInitialized.
         */
        private int timeout_;
        public boolean hasTimeout() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
    }

        public int getTimeout() {
            return timeout_;
    }

        /**
         * Called only by the stream constructor and the static block. buildPartial does not need
         * it because it assigns every field itself.
         */
        private void initFields() {
            ip_ = "";
            port_ = 0;
            method_ = 0;
            key_ = "";
            liveinterval_ = 0;
            timeout_ = 0;
    }
        /**
         * Cache for isInitialized: -1 not yet computed, 0 false, 1 true. It stays valid because
         * the presence bits never change after construction.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Checks the five required fields in order and stops at the first one missing; key is
         * skipped. For example, a message with everything except timeout stores 0 and returns
         * false, and every later call returns false from the cache without checking again.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasIp()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPort()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMethod()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLiveinterval()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTimeout()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
    }

        /**
         * Writes each present field in ascending field-number order. Calling getSerializedSize
         * first caches the size and, through getIpBytes and getKeyBytes, leaves both string fields
         * in ByteString form before any byte is written.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIpBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, port_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, method_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getKeyBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt32(5, liveinterval_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, timeout_);
            }
    }

        /**
         * Cached encoded length, -1 until first computed. The cache stays valid because the field
         * values and bits do not change after construction.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Adds tag size plus payload size for each present field. An ip of 9 UTF-8 bytes costs 1
         * tag byte + 1 length byte + 9 = 11. A port of 8080 costs 1 tag byte + 2 varint bytes = 3.
         * A negative int, meaning an unsigned value above 2147483647, takes 5 varint bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getIpBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, port_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeUInt32Size(3, method_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getKeyBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeUInt32Size(5, liveinterval_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeUInt32Size(6, timeout_);
            }
            memoizedSerializedSize = size;
            return size;
    }

        private static final long serialVersionUID = 0L;
        /**
         * Delegates to the superclass, so Java serialization of this message uses the replacement
         * object that GeneratedMessageLite supplies instead of these fields.
         */
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
    }

        /**
         * Every parseFrom overload goes through PARSER, whose parseFrom also runs isInitialized
         * and throws InvalidProtocolBufferException when a required field is missing.
         */
        public static Imserver parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
    }
        public static Imserver parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
    }
        public static Imserver parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
    }
        public static Imserver parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
    }
        /**
         * Reads the stream to its end, so the stream must hold exactly one message and nothing
         * after it.
         */
        public static Imserver parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
    }
        public static Imserver parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
    }
        /**
         * Expects a varint length prefix and reads only that many bytes, so several messages can
         * follow one another on one stream. Returns null when the stream is already at its end.
         */
        public static Imserver parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
    }
        public static Imserver parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
        /**
         * Reads from the caller's CodedInputStream up to its end or its current limit.
         */
        public static Imserver parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
    }
        public static Imserver parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
    }

        /**
         * newBuilder(prototype) starts from an empty builder and merges the prototype. The
         * presence bits carry over, and passing the default instance yields an empty builder
         * through the identity check in mergeFrom.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(Imserver prototype) {
            return newBuilder().mergeFrom(prototype);
    }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable builder for Imserver, using the same bit layout as the message. Setters return
         * this for chaining, and string setters reject null with NullPointerException. build()
         * enforces required fields; buildPartial does not.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Imserver, Builder>
                implements ImserverOrBuilder {
            // Construct using MessageServerList.Imserver.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
    }

            /**
             * Calls super.clear() first, then resets each field to the value initFields gives it
             * and clears that field's bit. A cleared builder therefore builds a message with the
             * same field values and bits as the default instance, though a different object.
             */
            public Builder clear() {
                super.clear();
                ip_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                port_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                method_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                key_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                liveinterval_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                timeout_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
    }

            public Builder clone() {
                // Goes through buildPartial, so cloning a builder that still lacks required
                // fields does not throw.
                return create().mergeFrom(buildPartial());
    }

            public Imserver getDefaultInstanceForType() {
                return Imserver.getDefaultInstance();
    }

            /**
             * Throws UninitializedMessageException when ip, port, method, liveinterval or timeout
             * is unset. The builder keeps its state, so the missing fields can be set and build
             * called again.
             */
            public Imserver build() {
                Imserver result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
    }
                return result;
    }

            /**
             * Copies every value whether set or not, but copies only the bits that are set. An
             * unset field may carry a leftover value, which the message ignores because its bit is
             * clear. Strings are shared by reference in whatever form they are stored. Later
             * setters on the builder replace builder fields only and do not reach the returned
             * message.
             */
            public Imserver buildPartial() {
                Imserver result = new Imserver(this);
                int from_bitField0_ = bitField0_;
                // Builder and message use the same bit for each field here, so every check carries
                // bit n to bit n.
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.ip_ = ip_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.port_ = port_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.method_ = method_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.key_ = key_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.liveinterval_ = liveinterval_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.timeout_ = timeout_;
                result.bitField0_ = to_bitField0_;
                return result;
    }

            /**
             * Overwrites each field that other has set and leaves the rest alone. Merging {port=1}
             * into a builder holding {ip, port=2} keeps ip and sets port to 1. Scalars go through
             * their setters, which set the bit as well.
             */
            public Builder mergeFrom(Imserver other) {
                if (other == Imserver.getDefaultInstance()) return this;
                if (other.hasIp()) {
                    // ip_ is copied in whatever form it is stored, String or ByteString, without
                    // decoding.
                    bitField0_ |= 0x00000001;
                    ip_ = other.ip_;

                }
                if (other.hasPort()) {
                    setPort(other.getPort());
                }
                if (other.hasMethod()) {
                    setMethod(other.getMethod());
                }
                if (other.hasKey()) {
                    bitField0_ |= 0x00000008;
                    key_ = other.key_;

                }
                if (other.hasLiveinterval()) {
                    setLiveinterval(other.getLiveinterval());
                }
                if (other.hasTimeout()) {
                    setTimeout(other.getTimeout());
                }
                return this;
    }

            /**
             * Same required-field rule as the message's isInitialized, but evaluated on the
             * builder's bits at every call with no caching, since the builder can still change.
             */
            public final boolean isInitialized() {
                if (!hasIp()) {

                    return false;
                }
                if (!hasPort()) {

                    return false;
                }
                if (!hasMethod()) {

                    return false;
                }
                if (!hasLiveinterval()) {

                    return false;
                }
                if (!hasTimeout()) {

                    return false;
                }
                return true;
    }

            /**
             * Parses a whole message from input and merges it in. When InvalidProtocolBufferException is thrown, whatever e.getUnfinishedMessage()
             * returns is merged in the finally block before the exception propagates, so fields
             * read before the failure still land in this builder.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Imserver parsedMessage = null;
                try {
                    // parsePartialFrom skips the required-field check, so a stream lacking
                    // required fields merges without error and only build() would report it.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // This is the instance attached by the stream constructor's catch, holding
                    // whatever fields were read before the failure.
                    parsedMessage = (Imserver) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as the message's bitField0_, which is why buildPartial copies the
             * bits one for one.
             */
            private int bitField0_;

            private Object ip_ = "";
            public boolean hasIp() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
    }

            /**
             * Unlike the message's getIp, this stores the decoded String back every time, even
             * when the bytes are not valid UTF-8. A later getIpBytes then re-encodes that String,
             * and the result can differ from the bytes that were merged in.
             */
            public String getIp() {
                Object ref = ip_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    ip_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            /**
             * Keeps the encoded ByteString in place of the String, so repeated calls return the
             * same object until a setter or getIp replaces it.
             */
            public com.google.protobuf.ByteString
            getIpBytes() {
                Object ref = ip_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    ip_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            /**
             * Rejects null before touching any state, so a failed call leaves both the bit and the
             * previous value unchanged.
             */
            public Builder setIp(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                ip_ = value;

                return this;
    }
            /**
             * Clears the bit and restores the default instance's value, so hasIp becomes false and
             * getIp returns what it returns on a fresh builder.
             */
            public Builder clearIp() {
                bitField0_ = (bitField0_ & ~0x00000001);
                ip_ = getDefaultInstance().getIp();

                return this;
    }
            /**
             * Stores the bytes without checking UTF-8; decoding happens later, in getIp or in the
             * built message's getIp.
             */
            public Builder setIpBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                ip_ = value;

                return this;
    }

            /**
             * Builder copy of port, copied into the message by buildPartial whether or not bit 0x2
             * is set.
             */
            private int port_ ;
            public boolean hasPort() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
    }

            public int getPort() {
                return port_;
    }
            /**
             * Accepts any int. A negative value stands for an unsigned value above 2147483647 and
             * is written as a 5-byte varint.
             */
            public Builder setPort(int value) {
                bitField0_ |= 0x00000002;
                port_ = value;

                return this;
    }
            /**
             * Also zeroes the value, so a cleared field and a never-set field read the same.
             */
            public Builder clearPort() {
                bitField0_ = (bitField0_ & ~0x00000002);
                port_ = 0;

                return this;
    }

            private int method_ ;
            public boolean hasMethod() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
    }

            public int getMethod() {
                return method_;
    }
            /**
             * Sets bit 0x4 together with the value; the bit alone decides whether method is
             * written and whether build succeeds.
             */
            public Builder setMethod(int value) {
                bitField0_ |= 0x00000004;
                method_ = value;

                return this;
    }
            public Builder clearMethod() {
                bitField0_ = (bitField0_ & ~0x00000004);
                method_ = 0;

                return this;
    }

            /**
             * Optional field: leaving it unset does not affect build or isInitialized.
             */
            private Object key_ = "";
            public boolean hasKey() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
    }

            public String getKey() {
                Object ref = key_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    key_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getKeyBytes() {
                Object ref = key_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    key_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            /**
             * Null is rejected before the bit is set, matching setIp.
             */
            public Builder setKey(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                key_ = value;

                return this;
    }
            /**
             * Restores the default instance's key and clears bit 0x8, so a built message will omit
             * field 4.
             */
            public Builder clearKey() {
                bitField0_ = (bitField0_ & ~0x00000008);
                key_ = getDefaultInstance().getKey();

                return this;
    }
            public Builder setKeyBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                key_ = value;

                return this;
    }

            private int liveinterval_ ;
            public boolean hasLiveinterval() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
    }

            public int getLiveinterval() {
                return liveinterval_;
    }
            /**
             * Sets bit 0x10, one of the five bits build requires.
             */
            public Builder setLiveinterval(int value) {
                bitField0_ |= 0x00000010;
                liveinterval_ = value;

                return this;
    }
            public Builder clearLiveinterval() {
                bitField0_ = (bitField0_ & ~0x00000010);
                liveinterval_ = 0;

                return this;
    }

            private int timeout_ ;
            public boolean hasTimeout() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
    }

            public int getTimeout() {
                return timeout_;
    }
            /**
             * Sets bit 0x20. With ip, port, method and liveinterval also set, this is the last
             * step before build() can succeed.
             */
            public Builder setTimeout(int value) {
                bitField0_ |= 0x00000020;
                timeout_ = value;

                return this;
    }
            /**
             * Clearing this bit again makes build() throw until setTimeout is called.
             */
            public Builder clearTimeout() {
                bitField0_ = (bitField0_ & ~0x00000020);
                timeout_ = 0;

                return this;
    }
    }

        /**
         * Parsing entry point for Imserver, also used by ImserverList for each nested entry.
         * parsePartialFrom only runs the stream constructor; the AbstractParser base supplies the
         * other input types, the required-field check in parseFrom, and length-prefixed reading.
         */
        public static Parser<Imserver> PARSER
                = new com.google.protobuf.AbstractParser<Imserver>() {
            public Imserver parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Imserver(input, extensionRegistry);
    }
    };
        /**
         * Returns the same shared PARSER for every instance.
         */
        @Override
        public Parser<Imserver> getParserForType() {
            return PARSER;
    }

        static {
            // Builds the default instance without parsing. The noInit constructor leaves the
            // fields null, and initFields fills them before any caller can obtain the instance.
            defaultInstance = new Imserver(true);
            defaultInstance.initFields();
    }
}

    /**
     * Read-only view implemented by both Imserver and Imserver.Builder, so code that only reads
     * fields can accept either. The has methods report the presence bit, and the getters return a
     * default when that bit is clear.
     */
    public interface ImserverOrBuilder extends MessageLiteOrBuilder {

        boolean hasIp();
        String getIp();
        com.google.protobuf.ByteString
        getIpBytes();

        boolean hasPort();
        int getPort();

        boolean hasMethod();
        int getMethod();

        boolean hasKey();
        String getKey();
        com.google.protobuf.ByteString
        getKeyBytes();

        boolean hasLiveinterval();
        int getLiveinterval();

        boolean hasTimeout();
        int getTimeout();
}

    /**
     * Read-only message holding a required getinterval, repeated Imserver entries at field 2, and
     * fourteen optional fields at numbers 3 to 16: eleven strings and three integers. The
     * message's bits are 0x1 for getinterval and 0x2 through 0x4000 for fields 3 to 16. The list
     * has no bit, and an empty list is the absent case.
     */
    public static final class ImserverList extends GeneratedMessageLite implements ImserverListOrBuilder {
        // Use ImserverList.newBuilder() to construct.
        private ImserverList(GeneratedMessageLite.Builder builder) {
            // Used only by Builder.buildPartial, which then assigns each field, the list and the
            // translated bits.
            super(builder);
        }
        /**
         * Used only for the default instance, whose fields initFields fills in the static block.
         */
        private ImserverList(boolean noInit) {}

        private static final ImserverList defaultInstance;
        /**
         * Shared instance with no entries and no bits set. Builder.mergeFrom checks for it by
         * identity and returns at once.
         */
        public static ImserverList getDefaultInstance() {
            return defaultInstance;
        }

        public ImserverList getDefaultInstanceForType() {
            return defaultInstance;
        }


        /**
         * Same loop as Imserver's stream constructor, except that field 2 entries are appended to
         * a list. Bit 0x2 of mutable_bitField0_ records whether list_ is still the shared empty
         * list from initFields or a new ArrayList created during this parse.
         */
        private ImserverList(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 as a varint (1 << 3 | 0).
                        case 8: {
                            bitField0_ |= 0x00000001;
                            getinterval_ = input.readUInt32();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited. The first entry replaces the empty
                        // list with a new ArrayList, and every later entry is appended in wire
                        // order. readMessage parses each entry with Imserver.PARSER in partial
                        // mode, so entries missing required fields are accepted here and caught
                        // only by isInitialized.
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                list_ = new ArrayList<Imserver>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            list_.add(input.readMessage(Imserver.PARSER, extensionRegistry));
                            break;
                        }
                        // From field 3 on, each message bit sits one position below the matching
                        // builder bit, because the list takes a builder bit but no message bit.
                        // Field 3 uses 0x2 here and 0x4 in the Builder.
                        case 26: {
                            bitField0_ |= 0x00000002;
                            verifyGetImage_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000004;
                            imageTransPut_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000008;
                            imageTransGet_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000010;
                            adText_ = input.readBytes();
                            break;
                        }
                        // Tag 56 is field 7 as a varint (7 << 3 | 0), stored in adTextInter_ with
                        // message bit 0x20.
                        case 56: {
                            bitField0_ |= 0x00000020;
                            adTextInter_ = input.readUInt32();
                            break;
                        }
                        case 66: {
                            bitField0_ |= 0x00000040;
                            adImage_ = input.readBytes();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000080;
                            adImageInter_ = input.readUInt32();
                            break;
                        }
                        case 82: {
                            bitField0_ |= 0x00000100;
                            showMe_ = input.readBytes();
                            break;
                        }
                        case 90: {
                            bitField0_ |= 0x00000200;
                            showYou_ = input.readBytes();
                            break;
                        }
                        case 98: {
                            bitField0_ |= 0x00000400;
                            showMeRe_ = input.readBytes();
                            break;
                        }
                        case 106: {
                            bitField0_ |= 0x00000800;
                            showYouRe_ = input.readBytes();
                            break;
                        }
                        // Tag 112 is field 14 as a varint (14 << 3 | 0), with message bit 0x1000.
                        case 112: {
                            bitField0_ |= 0x00001000;
                            liveTimeout_ = input.readUInt32();
                            break;
                        }
                        case 122: {
                            bitField0_ |= 0x00002000;
                            mobileImageTransPut_ = input.readBytes();
                            break;
                        }
                        // Tag 130 is field 16 with wire type 2 (16 << 3 | 2 = 130). As a varint it
                        // needs two bytes on the wire, unlike the one-byte tags of fields 1 to 15.
                        case 130: {
                            bitField0_ |= 0x00004000;
                            mobileImageTransGet_ = input.readBytes();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                // If a nested entry fails, that entry's constructor attached itself to the
                // exception first. This catch replaces it with the outer message, so callers
                // always receive the partial ImserverList.
                throw ex.setUnfinishedMessage(this);
            } catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Wraps the list read-only whether parsing finished or failed, so neither a
                // complete message nor the partial one attached to an exception exposes a mutable
                // list. When no entry was read, list_ stays the immutable empty list from
                // initFields.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    list_ = java.util.Collections.unmodifiableList(list_);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Message bits: 0x1 getinterval, then 0x2 verifyGetImage through 0x4000
         * mobileImageTransGet, one per optional field in field-number order.
         */
        private int bitField0_;
        public static final int GETINTERVAL_FIELD_NUMBER = 1;
        private int getinterval_;
        public boolean hasGetinterval() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
    }

        /**
         * Returns the stored int, which is 0 when the field is absent; only hasGetinterval tells
         * absent from an explicit 0.
         */
        public int getGetinterval() {
            return getinterval_;
    }

        public static final int LIST_FIELD_NUMBER = 2;
        /**
         * Always read-only: the empty list from initFields, a list wrapped by the parser, or one
         * frozen or borrowed by Builder. getListList and getListOrBuilderList return it directly,
         * so any attempt to change it throws UnsupportedOperationException.
         */
        private List<Imserver> list_;
        public List<Imserver> getListList() {
            return list_;
    }
        public List<? extends ImserverOrBuilder> getListOrBuilderList() {
            return list_;
    }
        public int getListCount() {
            return list_.size();
    }
        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getListCount() - 1.
         */
        public Imserver getList(int index) {
            return list_.get(index);
    }
        public ImserverOrBuilder getListOrBuilder(
                int index) {
            return list_.get(index);
    }

        public static final int VERIFY_GET_IMAGE_FIELD_NUMBER = 3;
        /**
         * String-or-ByteString storage as in Imserver.ip_; field 3, message bit 0x2.
         */
        private Object verifyGetImage_;
        public boolean hasVerifyGetImage() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
    }

        /**
         * Same caching rule as Imserver.getIp: the decoded String is kept only when bs.isValidUtf8() is
         * true.
         */
        public String getVerifyGetImage() {
            Object ref = verifyGetImage_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    verifyGetImage_ = s;
                }
                return s;
            }
    }
        /**
         * Stores the encoded form back; getSerializedSize calls this before writeTo, so a String
         * is encoded only once per message.
         */
        public com.google.protobuf.ByteString
        getVerifyGetImageBytes() {
            Object ref = verifyGetImage_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                verifyGetImage_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int IMAGE_TRANS_PUT_FIELD_NUMBER = 4;
        /**
         * Field 4 with message bit 0x4 and builder bit 0x8; same storage and caching as
         * verifyGetImage_.
         */
        private Object imageTransPut_;
        public boolean hasImageTransPut() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
    }

        public String getImageTransPut() {
            Object ref = imageTransPut_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    imageTransPut_ = s;
                }
                return s;
            }
    }
        public com.google.protobuf.ByteString
        getImageTransPutBytes() {
            Object ref = imageTransPut_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                imageTransPut_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int IMAGE_TRANS_GET_FIELD_NUMBER = 5;
        /**
         * Field 5 with message bit 0x8 and builder bit 0x10.
         */
        private Object imageTransGet_;
        public boolean hasImageTransGet() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
    }

        public String getImageTransGet() {
            Object ref = imageTransGet_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    imageTransGet_ = s;
                }
                return s;
            }
    }
        public com.google.protobuf.ByteString
        getImageTransGetBytes() {
            Object ref = imageTransGet_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                imageTransGet_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int AD_TEXT_FIELD_NUMBER = 6;
        /**
         * Field 6 with message bit 0x10 and builder bit 0x20.
         */
        private Object adText_;
        public boolean hasAdText() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
    }

        public String getAdText() {
            Object ref = adText_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    adText_ = s;
                }
                return s;
            }
    }
        public com.google.protobuf.ByteString
        getAdTextBytes() {
            Object ref = adText_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                adText_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int AD_TEXT_INTER_FIELD_NUMBER = 7;
        /**
         * adTextInter: field 7, tag 56, message bit 0x20, builder bit 0x40; an unsigned 32-bit
         * varint in a signed int.
         */
        private int adTextInter_;
        public boolean hasAdTextInter() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
    }

        public int getAdTextInter() {
            return adTextInter_;
    }

        public static final int AD_IMAGE_FIELD_NUMBER = 8;
        /**
         * Field 8 with message bit 0x40 and builder bit 0x80.
         */
        private Object adImage_;
        public boolean hasAdImage() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
    }

        public String getAdImage() {
            Object ref = adImage_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    adImage_ = s;
                }
                return s;
            }
    }
        public com.google.protobuf.ByteString
        getAdImageBytes() {
            Object ref = adImage_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                adImage_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int AD_IMAGE_INTER_FIELD_NUMBER = 9;
        /**
         * adImageInter: field 9, tag 72 (9 << 3 | 0), message bit 0x80, builder bit 0x100.
         */
        private int adImageInter_;
        public boolean hasAdImageInter() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
    }

        public int getAdImageInter() {
            return adImageInter_;
    }

        public static final int SHOW_ME_FIELD_NUMBER = 10;
        /**
         * Field 10, tag 82 (10 << 3 | 2), message bit 0x100, builder bit 0x200.
         */
        private Object showMe_;
        public boolean hasShowMe() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
    }

        public String getShowMe() {
            Object ref = showMe_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    showMe_ = s;
                }
                return s;
            }
    }
        public com.google.protobuf.ByteString
        getShowMeBytes() {
            Object ref = showMe_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                showMe_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int SHOW_YOU_FIELD_NUMBER = 11;
        /**
         * Field 11 with message bit 0x200 and builder bit 0x400.
         */
        private Object showYou_;
        public boolean hasShowYou() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
    }

        public String getShowYou() {
            Object ref = showYou_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    showYou_ = s;
                }
                return s;
            }
    }
        public com.google.protobuf.ByteString
        getShowYouBytes() {
            Object ref = showYou_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                showYou_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int SHOW_ME_RE_FIELD_NUMBER = 12;
        /**
         * Field 12 with message bit 0x400 and builder bit 0x800.
         */
        private Object showMeRe_;
        public boolean hasShowMeRe() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
    }

        public String getShowMeRe() {
            Object ref = showMeRe_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    showMeRe_ = s;
                }
                return s;
            }
    }
        public com.google.protobuf.ByteString
        getShowMeReBytes() {
            Object ref = showMeRe_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                showMeRe_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int SHOW_YOU_RE_FIELD_NUMBER = 13;
        /**
         * Field 13 with message bit 0x800 and builder bit 0x1000.
         */
        private Object showYouRe_;
        public boolean hasShowYouRe() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
    }

        public String getShowYouRe() {
            Object ref = showYouRe_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    showYouRe_ = s;
                }
                return s;
            }
    }
        public com.google.protobuf.ByteString
        getShowYouReBytes() {
            Object ref = showYouRe_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                showYouRe_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int LIVE_TIMEOUT_FIELD_NUMBER = 14;
        /**
         * liveTimeout: field 14, message bit 0x1000, builder bit 0x2000; unsigned 32-bit varint
         * like the other integers.
         */
        private int liveTimeout_;
        public boolean hasLiveTimeout() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
    }

        public int getLiveTimeout() {
            return liveTimeout_;
    }

        public static final int MOBILE_IMAGE_TRANS_PUT_FIELD_NUMBER = 15;
        /**
         * Field 15, tag 122, the last field whose tag fits in one byte; message bit 0x2000,
         * builder bit 0x4000.
         */
        private Object mobileImageTransPut_;
        public boolean hasMobileImageTransPut() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
    }

        public String getMobileImageTransPut() {
            Object ref = mobileImageTransPut_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mobileImageTransPut_ = s;
                }
                return s;
            }
    }
        public com.google.protobuf.ByteString
        getMobileImageTransPutBytes() {
            Object ref = mobileImageTransPut_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                mobileImageTransPut_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        public static final int MOBILE_IMAGE_TRANS_GET_FIELD_NUMBER = 16;
        /**
         * Field 16, message bit 0x4000, builder bit 0x8000; its two-byte tag makes each occurrence
         * one byte longer than the other string fields.
         */
        private Object mobileImageTransGet_;
        public boolean hasMobileImageTransGet() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
    }

        public String getMobileImageTransGet() {
            Object ref = mobileImageTransGet_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mobileImageTransGet_ = s;
                }
                return s;
            }
    }
        public com.google.protobuf.ByteString
        getMobileImageTransGetBytes() {
            Object ref = mobileImageTransGet_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                mobileImageTransGet_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
    }

        /**
         * list_ starts as the shared immutable empty list, so a message without entries allocates
         * nothing and the parser knows to replace it on the first entry.
         */
        private void initFields() {
            getinterval_ = 0;
            list_ = java.util.Collections.emptyList();
            verifyGetImage_ = "";
            imageTransPut_ = "";
            imageTransGet_ = "";
            adText_ = "";
            adTextInter_ = 0;
            adImage_ = "";
            adImageInter_ = 0;
            showMe_ = "";
            showYou_ = "";
            showMeRe_ = "";
            showYouRe_ = "";
            liveTimeout_ = 0;
            mobileImageTransPut_ = "";
            mobileImageTransGet_ = "";
    }
        /**
         * Same -1, 0, 1 cache as Imserver's, combining the getinterval check with the results for
         * every entry.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Requires getinterval and requires every entry to pass Imserver.isInitialized; an empty
         * list passes. Each entry caches its own answer. If the second entry lacks timeout, the
         * loop returns false at i = 1 without checking later entries.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasGetinterval()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getListCount(); i++) {
                if (!getList(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
    }

        /**
         * Writes getinterval, then every entry as a length-delimited field 2 in list order, then
         * the present optional fields. The earlier getSerializedSize call has already computed and
         * cached each entry's size, which writeMessage reads to write each length prefix.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, getinterval_);
            }
            for (int i = 0; i < list_.size(); i++) {
                output.writeMessage(2, list_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(3, getVerifyGetImageBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(4, getImageTransPutBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(5, getImageTransGetBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(6, getAdTextBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(7, adTextInter_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(8, getAdImageBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeUInt32(9, adImageInter_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(10, getShowMeBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(11, getShowYouBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(12, getShowMeReBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBytes(13, getShowYouReBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeUInt32(14, liveTimeout_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeBytes(15, getMobileImageTransPutBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeBytes(16, getMobileImageTransGetBytes());
            }
    }

        /**
         * Cached encoded length, -1 until the first call; valid because neither the fields nor the
         * list change after construction.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, getinterval_);
            }
            // Each entry costs its tag, a varint length and its own size. An entry of 20 bytes
            // costs 1 + 1 + 20 = 22. An entry of 200 bytes costs 1 + 2 + 200 = 203, because
            // lengths of 128 or more need a second varint byte.
            for (int i = 0; i < list_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, list_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getVerifyGetImageBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getImageTransPutBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getImageTransGetBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getAdTextBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeUInt32Size(7, adTextInter_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getAdImageBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeUInt32Size(9, adImageInter_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeBytesSize(10, getShowMeBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBytesSize(11, getShowYouBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeBytesSize(12, getShowMeReBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeBytesSize(13, getShowYouReBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeUInt32Size(14, liveTimeout_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeBytesSize(15, getMobileImageTransPutBytes());
            }
            // Field 16's tag takes two bytes, so a 4-byte value here costs 2 + 1 + 4 = 7.
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeBytesSize(16, getMobileImageTransGetBytes());
            }
            memoizedSerializedSize = size;
            return size;
    }

        private static final long serialVersionUID = 0L;
        /**
         * Delegates to the superclass, so Java serialization uses the replacement object
         * GeneratedMessageLite provides.
         */
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
    }

        /**
         * Same entry points as Imserver's. Here parseFrom checks getinterval and every entry's
         * required fields before returning.
         */
        public static ImserverList parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
    }
        public static ImserverList parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
    }
        public static ImserverList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
    }
        public static ImserverList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
    }
        public static ImserverList parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
    }
        public static ImserverList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
    }
        /**
         * Reads one length-prefixed ImserverList and returns null when the stream is already at
         * its end.
         */
        public static ImserverList parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
    }
        public static ImserverList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
        public static ImserverList parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
    }
        public static ImserverList parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
    }

        /**
         * newBuilder(prototype) merges the prototype into an empty builder, so its list is
         * borrowed by reference rather than copied.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(ImserverList prototype) {
            return newBuilder().mergeFrom(prototype);
    }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable builder for ImserverList. Its bit layout differs from the message's: 0x1
         * getinterval, 0x2 list_ is owned and mutable, then 0x4 verifyGetImage through 0x8000
         * mobileImageTransGet. buildPartial maps the bits back down.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ImserverList, Builder>
                implements ImserverListOrBuilder {
            // Construct using MessageServerList.ImserverList.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
    }

            /**
             * Clears in builder bit order: 0x2 for the list, then 0x4 for verifyGetImage up to
             * 0x8000 for mobileImageTransGet. Resetting list_ to the shared empty list and
             * clearing 0x2 together means the next edit allocates a new ArrayList rather than
             * writing into a list a built message may hold.
             */
            public Builder clear() {
                super.clear();
                getinterval_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                list_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                verifyGetImage_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                imageTransPut_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                imageTransGet_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                adText_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                adTextInter_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                adImage_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                adImageInter_ = 0;
                bitField0_ = (bitField0_ & ~0x00000100);
                showMe_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                showYou_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                showMeRe_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                showYouRe_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                liveTimeout_ = 0;
                bitField0_ = (bitField0_ & ~0x00002000);
                mobileImageTransPut_ = "";
                bitField0_ = (bitField0_ & ~0x00004000);
                mobileImageTransGet_ = "";
                bitField0_ = (bitField0_ & ~0x00008000);
                return this;
    }

            public Builder clone() {
                // Goes through buildPartial, so a builder lacking getinterval or holding an
                // incomplete entry can still be cloned.
                return create().mergeFrom(buildPartial());
    }

            public ImserverList getDefaultInstanceForType() {
                return ImserverList.getDefaultInstance();
    }

            /**
             * Throws UninitializedMessageException when getinterval is unset or any entry lacks a
             * required field. The builder's state is kept either way.
             */
            public ImserverList build() {
                ImserverList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
    }
                return result;
    }

            /**
             * Copies the values and translates each presence bit from builder layout to message
             * layout, moving every optional field's bit down one position. For example, builder
             * 0x8 (imageTransPut) becomes message 0x4 and builder 0x8000 becomes message 0x4000.
             */
            public ImserverList buildPartial() {
                ImserverList result = new ImserverList(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.getinterval_ = getinterval_;
                // If the builder owns a mutable list, it is wrapped read-only and ownership is
                // given up. The message then holds that list behind the wrapper, and the builder's
                // next edit copies it first through ensureListIsMutable. Without clearing 0x2, a
                // later addList would change the built message's entries.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    list_ = java.util.Collections.unmodifiableList(list_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.list_ = list_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.verifyGetImage_ = verifyGetImage_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.imageTransPut_ = imageTransPut_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.imageTransGet_ = imageTransGet_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.adText_ = adText_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.adTextInter_ = adTextInter_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.adImage_ = adImage_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.adImageInter_ = adImageInter_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.showMe_ = showMe_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.showYou_ = showYou_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.showMeRe_ = showMeRe_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.showYouRe_ = showYouRe_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.liveTimeout_ = liveTimeout_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.mobileImageTransPut_ = mobileImageTransPut_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.mobileImageTransGet_ = mobileImageTransGet_;
                result.bitField0_ = to_bitField0_;
                return result;
    }

            /**
             * Scalars and strings overwrite as in Imserver.Builder.mergeFrom, with each message
             * bit moved up one position into the builder layout. List entries are appended, not
             * replaced.
             */
            public Builder mergeFrom(ImserverList other) {
                if (other == ImserverList.getDefaultInstance()) return this;
                if (other.hasGetinterval()) {
                    setGetinterval(other.getGetinterval());
                }
                // When this builder's list is empty, it takes other's read-only list by reference
                // and marks it as not owned, so nothing is copied until the first edit. Otherwise
                // the list is made owned if needed and other's entries are appended. Merging lists
                // of 2 and 3 entries gives 5, in that order.
                if (!other.list_.isEmpty()) {
                    if (list_.isEmpty()) {
                        list_ = other.list_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    else {
                        ensureListIsMutable();
                        list_.addAll(other.list_);
                    }

                }
                if (other.hasVerifyGetImage()) {
                    // Message bit 0x2 becomes builder bit 0x4; the stored form, String or
                    // ByteString, is copied as is.
                    bitField0_ |= 0x00000004;
                    verifyGetImage_ = other.verifyGetImage_;

                }
                if (other.hasImageTransPut()) {
                    bitField0_ |= 0x00000008;
                    imageTransPut_ = other.imageTransPut_;

                }
                if (other.hasImageTransGet()) {
                    bitField0_ |= 0x00000010;
                    imageTransGet_ = other.imageTransGet_;

                }
                if (other.hasAdText()) {
                    bitField0_ |= 0x00000020;
                    adText_ = other.adText_;

                }
                if (other.hasAdTextInter()) {
                    // setAdTextInter sets builder bit 0x40, matching message bit 0x20 on other.
                    setAdTextInter(other.getAdTextInter());
                }
                if (other.hasAdImage()) {
                    bitField0_ |= 0x00000080;
                    adImage_ = other.adImage_;

                }
                if (other.hasAdImageInter()) {
                    setAdImageInter(other.getAdImageInter());
                }
                if (other.hasShowMe()) {
                    bitField0_ |= 0x00000200;
                    showMe_ = other.showMe_;

                }
                if (other.hasShowYou()) {
                    bitField0_ |= 0x00000400;
                    showYou_ = other.showYou_;

                }
                if (other.hasShowMeRe()) {
                    bitField0_ |= 0x00000800;
                    showMeRe_ = other.showMeRe_;

                }
                if (other.hasShowYouRe()) {
                    bitField0_ |= 0x00001000;
                    showYouRe_ = other.showYouRe_;

                }
                if (other.hasLiveTimeout()) {
                    setLiveTimeout(other.getLiveTimeout());
                }
                if (other.hasMobileImageTransPut()) {
                    bitField0_ |= 0x00004000;
                    mobileImageTransPut_ = other.mobileImageTransPut_;

                }
                if (other.hasMobileImageTransGet()) {
                    // Builder bit 0x8000; buildPartial turns it back into message bit 0x4000.
                    bitField0_ |= 0x00008000;
                    mobileImageTransGet_ = other.mobileImageTransGet_;

                }
                return this;
    }

            /**
             * Same rule as the message's isInitialized, evaluated afresh at every call because
             * entries can be added or replaced.
             */
            public final boolean isInitialized() {
                if (!hasGetinterval()) {

                    return false;
                }
                for (int i = 0; i < getListCount(); i++) {
                    if (!getList(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
    }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Same recovery as Imserver.Builder's stream merge: a failed parse still merges
                // the fields and entries read so far before the exception leaves, and required
                // fields are not checked.
                ImserverList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Always the outer ImserverList, since its constructor's catch replaces any
                    // entry attached by a failing nested parse.
                    parsedMessage = (ImserverList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private int getinterval_ ;
            public boolean hasGetinterval() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
    }

            public int getGetinterval() {
                return getinterval_;
    }
            /**
             * Sets builder bit 0x1, the one field build requires at this level.
             */
            public Builder setGetinterval(int value) {
                bitField0_ |= 0x00000001;
                getinterval_ = value;

                return this;
    }
            public Builder clearGetinterval() {
                bitField0_ = (bitField0_ & ~0x00000001);
                getinterval_ = 0;

                return this;
    }

            /**
             * Holds the shared empty list until ensureListIsMutable replaces it. It may also be a
             * read-only list borrowed from a merged message or left behind by buildPartial. Bit
             * 0x2 is set only while list_ is an ArrayList this builder created.
             */
            private List<Imserver> list_ = java.util.Collections.emptyList();
            /**
             * Copies list_ into a new ArrayList the first time an edit needs it, so an edit never
             * reaches a list a message may hold. Every mutating list method below calls it before
             * changing list_; clearList swaps in the empty list instead.
             */
            private void ensureListIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    list_ = new ArrayList<Imserver>(list_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Returns a read-only view of the current list_. While the builder owns its ArrayList,
             * the view shows later addList calls. After buildPartial or a borrow, the next edit
             * moves the builder to a new ArrayList, and an earlier view keeps showing the old
             * contents.
             */
            public List<Imserver> getListList() {
                return java.util.Collections.unmodifiableList(list_);
            }
            public int getListCount() {
                return list_.size();
            }
            public Imserver getList(int index) {
                return list_.get(index);
            }
            /**
             * Rejects null first. The index must be within 0 to getListCount() - 1; otherwise set
             * throws IndexOutOfBoundsException, after the list has already been made owned.
             */
            public Builder setList(
                    int index, Imserver value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureListIsMutable();
                list_.set(index, value);

                return this;
            }
            /**
             * Calls build() on the entry builder, so an entry missing a required field throws
             * UninitializedMessageException here. setList with a message, by contrast, accepts a
             * partial entry.
             */
            public Builder setList(
                    int index, Imserver.Builder builderForValue) {
                ensureListIsMutable();
                list_.set(index, builderForValue.build());

                return this;
            }
            /**
             * Appends at the end. The entry is stored as given, so a partial Imserver from
             * buildPartial is accepted and only isInitialized will flag it.
             */
            public Builder addList(Imserver value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureListIsMutable();
                list_.add(value);

                return this;
            }
            /**
             * index may equal getListCount() to append at the end; larger values throw
             * IndexOutOfBoundsException.
             */
            public Builder addList(
                    int index, Imserver value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureListIsMutable();
                list_.add(index, value);

                return this;
            }
            /**
             * Like setList with a builder, this calls build() and so rejects entries that lack
             * required fields.
             */
            public Builder addList(
                    Imserver.Builder builderForValue) {
                ensureListIsMutable();
                list_.add(builderForValue.build());

                return this;
            }
            public Builder addList(
                    int index, Imserver.Builder builderForValue) {
                ensureListIsMutable();
                list_.add(index, builderForValue.build());

                return this;
            }
            /**
             * Makes the list owned first, then appends the elements of values through the
             * library's addAll helper.
             */
            public Builder addAllList(
                    Iterable<? extends Imserver> values) {
                ensureListIsMutable();
                GeneratedMessageLite.Builder.addAll(values, list_);

                return this;
            }
            /**
             * Drops the list by swapping in the shared empty list instead of clearing in place, so
             * a list a built message may share is left intact.
             */
            public Builder clearList() {
                list_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);

                return this;
            }
            /**
             * Removes the entry and shifts later ones down; an index outside 0 to getListCount() -
             * 1 throws IndexOutOfBoundsException.
             */
            public Builder removeList(int index) {
                ensureListIsMutable();
                list_.remove(index);

                return this;
            }

            /**
             * Builder bit 0x4, which buildPartial turns into message bit 0x2.
             */
            private Object verifyGetImage_ = "";
            public boolean hasVerifyGetImage() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
    }

            /**
             * Always stores the decoded String, as the other builder string getters do, whether or
             * not the bytes were valid UTF-8.
             */
            public String getVerifyGetImage() {
                Object ref = verifyGetImage_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    verifyGetImage_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getVerifyGetImageBytes() {
                Object ref = verifyGetImage_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    verifyGetImage_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            /**
             * Rejects null before setting builder bit 0x4 and storing the String.
             */
            public Builder setVerifyGetImage(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                verifyGetImage_ = value;

                return this;
    }
            /**
             * Clears bit 0x4 and restores the default instance's value, so field 3 is omitted when
             * built.
             */
            public Builder clearVerifyGetImage() {
                bitField0_ = (bitField0_ & ~0x00000004);
                verifyGetImage_ = getDefaultInstance().getVerifyGetImage();

                return this;
    }
            public Builder setVerifyGetImageBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                verifyGetImage_ = value;

                return this;
    }

            /**
             * Builder bit 0x8, turned into message bit 0x4 by buildPartial.
             */
            private Object imageTransPut_ = "";
            public boolean hasImageTransPut() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
    }

            public String getImageTransPut() {
                Object ref = imageTransPut_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    imageTransPut_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getImageTransPutBytes() {
                Object ref = imageTransPut_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    imageTransPut_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            public Builder setImageTransPut(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                imageTransPut_ = value;

                return this;
    }
            public Builder clearImageTransPut() {
                bitField0_ = (bitField0_ & ~0x00000008);
                imageTransPut_ = getDefaultInstance().getImageTransPut();

                return this;
    }
            public Builder setImageTransPutBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                imageTransPut_ = value;

                return this;
    }

            /**
             * Builder bit 0x10 for field 5.
             */
            private Object imageTransGet_ = "";
            public boolean hasImageTransGet() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
    }

            public String getImageTransGet() {
                Object ref = imageTransGet_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    imageTransGet_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getImageTransGetBytes() {
                Object ref = imageTransGet_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    imageTransGet_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            public Builder setImageTransGet(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                imageTransGet_ = value;

                return this;
    }
            public Builder clearImageTransGet() {
                bitField0_ = (bitField0_ & ~0x00000010);
                imageTransGet_ = getDefaultInstance().getImageTransGet();

                return this;
    }
            public Builder setImageTransGetBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                imageTransGet_ = value;

                return this;
    }

            /**
             * Builder bit 0x20 for field 6; setters and clear use that same mask.
             */
            private Object adText_ = "";
            public boolean hasAdText() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
    }

            public String getAdText() {
                Object ref = adText_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    adText_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getAdTextBytes() {
                Object ref = adText_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    adText_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            public Builder setAdText(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                adText_ = value;

                return this;
    }
            public Builder clearAdText() {
                bitField0_ = (bitField0_ & ~0x00000020);
                adText_ = getDefaultInstance().getAdText();

                return this;
    }
            public Builder setAdTextBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                adText_ = value;

                return this;
    }

            /**
             * Builder bit 0x40 for field 7, which buildPartial maps to message bit 0x20.
             */
            private int adTextInter_ ;
            public boolean hasAdTextInter() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
    }

            public int getAdTextInter() {
                return adTextInter_;
    }
            public Builder setAdTextInter(int value) {
                bitField0_ |= 0x00000040;
                adTextInter_ = value;

                return this;
    }
            public Builder clearAdTextInter() {
                bitField0_ = (bitField0_ & ~0x00000040);
                adTextInter_ = 0;

                return this;
    }

            /**
             * Builder bit 0x80 for field 8.
             */
            private Object adImage_ = "";
            public boolean hasAdImage() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
    }

            public String getAdImage() {
                Object ref = adImage_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    adImage_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getAdImageBytes() {
                Object ref = adImage_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    adImage_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            public Builder setAdImage(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                adImage_ = value;

                return this;
    }
            public Builder clearAdImage() {
                bitField0_ = (bitField0_ & ~0x00000080);
                adImage_ = getDefaultInstance().getAdImage();

                return this;
    }
            public Builder setAdImageBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                adImage_ = value;

                return this;
    }

            /**
             * Builder bit 0x100 for field 9.
             */
            private int adImageInter_ ;
            public boolean hasAdImageInter() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
    }

            public int getAdImageInter() {
                return adImageInter_;
    }
            public Builder setAdImageInter(int value) {
                bitField0_ |= 0x00000100;
                adImageInter_ = value;

                return this;
    }
            public Builder clearAdImageInter() {
                bitField0_ = (bitField0_ & ~0x00000100);
                adImageInter_ = 0;

                return this;
    }

            /**
             * Builder bit 0x200 for field 10; its getter and setters behave like the other builder
             * string fields.
             */
            private Object showMe_ = "";
            public boolean hasShowMe() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
    }

            public String getShowMe() {
                Object ref = showMe_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    showMe_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getShowMeBytes() {
                Object ref = showMe_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    showMe_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            public Builder setShowMe(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                showMe_ = value;

                return this;
    }
            public Builder clearShowMe() {
                bitField0_ = (bitField0_ & ~0x00000200);
                showMe_ = getDefaultInstance().getShowMe();

                return this;
    }
            public Builder setShowMeBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                showMe_ = value;

                return this;
    }

            /**
             * Builder bit 0x400 for field 11.
             */
            private Object showYou_ = "";
            public boolean hasShowYou() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
    }

            public String getShowYou() {
                Object ref = showYou_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    showYou_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getShowYouBytes() {
                Object ref = showYou_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    showYou_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            public Builder setShowYou(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                showYou_ = value;

                return this;
    }
            public Builder clearShowYou() {
                bitField0_ = (bitField0_ & ~0x00000400);
                showYou_ = getDefaultInstance().getShowYou();

                return this;
    }
            public Builder setShowYouBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                showYou_ = value;

                return this;
    }

            /**
             * Builder bit 0x800 for field 12.
             */
            private Object showMeRe_ = "";
            public boolean hasShowMeRe() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
    }

            public String getShowMeRe() {
                Object ref = showMeRe_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    showMeRe_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getShowMeReBytes() {
                Object ref = showMeRe_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    showMeRe_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            public Builder setShowMeRe(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                showMeRe_ = value;

                return this;
    }
            public Builder clearShowMeRe() {
                bitField0_ = (bitField0_ & ~0x00000800);
                showMeRe_ = getDefaultInstance().getShowMeRe();

                return this;
    }
            public Builder setShowMeReBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                showMeRe_ = value;

                return this;
    }

            /**
             * Builder bit 0x1000 for field 13.
             */
            private Object showYouRe_ = "";
            public boolean hasShowYouRe() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
    }

            public String getShowYouRe() {
                Object ref = showYouRe_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    showYouRe_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getShowYouReBytes() {
                Object ref = showYouRe_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    showYouRe_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            public Builder setShowYouRe(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                showYouRe_ = value;

                return this;
    }
            public Builder clearShowYouRe() {
                bitField0_ = (bitField0_ & ~0x00001000);
                showYouRe_ = getDefaultInstance().getShowYouRe();

                return this;
    }
            public Builder setShowYouReBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                showYouRe_ = value;

                return this;
    }

            /**
             * Builder bit 0x2000 for field 14, which buildPartial maps to message bit 0x1000.
             */
            private int liveTimeout_ ;
            public boolean hasLiveTimeout() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
    }

            public int getLiveTimeout() {
                return liveTimeout_;
    }
            public Builder setLiveTimeout(int value) {
                bitField0_ |= 0x00002000;
                liveTimeout_ = value;

                return this;
    }
            public Builder clearLiveTimeout() {
                bitField0_ = (bitField0_ & ~0x00002000);
                liveTimeout_ = 0;

                return this;
    }

            /**
             * Builder bit 0x4000 for field 15.
             */
            private Object mobileImageTransPut_ = "";
            public boolean hasMobileImageTransPut() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
    }

            public String getMobileImageTransPut() {
                Object ref = mobileImageTransPut_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    mobileImageTransPut_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getMobileImageTransPutBytes() {
                Object ref = mobileImageTransPut_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    mobileImageTransPut_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            public Builder setMobileImageTransPut(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                mobileImageTransPut_ = value;

                return this;
    }
            public Builder clearMobileImageTransPut() {
                bitField0_ = (bitField0_ & ~0x00004000);
                mobileImageTransPut_ = getDefaultInstance().getMobileImageTransPut();

                return this;
    }
            public Builder setMobileImageTransPutBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                mobileImageTransPut_ = value;

                return this;
    }

            /**
             * Builder bit 0x8000 for field 16, the highest bit either layout uses.
             */
            private Object mobileImageTransGet_ = "";
            public boolean hasMobileImageTransGet() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
    }

            public String getMobileImageTransGet() {
                Object ref = mobileImageTransGet_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    mobileImageTransGet_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
    }

            public com.google.protobuf.ByteString
            getMobileImageTransGetBytes() {
                Object ref = mobileImageTransGet_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    mobileImageTransGet_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
    }
            public Builder setMobileImageTransGet(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                mobileImageTransGet_ = value;

                return this;
    }
            /**
             * Clears bit 0x8000 and restores the default value, so buildPartial leaves message bit
             * 0x4000 unset.
             */
            public Builder clearMobileImageTransGet() {
                bitField0_ = (bitField0_ & ~0x00008000);
                mobileImageTransGet_ = getDefaultInstance().getMobileImageTransGet();

                return this;
    }
            public Builder setMobileImageTransGetBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                mobileImageTransGet_ = value;

                return this;
    }
    }

        /**
         * Parsing entry point for ImserverList. parsePartialFrom runs the stream constructor, and
         * the AbstractParser base adds the other input types, the required-field check and
         * length-prefixed reading.
         */
        public static Parser<ImserverList> PARSER
                = new com.google.protobuf.AbstractParser<ImserverList>() {
            public ImserverList parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ImserverList(input, extensionRegistry);
    }
    };
        @Override
        public Parser<ImserverList> getParserForType() {
            return PARSER;
    }

        static {
            // Builds the default instance with the noInit constructor, then fills defaults,
            // including the shared empty list, before any caller can obtain it.
            defaultInstance = new ImserverList(true);
            defaultInstance.initFields();
    }
}

    /**
     * Read-only view implemented by both ImserverList and its Builder. Their bit layouts differ,
     * but the has methods hide that, so callers get the same answers from either. The list getters
     * carry no presence; an empty list is the absent case.
     */
    public interface ImserverListOrBuilder extends MessageLiteOrBuilder {

        boolean hasGetinterval();
        int getGetinterval();

        List<Imserver> 
        getListList();
        Imserver getList(int index);
        int getListCount();

        boolean hasVerifyGetImage();
        String getVerifyGetImage();
        com.google.protobuf.ByteString
        getVerifyGetImageBytes();

        boolean hasImageTransPut();
        String getImageTransPut();
        com.google.protobuf.ByteString
        getImageTransPutBytes();

        boolean hasImageTransGet();
        String getImageTransGet();
        com.google.protobuf.ByteString
        getImageTransGetBytes();

        boolean hasAdText();
        String getAdText();
        com.google.protobuf.ByteString
        getAdTextBytes();

        boolean hasAdTextInter();
        int getAdTextInter();

        boolean hasAdImage();
        String getAdImage();
        com.google.protobuf.ByteString
        getAdImageBytes();

        boolean hasAdImageInter();
        int getAdImageInter();

        boolean hasShowMe();
        String getShowMe();
        com.google.protobuf.ByteString
        getShowMeBytes();

        boolean hasShowYou();
        String getShowYou();
        com.google.protobuf.ByteString
        getShowYouBytes();

        boolean hasShowMeRe();
        String getShowMeRe();
        com.google.protobuf.ByteString
        getShowMeReBytes();

        boolean hasShowYouRe();
        String getShowYouRe();
        com.google.protobuf.ByteString
        getShowYouReBytes();

        boolean hasLiveTimeout();
        int getLiveTimeout();

        boolean hasMobileImageTransPut();
        String getMobileImageTransPut();
        com.google.protobuf.ByteString
        getMobileImageTransPutBytes();

        boolean hasMobileImageTransGet();
        String getMobileImageTransGet();
        com.google.protobuf.ByteString
        getMobileImageTransGetBytes();
}

    /**
     * Does nothing, since no extensions are declared here; the registry is left unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
