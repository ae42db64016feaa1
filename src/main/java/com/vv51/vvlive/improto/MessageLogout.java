package com.vv51.vvlive.improto;

import com.b.b.b_2;
import com.b.b.c;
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
 * Holder for the LogoutNotify message type. The private constructor means it is never
 * instantiated.
 */
public final class MessageLogout {
    
    private MessageLogout() {
    }
    
    /**
     * Does nothing, because this file declares no extensions.
     */
    public static void registerAllExtensions(f registry) {
    }
    
    /**
     * Read-only view shared by the message and its Builder, so callers can read either one the
     * same way.
     */
    public interface LogoutNotifyOrBuilder extends o {
      
      
      /**
       * Each hasX reports whether that field was set. When it was not, the getters return "" or 0,
       * so an explicitly sent 0 and an absent field look alike without hasX.
       */
      boolean hasPcid();
      
      String getPcid();
      
      c
          getPcidBytes();
      
      
      boolean hasImsvrIp();
      
      String getImsvrIp();
      
      c
          getImsvrIpBytes();
      
      
      boolean hasLoginTime();
      
      long getLoginTime();
      
      
      boolean hasOnLineTime();
      
      long getOnLineTime();
    }
    
    /**
     * The message cannot be changed after it is built or parsed. It has four optional fields, and
     * each one's presence is tracked by a bit in bitField0_.
     */
    public static final class LogoutNotify extends h implements
        LogoutNotifyOrBuilder {
      
      private LogoutNotify(h.a_2 builder) {
        super(builder);
      }
      private LogoutNotify(boolean noInit) {}
      
      private static final LogoutNotify defaultInstance;
      public static LogoutNotify getDefaultInstance() {
        return defaultInstance;
      }
      
      public LogoutNotify getDefaultInstanceForType_2() {
        return defaultInstance;
      }
      
      public n getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
      }

