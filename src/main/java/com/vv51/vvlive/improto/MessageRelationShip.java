/*
 * Defines three protocol-buffer lite message types, FollowNotify, FollowReq and FollowRsp. Each
 * has an immutable message class, a mutable Builder and a static PARSER. Data enters in one of two
 * ways. A Builder's setters record values and presence bits, and build or buildPartial copies them
 * into a new message. Or PARSER runs the private stream constructor, which reads tagged fields
 * until tag 0. Each class tracks which fields are present in bitField0_, one bit per field, and
 * writeTo and getSerializedSize emit only fields whose bit is set. One field per type is required
 * (followerUid, followedUid and result), and build and the parse overloads reject a message
 * without it.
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

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the nested message types; the private constructor keeps it from being instantiated,
 * so everything is reached through its static members.
 */
public final class MessageRelationShip {
  private MessageRelationShip() {}
  /**
   * Does nothing because no extensions are declared here, so the registry passed in is left
   * unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by FollowNotify and its Builder, so code that only reads followerUid can
   * accept either.
   */
  public interface FollowNotifyOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasFollowerUid();
    
    long getFollowerUid();
  }
  
  /**
   * Message with a single required unsigned 64-bit field numbered 1; instances are read-only once
   * built or parsed.
   */
  public static final class FollowNotify extends
      GeneratedMessageLite implements FollowNotifyOrBuilder {
    // Use FollowNotify.newBuilder() to construct.
    private FollowNotify(GeneratedMessageLite.Builder builder) {
      // Builder path: the superclass constructor runs here and buildPartial then copies field
      // values and presence bits into the new instance.
      super(builder);
      
    }
    /**
     * Used only by the static block to make the default instance; fields keep JVM defaults until
     * initFields runs.
     */
    private FollowNotify(boolean noInit) {}
    
    /**
     * Shared instance with no presence bits set; Builder.mergeFrom recognizes it by identity and
     * skips it.
     */
    private static final FollowNotify defaultInstance;
    public static FollowNotify getDefaultInstance() {
      return defaultInstance;
    }
    
    public FollowNotify getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    // Reads the fields from the wire format until the end tag.
    private FollowNotify(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      // Sets defaults before reading so a field missing from the input still reads as 0 rather
      // than an uninitialized value.
      initFields();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which ends the loop; any other tag packs the
          // field number and wire type as (field << 3) | type.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 with wire type 0, a varint: 1 << 3 | 0 = 8. The bit is set even
            // when the value read is 0, so presence is kept.
            case 8: {
              bitField0_ |= 0x00000001;
              followerUid_ = input.readUInt64();
              break;
            }
            default: {
              // Tags not listed above go to parseUnknownField, which consumes that field; a false
              // return (an end-group tag) stops the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException ex) {
        // Attaches the partly filled message to the exception so Builder.mergeFrom can still merge
        // the fields read before the error.
        throw sneakyThrow(ex.setUnfinishedMessage(this));
      } catch (IOException ex) {
        // Plain I/O failures are wrapped with the same message so callers see one exception type
        // that also carries the partial message.
        throw sneakyThrow(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
      } finally {
        // Runs on success and on failure, so even a partly parsed message ends with its extensions
        // made immutable.
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Bit 0x1 records whether followerUid was set, which lets an explicit 0 be told apart from an
     * absent field.
     */
    private int bitField0_;
    
    /**
     * Must agree with the 8 in the parse switch (1 << 3) and the field number passed to
     * writeUInt64 and computeUInt64Size.
     */
    public static final int FOLLOWER_UID_FIELD_NUMBER = 1;
    private long followerUid_;
    
    public boolean hasFollowerUid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    /**
     * Returns 0 when the field is absent; hasFollowerUid is the only way to distinguish that from
     * a real 0.
     */
    public long getFollowerUid() {
      return followerUid_;
    }
    
    private void initFields() {
      followerUid_ = 0L;
    }
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 missing a required field, 1
     * complete.
     */
    private byte memoizedIsInitialized = -1;
    
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // followerUid is the required field; an absent field fixes the cached answer at false for
      // this instance.
      if (!hasFollowerUid()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills memoizedSerializedSize before writing; the returned value is not used by the writes
      // below.
      getSerializedSize();
      // An absent field writes nothing, so a message with no bits set serializes to zero bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, followerUid_);
      }
      
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      
      // Worked size: followerUid 300 needs two varint bytes plus one tag byte, giving 3; a
      // negative long is treated as unsigned and takes 10 bytes, giving 11.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt64Size(1, followerUid_);
      }
      
      // Caching is sound only because fields are not reassigned after construction; the cached
      // value is reused by every later call and by writeTo.
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Hands Java serialization to the superclass's replacement object instead of serializing the
     * fields directly.
     */
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Every parse overload delegates to PARSER, whose parseFrom methods also check isInitialized
     * and throw InvalidProtocolBufferException if the required field is absent.
     */
    public static FollowNotify parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FollowNotify parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FollowNotify parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FollowNotify parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FollowNotify parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static FollowNotify parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes; returns null instead of
     * throwing when the stream is already at its end.
     */
    public static FollowNotify parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FollowNotify parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FollowNotify parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static FollowNotify parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Each call returns a fresh, empty Builder; the prototype form copies only the fields the
     * prototype has marked present.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(FollowNotify prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The new builder holds its own copies of the field values, so editing it never changes this
     * message.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    static {
      // Runs once at class load; the no-init constructor leaves fields at JVM defaults, so
      // initFields must follow to set the declared defaults.
      defaultInstance = new FollowNotify(true);
      defaultInstance.initFields();
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
    
    /**
     * Mutable builder with its own bitField0_ and field copy; nothing here is shared with built
     * messages, so one builder can produce several independent messages.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<FollowNotify, Builder>
        implements FollowNotifyOrBuilder {
      
      // Construct using MessageRelationShip.FollowNotify.newBuilder()
      private Builder() {
        // The initialization hook is empty because this message has no message-typed fields
        // needing sub-builders.
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {}
      
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets both the value and its presence bit; resetting only the value would still leave the
       * field marked present and written.
       */
      public Builder clear() {
        super.clear();
        followerUid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      
      public Builder clone() {
        // buildPartial skips the required-field check, so a builder can be cloned even while
        // followerUid is unset.
        return create().mergeFrom(buildPartial());
      }
      
      public FollowNotify getDefaultInstanceForType() {
        return FollowNotify.getDefaultInstance();
      }
      
      /**
       * Throws the unchecked exception from newUninitializedMessageException when followerUid was
       * never set; use buildPartial to get an incomplete message instead.
       */
      public FollowNotify build() {
        FollowNotify result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public FollowNotify buildPartial() {
        // Values are copied even when their bit is clear (carrying 0), and the presence bits are
        // copied separately so hasFollowerUid on the result matches the builder.
        FollowNotify result = new FollowNotify(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.followerUid_ = followerUid_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      public Builder mergeFrom(FollowNotify other) {
        // The default instance has no bits set and would change nothing, so the identity check
        // just returns early.
        if (other == FollowNotify.getDefaultInstance()) return this;
        // Only fields present in other overwrite; an absent field leaves the builder's current
        // value and bit untouched.
        if (other.hasFollowerUid()) {
          setFollowerUid(other.getFollowerUid());
        }
        return this;
      }
      
      /**
       * Not cached, unlike the message's version, because the builder's fields can still change.
       */
      public final boolean isInitialized() {
        if (!hasFollowerUid()) {
          
          return false;
        }
        return true;
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          {
        FollowNotify parsedMessage = null;
        try {
          // parsePartialFrom does not check required fields, so an incomplete message can still be
          // merged into the builder.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable thrown) {
          // On a protocol error the fields read so far are recovered from the exception; the
          // finally block merges them before the exception propagates, so the builder keeps
          // partial data. Other throwables leave parsedMessage null and the builder unchanged.
          if (thrown instanceof InvalidProtocolBufferException) {
            parsedMessage = (FollowNotify) ((InvalidProtocolBufferException) thrown).getUnfinishedMessage();
          }
          throw sneakyThrow(thrown);
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder-side presence bits, separate from the message's; buildPartial copies them across.
       */
      private int bitField0_;
      
      private long followerUid_ ;
      
      public boolean hasFollowerUid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public long getFollowerUid() {
        return followerUid_;
      }
      
      /**
       * Setting any value, 0 included, marks the field present, so it will be written on the wire.
       */
      public Builder setFollowerUid(long value) {
        bitField0_ |= 0x00000001;
        followerUid_ = value;
        
        return this;
      }
      
      /**
       * Clears the bit along with the value, so build will fail again until followerUid is set.
       */
      public Builder clearFollowerUid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        followerUid_ = 0L;
        
        return this;
      }
    }
    
    /**
     * Returns the shared static parser, so every instance of the type parses through the same
     * object.
     */
    public Parser<FollowNotify> getParserForType() {
      return PARSER;
    }
    
    public static Parser<FollowNotify> PARSER =
        new AbstractParser<FollowNotify>() {
      // Each call builds a new message through the stream constructor; AbstractParser's public
      // parse methods add the required-field check on top of this.
      public FollowNotify parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          
          {
        return new FollowNotify(input, extensionRegistry);
      }
    };
  }
  
  /**
   * Read-only view shared by FollowReq and its Builder; pcid is readable as a decoded String or as
   * raw UTF-8 bytes.
   */
  public interface FollowReqOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasFollowedUid();
    
    long getFollowedUid();

    boolean hasPcid();
    
    String getPcid();
    
    ByteString getPcidBytes();
  }
  
  /**
   * Message with a required unsigned 64-bit field 1 and an optional string field 2, where the
   * string is stored as either String or ByteString.
   */
  public static final class FollowReq extends
      GeneratedMessageLite implements FollowReqOrBuilder {
    // Use FollowReq.newBuilder() to construct.
    private FollowReq(GeneratedMessageLite.Builder builder) {
      super(builder);
      
    }
    private FollowReq(boolean noInit) {}
    
    private static final FollowReq defaultInstance;
    public static FollowReq getDefaultInstance() {
      return defaultInstance;
    }
    
    public FollowReq getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    // Reads the fields from the wire format until the end tag.
    private FollowReq(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      // Defaults first, so an input without field 2 leaves pcid_ as the empty String rather than
      // null.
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
              followedUid_ = input.readUInt64();
              break;
            }
            // Tag 18 is field 2 with wire type 2, length-delimited: 2 << 3 | 2 = 18. readBytes
            // keeps the raw bytes, and UTF-8 decoding waits until getPcid is called.
            case 18: {
              bitField0_ |= 0x00000002;
              pcid_ = input.readBytes();
              break;
            }
            default: {
              // Unlisted tags are consumed by parseUnknownField; a false return (an end-group tag)
              // ends the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException ex) {
        // Attaches the partial message so Builder.mergeFrom can keep followedUid or pcid if either
        // was read before the failure.
        throw sneakyThrow(ex.setUnfinishedMessage(this));
      } catch (IOException ex) {
        throw sneakyThrow(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
      } finally {
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Bit 0x1 marks followedUid present and bit 0x2 marks pcid present.
     */
    private int bitField0_;
    
    public static final int FOLLOWED_UID_FIELD_NUMBER = 1;
    private long followedUid_;
    
    public boolean hasFollowedUid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public long getFollowedUid() {
      return followedUid_;
    }
    
    public static final int PCID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; the getters convert lazily and store the converted
     * form back.
     */
    private Object pcid_;
    
    public boolean hasPcid() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public String getPcid() {
      // Decodes once and caches the String only if the bytes are valid UTF-8. Otherwise pcid_
      // keeps the original bytes, so getPcidBytes still returns them exactly and getPcid decodes
      // again on each call.
      Object ref = pcid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pcid_ = s;
        }
        return s;
      }
    }
    
    public ByteString getPcidBytes() {
      // Encodes a String to UTF-8 once and caches the ByteString, so getSerializedSize and
      // writeTo, which both call this, reuse the same bytes.
      Object ref = pcid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        pcid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    private void initFields() {
      followedUid_ = 0L;
      // An absent pcid therefore reads as the empty string, with hasPcid false.
      pcid_ = "";
    }
    private byte memoizedIsInitialized = -1;
    
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // Only followedUid is required; a message without pcid still counts as initialized.
      if (!hasFollowedUid()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache, which also converts pcid_ to bytes before the write below.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, followedUid_);
      }
      // A pcid set to "" is still written, as one tag byte and a zero length byte.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getPcidBytes());
      }
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt64Size(1, followedUid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Worked size: pcid "ab" is 2 UTF-8 bytes, plus one length byte and one tag byte, adding 4
        // to the total.
        size += CodedOutputStream
          .computeBytesSize(2, getPcidBytes());
      }
      
      // Cached for the life of the instance; valid because the field values are not reassigned
      // after construction.
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Hands Java serialization to the superclass's replacement object.
     */
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * These overloads delegate to PARSER, whose parseFrom methods reject input lacking followedUid
     * with InvalidProtocolBufferException.
     */
    public static FollowReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FollowReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FollowReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FollowReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FollowReq parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static FollowReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Length-prefixed read; returns null rather than throwing when the stream is already
     * exhausted.
     */
    public static FollowReq parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FollowReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FollowReq parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static FollowReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Fresh builder per call; the prototype form copies only fields the prototype has marked
     * present.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(FollowReq prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    static {
      // Class-load setup: the no-init constructor leaves pcid_ null until initFields sets it to
      // "".
      defaultInstance = new FollowReq(true);
      defaultInstance.initFields();
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
    
    /**
     * Mutable builder for FollowReq; its pcid_ also holds a String or ByteString, and that
     * reference is handed to built messages.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<FollowReq, Builder>
        implements FollowReqOrBuilder {
      
      // Construct using MessageRelationShip.FollowReq.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {}
      
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Each field is reset together with its presence bit; pcid returns to the empty String.
       */
      public Builder clear() {
        super.clear();
        followedUid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        pcid_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      /**
       * Snapshots through buildPartial, so cloning works even without followedUid set.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public FollowReq getDefaultInstanceForType() {
        return FollowReq.getDefaultInstance();
      }
      
      /**
       * Throws an unchecked exception if followedUid is unset; pcid may be absent.
       */
      public FollowReq build() {
        FollowReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public FollowReq buildPartial() {
        // Values are copied regardless of presence, and the bits are carried over separately so
        // the has-methods on the result agree with the builder.
        FollowReq result = new FollowReq(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.followedUid_ = followedUid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // The pcid reference is shared, not copied; both String and ByteString are immutable, so
        // later builder setters replace the reference rather than alter it.
        result.pcid_ = pcid_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      public Builder mergeFrom(FollowReq other) {
        // Identity shortcut for the default instance, which has no bits set and would change
        // nothing.
        if (other == FollowReq.getDefaultInstance()) return this;
        if (other.hasFollowedUid()) {
          setFollowedUid(other.getFollowedUid());
        }
        if (other.hasPcid()) {
          // Copies other's raw pcid_ reference without converting, so whichever form it holds,
          // String or ByteString, carries over.
          bitField0_ |= 0x00000002;
          pcid_ = other.pcid_;
          
        }
        return this;
      }
      
      /**
       * Recomputed on every call because the builder can still change.
       */
      public final boolean isInitialized() {
        if (!hasFollowedUid()) {
          
          return false;
        }
        return true;
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          {
        FollowReq parsedMessage = null;
        try {
          // Reads without the required check; if the read fails with a protocol error, the finally
          // block merges the unfinished message before the exception propagates.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable thrown) {
          if (thrown instanceof InvalidProtocolBufferException) {
            parsedMessage = (FollowReq) ((InvalidProtocolBufferException) thrown).getUnfinishedMessage();
          }
          // Rethrows the original exception; only InvalidProtocolBufferException leaves partial
          // data merged into the builder.
          throw sneakyThrow(thrown);
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder-side presence bits: 0x1 for followedUid and 0x2 for pcid.
       */
      private int bitField0_;
      
      private long followedUid_ ;
      
      public boolean hasFollowedUid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public long getFollowedUid() {
        return followedUid_;
      }
      
      /**
       * Any value, 0 included, marks followedUid present, so build will succeed.
       */
      public Builder setFollowedUid(long value) {
        bitField0_ |= 0x00000001;
        followedUid_ = value;
        
        return this;
      }
      
      public Builder clearFollowedUid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        followedUid_ = 0L;
        
        return this;
      }
      
      /**
       * Starts as the empty String so the getters never see null.
       */
      private Object pcid_ = "";
      
      public boolean hasPcid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      public String getPcid() {
        // Replaces pcid_ with the decoded String even when the bytes are not valid UTF-8, unlike
        // the message's getter; a later getPcidBytes then re-encodes the decoded text instead of
        // returning the original bytes.
        Object ref = pcid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          pcid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public ByteString getPcidBytes() {
        // Caches the encoded form so repeated calls return the same ByteString without encoding
        // again.
        Object ref = pcid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          pcid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public Builder setPcid(String value) {
        // Rejects null before touching the bit, so a failed call leaves the builder unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        pcid_ = value;
        
        return this;
      }
      
      public Builder clearPcid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores the default instance's value, the empty String, along with clearing the bit.
        pcid_ = getDefaultInstance().getPcid();
        
        return this;
      }
      
      /**
       * Stores the bytes as given with no UTF-8 check; getPcid later decodes them.
       */
      public Builder setPcidBytes(ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        pcid_ = value;
        
        return this;
      }
    }
    
    /**
     * Returns the shared static parser for this type.
     */
    public Parser<FollowReq> getParserForType() {
      return PARSER;
    }
    
    public static Parser<FollowReq> PARSER =
        new AbstractParser<FollowReq>() {
      // Creates a new message through the stream constructor; required-field checks happen only in
      // AbstractParser's public parse methods.
      public FollowReq parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          
          {
        return new FollowReq(input, extensionRegistry);
      }
    };
  }
  
  /**
   * Read-only view shared by FollowRsp and its Builder, covering four fields of which only result
   * is required.
   */
  public interface FollowRspOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasResult();
    
    int getResult();

    boolean hasMid();
    
    long getMid();

    boolean hasTimestamp();
    
    long getTimestamp();

    boolean hasBlacklist();
    
    boolean getBlacklist();
  }
  
  /**
   * Message with a required int32 field 1 (result), an int64 field 2 (mid), a uint64 field 3
   * (timestamp) and a bool field 4 (blacklist).
   */
  public static final class FollowRsp extends
      GeneratedMessageLite implements FollowRspOrBuilder {
    // Use FollowRsp.newBuilder() to construct.
    private FollowRsp(GeneratedMessageLite.Builder builder) {
      super(builder);
      
    }
    private FollowRsp(boolean noInit) {}
    
    private static final FollowRsp defaultInstance;
    public static FollowRsp getDefaultInstance() {
      return defaultInstance;
    }
    
    public FollowRsp getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    // Reads the fields from the wire format until the end tag.
    private FollowRsp(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      // Defaults first: absent fields read as 0, 0, 0 and false.
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 as a varint; the bit is set before the value is stored.
            case 8: {
              bitField0_ |= 0x00000001;
              result_ = input.readInt32();
              break;
            }
            // Tags 8, 16, 24 and 32 are fields 1 to 4, all with wire type 0. mid is read with a
            // different call from timestamp, and it must stay paired with output.writeInt64 in writeTo and
            // computeInt64Size in getSerializedSize.
            case 16: {
              bitField0_ |= 0x00000002;
              mid_ = input.readInt64();
              break;
            }
            case 24: {
              // timestamp uses the unsigned call, and writeTo and getSerializedSize use the
              // unsigned variants for field 3 to match.
              bitField0_ |= 0x00000004;
              timestamp_ = input.readUInt64();
              break;
            }
            case 32: {
              // Tag 32 is field 4; readBool treats any nonzero varint as true.
              bitField0_ |= 0x00000008;
              blacklist_ = input.readBool();
              break;
            }
            default: {
              // Unlisted tags are consumed by parseUnknownField; a false return ends the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException ex) {
        // Attaches the fields read so far so Builder.mergeFrom can keep them.
        throw sneakyThrow(ex.setUnfinishedMessage(this));
      } catch (IOException ex) {
        throw sneakyThrow(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
      } finally {
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark result, mid, timestamp and blacklist present, in that order.
     */
    private int bitField0_;
    
    public static final int RESULT_FIELD_NUMBER = 1;
    private int result_;
    
    public boolean hasResult() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public int getResult() {
      return result_;
    }
    
    public static final int MID_FIELD_NUMBER = 2;
    private long mid_;
    
    public boolean hasMid() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public long getMid() {
      return mid_;
    }
    
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp_;
    
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    public long getTimestamp() {
      return timestamp_;
    }
    
    public static final int BLACKLIST_FIELD_NUMBER = 4;
    private boolean blacklist_;
    
    public boolean hasBlacklist() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    
    /**
     * Returns false both when blacklist is absent and when it is set to false; hasBlacklist tells
     * them apart.
     */
    public boolean getBlacklist() {
      return blacklist_;
    }
    
    private void initFields() {
      result_ = 0;
      mid_ = 0L;
      timestamp_ = 0L;
      blacklist_ = false;
    }
    private byte memoizedIsInitialized = -1;
    
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // Only result is required; the other three fields may all be absent.
      if (!hasResult()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache; the writes below do not use the returned value.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Under int32 encoding a negative result is sign-extended to a 10-byte varint, so result
        // -1 costs 11 bytes with its tag.
        output.writeInt32(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, mid_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt64(3, timestamp_);
      }
      // blacklist is written whenever its bit is set, including when its value is false.
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBool(4, blacklist_);
      }
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      
      size = 0;
      // Worked size: result 0 with blacklist true and nothing else gives 2 bytes for field 1 plus
      // 2 for field 4, 4 in total.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, mid_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt64Size(3, timestamp_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBoolSize(4, blacklist_);
      }
      
      // Cached for the life of the instance; sound because fields are not reassigned after
      // construction.
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Hands Java serialization to the superclass's replacement object.
     */
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * These overloads delegate to PARSER, whose parseFrom methods throw
     * InvalidProtocolBufferException when result is absent.
     */
    public static FollowRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FollowRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FollowRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FollowRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FollowRsp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static FollowRsp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Length-prefixed read; returns null when the stream has no more data.
     */
    public static FollowRsp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FollowRsp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FollowRsp parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static FollowRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Fresh builder per call; the prototype form copies only fields the prototype has marked
     * present.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(FollowRsp prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    static {
      // Class-load setup of the shared default instance, with every field at its declared default
      // and no bits set.
      defaultInstance = new FollowRsp(true);
      defaultInstance.initFields();
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
    
    /**
     * Mutable builder for FollowRsp; its four fields and bits are private to it and copied into
     * each built message.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<FollowRsp, Builder>
        implements FollowRspOrBuilder {
      
      // Construct using MessageRelationShip.FollowRsp.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {}
      
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Each field is reset together with its bit, so after clear the builder is equal to a new
       * one.
       */
      public Builder clear() {
        super.clear();
        result_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        mid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        timestamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        blacklist_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      
      /**
       * Snapshots through buildPartial, so cloning works even while result is unset.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public FollowRsp getDefaultInstanceForType() {
        return FollowRsp.getDefaultInstance();
      }
      
      /**
       * Throws an unchecked exception if result is unset; the other fields are optional.
       */
      public FollowRsp build() {
        FollowRsp result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public FollowRsp buildPartial() {
        // Values are copied regardless of presence, and the bits are carried separately so the
        // result's has-methods match the builder's.
        FollowRsp result = new FollowRsp(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.result_ = result_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.mid_ = mid_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.timestamp_ = timestamp_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.blacklist_ = blacklist_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      public Builder mergeFrom(FollowRsp other) {
        // Identity shortcut for the default instance, which has no bits set.
        if (other == FollowRsp.getDefaultInstance()) return this;
        // Each present field in other overwrites through its setter, which also sets the matching
        // bit; absent fields leave the builder's value alone.
        if (other.hasResult()) {
          setResult(other.getResult());
        }
        if (other.hasMid()) {
          setMid(other.getMid());
        }
        if (other.hasTimestamp()) {
          setTimestamp(other.getTimestamp());
        }
        if (other.hasBlacklist()) {
          setBlacklist(other.getBlacklist());
        }
        return this;
      }
      
      /**
       * Recomputed on each call since the builder's state can change.
       */
      public final boolean isInitialized() {
        if (!hasResult()) {
          
          return false;
        }
        return true;
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          {
        FollowRsp parsedMessage = null;
        try {
          // Partial read without the required check; on a protocol error the finally block merges
          // the fields recovered from the exception, then the exception propagates.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable thrown) {
          if (thrown instanceof InvalidProtocolBufferException) {
            parsedMessage = (FollowRsp) ((InvalidProtocolBufferException) thrown).getUnfinishedMessage();
          }
          throw sneakyThrow(thrown);
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder-side presence bits, mapped to fields in the same order as the message's.
       */
      private int bitField0_;
      
      private int result_ ;
      
      public boolean hasResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public int getResult() {
        return result_;
      }
      
      /**
       * Any value, 0 included, marks result present and lets build succeed.
       */
      public Builder setResult(int value) {
        bitField0_ |= 0x00000001;
        result_ = value;
        
        return this;
      }
      
      /**
       * Clearing result makes the builder incomplete again, so build will throw until it is set.
       */
      public Builder clearResult() {
        bitField0_ = (bitField0_ & ~0x00000001);
        result_ = 0;
        
        return this;
      }
      
      private long mid_ ;
      
      public boolean hasMid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      public long getMid() {
        return mid_;
      }
      
      /**
       * Marks mid present, so even 0 is written as field 2.
       */
      public Builder setMid(long value) {
        bitField0_ |= 0x00000002;
        mid_ = value;
        
        return this;
      }
      
      public Builder clearMid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        mid_ = 0L;
        
        return this;
      }
      
      private long timestamp_ ;
      
      public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      public long getTimestamp() {
        return timestamp_;
      }
      
      /**
       * Marks timestamp present, so even 0 is written as field 3.
       */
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
      
      private boolean blacklist_ ;
      
      public boolean hasBlacklist() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      public boolean getBlacklist() {
        return blacklist_;
      }
      
      /**
       * Marks blacklist present, so false is still written on the wire as a 2-byte field.
       */
      public Builder setBlacklist(boolean value) {
        bitField0_ |= 0x00000008;
        blacklist_ = value;
        
        return this;
      }
      
      public Builder clearBlacklist() {
        bitField0_ = (bitField0_ & ~0x00000008);
        blacklist_ = false;
        
        return this;
      }
    }
    
    /**
     * Returns the shared static parser for this type.
     */
    public Parser<FollowRsp> getParserForType() {
      return PARSER;
    }
    
    public static Parser<FollowRsp> PARSER =
        new AbstractParser<FollowRsp>() {
      // Creates a new message through the stream constructor; AbstractParser's public parse
      // methods add the required-field check for result.
      public FollowRsp parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          
          {
        return new FollowRsp(input, extensionRegistry);
      }
    };
  }
  
  
}
