package com.vv51.vvlive.roomproto;

import com.b.b.e;
import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.o;
import com.b.b.p;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageCommonMessages
{
    public static final class ClientAbility extends h
        implements ClientAbilityOrBuilder
    {
        /**
         * All parseFrom and parseDelimitedFrom overloads and Builder.mergeFrom go through PARSER,
         * which builds each message with the parsing constructor.
         */
        public static p<ClientAbility> PARSER = new com.b.b.b_2<ClientAbility>() {
            public ClientAbility parsePartialFrom(com.b.b.d input, f extensionRegistry)
            {
                return new ClientAbility(input, extensionRegistry);
            }
        };
        /**
         * Built with the no-init constructor. The static block below runs after this line and sets
         * its fields.
         */
        private static final ClientAbility defaultInstance = new ClientAbility(true);
        public static final int ABILITY_LINE_FIELD_NUMBER = 1;
        public static final int ABILITY_PK_FIELD_NUMBER = 3;
        public static final int VIDEO_RATIO_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private boolean abilityLine_;
        private boolean abilityPk_;
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private List<Integer> videoRatio_;

        static
        {
            defaultInstance.initFields();
        }

        private ClientAbility(h.a_2 builder)
        {
            super(builder);
        }

        /**
         * Used only for defaultInstance, whose fields stay unset until initFields runs in the
         * static block.
         */
        private ClientAbility(boolean noInit)
        {
        }

        /**
         * Reads fields until a zero tag or until parseUnknownField returns false. Presence bits
         * are set only for fields actually seen, and a repeated scalar field keeps its last value.
         */
        private ClientAbility(com.b.b.d input, f extensionRegistry)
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
                            int tag = input.a();
                            switch (tag)
                            {
                                // A zero tag ends the message.
                                case 0:
                                    done = 1;
                                    continue;
                                // Tag 8 is field 1 as a varint. Its presence bit is 1 in both
                                // message and builder.
                                case 8:
                                    this.bitField0_ |= 1;
                                    this.abilityLine_ = input.j();
                                    continue;
                                case 16:
                                {
                                    if ((mutableBits & 2) != 2)
                                    {
                                        this.videoRatio_ = new ArrayList<>();
                                        mutableBits |= 2;
                                    }
                                    this.videoRatio_.add(Integer.valueOf(input.g()));
                                    continue;
                                }
                                // Tag 16 is field 2 as a single varint and tag 18 is field 2 as a
                                // length-delimited block. Both forms append to the same list, but
                                // writeTo always emits the single-varint form.
                                case 18:
                                {
                                    // packed form of the video ratio list
                                    int oldLimit = input.d(input.s());
                                    // The list is created only for a non-empty block, so an empty
                                    // block leaves the shared empty list in place.
                                    if ((mutableBits & 2) != 2 && input.w() > 0)
                                    {
                                        this.videoRatio_ = new ArrayList<>();
                                        mutableBits |= 2;
                                    }
                                    while (input.w() > 0)
                                        this.videoRatio_.add(Integer.valueOf(input.g()));
                                    // Putting oldLimit back lets the fields after the block be
                                    // read.
                                    input.e(oldLimit);
                                    continue;
                                }
                                // Tag 24 is field 3 as a varint. Its presence bit in the message
                                // is 2, not the builder's 4.
                                case 24:
                                    this.bitField0_ |= 2;
                                    this.abilityPk_ = input.j();
                                    continue;
                                default:
                                    // Any tag not listed goes to parseUnknownField, and a false
                                    // return ends the loop.
                                    if (!parseUnknownField(input, extensionRegistry, tag))
                                        done = 1;
                                    continue;
                            }
                        }
                        catch (j exception)
                        {
                            throw exception.a(this);
                        }
                        catch (IOException ioException)
                        {
                            throw new j(ioException.getMessage()).a(this);
                        }
                    }
                    catch (Throwable throwable)
                    {
                        // The lists are frozen even on failure, because this message has been
                        // passed to the exception above and may still be read afterwards.
                        if ((mutableBits & 2) == 2)
                            this.videoRatio_ = Collections.unmodifiableList(this.videoRatio_);
                        makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                // After a clean parse, lists filled here become unmodifiable. A list never touched
                // stays the empty list from initFields.
                if ((mutableBits & 2) == 2)
                    this.videoRatio_ = Collections.unmodifiableList(this.videoRatio_);
                makeExtensionsImmutable();
            }
            catch (Throwable thrown)
            {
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
            return newBuilder().mergeFrom(ability);
        }

        public static ClientAbility parseFrom(com.b.b.c data)
            throws j
        {
            return PARSER.parseFrom(data);
        }

        public static ClientAbility parseFrom(com.b.b.c data, f extensionRegistry)
            throws j
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientAbility parseFrom(byte[] data)
            throws j
        {
            return PARSER.parseFrom(data);
        }

        public static ClientAbility parseFrom(byte[] data, f extensionRegistry)
            throws j
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientAbility parseFrom(InputStream stream)
            throws j
        {
            return PARSER.parseFrom(stream);
        }

        public static ClientAbility parseFrom(InputStream stream, f extensionRegistry)
            throws j
        {
            return PARSER.parseFrom(stream, extensionRegistry);
        }

        public static ClientAbility parseDelimitedFrom(InputStream stream)
            throws j
        {
            return PARSER.parseDelimitedFrom(stream);
        }

        public static ClientAbility parseDelimitedFrom(InputStream stream, f extensionRegistry)
            throws j
        {
            return PARSER.parseDelimitedFrom(stream, extensionRegistry);
        }

        public static ClientAbility parseFrom(com.b.b.d input)
            throws j
        {
            return PARSER.parseFrom(input);
        }

        public static ClientAbility parseFrom(com.b.b.d input, f extensionRegistry)
            throws j
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        private void initFields()
        {
            this.abilityLine_ = false;
            this.videoRatio_ = Collections.emptyList();
            this.abilityPk_ = false;
        }

        public boolean getAbilityLine()
        {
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

        public p<ClientAbility> getParserForType()
        {
            return PARSER;
        }

        /**
         * The size is computed once and memoized, with -1 meaning not yet computed. This relies on
         * the fields never changing after construction.
         */
        public int getSerializedSize()
        {
            int i = 0;
            int size = this.memoizedSerializedSize;
            if (size == -1)
            {
                // Field 1 counts only when its presence bit is set, so an unset abilityLine adds
                // nothing.
                int lineSize = (0x1 & this.bitField0_) == 1 ? e.b(1, this.abilityLine_) + 0 : 0;
                int dataSize = 0;
                for (; i < this.videoRatio_.size(); i++)
                    dataSize = e.e(((Integer)this.videoRatio_.get(i)).intValue()) + dataSize;
                // one tag byte per video ratio entry
                size = lineSize + dataSize + getVideoRatioList().size() * 1;
                if ((0x2 & this.bitField0_) == 2)
                    size += e.b(3, this.abilityPk_);
                this.memoizedSerializedSize = size;
            }
            return size;
        }

        public int getVideoRatio(int index)
        {
            return ((Integer)this.videoRatio_.get(index)).intValue();
        }

        public int getVideoRatioCount()
        {
            return this.videoRatio_.size();
        }

        /**
         * Returns the internal list unwrapped. On every path shown it is either the empty list or
         * an unmodifiable one.
         */
        public List<Integer> getVideoRatioList()
        {
            return this.videoRatio_;
        }

        public boolean hasAbilityLine()
        {
            return (0x1 & this.bitField0_) == 1;
        }

        public boolean hasAbilityPk()
        {
            return (0x2 & this.bitField0_) == 2;
        }

        /**
         * Only abilityLine is required, and neither abilityPk nor the video ratios affect the
         * result. The memo is -1 for unknown, 0 for missing and 1 for present.
         */
        public final boolean isInitialized()
        {
            boolean initialized = true;
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized != -1)
            {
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

        protected Object writeReplace()
        {
            return super.writeReplace();
        }

        public void writeTo(e output)
            throws IOException
        {
            // Fills memoizedSerializedSize before any field is written.
            getSerializedSize();
            if ((0x1 & this.bitField0_) == 1)
                output.a(1, this.abilityLine_);
            // Each video ratio is written as its own field-2 entry, which matches the one tag byte
            // per entry counted in getSerializedSize.
            for (int i = 0; i < this.videoRatio_.size(); i++)
                output.a(2, ((Integer)this.videoRatio_.get(i)).intValue());
            if ((0x2 & this.bitField0_) == 2)
                output.a(3, this.abilityPk_);
        }

        /**
         * Rethrows any Throwable unchanged. The cast to T is erased, so checked exceptions pass
         * through without being declared. Callers write "throw rethrow$(...)" so the compiler
         * treats the statement as ending there.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown)
            throws T
        {
            throw (T) thrown;
        }

        public static final class Builder extends h.a_2<MessageCommonMessages.ClientAbility, Builder>
            implements MessageCommonMessages.ClientAbilityOrBuilder
        {
            private boolean abilityLine_;
            private boolean abilityPk_;
            private int bitField0_;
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
             * Copy-on-write: the list is copied only while the builder does not own a mutable
             * list. That covers the shared empty list, a list frozen by buildPartial, and a list
             * adopted from another message in mergeFrom.
             */
            private void ensureVideoRatioIsMutable()
            {
                if ((this.bitField0_ & 0x2) != 2)
                {
                    this.videoRatio_ = new ArrayList(this.videoRatio_);
                    this.bitField0_ |= 2;
                }
            }

            public Builder addAllVideoRatio(Iterable<? extends Integer> values)
            {
                ensureVideoRatioIsMutable();
                h.a_2.addAll(values, this.videoRatio_);
                return this;
            }

            public Builder addVideoRatio(int value)
            {
                ensureVideoRatioIsMutable();
                this.videoRatio_.add(Integer.valueOf(value));
                return this;
            }

            /**
             * Throws when abilityLine was never set. Use buildPartial to get a message without
             * that check.
             */
            public MessageCommonMessages.ClientAbility build()
            {
                ClientAbility result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            /**
             * Copies builder state into a new message without checking required fields. Builder
             * and message use different bit layouts. In the builder, bit 1 is abilityLine, bit 2
             * marks the video ratio list as owned and mutable, and bit 4 is abilityPk. In the
             * message, abilityLine is bit 1 and abilityPk is bit 2. Example: builder bits 5
             * (abilityLine and abilityPk set) become message bits 3.
             */
            public MessageCommonMessages.ClientAbility buildPartial()
            {
                int toBits = 1;
                ClientAbility result = new ClientAbility(this);
                int fromBits = this.bitField0_;
                if ((fromBits & 1) != 1)
                    toBits = 0;
                result.abilityLine_ = this.abilityLine_;
                // The list is frozen and the ownership bit dropped, so the message and builder can
                // share one list. The next builder write then copies it through
                // ensureVideoRatioIsMutable and leaves the built message unchanged.
                if ((this.bitField0_ & 2) == 2)
                {
                    this.videoRatio_ = Collections.unmodifiableList(this.videoRatio_);
                    this.bitField0_ &= -3;
                }
                result.videoRatio_ = this.videoRatio_;
                int resultBits = (fromBits & 4) == 4 ? toBits | 2 : toBits;
                result.abilityPk_ = this.abilityPk_;
                result.bitField0_ = resultBits;
                return result;
            }

            /**
             * Resets every value and clears all three builder bits. The masks -2, -3 and -5 clear
             * bits 1, 2 and 4.
             */
            public Builder clear()
            {
                super.clear();
                this.abilityLine_ = false;
                this.bitField0_ &= -2;
                this.videoRatio_ = Collections.emptyList();
                this.bitField0_ &= -3;
                this.abilityPk_ = false;
                this.bitField0_ &= -5;
                return this;
            }

            /**
             * -2 clears bit 1, which is abilityLine's presence bit. Afterwards build throws until
             * it is set again.
             */
            public Builder clearAbilityLine()
            {
                this.bitField0_ &= -2;
                this.abilityLine_ = false;
                return this;
            }

            /**
             * -5 clears bit 4, which is abilityPk's presence bit in the builder.
             */
            public Builder clearAbilityPk()
            {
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

            /**
             * Goes through buildPartial, so afterwards both builders share a frozen list and each
             * copies it on its next write.
             */
            public Builder clone()
            {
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
                return ((Integer)this.videoRatio_.get(index)).intValue();
            }

            public int getVideoRatioCount()
            {
                return this.videoRatio_.size();
            }

            /**
             * Wrapped so callers can't change the builder's list directly.
             */
            public List<Integer> getVideoRatioList()
            {
                return Collections.unmodifiableList(this.videoRatio_);
            }

            public boolean hasAbilityLine()
            {
                return (this.bitField0_ & 0x1) == 1;
            }

            public boolean hasAbilityPk()
            {
                return (this.bitField0_ & 0x4) == 4;
            }

            public final boolean isInitialized()
            {
                return hasAbilityLine();
            }

            /**
             * Merging the default instance changes nothing. Any field set in other overwrites this
             * builder's value, and its video ratios are appended.
             */
            public Builder mergeFrom(MessageCommonMessages.ClientAbility other)
            {
                if (other != MessageCommonMessages.ClientAbility.getDefaultInstance())
                {
                    if (other.hasAbilityLine())
                        setAbilityLine(other.getAbilityLine());
                    if (!other.videoRatio_.isEmpty())
                    {
                        // An empty builder list simply adopts the other message's list without
                        // copying, and bit 2 is cleared so any later write copies first. Otherwise
                        // the other entries are appended after the existing ones.
                        if (this.videoRatio_.isEmpty())
                        {
                            this.videoRatio_ = other.videoRatio_;
                            this.bitField0_ &= -3;
                        }
                        else
                        {
                            ensureVideoRatioIsMutable();
                            this.videoRatio_.addAll(other.videoRatio_);
                        }
                    }
                    if (other.hasAbilityPk())
                        setAbilityPk(other.getAbilityPk());
                }
                return this;
            }

            /**
             * If parsing fails, the message carried by the exception is merged first, so fields
             * read before the error are kept. The exception is then rethrown.
             */
            public Builder mergeFrom(com.b.b.d input, f extensionRegistry)
            {
                try
                {
                    ClientAbility partial = null;
                    ClientAbility parsed;
                    try
                    {
                        try
                        {
                            if (false)
                                throw (j) null;
                            parsed = MessageCommonMessages.ClientAbility.PARSER.parsePartialFrom(input, extensionRegistry);
                        }
                        catch (j exception)
                        {
                            partial = (ClientAbility) exception.a();
                            throw exception;
                        }
                    }
                    catch (Throwable throwable)
                    {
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
                    throw rethrow$(thrown);
                }
            }

            public Builder setAbilityLine(boolean value)
            {
                this.bitField0_ |= 1;
                this.abilityLine_ = value;
                return this;
            }

            public Builder setAbilityPk(boolean value)
            {
                this.bitField0_ |= 4;
                this.abilityPk_ = value;
                return this;
            }

            /**
             * A shared list is copied first. An index outside the list throws
             * IndexOutOfBoundsException from the underlying list.
             */
            public Builder setVideoRatio(int index, int value)
            {
                ensureVideoRatioIsMutable();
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
     * Read-only accessors shared by ClientAbility and its Builder, so callers can read either one
     * through the same type.
     */
    public static abstract interface ClientAbilityOrBuilder extends o
    {
        public abstract boolean getAbilityLine();

        public abstract boolean getAbilityPk();

        public abstract int getVideoRatio(int index);

        public abstract int getVideoRatioCount();

        public abstract List<Integer> getVideoRatioList();

        public abstract boolean hasAbilityLine();

        public abstract boolean hasAbilityPk();
    }

    public static final class RoomLineStatus extends h
        implements MessageCommonMessages.RoomLineStatusOrBuilder
    {
        public static p<RoomLineStatus> PARSER = new com.b.b.b_2<RoomLineStatus>() {
            public RoomLineStatus parsePartialFrom(com.b.b.d input, f extensionRegistry)
            {
                return new RoomLineStatus(input, extensionRegistry);
            }
        };
        private static final RoomLineStatus defaultInstance = new RoomLineStatus(true);
        public static final int HIDELITTLEWINDOW_FIELD_NUMBER = 4;
        public static final int LINESTATUS_FIELD_NUMBER = 2;
        public static final int PREPARESTATUS_FIELD_NUMBER = 1;
        public static final int SHOWTYPE_FIELD_NUMBER = 3;
        public static final int USER_INFOS_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private boolean hidelittlewindow_;
        private List<LineStatus> linestatus_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private List<LinePrepareStatus> preparestatus_;
        private int showtype_;
        private List<UserInfo> userInfos_;

        static
        {
            defaultInstance.initFields();
        }

        private RoomLineStatus(h.a_2 builder)
        {
            super(builder);
        }

        private RoomLineStatus(boolean noInit)
        {
        }

        /**
         * Tags 10, 18 and 42 are fields 1, 2 and 5 as length-delimited nested messages, appended
         * in arrival order. Tags 24 and 32 are fields 3 and 4 as varints.
         */
        private RoomLineStatus(com.b.b.d input, f extensionRegistry)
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
                            int tag = input.a();
                            switch (tag)
                            {
                                case 0:
                                    done = 1;
                                    continue;
                                case 10:
                                {
                                    if ((mutableBits & 1) != 1)
                                    {
                                        this.preparestatus_ = new ArrayList<>();
                                        mutableBits |= 1;
                                    }
                                    this.preparestatus_.add(input.a(LinePrepareStatus.PARSER, extensionRegistry));
                                    continue;
                                }
                                case 18:
                                {
                                    if ((mutableBits & 2) != 2)
                                    {
                                        this.linestatus_ = new ArrayList<>();
                                        mutableBits |= 2;
                                    }
                                    this.linestatus_.add(input.a(LineStatus.PARSER, extensionRegistry));
                                    continue;
                                }
                                case 24:
                                    this.bitField0_ |= 1;
                                    this.showtype_ = input.g();
                                    continue;
                                case 32:
                                    this.bitField0_ |= 2;
                                    this.hidelittlewindow_ = input.j();
                                    continue;
                                case 42:
                                {
                                    // The user info list records its ownership in bit 0x10 of
                                    // mutableBits, which is separate from bitField0_.
                                    if ((mutableBits & 0x10) != 16)
                                    {
                                        this.userInfos_ = new ArrayList<>();
                                        mutableBits |= 0x10;
                                    }
                                    this.userInfos_.add(input.a(UserInfo.PARSER, extensionRegistry));
                                    continue;
                                }
                                default:
                                    if (!parseUnknownField(input, extensionRegistry, tag))
                                        done = 1;
                                    continue;
                            }
                        }
                        catch (j exception)
                        {
                            throw exception.a(this);
                        }
                        catch (IOException ioException)
                        {
                            throw new j(ioException.getMessage()).a(this);
                        }
                    }
                    catch (Throwable throwable)
                    {
                        // The lists are frozen even on failure, because this message has been
                        // passed to the exception above.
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
                // Only lists filled during this parse are wrapped. The others keep the empty list
                // from initFields.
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
                throw rethrow$(thrown);
            }
        }

        public static RoomLineStatus getDefaultInstance()
        {
            return defaultInstance;
        }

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
            return (LineStatus)this.linestatus_.get(index);
        }

        public int getLinestatusCount()
        {
            return this.linestatus_.size();
        }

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

        public p<RoomLineStatus> getParserForType()
        {
            return PARSER;
        }

        public LinePrepareStatus getPreparestatus(int index)
        {
            return (LinePrepareStatus)this.preparestatus_.get(index);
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

        public int getShowtype()
        {
            return this.showtype_;
        }

        public UserInfo getUserInfos(int index)
        {
            return (UserInfo)this.userInfos_.get(index);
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

        /**
         * hidelittlewindow uses presence bit 2 and showtype uses bit 1. The repeated fields have
         * no presence bit and are empty when absent.
         */
        public boolean hasHidelittlewindow()
        {
            return (this.bitField0_ & 0x2) == 2;
        }

        public boolean hasShowtype()
        {
            return (this.bitField0_ & 0x1) == 1;
        }
    }

    public static abstract interface RoomLineStatusOrBuilder extends o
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

    public static abstract interface LineStatusOrBuilder extends o
    {
        public abstract int getLineseq();

        public abstract int getShowpos();

        public abstract long getUserid();

        public abstract boolean hasLineseq();

        public abstract boolean hasShowpos();

        public abstract boolean hasUserid();
    }

    public static abstract interface LinePrepareStatusOrBuilder extends o
    {
        public abstract int getLefttime();

        public abstract int getPos();

        public abstract long getUserid();

        public abstract boolean hasLefttime();

        public abstract boolean hasPos();

        public abstract boolean hasUserid();
    }
}
