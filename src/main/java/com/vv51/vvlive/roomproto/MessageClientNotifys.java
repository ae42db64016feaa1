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

public final class MessageClientNotifys {

   /**
    * Holds only nested types and is never instantiated.
    */
   private MessageClientNotifys() {}
   
   /**
    * This file declares no extensions, so there is nothing to add to the registry.
    */
   public static void registerAllExtensions(
         f registry) {
   }

   public interface ClientNotifyBannerOrBuilder extends o {

      boolean hasTime();
      int getTime();

      boolean hasRichMessage();
      String getRichMessage();
      c
      getRichMessageBytes();

      boolean hasUserid();
      long getUserid();
   }

   public static final class ClientNotifyBanner extends
         h implements
         ClientNotifyBannerOrBuilder {
      // Use ClientNotifyBanner.newBuilder() to construct.
      private ClientNotifyBanner(h.a_2 builder) {
         super(builder);
      }
      private ClientNotifyBanner(boolean noInit) {}

      private static final ClientNotifyBanner defaultInstance;
      public static ClientNotifyBanner getDefaultInstance() {
         return defaultInstance;
      }

      public ClientNotifyBanner getDefaultInstanceForType() {
         return defaultInstance;
      }

      private int bitField0;
      public static final int TIME_FIELD_NUMBER = 1;
      private int time;
      @Override
      public boolean hasTime() {
         // Presence bits: 0x1 is time, 0x2 is richMessage and 0x4 is userid. A getter returns the
         // default value whether or not its bit is set.
         return ((bitField0 & 0x00000001) == 0x00000001);
      }
      @Override
      public int getTime() {
         return time;
      }

      public static final int RICH_MESSAGE_FIELD_NUMBER = 2;
      private Object richMessage;
      @Override
      public boolean hasRichMessage() {
         return ((bitField0 & 0x00000002) == 0x00000002);
      }
      @Override
      public String getRichMessage() {
         Object ref = richMessage;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            c bs = (c) ref;
            String s = bs.e();
            // The decoded String replaces the stored bytes only when bs.f() is true. Otherwise the
            // bytes stay and are decoded again on every call.
            if (bs.f()) {
               richMessage = s;
            }
            return s;
         }
      }
      @Override
      public c
      getRichMessageBytes() {
         Object ref = richMessage;
         if (ref instanceof String) {
            c b =
                  c.a(
                        (String) ref);
            // The field swaps to the byte form so later writes reuse it. richMessage therefore
            // holds either a String or a c at any time.
            richMessage = b;
            return b;
         } else {
            return (c) ref;
         }
      }

      public static final int USERID_FIELD_NUMBER = 3;
      private long userid;
      @Override
      public boolean hasUserid() {
         return ((bitField0 & 0x00000004) == 0x00000004);
      }
      @Override
      public long getUserid() {
         return userid;
      }

      private void initFields() {
         time = 0;
         richMessage = "";
         userid = 0L;
      }
      /**
       * -1 means unknown, 0 means false and 1 means true. The result is computed once and cached.
       */
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
         byte isInitialized = memoizedIsInitialized;
         if (isInitialized != -1) return isInitialized == 1;

