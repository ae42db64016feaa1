/*
 * Encodes and decodes LogoutNotify, a protobuf lite message with two string fields (pcid and
 * imsvrIp) and two unsigned 64-bit fields (loginTime and onLineTime). Bytes come in through the
 * static parseFrom and parseDelimitedFrom methods, which go through PARSER into the private stream
 * constructor, and go out through writeTo, whose length getSerializedSize computes and caches. A
 * message gets its values only from that constructor or from Builder.buildPartial, and both record
 * in bitField0_ which fields are present; the has methods, writeTo and getSerializedSize read
 * those same bits. Each string field is held as a String or a ByteString and changes form when a
 * getter asks for the other one.
 */
package com.vv51.vvlive.improto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder class only: the private constructor keeps it from being instantiated, and it just scopes
 * the LogoutNotify types.
 */
public final class MessageLogout {
    
    private MessageLogout() {
    }
    
    /**
     * The body is empty, so calling it leaves the registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
    
    /**
     * Read-only view implemented by both LogoutNotify and its Builder, so code that only reads
     * fields can take either; each has method reports the field's presence bit, which is separate
     * from whether the value equals its default.
     */
    public interface LogoutNotifyOrBuilder extends MessageLiteOrBuilder {
      
      
      boolean hasPcid();
      
      String getPcid();
      
      ByteString
          getPcidBytes();
      
      
      boolean hasImsvrIp();
      
      String getImsvrIp();
      
      ByteString
          getImsvrIpBytes();
      
      
      boolean hasLoginTime();
      
      long getLoginTime();
      
      
      boolean hasOnLineTime();
      
      long getOnLineTime();
    }
    
    public static final class LogoutNotify extends GeneratedMessageLite implements
        LogoutNotifyOrBuilder {
      
      /**
       * Used by buildPartial, which assigns every field and bitField0_ directly after this
       * returns.
       */
      private LogoutNotify(GeneratedMessageLite.Builder builder) {
        super(builder);
      }
      /**
       * Leaves the fields null and zero; only the static initializer uses it, and it calls
       * initFields straight after.
       */
      private LogoutNotify(boolean noInit) {}
      
      /**
       * Shared empty message with no presence bits set; Builder.mergeFrom recognises it by
       * identity and treats merging it as a no-op.
       */
      private static final LogoutNotify defaultInstance;
      public static LogoutNotify getDefaultInstance() {
        return defaultInstance;
      }
      
      public LogoutNotify getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      /**
       * Reads tag/value pairs until the input ends, setting a field's presence bit before storing
       * its value; if a field number appears twice, the later value overwrites the earlier one.
       */
      private LogoutNotify(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) {
        initFields();
        try {
          boolean done = false;
          while (!done) {
            // A tag is (fieldNumber << 3) | wireType, and readTag returns 0 once the input is
            // exhausted, which the case below uses to stop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10; the 18 below
              // is (2 << 3) | 2 for field 2.
              case 10: {
                bitField0_ |= 0x00000001;
                // The raw bytes are stored undecoded; getPcid turns them into a String on its
                // first call.
                pcid_ = input.readBytes();
                break;
              }
              case 18: {
                bitField0_ |= 0x00000002;
                imsvrIp_ = input.readBytes();
                break;
              }
              // 24 is (3 << 3) | 0, field 3 as a varint; the 32 below is field 4 the same way.
              case 24: {
                bitField0_ |= 0x00000004;
                // readUInt64 returns a Java long, so a wire value above Long.MAX_VALUE shows up
                // here as negative; writeUInt64 sends the same 64 bits back out.
                loginTime_ = input.readUInt64();
                break;
              }
              case 32: {
                bitField0_ |= 0x00000008;
                onLineTime_ = input.readUInt64();
                break;
              }
              default: {
                // Any other tag, including a known field number sent with an unexpected wire type,
                // goes to parseUnknownField; a false return ends the loop.
                if (!parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException ex) {
          // setUnfinishedMessage attaches the fields read so far, which Builder.mergeFrom gets
          // back through getUnfinishedMessage.
          throw rethrow(ex.setUnfinishedMessage(this));
        } catch (IOException ex) {
          // Wraps I/O failures in InvalidProtocolBufferException with the same message, so callers only deal with one exception
          // type. The partial message is attached here as well.
          throw rethrow(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
        } finally {
          // Runs whether parsing finished or failed.
          makeExtensionsImmutable();
        }
      }

      /**
       * Presence bits: 0x1 pcid, 0x2 imsvrIp, 0x4 loginTime, 0x8 onLineTime. A field is emitted
       * only when its bit is set, so an explicitly set empty string or 0 is still written, while
       * an absent one is not.
       */
      private int bitField0_;
      
      /**
       * Field numbers match the parser's tags: tag = (number << 3) | wireType.
       */
      public static final int PCID_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString value. Each getter converts on demand and may store the
       * converted form back in this field.
       */
      private Object pcid_;
      
      @Override
      public boolean hasPcid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      @Override
      public String getPcid() {
        Object ref = pcid_;
        if (ref instanceof String) {
          return (String) ref;
        }
        else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          // The decoded String replaces the stored value only when bs.isValidUtf8() holds. Otherwise the
          // bytes stay, and every call decodes them again.
          if (bs.isValidUtf8()) {
            pcid_ = s;
          }
          return s;
        }
      }
      
      /**
       * Encodes a stored String once and keeps the ByteString, so writeTo and getSerializedSize,
       * which both call this, reuse one encoding.
       */
      @Override
      public ByteString
          getPcidBytes() {
        Object ref = pcid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          pcid_ = b;
          return b;
        }
        else {
          return (ByteString) ref;
        }
      }
      
      public static final int IMSVRIP_FIELD_NUMBER = 2;
      /**
       * Stored the same way as pcid_, as either a String or a ByteString.
       */
      private Object imsvrIp_;
      
      @Override
      public boolean hasImsvrIp() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      @Override
      public String getImsvrIp() {
        Object ref = imsvrIp_;
        if (ref instanceof String) {
          return (String) ref;
        }
        else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            imsvrIp_ = s;
          }
          return s;
        }
      }
      
      @Override
      public ByteString
          getImsvrIpBytes() {
        Object ref = imsvrIp_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          imsvrIp_ = b;
          return b;
        }
        else {
          return (ByteString) ref;
        }
      }
      
