/*
 * Defines TransferData, a protobuf-lite message with an int type (field 1) and a text data field
 * (field 2), together with its Builder and a shared read interface. A Builder collects values and
 * presence bits, and buildPartial copies both into a new message; build also insists that type is
 * present. Every parse path ends in PARSER, whose parsePartialFrom runs the parsing constructor;
 * the static parseFrom overloads and Builder.mergeFrom all go through it. Serialization first
 * computes and caches the size, then writes only the fields whose presence bit is set.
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

public final class MessageTransferData
{
    /**
     * Holds only nested types, so the private constructor keeps it from being instantiated.
     */
    private MessageTransferData()
    {
    }

    /**
     * Leaves the given registry unchanged, since the body adds nothing.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionregistry)
    {
    }

    /**
     * Field values are fixed once a message is built. data_ may still switch between its String
     * and ByteString forms as getters cache conversions. Memoized size and initialization state
     * fill in lazily.
     */
    public static final class TransferData extends GeneratedMessageLite
        implements TransferDataOrBuilder
    {

        /**
         * Mutable accumulator with its own presence bits and values. buildPartial copies them into
         * a new message on each call, so one builder can produce several messages.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<TransferData, Builder>
            implements TransferDataOrBuilder
        {

            public TransferData buildPartial()
            {
                TransferData transferdata = new TransferData(this);
                int i = bitField0_;
                // Translates the builder's presence bits into message bits one at a time. With
                // bitField0_ = 2 (only data set), j starts at 1, drops to 0 because bit 0 is
                // clear, then gains bit 1, giving 2.
                int j = 1;
                if((i & 1) != 1)
                    j = 0;
                // Values are copied even when their bit is clear, so an unset type still carries
                // 0.
                transferdata.type_ = type_;
                if((i & 2) == 2)
                    j |= 2;
                // data_ is passed by reference in whichever form it currently holds, String or
                // ByteString.
                transferdata.data_ = data_;
                transferdata.bitField0_ = j;
                return transferdata;
            }

            public boolean hasType()
            {
                return (bitField0_ & 1) == 1;
            }

            public int getType()
            {
                return type_;
            }

            public Builder setType(int i)
            {
                // Bit 0 records that type was set, so hasType stays true even when the value is 0.
                bitField0_ = 1 | bitField0_;
                type_ = i;
                return this;
            }

            public Builder clearType()
            {
                // -2 is all ones except bit 0, so the AND clears only the type presence bit.
                bitField0_ = -2 & bitField0_;
                type_ = 0;
                return this;
            }

            public boolean hasData()
            {
                return (bitField0_ & 2) == 2;
            }

            /**
             * data_ holds either a String or a ByteString. The first read as String replaces the ByteString in
             * data_, so later reads skip the conversion.
             */
            public String getData()
            {
                Object obj = data_;
                if(!(obj instanceof String))
                {
                    String s = ((ByteString)obj).toStringUtf8();
                    data_ = s;
                    return s;
                } else
                {
                    return (String)obj;
                }
            }

            public ByteString getDataBytes()
            {
                Object obj = data_;
                if(obj instanceof String)
                {
                    // Encodes the String as UTF-8 and keeps the result, so later calls return the
                    // same ByteString without encoding again.
                    ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                    data_ = bytestring;
                    return bytestring;
                } else
                {
                    return (ByteString)obj;
                }
            }

            public Builder setData(String s)
            {
                // getData and getDataBytes cast data_ to one of the two types and call a method on
                // it, so null is refused at the boundary.
                if(s == null)
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ = 2 | bitField0_;
                    data_ = s;
                    return this;
                }
            }

            public Builder clearData()
            {
                // -3 clears only bit 1. Data falls back to the default instance's value, which
                // initFields set to an empty string.
                bitField0_ = -3 & bitField0_;
                data_ = TransferData.getDefaultInstance().getData();
                return this;
            }

            public Builder setDataBytes(ByteString bytestring)
            {
                if(bytestring == null)
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ = 2 | bitField0_;
                    data_ = bytestring;
                    return this;
                }
            }

            public Builder clear()
            {
                // After the base-class reset, both values and both presence bits return to the
                // state a new Builder starts with.
                super.clear();
                type_ = 0;
                bitField0_ = -2 & bitField0_;
                data_ = "";
                bitField0_ = -3 & bitField0_;
                return this;
            }

            public Builder clone()
            {
                // Builds a partial message and merges it into a new builder, so presence bits
                // carry over along with the values; unlike build, this does not require type.
                return create().mergeFrom(buildPartial());
            }

            public TransferData getDefaultInstanceForType()
            {
                return TransferData.getDefaultInstance();
            }

            public TransferData build()
            {
                TransferData transferdata = buildPartial();
                // Only a missing type makes the message uninitialized; data may be absent.
                if(!transferdata.isInitialized())
                    throw newUninitializedMessageException(transferdata);
                else
                    return transferdata;
            }

            public Builder mergeFrom(TransferData transferdata)
            {
                // Merging the default instance does nothing. Otherwise only fields present in the
                // source overwrite this builder, and absent ones leave the current values alone.
                if(transferdata != TransferData.getDefaultInstance())
                {
                    if(transferdata.hasType())
                        setType(transferdata.getType());
                    if(transferdata.hasData())
                    {
                        bitField0_ = 2 | bitField0_;
                        // The raw data_ object is copied instead of calling setData, so a
                        // ByteString source stays undecoded until someone reads it as a String.
                        data_ = transferdata.data_;
                    }
                }
                return this;
            }

            public final boolean isInitialized()
            {
                return hasType();
            }

            public Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistry)
            {
                TransferData unfinished = null;
                TransferData parsed;
                try
                {
                    // parsePartialFrom does not check isInitialized, so input without type still
                    // merges here; only build would reject the result.
                    parsed = TransferData.PARSER.parsePartialFrom(codedinputstream, extensionregistry);
                }
                catch(InvalidProtocolBufferException protoparseexception)
                {
                    // keep whatever was read before the failure
                    unfinished = (TransferData)protoparseexception.getUnfinishedMessage();
                    throw rethrow(protoparseexception);
                }
                finally
                {
                    // Runs before the exception leaves the method, so fields read before the
                    // failure end up in this builder even though the caller still receives the
                    // exception.
                    if(unfinished != null)
                        mergeFrom(unfinished);
                }
                // Reached only when parsing succeeded; the parsed fields are merged over the
                // current ones.
                if(parsed != null)
                    mergeFrom(parsed);
                return this;
            }

            // Throws a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
                throws T
            {
                // The cast to the type variable is erased, so the original exception object is
                // thrown unchanged. The RuntimeException return type exists only so call sites can
                // write throw rethrow(...).
                throw (T)throwable;
            }

            /**
             * Bit 0 marks type as set and bit 1 marks data as set; no other bits are used.
             */
            private int bitField0_;
            private int type_;
            /**
             * Holds a String or a ByteString, never null: the constructor, clear and clearData
             * assign an empty string, and the setters refuse null.
             */
            private Object data_;


            private Builder()
            {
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

        }


        public boolean hasType()
        {
            return (bitField0_ & 1) == 1;
        }

        public int getType()
        {
            return type_;
        }

        public boolean hasData()
        {
            return (bitField0_ & 2) == 2;
        }

        /**
         * Unlike the builder, the String is written back only when isValidUtf8() returns true; otherwise
         * every call converts again.
         */
        public String getData()
        {
            Object obj = data_;
            if(obj instanceof String)
                return (String)obj;
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(bytestring.isValidUtf8())
                data_ = s;
            return s;
        }

        public ByteString getDataBytes()
        {
            Object obj = data_;
            if(obj instanceof String)
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                // getSerializedSize and writeTo both call this, so caching the encoded form here
                // means a String is encoded only once per message.
                data_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        /**
         * Sets values but leaves bitField0_ at 0, so the default instance reports both fields
         * absent.
         */
        private void initFields()
        {
            type_ = 0;
            data_ = "";
        }

        public final boolean isInitialized()
        {
            // memoizedIsInitialized is -1 until first computed, then 0 or 1. Caching is sound
            // because type does not change after construction.
            byte state = memoizedIsInitialized;
            if(state != -1)
                return state == 1;
            if(!hasType())
            {
                memoizedIsInitialized = 0;
                return false;
            } else
            {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream codedoutputstream)
            throws IOException
        {
            // Called for what it leaves behind. It fills memoizedSerializedSize and, through
            // getDataBytes, turns a String data_ into a cached ByteString before the write below.
            getSerializedSize();
            // A field whose bit is clear is left out of the output entirely rather than written as
            // 0 or empty.
            if((bitField0_ & 1) == 1)
                codedoutputstream.writeUInt32(1, type_);
            if((bitField0_ & 2) == 2)
                codedoutputstream.writeBytes(2, getDataBytes());
        }

        public int getSerializedSize()
        {
            // -1 means the size has not been computed yet.
            int i = memoizedSerializedSize;
            if(i != -1)
                return i;
            int j = 0;
            if((bitField0_ & 1) == 1)
                j = 0 + CodedOutputStream.computeUInt32Size(1, type_);
            if((0x2 & bitField0_) == 2)
                j += CodedOutputStream.computeBytesSize(2, getDataBytes());
            memoizedSerializedSize = j;
            return j;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException
        {
            // Defers to the base class for the object that Java serialization writes in place of
            // this one.
            return super.writeReplace();
        }

        public static TransferData parseFrom(ByteString bytestring)
            throws InvalidProtocolBufferException
        {
            // Every parse overload delegates to PARSER. Through AbstractParser, parseFrom rejects
            // a result that lacks type, unlike parsePartialFrom.
            return PARSER.parseFrom(bytestring);
        }

        public static TransferData parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistry)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(bytestring, extensionregistry);
        }

        public static TransferData parseFrom(byte[] bytes)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(bytes);
        }

        public static TransferData parseFrom(byte[] bytes, ExtensionRegistryLite extensionregistry)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(bytes, extensionregistry);
        }

        public static TransferData parseFrom(InputStream inputstream)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(inputstream);
        }

        public static TransferData parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistry)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(inputstream, extensionregistry);
        }

        public static TransferData parseDelimitedFrom(InputStream inputstream)
            throws InvalidProtocolBufferException
        {
            // Reads a varint length prefix first, then exactly that many bytes as one message.
            return PARSER.parseDelimitedFrom(inputstream);
        }

        public static TransferData parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistry)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseDelimitedFrom(inputstream, extensionregistry);
        }

        public static TransferData parseFrom(CodedInputStream codedinputstream)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(codedinputstream);
        }

        public static TransferData parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistry)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(codedinputstream, extensionregistry);
        }

        public static Builder newBuilder()
        {
            return Builder.create();
        }

        public Builder newBuilderForType()
        {
            return newBuilder();
        }

        public static Builder newBuilder(TransferData transferdata)
        {
            // Starts from an empty builder and merges the given message, so its presence bits are
            // reproduced.
            return newBuilder().mergeFrom(transferdata);
        }

        public Builder toBuilder()
        {
            return newBuilder(this);
        }

        public TransferData getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
            throws T
        {
            throw (T)throwable;
        }

        /**
         * These numbers are the ones encoded in the tags the parsing constructor switches on.
         */
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 2;
        public static Parser<TransferData> PARSER = new AbstractParser<TransferData>() {

            public TransferData parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistry)
            {
                // Runs the parsing constructor directly and does not check for type.
                return new TransferData(codedinputstream, extensionregistry);
            }

        }
