/*
 * Holds two protocol buffer lite messages and one enum: Address (text ip plus unsigned 32-bit
 * port, both required), Image (text image plus unsigned 32-bit id, both optional) and UserStatus,
 * a set of wire numbers. Each message is immutable once built. Bytes become a message through its
 * static PARSER, whose private constructor reads tags into fields and a presence bit mask. In
 * code, a message is made through its Builder, whose set calls raise the same bits and whose
 * buildPartial copies them into a new message. Serialization writes only fields whose bit is set,
 * in field-number order, and caches the computed size; string fields are held as either a String
 * or a ByteString and converted lazily by the getters.
 */
package com.vv51.vvlive.improto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Container only: the private constructor blocks instances, and every member is a nested static
 * type.
 */
public final class MessageCommon
{
  private MessageCommon()
  {
  }

  /**
   * No extensions are declared in this container, so the registry is left unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry)
  {
  }

  /**
   * Immutable message with a required text ip (field 1) and unsigned 32-bit port (field 2); bit
   * 0x1 of bitField0_ marks ip present, 0x2 marks port present, and isInitialized is false unless
   * both bits are on.
   */
  public static final class Address extends GeneratedMessageLite
    implements MessageCommon.AddressOrBuilder
  {
    /**
     * Every static parseFrom and parseDelimitedFrom overload goes through this parser, which hands
     * the stream to the private reading constructor; on the non-partial paths AbstractParser then
     * checks isInitialized, so input lacking ip or port fails to parse there.
     */
    public static Parser<Address> PARSER = new AbstractParser<Address>()
    {
      public MessageCommon.Address parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new MessageCommon.Address(input, extensionRegistry);
      }
    };
    /**
     * Field numbers as they appear in tags, where tag = (field number << 3) | wire type.
     */
    public static final int IP_FIELD_NUMBER = 1;
    public static final int PORT_FIELD_NUMBER = 2;
    /**
     * Shared empty instance, built by the no-init constructor and filled with defaults by the
     * static block below, which runs after this initializer because it comes later in the class.
     */
    private static final Address defaultInstance = new Address(true);
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: a field counts as set only when its bit is on, even if its value equals the
     * default.
     */
    private int bitField0_;
    /**
     * Holds either a String or a ByteString; getIp and getIpBytes swap one form for the other.
     */
    private Object ip_;
    /**
     * Tri-state cache: -1 not yet computed, 0 missing a required field, 1 complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; any other value is the byte count writeTo will produce.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Stored as a signed int though it is read and written as uint32.
     */
    private int port_;

    static
    {
      defaultInstance.initFields();
    }

    /**
     * Used by buildPartial; the builder copies field values and bits in afterwards.
     */
    private Address(GeneratedMessageLite.Builder builder)
    {
      super(builder);
    }

    /**
     * Leaves ip_ null; only the default instance uses it, and the static block then fills it.
     */
    private Address(boolean noInit)
    {
    }

    // Reads tagged fields until the end of input; unknown fields go to parseUnknownField.
    private Address(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      // Defaults first, so a field absent from the input reads as its default with its bit off.
      initFields();
      boolean done = false;
      try
      {
        while (!done)
        {
          // readTag returns 0 at end of input, which is what ends the loop normally.
          int tag = input.readTag();
          switch (tag)
          {
          case 0:
            done = true;
            break;
          // Tag 10 is (1 << 3) | 2, field 1 as length-delimited bytes; the raw ByteString is
          // stored and decoded only when getIp is called. A repeated field 1 overwrites the
          // earlier value.
          case 10:
            int bits = 0x1 | this.bitField0_;
            this.bitField0_ = bits;
            this.ip_ = input.readBytes();
            break;
          // Tag 16 is (2 << 3) | 0, field 2 as a varint, read as uint32 into a signed int, so
          // values above 2147483647 come back negative.
          case 16:
            this.bitField0_ = (0x2 | this.bitField0_);
            this.port_ = input.readUInt32();
            break;
          default:
            // A false return ends the loop, keeping the fields read so far.
            boolean parsed = parseUnknownField(input, extensionRegistry, tag);
            if (!parsed)
              done = true;
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // Attaching the partly filled message lets Builder.mergeFrom keep whatever was read before
        // the error.
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        // Plain I/O failures are wrapped so callers see one exception type, still carrying the
        // partial message.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        makeExtensionsImmutable();
      }
    }

    /**
     * Has no bits set, so isInitialized on it returns false.
     */
    public static MessageCommon.Address getDefaultInstance()
    {
      return defaultInstance;
    }

    public static MessageCommon.Address parseDelimitedFrom(InputStream stream)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(stream);
    }

    public static MessageCommon.Address parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(stream, extensionRegistry);
    }

