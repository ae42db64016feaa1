/*
 * Defines six protobuf-lite message types and their read-only interfaces: a per-sender record of
 * three unsigned 64-bit values, an empty request, a response holding a result code and a list of
 * those records, a request and a response that carry a text reqid, and a notification carrying
 * ChatMessage entries with total and current packet numbers. Each message class reads the wire
 * format in a private constructor run by its static PARSER, records which fields are present in
 * bit masks, and caches both its required-field check and its encoded size. Values are assembled
 * in a nested Builder. Builder.build throws when a required field is missing. Builder.buildPartial
 * freezes any repeated list before handing it to the immutable message.
 */
package com.vv51.vvlive.improto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.vv51.vvlive.improto.MessageChatMessage.ChatMessage;
import com.vv51.vvlive.improto.MessageChatMessage.ChatMessageOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the message classes and their read interfaces. Its only constructor is private, so it
 * is never instantiated.
 */
public final class MessageOfflineMessage {

  /**
   * The body is empty because none of these message types declares extensions, so any registry
   * passed here is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read access shared by UnrecvMessageInfo and its Builder, so code can inspect either a finished
   * message or one still under construction. Each hasX reports whether the field was set or
   * parsed, whatever its value. A getter returns 0 when its field is absent.
   */
  public interface UnrecvMessageInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasSrcuid();
    long getSrcuid();

    boolean hasCount();
    long getCount();