         // time and richMessage are required and userid is optional. build() rejects a message
         // missing either required field.
         if (!hasTime()) {
            memoizedIsInitialized = 0;
            return false;
         }
         if (!hasRichMessage()) {
            memoizedIsInitialized = 0;
            return false;
         }
         memoizedIsInitialized = 1;
         return true;
      }

      @Override
      public void writeTo(e output)
            throws IOException {
         // Fills memoizedSerializedSize before any field is written.
         getSerializedSize();
         if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.a(1, time);
         }
         if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.a(2, getRichMessageBytes());
         }
         if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.b(3, userid);
         }
      }

      /**
       * -1 means not yet computed. The size is cached on first use, which relies on the fields not
       * changing after construction.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
         int size = memoizedSerializedSize;
         if (size != -1) return size;

         size = 0;
         if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += e
                  .d(1, time);
         }
         if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += e
                  .b(2, getRichMessageBytes());
         }
         if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += e
                  .d(3, userid);
         }
         memoizedSerializedSize = size;
         return size;
      }

      private static final long serialVersionUID = 0L;
      @Override
      protected Object writeReplace() {
         return super.writeReplace();
      }

      public static ClientNotifyBanner parseFrom(
            c data)
            throws j {
         return PARSER.parseFrom(data);
      }
      public static ClientNotifyBanner parseFrom(
            c data,
            f extensionRegistry)
            throws j {
         return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ClientNotifyBanner parseFrom(byte[] data)
            throws j {
         return PARSER.parseFrom(data);
      }
      public static ClientNotifyBanner parseFrom(
            byte[] data,
            f extensionRegistry)
            throws j {
         return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ClientNotifyBanner parseFrom(InputStream input)
            throws j {
         return PARSER.parseFrom(input);
      }
      public static ClientNotifyBanner parseFrom(
            InputStream input,
            f extensionRegistry)
            throws j {
         return PARSER.parseFrom(input, extensionRegistry);
      }
      public static ClientNotifyBanner parseDelimitedFrom(InputStream input)
            throws j {
         return PARSER.parseDelimitedFrom(input);
      }
      public static ClientNotifyBanner parseDelimitedFrom(
            InputStream input,
            f extensionRegistry)
            throws j {
         return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static ClientNotifyBanner parseFrom(d input)
            throws j {
         return PARSER.parseFrom(input);
      }
      public static ClientNotifyBanner parseFrom(
            d input,
            f extensionRegistry)
            throws j {
         return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() {
         return Builder.create();
      }
      @Override
      public Builder newBuilderForType() {
         return newBuilder();
      }
      public static Builder newBuilder(ClientNotifyBanner prototype) {
         return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }

      public static p<ClientNotifyBanner> PARSER =
            new b_2<ClientNotifyBanner>() {
               @Override
               public ClientNotifyBanner parsePartialFrom(
                     d input,
                     f extensionRegistry)
               {
                  return new ClientNotifyBanner(
                        input, extensionRegistry);
               }
            };;
      @Override
      public p<ClientNotifyBanner> getParserForType() {
         return PARSER;
      }

      /**
       * Parsing constructor. Fields start at their defaults and only tags seen in the input set
       * presence bits, so a missing field reads as 0, "" or 0L with its has-method false.
       */
      private ClientNotifyBanner(
            d input,
            f extensionRegistry)
      {
         initFields();
         try {
            try {
               boolean done = false;
               while (!done) {
                  int tag = input.a();
                  switch (tag) {
                  // Tag 0 ends the loop at the end of input. Any other unlisted tag goes to
                  // parseUnknownField, and a false result stops the loop as well.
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
                  // Each tag is the field number times 8 plus the wire type. 1×8+0 = 8 for time,
                  // 2×8+2 = 18 for richMessage and 3×8+0 = 24 for userid. A repeated tag
                  // overwrites the earlier value.
                  case 8: {
                     bitField0 |= 0x00000001;
                     time = input.g();
                     break;
                  }
                  case 18: {
                     bitField0 |= 0x00000002;
                     richMessage = input.l();
                     break;
                  }
                  case 24: {
                     bitField0 |= 0x00000004;
                     userid = input.f();
                     break;
                  }
                  }
               }
            } catch (j e) {
               // The message under construction is attached to the thrown j. That is how
               // Builder.mergeFrom can still merge fields read before the error.
               throw e.a(this);
            } catch (IOException e) {
               // IOExceptions are rewrapped as j carrying this message, so callers see one
               // exception type from every parse path.
               throw new j(
                     e.getMessage()).a(this);
            } finally {
               // This runs whether parsing finished or failed.
               this.makeExtensionsImmutable();
            }
         } catch (Throwable thrown) {
            // the parse exception leaves the constructor without a throws clause
            throw rethrowUnchecked(thrown);
         }
      }

      // Throws any throwable, checked ones too, without declaring it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
         // The method never returns. Call sites write "throw rethrowUnchecked(...)" so the
         // compiler treats that path as ending, and T is inferred unchecked so no throws clause is
         // needed.
         throw (T) thrown;
      }

      static {
         // The default instance skips the parsing constructor, so no presence bits are set and
         // every getter returns its default.
         defaultInstance = new ClientNotifyBanner(true);
         defaultInstance.initFields();
      }

      public static final class Builder extends
            h.a_2<
                  ClientNotifyBanner, Builder>
            implements ClientNotifyBannerOrBuilder {
         private int bitField0;

         private int time ;
         @Override
         public boolean hasTime() {
            return ((bitField0 & 0x00000001) == 0x00000001);
         }
         @Override
         public int getTime() {
            return time;
         }
         public Builder setTime(int value) {
            bitField0 |= 0x00000001;
            time = value;

            return this;
         }
         public Builder clearTime() {
            bitField0 = (bitField0 & ~0x00000001);
            time = 0;

            return this;
         }

         private Object richMessage = "";
         @Override
         public boolean hasRichMessage() {
            return ((bitField0 & 0x00000002) == 0x00000002);
         }
         @Override
         public String getRichMessage() {
            Object ref = richMessage;
            // Unlike the message getter, the builder always keeps the decoded String.
            if (!(ref instanceof String)) {
               String s = ((c) ref)
                     .e();
               richMessage = s;
               return s;
            } else {
               return (String) ref;
            }
         }
         @Override
         public c
         getRichMessageBytes() {
            Object ref = richMessage;
            if (ref instanceof String) {
               c b =
                     c.a(
                           (String) ref);
               richMessage = b;
               return b;
            } else {
               return (c) ref;
            }
         }
         public Builder setRichMessage(
               String value) {
            // Null is rejected here, so richMessage is never null.
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0 |= 0x00000002;
            richMessage = value;

            return this;
         }
         public Builder clearRichMessage() {
            bitField0 = (bitField0 & ~0x00000002);
            // Resets to the default instance's value, which is "".
            richMessage = getDefaultInstance().getRichMessage();

            return this;
         }
         public Builder setRichMessageBytes(
               c value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0 |= 0x00000002;
            richMessage = value;

            return this;
         }

         private long userid ;
         @Override
         public boolean hasUserid() {
            return ((bitField0 & 0x00000004) == 0x00000004);
         }
         @Override
         public long getUserid() {
            return userid;
         }
         public Builder setUserid(long value) {
            bitField0 |= 0x00000004;
            userid = value;

            return this;
         }
         public Builder clearUserid() {
            bitField0 = (bitField0 & ~0x00000004);
            userid = 0L;

            return this;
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
         public Builder clear() {
            super.clear();
            time = 0;
            bitField0 = (bitField0 & ~0x00000001);
            richMessage = "";
            bitField0 = (bitField0 & ~0x00000002);
            userid = 0L;
            bitField0 = (bitField0 & ~0x00000004);
            return this;
         }

         @Override
         public Builder clone() {
            // Goes through buildPartial so a builder missing required fields can still be cloned.
            return create().mergeFrom(buildPartial());
         }

         @Override
         public ClientNotifyBanner getDefaultInstanceForType() {
            return ClientNotifyBanner.getDefaultInstance();
         }

         @Override
         public ClientNotifyBanner build() {
            // Throws if time or richMessage was never set. Use buildPartial to get an incomplete
            // message.
            ClientNotifyBanner result = buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            }
            return result;
         }

         /**
          * Values are copied even when unset, but only the bits that are set carry over. The
          * result shares the same richMessage object, whether a String or a c.
          */
         public ClientNotifyBanner buildPartial() {
            ClientNotifyBanner result = new ClientNotifyBanner(this);
            int from_bitField0_ = bitField0;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
               to_bitField0_ |= 0x00000001;
            }
            result.time = time;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
               to_bitField0_ |= 0x00000002;
            }
            result.richMessage = richMessage;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
               to_bitField0_ |= 0x00000004;
            }
            result.userid = userid;
            result.bitField0 = to_bitField0_;
            return result;
         }

         @Override
         public Builder mergeFrom(ClientNotifyBanner other) {
            // The default instance has no bits set, so merging it would change nothing.
            if (other == ClientNotifyBanner.getDefaultInstance()) return this;
            if (other.hasTime()) {
               setTime(other.getTime());
            }
            // The stored form is copied as it is, with no String or byte conversion. Set fields in
            // other overwrite this builder, and unset ones leave it alone.
            if (other.hasRichMessage()) {
               bitField0 |= 0x00000002;
               richMessage = other.richMessage;

            }
            if (other.hasUserid()) {
               setUserid(other.getUserid());
            }
            return this;
         }

         @Override
         public final boolean isInitialized() {
            // Same required-field rule as the message, but not cached, because a builder keeps
            // changing.
            if (!hasTime()) {

               return false;
            }
            if (!hasRichMessage()) {

               return false;
            }
            return true;
         }

         @Override
         public Builder mergeFrom(
               d input,
               f extensionRegistry) {
            ClientNotifyBanner parsedMessage = null;
            try {
               parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (Throwable thrown) {
               // keep what was parsed before a parse error
               if (thrown instanceof j) {
                  parsedMessage = (ClientNotifyBanner) ((j) thrown).a();
               }
               throw rethrowUnchecked(thrown);
            } finally {
               // The merge is in finally, so it runs after a full parse and also after a j failure
               // that carried a partial message. Any other throwable leaves parsedMessage null and
               // merges nothing.
               if (parsedMessage != null) {
                  mergeFrom(parsedMessage);
               }
            }
            return this;
         }

         // Throws any throwable, checked ones too, without declaring it.
         @SuppressWarnings("unchecked")
         private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
         }

      }

   }


}
