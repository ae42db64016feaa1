package com.vv51.vvlive.roomproto;

import com.b.b.e;
import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.o;
import com.b.b.p;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds two message classes, ClientNotifyUpdateInfo and ClientNotifyWEB. Each has one string
 * field, data, with field number 1, and a Builder. The two are built the same way, so a change to
 * one usually belongs in the other too.
 */
public final class MessageClientNotifys {

    /**
     * Immutable message with a single data field. isInitialized and build() treat the field as
     * required: a message without it is rejected by build().
     */
    public static final class ClientNotifyUpdateInfo extends h implements ClientNotifyUpdateInfoOrBuilder {

        /**
         * Every static parseFrom and parseDelimitedFrom overload goes through this object. Each
         * parse calls the stream constructor below.
         */
        public static p<ClientNotifyUpdateInfo> PARSER = new com.b.b.b_2<ClientNotifyUpdateInfo>() {
            @Override
            public ClientNotifyUpdateInfo parsePartialFrom(com.b.b.d input, f extensionRegistry) {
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
         * Holds either a String or a com.b.b.c. The getters switch it between the two forms, so
         * its type can change after construction, but its content does not.
         */
        private Object data_;

        static {
            // Without this, data_ on the default instance would stay null, and getData() would
            // throw NullPointerException when it casts null and calls e() on it.
            defaultInstance.initFields();
        }

        private ClientNotifyUpdateInfo(h.a_2 parentBuilder) {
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
        private ClientNotifyUpdateInfo(com.b.b.d codedInputstream, f extensionregistry)  {
            try {
                boolean done = false;
                // Runs before the loop so that a stream without the field still leaves data as ""
                // rather than null.
                initFields();
                while(!done)
                {
                    try {
                        try {
                            int i = codedInputstream.a();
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
                                data_ = codedInputstream.l();
                                break;
                            }
                        }
                        catch(j protobufexception)
                        {
                            throw protobufexception.a(this);
                        }
                        catch(IOException ioexception)
                        {
                            // IOException is turned into j with the same message, so I/O failures
                            // reach callers in the same form as j.
                            throw (new j(ioexception.getMessage())).a(this);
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

        public static ClientNotifyUpdateInfo parseDelimitedFrom(InputStream inputstream) throws j
        {
            return (ClientNotifyUpdateInfo)PARSER.parseDelimitedFrom(inputstream);
        }

        public static ClientNotifyUpdateInfo parseDelimitedFrom(InputStream inputstream, f extensionregistry) throws j
        {
            return (ClientNotifyUpdateInfo)PARSER.parseDelimitedFrom(inputstream, extensionregistry);
        }

        public static ClientNotifyUpdateInfo parseFrom(com.b.b.c byteString)  throws j
        {
            return (ClientNotifyUpdateInfo)PARSER.parseFrom(byteString);
        }

        public static ClientNotifyUpdateInfo parseFrom(com.b.b.c byteString, f extensionRegistry) throws j {
            return (ClientNotifyUpdateInfo)PARSER.parseFrom(byteString, extensionRegistry);
        }

        public static ClientNotifyUpdateInfo parseFrom(com.b.b.d codedInputStream) throws j {
            return (ClientNotifyUpdateInfo)PARSER.parseFrom(codedInputStream);
        }

        public static ClientNotifyUpdateInfo parseFrom(com.b.b.d codedInputStream, f extensionRegistry) throws j {
            return (ClientNotifyUpdateInfo)PARSER.parseFrom(codedInputStream, extensionRegistry);
        }

        public static ClientNotifyUpdateInfo parseFrom(InputStream inputStream) throws j {
            return (ClientNotifyUpdateInfo)PARSER.parseFrom(inputStream);
        }

        public static ClientNotifyUpdateInfo parseFrom(InputStream inputStream, f extensionRegistry) throws j {
            return (ClientNotifyUpdateInfo)PARSER.parseFrom(inputStream, extensionRegistry);
        }

        public static ClientNotifyUpdateInfo parseFrom(byte bytes[]) throws j {
            return (ClientNotifyUpdateInfo)PARSER.parseFrom(bytes);
        }

        public static ClientNotifyUpdateInfo parseFrom(byte bytes[], f extensionregistry) throws j {
            return (ClientNotifyUpdateInfo)PARSER.parseFrom(bytes, extensionregistry);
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

        public void writeTo(e codedoutputstream) throws IOException {
            // Computes and caches the size before writing; the returned value is not used. Nothing
            // is written when the field is unset.
            getSerializedSize();
            if((bitField0_ & 1) == 1)
                codedoutputstream.a(1, getDataBytes());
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
                    i += e.b(1, getDataBytes());
                memoizedSerializedSize = i;
            }
            return i;
        }

        protected Object writeReplace()
        {
            return super.writeReplace();
        }

        public p<ClientNotifyUpdateInfo> getParserForType()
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
         * Converts stored bytes to a String on demand. The String replaces the bytes only when f()
         * returns true; otherwise every call converts again.
         */
        public String getData()
        {
            Object obj = data_;
            if(obj instanceof String)
                return (String)obj;
            com.b.b.c bytestring = (com.b.b.c)obj;
            String s = bytestring.e();
            if(bytestring.f())
                data_ = s;
            return s;
        }

        /**
         * Converts a stored String to com.b.b.c and keeps that form. A later getData() converts it
         * back.
         */
        public com.b.b.c getDataBytes()
        {
            Object obj = data_;
            if(obj instanceof String)
            {
                com.b.b.c bytestring = com.b.b.c.a((String)obj);
                data_ = bytestring;
                return bytestring;
            } else
            {
                return (com.b.b.c)obj;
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
        public static final class Builder extends h.a_2<ClientNotifyUpdateInfo, Builder>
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
                // its com.b.b.c form.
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
            public Builder mergeFrom(com.b.b.d codedInputStream, f extensionRegeistry) {
                try {
                    ClientNotifyUpdateInfo clientnotifyupdateinfo = null;
                    try {
                        if (false) {
                            throw (j) null;
                        }
                        Object object = PARSER.parsePartialFrom(codedInputStream, extensionRegeistry);
                        clientnotifyupdateinfo = (object != null) ? (ClientNotifyUpdateInfo)object : null;
                    }
                    catch(j protobufexception)
                    {
                        // On a j failure, the object returned by a() is merged in the finally
                        // block before the exception propagates.
                        clientnotifyupdateinfo = (ClientNotifyUpdateInfo)protobufexception.a();
                        throw protobufexception;
                    }
                    finally
                    {
                        // Null happens when parsing failed with an exception other than j.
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
                    String s = ((com.b.b.c)obj).e();
                    data_ = s;
                    return s;
                } else
                {
                    return (String)obj;
                }
            }

            public com.b.b.c getDataBytes()
            {
                Object obj = data_;
                if(obj instanceof String)
                {
                    com.b.b.c bytestring = com.b.b.c.a((String)obj);
                    data_ = bytestring;
                    return bytestring;
                } else
                {
                    return (com.b.b.c)obj;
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

            public Builder setDataBytes(com.b.b.c bytestring)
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
    public static interface ClientNotifyUpdateInfoOrBuilder extends o
    {

        public abstract boolean hasData();

        public abstract String getData();

        public abstract com.b.b.c getDataBytes();
    }

    /**
     * Same layout and rules as ClientNotifyUpdateInfo. The cache fields are set to -1 in every
     * constructor instead of by field initializers.
     */
    public static final class ClientNotifyWEB extends h
    implements ClientNotifyWEBOrBuilder
    {

        public static p<ClientNotifyWEB> PARSER = new com.b.b.b_2<ClientNotifyWEB>() {

            public ClientNotifyWEB parsePartialFrom(com.b.b.d codedinputstream, f extensionregistry){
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

        private ClientNotifyWEB(h.a_2 parentBuilder)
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
         * parseUnknownField, and IOException is turned into j.
         */
        private ClientNotifyWEB(com.b.b.d codedInputStream, f extensionRegistry) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            try {
                boolean flag;

                flag = false;
                initFields();
                while (!flag) {
                    try {
                        try {
                            int i = codedInputStream.a();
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
                                    data_ = codedInputStream.l();
                                    break;
                            }
                        } catch (j exception)
                        {
                            throw exception.a(this);
                        }
                        catch (IOException ioexception)
                        {
                            throw (new j(ioexception.getMessage())).a(this);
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

        public static ClientNotifyWEB parseDelimitedFrom(InputStream inputstream) throws j
        {
            return (ClientNotifyWEB)PARSER.parseDelimitedFrom(inputstream);
        }

        public static ClientNotifyWEB parseDelimitedFrom(InputStream inputstream, f extensionregistry) throws j
        {
            return (ClientNotifyWEB)PARSER.parseDelimitedFrom(inputstream, extensionregistry);
        }

        public static ClientNotifyWEB parseFrom(com.b.b.c bytestring)  throws j
        {
            return (ClientNotifyWEB)PARSER.parseFrom(bytestring);
        }

        public static ClientNotifyWEB parseFrom(com.b.b.c bytestring, f extensionregistry) throws j
        {
            return (ClientNotifyWEB)PARSER.parseFrom(bytestring, extensionregistry);
        }

        public static ClientNotifyWEB parseFrom(com.b.b.d codedinputstream) throws j
        {
            return (ClientNotifyWEB)PARSER.parseFrom(codedinputstream);
        }

        public static ClientNotifyWEB parseFrom(com.b.b.d codedinputstream, f extensionregistry) throws j
        {
            return (ClientNotifyWEB)PARSER.parseFrom(codedinputstream, extensionregistry);
        }

        public static ClientNotifyWEB parseFrom(InputStream inputstream) throws j
        {
            return (ClientNotifyWEB)PARSER.parseFrom(inputstream);
        }

        public static ClientNotifyWEB parseFrom(InputStream inputstream, f extensionregistry) throws j
        {
            return (ClientNotifyWEB)PARSER.parseFrom(inputstream, extensionregistry);
        }

        public static ClientNotifyWEB parseFrom(byte bytes[]) throws j
        {
            return (ClientNotifyWEB)PARSER.parseFrom(bytes);
        }

        public static ClientNotifyWEB parseFrom(byte bytes[], f extensionregistry) throws j
        {
            return (ClientNotifyWEB)PARSER.parseFrom(bytes, extensionregistry);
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

        public void writeTo(e codedoutputstream) throws IOException
        {
            getSerializedSize();
            if((bitField0_ & 1) == 1)
                codedoutputstream.a(1, getDataBytes());
        }

        public int getSerializedSize()
        {
            int i = memoizedSerializedSize;
            if(i == -1)
            {
                i = 0;
                if((bitField0_ & 1) == 1)
                    i += e.b(1, getDataBytes());
                memoizedSerializedSize = i;
            }
            return i;
        }

        protected Object writeReplace()
        {
            return super.writeReplace();
        }

        public p<ClientNotifyWEB> getParserForType()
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
            com.b.b.c bytestring = (com.b.b.c)obj;
            String s = bytestring.e();
            if(bytestring.f())
                data_ = s;
            return s;
        }

        public com.b.b.c getDataBytes()
        {
            Object obj = data_;
            if(obj instanceof String)
            {
                com.b.b.c bytestring = com.b.b.c.a((String)obj);
                data_ = bytestring;
                return bytestring;
            } else
            {
                return (com.b.b.c)obj;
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


        public static final class Builder extends h.a_2<ClientNotifyWEB, Builder>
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

            public Builder mergeFrom(com.b.b.d codedinputstream, f extensionregistry)  {
                try
                {
                    ClientNotifyWEB clientnotifyweb = null;
                    try
                    {
                        if (false) {
                            throw (j) null;
                        }
                        Object object = PARSER.parsePartialFrom(codedinputstream, extensionregistry);
                        clientnotifyweb = (object != null) ? (ClientNotifyWEB)object : null;
                    }
                    catch (j protobufexception)
                    {
                        clientnotifyweb = (ClientNotifyWEB)protobufexception.a();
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
                    String s = ((com.b.b.c)obj).e();
                    data_ = s;
                    return s;
                } else
                {
                    return (String)obj;
                }
            }

            public com.b.b.c getDataBytes()
            {
                Object obj = data_;
                if(obj instanceof String)
                {
                    com.b.b.c bytestring = com.b.b.c.a((String)obj);
                    data_ = bytestring;
                    return bytestring;
                } else
                {
                    return (com.b.b.c)obj;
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

            public Builder setDataBytes(com.b.b.c bytestring)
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
    public static interface ClientNotifyWEBOrBuilder extends o
    {

        public abstract boolean hasData();

        public abstract String getData();

        public abstract com.b.b.c getDataBytes();
    }
}