;
        /**
         * Shared empty message with both bits clear, type 0 and data empty; Builder.mergeFrom
         * recognizes it by identity and skips it.
         */
        private static final TransferData defaultInstance;
        private int bitField0_;
        private int type_;
        private Object data_;
        /**
         * -1 means unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 until getSerializedSize has run.
         */
        private int memoizedSerializedSize;
        private static final long serialVersionUID = 0L;

        static 
        {
            // Uses the constructor that bypasses any builder; initFields then gives data_ a
            // non-null empty string.
            defaultInstance = new TransferData(true);
            defaultInstance.initFields();
        }


        private TransferData(GeneratedMessageLite.Builder builder)
        {
            // Field values are filled in by buildPartial after this returns.
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        private TransferData(boolean flag)
        {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        public static TransferData getDefaultInstance()
        {
            return defaultInstance;
        }


        private TransferData(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistry)
        {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            // Fields start at their defaults, so any field missing from the input reads as 0 or
            // empty.
            initFields();
            boolean flag = false;
            try
            {
                do
                {
                    // Loops until readTag returns 0 or parseUnknownField reports an end-group tag.
                    // Unknown fields are skipped, and a field that appears twice keeps its last
                    // value.
                    if(flag)
                        break;
                    int i = codedinputstream.readTag();
                    // A tag is the field number times 8 plus the wire type, so 8 = 1 * 8 + 0 and
                    // 18 = 2 * 8 + 2.
                    switch(i)
                    {
                    case 0: // end of input
                        flag = true;
                        break;

                    default:
                        if(!parseUnknownField(codedinputstream, extensionregistry, i))
                            flag = true;
                        break;

                    case 8: // field 1 (type), varint
                        bitField0_ = 1 | bitField0_;
                        type_ = codedinputstream.readUInt32();
                        break;

                    case 18: // field 2 (data), length-delimited
                        bitField0_ = 2 | bitField0_;
                        // Kept as raw bytes; decoding to String waits until getData is called.
                        data_ = codedinputstream.readBytes();
                        break;
                    }
                } while(true);
            }
            catch(InvalidProtocolBufferException protoparseexception)
            {
                // Attaches the partly filled message so that Builder.mergeFrom can recover the
                // fields read so far.
                throw rethrow(protoparseexception.setUnfinishedMessage(this));
            }
            catch(IOException ioexception)
            {
                // An IOException is rethrown as an InvalidProtocolBufferException built from its message, so callers see a
                // single exception type.
                throw rethrow((new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this));
            }
            finally
            {
                // Runs whether parsing succeeded or failed.
                makeExtensionsImmutable();
            }
        }

        public Parser<TransferData> getParserForType()
        {
            return PARSER;
        }

    }

    /**
     * Read-only view implemented by both the message and its Builder, so code can read either one
     * the same way.
     */
    public static interface TransferDataOrBuilder extends MessageLiteOrBuilder
    {

        public abstract String getData();

        public abstract ByteString getDataBytes();

        public abstract boolean hasType();

        public abstract int getType();

        public abstract boolean hasData();
    }

}
