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
import java.io.ObjectStreamException;
import com.google.protobuf.MessageLite;
import com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
         ExtensionRegistryLite registry) {
   }

   public interface ClientNotifyBannerOrBuilder extends MessageLiteOrBuilder {

      boolean hasTime();
      int getTime();

      boolean hasRichMessage();
      String getRichMessage();
      ByteString
      getRichMessageBytes();

      boolean hasUserid();
      long getUserid();
   }

   public static final class ClientNotifyBanner extends
         GeneratedMessageLite implements
         ClientNotifyBannerOrBuilder {
      // Use ClientNotifyBanner.newBuilder() to construct.
      private ClientNotifyBanner(GeneratedMessageLite.Builder builder) {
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
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String replaces the stored bytes only when bs.isValidUtf8() is true. Otherwise the
            // bytes stay and are decoded again on every call.
            if (bs.isValidUtf8()) {
               richMessage = s;
            }
            return s;
         }
      }
      @Override
      public ByteString
      getRichMessageBytes() {
         Object ref = richMessage;
         if (ref instanceof String) {
            ByteString b =
                  ByteString.copyFromUtf8(
                        (String) ref);
            // The field swaps to the byte form so later writes reuse it. richMessage therefore
            // holds either a String or a ByteString at any time.
            richMessage = b;
            return b;
         } else {
            return (ByteString) ref;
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
      public void writeTo(CodedOutputStream output)
            throws IOException {
         // Fills memoizedSerializedSize before any field is written.
         getSerializedSize();
         if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, time);
         }
         if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getRichMessageBytes());
         }
         if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, userid);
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
            size += CodedOutputStream
                  .computeInt32Size(1, time);
         }
         if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                  .computeBytesSize(2, getRichMessageBytes());
         }
         if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                  .computeInt64Size(3, userid);
         }
         memoizedSerializedSize = size;
         return size;
      }

      private static final long serialVersionUID = 0L;
      @Override
      protected Object writeReplace() throws java.io.ObjectStreamException {
         return super.writeReplace();
      }

      public static ClientNotifyBanner parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }
      public static ClientNotifyBanner parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ClientNotifyBanner parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }
      public static ClientNotifyBanner parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ClientNotifyBanner parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
         return PARSER.parseFrom(input);
      }
      public static ClientNotifyBanner parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
         return PARSER.parseFrom(input, extensionRegistry);
      }
      public static ClientNotifyBanner parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
         return PARSER.parseDelimitedFrom(input);
      }
      public static ClientNotifyBanner parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
         return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static ClientNotifyBanner parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
         return PARSER.parseFrom(input);
      }
      public static ClientNotifyBanner parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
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

      public static Parser<ClientNotifyBanner> PARSER =
            new AbstractParser<ClientNotifyBanner>() {
               @Override
               public ClientNotifyBanner parsePartialFrom(
                     CodedInputStream input,
                     ExtensionRegistryLite extensionRegistry)
               {
                  return new ClientNotifyBanner(
                        input, extensionRegistry);
               }
            };;
      @Override
      public Parser<ClientNotifyBanner> getParserForType() {
         return PARSER;
      }

      /**
       * Parsing constructor. Fields start at their defaults and only tags seen in the input set
       * presence bits, so a missing field reads as 0, "" or 0L with its has-method false.
       */
      private ClientNotifyBanner(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
      {
         initFields();
         try {
            try {
               boolean done = false;
               while (!done) {
                  int tag = input.readTag();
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
                     time = input.readInt32();
                     break;
                  }
                  case 18: {
                     bitField0 |= 0x00000002;
                     richMessage = input.readBytes();
                     break;
                  }
                  case 24: {
                     bitField0 |= 0x00000004;
                     userid = input.readInt64();
                     break;
                  }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // The message under construction is attached to the thrown InvalidProtocolBufferException. That is how
               // Builder.mergeFrom can still merge fields read before the error.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               // IOExceptions are rewrapped as InvalidProtocolBufferException carrying this message, so callers see one
               // exception type from every parse path.
               throw new InvalidProtocolBufferException(
                     e.getMessage()).setUnfinishedMessage(this);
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
            GeneratedMessageLite.Builder<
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
               String s = ((ByteString) ref)
                     .toStringUtf8();
               richMessage = s;
               return s;
            } else {
               return (String) ref;
            }
         }
         @Override
         public ByteString
         getRichMessageBytes() {
            Object ref = richMessage;
            if (ref instanceof String) {
               ByteString b =
                     ByteString.copyFromUtf8(
                           (String) ref);
               richMessage = b;
               return b;
            } else {
               return (ByteString) ref;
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
               ByteString value) {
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
               CodedInputStream input,
               ExtensionRegistryLite extensionRegistry) {
            ClientNotifyBanner parsedMessage = null;
            try {
               parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (Throwable thrown) {
               // keep what was parsed before a parse error
               if (thrown instanceof InvalidProtocolBufferException) {
                  parsedMessage = (ClientNotifyBanner) ((InvalidProtocolBufferException) thrown).getUnfinishedMessage();
               }
               throw rethrowUnchecked(thrown);
            } finally {
               // The merge is in finally, so it runs after a full parse and also after an InvalidProtocolBufferException failure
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

    /**
     * Immutable message with a single data field. isInitialized and build() treat the field as
     * required: a message without it is rejected by build().
     */
    public static final class ClientNotifyUpdateInfo extends GeneratedMessageLite implements ClientNotifyUpdateInfoOrBuilder {

        /**
         * Every static parseFrom and parseDelimitedFrom overload goes through this object. Each
         * parse calls the stream constructor below.
         */
        public static Parser<ClientNotifyUpdateInfo> PARSER = new com.google.protobuf.AbstractParser<ClientNotifyUpdateInfo>() {
            @Override
            public ClientNotifyUpdateInfo parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new ClientNotifyUpdateInfo(input, extensionRegistry);
            }
        };
        /**
         * The boolean constructor does no field setup. data_ is only filled in by the static block
         * below, which runs after this field is assigned.
         */
        private static final ClientNotifyUpdateInfo defaultInstance = new ClientNotifyUpdateInfo(true);

        public static final int DATA_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Cached isInitialized result: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached byte size from getSerializedSize; -1 means not yet computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Bit 1 set means data was present on the wire or copied in from a builder.
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString. The getters switch it between the two forms, so
         * its type can change after construction, but its content does not.
         */
        private Object data_;

        static {
            // Without this, data_ on the default instance would stay null, and getData() would
            // throw NullPointerException when it casts null and calls toStringUtf8() on it.
            defaultInstance.initFields();
        }

        private ClientNotifyUpdateInfo(GeneratedMessageLite.Builder parentBuilder) {
            super(parentBuilder);
        }

        /**
         * Used only to create defaultInstance. The flag is ignored.
         */
        private ClientNotifyUpdateInfo(boolean z) {
        }

        public static ClientNotifyUpdateInfo getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Reads values until a 0 is read or parseUnknownField returns false. Any exception,
         * checked or not, leaves through rethrow.
         */
        private ClientNotifyUpdateInfo(com.google.protobuf.CodedInputStream codedInputstream, ExtensionRegistryLite extensionregistry)  {
            try {
                boolean done = false;
                // Runs before the loop so that a stream without the field still leaves data as ""
                // rather than null.
                initFields();
                while(!done)
                {
                    try {
                        try {
                            int i = codedInputstream.readTag();
                            // 0 ends the message. 10 is the only value that fills data_. Any other
                            // value goes to parseUnknownField.
                            switch(i)
                            {
                            default:
                                if(!parseUnknownField(codedInputstream, extensionregistry, i))
                                    done = true;
                                break;

                            case 0:
                                done = true;
                                break;

                            // If the field appears more than once, the last occurrence wins. The
                            // bit is set even when the value read is empty.
                            case 10:
                                bitField0_ |= 1;
                                data_ = codedInputstream.readBytes();
                                break;
                            }
                        }
                        catch(InvalidProtocolBufferException protobufexception)
                        {
                            throw protobufexception.setUnfinishedMessage(this);
                        }
                        catch(IOException ioexception)
                        {
                            // IOException is turned into InvalidProtocolBufferException with the same message, so I/O failures
                            // reach callers in the same form as InvalidProtocolBufferException.
                            throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
                        }
                    }
                    catch(Throwable throwable)
                    {
                        // makeExtensionsImmutable runs on both the failure path and the normal
                        // path (after the loop), so it is never skipped.
                        makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                makeExtensionsImmutable();
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        public static Builder newBuilder()
        {
            return Builder.create();
        }

        public static Builder newBuilder(ClientNotifyUpdateInfo clientnotifyupdateinfo)
        {
            return newBuilder().mergeFrom(clientnotifyupdateinfo);
        }

        public static ClientNotifyUpdateInfo parseDelimitedFrom(InputStream inputstream) throws InvalidProtocolBufferException
        {
            return PARSER.parseDelimitedFrom(inputstream);
        }

        public static ClientNotifyUpdateInfo parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistry) throws InvalidProtocolBufferException
        {
            return PARSER.parseDelimitedFrom(inputstream, extensionregistry);
        }

        public static ClientNotifyUpdateInfo parseFrom(com.google.protobuf.ByteString byteString)  throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(byteString);
        }

        public static ClientNotifyUpdateInfo parseFrom(com.google.protobuf.ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistry);
        }

        public static ClientNotifyUpdateInfo parseFrom(com.google.protobuf.CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static ClientNotifyUpdateInfo parseFrom(com.google.protobuf.CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream, extensionRegistry);
        }

        public static ClientNotifyUpdateInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static ClientNotifyUpdateInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistry);
        }

        public static ClientNotifyUpdateInfo parseFrom(byte bytes[]) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static ClientNotifyUpdateInfo parseFrom(byte bytes[], ExtensionRegistryLite extensionregistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionregistry);
        }

        /**
         * The result is computed once and cached. Only hasData() decides it, so setData("") counts
         * as initialized. The default instance is never initialized.
         */
        public final boolean isInitialized() {
            boolean flag = true;
            byte memoized = memoizedIsInitialized;
            if(memoized != -1)
            {
                if(memoized != 1)
                    flag = false;
            } else
            if(!hasData())
            {
                memoizedIsInitialized = 0;
                flag = false;
            } else
            {
                memoizedIsInitialized = 1;
            }
            return flag;
        }

        public Builder newBuilderForType()
        {
            return newBuilder();
        }

        public Builder toBuilder()
        {
            return newBuilder(this);
        }

        public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
            // Computes and caches the size before writing; the returned value is not used. Nothing
            // is written when the field is unset.
            getSerializedSize();
            if((bitField0_ & 1) == 1)
                codedoutputstream.writeBytes(1, getDataBytes());
        }

        public int getSerializedSize()
        {
            int i = memoizedSerializedSize;
            // Computed once. Later calls return the cached value even though getDataBytes may
            // change the form of data_.
            if(i == -1)
            {
                i = 0;
                if((bitField0_ & 1) == 1)
                    i += CodedOutputStream.computeBytesSize(1, getDataBytes());
                memoizedSerializedSize = i;
            }
            return i;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException
        {
            return super.writeReplace();
        }

        public Parser<ClientNotifyUpdateInfo> getParserForType()
        {
            return PARSER;
        }

        public ClientNotifyUpdateInfo getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        public boolean hasData()
        {
            return (bitField0_ & 1) == 1;
        }

        /**
         * Converts stored bytes to a String on demand. The String replaces the bytes only when isValidUtf8()
         * returns true; otherwise every call converts again.
         */
        public String getData()
        {
            Object obj = data_;
            if(obj instanceof String)
                return (String)obj;
            com.google.protobuf.ByteString bytestring = (com.google.protobuf.ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(bytestring.isValidUtf8())
                data_ = s;
            return s;
        }

        /**
         * Converts a stored String to ByteString and keeps that form. A later getData() converts it
         * back.
         */
        public com.google.protobuf.ByteString getDataBytes()
        {
            Object obj = data_;
            if(obj instanceof String)
            {
                com.google.protobuf.ByteString bytestring = com.google.protobuf.ByteString.copyFromUtf8((String)obj);
                data_ = bytestring;
                return bytestring;
            } else
            {
                return (com.google.protobuf.ByteString)obj;
            }
        }

        private void initFields()
        {
            data_ = "";
        }

        // Lets a checked exception pass through code that does not declare it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }

        /**
         * Mutable builder. bitField0_ and data_ mirror the message fields. build() rejects the
         * result unless data has been set.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ClientNotifyUpdateInfo, Builder>
            implements ClientNotifyUpdateInfoOrBuilder
        {

            private int bitField0_;
            private Object data_;


            private Builder() {
                 data_ = "";
                 maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization()
            {
            }

            private static Builder create()
            {
                return new Builder();
            }

            public Builder clear()
            {
                super.clear();
                data_ = "";
                // -2 has every bit set except the lowest, so this clears only the "data set" bit.
                bitField0_ &= -2;
                return this;
            }

            public Builder clone()
            {
                // Copies through buildPartial, so the copy has data marked as set only if this
                // builder does.
                return create().mergeFrom(buildPartial());
            }

            public ClientNotifyUpdateInfo getDefaultInstanceForType()
            {
                return ClientNotifyUpdateInfo.getDefaultInstance();
            }

            /**
             * Throws when data was never set. buildPartial skips this check.
             */
            public ClientNotifyUpdateInfo build()
            {
                ClientNotifyUpdateInfo clientnotifyupdateinfo = buildPartial();
                if (!clientnotifyupdateinfo.isInitialized()) {
                    throw newUninitializedMessageException(clientnotifyupdateinfo);
                } else {
                    return clientnotifyupdateinfo;
                }

            }

            public ClientNotifyUpdateInfo buildPartial()
            {
                ClientNotifyUpdateInfo clientnotifyupdateinfo = new ClientNotifyUpdateInfo(this);
                // Only bit 1 is carried into the message; any other bits of bitField0_ are
                // dropped.
                int flag = ((bitField0_ & 1) == 1) ? 1 : 0;
                // The message shares the same data_ object as the builder, in either its String or
                // its ByteString form.
                clientnotifyupdateinfo.data_ = data_;
                clientnotifyupdateinfo.bitField0_ = flag;
                return clientnotifyupdateinfo;
            }

            public Builder mergeFrom(ClientNotifyUpdateInfo clientnotifyupdateinfo)
            {
                // Merging the default instance has no effect, because it never has data set.
                if(clientnotifyupdateinfo == ClientNotifyUpdateInfo.getDefaultInstance())
                {
                    return this;
                } else
                {
                    // An unset field in the source leaves this builder's value and bit as they
                    // are. Merging never clears data.
                    if(clientnotifyupdateinfo.hasData())
                    {
                        bitField0_ |= 1;
                        data_ = clientnotifyupdateinfo.data_;
                    }
                    return this;
                }
            
            }

            public final boolean isInitialized()
            {
                return hasData();
            }

            /**
             * Merges whatever the parser produced into this builder. The finally block merges
             * fields even when parsing fails partway.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegeistry) {
                try {
                    ClientNotifyUpdateInfo clientnotifyupdateinfo = null;
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        Object object = PARSER.parsePartialFrom(codedInputStream, extensionRegeistry);
                        clientnotifyupdateinfo = (object != null) ? (ClientNotifyUpdateInfo)object : null;
                    }
                    catch(InvalidProtocolBufferException protobufexception)
                    {
                        // On an InvalidProtocolBufferException failure, the object returned by getUnfinishedMessage() is merged in the finally
                        // block before the exception propagates.
                        clientnotifyupdateinfo = (ClientNotifyUpdateInfo)protobufexception.getUnfinishedMessage();
                        throw protobufexception;
                    }
                    finally
                    {
                        // Null happens when parsing failed with an exception other than InvalidProtocolBufferException.
                        if(clientnotifyupdateinfo != null)
                            mergeFrom(clientnotifyupdateinfo);
                    }
                    return this;
                }
                catch(Throwable thrown)
                {
                    throw rethrow(thrown);
                }
            }

            public boolean hasData()
            {
                return (bitField0_ & 1) == 1;
            }

            public String getData()
            {
                Object obj = data_;
                // Unlike the message getter, this always keeps the converted String.
                if(!(obj instanceof String))
                {
                    String s = ((com.google.protobuf.ByteString)obj).toStringUtf8();
                    data_ = s;
                    return s;
                } else
                {
                    return (String)obj;
                }
            }

            public com.google.protobuf.ByteString getDataBytes()
            {
                Object obj = data_;
                if(obj instanceof String)
                {
                    com.google.protobuf.ByteString bytestring = com.google.protobuf.ByteString.copyFromUtf8((String)obj);
                    data_ = bytestring;
                    return bytestring;
                } else
                {
                    return (com.google.protobuf.ByteString)obj;
                }
            }

            public Builder setData(String s)
            {
                // null is rejected with NullPointerException. An empty string is accepted and
                // marks data as set.
                if(s == null)
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ |= 1;
                    data_ = s;
                    return this;
                }
            }

            public Builder clearData()
            {
                bitField0_ &= -2;
                // Resets the value to the default instance's data, which initFields sets to "".
                data_ = ClientNotifyUpdateInfo.getDefaultInstance().getData();
                return this;
            }

            public Builder setDataBytes(com.google.protobuf.ByteString bytestring)
            {
                if(bytestring == null)
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ |= 1;
                    data_ = bytestring;
                    return this;
                }

            }

            // Lets a checked exception pass through code that does not declare it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
            {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read access shared by ClientNotifyUpdateInfo and its Builder.
     */
    public static interface ClientNotifyUpdateInfoOrBuilder extends MessageLiteOrBuilder
    {

        public abstract boolean hasData();

        public abstract String getData();

        public abstract com.google.protobuf.ByteString getDataBytes();
    }

    /**
     * Same layout and rules as ClientNotifyUpdateInfo. The cache fields are set to -1 in every
     * constructor instead of by field initializers.
     */
    public static final class ClientNotifyWEB extends GeneratedMessageLite
    implements ClientNotifyWEBOrBuilder
    {

        public static Parser<ClientNotifyWEB> PARSER = new com.google.protobuf.AbstractParser<ClientNotifyWEB>() {

            public ClientNotifyWEB parsePartialFrom(com.google.protobuf.CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistry){
                return new ClientNotifyWEB(codedinputstream, extensionregistry);
            }
        };
        private static final ClientNotifyWEB defaultInstance = new ClientNotifyWEB(true);

        /* 
         *数据
         */
        public static final int DATA_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * No initializer here. Every constructor must set both cache fields to -1; a new
         * constructor that skips this leaves 0, which isInitialized reads as a cached false.
         */
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int  bitField0_;
        private Object data_;

        static 
        {
            defaultInstance.initFields();
        }

        private ClientNotifyWEB(GeneratedMessageLite.Builder parentBuilder)
        {
            super(parentBuilder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        private ClientNotifyWEB(boolean flag)
        {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        public static ClientNotifyWEB getDefaultInstance()
        {
            return defaultInstance;
        }

        /**
         * Same parse rules as ClientNotifyUpdateInfo: 0 stops, 10 fills data_, other values go to
         * parseUnknownField, and IOException is turned into InvalidProtocolBufferException.
         */
        private ClientNotifyWEB(com.google.protobuf.CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            try {
                boolean flag;

                flag = false;
                initFields();
                while (!flag) {
                    try {
                        try {
                            int i = codedInputStream.readTag();
                            switch (i) 
                            {
                                default:
                                    if(!parseUnknownField(codedInputStream, extensionRegistry, i))
                                        flag = true;
                                    break;

                                case 0:
                                    flag = true;
                                    break;

                                case 10:
                                    bitField0_ |= 1;
                                    data_ = codedInputStream.readBytes();
                                    break;
                            }
                        } catch (InvalidProtocolBufferException exception)
                        {
                            throw exception.setUnfinishedMessage(this);
                        }
                        catch (IOException ioexception)
                        {
                            throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
                        }
                    } catch (Throwable throwable)
                    {
                        makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        public static Builder newBuilder()
        {
            return Builder.create();
        }

        public static Builder newBuilder(ClientNotifyWEB clientnotifyweb)
        {
            return newBuilder().mergeFrom(clientnotifyweb);
        }

        public static ClientNotifyWEB parseDelimitedFrom(InputStream inputstream) throws InvalidProtocolBufferException
        {
            return PARSER.parseDelimitedFrom(inputstream);
        }

        public static ClientNotifyWEB parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistry) throws InvalidProtocolBufferException
        {
            return PARSER.parseDelimitedFrom(inputstream, extensionregistry);
        }

        public static ClientNotifyWEB parseFrom(com.google.protobuf.ByteString bytestring)  throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(bytestring);
        }

        public static ClientNotifyWEB parseFrom(com.google.protobuf.ByteString bytestring, ExtensionRegistryLite extensionregistry) throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(bytestring, extensionregistry);
        }

        public static ClientNotifyWEB parseFrom(com.google.protobuf.CodedInputStream codedinputstream) throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(codedinputstream);
        }

        public static ClientNotifyWEB parseFrom(com.google.protobuf.CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistry) throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(codedinputstream, extensionregistry);
        }

        public static ClientNotifyWEB parseFrom(InputStream inputstream) throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(inputstream);
        }

        public static ClientNotifyWEB parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistry) throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(inputstream, extensionregistry);
        }

        public static ClientNotifyWEB parseFrom(byte bytes[]) throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(bytes);
        }

        public static ClientNotifyWEB parseFrom(byte bytes[], ExtensionRegistryLite extensionregistry) throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(bytes, extensionregistry);
        }

        public final boolean isInitialized()
        {
            boolean flag = true;
            byte memoized = memoizedIsInitialized;
            if(memoized != -1)
            {
                if(memoized != 1)
                    flag = false;
            } else
            if(!hasData())
            {
                memoizedIsInitialized = 0;
                flag = false;
            } else
            {
                memoizedIsInitialized = 1;
            }
            return flag;
        }

        public Builder newBuilderForType()
        {
            return newBuilder();
        }

        public Builder toBuilder()
        {
            return newBuilder(this);
        }

        public void writeTo(CodedOutputStream codedoutputstream) throws IOException
        {
            getSerializedSize();
            if((bitField0_ & 1) == 1)
                codedoutputstream.writeBytes(1, getDataBytes());
        }

        public int getSerializedSize()
        {
            int i = memoizedSerializedSize;
            if(i == -1)
            {
                i = 0;
                if((bitField0_ & 1) == 1)
                    i += CodedOutputStream.computeBytesSize(1, getDataBytes());
                memoizedSerializedSize = i;
            }
            return i;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException
        {
            return super.writeReplace();
        }

        public Parser<ClientNotifyWEB> getParserForType()
        {
            return PARSER;
        }

        public ClientNotifyWEB getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        public boolean hasData()
        {
            return (bitField0_ & 1) == 1;
        }

        public String getData()
        {
            Object obj = data_;
            if(obj instanceof String)
                return (String)obj;
            com.google.protobuf.ByteString bytestring = (com.google.protobuf.ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(bytestring.isValidUtf8())
                data_ = s;
            return s;
        }

        public com.google.protobuf.ByteString getDataBytes()
        {
            Object obj = data_;
            if(obj instanceof String)
            {
                com.google.protobuf.ByteString bytestring = com.google.protobuf.ByteString.copyFromUtf8((String)obj);
                data_ = bytestring;
                return bytestring;
            } else
            {
                return (com.google.protobuf.ByteString)obj;
            }
        }

        private void initFields()
        {
            data_ = "";
        }

        // Lets a checked exception pass through code that does not declare it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }


        public static final class Builder extends GeneratedMessageLite.Builder<ClientNotifyWEB, Builder>
        implements ClientNotifyWEBOrBuilder  
        {

            private int bitField0_;
            private Object data_;

            private Builder() {
                data_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization()
            {
            }

            private static Builder create()
            {
                return new Builder();
            }

            public Builder clear()
            {
                super.clear();
                data_ = "";
                bitField0_ &= -2;
                return this;
            }

            public Builder clone()
            {
                return create().mergeFrom(buildPartial());
            }

            public ClientNotifyWEB getDefaultInstanceForType()
            {
                return ClientNotifyWEB.getDefaultInstance();
            }

            public ClientNotifyWEB build()
            {
                ClientNotifyWEB clientnotifyweb = buildPartial();
                if(!clientnotifyweb.isInitialized())
                {
                    throw newUninitializedMessageException(clientnotifyweb);
                } else
                {
                    return clientnotifyweb;
                }
            }

            public ClientNotifyWEB buildPartial()
            {
                ClientNotifyWEB clientnotifyweb = new ClientNotifyWEB(this);
                // Same result as ClientNotifyUpdateInfo.buildPartial: bit 1 is copied and all
                // other bits are dropped.
                int flag = 1;
                if((bitField0_ & 1) != 1)
                    flag = 0;
                clientnotifyweb.data_ = data_;
                clientnotifyweb.bitField0_ = flag;
                return clientnotifyweb;
            }

            public Builder mergeFrom(ClientNotifyWEB clientnotifyweb)
            {
                if(clientnotifyweb == ClientNotifyWEB.getDefaultInstance())
                {
                    return this;
                } else
                {
                    if(clientnotifyweb.hasData())
                    {
                        bitField0_ |= 1;
                        data_ = clientnotifyweb.data_;
                    }
                    return this;
                }
            }

            public final boolean isInitialized()
            {
                return hasData();
            }

            public Builder mergeFrom(com.google.protobuf.CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistry)  {
                try
                {
                    ClientNotifyWEB clientnotifyweb = null;
                    try
                    {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        Object object = PARSER.parsePartialFrom(codedinputstream, extensionregistry);
                        clientnotifyweb = (object != null) ? (ClientNotifyWEB)object : null;
                    }
                    catch (InvalidProtocolBufferException protobufexception)
                    {
                        clientnotifyweb = (ClientNotifyWEB)protobufexception.getUnfinishedMessage();
                        throw protobufexception;
                    }
                    finally
                    {
                        if(clientnotifyweb != null)
                            mergeFrom(clientnotifyweb);
                    }
                    return this;
                }
                catch (Throwable thrown)
                {
                    throw rethrow(thrown);
                }
            }

            public boolean hasData()
            {
                return (bitField0_ & 1) == 1;
            }

            public String getData()
            {
                Object obj = data_;
                if(!(obj instanceof String))
                {
                    String s = ((com.google.protobuf.ByteString)obj).toStringUtf8();
                    data_ = s;
                    return s;
                } else
                {
                    return (String)obj;
                }
            }

            public com.google.protobuf.ByteString getDataBytes()
            {
                Object obj = data_;
                if(obj instanceof String)
                {
                    com.google.protobuf.ByteString bytestring = com.google.protobuf.ByteString.copyFromUtf8((String)obj);
                    data_ = bytestring;
                    return bytestring;
                } else
                {
                    return (com.google.protobuf.ByteString)obj;
                }
            }

            public Builder setData(String s)
            {
                if(s == null)
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ |= 1;
                    data_ = s;
                    return this;
                }
            }

            public Builder clearData()
            {
                bitField0_ &= -2;
                data_ = ClientNotifyWEB.getDefaultInstance().getData();
                return this;
            }

            public Builder setDataBytes(com.google.protobuf.ByteString bytestring)
            {
                if(bytestring == null)
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ |= 1;
                    data_ = bytestring;
                    return this;
                }
            }

            // Lets a checked exception pass through code that does not declare it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
            {
                throw (T) thrown;
            }
        }

    }

    /**
     * Read access shared by ClientNotifyWEB and its Builder.
     */
    public static interface ClientNotifyWEBOrBuilder extends MessageLiteOrBuilder
    {

        public abstract boolean hasData();

        public abstract String getData();

        public abstract com.google.protobuf.ByteString getDataBytes();
    }

	public interface ClientNotifyLevelUpOrBuilder extends
	MessageLiteOrBuilder {

		boolean hasUserid();

		long getUserid();

		boolean hasLevel();

		int getLevel();

		boolean hasNickname();

		String getNickname();

		ByteString getNicknameBytes();
	}
	/**
	 * Protobuf type {@code ClientNotifyLevelUp}
	 */
	public static final class ClientNotifyLevelUp extends
			GeneratedMessageLite implements
			ClientNotifyLevelUpOrBuilder {
		// Use ClientNotifyLevelUp.newBuilder() to construct.
		private ClientNotifyLevelUp(GeneratedMessageLite.Builder builder) {
			super(builder);
		}
		private ClientNotifyLevelUp(boolean noInit) {
		}

		private static final ClientNotifyLevelUp defaultInstance;
		public static ClientNotifyLevelUp getDefaultInstance() {
			return defaultInstance;
		}

		public ClientNotifyLevelUp getDefaultInstanceForType() {
			return defaultInstance;
		}

		private ClientNotifyLevelUp(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			initFields();
			boolean flag=false;
			try {
				while (!flag) {
					try{
					// Each tag is (field number << 3) | wire type, so 8 = (1 << 3) | 0 and 16 = (2
					// << 3) | 0 are the varint fields 1 and 2, and 26 = (3 << 3) | 2 is the
					// length-delimited nickname. A tag of 0 stops the loop.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						flag = true;
						break;
					default:
						// Unknown fields are passed on; a false return ends parsing as well.
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							flag = true;
						}
						break;
					case 8: {
						// A repeated field number overwrites the earlier value. The bit records
						// presence even when the value equals the default.
						bitField0_ |= 0x00000001;
						userid_ = input.readInt64();
						break;
					}
					case 16: {
						bitField0_ |= 0x00000002;
						level_ = input.readInt32();
						break;
					}
					case 26: {
						bitField0_ |= 0x00000004;
						nickname_ = input.readBytes();
						break;
					}
					}
				}catch(InvalidProtocolBufferException e){
					// The partly filled message travels with the error so Builder.mergeFrom can
					// keep what was read.
					throw e.setUnfinishedMessage(this);
				}catch(IOException e){
					throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
				}
				}
			} finally {
				// Runs whether parsing ends normally or by exception.
				makeExtensionsImmutable();
			}
		}
		/**
		 * Parses without checking required fields, so a message missing some of them still comes
		 * back and only isInitialized shows it.
		 */
		public static Parser<ClientNotifyLevelUp> PARSER = new AbstractParser<ClientNotifyLevelUp>() {
			public ClientNotifyLevelUp parsePartialFrom(
					CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new ClientNotifyLevelUp(input, extensionRegistry);
			}
		};
		public Parser<ClientNotifyLevelUp> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits are 0x1 userid, 0x2 level and 0x4 nickname. Getters return 0 or "" when
		 * the bit is clear.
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

		public static final int LEVEL_FIELD_NUMBER = 2;
		private int level_;
		public boolean hasLevel() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		public int getLevel() {
			return level_;
		}

		public static final int NICKNAME_FIELD_NUMBER = 3;
		/**
		 * Holds either a String or a ByteString, and each getter stores back the form it produced, so the
		 * field's runtime type can change on a read.
		 */
		private Object nickname_;
		public boolean hasNickname() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		public String getNickname() {
			Object ref = nickname_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				// cache the decoded string only when the bytes are valid UTF-8
				if (bs.isValidUtf8()) {
					nickname_ = s;
				}
				return s;
			}
		}
		public ByteString getNicknameBytes() {
			Object ref = nickname_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				nickname_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		private void initFields() {
			userid_ = 0L;
			level_ = 0;
			nickname_ = "";
		}
		/**
		 * -1 means not yet checked, 0 false and 1 true. Caching holds because the message has no
		 * setters.
		 */
		private byte memoizedIsInitialized = -1;
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			// All three fields are required; missing any one makes build() throw.
			if (!hasUserid()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasLevel()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasNickname()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// The result is unused; the call fills memoizedSerializedSize before writing.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt64(1, userid_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, level_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(3, getNicknameBytes());
			}
		}

		/**
		 * -1 means not yet computed; the first call caches the size.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt64Size(1, userid_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(2, level_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(3, getNicknameBytes());
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static ClientNotifyLevelUp parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ClientNotifyLevelUp parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ClientNotifyLevelUp parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ClientNotifyLevelUp parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ClientNotifyLevelUp parseFrom(InputStream input)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}
		public static ClientNotifyLevelUp parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		public static ClientNotifyLevelUp parseDelimitedFrom(InputStream input)
				throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input);
		}
		public static ClientNotifyLevelUp parseDelimitedFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		public static ClientNotifyLevelUp parseFrom(CodedInputStream input)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}
		public static ClientNotifyLevelUp parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}
		public Builder newBuilderForType() {
			return newBuilder();
		}
		public static Builder newBuilder(ClientNotifyLevelUp prototype) {
			return newBuilder().mergeFrom(prototype);
		}
		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Protobuf type {@code ClientNotifyLevelUp}
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<ClientNotifyLevelUp,
						Builder> implements
				ClientNotifyLevelUpOrBuilder {
			private int bitField0_;

			private long userid_;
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
			public Builder clearUserid() {
				bitField0_ = (bitField0_ & ~0x00000001);
				userid_ = 0L;

				return this;
			}

			private int level_;
			public boolean hasLevel() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			public int getLevel() {
				return level_;
			}
			public Builder setLevel(int value) {
				bitField0_ |= 0x00000002;
				level_ = value;

				return this;
			}
			public Builder clearLevel() {
				bitField0_ = (bitField0_ & ~0x00000002);
				level_ = 0;

				return this;
			}

			/**
			 * Same String-or-ByteString form as the message, but getNickname here always caches the decoded
			 * string.
			 */
			private Object nickname_ = "";
			public boolean hasNickname() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			public String getNickname() {
				Object ref = nickname_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					nickname_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			public ByteString getNicknameBytes() {
				Object ref = nickname_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					nickname_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			public Builder setNickname(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				nickname_ = value;

				return this;
			}
			public Builder clearNickname() {
				bitField0_ = (bitField0_ & ~0x00000004);
				// Resets to "", the default instance's nickname.
				nickname_ = getDefaultInstance().getNickname();

				return this;
			}
			public Builder setNicknameBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				nickname_ = value;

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

			public Builder clear() {
				super.clear();
				userid_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000001);
				level_ = 0;
				bitField0_ = (bitField0_ & ~0x00000002);
				nickname_ = "";
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public ClientNotifyLevelUp getDefaultInstanceForType() {
				return ClientNotifyLevelUp.getDefaultInstance();
			}

			public ClientNotifyLevelUp build() {
				ClientNotifyLevelUp result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public ClientNotifyLevelUp buildPartial() {
				// Values are copied whether or not their bits are set; only the bits decide what
				// has* reports. nickname_ is shared by reference.
				ClientNotifyLevelUp result = new ClientNotifyLevelUp(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.userid_ = userid_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.level_ = level_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.nickname_ = nickname_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			public Builder mergeFrom(ClientNotifyLevelUp other) {
				// An identity check; merging the default instance changes nothing.
				if (other == ClientNotifyLevelUp.getDefaultInstance())
					return this;
				if (other.hasUserid()) {
					setUserid(other.getUserid());
				}
				if (other.hasLevel()) {
					setLevel(other.getLevel());
				}
				if (other.hasNickname()) {
					// Copies the raw field so a ByteString value is not decoded.
					bitField0_ |= 0x00000004;
					nickname_ = other.nickname_;

				}
				return this;
			}

			public final boolean isInitialized() {
				if (!hasUserid()) {

					return false;
				}
				if (!hasLevel()) {

					return false;
				}
				if (!hasNickname()) {

					return false;
				}
				return true;
			}

			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				ClientNotifyLevelUp parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// keep whatever was parsed before the failure
					parsedMessage = (ClientNotifyLevelUp) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						// Runs on success and on failure, so fields read before an error are
						// merged before the exception leaves.
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

		}

		static {
			// Built with the no-init constructor, then given field defaults; its bits stay clear,
			// so every has* is false.
			defaultInstance = new ClientNotifyLevelUp(true);
			defaultInstance.initFields();
		}

	}
  /**
   * An immutable message with three required fields and two optional ones; bitField0_ bits 0x1 to
   * 0x10 mark fields 1 to 5 as present.
   */
  public static final class ClientNotifyAction extends GeneratedMessageLite
    implements MessageClientNotifys.ClientNotifyActionOrBuilder
  {
    /**
     * Built with the no-init constructor, so its string fields stay null until the static block at
     * the end of the class runs initFields; PARSER is created in between.
     */
    private static final ClientNotifyAction defaultInstance = new ClientNotifyAction(true);

    private int bitField0_;
    public static final int ACTION_FIELD_NUMBER = 1;
    private int action_;
    public static final int MESSAGE_FIELD_NUMBER = 2;
    private Object message_;
    public static final int USERID_FIELD_NUMBER = 3;
    private long userid_;
    public static final int RICH_MESSAGE_FIELD_NUMBER = 4;
    private Object richMessage_;
    public static final int RICH_MESSAGE_1_FIELD_NUMBER = 5;
    private Object richMessage1_;
    /**
     * -1 means not yet computed, 0 means required fields are missing, 1 means all are present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; the cached size is never reset, so the fields must not change
     * once size has been asked for.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    public ClientNotifyAction getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    /**
     * Field initializers leave bitField0_ at 0 and both memo fields at -1; buildPartial fills in
     * the values.
     */
    private ClientNotifyAction(GeneratedMessageLite.Builder<?, ?> builder) {
      super(builder);
    }
    /**
     * Leaves every field at its Java default, strings null.
     */
    private ClientNotifyAction(boolean noInit) {
    }
    public static ClientNotifyAction getDefaultInstance() {
      return defaultInstance;
    }

    // Reads fields by wire tag until the end of input or a tag that ends the message.
    private ClientNotifyAction(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { initFields();

      boolean done = false;
      try
      {
        while (!done) {
          // A tag packs field number and wire type as field << 3 | type: 8 is field 1 with type 0,
          // 18 is field 2 with type 2, 24 is field 3 with type 0, and 34 and 42 are fields 4 and 5
          // with type 2.
          int tag = input.readTag();
          switch (tag) {
          // Tag 0 ends the loop, as does any unknown tag that parseUnknownField does not accept.
          case 0:
            done = true;
            break;
          // Case order does not matter in a switch; default only gets tags not listed below.
          default:
            if (parseUnknownField(input, extensionRegistry, tag))
              continue;
            done = true;
            break;
          case 8:
            // The presence bit is set along with the value; if a tag repeats, the later value
            // overwrites the earlier one.
            this.bitField0_ |= 1;
            this.action_ = input.readInt32();
            break;
          case 18:
            this.bitField0_ |= 2;
            this.message_ = input.readBytes();
            break;
          case 24:
            this.bitField0_ |= 4;
            this.userid_ = input.readInt64();
            break;
          case 34:
            this.bitField0_ |= 8;
            this.richMessage_ = input.readBytes();
            break;
          case 42:
            this.bitField0_ |= 16;
            this.richMessage1_ = input.readBytes();
          }
        }
      }
      catch (InvalidProtocolBufferException e) {
        // The partly filled message goes with the exception so a caller can still reach the fields
        // read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs whether parsing finished or threw.
        makeExtensionsImmutable();
      }
    }

    /**
     * Each call builds a new instance straight from the input.
     */
    public static Parser<ClientNotifyAction> PARSER = new AbstractParser<ClientNotifyAction>()
    {
      public MessageClientNotifys.ClientNotifyAction parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return new MessageClientNotifys.ClientNotifyAction(input, extensionRegistry);
      }
    };

    public Parser<ClientNotifyAction> getParserForType()
    {
      return PARSER;
    }

    public boolean hasAction() {
      return (this.bitField0_ & 0x1) == 1;
    }

    public int getAction() {
      return this.action_;
    }

    public boolean hasMessage() {
      return (this.bitField0_ & 0x2) == 2;
    }

    public String getMessage()
    {
      // message_ holds either a String or a ByteString; each getter converts and may store the other form.
      Object ref = this.message_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      // The String replaces the stored bytes only when bs.isValidUtf8() is true; otherwise every call
      // decodes again.
      if (bs.isValidUtf8()) {
        this.message_ = s;
      }
      return s;
    }

    public ByteString getMessageBytes()
    {
      Object ref = this.message_;
      ByteString b;
      if ((ref instanceof String)) {
        b = ByteString.copyFromUtf8((String)ref);
        // The stored form flips to ByteString, so a later getMessage decodes it again.
        this.message_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public boolean hasUserid() {
      return (this.bitField0_ & 0x4) == 4;
    }

    public long getUserid() {
      return this.userid_;
    }

    public boolean hasRichMessage() {
      return (this.bitField0_ & 0x8) == 8;
    }

    public String getRichMessage()
    {
      Object ref = this.richMessage_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.richMessage_ = s;
      }
      return s;
    }

    public ByteString getRichMessageBytes()
    {
      Object ref = this.richMessage_;
      ByteString b;
      if ((ref instanceof String)) {
        b = ByteString.copyFromUtf8((String)ref);
        this.richMessage_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public boolean hasRichMessage1() {
      return (this.bitField0_ & 0x10) == 16;
    }

    public String getRichMessage1()
    {
      Object ref = this.richMessage1_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.richMessage1_ = s;
      }
      return s;
    }

    public ByteString getRichMessage1Bytes()
    {
      Object ref = this.richMessage1_;
      ByteString b;
      if ((ref instanceof String)) {
        b = ByteString.copyFromUtf8((String)ref);
        this.richMessage1_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Gives the wire defaults: 0 for numbers and "" for strings.
     */
    private void initFields() {
      this.action_ = 0;
      this.message_ = "";
      this.userid_ = 0L;
      this.richMessage_ = "";
      this.richMessage1_ = "";
    }
    /**
     * Only action, message and userid are required; richMessage and richMessage1 may be absent.
     */
    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
        if (isInitialized == 1)
          return true;
        return false;
      }

      if (!hasAction())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMessage())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUserid())
      {
        this.memoizedIsInitialized = 0;
        return false; } this.memoizedIsInitialized = 1;
      return true; }

    public void writeTo(CodedOutputStream output) throws IOException {
      // Fills memoizedSerializedSize before writing. Fields go out in ascending field number, and
      // only those whose presence bit is set.
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeInt32(1, this.action_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeBytes(2, getMessageBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.writeInt64(3, this.userid_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        output.writeBytes(4, getRichMessageBytes());
      }
      if ((this.bitField0_ & 0x10) == 16)
        output.writeBytes(5, getRichMessage1Bytes());
    }

    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.computeInt32Size(1, this.action_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, getMessageBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeInt64Size(3, this.userid_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.computeBytesSize(4, getRichMessageBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.computeBytesSize(5, getRichMessage1Bytes());
      }
      this.memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace() throws java.io.ObjectStreamException
    {
      return super.writeReplace();
    }

    public static ClientNotifyAction parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static ClientNotifyAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ClientNotifyAction parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static ClientNotifyAction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ClientNotifyAction parseFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }

    public static ClientNotifyAction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ClientNotifyAction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input);
    }

    public static ClientNotifyAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static ClientNotifyAction parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }

    public static ClientNotifyAction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder(ClientNotifyAction prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Completes defaultInstance after its no-init construction, so its strings read as "".
     */
    static
    {
      defaultInstance.initFields();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MessageClientNotifys.ClientNotifyAction, Builder>
      implements MessageClientNotifys.ClientNotifyActionOrBuilder
    {
      /**
       * Uses the same bit layout as the message: 0x1 action, 0x2 message, 0x4 userid, 0x8
       * richMessage and 0x10 richMessage1.
       */
      private int bitField0_;
      private int action_;
      private Object message_ = "";

      private long userid_ = 0L;
      private Object richMessage_ = "";

      private Object richMessage1_ = "";

      private Builder()
      {
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
      }

      private static Builder create()
      {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        this.action_ = 0;
        // -2 is ~0x1; likewise -3, -5, -9 and -17 clear bits 0x2, 0x4, 0x8 and 0x10.
        this.bitField0_ &= -2;
        this.message_ = "";
        this.bitField0_ &= -3;
        this.userid_ = 0L;
        this.bitField0_ &= -5;
        this.richMessage_ = "";
        this.bitField0_ &= -9;
        this.richMessage1_ = "";
        this.bitField0_ &= -17;
        return this;
      }

      public Builder clone()
      {
        // Goes through buildPartial, so a builder missing required fields can still be cloned.
        return create().mergeFrom(buildPartial());
      }

      public ClientNotifyAction getDefaultInstanceForType()
      {
        return MessageClientNotifys.ClientNotifyAction.getDefaultInstance();
      }

      /**
       * Throws when action, message or userid is unset; buildPartial accepts the same state.
       */
      public ClientNotifyAction build() {
        MessageClientNotifys.ClientNotifyAction result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ClientNotifyAction buildPartial() {
        ClientNotifyAction result = new ClientNotifyAction(this);
        int bitField0_ = this.bitField0_;
        int from_bitField0_ = 0;
        // Values are copied whether or not their bit is set. Only the presence bits decide what
        // has* reports and what writeTo sends.
        if ((bitField0_ & 0x1) == 1)
          from_bitField0_ |= 1;
        result.action_ = this.action_;
        if ((bitField0_ & 0x2) == 2)
          from_bitField0_ |= 2;
        result.message_ = this.message_;
        if ((bitField0_ & 0x4) == 4)
          from_bitField0_ |= 4;
        result.userid_ = this.userid_;
        if ((bitField0_ & 0x8) == 8)
          from_bitField0_ |= 8;
        result.richMessage_ = this.richMessage_;
        if ((bitField0_ & 0x10) == 16)
          from_bitField0_ |= 16;
        result.richMessage1_ = this.richMessage1_;
        result.bitField0_ = from_bitField0_;
        return result;
      }

      public Builder mergeFrom(MessageClientNotifys.ClientNotifyAction other) {
        // An identity check: the default instance has no presence bits, so merging it would change
        // nothing.
        if (other == MessageClientNotifys.ClientNotifyAction.getDefaultInstance())
          return this;
        if (other.hasAction()) {
          setAction(other.getAction());
        }
        if (other.hasMessage()) {
          // The stored object, String or ByteString, is copied as is with no conversion.
          this.bitField0_ |= 2;
          this.message_ = other.message_;
        }
        if (other.hasUserid()) {
          setUserid(other.getUserid());
        }
        if (other.hasRichMessage()) {
          this.bitField0_ |= 8;
          this.richMessage_ = other.richMessage_;
        }
        if (other.hasRichMessage1()) {
          this.bitField0_ |= 16;
          this.richMessage1_ = other.richMessage1_;
        }
        return this;
      }

      public final boolean isInitialized()
      {
        if (!hasAction()) {
          return false;
        }
        if (!hasMessage()) {
          return false;
        }
        if (!hasUserid()) {
          return false;
        }
        return true; }

      // On a parse error, whatever was read before it is still merged.
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        MessageClientNotifys.ClientNotifyAction parsedMessage = null;
        try {
          parsedMessage = MessageClientNotifys.ClientNotifyAction.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e) {
          parsedMessage = (MessageClientNotifys.ClientNotifyAction)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public boolean hasAction()
      {
        return (this.bitField0_ & 0x1) == 1;
      }

      public int getAction() {
        return this.action_;
      }

      public Builder setAction(int value) {
        this.bitField0_ |= 1;
        this.action_ = value;
        return this;
      }

      public Builder clearAction() {
        this.bitField0_ &= -2;
        this.action_ = 0;
        return this;
      }

      public boolean hasMessage() {
        return (this.bitField0_ & 0x2) == 2;
      }

      public String getMessage() {
        Object ref = this.message_;
        String s;
        // Unlike the message's getter, the builder always keeps the decoded String.
        if (!(ref instanceof String)) {
          s = ((ByteString)ref).toStringUtf8();

          this.message_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getMessageBytes()
      {
        Object ref = this.message_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);

          this.message_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setMessage(String value) {
        // Null is rejected; clearMessage is the way to unset the field.
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.message_ = value;
        return this;
      }

      public Builder clearMessage() {
        this.bitField0_ &= -3;
        // This is "" once the default instance has been initialized, the same value clear() uses.
        this.message_ = MessageClientNotifys.ClientNotifyAction.getDefaultInstance().getMessage();
        return this;
      }

      public Builder setMessageBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.message_ = value;
        return this;
      }

      public boolean hasUserid() {
        return (this.bitField0_ & 0x4) == 4;
      }

      public long getUserid() {
        return this.userid_;
      }

      public Builder setUserid(long value) {
        this.bitField0_ |= 4;
        this.userid_ = value;
        return this;
      }

      public Builder clearUserid() {
        this.bitField0_ &= -5;
        this.userid_ = 0L;
        return this;
      }

      public boolean hasRichMessage() {
        return (this.bitField0_ & 0x8) == 8;
      }

      public String getRichMessage() {
        Object ref = this.richMessage_;
        String s;
        if (!(ref instanceof String)) {
          s = ((ByteString)ref).toStringUtf8();

          this.richMessage_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getRichMessageBytes()
      {
        Object ref = this.richMessage_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);

          this.richMessage_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setRichMessage(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.richMessage_ = value;
        return this;
      }

      public Builder clearRichMessage() {
        this.bitField0_ &= -9;
        this.richMessage_ = MessageClientNotifys.ClientNotifyAction.getDefaultInstance().getRichMessage();
        return this;
      }

      public Builder setRichMessageBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.richMessage_ = value;
        return this;
      }

      public boolean hasRichMessage1() {
        return (this.bitField0_ & 0x10) == 16;
      }

      public String getRichMessage1() {
        Object ref = this.richMessage1_;
        String s;
        if (!(ref instanceof String)) {
          s = ((ByteString)ref).toStringUtf8();

          this.richMessage1_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getRichMessage1Bytes()
      {
        Object ref = this.richMessage1_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);

          this.richMessage1_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setRichMessage1(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.richMessage1_ = value;
        return this;
      }

      public Builder clearRichMessage1() {
        this.bitField0_ &= -17;
        this.richMessage1_ = MessageClientNotifys.ClientNotifyAction.getDefaultInstance().getRichMessage1();
        return this;
      }

      public Builder setRichMessage1Bytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.richMessage1_ = value;
        return this;
      }
    }
  }

  /**
   * Holds fields 1 to 7. userinfo and senderinfo share the type MessageCommonMessages.UserInfo,
   * and linestatus is a MessageCommonMessages.RoomLineStatus.
   */
  public static final class ClientNotifyLineCancel extends GeneratedMessageLite
    implements MessageClientNotifys.ClientNotifyLineCancelOrBuilder
  {
    private static final ClientNotifyLineCancel defaultInstance = new ClientNotifyLineCancel(true);

    private int bitField0_;
    public static final int RESULT_FIELD_NUMBER = 1;
    private int result_;
    public static final int LIVEID_FIELD_NUMBER = 2;
    private long liveid_;
    public static final int SENDERID_FIELD_NUMBER = 3;
    private long senderid_;
    public static final int USERID_FIELD_NUMBER = 4;
    private long userid_;
    public static final int USERINFO_FIELD_NUMBER = 5;
    private MessageCommonMessages.UserInfo userinfo_;
    public static final int LINESTATUS_FIELD_NUMBER = 6;
    private MessageCommonMessages.RoomLineStatus linestatus_;
    public static final int SENDERINFO_FIELD_NUMBER = 7;
    private MessageCommonMessages.UserInfo senderinfo_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    public ClientNotifyLineCancel getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    private ClientNotifyLineCancel(GeneratedMessageLite.Builder<?, ?> builder) {
      super(builder);
    }
    private ClientNotifyLineCancel(boolean noInit) {
    }
    public static ClientNotifyLineCancel getDefaultInstance() {
      return defaultInstance;
    }

    public static Parser<ClientNotifyLineCancel> PARSER = new AbstractParser<ClientNotifyLineCancel>()
    {
      public MessageClientNotifys.ClientNotifyLineCancel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MessageClientNotifys.ClientNotifyLineCancel(input, extensionRegistry);
      }
    };

    /**
     * Runs after defaultInstance and PARSER are created, in the order they appear in the text.
     */
    static
    {
      defaultInstance.initFields();
    }

        // Reads the message field by field until the end tag; unknown fields are kept.
        private ClientNotifyLineCancel(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            // initFields must run before reading, so fields missing from the input read as zero or
            // a default instance, never null.
            try {
                initFields();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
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
                                result_ = input.readInt32();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                liveid_ = input.readInt64();
                                break;
                            }
                            case 24: {
                                bitField0_ |= 0x00000004;
                                senderid_ = input.readInt64();
                                break;
                            }
                            case 32: {
                                bitField0_ |= 0x00000008;
                                userid_ = input.readInt64();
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
                                userinfo_ = input.readMessage(MessageCommonMessages.UserInfo.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(userinfo_);
                                    userinfo_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000010;
                                break;
                            }
                            case 50: {
                                MessageCommonMessages.RoomLineStatus.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                    subBuilder = linestatus_.toBuilder();
                                }
                                linestatus_ = input.readMessage(MessageCommonMessages.RoomLineStatus.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(linestatus_);
                                    linestatus_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000020;
                                break;
                            }
                            case 58: {
                                MessageCommonMessages.UserInfo.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                                    subBuilder = senderinfo_.toBuilder();
                                }
                                senderinfo_ = input.readMessage(MessageCommonMessages.UserInfo.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(senderinfo_);
                                    senderinfo_ = subBuilder.buildPartial();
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
                } catch (InvalidProtocolBufferException e) {
                    // The partly built message travels with the error. Builder.mergeFrom reads it
                    // back with e.getUnfinishedMessage() and still merges it.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // An IOException is rewrapped as InvalidProtocolBufferException, so callers see one error type that carries
                    // the partial message.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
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
        public Parser<ClientNotifyLineCancel> getParserForType() {
            return PARSER;
        }
        @Override
        public boolean hasResult() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public int getResult() {
            return result_;
        }
        @Override
        public boolean hasLiveid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public long getLiveid() {
            return liveid_;
        }
        @Override
        public boolean hasSenderid() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public long getSenderid() {
            return senderid_;
        }
        @Override
        public boolean hasUserid() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        @Override
        public long getUserid() {
            return userid_;
        }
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
        @Override
        public boolean hasLinestatus() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        @Override
        public MessageCommonMessages.RoomLineStatus getLinestatus() {
            return linestatus_;
        }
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
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Computed before any bytes are written, so the size cache is filled first.
            getSerializedSize();
            // Only fields whose bit is set are written, in field-number order. Absent fields
            // produce no bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, result_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, liveid_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, senderid_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, userid_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeMessage(5, userinfo_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(6, linestatus_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeMessage(7, senderinfo_);
            }
        }
        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. Each field counted here must use the same bit test as in
            // writeTo, or the cached size will not match the bytes written.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, result_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt64Size(2, liveid_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt64Size(3, senderid_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt64Size(4, userid_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeMessageSize(5, userinfo_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeMessageSize(6, linestatus_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeMessageSize(7, senderinfo_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ClientNotifyLineCancel parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ClientNotifyLineCancel parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ClientNotifyLineCancel parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ClientNotifyLineCancel parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ClientNotifyLineCancel parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static ClientNotifyLineCancel parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static ClientNotifyLineCancel parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static ClientNotifyLineCancel parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static ClientNotifyLineCancel parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static ClientNotifyLineCancel parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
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
                GeneratedMessageLite.Builder<
                        ClientNotifyLineCancel, Builder>
                implements ClientNotifyLineCancelOrBuilder {
            // Untyped variants delegating to the typed methods.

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
            public Builder clear() {
                super.clear();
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
            public Builder clone() {
                // Goes through buildPartial, so a builder with required fields still missing can
                // be cloned.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ClientNotifyLineCancel getDefaultInstanceForType() {
                return ClientNotifyLineCancel.getDefaultInstance();
            }

            @Override
            public ClientNotifyLineCancel build() {
                // Only build enforces required fields; buildPartial and clone do not.
                ClientNotifyLineCancel result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether set or not, but only the bits of set fields carry over. An
             * unset field therefore keeps its default and reads as absent.
             */
            public ClientNotifyLineCancel buildPartial() {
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
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    ClientNotifyLineCancel parsedMessage = null;
                    try {
                        parsedMessage = ClientNotifyLineCancel.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ClientNotifyLineCancel) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // parsedMessage stays null if parsing threw something other than InvalidProtocolBufferException, and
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
                            MessageCommonMessages.UserInfo.newBuilder(userinfo_).mergeFrom(value).buildPartial();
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
                            MessageCommonMessages.RoomLineStatus.newBuilder(linestatus_).mergeFrom(value).buildPartial();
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
                            MessageCommonMessages.UserInfo.newBuilder(senderinfo_).mergeFrom(value).buildPartial();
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

  public interface ClientNotifyLineCancelOrBuilder extends MessageLiteOrBuilder
  {
    public abstract boolean hasResult();

    public abstract int getResult();

    public abstract boolean hasLiveid();

    public abstract long getLiveid();

    public abstract boolean hasSenderid();

    public abstract long getSenderid();

    public abstract boolean hasUserid();

    public abstract long getUserid();

    public abstract boolean hasUserinfo();

    public abstract MessageCommonMessages.UserInfo getUserinfo();

    public abstract boolean hasLinestatus();

    public abstract MessageCommonMessages.RoomLineStatus getLinestatus();

    public abstract boolean hasSenderinfo();

    public abstract MessageCommonMessages.UserInfo getSenderinfo();
  }

  /**
   * Both the message and its Builder implement this, so reading code can take either.
   */
  public interface ClientNotifyActionOrBuilder extends MessageLiteOrBuilder
  {
    public abstract boolean hasAction();

    public abstract int getAction();

    public abstract boolean hasMessage();

    public abstract String getMessage();

    public abstract ByteString getMessageBytes();

    public abstract boolean hasUserid();

    public abstract long getUserid();

    public abstract boolean hasRichMessage();

    public abstract String getRichMessage();

    public abstract ByteString getRichMessageBytes();

    public abstract boolean hasRichMessage1();

    public abstract String getRichMessage1();

    public abstract ByteString getRichMessage1Bytes();
  }
	/**
	 * Read-only view shared by the immutable message and its Builder. Each has* reports presence,
	 * which a zero or default value from get* cannot show.
	 */
	public interface ClientNotifyLineAgreementOrBuilder extends MessageLiteOrBuilder
	{
		/** required int32 result=1; */
		boolean hasResult();
		int getResult();
		
		/** required int64 liveid=2; */
		boolean hasLiveid();
		long getLiveid();
		
		/** required int64 promoter=3; */
		boolean hasPromoter();
		long getPromoter();
		
		/** required int64 userid=4; */
		boolean hasUserid();
		long getUserid();
		
		/** optional .UserInfo userinfo=5; */
		boolean hasUserinfo();
		com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo getUserinfo();
		
		/** optional .RoomLineStatus linestatus=6; */
		boolean hasLinestatus();
		com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus getLinestatus();
		
		/** optional int32 video_ratio=7; */
		boolean hasVideoRatio();
		int getVideoRatio();
	}
	
	/**
	 * Immutable message. Create it through newBuilder() or parse it from bytes through PARSER or
	 * the static parseFrom overloads.
	 */
	public static final class ClientNotifyLineAgreement extends
			GeneratedMessageLite implements ClientNotifyLineAgreementOrBuilder
	{
		// Use ClientNotifyLineAgreement.newBuilder() to construct.
		private ClientNotifyLineAgreement(GeneratedMessageLite.Builder<?, ?> builder)
		{
			super(builder);
		}
		/**
		 * Used only by the static initializer to create the default instance. It skips parsing,
		 * and initFields is called afterwards.
		 */
		private ClientNotifyLineAgreement(boolean noInit)
		{}
		
		private static final ClientNotifyLineAgreement defaultInstance;
		public static ClientNotifyLineAgreement getDefaultInstance()
		{
			return defaultInstance;
		}
		
		public ClientNotifyLineAgreement getDefaultInstanceForType()
		{
			return defaultInstance;
		}
		
		/**
		 * Parsing constructor. Fields are set as their tags arrive, so a field that appears twice
		 * keeps its last scalar value. Fields with unrecognized tags are kept as unknown fields.
		 */
		private ClientNotifyLineAgreement(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException
		{
			initFields();
			try
			{
				boolean done = false;
				while (!done)
				{
					int tag = input.readTag();
					switch (tag)
					{
						// Tag 0 means the end of the input was reached.
						case 0:
							done = true;
							break;
						// Any tag not listed below, including a known field number with an
						// unexpected wire type, goes here. Parsing stops when parseUnknownField
						// returns false, which ends a group.
						default:
						{
							if (!parseUnknownField(input, extensionRegistry, tag))
							{
								done = true;
							}
							break;
						}
						// A tag is (field number << 3) | wire type. For example 8 = 1<<3|0 is a
						// varint field 1, 42 = 5<<3|2 is a length-delimited field 5, and 56 =
						// 7<<3|0 is a varint field 7.
						case 8:
						{
							bitField0_ |= 0x00000001;
							result_ = input.readInt32();
							break;
						}
						case 16:
						{
							bitField0_ |= 0x00000002;
							liveid_ = input.readInt64();
							break;
						}
						case 24:
						{
							bitField0_ |= 0x00000004;
							promoter_ = input.readInt64();
							break;
						}
						case 32:
						{
							bitField0_ |= 0x00000008;
							userid_ = input.readInt64();
							break;
						}
						case 42:
						{
							com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo.Builder subBuilder = null;
							// When userinfo occurs a second time, the new value is merged into the
							// earlier one instead of replacing it. This follows protobuf rules for
							// embedded messages.
							if (((bitField0_ & 0x00000010) == 0x00000010))
							{
								subBuilder = userinfo_.toBuilder();
							}
							userinfo_ = input
							        .readMessage(
							                com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo.PARSER,
							                extensionRegistry);
							if (subBuilder != null)
							{
								subBuilder.mergeFrom(userinfo_);
								userinfo_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000010;
							break;
						}
						case 50:
						{
							com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus.Builder subBuilder = null;
							if (((bitField0_ & 0x00000020) == 0x00000020))
							{
								subBuilder = linestatus_.toBuilder();
							}
							linestatus_ = input
							        .readMessage(
							                com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus.PARSER,
							                extensionRegistry);
							if (subBuilder != null)
							{
								subBuilder.mergeFrom(linestatus_);
								linestatus_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000020;
							break;
						}
						case 56:
						{
							bitField0_ |= 0x00000040;
							videoRatio_ = input.readInt32();
							break;
						}
					}
				}
			}
			catch (InvalidProtocolBufferException e)
			{
				// Attaches the fields parsed so far, so callers such as Builder.mergeFrom can keep
				// the partial result.
				throw e.setUnfinishedMessage(this);
			}
			catch (IOException e)
			{
				throw new InvalidProtocolBufferException(e.getMessage())
				        .setUnfinishedMessage(this);
			}
			finally
			{
				// Runs on success and on failure alike, so the object is finished even when it is
				// handed out as an unfinished message.
				makeExtensionsImmutable();
			}
		}
		
		/**
		 * Every static parseFrom and parseDelimitedFrom overload delegates here. parsePartialFrom
		 * does not check required fields; the parseFrom methods of AbstractParser do, and throw if
		 * a required field is missing.
		 */
		public static Parser<ClientNotifyLineAgreement> PARSER = new AbstractParser<ClientNotifyLineAgreement>()
		{
			@Override
			public ClientNotifyLineAgreement parsePartialFrom(
			        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException
			{
				return new ClientNotifyLineAgreement(input, extensionRegistry);
			}
		};
		
		@Override
		public Parser<ClientNotifyLineAgreement> getParserForType()
		{
			return PARSER;
		}
		
		/**
		 * Presence bits: 0x01 result, 0x02 liveid, 0x04 promoter, 0x08 userid, 0x10 userinfo, 0x20
		 * linestatus, 0x40 video_ratio. The same layout is used in the Builder.
		 */
		private int bitField0_;
		// required int32 result=1;
		public static final int RESULT_FIELD_NUMBER = 1;
		private int result_;
		
		/** required int32 result=1; */
		@Override
		public boolean hasResult()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		
		/** required int32 result=1; */
		@Override
		public int getResult()
		{
			return result_;
		}
		
		// required int64 liveid=2;
		public static final int LIVEID_FIELD_NUMBER = 2;
		private long liveid_;
		
		/** required int64 liveid=2; */
		@Override
		public boolean hasLiveid()
		{
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		
		/** required int64 liveid=2; */
		@Override
		public long getLiveid()
		{
			return liveid_;
		}
		
		// required int64 promoter=3;
		public static final int PROMOTER_FIELD_NUMBER = 3;
		private long promoter_;
		
		/** required int64 promoter=3; */
		@Override
		public boolean hasPromoter()
		{
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		
		/** required int64 promoter=3; */
		@Override
		public long getPromoter()
		{
			return promoter_;
		}
		
		// required int64 userid=4;
		public static final int USERID_FIELD_NUMBER = 4;
		private long userid_;
		
		/** required int64 userid=4; */
		@Override
		public boolean hasUserid()
		{
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}
		
		/** required int64 userid=4; */
		@Override
		public long getUserid()
		{
			return userid_;
		}
		
		// optional .UserInfo userinfo=5;
		public static final int USERINFO_FIELD_NUMBER = 5;
		private com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo userinfo_;
		
		/** optional .UserInfo userinfo=5; */
		@Override
		public boolean hasUserinfo()
		{
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}
		
		/** optional .UserInfo userinfo=5; */
		@Override
		public com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo getUserinfo()
		{
			return userinfo_;
		}
		
		// optional .RoomLineStatus linestatus=6;
		public static final int LINESTATUS_FIELD_NUMBER = 6;
		private com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus linestatus_;
		
		/** optional .RoomLineStatus linestatus=6; */
		@Override
		public boolean hasLinestatus()
		{
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}
		
		/** optional .RoomLineStatus linestatus=6; */
		@Override
		public com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus getLinestatus()
		{
			return linestatus_;
		}
		
		// optional int32 video_ratio=7;
		public static final int VIDEO_RATIO_FIELD_NUMBER = 7;
		private int videoRatio_;
		
		/** optional int32 video_ratio=7; */
		@Override
		public boolean hasVideoRatio()
		{
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}
		
		/** optional int32 video_ratio=7; */
		@Override
		public int getVideoRatio()
		{
			return videoRatio_;
		}
		
		/**
		 * Message fields start as default instances rather than null. A getter for an absent
		 * sub-message therefore returns an empty object, never null.
		 */
		private void initFields()
		{
			result_ = 0;
			liveid_ = 0L;
			promoter_ = 0L;
			userid_ = 0L;
			userinfo_ = com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo
			        .getDefaultInstance();
			linestatus_ = com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus
			        .getDefaultInstance();
			videoRatio_ = 0;
		}
		
		/**
		 * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. Caching
		 * is valid because the message cannot change after construction.
		 */
		private byte memoizedIsInitialized = -1;
		
		@Override
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;
			
			// result, liveid, promoter and userid must all be present. userinfo and linestatus are
			// checked only when set, and video_ratio is never checked.
			if (!hasResult())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasLiveid())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasPromoter())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasUserid())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			if (hasUserinfo())
			{
				if (!getUserinfo().isInitialized())
				{
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasLinestatus())
			{
				if (!getLinestatus().isInitialized())
				{
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}
		
		@Override
		public void writeTo(CodedOutputStream output) throws IOException
		{
			// Computes and caches the sizes of this message and its sub-messages before anything
			// is written. The length prefixes that writeMessage emits can then reuse those cached
			// values.
			getSerializedSize();
			// Only fields whose presence bit is set are written, and always in field-number order.
			// A field set to 0 is still written if its bit is set.
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				output.writeInt32(1, result_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				output.writeInt64(2, liveid_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004))
			{
				output.writeInt64(3, promoter_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008))
			{
				output.writeInt64(4, userid_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010))
			{
				output.writeMessage(5, userinfo_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020))
			{
				output.writeMessage(6, linestatus_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040))
			{
				output.writeInt32(7, videoRatio_);
			}
		}
		
		/**
		 * -1 means the size has not been computed yet. Like memoizedIsInitialized, the value is
		 * cached for the life of the instance.
		 */
		private int memoizedSerializedSize = -1;
		
		@Override
		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;
			
			size = 0;
			// Each entry costs its tag byte plus the encoded value. For example, result = 5 takes
			// 1 + 1 = 2 bytes, and liveid = 300 takes 1 + 2 = 3 bytes. A negative int32 is
			// sign-extended to a 10-byte varint.
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				size += CodedOutputStream.computeInt32Size(1, result_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				size += CodedOutputStream.computeInt64Size(2, liveid_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004))
			{
				size += CodedOutputStream.computeInt64Size(3, promoter_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008))
			{
				size += CodedOutputStream.computeInt64Size(4, userid_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010))
			{
				size += CodedOutputStream.computeMessageSize(5, userinfo_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020))
			{
				size += CodedOutputStream.computeMessageSize(6, linestatus_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040))
			{
				size += CodedOutputStream.computeInt32Size(7, videoRatio_);
			}
			memoizedSerializedSize = size;
			return size;
		}
		
		private static final long serialVersionUID = 0L;
		
		/**
		 * Java serialization is routed through the replacement object from the superclass and is
		 * not based on the fields of this class.
		 */
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException
		{
			return super.writeReplace();
		}
		
		public static ClientNotifyLineAgreement parseFrom(ByteString data)
		        throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data);
		}
		
		public static ClientNotifyLineAgreement parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}
		
		public static ClientNotifyLineAgreement parseFrom(byte[] data)
		        throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data);
		}
		
		public static ClientNotifyLineAgreement parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}
		
		public static ClientNotifyLineAgreement parseFrom(InputStream input)
		        throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(input);
		}
		
		public static ClientNotifyLineAgreement parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}
		
		/**
		 * Reads a varint length prefix first, then exactly that many bytes. If the stream is
		 * already at end of input, null is returned instead of an exception.
		 */
		public static ClientNotifyLineAgreement parseDelimitedFrom(
		        InputStream input) throws InvalidProtocolBufferException
		{
			return PARSER.parseDelimitedFrom(input);
		}
		
		public static ClientNotifyLineAgreement parseDelimitedFrom(
		        InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException
		{
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		
		public static ClientNotifyLineAgreement parseFrom(CodedInputStream input)
		        throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(input);
		}
		
		public static ClientNotifyLineAgreement parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}
		
		public static Builder newBuilder()
		{
			return Builder.create();
		}
		
		@Override
		public Builder newBuilderForType()
		{
			return newBuilder();
		}
		
		public static Builder newBuilder(ClientNotifyLineAgreement prototype)
		{
			// Copies only the fields that are present in the prototype.
			return newBuilder().mergeFrom(prototype);
		}
		
		@Override
		public Builder toBuilder()
		{
			return newBuilder(this);
		}
		
		
		/**
		 * Mutable builder. It keeps its own copies of the fields and of bitField0_, using the same
		 * bit layout as the message.
		 */
		public static final class Builder extends
		        GeneratedMessageLite.Builder<ClientNotifyLineAgreement, Builder> implements
		        ClientNotifyLineAgreementOrBuilder
		{
			private Builder()
			{
				maybeForceBuilderInitialization();
			}
			
			private void maybeForceBuilderInitialization()
			{}
			
			private static Builder create()
			{
				return new Builder();
			}
			
			@Override
			public Builder clear()
			{
				// Each field is reset to its default value and its presence bit is cleared.
				// Resetting only the value would leave has* returning true.
				super.clear();
				result_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				liveid_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000002);
				promoter_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000004);
				userid_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000008);
				userinfo_ = com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo
				        .getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000010);
				linestatus_ = com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus
				        .getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000020);
				videoRatio_ = 0;
				bitField0_ = (bitField0_ & ~0x00000040);
				return this;
			}
			
			@Override
			public Builder clone()
			{
				// Uses buildPartial, so a builder that is still missing required fields can be
				// cloned. Sub-message objects are shared, not deep-copied.
				return create().mergeFrom(buildPartial());
			}
			
			@Override
			public ClientNotifyLineAgreement getDefaultInstanceForType()
			{
				return ClientNotifyLineAgreement.getDefaultInstance();
			}
			
			@Override
			public ClientNotifyLineAgreement build()
			{
				// Throws if any required field (1 to 4) is missing or a present sub-message is
				// incomplete. Use buildPartial to skip this check.
				ClientNotifyLineAgreement result = buildPartial();
				if (!result.isInitialized())
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}
			
			@Override
			public ClientNotifyLineAgreement buildPartial()
			{
				// Values are copied unconditionally, and only the presence bits decide what counts
				// as set. The builder remains usable afterwards, and the sub-message references
				// are shared with the result.
				ClientNotifyLineAgreement result = new ClientNotifyLineAgreement(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001))
				{
					to_bitField0_ |= 0x00000001;
				}
				result.result_ = result_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002))
				{
					to_bitField0_ |= 0x00000002;
				}
				result.liveid_ = liveid_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004))
				{
					to_bitField0_ |= 0x00000004;
				}
				result.promoter_ = promoter_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008))
				{
					to_bitField0_ |= 0x00000008;
				}
				result.userid_ = userid_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010))
				{
					to_bitField0_ |= 0x00000010;
				}
				result.userinfo_ = userinfo_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020))
				{
					to_bitField0_ |= 0x00000020;
				}
				result.linestatus_ = linestatus_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040))
				{
					to_bitField0_ |= 0x00000040;
				}
				result.videoRatio_ = videoRatio_;
				result.bitField0_ = to_bitField0_;
				return result;
			}
			
			@Override
			public Builder mergeFrom(ClientNotifyLineAgreement other)
			{
				// Identity check against the default instance. Nothing is set there, so merging it
				// would be a no-op.
				if (other == ClientNotifyLineAgreement.getDefaultInstance())
					return this;
				if (other.hasResult())
				{
					setResult(other.getResult());
				}
				if (other.hasLiveid())
				{
					setLiveid(other.getLiveid());
				}
				if (other.hasPromoter())
				{
					setPromoter(other.getPromoter());
				}
				if (other.hasUserid())
				{
					setUserid(other.getUserid());
				}
				// Sub-messages are merged field by field. Scalars, in contrast, overwrite the
				// existing value.
				if (other.hasUserinfo())
				{
					mergeUserinfo(other.getUserinfo());
				}
				if (other.hasLinestatus())
				{
					mergeLinestatus(other.getLinestatus());
				}
				if (other.hasVideoRatio())
				{
					setVideoRatio(other.getVideoRatio());
				}
				return this;
			}
			
			/**
			 * Not cached, because the builder can still change between calls.
			 */
			@Override
			public final boolean isInitialized()
			{
				if (!hasResult())
				{
					
					return false;
				}
				if (!hasLiveid())
				{
					
					return false;
				}
				if (!hasPromoter())
				{
					
					return false;
				}
				if (!hasUserid())
				{
					
					return false;
				}
				if (hasUserinfo())
				{
					if (!getUserinfo().isInitialized())
					{
						
						return false;
					}
				}
				if (hasLinestatus())
				{
					if (!getLinestatus().isInitialized())
					{
						
						return false;
					}
				}
				return true;
			}
			
			/**
			 * When parsing fails, whatever was read before the error is still merged into this
			 * builder, and then the exception is rethrown.
			 */
			@Override
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws IOException
			{
				ClientNotifyLineAgreement parsedMessage = null;
				try
				{
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				}
				catch (InvalidProtocolBufferException e)
				{
					parsedMessage = (ClientNotifyLineAgreement) e
					        .getUnfinishedMessage();
					throw e;
				}
				finally
				{
					if (parsedMessage != null)
					{
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			
			/**
			 * Builder presence bits. They are copied into the message by buildPartial.
			 */
			private int bitField0_;
			
			// required int32 result=1;
			private int result_;
			
			/** required int32 result=1; */
			@Override
			public boolean hasResult()
			{
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			
			/** required int32 result=1; */
			@Override
			public int getResult()
			{
				return result_;
			}
			
			/** required int32 result=1; */
			public Builder setResult(int value)
			{
				// Setting the bit marks the field present even when the value is 0.
				bitField0_ |= 0x00000001;
				result_ = value;
				
				return this;
			}
			
			/** required int32 result=1; */
			public Builder clearResult()
			{
				// Clears the presence bit, so hasResult() becomes false and build() will fail
				// until the field is set again.
				bitField0_ = (bitField0_ & ~0x00000001);
				result_ = 0;
				
				return this;
			}
			
			// required int64 liveid=2;
			private long liveid_;
			
			/** required int64 liveid=2; */
			@Override
			public boolean hasLiveid()
			{
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			
			/** required int64 liveid=2; */
			@Override
			public long getLiveid()
			{
				return liveid_;
			}
			
			/** required int64 liveid=2; */
			public Builder setLiveid(long value)
			{
				bitField0_ |= 0x00000002;
				liveid_ = value;
				
				return this;
			}
			
			/** required int64 liveid=2; */
			public Builder clearLiveid()
			{
				bitField0_ = (bitField0_ & ~0x00000002);
				liveid_ = 0L;
				
				return this;
			}
			
			// required int64 promoter=3;
			private long promoter_;
			
			/** required int64 promoter=3; */
			@Override
			public boolean hasPromoter()
			{
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			
			/** required int64 promoter=3; */
			@Override
			public long getPromoter()
			{
				return promoter_;
			}
			
			/** required int64 promoter=3; */
			public Builder setPromoter(long value)
			{
				bitField0_ |= 0x00000004;
				promoter_ = value;
				
				return this;
			}
			
			/** required int64 promoter=3; */
			public Builder clearPromoter()
			{
				bitField0_ = (bitField0_ & ~0x00000004);
				promoter_ = 0L;
				
				return this;
			}
			
			// required int64 userid=4;
			private long userid_;
			
			/** required int64 userid=4; */
			@Override
			public boolean hasUserid()
			{
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}
			
			/** required int64 userid=4; */
			@Override
			public long getUserid()
			{
				return userid_;
			}
			
			/** required int64 userid=4; */
			public Builder setUserid(long value)
			{
				bitField0_ |= 0x00000008;
				userid_ = value;
				
				return this;
			}
			
			/** required int64 userid=4; */
			public Builder clearUserid()
			{
				bitField0_ = (bitField0_ & ~0x00000008);
				userid_ = 0L;
				
				return this;
			}
			
			// optional .UserInfo userinfo=5;
			private com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo userinfo_ = com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo
			        .getDefaultInstance();
			
			/** optional .UserInfo userinfo=5; */
			@Override
			public boolean hasUserinfo()
			{
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}
			
			/** optional .UserInfo userinfo=5; */
			@Override
			public com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo getUserinfo()
			{
				return userinfo_;
			}
			
			/** optional .UserInfo userinfo=5; */
			public Builder setUserinfo(
			        com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo value)
			{
				// Null is rejected here. Use clearUserinfo to remove the field.
				if (value == null)
				{
					throw new NullPointerException();
				}
				userinfo_ = value;
				
				bitField0_ |= 0x00000010;
				return this;
			}
			
			/** optional .UserInfo userinfo=5; */
			public Builder setUserinfo(
			        com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo.Builder builderForValue)
			{
				userinfo_ = builderForValue.build();
				
				bitField0_ |= 0x00000010;
				return this;
			}
			
			/** optional .UserInfo userinfo=5; */
			public Builder mergeUserinfo(
			        com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo value)
			{
				// Merges only when a non-default value is already present. Otherwise the incoming
				// value replaces the field as a whole.
				if (((bitField0_ & 0x00000010) == 0x00000010)
				        && userinfo_ != com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo
				                .getDefaultInstance())
				{
					userinfo_ = com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo
					        .newBuilder(userinfo_).mergeFrom(value).buildPartial();
				}
				else
				{
					userinfo_ = value;
				}
				
				bitField0_ |= 0x00000010;
				return this;
			}
			
			/** optional .UserInfo userinfo=5; */
			public Builder clearUserinfo()
			{
				userinfo_ = com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo
				        .getDefaultInstance();
				
				// The field is reset to the default instance, not to null, so getUserinfo() still
				// returns an object.
				bitField0_ = (bitField0_ & ~0x00000010);
				return this;
			}
			
			// optional .RoomLineStatus linestatus=6;
			private com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus linestatus_ = com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus
			        .getDefaultInstance();
			
			/** optional .RoomLineStatus linestatus=6; */
			@Override
			public boolean hasLinestatus()
			{
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}
			
			/** optional .RoomLineStatus linestatus=6; */
			@Override
			public com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus getLinestatus()
			{
				return linestatus_;
			}
			
			/** optional .RoomLineStatus linestatus=6; */
			public Builder setLinestatus(
			        com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				linestatus_ = value;
				
				bitField0_ |= 0x00000020;
				return this;
			}
			
			/** optional .RoomLineStatus linestatus=6; */
			public Builder setLinestatus(
			        com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus.Builder builderForValue)
			{
				linestatus_ = builderForValue.build();
				
				bitField0_ |= 0x00000020;
				return this;
			}
			
			/** optional .RoomLineStatus linestatus=6; */
			public Builder mergeLinestatus(
			        com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus value)
			{
				// Same merge rule as mergeUserinfo: merge into an existing non-default value,
				// otherwise replace.
				if (((bitField0_ & 0x00000020) == 0x00000020)
				        && linestatus_ != com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus
				                .getDefaultInstance())
				{
					linestatus_ = com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus
					        .newBuilder(linestatus_).mergeFrom(value).buildPartial();
				}
				else
				{
					linestatus_ = value;
				}
				
				bitField0_ |= 0x00000020;
				return this;
			}
			
			/** optional .RoomLineStatus linestatus=6; */
			public Builder clearLinestatus()
			{
				linestatus_ = com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus
				        .getDefaultInstance();
				
				bitField0_ = (bitField0_ & ~0x00000020);
				return this;
			}
			
			// optional int32 video_ratio=7;
			private int videoRatio_;
			
			/** optional int32 video_ratio=7; */
			@Override
			public boolean hasVideoRatio()
			{
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}
			
			/** optional int32 video_ratio=7; */
			@Override
			public int getVideoRatio()
			{
				return videoRatio_;
			}
			
			/** optional int32 video_ratio=7; */
			public Builder setVideoRatio(int value)
			{
				bitField0_ |= 0x00000040;
				videoRatio_ = value;
				
				return this;
			}
			
			/** optional int32 video_ratio=7; */
			public Builder clearVideoRatio()
			{
				// Clears the presence bit, so video_ratio is no longer written by writeTo.
				bitField0_ = (bitField0_ & ~0x00000040);
				videoRatio_ = 0;
				
				return this;
			}
		}
		
		static
		{
			// The default instance has no presence bits set. It therefore fails isInitialized, and
			// mergeFrom treats it as empty.
			defaultInstance = new ClientNotifyLineAgreement(true);
			defaultInstance.initFields();
		}
	}

  public interface ClientNotifyLineCallCancelOrBuilder
      extends
      MessageLiteOrBuilder {
    MessageCommonMessages.RoomLineStatus getLinestatus();

    long getLiveid();

    int getResult();

    long getSenderid();

    MessageCommonMessages.UserInfo getSenderinfo();

    long getUserid();

    boolean hasLinestatus();

    boolean hasLiveid();

    boolean hasResult();

    boolean hasSenderid();

    boolean hasSenderinfo();

    boolean hasUserid();
  }

  /**
   * Notification message with four required scalar fields (result, liveid, senderid, userid) and
   * two optional sub-messages. Which fields are present is tracked per bit in bitField0_, not by
   * value.
   */
  public static final class ClientNotifyLineCallCancel extends
      GeneratedMessageLite implements
      ClientNotifyLineCallCancelOrBuilder {
    // Use ClientNotifyLineCallCancel.newBuilder() to construct.
    private ClientNotifyLineCallCancel(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private ClientNotifyLineCallCancel(boolean noInit) {}

    /**
     * mergeFrom and the merge methods compare against this instance by identity, so it must stay
     * the single shared default.
     */
    private static final ClientNotifyLineCallCancel defaultInstance;
    public static ClientNotifyLineCallCancel getDefaultInstance() {
      return defaultInstance;
    }

    public ClientNotifyLineCallCancel getDefaultInstanceValue() {
      return defaultInstance;
    }

    // Reads fields from the wire until the end tag or an unhandled unknown field.
    private ClientNotifyLineCallCancel(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      try {
        // Fields start at their defaults so that absent fields read back as 0 or the default
        // sub-message, never null.
        initFields();
        boolean done = false;
        try {
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Each tag is the field number times 8 plus the wire type. 8, 16, 24 and 32 are
              // fields 1 to 4 with type 0. 42 = 5*8+2 and 50 = 6*8+2 are the two length-delimited
              // sub-messages.
              case 8: {
                // Each field owns one bit: result 0x01, liveid 0x02, senderid 0x04, userid 0x08,
                // linestatus 0x10, senderinfo 0x20. Presence comes from the bit, not the value, so
                // a field holding 0 is still written if its bit is set.
                bitField0_ |= 0x00000001;
                result_ = input.readInt32();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                liveid_ = input.readInt64();
                break;
              }
              case 24: {
                bitField0_ |= 0x00000004;
                senderid_ = input.readInt64();
                break;
              }
              case 32: {
                bitField0_ |= 0x00000008;
                userid_ = input.readInt64();
                break;
              }
              case 42: {
                MessageCommonMessages.RoomLineStatus.Builder subBuilder = null;
                // A second occurrence of field 5 on the wire is merged into the value read earlier
                // instead of replacing it. The bit check tells whether an earlier value exists.
                if (((bitField0_ & 0x00000010) == 16)) {
                  subBuilder = linestatus_.toBuilder();
                }
                linestatus_ = input.readMessage(MessageCommonMessages.RoomLineStatus.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(linestatus_);
                  linestatus_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000010;
                break;
              }
              case 50: {
                MessageCommonMessages.UserInfo.Builder subBuilder = null;
                // A repeated field 6 follows the same rule as field 5: it merges into the UserInfo
                // read earlier.
                if (((bitField0_ & 0x00000020) == 32)) {
                  subBuilder = senderinfo_.toBuilder();
                }
                senderinfo_ = input.readMessage(MessageCommonMessages.UserInfo.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(senderinfo_);
                  senderinfo_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000020;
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
        } catch (InvalidProtocolBufferException exception) {
          throw exception.setUnfinishedMessage(this);
        } catch (IOException exception) {
          throw new InvalidProtocolBufferException(exception.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Runs whether parsing finishes or throws.
          makeExtensionsImmutable();
        }
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    public static Parser<ClientNotifyLineCallCancel> PARSER = new AbstractParser<ClientNotifyLineCallCancel>(){
      @Override
      public ClientNotifyLineCallCancel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new ClientNotifyLineCallCancel(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ClientNotifyLineCallCancel> getParserForType() {
      return PARSER;
    }

    public static final int RESULT_FIELD_NUMBER = 1;
    private int result_;
    @Override
    public boolean hasResult() { return ((bitField0_ & 0x00000001) == 1); }
    @Override
    public int getResult() { return result_; }

    public static final int LIVEID_FIELD_NUMBER = 2;
    private long liveid_;
    @Override
    public boolean hasLiveid() { return ((bitField0_ & 0x00000002) == 2); }
    @Override
    public long getLiveid() { return liveid_; }

    public static final int SENDERID_FIELD_NUMBER = 3;
    private long senderid_;
    @Override
    public boolean hasSenderid() { return ((bitField0_ & 0x00000004) == 4); }
    @Override
    public long getSenderid() { return senderid_; }

    public static final int USERID_FIELD_NUMBER = 4;
    private long userid_;
    @Override
    public boolean hasUserid() { return ((bitField0_ & 0x00000008) == 8); }
    @Override
    public long getUserid() { return userid_; }

    public static final int LINESTATUS_FIELD_NUMBER = 5;
    private MessageCommonMessages.RoomLineStatus linestatus_;
    @Override
    public boolean hasLinestatus() { return ((bitField0_ & 0x00000010) == 16); }
    @Override
    public MessageCommonMessages.RoomLineStatus getLinestatus() { return linestatus_; }

    public static final int SENDERINFO_FIELD_NUMBER = 6;
    private MessageCommonMessages.UserInfo senderinfo_;
    @Override
    public boolean hasSenderinfo() { return ((bitField0_ & 0x00000020) == 32); }
    @Override
    public MessageCommonMessages.UserInfo getSenderinfo() { return senderinfo_; }

    private void initFields() {
      result_ = 0;
      liveid_ = 0L;
      senderid_ = 0L;
      userid_ = 0L;
      linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
      senderinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. It is never
     * reset, so the message's fields must not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * result, liveid, senderid and userid are required. linestatus and senderinfo may be absent,
     * but when present they must be initialized themselves.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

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

    /**
     * -1 means the size has not been computed yet. Once cached, it is never recomputed.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // The returned size is discarded. The call only fills the size cache before any field is
      // written.
      getSerializedSize();
      // Fields are written in field-number order, and only those whose bit is set.
      if (((bitField0_ & 0x00000001) == 1)) {
        output.writeInt32(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 2)) {
        output.writeInt64(2, liveid_);
      }
      if (((bitField0_ & 0x00000004) == 4)) {
        output.writeInt64(3, senderid_);
      }
      if (((bitField0_ & 0x00000008) == 8)) {
        output.writeInt64(4, userid_);
      }
      if (((bitField0_ & 0x00000010) == 16)) {
        output.writeMessage(5, linestatus_);
      }
      if (((bitField0_ & 0x00000020) == 32)) {
        output.writeMessage(6, senderinfo_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 1)) {
        size += CodedOutputStream
          .computeInt32Size(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 2)) {
        size += CodedOutputStream
          .computeInt64Size(2, liveid_);
      }
      if (((bitField0_ & 0x00000004) == 4)) {
        size += CodedOutputStream
          .computeInt64Size(3, senderid_);
      }
      if (((bitField0_ & 0x00000008) == 8)) {
        size += CodedOutputStream
          .computeInt64Size(4, userid_);
      }
      if (((bitField0_ & 0x00000010) == 16)) {
        size += CodedOutputStream
          .computeMessageSize(5, linestatus_);
      }
      if (((bitField0_ & 0x00000020) == 32)) {
        size += CodedOutputStream
          .computeMessageSize(6, senderinfo_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static ClientNotifyLineCallCancel parseFrom(ByteString bytes)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(bytes);
    }
    public static ClientNotifyLineCallCancel parseFrom(
        ByteString bytes,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(bytes, extensionRegistry);
    }
    public static ClientNotifyLineCallCancel parseFrom(byte[] bytes)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(bytes);
    }
    public static ClientNotifyLineCallCancel parseFrom(
        byte[] bytes,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(bytes, extensionRegistry);
    }
    public static ClientNotifyLineCallCancel parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static ClientNotifyLineCallCancel parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ClientNotifyLineCallCancel parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ClientNotifyLineCallCancel parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ClientNotifyLineCallCancel parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static ClientNotifyLineCallCancel parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ClientNotifyLineCallCancel prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    static {
      // The noInit constructor leaves the sub-message fields null. initFields fills them before
      // the default instance is published.
      defaultInstance = new ClientNotifyLineCallCancel(true);
      defaultInstance.initFields();
    }
    private int bitField0_;

    public MessageLite getDefaultInstanceForType() {
      return getDefaultInstanceValue();
    }
    /**
     * Keeps its own bitField0_ and field values, separate from any message it was built from or
     * builds.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<ClientNotifyLineCallCancel, Builder> implements
        ClientNotifyLineCallCancelOrBuilder {
            public MessageLite buildPartial() {
              return buildPartialMessage();
            }

      private Builder() {
        super();
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears all six bits, so has methods report false
       * afterwards.
       */
      @Override
      public Builder clear() {
        super.clear();
        result_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        liveid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        senderid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        userid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000010);
        senderinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartialMessage());
      }

      @Override
      public ClientNotifyLineCallCancel getDefaultInstanceForType() {
        return ClientNotifyLineCallCancel.getDefaultInstance();
      }

      /**
       * Throws when a required field is missing. buildPartialMessage skips that check.
       */
      @Override
      public ClientNotifyLineCallCancel build() {
        final ClientNotifyLineCallCancel partialResult = buildPartialMessage();
        if (!partialResult.isInitialized()) {
          throw newUninitializedMessageException(
              partialResult);
        }
        return partialResult;
      }

      /**
       * Values are copied for every field, set or not. Only the bits of set fields carry over, so
       * an unset field reads as its default. Sub-messages are assigned by reference. Unlike build,
       * this never checks required fields.
       */
      public ClientNotifyLineCallCancel buildPartialMessage() {
        final ClientNotifyLineCallCancel result = new ClientNotifyLineCallCancel(this);
        int bitField0_ = this.bitField0_;
        int toBitField0_ = 0;
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 0x00000001) == 1)) {
          toBitField0_ |= 0x00000001;
        }
        result.result_ = result_;
        if (((from_bitField0_ & 0x00000002) == 2)) {
          toBitField0_ |= 0x00000002;
        }
        result.liveid_ = liveid_;
        if (((from_bitField0_ & 0x00000004) == 4)) {
          toBitField0_ |= 0x00000004;
        }
        result.senderid_ = senderid_;
        if (((from_bitField0_ & 0x00000008) == 8)) {
          toBitField0_ |= 0x00000008;
        }
        result.userid_ = userid_;
        if (((from_bitField0_ & 0x00000010) == 16)) {
          toBitField0_ |= 0x00000010;
        }
        result.linestatus_ = linestatus_;
        if (((from_bitField0_ & 0x00000020) == 32)) {
          toBitField0_ |= 0x00000020;
        }
        result.senderinfo_ = senderinfo_;
        result.bitField0_ = toBitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(ClientNotifyLineCallCancel other) {
        if (other == ClientNotifyLineCallCancel.getDefaultInstance()) {
          return this;
        }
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
        if (other.hasLinestatus()) {
          mergeLinestatus(other.getLinestatus());
        }
        if (other.hasSenderinfo()) {
          mergeSenderinfo(other.getSenderinfo());
        }
        return this;
      }

      /**
       * Same rules as the message's isInitialized, but the result is not cached because the
       * builder's fields can change.
       */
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

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          {
        try {
          ClientNotifyLineCallCancel parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input,
                extensionRegistry);
          } catch (InvalidProtocolBufferException exception) {
            // The message carried by the exception is cast and kept, so the finally block still
            // merges the fields read before the failure. The exception is then rethrown.
            parsedMessage = (ClientNotifyLineCallCancel) exception.getUnfinishedMessage();
            throw exception;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }
      /**
       * Uses the same bit layout as the message's bitField0_. buildPartialMessage relies on that
       * when copying the bits across.
       */
      private int bitField0_;

      private int result_ ;
      @Override
      public boolean hasResult() { return ((bitField0_ & 0x00000001) == 1); }
      @Override
      public int getResult() { return result_; }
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

      private long liveid_ ;
      @Override
      public boolean hasLiveid() { return ((bitField0_ & 0x00000002) == 2); }
      @Override
      public long getLiveid() { return liveid_; }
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

      private long senderid_ ;
      @Override
      public boolean hasSenderid() { return ((bitField0_ & 0x00000004) == 4); }
      @Override
      public long getSenderid() { return senderid_; }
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

      private long userid_ ;
      @Override
      public boolean hasUserid() { return ((bitField0_ & 0x00000008) == 8); }
      @Override
      public long getUserid() { return userid_; }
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

      private MessageCommonMessages.RoomLineStatus linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
      @Override
      public boolean hasLinestatus() { return ((bitField0_ & 0x00000010) == 16); }
      @Override
      public MessageCommonMessages.RoomLineStatus getLinestatus() { return linestatus_; }
      /**
       * A null value is rejected with NullPointerException, and the bit stays unchanged.
       */
      public Builder setLinestatus(MessageCommonMessages.RoomLineStatus value) {
        if (value == null) {
          throw new NullPointerException();
        }
        linestatus_ = value;
        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder setLinestatus(MessageCommonMessages.RoomLineStatus.Builder builderForValue) {
        linestatus_ = builderForValue.build();
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * Merges into the current value only when one is set and it is not the shared default
       * instance. Otherwise value replaces it.
       */
      public Builder mergeLinestatus(MessageCommonMessages.RoomLineStatus value) {
        if (((bitField0_ & 0x00000010) == 16) &&
            linestatus_ != MessageCommonMessages.RoomLineStatus.getDefaultInstance()) {
          linestatus_ =
            MessageCommonMessages.RoomLineStatus.newBuilder(linestatus_).mergeFrom(value).buildPartial();
        } else {
          linestatus_ = value;
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder clearLinestatus() {
        linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      private MessageCommonMessages.UserInfo senderinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
      @Override
      public boolean hasSenderinfo() { return ((bitField0_ & 0x00000020) == 32); }
      @Override
      public MessageCommonMessages.UserInfo getSenderinfo() { return senderinfo_; }
      public Builder setSenderinfo(MessageCommonMessages.UserInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        senderinfo_ = value;
        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder setSenderinfo(MessageCommonMessages.UserInfo.Builder builderForValue) {
        senderinfo_ = builderForValue.build();
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * Same merge rule as mergeLinestatus.
       */
      public Builder mergeSenderinfo(MessageCommonMessages.UserInfo value) {
        if (((bitField0_ & 0x00000020) == 32) &&
            senderinfo_ != MessageCommonMessages.UserInfo.getDefaultInstance()) {
          senderinfo_ =
            MessageCommonMessages.UserInfo.newBuilder(senderinfo_).mergeFrom(value).buildPartial();
        } else {
          senderinfo_ = value;
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder clearSenderinfo() {
        senderinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      // Throws a checked exception without declaring it.
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

  }

	/**
	 * Immutable once built. Fields 1 to 4 are required and field 5 is optional, which
	 * isInitialized and build enforce.
	 */
	public static final class ClientNotifyLineReq extends GeneratedMessageLite
			implements MessageClientNotifys.ClientNotifyLineReqOrBuilder {

		/**
		 * Field numbers fix the wire tags the parser switches on, where tag = number * 8 + wire
		 * type. For example, field 1 as a varint is 8 and field 5 as a length-delimited message is
		 * 42.
		 */
		public static final int RESULT_FIELD_NUMBER = 1;

		public static final int LIVEID_FIELD_NUMBER = 2;

		public static final int SENDERID_FIELD_NUMBER = 3;

		public static final int USERID_FIELD_NUMBER = 4;

		public static final int LINESTATUS_FIELD_NUMBER = 5;

		private static final long serialVersionUID = 0L;

		public static Parser<ClientNotifyLineReq> PARSER = new AbstractParser<ClientNotifyLineReq>() {
			public ClientNotifyLineReq parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new ClientNotifyLineReq(input,
						extensionRegistry);
			}
		};

		/**
		 * Presence bits: 0x1 result, 0x2 liveid, 0x4 senderid, 0x8 userid, 0x10 linestatus. A
		 * field whose bit is clear still holds its default value.
		 */
		private int bitField0_;
		private int result_;
		private long liveid_;
		private long senderid_;
		private long userid_;
		private MessageCommonMessages.RoomLineStatus linestatus_;
		/**
		 * Values are -1 not yet computed, 0 false and 1 true. The cache is sound only because the
		 * message never changes after construction.
		 */
		private byte memoizedIsInitialized = -1;
		/**
		 * -1 means not yet computed. The size is worked out once and then reused by writeTo.
		 */
		private int memoizedSerializedSize = -1;
		private static final ClientNotifyLineReq defaultInstance;

		private ClientNotifyLineReq(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		/**
		 * Used only for the default instance, so it reads no input. The static block fills in its
		 * field defaults afterwards.
		 */
		private ClientNotifyLineReq(boolean noInit) {
		}

		public static ClientNotifyLineReq getDefaultInstance() {
			return defaultInstance;
		}

		public ClientNotifyLineReq getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Defaults go in first so that fields missing from the input keep them.
		 */
		private ClientNotifyLineReq(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			boolean done = false;
			try {
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					// Tag 0 means the input has ended.
					case 0:
						done = true;
						break;
					default:
						// Unknown tags are skipped rather than rejected. A false return ends the
						// loop just as tag 0 does.
						if (!parseUnknownField(input, extensionRegistry, tag))
							done = true;
						break;
					case 8:
						this.bitField0_ |= 1;
						this.result_ = input.readInt32();
						break;
					case 16:
						this.bitField0_ |= 2;
						this.liveid_ = input.readInt64();
						break;
					case 24:
						this.bitField0_ |= 4;
						this.senderid_ = input.readInt64();
						break;
					case 32:
						this.bitField0_ |= 8;
						this.userid_ = input.readInt64();
						break;
					case 42:
						// merge into an already present status instead of replacing it
						RoomLineStatus.Builder subBuilder = null;
						if ((this.bitField0_ & 0x10) == 16)
							subBuilder = this.linestatus_.toBuilder();
						this.linestatus_ = input.readMessage(
								RoomLineStatus.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(this.linestatus_);
							this.linestatus_ = subBuilder.buildPartial();
						}
						// The bit is set only after the merge, so the check above sees only a
						// status from an earlier occurrence of field 5.
						this.bitField0_ |= 16;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaching the half-read message lets a caller keep the fields read before the
				// failure.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Runs on failure as well as on success.
				makeExtensionsImmutable();
			}
		}

		public Parser<ClientNotifyLineReq> getParserForType() {
			return PARSER;
		}

		public boolean hasResult() {
			return (this.bitField0_ & 0x1) == 1;
		}

		public int getResult() {
			return this.result_;
		}

		public boolean hasLiveid() {
			return (this.bitField0_ & 0x2) == 2;
		}

		public long getLiveid() {
			return this.liveid_;
		}

		public boolean hasSenderid() {
			return (this.bitField0_ & 0x4) == 4;
		}

		public long getSenderid() {
			return this.senderid_;
		}

		public boolean hasUserid() {
			return (this.bitField0_ & 0x8) == 8;
		}

		public long getUserid() {
			return this.userid_;
		}

		public boolean hasLinestatus() {
			return (this.bitField0_ & 0x10) == 16;
		}

		public RoomLineStatus getLinestatus() {
			return this.linestatus_;
		}

		private void initFields() {
			this.result_ = 0;
			this.liveid_ = 0L;
			this.senderid_ = 0L;
			this.userid_ = 0L;
			this.linestatus_ = RoomLineStatus.getDefaultInstance();
		}

		/**
		 * The result is cached in memoizedIsInitialized, so only the first call walks the fields.
		 */
		public final boolean isInitialized() {
			boolean bool = false;
			int i = this.memoizedIsInitialized;
			if (i != -1) {
				if (i == 1)
					bool = true;
			} else {
				i = 1;
				if (!hasResult())
					i = 0;
				else if (!hasLiveid())
					i = 0;
				else if (!hasSenderid())
					i = 0;
				else if (!hasUserid())
					i = 0;
				else if ((hasLinestatus()) && (!getLinestatus().isInitialized()))
					i = 0;

				if (i != 0)
					bool = true;

				this.memoizedIsInitialized = ((byte) i);
			}
			return bool;
		}

		public void writeTo(CodedOutputStream codeOutput)
				throws IOException {
			// Sizes are computed and cached before any bytes go out, because a nested message's
			// length has to be known before its contents are written.
			getSerializedSize();
			// Only fields whose presence bit is set are written. A cleared field is left off the
			// wire even when it holds a nonzero value.
			if ((this.bitField0_ & 0x1) == 1)
				codeOutput.writeInt32(1, this.result_);

			if ((this.bitField0_ & 0x2) == 2)
				codeOutput.writeInt64(2, this.liveid_);

			if ((this.bitField0_ & 0x4) == 4)
				codeOutput.writeInt64(3, this.senderid_);

			if ((this.bitField0_ & 0x8) == 8)
				codeOutput.writeInt64(4, this.userid_);

			if ((this.bitField0_ & 0x10) == 16)
				codeOutput.writeMessage(5, this.linestatus_);

		}

		public int getSerializedSize() {
			int i = this.memoizedSerializedSize;
			if (i != -1)
				;
			else {
				i = 0;

				if ((this.bitField0_ & 0x1) == 1)
					i += CodedOutputStream.computeInt32Size(1, this.result_);
				
				if ((this.bitField0_ & 0x2) == 2)
					i += CodedOutputStream.computeInt64Size(2, this.liveid_);
				
				if ((this.bitField0_ & 0x4) == 4)
					i += CodedOutputStream.computeInt64Size(3, this.senderid_);
				
				if ((this.bitField0_ & 0x8) == 8)
					i += CodedOutputStream.computeInt64Size(4, this.userid_);
				
				if ((this.bitField0_ & 0x10) == 16)
					i += CodedOutputStream
							.computeMessageSize(5, this.linestatus_);

				this.memoizedSerializedSize = i;
			}
			return i;
		}

		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static ClientNotifyLineReq parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ClientNotifyLineReq parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ClientNotifyLineReq parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ClientNotifyLineReq parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ClientNotifyLineReq parseFrom(InputStream input)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static ClientNotifyLineReq parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static ClientNotifyLineReq parseDelimitedFrom(
				InputStream input)
				throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static ClientNotifyLineReq parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input,
					extensionRegistry);
		}

		public static ClientNotifyLineReq parseFrom(
				CodedInputStream input)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static ClientNotifyLineReq parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input,
					extensionRegistry);
		}

		public static MessageClientNotifys.ClientNotifyLineReq.Builder newBuilder() {
			return MessageClientNotifys.ClientNotifyLineReq.Builder.create();
		}

		public MessageClientNotifys.ClientNotifyLineReq.Builder newBuilderForType() {
			return newBuilder();
		}

		public static MessageClientNotifys.ClientNotifyLineReq.Builder newBuilder(
				ClientNotifyLineReq prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public MessageClientNotifys.ClientNotifyLineReq.Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			// Built before any parse or builder call can reach getDefaultInstance. mergeFrom
			// relies on this one instance by identity.
			defaultInstance = new ClientNotifyLineReq(true);
			defaultInstance.initFields();
		}

		public static final class Builder extends
				GeneratedMessageLite.Builder<MessageClientNotifys.ClientNotifyLineReq, MessageClientNotifys.ClientNotifyLineReq.Builder>
				implements MessageClientNotifys.ClientNotifyLineReqOrBuilder {

			private int bitField0_;
			private int result_;
			private long liveid_;
			private long senderid_;
			private long userid_;
			private RoomLineStatus linestatus_ = RoomLineStatus
					.getDefaultInstance();

			private static MessageClientNotifys.ClientNotifyLineReq.Builder create() {
				return new MessageClientNotifys.ClientNotifyLineReq.Builder();
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			/**
			 * Each mask clears one presence bit: -2 is ~0x1, -3 is ~0x2, -5 is ~0x4, -9 is ~0x8
			 * and -17 is ~0x10.
			 */
			public Builder clear() {
				super.clear();
				this.result_ = 0;
				this.bitField0_ &= -2;
				this.liveid_ = 0L;
				this.bitField0_ &= -3;
				this.senderid_ = 0L;
				this.bitField0_ &= -5;
				this.userid_ = 0L;
				this.bitField0_ &= -9;
				this.linestatus_ = RoomLineStatus.getDefaultInstance();
				this.bitField0_ &= -17;
				return this;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder clone() {
				// Copies through buildPartial, so a builder that still lacks required fields can
				// be cloned without an exception.
				return create().mergeFrom(buildPartial());
			}

			public MessageClientNotifys.ClientNotifyLineReq getDefaultInstanceForType() {
				return MessageClientNotifys.ClientNotifyLineReq
						.getDefaultInstance();
			}

			/**
			 * Throws when a required field is missing. buildPartial is the variant that does not
			 * check.
			 */
			public MessageClientNotifys.ClientNotifyLineReq build() {
				MessageClientNotifys.ClientNotifyLineReq result = buildPartial();
				if (!result.isInitialized())
					throw newUninitializedMessageException(result);
				return result;
			}

			public MessageClientNotifys.ClientNotifyLineReq buildPartial() {
				MessageClientNotifys.ClientNotifyLineReq result = new MessageClientNotifys.ClientNotifyLineReq(
						this);
				// Values are copied whether they are set or not, and the presence bits are carried
				// over one by one. Unset fields therefore go across at their defaults with their
				// bits still clear.
				int i = this.bitField0_;
				int j = 0;

				if ((i & 0x1) == 1)
					j |= 1;
				
				result.result_ = this.result_;

				if ((i & 0x2) == 2)
					j |= 2;
				

				result.liveid_ = this.liveid_;

				if ((i & 0x4) == 4)
					j |= 4;
				
				result.senderid_ = this.senderid_;

				if ((i & 0x8) == 8)
					j |= 8;
				
				result.userid_ = this.userid_;

				if ((i & 0x10) == 16)
					j |= 16;

				result.linestatus_ = this.linestatus_;

				result.bitField0_ = j;
				return result;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder mergeFrom(
					MessageClientNotifys.ClientNotifyLineReq other) {
				// The default instance has no fields set, so merging it would change nothing.
				if (other == MessageClientNotifys.ClientNotifyLineReq
						.getDefaultInstance())

					return this;
				
				// Only fields present in the source overwrite this builder. An absent field never
				// clears a value that is already set here.
				if (other.hasResult())
					setResult(other.getResult());
				
				if (other.hasLiveid())
					setLiveid(other.getLiveid());
				
				if (other.hasSenderid())
					setSenderid(other.getSenderid());
				
				if (other.hasUserid())
					setUserid(other.getUserid());
				
				// The status is merged field by field, unlike the scalar fields, which are
				// replaced.
				if (other.hasLinestatus())
					mergeLinestatus(other.getLinestatus());
				
				return this;
			}

			public final boolean isInitialized() {
				if (!hasResult())
					return false;
				while ((!hasLiveid()) || (!hasSenderid()) || (!hasUserid())
						|| ((hasLinestatus()) && (!getLinestatus()
								.isInitialized())))
					return false;
				
				return true;
			}

			/**
			 * The finally block merges whatever was parsed, even when parsing fails. After an
			 * exception the builder can therefore hold part of the input, and the exception is
			 * still rethrown.
			 */
			public MessageClientNotifys.ClientNotifyLineReq.Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				ClientNotifyLineReq parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(
							input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ClientNotifyLineReq) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null)
						mergeFrom(parsedMessage);
				}
				return this;
			}

			public boolean hasResult() {
				return (this.bitField0_ & 0x1) == 1;
			}

			public int getResult() {
				return this.result_;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder setResult(
					int value) {
				this.bitField0_ |= 1;
				this.result_ = value;
				return this;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder clearResult() {
				this.bitField0_ &= -2;
				this.result_ = 0;
				return this;
			}

			public boolean hasLiveid() {
				return (this.bitField0_ & 0x2) == 2;
			}

			public long getLiveid() {
				return this.liveid_;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder setLiveid(
					long value) {
				this.bitField0_ |= 2;
				this.liveid_ = value;
				return this;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder clearLiveid() {
				this.bitField0_ &= -3;
				this.liveid_ = 0L;
				return this;
			}

			public boolean hasSenderid() {
				return (this.bitField0_ & 0x4) == 4;
			}

			public long getSenderid() {
				return this.senderid_;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder setSenderid(
					long value) {
				this.bitField0_ |= 4;
				this.senderid_ = value;
				return this;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder clearSenderid() {
				this.bitField0_ &= -5;
				this.senderid_ = 0L;
				return this;
			}

			public boolean hasUserid() {
				return (this.bitField0_ & 0x8) == 8;
			}

			public long getUserid() {
				return this.userid_;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder setUserid(
					long value) {
				this.bitField0_ |= 8;
				this.userid_ = value;
				return this;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder clearUserid() {
				this.bitField0_ &= -9;
				this.userid_ = 0L;
				return this;
			}

			public boolean hasLinestatus() {
				return (this.bitField0_ & 0x10) == 16;
			}

			public RoomLineStatus getLinestatus() {
				return this.linestatus_;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder setLinestatus(
					RoomLineStatus value) {
				if (value == null)
					throw new NullPointerException();
				this.linestatus_ = value;

				this.bitField0_ |= 16;
				return this;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder setLinestatus(
					com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus.Builder builderForValue) {
				this.linestatus_ = builderForValue.build();
				this.bitField0_ |= 16;
				return this;
			}

			/**
			 * Merges only into a status that is set and is not the default instance. Otherwise the
			 * argument simply replaces the current value.
			 */
			public MessageClientNotifys.ClientNotifyLineReq.Builder mergeLinestatus(
					RoomLineStatus value) {
				if (((this.bitField0_ & 0x10) == 16)
						&& (this.linestatus_ != RoomLineStatus
								.getDefaultInstance()))
					this.linestatus_ = RoomLineStatus
							.newBuilder(this.linestatus_)
							.mergeFrom(value).buildPartial();
				else {
					this.linestatus_ = value;
				}
				this.bitField0_ |= 16;
				return this;
			}

			/**
			 * Restores the shared default instance, so a later mergeLinestatus takes its replace
			 * path.
			 */
			public MessageClientNotifys.ClientNotifyLineReq.Builder clearLinestatus() {
				this.linestatus_ = RoomLineStatus.getDefaultInstance();
				this.bitField0_ &= -17;
				return this;
			}
		}
	}
	
	public static abstract interface ClientNotifyLineReqOrBuilder extends MessageLiteOrBuilder
	{
	  public abstract boolean hasResult();

	  public abstract int getResult();

	  public abstract boolean hasLiveid();

	  public abstract long getLiveid();

	  public abstract boolean hasSenderid();

	  public abstract long getSenderid();

	  public abstract boolean hasUserid();

	  public abstract long getUserid();

	  public abstract boolean hasLinestatus();

	  public abstract MessageCommonMessages.RoomLineStatus getLinestatus();
	}

    /**
     * A message with the single required field userid (field 1). Instances are immutable; changes
     * go through Builder.
     */
    public static final class ClientNotifyLogout extends GeneratedMessageLite implements ClientNotifyLogoutOrBuilder {
        public static Parser<ClientNotifyLogout> PARSER = new com.google.protobuf.AbstractParser<ClientNotifyLogout>() {

            @Override
            public ClientNotifyLogout parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new ClientNotifyLogout(input, extensionRegistry);
            }
        };
        public static final int USERID_FIELD_NUMBER = 1;
        private static final ClientNotifyLogout defaultInstance = new ClientNotifyLogout(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private long userid_;

        private ClientNotifyLogout(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for defaultInstance. Fields are filled by the static block, not here.
         */
        private ClientNotifyLogout(boolean noInit) {
        }

        static {
            // This must stay below the declaration of defaultInstance. Static initializers run in
            // text order, so if it moved above, defaultInstance would still be null here.
            defaultInstance.initFields();
        }

        public static ClientNotifyLogout getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ClientNotifyLogout getDefaultInstanceForType() {
            return defaultInstance;
        }

        private ClientNotifyLogout(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                int tag;
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            tag = input.readTag();
                            // A tag of 0 is never a valid field key, so it ends the loop as end of
                            // input.
                            if (tag != 0) {
                                // Tag 8 is (field 1 << 3) | wire type 0. That is userid as a
                                // varint, and a repeat overwrites it, so the last value wins.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    this.userid_ = input.readInt64();
                                } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception, so callers
                            // can recover the fields read so far.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            // Wraps any other I/O failure in the parse exception type and attaches
                            // the partial message in the same way.
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // This runs on the failure path too, so a message that escapes with an
                        // exception is left in the same frozen state as one that parsed fully.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                // The constructor cannot declare checked exceptions, so they are rethrown
                // unchecked.
                throw rethrow$(undeclared$);
            }
        }

        @Override
        public Parser<ClientNotifyLogout> getParserForType() {
            return PARSER;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLogoutOrBuilder
        public boolean hasUserid() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLogoutOrBuilder
        public long getUserid() {
            // Returns 0 when absent. Use hasUserid to tell unset from an explicit 0.
            return this.userid_;
        }

        private void initFields() {
            this.userid_ = 0;
        }

        @Override
        public final boolean isInitialized() {
            // The result is cached: -1 means unknown, 0 means false, 1 means true. Caching is
            // valid because a built message never changes.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // userid is required. A message without it reports uninitialized even if it parsed.
            if (!hasUserid()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the size before writing. The bytes written below do not depend
            // on the result.
            getSerializedSize();
            // An absent userid writes nothing, which is not the same as writing 0.
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt64(1, this.userid_);
            }
        }

        @Override
        public int getSerializedSize() {
            // The cached size assumes the message is immutable after construction. An empty
            // message has size 0.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeInt64Size(1, this.userid_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ClientNotifyLogout parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyLogout parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyLogout parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyLogout parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyLogout parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyLogout parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientNotifyLogout parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientNotifyLogout parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientNotifyLogout parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyLogout parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ClientNotifyLogout prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable, checked or not, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ClientNotifyLogout, Builder> implements ClientNotifyLogoutOrBuilder {
            private int bitField0_;
            private long userid_;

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
                this.userid_ = 0;
                // -2 is all bits but bit 0, so this clears only userid's presence bit.
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clone() {
                // Copies through buildPartial, so cloning an incomplete builder does not throw.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ClientNotifyLogout getDefaultInstanceForType() {
                return ClientNotifyLogout.getDefaultInstance();
            }

            @Override
            public ClientNotifyLogout build() {
                // Fails if userid was never set. Use buildPartial to get a message without that
                // check.
                ClientNotifyLogout result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public ClientNotifyLogout buildPartial() {
                ClientNotifyLogout result = new ClientNotifyLogout(this);
                // userid_ is copied even when unset (then it is 0), but the presence bit is
                // carried over only if it was set.
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.userid_ = this.userid_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(ClientNotifyLogout other) {
                // Only fields present in other are copied. Merging the default instance changes
                // nothing.
                if (other != ClientNotifyLogout.getDefaultInstance() && other.hasUserid()) {
                    setUserid(other.getUserid());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Checks the builder before build, using the same required-field rule as the
                // message.
                return hasUserid();
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    ClientNotifyLogout clientNotifyLogout = null;
                    ClientNotifyLogout parsedMessage;
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // On success the whole parsed message is merged. A failure is handled
                            // by the catch blocks instead and is always rethrown.
                            parsedMessage = ClientNotifyLogout.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            // The exception carries the message as far as it was parsed. Merging
                            // it before rethrowing keeps the fields that were read before the
                            // failure.
                            clientNotifyLogout = (ClientNotifyLogout) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        // Whatever was recovered is merged before the exception leaves, so the
                        // builder can hold a partial state after a failed merge.
                        if (clientNotifyLogout != null) {
                            mergeFrom(clientNotifyLogout);
                        }
                        throw th;
                    }
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLogoutOrBuilder
            public boolean hasUserid() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLogoutOrBuilder
            public long getUserid() {
                return this.userid_;
            }

            public Builder setUserid(long value) {
                // Setting any value, 0 included, marks userid as present.
                this.bitField0_ |= 1;
                this.userid_ = value;
                return this;
            }

            public Builder clearUserid() {
                this.bitField0_ &= -2;
                this.userid_ = 0;
                return this;
            }

            // Rethrows any throwable, checked or not, without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface ClientNotifyLogoutOrBuilder extends MessageLiteOrBuilder {
        long getUserid();

        boolean hasUserid();
    }

    /**
     * Room state message. Every field is optional; only shutupUsers (field 9) is repeated.
     */
    public static final class ClientNotifyRoomState extends GeneratedMessageLite implements ClientNotifyRoomStateOrBuilder {
        public static final int ANCHOR_HEAD_EFFECT_FIELD_NUMBER = 8;
        public static final int ANCHOR_TICKET_FIELD_NUMBER = 2;
        public static final int BULLETSCREEN_SHUTDOWN_FIELD_NUMBER = 13;
        public static final int CHAT_SHUTDOWN_FIELD_NUMBER = 12;
        public static final int CONTRIBUTOR_FIELD_NUMBER = 3;
        public static final int CONTRIBUTOR_LIVE_FIELD_NUMBER = 7;
        public static final int LINELISTSTATE_FIELD_NUMBER = 11;
        public static final int LINESTATUS_FIELD_NUMBER = 6;
        public static final int NEXT_NOTIFY_FIELD_NUMBER = 1;
        public static Parser<ClientNotifyRoomState> PARSER = new com.google.protobuf.AbstractParser<ClientNotifyRoomState>() {

            @Override
            public ClientNotifyRoomState parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                // Every parse path goes through this constructor. Partial results are attached to
                // parse exceptions.
                return new ClientNotifyRoomState(input, extensionRegistry);
            }
        };
        public static final int PKSTATE_FIELD_NUMBER = 10;
        public static final int RECEIVERTOTALTICKET_FIELD_NUMBER = 5;
        public static final int SHUTUP_USERS_FIELD_NUMBER = 9;
        public static final int USER_COUNT_FIELD_NUMBER = 4;
        private static final ClientNotifyRoomState defaultInstance = new ClientNotifyRoomState(true);
        private static final long serialVersionUID = 0;
        private long anchorTicket_;
        private AnchorHeadEffect anchorHeadEffect_;
        /**
         * Presence bits: 1 nextNotify, 2 anchorTicket, 4 contributor, 8 userCount, 16
         * receiverTotalTicket, 32 linestatus, 64 contributorLive, 128 anchorHeadEffect, 256
         * pkstate, 512 lineliststate, 1024 chatShutdown, 2048 bulletscreenShutdown. shutupUsers
         * has no presence bit.
         */
        private int bitField0_;
        private boolean bulletscreenShutdown_;
        private boolean chatShutdown_;
        private long contributor_;
        private long contributorLive_;
        private MessageCommonMessages.LineListState lineliststate_;
        private MessageCommonMessages.RoomLineStatus linestatus_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int nextNotify_;
        private MessageCommonMessages.PKState pkstate_;
        private long receiverTotalTicket_;
        private List<Long> shutupUsers_;
        private int userCount_;

        private ClientNotifyRoomState(GeneratedMessageLite.Builder builder) {
            super(builder);
            // These sentinels are set in every constructor because the fields have no
            // initializers. -1 means "not yet computed".
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private ClientNotifyRoomState(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        static {
            defaultInstance.initFields();
        }

        public static ClientNotifyRoomState getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ClientNotifyRoomState getDefaultInstanceForType() {
            return defaultInstance;
        }

        private ClientNotifyRoomState(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                int tag;
                this.memoizedIsInitialized = -1;
                this.memoizedSerializedSize = -1;
                initFields();
                // Tracks which repeated lists this parse created. It is separate from bitField0_,
                // so its 256 bit (shutupUsers) does not clash with bit 256 of bitField0_
                // (pkstate).
                int mutable_bitField0_ = 0;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            tag = input.readTag();
                            // Each tag is (field number << 3) | wire type. For example, 50 = (6 <<
                            // 3) | 2 is linestatus as a length-delimited message, and 104 = (13 <<
                            // 3) | 0 is bulletscreenShutdown as a varint.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.bitField0_ |= 1;
                                    this.nextNotify_ = input.readInt32();
                                    break;
                                case 16:
                                    this.bitField0_ |= 2;
                                    this.anchorTicket_ = input.readInt64();
                                    break;
                                case 24:
                                    this.bitField0_ |= 4;
                                    this.contributor_ = input.readInt64();
                                    break;
                                case 32:
                                    this.bitField0_ |= 8;
                                    this.userCount_ = input.readInt32();
                                    break;
                                case 40:
                                    this.bitField0_ |= 16;
                                    this.receiverTotalTicket_ = input.readInt64();
                                    break;
                                case 50:
                                    MessageCommonMessages.RoomLineStatus.Builder subBuilder = null;
                                    // If linestatus was already seen, the new occurrence is merged
                                    // into the earlier one rather than replacing it. Scalar fields
                                    // simply take the last value.
                                    if ((this.bitField0_ & 32) == 32) {
                                        subBuilder = this.linestatus_.toBuilder();
                                    }
                                    this.linestatus_ = input.readMessage(MessageCommonMessages.RoomLineStatus.PARSER, extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.linestatus_);
                                        this.linestatus_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 32;
                                    break;
                                case 56:
                                    this.bitField0_ |= 64;
                                    this.contributorLive_ = input.readInt64();
                                    break;
                                case 66:
                                    AnchorHeadEffect.Builder subBuilder2 = null;
                                    if ((this.bitField0_ & 128) == 128) {
                                        subBuilder2 = this.anchorHeadEffect_.toBuilder();
                                    }
                                    this.anchorHeadEffect_ = input.readMessage(AnchorHeadEffect.PARSER, extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom(this.anchorHeadEffect_);
                                        this.anchorHeadEffect_ = subBuilder2.buildPartial();
                                    }
                                    this.bitField0_ |= 128;
                                    break;
                                // Tag 72 is field 9 unpacked, one value per tag. Tag 74 below is
                                // the same field packed, and both append to the same list in
                                // arrival order.
                                case 72:
                                    // The list is created only when the first element arrives.
                                    // Until then shutupUsers_ keeps whatever initFields set.
                                    if ((mutable_bitField0_ & 256) != 256) {
                                        this.shutupUsers_ = new ArrayList<>();
                                        mutable_bitField0_ |= 256;
                                    }
                                    this.shutupUsers_.add(Long.valueOf(input.readInt64()));
                                    break;
                                case 74:
                                    // Packed encoding: read values until the pushed length limit is reached.
                                    int length = input.pushLimit(input.readRawVarint32());
                                    // An empty packed run creates no list.
                                    if ((mutable_bitField0_ & 256) != 256 && input.getBytesUntilLimit() > 0) {
                                        this.shutupUsers_ = new ArrayList<>();
                                        mutable_bitField0_ |= 256;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.shutupUsers_.add(Long.valueOf(input.readInt64()));
                                    }
                                    input.popLimit(length);
                                    break;
                                case 82:
                                    MessageCommonMessages.PKState.Builder subBuilder3 = null;
                                    if ((this.bitField0_ & 256) == 256) {
                                        subBuilder3 = this.pkstate_.toBuilder();
                                    }
                                    this.pkstate_ = input.readMessage(MessageCommonMessages.PKState.PARSER, extensionRegistry);
                                    if (subBuilder3 != null) {
                                        subBuilder3.mergeFrom(this.pkstate_);
                                        this.pkstate_ = subBuilder3.buildPartial();
                                    }
                                    this.bitField0_ |= 256;
                                    break;
                                case 90:
                                    MessageCommonMessages.LineListState.Builder subBuilder4 = null;
                                    if ((this.bitField0_ & 512) == 512) {
                                        subBuilder4 = this.lineliststate_.toBuilder();
                                    }
                                    this.lineliststate_ = input.readMessage(MessageCommonMessages.LineListState.PARSER, extensionRegistry);
                                    if (subBuilder4 != null) {
                                        subBuilder4.mergeFrom(this.lineliststate_);
                                        this.lineliststate_ = subBuilder4.buildPartial();
                                    }
                                    this.bitField0_ |= 512;
                                    break;
                                case 96:
                                    this.bitField0_ |= 1024;
                                    this.chatShutdown_ = input.readBool();
                                    break;
                                case 104:
                                    this.bitField0_ |= 2048;
                                    this.bulletscreenShutdown_ = input.readBool();
                                    break;
                                default:
                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // Only a list that this parse created is frozen, and this happens even
                        // when parsing fails.
                        if ((mutable_bitField0_ & 256) == 256) {
                            this.shutupUsers_ = Collections.unmodifiableList(this.shutupUsers_);
                        }
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                // Lists built during parsing are exposed unmodifiable, so getShutupUsersList on a
                // parsed message cannot be used to change it.
                if ((mutable_bitField0_ & 256) == 256) {
                    this.shutupUsers_ = Collections.unmodifiableList(this.shutupUsers_);
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        @Override
        public Parser<ClientNotifyRoomState> getParserForType() {
            return PARSER;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasNextNotify() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public int getNextNotify() {
            return this.nextNotify_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasAnchorTicket() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public long getAnchorTicket() {
            return this.anchorTicket_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasContributor() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public long getContributor() {
            return this.contributor_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasUserCount() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public int getUserCount() {
            return this.userCount_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasReceiverTotalTicket() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public long getReceiverTotalTicket() {
            return this.receiverTotalTicket_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasLinestatus() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public MessageCommonMessages.RoomLineStatus getLinestatus() {
            return this.linestatus_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasContributorLive() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public long getContributorLive() {
            return this.contributorLive_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasAnchorHeadEffect() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public AnchorHeadEffect getAnchorHeadEffect() {
            return this.anchorHeadEffect_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public List<Long> getShutupUsersList() {
            return this.shutupUsers_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public int getShutupUsersCount() {
            // Relies on shutupUsers_ being non-null, which holds when initFields has run.
            return this.shutupUsers_.size();
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public long getShutupUsers(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
            return this.shutupUsers_.get(index).longValue();
        }

        @Override
        public boolean hasPkstate() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * Returns the stored value whether or not the field is set. Call hasPkstate() first to
         * tell an unset field from a default one.
         */
        @Override
        public MessageCommonMessages.PKState getPkstate() {
            return pkstate_;
        }

        @Override
        public boolean hasLineliststate() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        @Override
        public MessageCommonMessages.LineListState getLineliststate() {
            return lineliststate_;
        }

        @Override
        public boolean hasChatShutdown() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        @Override
        public boolean getChatShutdown() {
            return chatShutdown_;
        }

        @Override
        public boolean hasBulletscreenShutdown() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        @Override
        public boolean getBulletscreenShutdown() {
            return bulletscreenShutdown_;
        }

        /**
         * Sub-messages start as their default instances and the list starts as an empty list.
         * After this runs, their getters never return null even when the field is unset.
         */
        private void initFields() {
            nextNotify_ = 0;
            anchorTicket_ = 0L;
            contributor_ = 0L;
            userCount_ = 0;
            receiverTotalTicket_ = 0L;
            linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
            contributorLive_ = 0L;
            anchorHeadEffect_ = AnchorHeadEffect.getDefaultInstance();
            shutupUsers_ = Collections.emptyList();
            pkstate_ = MessageCommonMessages.PKState.getDefaultInstance();
            lineliststate_ = MessageCommonMessages.LineListState.getDefaultInstance();
            chatShutdown_ = false;
            bulletscreenShutdown_ = false;
        }

        @Override
        public final boolean isInitialized() {
            // -1 means the result has not been computed yet
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            // Only fields 1 and 2 are required. Unset optional sub-messages are not checked; a set
            // one must itself be initialized.
            if (!hasNextNotify()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAnchorTicket()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasLinestatus()) {
                if (!getLinestatus().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasAnchorHeadEffect()) {
                if (!getAnchorHeadEffect().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasPkstate()) {
                if (!getPkstate().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasLineliststate()) {
                if (!getLineliststate().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills memoizedSerializedSize before any bytes are written; the returned value is not
            // used here.
            getSerializedSize();
            // Fields are written in ascending field-number order. A new field must take both its
            // place in this sequence and its own mask.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, nextNotify_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, anchorTicket_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, contributor_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, userCount_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(5, receiverTotalTicket_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(6, linestatus_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt64(7, contributorLive_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeMessage(8, anchorHeadEffect_);
            }
            // Field 9 has no presence bit: it writes one entry per id, in list order, and an empty
            // list writes nothing.
            for (int i = 0; i < shutupUsers_.size(); i++) {
                output.writeInt64(9, shutupUsers_.get(i).longValue());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeMessage(10, pkstate_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeMessage(11, lineliststate_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBool(12, chatShutdown_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBool(13, bulletscreenShutdown_);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt32Size(1, nextNotify_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt64Size(2, anchorTicket_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt64Size(3, contributor_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(4, userCount_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeInt64Size(5, receiverTotalTicket_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeMessageSize(6, linestatus_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeInt64Size(7, contributorLive_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeMessageSize(8, anchorHeadEffect_);
            }
            {
                // Example: with three ids, size grows by the three per-id amounts summed here plus
                // 3 for their tags.
                int dataSize = 0;
                for (int i = 0; i < shutupUsers_.size(); i++) {
                    dataSize += CodedOutputStream.computeInt64SizeNoTag(shutupUsers_
                            .get(i).longValue());
                }
                size += dataSize;
                // one tag byte per repeated element
                size += 1 * getShutupUsersList().size();
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream.computeMessageSize(10, pkstate_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream.computeMessageSize(11, lineliststate_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream.computeBoolSize(12, chatShutdown_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream.computeBoolSize(13, bulletscreenShutdown_);
            }
            // The cached size is returned on later calls without recomputing it, so it only stays
            // right while the fields stay unchanged.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ClientNotifyRoomState parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomState parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomState parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomState parseFrom(InputStream data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomState parseFrom(InputStream data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomState parseDelimitedFrom(InputStream data) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(data);
        }

        public static ClientNotifyRoomState parseDelimitedFrom(InputStream data,
                                                               ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomState parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyRoomState parseFrom(com.google.protobuf.CodedInputStream input,
                                                      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Returns a fresh builder with the values of prototype merged in.
         */
        public static Builder newBuilder(ClientNotifyRoomState prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Returns a builder that starts from this message's current values.
         */
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
        public static final class Builder extends GeneratedMessageLite.Builder<ClientNotifyRoomState, Builder>
                implements ClientNotifyRoomStateOrBuilder {
            /**
             * Presence bits for builder fields, one per field from 1 (nextNotify) to 4096
             * (bulletscreenShutdown). Bit 256 is the exception: it records that shutupUsers_ is a
             * private mutable copy, not that the field is present.
             */
            private int bitField0_;

            private int nextNotify_;

            private long anchorTicket_;

            private long contributor_;

            private int userCount_;

            private long receiverTotalTicket_;

            private MessageCommonMessages.RoomLineStatus linestatus_;

            private long contributorLive_;

            private AnchorHeadEffect anchorHeadEffect_;

            private List<Long> shutupUsers_;

            private MessageCommonMessages.PKState pkstate_;

            private MessageCommonMessages.LineListState lineliststate_;

            private boolean chatShutdown_;

            private boolean bulletscreenShutdown_;

            private static Builder create() {
                return new Builder();
            }

            // Rethrows any throwable without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
                throw (T) th;
            }

            /**
             * Resets every field to its default and clears its presence bit. Each mask is the
             * complement of one bit, e.g. -2 == ~1 and -4097 == ~4096. The list goes back to the
             * shared empty list with the ownership bit cleared.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.nextNotify_ = 0;
                this.bitField0_ &= -2;
                this.anchorTicket_ = 0;
                this.bitField0_ &= -3;
                this.contributor_ = 0;
                this.bitField0_ &= -5;
                this.userCount_ = 0;
                this.bitField0_ &= -9;
                this.receiverTotalTicket_ = 0;
                this.bitField0_ &= -17;
                this.linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
                this.bitField0_ &= -33;
                this.contributorLive_ = 0;
                this.bitField0_ &= -65;
                this.anchorHeadEffect_ = AnchorHeadEffect.getDefaultInstance();
                this.bitField0_ &= -129;
                this.shutupUsers_ = Collections.emptyList();
                this.bitField0_ &= -257;
                this.pkstate_ = MessageCommonMessages.PKState.getDefaultInstance();
                this.bitField0_ &= -513;
                this.lineliststate_ = MessageCommonMessages.LineListState.getDefaultInstance();
                this.bitField0_ &= -1025;
                this.chatShutdown_ = false;
                this.bitField0_ &= -2049;
                this.bulletscreenShutdown_ = false;
                this.bitField0_ &= -4097;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Message fields start as their default instances rather than null, so getters never
             * return null even before anything is set.
             */
            private Builder() {
                this.linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
                this.anchorHeadEffect_ = AnchorHeadEffect.getDefaultInstance();
                this.shutupUsers_ = Collections.emptyList();
                this.pkstate_ = MessageCommonMessages.PKState.getDefaultInstance();
                this.lineliststate_ = MessageCommonMessages.LineListState.getDefaultInstance();
                maybeForceBuilderInitialization();
            }

            /**
             * Builds a partial message and merges it into a fresh builder. This has a side effect
             * on this builder: its shutupUsers list is frozen and will be copied on the next
             * write.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ClientNotifyRoomState getDefaultInstanceForType() {
                return ClientNotifyRoomState.getDefaultInstance();
            }

            /**
             * Fails if nextNotify or anchorTicket is unset, or if a present nested message is
             * itself uninitialized. Use buildPartial to get a message without that check.
             */
            @Override
            public ClientNotifyRoomState build() {
                ClientNotifyRoomState result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every field and translates the builder's presence bits to the message layout.
             * For example, builder bits 1|2|512 (nextNotify, anchorTicket, pkstate) become message
             * bits 1|2|256.
             */
            public ClientNotifyRoomState buildPartial() {
                ClientNotifyRoomState result = new ClientNotifyRoomState(this);
                int from_bitField0 = this.bitField0_;
                // Bit 1 is seeded directly and then dropped if nextNotify was never set, so later
                // bits can be ORed in.
                int to_bitField0 = 1;
                if ((from_bitField0 & 1) != 1) {
                    to_bitField0 = 0;
                }
                result.nextNotify_ = this.nextNotify_;
                if ((from_bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }
                result.anchorTicket_ = this.anchorTicket_;
                if ((from_bitField0 & 4) == 4) {
                    to_bitField0 |= 4;
                }
                result.contributor_ = this.contributor_;
                if ((from_bitField0 & 8) == 8) {
                    to_bitField0 |= 8;
                }
                result.userCount_ = this.userCount_;
                if ((from_bitField0 & 16) == 16) {
                    to_bitField0 |= 16;
                }
                result.receiverTotalTicket_ = this.receiverTotalTicket_;
                if ((from_bitField0 & 32) == 32) {
                    to_bitField0 |= 32;
                }
                result.linestatus_ = this.linestatus_;
                if ((from_bitField0 & 64) == 64) {
                    to_bitField0 |= 64;
                }
                result.contributorLive_ = this.contributorLive_;
                if ((from_bitField0 & 128) == 128) {
                    to_bitField0 |= 128;
                }
                result.anchorHeadEffect_ = this.anchorHeadEffect_;
                // Freezes the list and drops the ownership bit before the message takes it.
                // Builder and message then share one unmodifiable list, and the next builder write
                // copies it first instead of changing the built message.
                if ((this.bitField0_ & 256) == 256) {
                    this.shutupUsers_ = Collections.unmodifiableList(this.shutupUsers_);
                    this.bitField0_ &= -257;
                }
                result.shutupUsers_ = this.shutupUsers_;
                // From here each builder bit maps to the message bit one position lower, because
                // builder bit 256 is the list ownership bit.
                if ((from_bitField0 & 512) == 512) {
                    to_bitField0 |= 256;
                }
                result.pkstate_ = this.pkstate_;
                if ((from_bitField0 & 1024) == 1024) {
                    to_bitField0 |= 512;
                }
                result.lineliststate_ = this.lineliststate_;
                if ((from_bitField0 & 2048) == 2048) {
                    to_bitField0 |= 1024;
                }
                result.chatShutdown_ = this.chatShutdown_;
                if ((from_bitField0 & 4096) == 4096) {
                    to_bitField0 |= 2048;
                }
                result.bulletscreenShutdown_ = this.bulletscreenShutdown_;
                // Assigned last so the message's presence bits match exactly what was copied
                // above.
                result.bitField0_ = to_bitField0;
                return result;
            }

            /**
             * Scalars and booleans set in other overwrite this builder's values. Nested messages
             * are merged field by field. shutupUsers entries are appended, so duplicates are kept.
             */
            @Override
            public Builder mergeFrom(ClientNotifyRoomState other) {
                // This is an identity check against the default instance, which carries nothing to
                // merge.
                if (other == ClientNotifyRoomState.getDefaultInstance()) {
                    return this;
                }
                if (other.hasNextNotify()) {
                    setNextNotify(other.getNextNotify());
                }
                if (other.hasAnchorTicket()) {
                    setAnchorTicket(other.getAnchorTicket());
                }
                if (other.hasContributor()) {
                    setContributor(other.getContributor());
                }
                if (other.hasUserCount()) {
                    setUserCount(other.getUserCount());
                }
                if (other.hasReceiverTotalTicket()) {
                    setReceiverTotalTicket(other.getReceiverTotalTicket());
                }
                if (other.hasLinestatus()) {
                    mergeLinestatus(other.getLinestatus());
                }
                if (other.hasContributorLive()) {
                    setContributorLive(other.getContributorLive());
                }
                if (other.hasAnchorHeadEffect()) {
                    mergeAnchorHeadEffect(other.getAnchorHeadEffect());
                }
                // An empty incoming list leaves this one untouched.
                if (!other.shutupUsers_.isEmpty()) {
                    if (this.shutupUsers_.isEmpty()) {
                        // Adopts the other message's list without copying it and marks it as not
                        // owned. The next add or set must copy it first, so the other message is
                        // never changed.
                        this.shutupUsers_ = other.shutupUsers_;
                        this.bitField0_ &= -257;
                    } else {
                        ensureShutupUsersIsMutable();
                        this.shutupUsers_.addAll(other.shutupUsers_);
                    }
                }
                if (other.hasPkstate()) {
                    mergePkstate(other.getPkstate());
                }
                if (other.hasLineliststate()) {
                    mergeLineliststate(other.getLineliststate());
                }
                if (other.hasChatShutdown()) {
                    setChatShutdown(other.getChatShutdown());
                }
                if (other.hasBulletscreenShutdown()) {
                    setBulletscreenShutdown(other.getBulletscreenShutdown());
                }
                return this;
            }

            /**
             * nextNotify and anchorTicket are required. Nested messages are checked only when
             * present. An empty shutupUsers list and the optional scalars never fail this.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasNextNotify()) {
                    return false;
                }
                if (!hasAnchorTicket()) {
                    return false;
                }
                if (hasLinestatus() && !getLinestatus().isInitialized()) {
                    return false;
                }
                if (hasAnchorHeadEffect() && !getAnchorHeadEffect().isInitialized()) {
                    return false;
                }
                if (hasPkstate() && !getPkstate().isInitialized()) {
                    return false;
                }
                // This is the last nested check, returning true when lineliststate is absent or
                // initialized.
                if (!hasLineliststate() || getLineliststate().isInitialized()) {
                    return true;
                }
                return false;
            }

            /**
             * Parses a message from the input and merges it into this builder. Any throwable
             * escapes unchecked through rethrowUnchecked, so this method declares nothing.
             */
            @Override
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    ClientNotifyRoomState unfinishedMessage = null;
                    ClientNotifyRoomState parsedMessage;
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            parsedMessage = ClientNotifyRoomState.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            // On a parse failure of type InvalidProtocolBufferException, the message obtained from the
                            // exception is kept so that the fields read before the error still
                            // reach this builder.
                            unfinishedMessage = (ClientNotifyRoomState) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        // Keep whatever was read before the failure.
                        if (unfinishedMessage != null) {
                            mergeFrom(unfinishedMessage);
                        }
                        throw th;
                    }
                    // A successful parse is merged, not assigned, so fields already in the builder
                    // stay unless the parsed message sets them.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrowUnchecked(undeclared);
                }
            }

            @Override
            public boolean hasNextNotify() {
                if ((this.bitField0_ & 1) == 1) {
                    return true;
                }
                return false;
            }

            @Override
            public int getNextNotify() {
                return this.nextNotify_;
            }

            /**
             * Setting any value, including 0, marks the field present. Only clearNextNotify makes
             * it absent again.
             */
            public Builder setNextNotify(int value) {
                this.bitField0_ |= 1;
                this.nextNotify_ = value;
                return this;
            }

            public Builder clearNextNotify() {
                this.bitField0_ &= -2;
                this.nextNotify_ = 0;
                return this;
            }

            @Override
            public boolean hasAnchorTicket() {
                if ((this.bitField0_ & 2) == 2) {
                    return true;
                }
                return false;
            }

            @Override
            public long getAnchorTicket() {
                return this.anchorTicket_;
            }

            public Builder setAnchorTicket(long value) {
                this.bitField0_ |= 2;
                this.anchorTicket_ = value;
                return this;
            }

            public Builder clearAnchorTicket() {
                this.bitField0_ &= -3;
                this.anchorTicket_ = 0;
                return this;
            }

            @Override
            public boolean hasContributor() {
                if ((this.bitField0_ & 4) == 4) {
                    return true;
                }
                return false;
            }

            @Override
            public long getContributor() {
                return this.contributor_;
            }

            public Builder setContributor(long value) {
                this.bitField0_ |= 4;
                this.contributor_ = value;
                return this;
            }

            public Builder clearContributor() {
                this.bitField0_ &= -5;
                this.contributor_ = 0;
                return this;
            }

            @Override
            public boolean hasUserCount() {
                if ((this.bitField0_ & 8) == 8) {
                    return true;
                }
                return false;
            }

            @Override
            public int getUserCount() {
                return this.userCount_;
            }

            public Builder setUserCount(int value) {
                this.bitField0_ |= 8;
                this.userCount_ = value;
                return this;
            }

            public Builder clearUserCount() {
                this.bitField0_ &= -9;
                this.userCount_ = 0;
                return this;
            }

            @Override
            public boolean hasReceiverTotalTicket() {
                if ((this.bitField0_ & 16) == 16) {
                    return true;
                }
                return false;
            }

            @Override
            public long getReceiverTotalTicket() {
                return this.receiverTotalTicket_;
            }

            public Builder setReceiverTotalTicket(long value) {
                this.bitField0_ |= 16;
                this.receiverTotalTicket_ = value;
                return this;
            }

            public Builder clearReceiverTotalTicket() {
                this.bitField0_ &= -17;
                this.receiverTotalTicket_ = 0;
                return this;
            }

            @Override
            public boolean hasLinestatus() {
                if ((this.bitField0_ & 32) == 32) {
                    return true;
                }
                return false;
            }

            @Override
            public MessageCommonMessages.RoomLineStatus getLinestatus() {
                return this.linestatus_;
            }

            /**
             * Null is rejected with NullPointerException before any state changes, so the presence
             * bit stays as it was.
             */
            public Builder setLinestatus(MessageCommonMessages.RoomLineStatus value) {
                if (value != null) {
                    this.linestatus_ = value;
                    this.bitField0_ |= 32;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Calls build() on the given builder, so an uninitialized nested value throws here and
             * leaves this field unchanged.
             */
            public Builder setLinestatus(MessageCommonMessages.RoomLineStatus.Builder builderForValue) {
                this.linestatus_ = builderForValue.build();
                this.bitField0_ |= 32;
                return this;
            }

            /**
             * If the field is absent or still the shared default, the incoming value replaces it.
             * Otherwise the two are merged into a new instance and the old one is left untouched.
             * Either way the field becomes present.
             */
            public Builder mergeLinestatus(MessageCommonMessages.RoomLineStatus value) {
                if ((this.bitField0_ & 32) != 32
                        || this.linestatus_ == MessageCommonMessages.RoomLineStatus.getDefaultInstance()) {
                    this.linestatus_ = value;
                } else {
                    this.linestatus_ = MessageCommonMessages.RoomLineStatus.newBuilder(this.linestatus_)
                            .mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder clearLinestatus() {
                this.linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
                this.bitField0_ &= -33;
                return this;
            }

            @Override
            public boolean hasContributorLive() {
                if ((this.bitField0_ & 64) == 64) {
                    return true;
                }
                return false;
            }

            @Override
            public long getContributorLive() {
                return this.contributorLive_;
            }

            public Builder setContributorLive(long value) {
                this.bitField0_ |= 64;
                this.contributorLive_ = value;
                return this;
            }

            public Builder clearContributorLive() {
                this.bitField0_ &= -65;
                this.contributorLive_ = 0;
                return this;
            }

            @Override
            public boolean hasAnchorHeadEffect() {
                if ((this.bitField0_ & 128) == 128) {
                    return true;
                }
                return false;
            }

            @Override
            public AnchorHeadEffect getAnchorHeadEffect() {
                return this.anchorHeadEffect_;
            }

            public Builder setAnchorHeadEffect(AnchorHeadEffect value) {
                if (value != null) {
                    this.anchorHeadEffect_ = value;
                    this.bitField0_ |= 128;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setAnchorHeadEffect(AnchorHeadEffect.Builder builderForValue) {
                this.anchorHeadEffect_ = builderForValue.build();
                this.bitField0_ |= 128;
                return this;
            }

            /**
             * Same replace-or-merge rule as mergeLinestatus.
             */
            public Builder mergeAnchorHeadEffect(AnchorHeadEffect value) {
                if ((this.bitField0_ & 128) != 128 || this.anchorHeadEffect_ == AnchorHeadEffect.getDefaultInstance()) {
                    this.anchorHeadEffect_ = value;
                } else {
                    this.anchorHeadEffect_ = AnchorHeadEffect.newBuilder(this.anchorHeadEffect_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder clearAnchorHeadEffect() {
                this.anchorHeadEffect_ = AnchorHeadEffect.getDefaultInstance();
                this.bitField0_ &= -129;
                return this;
            }

            /**
             * Copies into a new ArrayList only when this builder does not yet own the list, such
             * as the shared empty list, a list adopted in mergeFrom, or one frozen by
             * buildPartial. This is copy-on-write.
             */
            private void ensureShutupUsersIsMutable() {
                if ((this.bitField0_ & 256) != 256) {
                    this.shutupUsers_ = new ArrayList<>(this.shutupUsers_);
                    this.bitField0_ |= 256;
                }
            }

            /**
             * Callers get a read-only view and cannot bypass the ownership bit.
             */
            @Override
            public List<Long> getShutupUsersList() {
                return Collections.unmodifiableList(this.shutupUsers_);
            }

            @Override
            public int getShutupUsersCount() {
                return this.shutupUsers_.size();
            }

            /**
             * An index outside 0..count-1 throws from List.get.
             */
            @Override
            public long getShutupUsers(int index) {
                return this.shutupUsers_.get(index).longValue();
            }

            /**
             * Only replaces an existing entry. An index outside 0..count-1 throws and the list is
             * not grown.
             */
            public Builder setShutupUsers(int index, long value) {
                ensureShutupUsersIsMutable();
                this.shutupUsers_.set(index, Long.valueOf(value));
                return this;
            }

            public Builder addShutupUsers(long value) {
                ensureShutupUsersIsMutable();
                this.shutupUsers_.add(Long.valueOf(value));
                return this;
            }

            /**
             * Appends in iteration order after taking ownership of the list.
             */
            public Builder addAllShutupUsers(Iterable<? extends Long> values) {
                ensureShutupUsersIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.shutupUsers_);
                return this;
            }

            /**
             * Goes back to the shared empty list instead of emptying the current one, which may be
             * shared with a built message.
             */
            public Builder clearShutupUsers() {
                this.shutupUsers_ = Collections.emptyList();
                this.bitField0_ &= -257;
                return this;
            }

            @Override
            public boolean hasPkstate() {
                if ((this.bitField0_ & 512) == 512) {
                    return true;
                }
                return false;
            }

            @Override
            public MessageCommonMessages.PKState getPkstate() {
                return this.pkstate_;
            }

            public Builder setPkstate(MessageCommonMessages.PKState value) {
                if (value != null) {
                    this.pkstate_ = value;
                    this.bitField0_ |= 512;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setPkstate(MessageCommonMessages.PKState.Builder builderForValue) {
                this.pkstate_ = builderForValue.build();
                this.bitField0_ |= 512;
                return this;
            }

            /**
             * Same replace-or-merge rule as mergeLinestatus.
             */
            public Builder mergePkstate(MessageCommonMessages.PKState value) {
                if ((this.bitField0_ & 512) != 512 || this.pkstate_ == MessageCommonMessages.PKState.getDefaultInstance()) {
                    this.pkstate_ = value;
                } else {
                    this.pkstate_ = MessageCommonMessages.PKState.newBuilder(this.pkstate_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 512;
                return this;
            }

            public Builder clearPkstate() {
                this.pkstate_ = MessageCommonMessages.PKState.getDefaultInstance();
                this.bitField0_ &= -513;
                return this;
            }

            @Override
            public boolean hasLineliststate() {
                if ((this.bitField0_ & 1024) == 1024) {
                    return true;
                }
                return false;
            }

            @Override
            public MessageCommonMessages.LineListState getLineliststate() {
                return this.lineliststate_;
            }

            public Builder setLineliststate(MessageCommonMessages.LineListState value) {
                if (value != null) {
                    this.lineliststate_ = value;
                    this.bitField0_ |= 1024;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setLineliststate(MessageCommonMessages.LineListState.Builder builderForValue) {
                this.lineliststate_ = builderForValue.build();
                this.bitField0_ |= 1024;
                return this;
            }

            /**
             * Same replace-or-merge rule as mergeLinestatus.
             */
            public Builder mergeLineliststate(MessageCommonMessages.LineListState value) {
                if ((this.bitField0_ & 1024) != 1024
                        || this.lineliststate_ == MessageCommonMessages.LineListState.getDefaultInstance()) {
                    this.lineliststate_ = value;
                } else {
                    this.lineliststate_ = MessageCommonMessages.LineListState.newBuilder(this.lineliststate_)
                            .mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder clearLineliststate() {
                this.lineliststate_ = MessageCommonMessages.LineListState.getDefaultInstance();
                this.bitField0_ &= -1025;
                return this;
            }

            @Override
            public boolean hasChatShutdown() {
                if ((this.bitField0_ & 2048) == 2048) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean getChatShutdown() {
                return this.chatShutdown_;
            }

            /**
             * false is a real value here. It marks the field present, unlike clearChatShutdown.
             */
            public Builder setChatShutdown(boolean value) {
                this.bitField0_ |= 2048;
                this.chatShutdown_ = value;
                return this;
            }

            public Builder clearChatShutdown() {
                this.bitField0_ &= -2049;
                this.chatShutdown_ = false;
                return this;
            }

            @Override
            public boolean hasBulletscreenShutdown() {
                if ((this.bitField0_ & 4096) == 4096) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean getBulletscreenShutdown() {
                return this.bulletscreenShutdown_;
            }

            /**
             * false is a real value here. It marks the field present, unlike
             * clearBulletscreenShutdown.
             */
            public Builder setBulletscreenShutdown(boolean value) {
                this.bitField0_ |= 4096;
                this.bulletscreenShutdown_ = value;
                return this;
            }

            public Builder clearBulletscreenShutdown() {
                this.bitField0_ &= -4097;
                this.bulletscreenShutdown_ = false;
                return this;
            }
        }
    }

    /**
     * Read accessors shared by the built message and its Builder. has* reports presence, and get*
     * returns 0, false or the default instance when absent.
     */
    public interface ClientNotifyRoomStateOrBuilder extends MessageLiteOrBuilder {
        long getAnchorTicket();

        AnchorHeadEffect getAnchorHeadEffect();

        boolean getBulletscreenShutdown();

        boolean getChatShutdown();

        long getContributor();

        long getContributorLive();

        MessageCommonMessages.LineListState getLineliststate();

        MessageCommonMessages.RoomLineStatus getLinestatus();

        int getNextNotify();

        MessageCommonMessages.PKState getPkstate();

        long getReceiverTotalTicket();

        long getShutupUsers(int i);

        int getShutupUsersCount();

        List<Long> getShutupUsersList();

        int getUserCount();

        boolean hasAnchorTicket();

        boolean hasAnchorHeadEffect();

        boolean hasBulletscreenShutdown();

        boolean hasChatShutdown();

        boolean hasContributor();

        boolean hasContributorLive();

        boolean hasLineliststate();

        boolean hasLinestatus();

        boolean hasNextNotify();

        boolean hasPkstate();

        boolean hasReceiverTotalTicket();

        boolean hasUserCount();
    }

    public static final class AnchorHeadEffect extends GeneratedMessageLite implements
            AnchorHeadEffectOrBuilder {

        public static final int EFFECT_URL1_FIELD_NUMBER = 1;
        public static final int EFFECT_URL2_FIELD_NUMBER = 2;
        /**
         * Every static parseFrom and parseDelimitedFrom overload below goes through this parser.
         */
        public static Parser<AnchorHeadEffect> PARSER = new AbstractParser<AnchorHeadEffect>() {
            @Override
            public AnchorHeadEffect parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                return new AnchorHeadEffect(input, extensionRegistry);
            }
        };

        private static final AnchorHeadEffect defaultInstance;

        private static final long serialVersionUID = 0L;

        static {
            // The no-init constructor skips parsing. initFields then sets both values to the empty
            // string with no presence bits set.
            defaultInstance = new AnchorHeadEffect(true);
            defaultInstance.initFields();
        }

        private int bitField0_;
        private Object effectUrl1_;
        private Object effectUrl2_;
        private int memoizedSerializedSize = -1;
        private byte memoizedIsInitialized = -1;

        private AnchorHeadEffect(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private AnchorHeadEffect(boolean noInit) {
        }

        private AnchorHeadEffect(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2, length-delimited (1 << 3 | 2);
                            // tag 18 below is field 2 the same way (2 << 3 | 2). Changing a field
                            // number or type means changing these case labels too.
                            case 10:
                                bitField0_ |= 0x00000001;
                                effectUrl1_ = input.readBytes();
                                break;
                            case 18:
                                bitField0_ |= 0x00000002;
                                effectUrl2_ = input.readBytes();
                                break;
                            default:
                                // Unknown fields are skipped so newer senders can add fields. A
                                // false return means an end-group tag was read, which ends this
                                // message.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching the partly filled message lets Builder.mergeFrom keep the fields
                    // read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    makeExtensionsImmutable();
                }
            } catch (Throwable t) {
                // The constructor declares no checked exceptions, so
                // InvalidProtocolBufferException is rethrown undeclared and still reaches the
                // caller as itself.
                throw sneakyThrow(t);
            }
        }

        public static AnchorHeadEffect getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(AnchorHeadEffect prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static AnchorHeadEffect parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AnchorHeadEffect parseDelimitedFrom(InputStream input,
                                                          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AnchorHeadEffect parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnchorHeadEffect parseFrom(ByteString data,
                                                 ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnchorHeadEffect parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnchorHeadEffect parseFrom(byte[] data,
                                                 ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnchorHeadEffect parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static AnchorHeadEffect parseFrom(CodedInputStream input,
                                                 ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AnchorHeadEffect parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static AnchorHeadEffect parseFrom(InputStream input,
                                                 ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public boolean hasEffectUrl1() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        @Override
        public String getEffectUrl1() {
            Object ref = effectUrl1_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String is cached only when the bytes are valid UTF-8. Invalid bytes
                // stay as the raw ByteString so that re-serializing sends them back unchanged, and
                // each call decodes again.
                if (bs.isValidUtf8()) {
                    effectUrl1_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getEffectUrl1Bytes() {
            Object ref = effectUrl1_;
            if (ref instanceof String) {
                // The encoded form replaces the cached String, so later serialization reuses it.
                // The next getEffectUrl1 call decodes it again.
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                effectUrl1_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasEffectUrl2() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        @Override
        public String getEffectUrl2() {
            Object ref = effectUrl2_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    effectUrl2_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getEffectUrl2Bytes() {
            Object ref = effectUrl2_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                effectUrl2_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final boolean isInitialized() {
            // The memo holds -1 for not yet checked, 0 for missing a required field, and 1 for
            // complete.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // Both fields are required. A message parsed with either one absent reports false
            // here, even though parsePartialFrom returned it.
            if (!hasEffectUrl1()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasEffectUrl2()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computing the size first turns each String field into a cached ByteString, so the
            // writes below encode nothing a second time.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getEffectUrl1Bytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getEffectUrl2Bytes());
            }
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size is not computed yet. Caching is sound only because a
            // built message is never changed afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each field costs a tag byte, a varint length and the bytes themselves. A 20-byte
                // value takes 1 + 1 + 20 = 22 bytes.
                size += CodedOutputStream
                        .computeBytesSize(1, getEffectUrl1Bytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getEffectUrl2Bytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public Parser<AnchorHeadEffect> getParserForType() {
            return PARSER;
        }

        public AnchorHeadEffect getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parsed fields start as empty strings, so the getters never return null for an absent
         * field.
         */
        private void initFields() {
            effectUrl1_ = "";
            effectUrl2_ = "";
        }

        // Rethrows any throwable without declaring it as checked.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<AnchorHeadEffect, Builder>
                implements AnchorHeadEffectOrBuilder {

            private int bitField0_;
            private Object effectUrl1_ = "";
            private Object effectUrl2_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                effectUrl1_ = "";
                // Each value is reset together with its presence bit, so has*() and the getters
                // stay consistent after clear.
                bitField0_ = (bitField0_ & ~0x00000001);
                effectUrl2_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Builder clone() {
                // Cloning goes through buildPartial, so a builder still missing required fields
                // can be copied without throwing.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public AnchorHeadEffect getDefaultInstanceForType() {
                return AnchorHeadEffect.getDefaultInstance();
            }

            @Override
            public AnchorHeadEffect build() {
                // build rejects a message lacking either required field. Use buildPartial to get
                // an incomplete one.
                AnchorHeadEffect result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public AnchorHeadEffect buildPartial() {
                AnchorHeadEffect result = new AnchorHeadEffect(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied whether or not their bit is set; only the presence bits decide
                // what has*() reports and what gets serialized. An unset field carries the empty
                // string.
                result.effectUrl1_ = effectUrl1_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.effectUrl2_ = effectUrl2_;
                // Bit 0x1 marks effectUrl1 as present and bit 0x2 marks effectUrl2.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(AnchorHeadEffect other) {
                // This is an identity check on the shared default instance. Merging it would
                // change nothing, because none of its presence bits are set.
                if (other == AnchorHeadEffect.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other are copied, and they overwrite this builder's
                // values. Absent fields leave the builder's current values as they are.
                if (other.hasEffectUrl1()) {
                    bitField0_ |= 0x00000001;
                    effectUrl1_ = other.effectUrl1_;
                }
                if (other.hasEffectUrl2()) {
                    bitField0_ |= 0x00000002;
                    effectUrl2_ = other.effectUrl2_;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return hasEffectUrl1()
                        && hasEffectUrl2();
            }

            @Override
            public Builder mergeFrom(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry) {
                try {
                    AnchorHeadEffect parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (AnchorHeadEffect) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // The finally block merges whatever was parsed, even when parsing fails,
                        // before the exception is rethrown. After a failure the builder holds a
                        // mix of its old fields and the fields read before the error.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            @Override
            public boolean hasEffectUrl1() {
                return (((bitField0_ & 0x00000001) == 0x00000001));
            }

            @Override
            public String getEffectUrl1() {
                Object ref = effectUrl1_;
                // Unlike the message getter, the builder caches the decoded String even for
                // invalid UTF-8. Reading the value through this getter before build therefore
                // replaces the raw bytes with their decoded form.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    effectUrl1_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getEffectUrl1Bytes() {
                Object ref = effectUrl1_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    effectUrl1_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setEffectUrl1(String value) {
                // Null is rejected here, so a field value is never null.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                effectUrl1_ = value;

                return this;
            }

            public Builder clearEffectUrl1() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Clearing restores the default's value, the empty string, and drops the presence
                // bit so the field is not serialized.
                effectUrl1_ = getDefaultInstance().getEffectUrl1();
                return this;
            }

            /**
             * The bytes are stored as given, with no UTF-8 check. Invalid input surfaces later
             * only through the decoding getters.
             */
            public Builder setEffectUrl1Bytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                effectUrl1_ = value;

                return this;
            }

            @Override
            public boolean hasEffectUrl2() {
                return (((bitField0_ & 0x00000002) == 0x00000002));
            }

            @Override
            public String getEffectUrl2() {
                Object ref = effectUrl2_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    effectUrl2_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getEffectUrl2Bytes() {
                Object ref = effectUrl2_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    effectUrl2_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setEffectUrl2(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                effectUrl2_ = value;

                return this;
            }

            public Builder clearEffectUrl2() {
                bitField0_ = (bitField0_ & ~0x00000002);
                effectUrl2_ = getDefaultInstance().getEffectUrl2();
                return this;
            }

            public Builder setEffectUrl2Bytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                effectUrl2_ = value;

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            // Rethrows any throwable without declaring it as checked.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }

    }

    public interface AnchorHeadEffectOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasEffectUrl1();

        String getEffectUrl1();

        ByteString getEffectUrl1Bytes();

        boolean hasEffectUrl2();

        String getEffectUrl2();

        ByteString getEffectUrl2Bytes();
    }

    /**
     * Protobuf type {@code ClientNotifyLineUserOffline}
     */
    public static final class ClientNotifyLineUserOffline extends
            GeneratedMessageLite implements ClientNotifyLineUserOfflineOrBuilder {
        // Use ClientNotifyLineUserOffline.newBuilder() to construct.
        private ClientNotifyLineUserOffline(GeneratedMessageLite.Builder builder) {
            // Values and presence bits are filled in by the Builder's buildPartial after this
            // returns.
            super(builder);
        }
        /**
         * Used only for the default instance; the static block then calls initFields so userinfo_
         * is never left null there.
         */
        private ClientNotifyLineUserOffline(boolean noInit) {
        }

        private static final ClientNotifyLineUserOffline defaultInstance;

        public static ClientNotifyLineUserOffline getDefaultInstance() {
            return defaultInstance;
        }

        public ClientNotifyLineUserOffline getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Bit 0x1 marks userid as present and bit 0x2 marks userinfo; other bits are unused.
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

        public static final int USERINFO_FIELD_NUMBER = 2;
        private MessageCommonMessages.UserInfo userinfo_;

        public boolean hasUserinfo() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public MessageCommonMessages.UserInfo getUserinfo() {
            return userinfo_;
        }

        private void initFields() {
            userid_ = 0L;
            userinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
        }

        /**
         * -1 means not yet checked, 0 means missing a required field, 1 means complete. Caching is
         * sound because nothing here changes the fields after buildPartial returns the message.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            // userid is required, so the default instance and any message built without setUserid
            // fail this check.
            if (!hasUserid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // userinfo is optional, but when it is present it must itself be complete.
            if (hasUserinfo()) {
                if (!getUserinfo().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills memoizedSerializedSize, including userinfo_, before any bytes are written;
            // keep this call ahead of the writes.
            getSerializedSize();
            // Only present fields are written, so an unset userid never goes out as 0.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, userinfo_);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Computed once and cached; -1 means not yet computed.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(2, userinfo_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ClientNotifyLineUserOffline parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyLineUserOffline parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyLineUserOffline parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyLineUserOffline parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyLineUserOffline parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyLineUserOffline parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientNotifyLineUserOffline parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientNotifyLineUserOffline parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientNotifyLineUserOffline parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyLineUserOffline parseFrom(
                CodedInputStream input,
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

        public static Builder newBuilder(
                ClientNotifyLineUserOffline prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads until a tag of 0 or until parseUnknownField returns false. Unrecognized fields are
         * passed to parseUnknownField rather than ending the read.
         */
        private ClientNotifyLineUserOffline(CodedInputStream input,
                                            ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0). A repeated occurrence
                        // overwrites the earlier value.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            userid_ = input.readInt64();
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). When userinfo already
                        // appeared earlier in the same input, the new occurrence is merged into
                        // the earlier one instead of replacing it.
                        case 18: {
                            MessageCommonMessages.UserInfo.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = userinfo_.toBuilder();
                            }
                            userinfo_ = input.readMessage(
                                    MessageCommonMessages.UserInfo.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(userinfo_);
                                userinfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both failure paths throw an InvalidProtocolBufferException, the IOException case carrying only its message.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // In finally, so it runs on both success and failure.
                makeExtensionsImmutable();
            }
        }

        public Parser<ClientNotifyLineUserOffline> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<ClientNotifyLineUserOffline, Builder>
                implements ClientNotifyLineUserOfflineOrBuilder {
            // Construct using ClientNotifyLineUserOffline.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to its default and clears its presence bit, so the builder
             * matches a fresh one.
             */
            public Builder clear() {
                super.clear();
                userid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                userinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Goes through buildPartial, so an incomplete builder can still be cloned.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ClientNotifyLineUserOffline getDefaultInstanceForType() {
                return ClientNotifyLineUserOffline.getDefaultInstance();
            }

            /**
             * Throws when userid is missing or a present userinfo is incomplete; use buildPartial
             * to skip that check.
             */
            public ClientNotifyLineUserOffline build() {
                ClientNotifyLineUserOffline result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether set or not, but only set bits carry over. An unset userid
             * therefore arrives as 0 with hasUserid false.
             */
            public ClientNotifyLineUserOffline buildPartial() {
                ClientNotifyLineUserOffline result = new ClientNotifyLineUserOffline(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.userid_ = userid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.userinfo_ = userinfo_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * The default instance has no bits set and would merge nothing, so it returns early.
             * Set scalars in other overwrite this builder; userinfo is merged field by field.
             */
            public Builder mergeFrom(ClientNotifyLineUserOffline other) {
                if (other == ClientNotifyLineUserOffline.getDefaultInstance())
                    return this;
                if (other.hasUserid()) {
                    setUserid(other.getUserid());
                }
                if (other.hasUserinfo()) {
                    mergeUserinfo(other.getUserinfo());
                }
                return this;
            }

            /**
             * Same rule as the message's isInitialized, but recomputed on every call because the
             * builder can still change.
             */
            public final boolean isInitialized() {
                if (!hasUserid()) {
                    return false;
                }
                if (hasUserinfo()) {
                    if (!getUserinfo().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * If parsing fails, whatever message e.getUnfinishedMessage() returns is still merged in the finally
             * block before the exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                ClientNotifyLineUserOffline parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input,
                            extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ClientNotifyLineUserOffline) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private long userid_;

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

            public Builder clearUserid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                userid_ = 0L;

                return this;
            }

            /**
             * Starts as the default instance rather than null, so getUserinfo returns a usable
             * object before anything is set.
             */
            private MessageCommonMessages.UserInfo userinfo_ = MessageCommonMessages.UserInfo
                    .getDefaultInstance();

            public boolean hasUserinfo() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public MessageCommonMessages.UserInfo getUserinfo() {
                return userinfo_;
            }

            /**
             * A null value is rejected here; the presence bit is set only after the null check
             * passes.
             */
            public Builder setUserinfo(MessageCommonMessages.UserInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                userinfo_ = value;

                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder setUserinfo(MessageCommonMessages.UserInfo.Builder builderForValue) {
                userinfo_ = builderForValue.build();

                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Merges into the current value only when one was set and is not the shared default
             * instance; otherwise the argument simply becomes the value. Either way the field ends
             * up present.
             */
            public Builder mergeUserinfo(MessageCommonMessages.UserInfo value) {
                if (((bitField0_ & 0x00000002) == 0x00000002)
                        && userinfo_ != MessageCommonMessages.UserInfo
                        .getDefaultInstance()) {
                    userinfo_ = MessageCommonMessages.UserInfo.newBuilder(userinfo_).mergeFrom(value)
                            .buildPartial();
                } else {
                    userinfo_ = value;
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Restores the default instance and clears the bit, so hasUserinfo turns false again.
             */
            public Builder clearUserinfo() {
                userinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload goes through this parser and the parsing
         * constructor.
         */
        public static Parser<ClientNotifyLineUserOffline> PARSER = new AbstractParser<ClientNotifyLineUserOffline>() {
            public ClientNotifyLineUserOffline parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ClientNotifyLineUserOffline(input, extensionRegistry);
            }
        };

        static {
            // initFields must run after construction, since the noInit constructor leaves
            // userinfo_ null.
            defaultInstance = new ClientNotifyLineUserOffline(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by the message and its Builder.
     */
    public interface ClientNotifyLineUserOfflineOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasUserid();

        long getUserid();

        boolean hasUserinfo();

        MessageCommonMessages.UserInfo getUserinfo();
    }

    /**
     * Protobuf type {@code ClientNotifyAnchorState}
     */
    public static final class ClientNotifyAnchorState extends
            GeneratedMessageLite implements ClientNotifyAnchorStateOrBuilder {
        // Use ClientNotifyAnchorState.newBuilder() to construct.
        private ClientNotifyAnchorState(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        private ClientNotifyAnchorState(boolean noInit) {
        }

        private static final ClientNotifyAnchorState defaultInstance;

        public static ClientNotifyAnchorState getDefaultInstance() {
            return defaultInstance;
        }

        public ClientNotifyAnchorState getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Bit 0x1 marks online as present.
         */
        private int bitField0_;
        public static final int ONLINE_FIELD_NUMBER = 1;
        private boolean online_;

        public boolean hasOnline() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns false both when online is unset and when it was sent as false; use hasOnline to
         * tell them apart.
         */
        public boolean getOnline() {
            return online_;
        }

        private void initFields() {
            online_ = false;
        }

        /**
         * -1 means not yet checked, 0 means online is missing, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            // online is required, so the default instance fails this check.
            if (!hasOnline()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills memoizedSerializedSize before the field is written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, online_);
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBoolSize(1, online_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ClientNotifyAnchorState parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyAnchorState parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyAnchorState parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyAnchorState parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyAnchorState parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyAnchorState parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientNotifyAnchorState parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientNotifyAnchorState parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientNotifyAnchorState parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyAnchorState parseFrom(
                CodedInputStream input,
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

        public static Builder newBuilder(
                ClientNotifyAnchorState prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads until a tag of 0 or until parseUnknownField returns false; unrecognized tags do
         * not end the read.
         */
        private ClientNotifyAnchorState(CodedInputStream input,
                                        ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0). A later occurrence
                        // overwrites an earlier one.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            online_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both failure paths throw an InvalidProtocolBufferException, the IOException case carrying only its message.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public Parser<ClientNotifyAnchorState> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<ClientNotifyAnchorState, Builder> implements
                ClientNotifyAnchorStateOrBuilder {
            // Construct using ClientNotifyAnchorState.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                online_ = false;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ClientNotifyAnchorState getDefaultInstanceForType() {
                return ClientNotifyAnchorState.getDefaultInstance();
            }

            /**
             * Throws when online was never set, even though its default value is false.
             */
            public ClientNotifyAnchorState build() {
                ClientNotifyAnchorState result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * online_ is copied whether set or not, but the presence bit only when set.
             */
            public ClientNotifyAnchorState buildPartial() {
                ClientNotifyAnchorState result = new ClientNotifyAnchorState(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.online_ = online_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Returns early for the default instance, which has nothing set; otherwise a set
             * online in other overwrites this builder's value.
             */
            public Builder mergeFrom(ClientNotifyAnchorState other) {
                if (other == ClientNotifyAnchorState.getDefaultInstance())
                    return this;
                if (other.hasOnline()) {
                    setOnline(other.getOnline());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasOnline()) {
                    return false;
                }
                return true;
            }

            /**
             * On a parse failure, any message recovered from the exception is merged in the
             * finally block before rethrowing.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                ClientNotifyAnchorState parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input,
                            extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ClientNotifyAnchorState) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private boolean online_;

            public boolean hasOnline() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public boolean getOnline() {
                return online_;
            }

            public Builder setOnline(boolean value) {
                bitField0_ |= 0x00000001;
                online_ = value;

                return this;
            }

            /**
             * Clears the presence bit as well as the value, so build fails until setOnline is
             * called again.
             */
            public Builder clearOnline() {
                bitField0_ = (bitField0_ & ~0x00000001);
                online_ = false;

                return this;
            }
        }

        public static Parser<ClientNotifyAnchorState> PARSER = new AbstractParser<ClientNotifyAnchorState>() {
            public ClientNotifyAnchorState parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ClientNotifyAnchorState(input, extensionRegistry);
            }
        };

        static {
            // initFields after the noInit constructor leaves online_ false and its presence bit
            // clear.
            defaultInstance = new ClientNotifyAnchorState(true);
            defaultInstance.initFields();
        }
    }

    public interface ClientNotifyAnchorStateOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasOnline();

        boolean getOnline();
    }

    public interface ClientNotifyRoomClosedOrBuilder
            extends MessageLiteOrBuilder {

        public boolean hasLiveid();

        public long getLiveid();

    }

    /**
     * Notification message with a single required liveid field; it is not changed once built or
     * parsed.
     */
    public static final class ClientNotifyRoomClosed extends
            GeneratedMessageLite implements ClientNotifyRoomClosedOrBuilder {

        private ClientNotifyRoomClosed(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private ClientNotifyRoomClosed(boolean noInit) {
        }

        private static final ClientNotifyRoomClosed defaultInstance;

        public static ClientNotifyRoomClosed getDefaultInstance() {
            return defaultInstance;
        }

        public ClientNotifyRoomClosed getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads until tag 0 or a stop from parseUnknownField. If liveid appears more than once,
         * the last value wins.
         */
        private ClientNotifyRoomClosed(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tags this switch does not know go to parseUnknownField, and a false
                            // return ends the loop just like tag 0. The default label sitting
                            // before case 8 has no effect on matching.
                            default: {
                                if (!parseUnknownField(input,
                                        extensionRegistry, tag
                                )) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field number 1 with wire type 0, a varint. Setting the
                            // has-bit lets hasLiveid tell a sent 0 from an absent field.
                            case 8: {
                                bitField0_ |= 0x00000001;
                                liveid_ = input.readInt64();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs whether parsing succeeds or fails.
                    makeExtensionsImmutable();
                }
            } catch (Throwable thrown) {
                // Catching Throwable and rethrowing it through sneakyThrow lets checked exceptions
                // escape a constructor that declares none.
                throw sneakyThrow(thrown);
            }
        }

        public static Parser<ClientNotifyRoomClosed> PARSER = new com.google.protobuf.AbstractParser<ClientNotifyRoomClosed>() {
            public ClientNotifyRoomClosed parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry
            ) {
                return new ClientNotifyRoomClosed(input, extensionRegistry);
            }
        };


        public Parser<ClientNotifyRoomClosed> getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 records whether liveid was present, since liveid_ alone cannot tell a sent 0
         * from absence.
         */
        private int bitField0_;
        public static final int LIVEID_FIELD_NUMBER = 1;
        private long liveid_;

        public boolean hasLiveid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getLiveid() {
            return liveid_;
        }

        private void initFields() {
            liveid_ = 0L;
        }

        /**
         * -1 means not yet computed, 0 false and 1 true. The cache holds only because the message
         * is not changed after construction.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // liveid is the one field this message requires. Without it the message reports not
            // initialized, and build() throws.
            if (!hasLiveid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing; the returned value is unused.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, liveid_);
            }
        }

        /**
         * -1 means not yet computed; later calls return the cached size.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, liveid_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ClientNotifyRoomClosed parseFrom(
                com.google.protobuf.ByteString data
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomClosed parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomClosed parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomClosed parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomClosed parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyRoomClosed parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientNotifyRoomClosed parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientNotifyRoomClosed parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientNotifyRoomClosed parseFrom(com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyRoomClosed parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ClientNotifyRoomClosed prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable without having to declare it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }


        /**
         * Mutable builder; bit 0x1 of bitField0_ tracks whether liveid was set.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ClientNotifyRoomClosed, Builder>
                implements ClientNotifyRoomClosedOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                liveid_ = 0L;
                // Resets both the value and the has-bit, so the field reads as absent.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                // Goes through buildPartial, so cloning works even while liveid is unset.
                return create().mergeFrom(buildPartial());
            }

            public ClientNotifyRoomClosed getDefaultInstanceForType() {
                return ClientNotifyRoomClosed.getDefaultInstance();
            }

            public ClientNotifyRoomClosed build() {
                ClientNotifyRoomClosed result = buildPartial();
                // Throws when a required field is missing: here, liveid was never set.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ClientNotifyRoomClosed buildPartial() {
                ClientNotifyRoomClosed result = new ClientNotifyRoomClosed(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // The value is copied even when unset; it is then the builder's default 0, and the
                // has-bit stays clear.
                result.liveid_ = liveid_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(ClientNotifyRoomClosed other) {
                // Merging the default instance changes nothing, so it returns early.
                if (other == ClientNotifyRoomClosed.getDefaultInstance()) return this;
                // liveid is copied only when set, so an absent field never overwrites a value
                // already in this builder.
                if (other.hasLiveid()) {
                    setLiveid(other.getLiveid());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasLiveid()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry
            ) {
                try {
                    ClientNotifyRoomClosed parsedMessage = null;
                    try {
                        if (false) {
                            // lets the parse exception be caught below
                            throw (InvalidProtocolBufferException) null;
                        }
                        // On a caught InvalidProtocolBufferException, the message obtained from it by getUnfinishedMessage() is merged in the
                        // finally block when non-null, before the exception is rethrown. Fields
                        // read before the failure therefore stay in this builder.
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ClientNotifyRoomClosed) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable thrown) {
                    // Rethrows the same throwable unchanged, although the method declares no
                    // checked exceptions.
                    throw sneakyThrow(thrown);
                }
            }

            private int bitField0_;
            private long liveid_;

            public boolean hasLiveid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public long getLiveid() {
                return liveid_;
            }

            public Builder setLiveid(long value) {
                bitField0_ |= 0x00000001;
                liveid_ = value;
                return this;
            }

            public Builder clearLiveid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                liveid_ = 0L;
                return this;
            }

            // Rethrows any throwable without having to declare it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        static {
            // The no-init constructor skips the builder, so initFields sets liveid to 0 here. The
            // has-bit stays clear, so the default instance is not initialized.
            defaultInstance = new ClientNotifyRoomClosed(true);
            defaultInstance.initFields();
        }
    }

    public interface ClientNotifyRoomBroadCastOrBuilder
            extends MessageLiteOrBuilder {

        public List<MessageCommonMessages.RoomBroadCast>
        getBroadcastsList();

        public MessageCommonMessages.RoomBroadCast getBroadcasts(int index);

        public int getBroadcastsCount();

    }

    /**
     * Notification message with a repeated list of RoomBroadCast entries; it is not changed once
     * built or parsed.
     */
    public static final class ClientNotifyRoomBroadCast extends
            GeneratedMessageLite implements ClientNotifyRoomBroadCastOrBuilder {

        private ClientNotifyRoomBroadCast(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private ClientNotifyRoomBroadCast(boolean noInit) {
        }

        private static final ClientNotifyRoomBroadCast defaultInstance;

        public static ClientNotifyRoomBroadCast getDefaultInstance() {
            return defaultInstance;
        }

        public ClientNotifyRoomBroadCast getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads until tag 0 or a stop from parseUnknownField. Elements keep their wire order.
         */
        private ClientNotifyRoomBroadCast(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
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
                                if (!parseUnknownField(input,
                                        extensionRegistry, tag
                                )) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field number 1 with wire type 2, one length-delimited
                            // element. Repeated occurrences append in arrival order.
                            case 10: {
                                // The list starts as the shared immutable empty list from
                                // initFields, so the first element allocates a fresh ArrayList.
                                // The bit records that this happened during this parse.
                                if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                    broadcasts_ = new ArrayList<MessageCommonMessages.RoomBroadCast>();
                                    mutable_bitField0_ |= 0x00000001;
                                }
                                broadcasts_.add(
                                        input.readMessage(
                                                MessageCommonMessages.RoomBroadCast.PARSER,
                                                extensionRegistry
                                        )
                                );
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on failure too, so the list stays read-only even when parsing stops
                    // partway. Only a list allocated during this parse needs wrapping.
                    if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                        broadcasts_ = Collections.unmodifiableList(broadcasts_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static Parser<ClientNotifyRoomBroadCast> PARSER = new com.google.protobuf.AbstractParser<ClientNotifyRoomBroadCast>() {
            public ClientNotifyRoomBroadCast parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry
            ) {
                return new ClientNotifyRoomBroadCast(input, extensionRegistry);
            }
        };


        public Parser<ClientNotifyRoomBroadCast> getParserForType() {
            return PARSER;
        }

        public static final int BROADCASTS_FIELD_NUMBER = 1;
        private List<MessageCommonMessages.RoomBroadCast> broadcasts_;

        /**
         * Returns the internal list itself. After parsing or building it is read-only or the
         * shared empty list.
         */
        public List<MessageCommonMessages.RoomBroadCast> getBroadcastsList() {
            return broadcasts_;
        }

        public List<? extends MessageCommonMessages.RoomBroadCastOrBuilder>
        getBroadcastsOrBuilderList() {
            return broadcasts_;
        }

        public int getBroadcastsCount() {
            return broadcasts_.size();
        }

        public MessageCommonMessages.RoomBroadCast getBroadcasts(int index) {
            return broadcasts_.get(index);
        }

        public MessageCommonMessages.RoomBroadCastOrBuilder getBroadcastsOrBuilder(
                int index
        ) {
            return broadcasts_.get(index);
        }

        private void initFields() {
            // Shared immutable empty list; a parse replaces it before adding anything.
            broadcasts_ = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // An empty list passes; otherwise every element must itself be initialized.
            for (int i = 0; i < getBroadcastsCount(); i++) {
                if (!getBroadcasts(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            // Elements are written in list order, each as field 1.
            for (int i = 0; i < broadcasts_.size(); i++) {
                output.writeMessage(1, broadcasts_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < broadcasts_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, broadcasts_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ClientNotifyRoomBroadCast parseFrom(
                com.google.protobuf.ByteString data
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomBroadCast parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomBroadCast parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomBroadCast parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomBroadCast parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyRoomBroadCast parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientNotifyRoomBroadCast parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientNotifyRoomBroadCast parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientNotifyRoomBroadCast parseFrom(com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyRoomBroadCast parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry
        )
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ClientNotifyRoomBroadCast prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable without having to declare it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }


        /**
         * Mutable builder whose list is copied lazily, on the first change after sharing.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ClientNotifyRoomBroadCast, Builder>
                implements ClientNotifyRoomBroadCastOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                // Same replacement as clearBroadcasts, done after the base clear.
                broadcasts_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                // buildPartial freezes and shares the list, so both builders copy before their
                // next change.
                return create().mergeFrom(buildPartial());
            }

            public ClientNotifyRoomBroadCast getDefaultInstanceForType() {
                return ClientNotifyRoomBroadCast.getDefaultInstance();
            }

            public ClientNotifyRoomBroadCast build() {
                ClientNotifyRoomBroadCast result = buildPartial();
                // Throws when any broadcast element is not initialized.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ClientNotifyRoomBroadCast buildPartial() {
                ClientNotifyRoomBroadCast result = new ClientNotifyRoomBroadCast(this);
                int from_bitField0_ = bitField0_;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    // Freezes the owned list and hands it to the result. Clearing the bit
                    // afterwards makes any later edit on this builder copy first instead of
                    // changing the built message.
                    broadcasts_ = Collections.unmodifiableList(broadcasts_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.broadcasts_ = broadcasts_;
                return result;
            }

            public Builder mergeFrom(ClientNotifyRoomBroadCast other) {
                if (other == ClientNotifyRoomBroadCast.getDefaultInstance()) return this;
                if (!other.broadcasts_.isEmpty()) {
                    // An empty builder list simply adopts the other message's list without
                    // copying. The cleared bit forces a copy before any later add, so the other
                    // message is never changed.
                    if (broadcasts_.isEmpty()) {
                        broadcasts_ = other.broadcasts_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureBroadcastsIsMutable();
                        broadcasts_.addAll(other.broadcasts_);
                    }
                }
                return this;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getBroadcastsCount(); i++) {
                    if (!getBroadcasts(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry
            ) {
                try {
                    ClientNotifyRoomBroadCast parsedMessage = null;
                    try {
                        if (false) {
                            // lets the parse exception be caught below
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ClientNotifyRoomBroadCast) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            private int bitField0_;

            private List<MessageCommonMessages.RoomBroadCast> broadcasts_ =
                    Collections.emptyList();

            /**
             * Bit 0x1 set means broadcasts_ is an ArrayList this builder alone owns. When the bit
             * is clear, the list may be shared with a built or merged message, so it is copied
             * before the first change.
             */
            private void ensureBroadcastsIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    broadcasts_ = new ArrayList<MessageCommonMessages.RoomBroadCast>(broadcasts_);
                    bitField0_ |= 0x00000001;
                }
            }


            /**
             * Read-only view, so callers cannot change builder state through it.
             */
            public List<MessageCommonMessages.RoomBroadCast> getBroadcastsList() {
                return Collections.unmodifiableList(broadcasts_);
            }

            public int getBroadcastsCount() {
                return broadcasts_.size();
            }

            public MessageCommonMessages.RoomBroadCast getBroadcasts(int index) {
                return broadcasts_.get(index);
            }

            public Builder setBroadcasts(
                    int index, MessageCommonMessages.RoomBroadCast value
            ) {
                // A null element is rejected before the list is copied, leaving the builder
                // unchanged. The index must be within 0 to count-1, or the ArrayList throws.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBroadcastsIsMutable();
                broadcasts_.set(index, value);
                return this;
            }

            public Builder setBroadcasts(
                    int index, MessageCommonMessages.RoomBroadCast.Builder builderForValue
            ) {
                ensureBroadcastsIsMutable();
                broadcasts_.set(index, builderForValue.build());
                return this;
            }

            public Builder addBroadcasts(MessageCommonMessages.RoomBroadCast value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBroadcastsIsMutable();
                broadcasts_.add(value);
                return this;
            }

            /**
             * The index may range from 0 to count inclusive; count appends.
             */
            public Builder addBroadcasts(
                    int index, MessageCommonMessages.RoomBroadCast value
            ) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBroadcastsIsMutable();
                broadcasts_.add(index, value);
                return this;
            }

            public Builder addBroadcasts(
                    MessageCommonMessages.RoomBroadCast.Builder builderForValue
            ) {
                ensureBroadcastsIsMutable();
                broadcasts_.add(builderForValue.build());
                return this;
            }

            public Builder addBroadcasts(
                    int index, MessageCommonMessages.RoomBroadCast.Builder builderForValue
            ) {
                ensureBroadcastsIsMutable();
                broadcasts_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllBroadcasts(
                    Iterable<? extends MessageCommonMessages.RoomBroadCast> values
            ) {
                // Makes the list owned by this builder before anything is appended.
                ensureBroadcastsIsMutable();
                GeneratedMessageLite.Builder.addAll(values, broadcasts_);
                return this;
            }

            public Builder clearBroadcasts() {
                // Replaces the list rather than clearing it in place, since it may be shared with
                // a built message.
                broadcasts_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Copies a shared list first, so the original stays intact. An out-of-range index
             * throws after that copy.
             */
            public Builder removeBroadcasts(int index) {
                ensureBroadcastsIsMutable();
                broadcasts_.remove(index);
                return this;
            }

            // Rethrows any throwable without having to declare it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        static {
            // The default instance holds the shared empty list and so counts as initialized.
            defaultInstance = new ClientNotifyRoomBroadCast(true);
            defaultInstance.initFields();
        }
    }


}