    public static MessageCommon.Address parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static MessageCommon.Address parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MessageCommon.Address parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }

    public static MessageCommon.Address parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MessageCommon.Address parseFrom(InputStream stream)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(stream);
    }

    public static MessageCommon.Address parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(stream, extensionRegistry);
    }

    public static MessageCommon.Address parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static MessageCommon.Address parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Sets default values only; presence bits are not touched.
     */
    private void initFields()
    {
      this.ip_ = "";
      this.port_ = 0;
    }

    public static Builder newBuilder()
    {
      return Builder.create();
    }

    /**
     * Copies only the fields whose bits are set in prototype.
     */
    public static Builder newBuilder(MessageCommon.Address prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }

    public MessageCommon.Address getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public String getIp()
    {
      Object ref = this.ip_;
      if ((ref instanceof String))
      {
        String str = (String)ref;
        return str;
      }
      ByteString bytes = (ByteString)ref;
      String str = bytes.toStringUtf8();
      // The decoded String replaces the cached bytes only when bytes.isValidUtf8() holds. Otherwise every
      // call decodes the bytes again.
      if (bytes.isValidUtf8())
        this.ip_ = str;
      return str;
    }

    /**
     * Encodes a String ip to UTF-8 once and keeps the ByteString, so getSerializedSize and writeTo
     * reuse the same bytes; the next getIp decodes them again and, if valid, switches back to the
     * String.
     */
    public ByteString getIpBytes()
    {
      Object ref = this.ip_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.ip_ = bytes;
        return bytes;
      }
      ByteString bytes = (ByteString)ref;
      return bytes;
    }

    public Parser<Address> getParserForType()
    {
      return PARSER;
    }

    public int getPort()
    {
      return this.port_;
    }

    public int getSerializedSize()
    {
      int memoized = this.memoizedSerializedSize;
      if (memoized != -1)
        return memoized;
      int size = 0;
      if ((0x1 & this.bitField0_) == 1)
        size = 0 + CodedOutputStream.computeBytesSize(1, getIpBytes());
      if ((0x2 & this.bitField0_) == 2)
        size += CodedOutputStream.computeUInt32Size(2, this.port_);
      this.memoizedSerializedSize = size;
      return size;
    }

    /**
     * True only after field 1 was parsed or setIp/setIpBytes was called; a set but empty ip still
     * counts.
     */
    public boolean hasIp()
    {
      return (0x1 & this.bitField0_) == 1;
    }

    public boolean hasPort()
    {
      return (0x2 & this.bitField0_) == 2;
    }

    /**
     * Both fields are required; the answer is computed once and then read from
     * memoizedIsInitialized.
     */
    public final boolean isInitialized()
    {
      byte memoized = this.memoizedIsInitialized;
      if (memoized != -1)
        return memoized == 1;
      if (!hasIp())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPort())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType()
    {
      return newBuilder();
    }

    /**
     * Java serialization is routed through the superclass's replacement object rather than these
     * fields.
     */
    protected Object writeReplace() throws java.io.ObjectStreamException
    {
      return super.writeReplace();
    }

    /**
     * The builder starts with this message's set fields; changing it leaves this message as it is.
     */
    public Builder toBuilder()
    {
      return newBuilder(this);
    }

    /**
     * Fields go out in field-number order and only when their bit is set; an absent field produces
     * no bytes.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      // Fills the size cache before writing; the returned value is not used here.
      getSerializedSize();
      if ((0x1 & this.bitField0_) == 1)
        output.writeBytes(1, getIpBytes());
      if ((0x2 & this.bitField0_) == 2)
        output.writeUInt32(2, this.port_);
    }

    /**
     * Mutable counterpart with its own copy of values and bits; set methods raise a bit, clear
     * methods lower it and restore the default.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MessageCommon.Address, Builder>
      implements MessageCommon.AddressOrBuilder
    {
      private int bitField0_;
      /**
       * Starts at the same default the message uses, so getIp on a fresh builder returns it.
       */
      private Object ip_ = "";
      private int port_;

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
       * Masks 0xFFFFFFFE and 0xFFFFFFFD lower bits 0x1 and 0x2 respectively while keeping every
       * other bit.
       */
      public Builder clear()
      {
        super.clear();
        this.ip_ = "";
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.port_ = 0;
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        return this;
      }

      public Builder clearIp()
      {
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        // Restores the default instance's ip, which initFields set.
        this.ip_ = MessageCommon.Address.getDefaultInstance().getIp();
        return this;
      }

      public Builder clearPort()
      {
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.port_ = 0;
        return this;
      }

      /**
       * Goes through a partial message, so the copy carries exactly the set fields and their bits.
       */
      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }

      public MessageCommon.Address getDefaultInstanceForType()
      {
        return MessageCommon.Address.getDefaultInstance();
      }

      /**
       * Throws the library's uninitialized-message exception when ip or port was never set;
       * buildPartial skips that check.
       */
      public MessageCommon.Address build()
      {
        MessageCommon.Address result = buildPartial();
        if (!result.isInitialized())
          throw newUninitializedMessageException(result);
        return result;
      }

      /**
       * Values are copied whether or not their bit is set; only the bits decide what later counts
       * as present. The ip object is handed over in its current form, String or ByteString.
       */
      public MessageCommon.Address buildPartial()
      {
        MessageCommon.Address result = new MessageCommon.Address(this);
        int fromBits = this.bitField0_;
        int toBits = 0;
        if ((fromBits & 0x1) == 1)
          toBits = 0x1;
        result.ip_ = this.ip_;
        if ((fromBits & 0x2) == 2)
          toBits |= 0x2;
        result.port_ = this.port_;
        result.bitField0_ = toBits;
        return result;
      }

      /**
       * Unlike the message getter, this always stores the decoded String without a UTF-8 validity
       * check; a later getIpBytes then encodes that String.
       */
      public String getIp()
      {
        Object ref = this.ip_;
        if (!(ref instanceof String))
        {
          ByteString bytes = (ByteString)ref;
          String str = bytes.toStringUtf8();
          this.ip_ = str;
          return str;
        }
        return (String)ref;
      }

      public ByteString getIpBytes()
      {
        Object ref = this.ip_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.ip_ = bytes;
          return bytes;
        }
        ByteString bytes = (ByteString)ref;
        return bytes;
      }

      public int getPort()
      {
        return this.port_;
      }

      public boolean hasIp()
      {
        return (0x1 & this.bitField0_) == 1;
      }

      public boolean hasPort()
      {
        return (0x2 & this.bitField0_) == 2;
      }

      /**
       * Same rule as the message's isInitialized, but recomputed on every call because a builder
       * can change.
       */
      public final boolean isInitialized()
      {
        return (hasIp()) && (hasPort());
      }

      /**
       * Set fields of other overwrite this builder's and unset ones leave it alone; ip is taken in
       * its stored form. The default instance is skipped by identity, which changes nothing since
       * none of its bits are set.
       */
      public Builder mergeFrom(MessageCommon.Address other)
      {
        if (other == MessageCommon.Address.getDefaultInstance())
          return this;
        if (other.hasIp())
        {
          this.bitField0_ = (0x1 | this.bitField0_);
          this.ip_ = other.ip_;
        }
        if (other.hasPort())
          setPort(other.getPort());
        return this;
      }

      /**
       * The finally block merges before the return or the rethrow completes; on a parse error it
       * merges the partial message taken from the exception, so fields read before the error still
       * land in this builder.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        MessageCommon.Address parsedMessage = null;
        try
        {
          parsedMessage = MessageCommon.Address.PARSER.parsePartialFrom(input, extensionRegistry);
          return this;
        }
        catch (InvalidProtocolBufferException e)
        {
          parsedMessage = (MessageCommon.Address)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsedMessage != null)
            mergeFrom(parsedMessage);
        }
      }

      /**
       * Null is rejected before the bit is raised, so a failed call leaves the builder unchanged.
       */
      public Builder setIp(String value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x1 | this.bitField0_);
        this.ip_ = value;
        return this;
      }

      /**
       * Stores the bytes as given; they are not checked for valid UTF-8 here.
       */
      public Builder setIpBytes(ByteString value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x1 | this.bitField0_);
        this.ip_ = value;
        return this;
      }

      /**
       * Any int is accepted; a negative value is written as the uint32 with the same bits, so -1
       * goes out as 4294967295 in five varint bytes.
       */
      public Builder setPort(int value)
      {
        this.bitField0_ = (0x2 | this.bitField0_);
        this.port_ = value;
        return this;
      }
    }
  }

  /**
   * Read side shared by Address and its Builder, so callers can read either one without building.
   */
  public static abstract interface AddressOrBuilder extends MessageLiteOrBuilder
  {
    public abstract String getIp();

    public abstract ByteString getIpBytes();

    public abstract int getPort();

    public abstract boolean hasIp();

    public abstract boolean hasPort();
  }

  /**
   * Same layout and wire format as Address, bytes field 1 and uint32 field 2, but both fields are
   * optional, so isInitialized always returns true.
   */
  public static final class Image extends GeneratedMessageLite
    implements MessageCommon.ImageOrBuilder
  {
    public static Parser<Image> PARSER = new AbstractParser<Image>()
    {
      public MessageCommon.Image parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new MessageCommon.Image(input, extensionRegistry);
      }
    };
    public static final int IMAGEID_FIELD_NUMBER = 2;
    public static final int IMAGE_FIELD_NUMBER = 1;
    private static final Image defaultInstance = new Image(true);
    private static final long serialVersionUID = 0L;
    private int bitField0_;
    private Object image_;
    private int imageid_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static
    {
      defaultInstance.initFields();
    }

    private Image(GeneratedMessageLite.Builder builder)
    {
      super(builder);
    }

    private Image(boolean noInit)
    {
    }

    // Reads tagged fields until the end of input; unknown fields go to parseUnknownField.
    private Image(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          case 0:
            done = true;
            break;
          // Tag 10: field 1, the image text kept as raw bytes until getImage decodes it; a later
          // repeat overwrites it.
          case 10:
            int bits = 0x1 | this.bitField0_;
            this.bitField0_ = bits;
            this.image_ = input.readBytes();
            break;
          // Tag 16: field 2 as a varint, read as uint32 into a signed int.
          case 16:
            this.bitField0_ = (0x2 | this.bitField0_);
            this.imageid_ = input.readUInt32();
            break;
          default:
            boolean parsed = parseUnknownField(input, extensionRegistry, tag);
            if (!parsed)
              done = true;
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // The partial message travels with the exception for Builder.mergeFrom.
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        makeExtensionsImmutable();
      }
    }

    public static MessageCommon.Image getDefaultInstance()
    {
      return defaultInstance;
    }

    public static MessageCommon.Image parseDelimitedFrom(InputStream stream)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(stream);
    }

    public static MessageCommon.Image parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(stream, extensionRegistry);
    }

    public static MessageCommon.Image parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static MessageCommon.Image parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MessageCommon.Image parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }

    public static MessageCommon.Image parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MessageCommon.Image parseFrom(InputStream stream)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(stream);
    }

    public static MessageCommon.Image parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(stream, extensionRegistry);
    }

    public static MessageCommon.Image parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static MessageCommon.Image parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    private void initFields()
    {
      this.image_ = "";
      this.imageid_ = 0;
    }

    public static Builder newBuilder()
    {
      return Builder.create();
    }

    public static Builder newBuilder(MessageCommon.Image prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }

    public MessageCommon.Image getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public String getImage()
    {
      Object ref = this.image_;
      if ((ref instanceof String))
      {
        String str = (String)ref;
        return str;
      }
      ByteString bytes = (ByteString)ref;
      String str = bytes.toStringUtf8();
      // Caches the decoded String only for valid UTF-8, as Address.getIp does.
      if (bytes.isValidUtf8())
        this.image_ = str;
      return str;
    }

    /**
     * Encodes a String image once and keeps the ByteString for size and write calls.
     */
    public ByteString getImageBytes()
    {
      Object ref = this.image_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.image_ = bytes;
        return bytes;
      }
      ByteString bytes = (ByteString)ref;
      return bytes;
    }

    public int getImageid()
    {
      return this.imageid_;
    }

    public Parser<Image> getParserForType()
    {
      return PARSER;
    }

    /**
     * Example: a 20-byte image gives 1 + 1 + 20 = 22 and imageid 300 adds 1 + 2 = 3, so 25 in
     * total.
     */
    public int getSerializedSize()
    {
      int memoized = this.memoizedSerializedSize;
      if (memoized != -1)
        return memoized;
      int size = 0;
      if ((0x1 & this.bitField0_) == 1)
        size = 0 + CodedOutputStream.computeBytesSize(1, getImageBytes());
      if ((0x2 & this.bitField0_) == 2)
        size += CodedOutputStream.computeUInt32Size(2, this.imageid_);
      this.memoizedSerializedSize = size;
      return size;
    }

    public boolean hasImage()
    {
      return (0x1 & this.bitField0_) == 1;
    }

    public boolean hasImageid()
    {
      return (0x2 & this.bitField0_) == 2;
    }

    /**
     * No required fields, so the memo becomes 1 on the first call and stays there.
     */
    public final boolean isInitialized()
    {
      byte memoized = this.memoizedIsInitialized;
      if (memoized != -1)
        return memoized == 1;
      this.memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType()
    {
      return newBuilder();
    }

    protected Object writeReplace() throws java.io.ObjectStreamException
    {
      return super.writeReplace();
    }

    public Builder toBuilder()
    {
      return newBuilder(this);
    }

    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      // Fills the size cache before writing, as Address does.
      getSerializedSize();
      if ((0x1 & this.bitField0_) == 1)
        output.writeBytes(1, getImageBytes());
      if ((0x2 & this.bitField0_) == 2)
        output.writeUInt32(2, this.imageid_);
    }

    /**
     * Mutable counterpart of Image; bit 0x1 tracks image, 0x2 tracks imageid.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MessageCommon.Image, Builder>
      implements MessageCommon.ImageOrBuilder
    {
      private int bitField0_;
      private int imageid_;
      private Object image_ = "";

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

      public Builder clear()
      {
        super.clear();
        this.image_ = "";
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.imageid_ = 0;
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        return this;
      }

      public Builder clearImage()
      {
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        // Restores the image that initFields gave the default instance.
        this.image_ = MessageCommon.Image.getDefaultInstance().getImage();
        return this;
      }

      public Builder clearImageid()
      {
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.imageid_ = 0;
        return this;
      }

      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }

      public MessageCommon.Image getDefaultInstanceForType()
      {
        return MessageCommon.Image.getDefaultInstance();
      }

      /**
       * Never throws for a missing field, since isInitialized always returns true; it returns what
       * buildPartial builds.
       */
      public MessageCommon.Image build()
      {
        MessageCommon.Image result = buildPartial();
        if (!result.isInitialized())
          throw newUninitializedMessageException(result);
        return result;
      }

      /**
       * Copies values as they are and carries over only the set bits.
       */
      public MessageCommon.Image buildPartial()
      {
        MessageCommon.Image result = new MessageCommon.Image(this);
        int fromBits = this.bitField0_;
        int toBits = 0;
        if ((fromBits & 0x1) == 1)
          toBits = 0x1;
        result.image_ = this.image_;
        if ((fromBits & 0x2) == 2)
          toBits |= 0x2;
        result.imageid_ = this.imageid_;
        result.bitField0_ = toBits;
        return result;
      }

      /**
       * Always stores the decoded String, unlike the message's getImage.
       */
      public String getImage()
      {
        Object ref = this.image_;
        if (!(ref instanceof String))
        {
          ByteString bytes = (ByteString)ref;
          String str = bytes.toStringUtf8();
          this.image_ = str;
          return str;
        }
        return (String)ref;
      }

      public ByteString getImageBytes()
      {
        Object ref = this.image_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.image_ = bytes;
          return bytes;
        }
        ByteString bytes = (ByteString)ref;
        return bytes;
      }

      public int getImageid()
      {
        return this.imageid_;
      }

      public boolean hasImage()
      {
        return (0x1 & this.bitField0_) == 1;
      }

      public boolean hasImageid()
      {
        return (0x2 & this.bitField0_) == 2;
      }

      public final boolean isInitialized()
      {
        return true;
      }

      /**
       * Only set fields of other replace this builder's; image is taken in its stored form.
       */
      public Builder mergeFrom(MessageCommon.Image other)
      {
        if (other == MessageCommon.Image.getDefaultInstance())
          return this;
        if (other.hasImage())
        {
          this.bitField0_ = (0x1 | this.bitField0_);
          this.image_ = other.image_;
        }
        if (other.hasImageid())
          setImageid(other.getImageid());
        return this;
      }

      /**
       * The finally merge keeps fields parsed before an error as well as after success.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        MessageCommon.Image parsedMessage = null;
        try
        {
          parsedMessage = MessageCommon.Image.PARSER.parsePartialFrom(input, extensionRegistry);
          return this;
        }
        catch (InvalidProtocolBufferException e)
        {
          parsedMessage = (MessageCommon.Image)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsedMessage != null)
            mergeFrom(parsedMessage);
        }
      }

      public Builder setImage(String value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x1 | this.bitField0_);
        this.image_ = value;
        return this;
      }

      public Builder setImageBytes(ByteString value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x1 | this.bitField0_);
        this.image_ = value;
        return this;
      }

      /**
       * Any int is accepted; negative values go out as the uint32 with the same bits.
       */
      public Builder setImageid(int value)
      {
        this.bitField0_ = (0x2 | this.bitField0_);
        this.imageid_ = value;
        return this;
      }
    }
  }

  /**
   * Read side shared by Image and its Builder.
   */
  public static abstract interface ImageOrBuilder extends MessageLiteOrBuilder
  {
    public abstract String getImage();

    public abstract ByteString getImageBytes();

    public abstract int getImageid();

    public abstract boolean hasImage();

    public abstract boolean hasImageid();
  }

  /**
   * Wire numbers for a user's state; getNumber and valueOf(int) map between constants and numbers,
   * which are not contiguous: 1 to 7, then 51 and 52.
   */
  public static enum UserStatus
    implements Internal.EnumLite
  {
    UserStatus_online(0, 1),
    UserStatus_offline(1, 2),
    UserStatus_hide(2, 3),
    UserStatus_left(3, 4),
    UserStatus_busy(4, 5),
    UserStatus_qme(5, 6),
    UserStatus_disturb(6, 7),
    UserStatus_mobile_online(7, 51),
    UserStatus_mobile_offline(8, 52);

    public static final int UserStatus_busy_VALUE = 5;
    public static final int UserStatus_disturb_VALUE = 7;
    public static final int UserStatus_hide_VALUE = 3;
    public static final int UserStatus_left_VALUE = 4;
    public static final int UserStatus_mobile_offline_VALUE = 52;
    public static final int UserStatus_mobile_online_VALUE = 51;
    public static final int UserStatus_offline_VALUE = 2;
    public static final int UserStatus_online_VALUE = 1;
    public static final int UserStatus_qme_VALUE = 6;
    /**
     * Lets the protobuf runtime turn a wire number back into a constant through valueOf(int).
     */
    private static Internal.EnumLiteMap<UserStatus> internalValueMap = new Internal.EnumLiteMap<UserStatus>()
    {
      public UserStatus findValueByNumber(int number)
      {
        return UserStatus.valueOf(number);
      }
    };
    /**
     * The number written on the wire, such as 51 for UserStatus_mobile_online.
     */
    private final int value;

    // The index is the declaration position; only the wire value is stored.
    private UserStatus(int index, int value)
    {
      this.value = value;
    }

    /**
     * Returns null for any number without a constant, such as 0 or 8; case 52 has no return of its
     * own and reaches the return after the switch.
     */
    public static UserStatus valueOf(int number)
    {
      switch (number)
      {
      default:
        return null;
      case 1:
        return UserStatus_online;
      case 2:
        return UserStatus_offline;
      case 3:
        return UserStatus_hide;
      case 4:
        return UserStatus_left;
      case 5:
        return UserStatus_busy;
      case 6:
        return UserStatus_qme;
      case 7:
        return UserStatus_disturb;
      case 51:
        return UserStatus_mobile_online;
      case 52:
      }
      return UserStatus_mobile_offline;
    }

    public static Internal.EnumLiteMap<UserStatus> internalGetValueMap()
    {
      return internalValueMap;
    }

    /**
     * Returns the wire number, not the ordinal: UserStatus_mobile_offline has ordinal 8 and number
     * 52.
     */
    public final int getNumber()
    {
      return this.value;
    }
  }
}