      /**
       * Reads fields until tag 0 or until parseUnknownField returns false. A field that appears
       * twice keeps its last value.
       */
      private LogoutNotify(
          com.b.b.d input,
          f extensionRegistry) {
        initFields();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.a();
            // Each tag is the field number shifted left three bits, ORed with a wire type. Field 1
            // with type 2 gives 10, field 2 gives 18, field 3 with type 0 gives 24, and field 4
            // gives 32.
            switch (tag) {
              // A tag of 0 ends the loop normally.
              case 0:
                done = true;
                break;
              case 10: {
                bitField0_ |= 0x00000001;
                pcid_ = input.l();
                break;
              }
              case 18: {
                bitField0_ |= 0x00000002;
                imsvrIp_ = input.l();
                break;
              }
              case 24: {
                bitField0_ |= 0x00000004;
                loginTime_ = input.e();
                break;
              }
              case 32: {
                bitField0_ |= 0x00000008;
                onLineTime_ = input.e();
                break;
              }
              default: {
                // Tags not listed above go to parseUnknownField. If it returns false, parsing
                // stops without an error.
                if (!parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (j ex) {
          // Attaches this partially filled message to the exception, so Builder.mergeFrom can keep
          // the fields read before the failure.
          throw rethrow(ex.a(this));
        } catch (IOException ex) {
          // Wraps I/O failures in j with the same message, so callers only deal with one exception
          // type. The partial message is attached here as well.
          throw rethrow(new j(ex.getMessage()).a(this));
        } finally {
          // Runs on failure too, so a partially parsed message is finished the same way as a
          // complete one.
          makeExtensionsImmutable();
        }
      }

      /**
       * Bit 0x1 is pcid, 0x2 is imsvrIp, 0x4 is loginTime and 0x8 is onLineTime. A bit is set only
       * when that field was read or assigned.
       */
      private int bitField0_;
      
      public static final int PCID_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a c value. Each getter converts on demand and may store the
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
          c bs = 
              (c) ref;
          String s = bs.e();
          // The decoded String replaces the stored value only when bs.f() holds. Otherwise the
          // bytes stay, and every call decodes them again.
          if (bs.f()) {
            pcid_ = s;
          }
          return s;
        }
      }
      
      @Override
      public c
          getPcidBytes() {
        Object ref = pcid_;
        if (ref instanceof String) {
          c b = 
              c.a((String) ref);
          // Stores the converted value back, so later calls return the same object without
          // converting again.
          pcid_ = b;
          return b;
        }
        else {
          return (c) ref;
        }
      }
      
      public static final int IMSVRIP_FIELD_NUMBER = 2;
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
          c bs = 
              (c) ref;
          String s = bs.e();
          if (bs.f()) {
            imsvrIp_ = s;
          }
          return s;
        }
      }
      
      @Override
      public c
          getImsvrIpBytes() {
        Object ref = imsvrIp_;
        if (ref instanceof String) {
          c b = 
              c.a((String) ref);
          imsvrIp_ = b;
          return b;
        }
        else {
          return (c) ref;
        }
      }
      
      public static final int LOGINTIME_FIELD_NUMBER = 3;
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
       * Sets defaults only. Presence bits are left clear, so these values are never written out
       * unless a bit is set.
       */
      private void initFields() {
        pcid_ = "";
        imsvrIp_ = "";
        loginTime_ = 0L;
        onLineTime_ = 0L;
      }
      /**
       * -1 means not yet computed and 1 means true. This message has no required fields, so the
       * answer is always true.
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
      public void writeTo(e output)
                          throws IOException {
        // Computes and caches the size before any bytes are written. The returned value is not
        // used here.
        getSerializedSize();
        // Only fields whose bit is set are written. An explicitly set "" or 0 is still written.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.a(1, getPcidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.a(2, getImsvrIpBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.a(3, loginTime_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.a(4, onLineTime_);
        }
      }
      
      /**
       * -1 means not yet computed. Field values do not change after build, so a cached size stays
       * valid.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += e
            .b(1, getPcidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += e
            .b(2, getImsvrIpBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += e
            .c(3, loginTime_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += e
            .c(4, onLineTime_);
        }
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @Override
      protected Object writeReplace() {
        return super.writeReplace();
      }
      
      /**
       * Every parse builds a new message through the parsing constructor.
       */
      public static p<LogoutNotify> PARSER =
          new b_2<LogoutNotify>() {
        @Override
        public LogoutNotify parsePartialFrom(
            com.b.b.d input,
            f extensionRegistry) {
          return new LogoutNotify(input, extensionRegistry);
        }
      };
      
      @Override
      public p<LogoutNotify> getParserForType() {
        return PARSER;
      }
      
      public static LogoutNotify parseFrom(c data)
          throws j {
        return PARSER.parseFrom(data);
      }
      public static LogoutNotify parseFrom(
          c data,
          f extensionRegistry)
          throws j {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static LogoutNotify parseFrom(byte[] data)
          throws j {
        return PARSER.parseFrom(data);
      }
      public static LogoutNotify parseFrom(
          byte[] data,
          f extensionRegistry)
          throws j {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static LogoutNotify parseFrom(InputStream input)
          throws j {
        return PARSER.parseFrom(input);
      }
      public static LogoutNotify parseFrom(
          InputStream input,
          f extensionRegistry)
          throws j {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static LogoutNotify parseDelimitedFrom(InputStream input)
          throws j {
        return PARSER.parseDelimitedFrom(input);
      }
      public static LogoutNotify parseDelimitedFrom(
          InputStream input,
          f extensionRegistry)
          throws j {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static LogoutNotify parseFrom(com.b.b.d input)
          throws j {
        return PARSER.parseFrom(input);
      }
      public static LogoutNotify parseFrom(
          com.b.b.d input,
          f extensionRegistry)
          throws j {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Copies only the fields that are set in the prototype. Fields it does not have keep the new
       * builder's defaults.
       */
      public static Builder newBuilder(LogoutNotify prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      // Throws a checked exception without declaring it.
      private static <T extends Throwable>
      RuntimeException rethrow(final Throwable t) throws T {
        // Never returns. The return type lets callers write throw rethrow(...), so the compiler
        // treats that path as ending there.
        throw (T) t;
      }
      
      static {
        // Skips the parsing path and then applies defaults. The result has no bits set, so every
        // hasX on it is false.
        defaultInstance = new LogoutNotify(true);
        defaultInstance.initFields();
      }
      
      /**
       * Mutable counterpart of LogoutNotify, with the same field layout and the same bit
       * assignment.
       */
      public static final class Builder extends
          h.a_2<
            LogoutNotify, Builder>
          implements LogoutNotifyOrBuilder {
        private int bitField0_;
        private Object pcid_ = "";
        private Object imsvrIp_ = "";
        private long loginTime_ ;
        private long onLineTime_ ;
        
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
        
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {
        }
        private static Builder create() {
          return new Builder();
        }
        
        @Override
        public Builder clear_2() {
          super.clear_2();
          pcid_ = "";
          // Each field's value and its bit are reset together, so hasX and the getter stay
          // consistent.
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
        public Builder clone_2() {
          // The copy goes through a built message, so only fields that are set carry over into the
          // new builder.
          return create().mergeFrom(buildPartial_2());
        }
        
        @Override
        public LogoutNotify getDefaultInstanceForType_2() {
          return LogoutNotify.getDefaultInstance();
        }

        @Override
        public n getDefaultInstanceForType() {
          return getDefaultInstanceForType_2();
        }

        @Override
        public LogoutNotify build() {
          LogoutNotify result = buildPartial_2();
          // Never fails for this type, because isInitialized always returns true.
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
                result);
          }
          return result;
        }
        
        public LogoutNotify buildPartial_2() {
          // Every value is copied whether or not its bit is set. Bits are copied one by one, so
          // the result reports presence exactly as the builder does.
          LogoutNotify result = new LogoutNotify(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          // The built message shares this String or c object with the builder rather than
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
          // Shortcut: the default instance has no bits set, so merging it would change nothing.
          if (other == LogoutNotify.getDefaultInstance()) return this;
          if (other.hasPcid()) {
            bitField0_ |= 0x00000001;
            // Takes the stored form as it is, String or c, without converting. Only fields set in
            // other overwrite this builder.
            pcid_ = other.pcid_;
            
          }
          if (other.hasImsvrIp()) {
            bitField0_ |= 0x00000002;
            imsvrIp_ = other.imsvrIp_;
            
          }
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
            com.b.b.d input,
            f extensionRegistry) {
          LogoutNotify parsedMessage = null;
          try {
            // If parsing fails with j, the fields read so far are still merged in finally, and
            // then the exception propagates.
            parsedMessage = LogoutNotify.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (j ex) {
            // Keep whatever was parsed before the failure.
            parsedMessage = (LogoutNotify) ex.a();
            throw rethrow(ex);
          } finally {
            // parsedMessage is null here when parsing threw something other than j, or when the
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
        
        @Override
        public String getPcid() {
          Object ref = pcid_;
          // Unlike the message getter, this always caches the decoded String.
          if (!(ref instanceof String)) {
            String s = ((c) ref).e();
            pcid_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        
        @Override
        public c
            getPcidBytes() {
          Object ref = pcid_;
          if (ref instanceof String) {
            c b = 
                c.a((String) ref);
            pcid_ = b;
            return b;
          } else {
            return (c) ref;
          }
        }
        
        public Builder setPcid(
            String value) {
          // Null is rejected. An empty string is accepted and still marks the field as present.
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          pcid_ = value;
          
          return this;
        }
        
        public Builder clearPcid() {
          bitField0_ = (bitField0_ & ~0x00000001);
          // Puts back the default instance's value and clears the bit, so hasPcid becomes false.
          pcid_ = LogoutNotify.getDefaultInstance().getPcid();
          
          return this;
        }
        
        public Builder setPcidBytes(
            c value) {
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
            String s = ((c) ref).e();
            imsvrIp_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        
        @Override
        public c
            getImsvrIpBytes() {
          Object ref = imsvrIp_;
          if (ref instanceof String) {
            c b = 
                c.a((String) ref);
            imsvrIp_ = b;
            return b;
          } else {
            return (c) ref;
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
            c value) {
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
         * Any value, including 0, marks the field as present, so it gets written out.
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