    boolean hasTimestamp();
    long getTimestamp();
  }
  /**
   * Immutable record of three unsigned 64-bit values: srcuid (field 1), count (field 2) and
   * timestamp (field 3), all of which isInitialized requires. Instances come from the Builder,
   * from PARSER, or as the shared default instance.
   */
  public static final class UnrecvMessageInfo extends
      GeneratedMessageLite implements UnrecvMessageInfoOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use UnrecvMessageInfo.newBuilder() to construct.
    private UnrecvMessageInfo(GeneratedMessageLite.Builder builder) {
      // The builder's buildPartial fills in the field values and the presence mask after this
      // constructor returns, so the object is not complete until that method finishes.
      super(builder);
    }
    /**
     * Used only by the static initializer to create the default instance. It sets up no fields;
     * the initializer calls initFields right after.
     */
    private UnrecvMessageInfo(boolean noInit) {}

    /**
     * Shared instance with no presence bits set and every field at its default. Builders compare
     * against it by identity so they can skip a merge that would change nothing.
     */
    private static final UnrecvMessageInfo defaultInstance;
    public static UnrecvMessageInfo getDefaultInstance() {
      return defaultInstance;
    }

    public UnrecvMessageInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Parsing constructor used by PARSER. It reads tags until the input ends, stores each known
     * field and sets its presence bit. If a field occurs twice, the later value overwrites the
     * earlier one, so the last occurrence wins.
     */
    private UnrecvMessageInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, or at the end of a length-limited nested
          // message, and that stops the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // A tag packs the field number and the wire type as number*8+type, where type 0 means
            // varint. So 8 is field 1 as a varint, 16 is field 2 and 24 is field 3.
            case 8: {
              bitField0_ |= 0x00000001;
              // The value is unsigned on the wire but kept in a signed long, so anything at or
              // above 2^63 reads back as a negative number.
              srcuid_ = input.readUInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              count_ = input.readUInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              timestamp_ = input.readUInt64();
              break;
            }
            default: {
              // Tags this schema does not declare are skipped. parseUnknownField returns false
              // only for an end-group tag, and that also ends the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception so
        // Builder.mergeFrom(CodedInputStream) can keep the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rewrapped, so callers handle only InvalidProtocolBufferException,
        // which again carries the partial message.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs whether parsing succeeds or fails, so even a partial message attached to an
        // exception is finalized.
        makeExtensionsImmutable();
      }
    }

    /**
     * Presence mask: bit 0x1 is srcuid, 0x2 is count and 0x4 is timestamp. writeTo and
     * getSerializedSize skip any field whose bit is clear.
     */
    private int bitField0_;
    /**
     * Field numbers as they appear on the wire. They must agree with the tag cases in the parsing
     * constructor and with the numbers passed in writeTo and getSerializedSize.
     */
    public static final int SRCUID_FIELD_NUMBER = 1;
    private long srcuid_;

    @Override
    public boolean hasSrcuid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public long getSrcuid() {
      return srcuid_;
    }

    public static final int COUNT_FIELD_NUMBER = 2;
    private long count_;
    @Override
    public boolean hasCount() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public long getCount() {
      return count_;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp_;
    @Override
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public long getTimestamp() {
      return timestamp_;
    }

    /**
     * Sets the values that absent fields report. The parsing constructor calls it before reading
     * anything, and the static initializer calls it on the default instance.
     */
    private void initFields() {
      srcuid_ = 0L;
      count_ = 0L;
      timestamp_ = 0L;
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. Caching
     * works because the message's fields are not changed after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // All three fields are required. The first missing one fixes the cached answer at 0.
      if (!hasSrcuid()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCount()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTimestamp()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream writer)
            throws IOException {
      // Fills the size cache before any bytes are written. When this message is nested, the
      // enclosing message asks for the same size to write the length prefix, and gets the cached
      // value.
      getSerializedSize();
      // Present fields are written in field-number order, the same order getSerializedSize counts
      // them.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        writer.writeUInt64(1, srcuid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        writer.writeUInt64(2, count_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        writer.writeUInt64(3, timestamp_);
      }
    }

    /**
     * -1 marks the size as not yet computed. A real size is never negative, so the marker cannot
     * be mistaken for one.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Each present field costs one tag byte plus its varint. For example, srcuid 300 takes 1+2
      // bytes, count 5 takes 1+1 and timestamp 1 takes 1+1, for a total of 7 bytes. A negative
      // long, which is a uint64 of at least 2^63, takes the full 10-byte varint.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeUInt64Size(1, srcuid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeUInt64Size(2, count_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeUInt64Size(3, timestamp_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload passes its source to PARSER. PARSER builds the message through the
     * parsing constructor and then throws InvalidProtocolBufferException if a required field is
     * missing. The overloads differ only in the input type and in whether an extension registry is
     * supplied.
     */
    public static UnrecvMessageInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvMessageInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The whole array must hold exactly one encoded message. Bytes past a valid message would be
     * read as further fields.
     */
    public static UnrecvMessageInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvMessageInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads until the stream ends, so everything left in the stream is treated as this one
     * message. Use parseDelimitedFrom when several messages share a stream.
     */
    public static UnrecvMessageInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvMessageInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes, so messages can follow one
     * another on one stream. If the stream is already at its end, this returns null instead of
     * throwing.
     */
    public static UnrecvMessageInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static UnrecvMessageInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static UnrecvMessageInfo parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvMessageInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder starts from defaults. newBuilder(prototype) and toBuilder copy only the fields
     * that are present in the prototype.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UnrecvMessageInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    /**
     * Mutable counterpart of UnrecvMessageInfo with its own copy of the fields and presence mask.
     * Each build or buildPartial call returns a new message, and the builder stays usable
     * afterwards.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UnrecvMessageInfo, Builder>
        implements UnrecvMessageInfoOrBuilder {
      private int bitField0_;

      // Construct using UnrecvMessageInfo.newBuilder()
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
        srcuid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        count_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        timestamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public Builder clone() {
        // Copies through a snapshot: buildPartial captures the fields without the required-field
        // check, then mergeFrom copies the present ones into a fresh builder.
        return create().mergeFrom(buildPartial());
      }

      public UnrecvMessageInfo getDefaultInstanceForType() {
        return UnrecvMessageInfo.getDefaultInstance();
      }

      public UnrecvMessageInfo build() {
        // Throws UninitializedMessageException when srcuid, count or timestamp was never set. Use
        // buildPartial to skip that check.
        UnrecvMessageInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public UnrecvMessageInfo buildPartial() {
        UnrecvMessageInfo result = new UnrecvMessageInfo(this);
        // Values are copied even when their bit is clear. The rebuilt mask is what the result's
        // hasX, writeTo and size code consult, so an unset field stays invisible.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.srcuid_ = srcuid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.count_ = count_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.timestamp_ = timestamp_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(UnrecvMessageInfo other) {
        // Merging the default instance would change nothing, so the identity check returns early.
        // Otherwise each field present in other overwrites this builder's value, and absent ones
        // leave it alone. For example, if this builder has count 3 and other has only srcuid 9,
        // the result has srcuid 9 and count 3.
        if (other == UnrecvMessageInfo.getDefaultInstance()) return this;
        if (other.hasSrcuid()) {
          setSrcuid(other.getSrcuid());
        }
        if (other.hasCount()) {
          setCount(other.getCount());
        }
        if (other.hasTimestamp()) {
          setTimestamp(other.getTimestamp());
        }
        return this;
      }

      /**
       * Not cached, because the builder can still change. It checks the same three required fields
       * on every call.
       */
      public final boolean isInitialized() {
        if (!hasSrcuid()) {
          
          return false;
        }
        if (!hasCount()) {
          
          return false;
        }
        if (!hasTimestamp()) {
          
          return false;
        }
        return true;
      }

      /**
       * Parses one message from input and merges it into this builder. If parsing fails partway,
       * the finally block still merges the fields read before the error, and then the exception
       * propagates. The builder may therefore hold a partial update.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        UnrecvMessageInfo parsedMessage = null;
        try {
          // parsePartialFrom does not check required fields; build performs that check later.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The parsing constructor attached the partial message to the exception, so it can still
          // be merged in the finally block.
          parsedMessage = (UnrecvMessageInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private long srcuid_ ;
      @Override
      public boolean hasSrcuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      @Override
      public long getSrcuid() {
        return srcuid_;
      }
      /**
       * Accepts any long. A negative value is encoded as a uint64 of 2^63 or more.
       */
      public Builder setSrcuid(long value) {
        bitField0_ |= 0x00000001;
        srcuid_ = value;

        return this;
      }
      /**
       * Clears both the value and its bit. Because srcuid is required, build fails until setSrcuid
       * is called again.
       */
      public Builder clearSrcuid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        srcuid_ = 0L;

        return this;
      }

      private long count_ ;
      @Override
      public boolean hasCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      @Override
      public long getCount() {
        return count_;
      }
      public Builder setCount(long value) {
        bitField0_ |= 0x00000002;
        count_ = value;

        return this;
      }
      public Builder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000002);
        count_ = 0L;

        return this;
      }

      private long timestamp_ ;
      @Override
      public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      @Override
      public long getTimestamp() {
        return timestamp_;
      }
      public Builder setTimestamp(long value) {
        bitField0_ |= 0x00000004;
        timestamp_ = value;

        return this;
      }
      public Builder clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000004);
        timestamp_ = 0L;

        return this;
      }
    }

    /**
     * Parser shared by every parseFrom overload, by Builder.mergeFrom and by UnrecvMessageInfoRsp
     * when it reads nested entries. Its parsePartialFrom only runs the parsing constructor and
     * leaves the required-field check to the caller.
     */
    public static Parser<UnrecvMessageInfo> PARSER =
        new AbstractParser<UnrecvMessageInfo>() {
      @Override
      public UnrecvMessageInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UnrecvMessageInfo(input, extensionRegistry);
      }
    };

    @Override
    public Parser<UnrecvMessageInfo> getParserForType() {
      return PARSER;
    }

    static {
      // Created with the constructor that skips setup, then given defaults. It must exist before
      // any builder compares against getDefaultInstance.
      defaultInstance = new UnrecvMessageInfo(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Declares no accessors because the request has no fields of its own.
   */
  public interface UnrecvMessageInfoReqOrBuilder extends MessageLiteOrBuilder {
  }

  /**
   * Message with no fields. Its encoding is zero bytes, and the parser skips every tag it meets,
   * so any well-formed input yields an equivalent empty message.
   */
  public static final class UnrecvMessageInfoReq extends
      GeneratedMessageLite implements UnrecvMessageInfoReqOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use UnrecvMessageInfoReq.newBuilder() to construct.
    private UnrecvMessageInfoReq(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private UnrecvMessageInfoReq(boolean noInit) {}

    private static final UnrecvMessageInfoReq defaultInstance;
    public static UnrecvMessageInfoReq getDefaultInstance() {
      return defaultInstance;
    }

    public UnrecvMessageInfoReq getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Every nonzero tag falls to the default branch, so any fields on the wire are skipped and the
     * result is always empty.
     */
    private UnrecvMessageInfoReq(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    private void initFields() {
    }
    /**
     * With no required fields, the first call stores 1 and every later call returns true from the
     * cache.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream writer) {
      getSerializedSize();
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // The size is always 0 bytes.
      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static UnrecvMessageInfoReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvMessageInfoReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UnrecvMessageInfoReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvMessageInfoReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UnrecvMessageInfoReq parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvMessageInfoReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static UnrecvMessageInfoReq parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static UnrecvMessageInfoReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static UnrecvMessageInfoReq parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvMessageInfoReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UnrecvMessageInfoReq prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    /**
     * Builder with no fields of its own. build never throws, because nothing is required.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UnrecvMessageInfoReq, Builder>
        implements UnrecvMessageInfoReqOrBuilder {

      // Construct using UnrecvMessageInfoReq.newBuilder()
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
        // Only the base-class state is reset, since this message has no fields.
        super.clear();
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public UnrecvMessageInfoReq getDefaultInstanceForType() {
        return UnrecvMessageInfoReq.getDefaultInstance();
      }

      public UnrecvMessageInfoReq build() {
        UnrecvMessageInfoReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public UnrecvMessageInfoReq buildPartial() {
        // Returns a new empty message on every call.
        UnrecvMessageInfoReq result = new UnrecvMessageInfoReq(this);
        return result;
      }

      public Builder mergeFrom(UnrecvMessageInfoReq other) {
        // There is nothing to copy, so the default-instance check and the fall-through return have
        // the same effect.
        if (other == UnrecvMessageInfoReq.getDefaultInstance()) return this;
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Consumes the message's bytes from input. The parsed message contributes nothing when
       * merged, but a parse failure is still rethrown.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        UnrecvMessageInfoReq parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (UnrecvMessageInfoReq) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
    }

    /**
     * Used by the parseFrom overloads and by Builder.mergeFrom. Each call returns a new empty
     * message once the input's tags have been skipped.
     */
    public static Parser<UnrecvMessageInfoReq> PARSER =
        new AbstractParser<UnrecvMessageInfoReq>() {
      @Override
      public UnrecvMessageInfoReq parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UnrecvMessageInfoReq(input, extensionRegistry);
      }
    };

    @Override
    public Parser<UnrecvMessageInfoReq> getParserForType() {
      return PARSER;
    }

    static {
      // The default instance is the only instance needed to stand for "no content" in the identity
      // checks of mergeFrom.
      defaultInstance = new UnrecvMessageInfoReq(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read view of UnrecvMessageInfoRsp: a result code and an ordered list of UnrecvMessageInfo
   * entries.
   */
  public interface UnrecvMessageInfoRspOrBuilder extends MessageLiteOrBuilder {
    boolean hasResult();
    int getResult();

    List<UnrecvMessageInfo>
        getMessageinfosList();
    UnrecvMessageInfo getMessageinfos(int index);
    int getMessageinfosCount();
  }
  /**
   * Immutable response with an unsigned 32-bit result (field 1, required) and a repeated list of
   * UnrecvMessageInfo (field 2). Each entry in the list must itself be initialized. The list in a
   * built or parsed message cannot be modified.
   */
  public static final class UnrecvMessageInfoRsp extends
      GeneratedMessageLite implements UnrecvMessageInfoRspOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use UnrecvMessageInfoRsp.newBuilder() to construct.
    private UnrecvMessageInfoRsp(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private UnrecvMessageInfoRsp(boolean noInit) {}

    private static final UnrecvMessageInfoRsp defaultInstance;
    public static UnrecvMessageInfoRsp getDefaultInstance() {
      return defaultInstance;
    }

    public UnrecvMessageInfoRsp getDefaultInstanceForType() {
      return defaultInstance;
    }

    private UnrecvMessageInfoRsp(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Used only while parsing, to record whether messageinfos_ has been replaced with a fresh
      // ArrayList. Its bit 0x2 has nothing to do with the presence bits in bitField0_.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              bitField0_ |= 0x00000001;
              // A uint32 kept in an int, so results of 2^31 or more appear negative.
              result_ = input.readUInt32();
              break;
            }
            // Tag 18 is field 2 with wire type 2 (length-delimited): 2*8+2. Each occurrence adds
            // one entry, so entries keep their order on the wire.
            case 18: {
              // The first entry swaps the shared empty list for a new ArrayList. Later entries
              // reuse that list.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                messageinfos_ = new ArrayList<>();
                mutable_bitField0_ |= 0x00000002;
              }
              // readMessage reads a length prefix, limits the input to that many bytes and runs
              // the entry's parser on them. The entry's required fields are not checked here.
              messageinfos_.add(input.readMessage(UnrecvMessageInfo.PARSER, extensionRegistry));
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
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Freezing the list in the finally block means that even a partial message attached to an
        // exception exposes an unmodifiable list.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          messageinfos_ = Collections.unmodifiableList(messageinfos_);
        }
        makeExtensionsImmutable();
      }
    }

    /**
     * Only bit 0x1 (result) is used in the message. The repeated field has no presence bit; an
     * empty list counts as absent.
     */
    private int bitField0_;
    public static final int RESULT_FIELD_NUMBER = 1;
    private int result_;
    @Override
    public boolean hasResult() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getResult() {
      return result_;
    }

    public static final int MESSAGEINFOS_FIELD_NUMBER = 2;
    /**
     * Holds either the shared empty list from initFields or an unmodifiable list, and is never
     * modified after construction.
     */
    private List<UnrecvMessageInfo> messageinfos_;
    @Override
    public List<UnrecvMessageInfo> getMessageinfosList() {
      // Returns the stored list itself. It cannot be changed through this reference.
      return messageinfos_;
    }
    public List<? extends UnrecvMessageInfoOrBuilder>
        getMessageinfosOrBuilderList() {
      return messageinfos_;
    }
    @Override
    public int getMessageinfosCount() {
      return messageinfos_.size();
    }
    @Override
    public UnrecvMessageInfo getMessageinfos(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
      return messageinfos_.get(index);
    }
    public UnrecvMessageInfoOrBuilder getMessageinfosOrBuilder(
        int index) {
      return messageinfos_.get(index);
    }

    private void initFields() {
      result_ = 0;
      // A shared immutable empty list, so a message without entries allocates no list.
      messageinfos_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasResult()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Any entry that lacks one of its own required fields makes the whole response
      // uninitialized. The loop stops at the first such entry.
      for (int i = 0; i < getMessageinfosCount(); i++) {
        if (!getMessageinfos(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream writer)
            throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        writer.writeUInt32(1, result_);
      }
      // Each entry is written as a separate field-2 record with a length prefix, in list order. An
      // empty list writes nothing.
      for (int i = 0; i < messageinfos_.size(); i++) {
        writer.writeMessage(2, messageinfos_.get(i));
      }
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // For example, result 0 costs 2 bytes (a tag byte plus a one-byte varint). One 7-byte
      // UnrecvMessageInfo entry costs a tag byte, a length byte and its 7 content bytes, 9 bytes
      // in all. That gives a total of 11.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeUInt32Size(1, result_);
      }
      for (int i = 0; i < messageinfos_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(2, messageinfos_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static UnrecvMessageInfoRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvMessageInfoRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UnrecvMessageInfoRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvMessageInfoRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UnrecvMessageInfoRsp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvMessageInfoRsp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static UnrecvMessageInfoRsp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static UnrecvMessageInfoRsp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static UnrecvMessageInfoRsp parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvMessageInfoRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UnrecvMessageInfoRsp prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    /**
     * Builder in which bit 0x2 of bitField0_ means messageinfos_ is this builder's own ArrayList,
     * not a presence flag. Until that bit is set, the list may be shared with a built message or
     * with another message, and it is copied before its first edit.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UnrecvMessageInfoRsp, Builder>
        implements UnrecvMessageInfoRspOrBuilder {
      private int bitField0_;

      // Construct using UnrecvMessageInfoRsp.newBuilder()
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
        // Resets result and its bit, and replaces the list with the shared empty one.
        super.clear();
        result_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        messageinfos_ = Collections.emptyList();
        // Clearing the ownership bit makes the next edit copy the list instead of writing into the
        // shared empty list.
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public UnrecvMessageInfoRsp getDefaultInstanceForType() {
        return UnrecvMessageInfoRsp.getDefaultInstance();
      }

      public UnrecvMessageInfoRsp build() {
        UnrecvMessageInfoRsp result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public UnrecvMessageInfoRsp buildPartial() {
        // Produces a message without the required-field check. The result bit is carried over and
        // the list is handed over as described below.
        UnrecvMessageInfoRsp result = new UnrecvMessageInfoRsp(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.result_ = result_;
        // An owned list is wrapped as unmodifiable and the ownership bit is dropped, so the
        // message and the builder share it read-only. A later edit through the builder copies it
        // first, which leaves the built message unchanged.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          messageinfos_ = Collections.unmodifiableList(messageinfos_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.messageinfos_ = messageinfos_;
        // Only bit 0x1 reaches the message. The list-ownership bit stays with the builder.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(UnrecvMessageInfoRsp other) {
        if (other == UnrecvMessageInfoRsp.getDefaultInstance()) return this;
        if (other.hasResult()) {
          setResult(other.getResult());
        }
        // Entries from other are appended after the existing ones. When this builder has none, it
        // takes other's unmodifiable list without copying and marks itself as not owning it. For
        // example, if this holds [a] and other holds [b, c], the result holds [a, b, c].
        if (!other.messageinfos_.isEmpty()) {
          if (messageinfos_.isEmpty()) {
            messageinfos_ = other.messageinfos_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            // Makes sure the list is a private ArrayList before appending, since the current one
            // may be shared or frozen.
            ensureMessageinfosIsMutable();
            messageinfos_.addAll(other.messageinfos_);
          }
        }
        return this;
      }

      /**
       * Recomputed on every call. It requires result and checks every entry in its current form.
       */
      public final boolean isInitialized() {
        if (!hasResult()) {
          
          return false;
        }
        for (int i = 0; i < getMessageinfosCount(); i++) {
          if (!getMessageinfos(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Merges one parsed message into this builder. If parsing fails partway, the entries and
       * result read before the error are still merged, and then the exception is rethrown.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        UnrecvMessageInfoRsp parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (UnrecvMessageInfoRsp) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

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
       * Accepts any int. A negative value is written as a uint32 of 2^31 or more.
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

      /**
       * Starts as the shared empty list. ensureMessageinfosIsMutable replaces it with a private
       * ArrayList before the first change.
       */
      private List<UnrecvMessageInfo> messageinfos_ = Collections.emptyList();
      /**
       * The first time an edit is needed after the list was shared or frozen, this copies its
       * contents into a new ArrayList and sets the ownership bit. Later edits reuse that copy.
       * Every method that changes the list in place calls this first.
       */
      private void ensureMessageinfosIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          messageinfos_ = new ArrayList<>(messageinfos_);
          bitField0_ |= 0x00000002;
         }
      }

      @Override
      public List<UnrecvMessageInfo> getMessageinfosList() {
        // Returns a read-only view. Entries can be changed only through the builder's own methods.
        return Collections.unmodifiableList(messageinfos_);
      }
      @Override
      public int getMessageinfosCount() {
        return messageinfos_.size();
      }
      @Override
      public UnrecvMessageInfo getMessageinfos(int index) {
        return messageinfos_.get(index);
      }
      /**
       * Replaces the entry at index. Null is rejected before the list is touched. An index outside
       * the current size throws IndexOutOfBoundsException.
       */
      public Builder setMessageinfos(
          int index, UnrecvMessageInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMessageinfosIsMutable();
        messageinfos_.set(index, value);

        return this;
      }
      /**
       * Calls build on builderForValue, so a builder that lacks a required field throws here and
       * the entries stay as they were.
       */
      public Builder setMessageinfos(
          int index, UnrecvMessageInfo.Builder builderForValue) {
        ensureMessageinfosIsMutable();
        messageinfos_.set(index, builderForValue.build());

        return this;
      }
      /**
       * Rejects null, then appends the entry after all existing ones.
       */
      public Builder addMessageinfos(UnrecvMessageInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMessageinfosIsMutable();
        messageinfos_.add(value);

        return this;
      }
      /**
       * Inserts at index and shifts later entries back by one. An index equal to the count
       * appends.
       */
      public Builder addMessageinfos(
          int index, UnrecvMessageInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMessageinfosIsMutable();
        messageinfos_.add(index, value);

        return this;
      }
      /**
       * Calls build on builderForValue, so a builder missing a required field throws here before
       * anything is added.
       */
      public Builder addMessageinfos(
          UnrecvMessageInfo.Builder builderForValue) {
        ensureMessageinfosIsMutable();
        messageinfos_.add(builderForValue.build());

        return this;
      }
      public Builder addMessageinfos(
          int index, UnrecvMessageInfo.Builder builderForValue) {
        ensureMessageinfosIsMutable();
        messageinfos_.add(index, builderForValue.build());

        return this;
      }
      /**
       * Appends each element of values in iteration order after the existing entries.
       */
      public Builder addAllMessageinfos(
          Iterable<? extends UnrecvMessageInfo> values) {
        ensureMessageinfosIsMutable();
        GeneratedMessageLite.Builder.addAll(
            values, messageinfos_);

        return this;
      }
      /**
       * Replaces the list instead of emptying it, because the current list may be shared with a
       * built message.
       */
      public Builder clearMessageinfos() {
        messageinfos_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
      }
      /**
       * Removes the entry at index and shifts later ones forward. An index outside the list throws
       * IndexOutOfBoundsException.
       */
      public Builder removeMessageinfos(int index) {
        ensureMessageinfosIsMutable();
        messageinfos_.remove(index);

        return this;
      }
    }

    /**
     * Shared parser for UnrecvMessageInfoRsp. Nested entries are read with
     * UnrecvMessageInfo.PARSER inside the parsing constructor.
     */
    public static Parser<UnrecvMessageInfoRsp> PARSER =
        new AbstractParser<UnrecvMessageInfoRsp>() {
      @Override
      public UnrecvMessageInfoRsp parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UnrecvMessageInfoRsp(input, extensionRegistry);
      }
    };

    @Override
    public Parser<UnrecvMessageInfoRsp> getParserForType() {
      return PARSER;
    }

    static {
      defaultInstance = new UnrecvMessageInfoRsp(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read view of UnrecvChatMessageReq: a uint64 srcuid and a reqid that can be read either as a
   * String or as UTF-8 bytes.
   */
  public interface UnrecvChatMessageReqOrBuilder extends MessageLiteOrBuilder {
    boolean hasSrcuid();
    long getSrcuid();

    boolean hasReqid();
    String getReqid();
    ByteString
        getReqidBytes();
  }
  /**
   * Request carrying srcuid (field 1, required) and reqid (field 3, optional). No field 2 is
   * declared, so a field-2 tag on the wire is skipped as unknown.
   */
  public static final class UnrecvChatMessageReq extends
      GeneratedMessageLite implements UnrecvChatMessageReqOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use UnrecvChatMessageReq.newBuilder() to construct.
    private UnrecvChatMessageReq(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private UnrecvChatMessageReq(boolean noInit) {}

    private static final UnrecvChatMessageReq defaultInstance;
    public static UnrecvChatMessageReq getDefaultInstance() {
      return defaultInstance;
    }

    public UnrecvChatMessageReq getDefaultInstanceForType() {
      return defaultInstance;
    }

    private UnrecvChatMessageReq(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              bitField0_ |= 0x00000001;
              srcuid_ = input.readUInt64();
              break;
            }
            // Tag 26 is field 3, length-delimited (3*8+2). The raw bytes are stored without
            // decoding; getReqid decodes them when first asked.
            case 26: {
              bitField0_ |= 0x00000002;
              reqid_ = input.readBytes();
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
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * Presence mask: bit 0x1 is srcuid and 0x2 is reqid.
     */
    private int bitField0_;
    public static final int SRCUID_FIELD_NUMBER = 1;
    private long srcuid_;
    @Override
    public boolean hasSrcuid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public long getSrcuid() {
      return srcuid_;
    }

    public static final int REQID_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString for the same value. Each accessor converts on demand and stores
     * the converted form in place of the old one.
     */
    private Object reqid_;
    @Override
    public boolean hasReqid() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes stored bytes as UTF-8 when asked. If the bytes are not valid UTF-8, they are decoded
     * again on each call and the bytes stay stored, so getReqidBytes still returns exactly what
     * was parsed.
     */
    @Override
    public String getReqid() {
      Object ref = reqid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cache the decoded string only when the bytes are valid UTF-8.
        if (bs.isValidUtf8()) {
          reqid_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a stored String as UTF-8 and keeps the bytes in its place. writeTo and
     * getSerializedSize both call this, so the string is encoded only once.
     */
    @Override
    public ByteString
        getReqidBytes() {
      Object ref = reqid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        reqid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      srcuid_ = 0L;
      // reqid starts out as a String, so getReqid on an absent field needs no decoding.
      reqid_ = "";
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Only srcuid is required. A missing reqid does not make the message uninitialized.
      if (!hasSrcuid()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream writer)
            throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        writer.writeUInt64(1, srcuid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Writes the UTF-8 bytes under field number 3, which the parser reads back as tag 26.
        writer.writeBytes(3, getReqidBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeUInt64Size(1, srcuid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // For example, srcuid 300 costs 3 bytes, and reqid "ab" costs a tag byte, a length byte
        // and 2 content bytes. The total is 7.
        size += CodedOutputStream.computeBytesSize(3, getReqidBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static UnrecvChatMessageReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvChatMessageReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UnrecvChatMessageReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvChatMessageReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UnrecvChatMessageReq parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvChatMessageReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static UnrecvChatMessageReq parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static UnrecvChatMessageReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static UnrecvChatMessageReq parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvChatMessageReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UnrecvChatMessageReq prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    /**
     * Builder that holds srcuid and reqid with bits 0x1 and 0x2. build requires only srcuid.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UnrecvChatMessageReq, Builder>
        implements UnrecvChatMessageReqOrBuilder {
      private int bitField0_;

      // Construct using UnrecvChatMessageReq.newBuilder()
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
        // Resets both fields and both presence bits.
        super.clear();
        srcuid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        reqid_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public UnrecvChatMessageReq getDefaultInstanceForType() {
        return UnrecvChatMessageReq.getDefaultInstance();
      }

      public UnrecvChatMessageReq build() {
        UnrecvChatMessageReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public UnrecvChatMessageReq buildPartial() {
        // The stored reqid object, String or ByteString, is handed over as is. Both types are
        // immutable, so later builder changes replace the reference rather than alter the
        // message's value.
        UnrecvChatMessageReq result = new UnrecvChatMessageReq(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.srcuid_ = srcuid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.reqid_ = reqid_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(UnrecvChatMessageReq other) {
        // Returns early for the default instance. srcuid is copied through its setter only when
        // other has it.
        if (other == UnrecvChatMessageReq.getDefaultInstance()) return this;
        if (other.hasSrcuid()) {
          setSrcuid(other.getSrcuid());
        }
        // Copies the stored form, String or ByteString, as it is. Because no setter fits both types, the
        // presence bit is set directly.
        if (other.hasReqid()) {
          bitField0_ |= 0x00000002;
          reqid_ = other.reqid_;
        }
        return this;
      }

      /**
       * Checks only srcuid, on every call, because the builder can still change.
       */
      public final boolean isInitialized() {
        if (!hasSrcuid()) {
          
          return false;
        }
        return true;
      }

      /**
       * Merges one parsed message into this builder. Fields read before a parse error are still
       * merged, and then the exception is rethrown.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        UnrecvChatMessageReq parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (UnrecvChatMessageReq) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private long srcuid_ ;
      @Override
      public boolean hasSrcuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      @Override
      public long getSrcuid() {
        return srcuid_;
      }
      /**
       * Accepts any long. A negative value is sent as a uint64 of 2^63 or more.
       */
      public Builder setSrcuid(long value) {
        bitField0_ |= 0x00000001;
        srcuid_ = value;

        return this;
      }
      public Builder clearSrcuid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        srcuid_ = 0L;

        return this;
      }

      private Object reqid_ = "";
      @Override
      public boolean hasReqid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      @Override
      public String getReqid() {
        Object ref = reqid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          reqid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getReqidBytes() {
        // Converts a stored String to UTF-8 bytes once and keeps them for later calls.
        Object ref = reqid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          reqid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Rejects null with NullPointerException before the presence bit is touched, so a failed
       * call leaves the builder unchanged.
       */
      public Builder setReqid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        reqid_ = value;

        return this;
      }
      /**
       * Restores the default instance's value instead of null, so getReqid on a cleared builder
       * still returns a String.
       */
      public Builder clearReqid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        reqid_ = getDefaultInstance().getReqid();

        return this;
      }
      /**
       * Stores the bytes without checking them. They are decoded as UTF-8 only if getReqid is
       * called.
       */
      public Builder setReqidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        reqid_ = value;

        return this;
      }
    }

    /**
     * Shared parser for UnrecvChatMessageReq, used by every parseFrom overload and by
     * Builder.mergeFrom.
     */
    public static Parser<UnrecvChatMessageReq> PARSER =
        new AbstractParser<UnrecvChatMessageReq>() {
      @Override
      public UnrecvChatMessageReq parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UnrecvChatMessageReq(input, extensionRegistry);
      }
    };

    @Override
    public Parser<UnrecvChatMessageReq> getParserForType() {
      return PARSER;
    }

    static {
      defaultInstance = new UnrecvChatMessageReq(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read view of UnrecvChatMessageRsp: a result code and a reqid available as a String or as UTF-8
   * bytes.
   */
  public interface UnrecvChatMessageRspOrBuilder extends MessageLiteOrBuilder {
    boolean hasResult();
    int getResult();

    boolean hasReqid();
    String getReqid();
    ByteString
        getReqidBytes();
  }
  /**
   * Response with a uint32 result (field 1, required) and an optional reqid (field 2). In
   * UnrecvChatMessageReq, reqid is field 3 instead.
   */
  public static final class UnrecvChatMessageRsp extends
      GeneratedMessageLite implements UnrecvChatMessageRspOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use UnrecvChatMessageRsp.newBuilder() to construct.
    private UnrecvChatMessageRsp(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private UnrecvChatMessageRsp(boolean noInit) {}

    private static final UnrecvChatMessageRsp defaultInstance;
    public static UnrecvChatMessageRsp getDefaultInstance() {
      return defaultInstance;
    }

    public UnrecvChatMessageRsp getDefaultInstanceForType() {
      return defaultInstance;
    }

    private UnrecvChatMessageRsp(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              bitField0_ |= 0x00000001;
              // A uint32 kept in an int, so values of 2^31 or more read back as negative.
              result_ = input.readUInt32();
              break;
            }
            // Tag 18 is field 2, length-delimited (2*8+2). The bytes are stored without decoding.
            case 18: {
              bitField0_ |= 0x00000002;
              reqid_ = input.readBytes();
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
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * Presence mask: bit 0x1 is result and 0x2 is reqid.
     */
    private int bitField0_;
    public static final int RESULT_FIELD_NUMBER = 1;
    private int result_;
    @Override
    public boolean hasResult() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getResult() {
      return result_;
    }

    public static final int REQID_FIELD_NUMBER = 2;
    private Object reqid_;
    @Override
    public boolean hasReqid() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns the String form. Stored bytes are decoded on each call until they prove to be valid
     * UTF-8, at which point the String replaces them.
     */
    @Override
    public String getReqid() {
      Object ref = reqid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cache the decoded string only when the bytes are valid UTF-8.
        if (bs.isValidUtf8()) {
          reqid_ = s;
        }
        return s;
      }
    }
    /**
     * Swaps a stored String for its UTF-8 bytes, so repeated serialization reuses the same
     * encoding.
     */
    @Override
    public ByteString
        getReqidBytes() {
      Object ref = reqid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        reqid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      result_ = 0;
      reqid_ = "";
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Only result is required. reqid may be absent.
      if (!hasResult()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream writer)
            throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        writer.writeUInt32(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // reqid goes out under field number 2, which matches the tag 18 the parser expects.
        writer.writeBytes(2, getReqidBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeUInt32Size(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // For example, result 1 costs 2 bytes, and reqid "xyz" costs a tag byte, a length byte and
        // 3 content bytes. The total is 7.
        size += CodedOutputStream.computeBytesSize(2, getReqidBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static UnrecvChatMessageRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvChatMessageRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UnrecvChatMessageRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvChatMessageRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UnrecvChatMessageRsp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvChatMessageRsp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static UnrecvChatMessageRsp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static UnrecvChatMessageRsp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static UnrecvChatMessageRsp parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvChatMessageRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UnrecvChatMessageRsp prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    /**
     * Builder that tracks result and reqid with bits 0x1 and 0x2. build requires result.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UnrecvChatMessageRsp, Builder>
        implements UnrecvChatMessageRspOrBuilder {
      private int bitField0_;

      // Construct using UnrecvChatMessageRsp.newBuilder()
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
        result_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        reqid_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public UnrecvChatMessageRsp getDefaultInstanceForType() {
        return UnrecvChatMessageRsp.getDefaultInstance();
      }

      public UnrecvChatMessageRsp build() {
        UnrecvChatMessageRsp result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public UnrecvChatMessageRsp buildPartial() {
        // Copies both fields and rebuilds the presence mask without checking that result was set.
        UnrecvChatMessageRsp result = new UnrecvChatMessageRsp(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.result_ = result_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.reqid_ = reqid_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(UnrecvChatMessageRsp other) {
        // Returns early for the default instance. result is copied only when present in other.
        if (other == UnrecvChatMessageRsp.getDefaultInstance()) return this;
        if (other.hasResult()) {
          setResult(other.getResult());
        }
        // Copies the stored form, String or ByteString, as it is. Because no setter fits both types, the
        // presence bit is set directly.
        if (other.hasReqid()) {
          bitField0_ |= 0x00000002;
          reqid_ = other.reqid_;
        }
        return this;
      }

      /**
       * Checks result on every call, since the builder can still change.
       */
      public final boolean isInitialized() {
        if (!hasResult()) {
          
          return false;
        }
        return true;
      }

      /**
       * Merges one parsed message. If parsing fails, the fields read before the error are merged
       * and the exception is rethrown.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        UnrecvChatMessageRsp parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (UnrecvChatMessageRsp) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int result_ ;
      @Override
      public boolean hasResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      @Override
      public int getResult() {
        return result_;
      }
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

      private Object reqid_ = "";
      @Override
      public boolean hasReqid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      @Override
      public String getReqid() {
        Object ref = reqid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          reqid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getReqidBytes() {
        Object ref = reqid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          reqid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Rejects null before the presence bit is set, so a failed call changes nothing.
       */
      public Builder setReqid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        reqid_ = value;

        return this;
      }
      /**
       * Clears the bit and restores the default instance's value, so getReqid still returns a
       * String.
       */
      public Builder clearReqid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        reqid_ = getDefaultInstance().getReqid();

        return this;
      }
      /**
       * Stores raw bytes. Validity as UTF-8 is not checked here.
       */
      public Builder setReqidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        reqid_ = value;

        return this;
      }
    }

    /**
     * Shared parser for UnrecvChatMessageRsp, used by the parseFrom overloads and
     * Builder.mergeFrom.
     */
    public static Parser<UnrecvChatMessageRsp> PARSER =
        new AbstractParser<UnrecvChatMessageRsp>() {
      @Override
      public UnrecvChatMessageRsp parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UnrecvChatMessageRsp(input, extensionRegistry);
      }
    };

    @Override
    public Parser<UnrecvChatMessageRsp> getParserForType() {
      return PARSER;
    }

    static {
      defaultInstance = new UnrecvChatMessageRsp(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read view of UnrecvChatMessageNotify: two packet counters, a reqid and an ordered list of
   * ChatMessage entries.
   */
  public interface UnrecvChatMessageNotifyOrBuilder extends MessageLiteOrBuilder {
    boolean hasTotalPacket();
    int getTotalPacket();

    boolean hasCurrentPacket();
    int getCurrentPacket();

    boolean hasReqid();
    String getReqid();
    ByteString
        getReqidBytes();

    List<ChatMessage>
        getMessagesList();
    ChatMessage getMessages(int index);
    int getMessagesCount();
  }
  /**
   * Notification carrying a batch of ChatMessage entries, with totalPacket (field 1) and
   * currentPacket (field 2), both required uint32, an optional reqid (field 3) and the repeated
   * messages (field 4). Each entry must be initialized. No relation between currentPacket and
   * totalPacket is checked here.
   */
  public static final class UnrecvChatMessageNotify extends
      GeneratedMessageLite implements UnrecvChatMessageNotifyOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use UnrecvChatMessageNotify.newBuilder() to construct.
    private UnrecvChatMessageNotify(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private UnrecvChatMessageNotify(boolean noInit) {}

    private static final UnrecvChatMessageNotify defaultInstance;
    public static UnrecvChatMessageNotify getDefaultInstance() {
      return defaultInstance;
    }

    public UnrecvChatMessageNotify getDefaultInstanceForType() {
      return defaultInstance;
    }

    private UnrecvChatMessageNotify(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Used only during parsing. Bit 0x8 records that messages_ has been replaced with a fresh
      // ArrayList.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              bitField0_ |= 0x00000001;
              // Stored as an int, so packet numbers of 2^31 or more read back negative.
              totalPacket_ = input.readUInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              currentPacket_ = input.readUInt32();
              break;
            }
            // Tag 26 is field 3, length-delimited (3*8+2). The reqid bytes are kept undecoded.
            case 26: {
              bitField0_ |= 0x00000004;
              reqid_ = input.readBytes();
              break;
            }
            // Tag 34 is field 4, length-delimited (4*8+2). The first occurrence swaps the shared
            // empty list for a new ArrayList.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                messages_ = new ArrayList<>();
                mutable_bitField0_ |= 0x00000008;
              }
              // Each occurrence is one ChatMessage, read with a length limit by ChatMessage's
              // parser and appended in wire order.
              messages_.add(input.readMessage(ChatMessage.PARSER, extensionRegistry));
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
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Freezes the list even when parsing fails, so a partial message attached to an exception
        // also exposes an unmodifiable list.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          messages_ = Collections.unmodifiableList(messages_);
        }
        makeExtensionsImmutable();
      }
    }

    /**
     * Presence mask: 0x1 is totalPacket, 0x2 is currentPacket and 0x4 is reqid. Bit 0x8 is used
     * only for list ownership, in the parser and the builder.
     */
    private int bitField0_;
    public static final int TOTAL_PACKET_FIELD_NUMBER = 1;
    private int totalPacket_;
    @Override
    public boolean hasTotalPacket() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getTotalPacket() {
      return totalPacket_;
    }

    public static final int CURRENT_PACKET_FIELD_NUMBER = 2;
    private int currentPacket_;
    @Override
    public boolean hasCurrentPacket() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public int getCurrentPacket() {
      return currentPacket_;
    }

    public static final int REQID_FIELD_NUMBER = 3;
    private Object reqid_;
    @Override
    public boolean hasReqid() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Decodes stored bytes as UTF-8. The String is kept in place of the bytes only when they are
     * valid UTF-8.
     */
    @Override
    public String getReqid() {
      Object ref = reqid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cache the decoded string only when the bytes are valid UTF-8.
        if (bs.isValidUtf8()) {
          reqid_ = s;
        }
        return s;
      }
    }
    /**
     * Converts a stored String to UTF-8 bytes and keeps the bytes for later writes.
     */
    @Override
    public ByteString
        getReqidBytes() {
      Object ref = reqid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        reqid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MESSAGES_FIELD_NUMBER = 4;
    /**
     * Holds the shared empty list or an unmodifiable list, and is never changed after
     * construction.
     */
    private List<ChatMessage> messages_;
    @Override
    public List<ChatMessage> getMessagesList() {
      return messages_;
    }
    public List<? extends ChatMessageOrBuilder>
        getMessagesOrBuilderList() {
      return messages_;
    }
    @Override
    public int getMessagesCount() {
      return messages_.size();
    }
    @Override
    public ChatMessage getMessages(int index) {
      return messages_.get(index);
    }
    public ChatMessageOrBuilder getMessagesOrBuilder(
        int index) {
      return messages_.get(index);
    }

    private void initFields() {
      totalPacket_ = 0;
      currentPacket_ = 0;
      reqid_ = "";
      messages_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // totalPacket and currentPacket are required. reqid is not.
      if (!hasTotalPacket()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCurrentPacket()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Every ChatMessage must be initialized too. The first one that is not stops the loop and
      // caches false.
      for (int i = 0; i < getMessagesCount(); i++) {
        if (!getMessages(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream writer)
            throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        writer.writeUInt32(1, totalPacket_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        writer.writeUInt32(2, currentPacket_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        writer.writeBytes(3, getReqidBytes());
      }
      // Each ChatMessage is written as a separate field-4 record with a length prefix, in list
      // order.
      for (int i = 0; i < messages_.size(); i++) {
        writer.writeMessage(4, messages_.get(i));
      }
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // For example, totalPacket 3 and currentPacket 1 cost 2 bytes each, and reqid "r1" costs 4.
      // One 10-byte ChatMessage costs a tag byte, a length byte and its 10 content bytes, 12 in
      // all. The total is 20.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeUInt32Size(1, totalPacket_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeUInt32Size(2, currentPacket_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeBytesSize(3, getReqidBytes());
      }
      for (int i = 0; i < messages_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(4, messages_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static UnrecvChatMessageNotify parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvChatMessageNotify parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UnrecvChatMessageNotify parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UnrecvChatMessageNotify parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UnrecvChatMessageNotify parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvChatMessageNotify parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static UnrecvChatMessageNotify parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static UnrecvChatMessageNotify parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static UnrecvChatMessageNotify parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static UnrecvChatMessageNotify parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UnrecvChatMessageNotify prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    /**
     * Builder in which bits 0x1, 0x2 and 0x4 of bitField0_ are presence bits. Bit 0x8 means
     * messages_ is this builder's own ArrayList, so a list shared with a built or merged message
     * is copied before its first edit.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UnrecvChatMessageNotify, Builder>
        implements UnrecvChatMessageNotifyOrBuilder {
      private int bitField0_;

      // Construct using UnrecvChatMessageNotify.newBuilder()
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
        // Resets all four fields. Clearing bit 0x8 means the next list edit starts from a fresh
        // copy.
        super.clear();
        totalPacket_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        currentPacket_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        reqid_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        messages_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public UnrecvChatMessageNotify getDefaultInstanceForType() {
        return UnrecvChatMessageNotify.getDefaultInstance();
      }

      public UnrecvChatMessageNotify build() {
        UnrecvChatMessageNotify result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public UnrecvChatMessageNotify buildPartial() {
        // Carries over the three presence bits. The list is handed over as described below,
        // without the required-field check.
        UnrecvChatMessageNotify result = new UnrecvChatMessageNotify(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.totalPacket_ = totalPacket_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.currentPacket_ = currentPacket_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.reqid_ = reqid_;
        // An owned list is wrapped as unmodifiable and the ownership bit is dropped. Later builder
        // edits copy the list first, so the built message keeps its entries.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          messages_ = Collections.unmodifiableList(messages_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.messages_ = messages_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(UnrecvChatMessageNotify other) {
        if (other == UnrecvChatMessageNotify.getDefaultInstance()) return this;
        // Returns early for the default instance. The two packet numbers are copied only when
        // present in other.
        if (other.hasTotalPacket()) {
          setTotalPacket(other.getTotalPacket());
        }
        if (other.hasCurrentPacket()) {
          setCurrentPacket(other.getCurrentPacket());
        }
        // Copies the stored form, String or ByteString, as it is. Because no setter fits both types, the
        // presence bit is set directly.
        if (other.hasReqid()) {
          bitField0_ |= 0x00000004;
          reqid_ = other.reqid_;
        }
        // Entries from other are appended after the existing ones. An empty builder takes other's
        // unmodifiable list without copying and marks itself as not owning it, so a later edit
        // copies it.
        if (!other.messages_.isEmpty()) {
          if (messages_.isEmpty()) {
            messages_ = other.messages_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureMessagesIsMutable();
            messages_.addAll(other.messages_);
          }
        }
        return this;
      }

      /**
       * Recomputed on each call: both packet numbers are required, and every current entry must be
       * initialized.
       */
      public final boolean isInitialized() {
        if (!hasTotalPacket()) {
          
          return false;
        }
        if (!hasCurrentPacket()) {
          
          return false;
        }
        for (int i = 0; i < getMessagesCount(); i++) {
          if (!getMessages(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Merges one parsed notification. If parsing fails partway, whatever was read is merged
       * before the exception is rethrown.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        UnrecvChatMessageNotify parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (UnrecvChatMessageNotify) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int totalPacket_ ;
      @Override
      public boolean hasTotalPacket() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      @Override
      public int getTotalPacket() {
        return totalPacket_;
      }
      /**
       * Accepts any int. A negative value goes out as a uint32 of 2^31 or more.
       */
      public Builder setTotalPacket(int value) {
        bitField0_ |= 0x00000001;
        totalPacket_ = value;

        return this;
      }
      public Builder clearTotalPacket() {
        bitField0_ = (bitField0_ & ~0x00000001);
        totalPacket_ = 0;

        return this;
      }

      private int currentPacket_ ;
      @Override
      public boolean hasCurrentPacket() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      @Override
      public int getCurrentPacket() {
        return currentPacket_;
      }
      /**
       * Sets the presence bit along with the value. No range check against totalPacket is made.
       */
      public Builder setCurrentPacket(int value) {
        bitField0_ |= 0x00000002;
        currentPacket_ = value;

        return this;
      }
      public Builder clearCurrentPacket() {
        bitField0_ = (bitField0_ & ~0x00000002);
        currentPacket_ = 0;

        return this;
      }

      private Object reqid_ = "";
      @Override
      public boolean hasReqid() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      @Override
      public String getReqid() {
        // Always replaces stored bytes with the decoded String. A later getReqidBytes re-encodes
        // that String.
        Object ref = reqid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          reqid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getReqidBytes() {
        Object ref = reqid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          reqid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Rejects null before touching the presence bit, so a failed call leaves the builder
       * unchanged.
       */
      public Builder setReqid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        reqid_ = value;

        return this;
      }
      /**
       * Clears bit 0x4 and restores the default instance's value, so getReqid still returns a
       * String afterwards.
       */
      public Builder clearReqid() {
        bitField0_ = (bitField0_ & ~0x00000004);
        reqid_ = getDefaultInstance().getReqid();

        return this;
      }
      /**
       * Stores the bytes as given. They are decoded only when getReqid is called.
       */
      public Builder setReqidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        reqid_ = value;

        return this;
      }

      /**
       * Starts as the shared empty list. ensureMessagesIsMutable replaces it with a private
       * ArrayList before the first change.
       */
      private List<ChatMessage> messages_ = Collections.emptyList();
      /**
       * The first time an edit is needed after the list was shared or frozen, this copies it into
       * a new ArrayList and sets bit 0x8. Later edits reuse that copy.
       */
      private void ensureMessagesIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          messages_ = new ArrayList<>(messages_);
          bitField0_ |= 0x00000008;
         }
      }

      @Override
      public List<ChatMessage> getMessagesList() {
        // Returns a read-only view. Changes go through the builder methods.
        return Collections.unmodifiableList(messages_);
      }
      @Override
      public int getMessagesCount() {
        return messages_.size();
      }
      @Override
      public ChatMessage getMessages(int index) {
        return messages_.get(index);
      }
      /**
       * Replaces the entry at index. Null is rejected first, and an index outside the list throws
       * IndexOutOfBoundsException.
       */
      public Builder setMessages(
          int index, ChatMessage value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMessagesIsMutable();
        messages_.set(index, value);

        return this;
      }
      /**
       * Calls build on builderForValue, so a ChatMessage missing a required field throws before
       * any entry is replaced.
       */
      public Builder setMessages(
          int index, ChatMessage.Builder builderForValue) {
        ensureMessagesIsMutable();
        messages_.set(index, builderForValue.build());

        return this;
      }
      /**
       * Rejects null, then appends after all existing entries.
       */
      public Builder addMessages(ChatMessage value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMessagesIsMutable();
        messages_.add(value);

        return this;
      }
      /**
       * Inserts at index and shifts later entries back. An index equal to the count appends.
       */
      public Builder addMessages(
          int index, ChatMessage value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMessagesIsMutable();
        messages_.add(index, value);

        return this;
      }
      /**
       * Calls build on builderForValue, so a ChatMessage missing a required field throws before
       * anything is added.
       */
      public Builder addMessages(
          ChatMessage.Builder builderForValue) {
        ensureMessagesIsMutable();
        messages_.add(builderForValue.build());

        return this;
      }
      public Builder addMessages(
          int index, ChatMessage.Builder builderForValue) {
        ensureMessagesIsMutable();
        messages_.add(index, builderForValue.build());

        return this;
      }
      /**
       * Appends every element of values in iteration order.
       */
      public Builder addAllMessages(
          Iterable<? extends ChatMessage> values) {
        ensureMessagesIsMutable();
        GeneratedMessageLite.Builder.addAll(
            values, messages_);

        return this;
      }
      /**
       * Replaces the list instead of emptying it, because the current list may be shared with a
       * built message.
       */
      public Builder clearMessages() {
        messages_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);

        return this;
      }
      /**
       * Removes the entry at index and shifts later ones forward.
       */
      public Builder removeMessages(int index) {
        ensureMessagesIsMutable();
        messages_.remove(index);

        return this;
      }
    }

    /**
     * Shared parser for UnrecvChatMessageNotify. Nested entries are read with ChatMessage.PARSER
     * inside the parsing constructor.
     */
    public static Parser<UnrecvChatMessageNotify> PARSER =
        new AbstractParser<UnrecvChatMessageNotify>() {
      @Override
      public UnrecvChatMessageNotify parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UnrecvChatMessageNotify(input, extensionRegistry);
      }
    };

    @Override
    public Parser<UnrecvChatMessageNotify> getParserForType() {
      return PARSER;
    }

    static {
      // The default instance gets its defaults through initFields, so builders can compare against
      // it by identity.
      defaultInstance = new UnrecvChatMessageNotify(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Private so the holder class cannot be instantiated.
   */
  private MessageOfflineMessage() {}
}