      public static final int LOGINTIME_FIELD_NUMBER = 3;
      /**
       * Unsigned on the wire but held as a signed long; it reads 0 when the field is absent.
       */
      private long loginTime_;
      
      @Override
      public boolean hasLoginTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      @Override
      public long getLoginTime() {
        return loginTime_;
      }
      
      public static final int ONLINETIME_FIELD_NUMBER = 4;
      private long onLineTime_;
      
      @Override
      public boolean hasOnLineTime() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      @Override
      public long getOnLineTime() {
        return onLineTime_;
      }
      
      /**
       * Sets the values a reader sees for an absent field: empty strings and zeros; the stream
       * constructor calls it before reading, so any field missing from the input reads as these.
       */
      private void initFields() {
        pcid_ = "";
        imsvrIp_ = "";
        loginTime_ = 0L;
        onLineTime_ = 0L;
      }
      /**
       * -1 means not yet computed, 1 means true, 0 means false.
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
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Fills memoizedSerializedSize before any bytes go out; the fields then follow in
        // field-number order, each only if its presence bit is set.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeBytes(1, getPcidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBytes(2, getImsvrIpBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeUInt64(3, loginTime_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeUInt64(4, onLineTime_);
        }
      }
      
      /**
       * -1 marks the size as not yet computed. The cache stays valid because a built message has
       * no setters; getPcidBytes and getImsvrIpBytes change only the form a value is held in, not
       * its bytes.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Worked example: loginTime = 300 alone costs a 1-byte tag (24) plus a 2-byte varint for
        // 300, so size = 3; pcid "ab" alone would be tag 1 + length 1 + 2 bytes = 4.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
            .computeBytesSize(1, getPcidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
            .computeBytesSize(2, getImsvrIpBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += CodedOutputStream
            .computeUInt64Size(3, loginTime_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += CodedOutputStream
            .computeUInt64Size(4, onLineTime_);
        }
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @Override
      protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * Each parse builds a fresh message through the stream constructor; AbstractParser's
       * parseFrom adds an isInitialized check, which always passes for this type.
       */
      public static Parser<LogoutNotify> PARSER =
          new AbstractParser<LogoutNotify>() {
        @Override
        public LogoutNotify parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
          return new LogoutNotify(input, extensionRegistry);
        }
      };
      
      @Override
      public Parser<LogoutNotify> getParserForType() {
        return PARSER;
      }
      
      /**
       * Every overload below hands the input to PARSER; malformed input comes out as
       * InvalidProtocolBufferException.
       */
      public static LogoutNotify parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static LogoutNotify parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static LogoutNotify parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static LogoutNotify parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static LogoutNotify parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static LogoutNotify parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Expects a varint byte length before the message, as writeDelimitedTo writes it, so several
       * messages can follow one another on one stream.
       */
      public static LogoutNotify parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static LogoutNotify parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static LogoutNotify parseFrom(com.google.protobuf.CodedInputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static LogoutNotify parseFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Starts from an empty builder and copies in only the fields that are set in prototype.
       */
      public static Builder newBuilder(LogoutNotify prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      // Throws a checked exception without declaring it.
      private static <T extends Throwable>
      RuntimeException rethrow(final Throwable t) throws T {
        // The cast is unchecked, so at each call T is inferred as an unchecked type and the
        // original exception is thrown unchanged; the RuntimeException return type exists only so
        // callers can write throw rethrow(...).
        throw (T) t;
      }
      
      static {
        // Built once when the class loads; getDefaultInstance and the Builder's clearPcid and
        // clearImsvrIp rely on it.
        defaultInstance = new LogoutNotify(true);
        defaultInstance.initFields();
      }
      
      /**
       * Mutable counterpart with its own field values and presence bits in the same bit layout;
       * build or buildPartial snapshots them into a new LogoutNotify, and the builder stays usable
       * afterwards.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            LogoutNotify, Builder>
          implements LogoutNotifyOrBuilder {
        private int bitField0_;
        /**
         * The defaults match initFields, so an untouched builder builds a message equal in content
         * to the default instance.
         */
        private Object pcid_ = "";
        private Object imsvrIp_ = "";
        private long loginTime_ ;
        private long onLineTime_ ;
        
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {
        }
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Puts every field back to its default and drops its presence bit.
         */
        @Override
        public Builder clear() {
          super.clear();
          pcid_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          imsvrIp_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          loginTime_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000004);
          onLineTime_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000008);
          return this;
        }
        
        @Override
        public Builder clone() {
          // Snapshots through buildPartial and merges into a new builder; mergeFrom copies only
          // fields with set bits, so unset fields keep their defaults in the copy.
          return create().mergeFrom(buildPartial());
        }
        
        @Override
        public LogoutNotify getDefaultInstanceForType() {
          return LogoutNotify.getDefaultInstance();
        }

        @Override
        public LogoutNotify build() {
          // Since isInitialized always returns true, this never throws and returns the same as
          // buildPartial.
          LogoutNotify result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
                result);
          }
          return result;
        }
        
        public LogoutNotify buildPartial() {
          LogoutNotify result = new LogoutNotify(this);
          // Presence bits are copied one by one, while values are copied whether or not their bit
          // is set, so an unset field carries the default that clear or the clear methods stored.
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          // The built message shares this String or ByteString object with the builder rather than
          // converting it.
          result.pcid_ = pcid_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.imsvrIp_ = imsvrIp_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.loginTime_ = loginTime_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.onLineTime_ = onLineTime_;
          result.bitField0_ = to_bitField0_;
          return result;
        }
        
        @Override
        public Builder mergeFrom(LogoutNotify other) {
          // Merging the shared empty message would change nothing, so it returns at once.
          if (other == LogoutNotify.getDefaultInstance()) return this;
          if (other.hasPcid()) {
            bitField0_ |= 0x00000001;
            // Takes the stored form as it is, String or ByteString, without converting. Only fields set in
            // other overwrite this builder.
            pcid_ = other.pcid_;
            
          }
          if (other.hasImsvrIp()) {
            bitField0_ |= 0x00000002;
            imsvrIp_ = other.imsvrIp_;
            
          }
          // Numeric fields go through the setters, which also set the presence bit.
          if (other.hasLoginTime()) {
            setLoginTime(other.getLoginTime());
          }
          if (other.hasOnLineTime()) {
            setOnLineTime(other.getOnLineTime());
          }
          return this;
        }
        
        @Override
        public final boolean isInitialized() {
          return true;
        }
        
        @Override
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
          LogoutNotify parsedMessage = null;
          try {
            // If parsing fails with InvalidProtocolBufferException, the fields read so far are still merged in finally, and
            // then the exception propagates.
            parsedMessage = LogoutNotify.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException ex) {
            // Keep whatever was parsed before the failure.
            parsedMessage = (LogoutNotify) ex.getUnfinishedMessage();
            throw rethrow(ex);
          } finally {
            // parsedMessage is null here when parsing threw something other than InvalidProtocolBufferException, or when the
            // exception carried no message. Nothing is merged in that case.
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        
        
        @Override
        public boolean hasPcid() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        
        /**
         * Unlike the message's getter, this always replaces stored bytes with the decoded String,
         * without checking isValidUtf8.
         */
        @Override
        public String getPcid() {
          Object ref = pcid_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            pcid_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        
        @Override
        public ByteString
            getPcidBytes() {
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
        
        /**
         * Rejects null; any other String, the empty one included, marks the field present.
         */
        public Builder setPcid(
            String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          pcid_ = value;
          
          return this;
        }
        
        public Builder clearPcid() {
          bitField0_ = (bitField0_ & ~0x00000001);
          // Restores the default through the default instance's value rather than a literal.
          pcid_ = LogoutNotify.getDefaultInstance().getPcid();
          
          return this;
        }
        
        /**
         * Stores the bytes as given, with no UTF-8 check; they are decoded only when a String
         * getter is called.
         */
        public Builder setPcidBytes(
            ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          pcid_ = value;
          
          return this;
        }
        
        
        @Override
        public boolean hasImsvrIp() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        
        @Override
        public String getImsvrIp() {
          Object ref = imsvrIp_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            imsvrIp_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        
        @Override
        public ByteString
            getImsvrIpBytes() {
          Object ref = imsvrIp_;
          if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            imsvrIp_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        
        public Builder setImsvrIp(
            String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          imsvrIp_ = value;
          
          return this;
        }
        
        public Builder clearImsvrIp() {
          bitField0_ = (bitField0_ & ~0x00000002);
          imsvrIp_ = LogoutNotify.getDefaultInstance().getImsvrIp();
          
          return this;
        }
        
        public Builder setImsvrIpBytes(
            ByteString value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          imsvrIp_ = value;
          
          return this;
        }
        
        
        @Override
        public boolean hasLoginTime() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        
        @Override
        public long getLoginTime() {
          return loginTime_;
        }
        
        /**
         * Any long is accepted; it is sent as an unsigned 64-bit varint, so a negative value comes
         * back from a parse as the same long.
         */
        public Builder setLoginTime(long value) {
          bitField0_ |= 0x00000004;
          loginTime_ = value;
          
          return this;
        }
        
        public Builder clearLoginTime() {
          bitField0_ = (bitField0_ & ~0x00000004);
          loginTime_ = 0L;
          
          return this;
        }
        
        
        @Override
        public boolean hasOnLineTime() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        
        @Override
        public long getOnLineTime() {
          return onLineTime_;
        }
        
        public Builder setOnLineTime(long value) {
          bitField0_ |= 0x00000008;
          onLineTime_ = value;
          
          return this;
        }
        
        public Builder clearOnLineTime() {
          bitField0_ = (bitField0_ & ~0x00000008);
          onLineTime_ = 0L;
          
          return this;
        }
        
        
        // Throws a checked exception without declaring it.
        private static <T extends Throwable>
        RuntimeException rethrow(final Throwable t) throws T {
          throw (T) t;
        }
      }
      
      
    }

}
