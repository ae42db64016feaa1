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
import java.io.ObjectStreamException;

public final class MessageClientNotifys
{
  /**
   * An immutable message with three required fields and two optional ones; bitField0_ bits 0x1 to
   * 0x10 mark fields 1 to 5 as present.
   */
  public static final class ClientNotifyAction extends h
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
    private ClientNotifyAction(h.a_2<?, ?> builder) {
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
    private ClientNotifyAction(d input, f extensionRegistry) throws j { initFields();

      boolean done = false;
      try
      {
        while (!done) {
          // A tag packs field number and wire type as field << 3 | type: 8 is field 1 with type 0,
          // 18 is field 2 with type 2, 24 is field 3 with type 0, and 34 and 42 are fields 4 and 5
          // with type 2.
          int tag = input.a();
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
            this.action_ = input.g();
            break;
          case 18:
            this.bitField0_ |= 2;
            this.message_ = input.l();
            break;
          case 24:
            this.bitField0_ |= 4;
            this.userid_ = input.f();
            break;
          case 34:
            this.bitField0_ |= 8;
            this.richMessage_ = input.l();
            break;
          case 42:
            this.bitField0_ |= 16;
            this.richMessage1_ = input.l();
          }
        }
      }
      catch (j e) {
        // The partly filled message goes with the exception so a caller can still reach the fields
        // read before the failure.
        throw e.a(this);
      } catch (IOException e) {
        throw new j(e.getMessage()).a(this);
      } finally {
        // Runs whether parsing finished or threw.
        makeExtensionsImmutable();
      }
    }

    /**
     * Each call builds a new instance straight from the input.
     */
    public static p<ClientNotifyAction> PARSER = new b_2<ClientNotifyAction>()
    {
      public MessageClientNotifys.ClientNotifyAction parsePartialFrom(d input, f extensionRegistry) throws j
      {
        return new MessageClientNotifys.ClientNotifyAction(input, extensionRegistry);
      }
    };

    public p<ClientNotifyAction> getParserForType()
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
      // message_ holds either a String or a c; each getter converts and may store the other form.
      Object ref = this.message_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      c bs = (c)ref;
      String s = bs.e();
      // The String replaces the stored bytes only when bs.f() is true; otherwise every call
      // decodes again.
      if (bs.f()) {
        this.message_ = s;
      }
      return s;
    }

    public c getMessageBytes()
    {
      Object ref = this.message_;
      c b;
      if ((ref instanceof String)) {
        b = c.a((String)ref);
        // The stored form flips to c, so a later getMessage decodes it again.
        this.message_ = b;
        return b;
      }
      return (c)ref;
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
      c bs = (c)ref;
      String s = bs.e();
      if (bs.f()) {
        this.richMessage_ = s;
      }
      return s;
    }

    public c getRichMessageBytes()
    {
      Object ref = this.richMessage_;
      c b;
      if ((ref instanceof String)) {
        b = c.a((String)ref);
        this.richMessage_ = b;
        return b;
      }
      return (c)ref;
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
      c bs = (c)ref;
      String s = bs.e();
      if (bs.f()) {
        this.richMessage1_ = s;
      }
      return s;
    }

    public c getRichMessage1Bytes()
    {
      Object ref = this.richMessage1_;
      c b;
      if ((ref instanceof String)) {
        b = c.a((String)ref);
        this.richMessage1_ = b;
        return b;
      }
      return (c)ref;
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

    public void writeTo(e output) throws IOException {
      // Fills memoizedSerializedSize before writing. Fields go out in ascending field number, and
      // only those whose presence bit is set.
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.a(1, this.action_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.a(2, getMessageBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.b(3, this.userid_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        output.a(4, getRichMessageBytes());
      }
      if ((this.bitField0_ & 0x10) == 16)
        output.a(5, getRichMessage1Bytes());
    }

    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        size += e.d(1, this.action_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += e.b(2, getMessageBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += e.d(3, this.userid_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += e.b(4, getRichMessageBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        size += e.b(5, getRichMessage1Bytes());
      }
      this.memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace() throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public static ClientNotifyAction parseFrom(c data)
      throws j
    {
      return (ClientNotifyAction)PARSER.parseFrom(data);
    }

    public static ClientNotifyAction parseFrom(c data, f extensionRegistry) throws j
    {
      return (ClientNotifyAction)PARSER.parseFrom(data, extensionRegistry);
    }

    public static ClientNotifyAction parseFrom(byte[] data) throws j
    {
      return (ClientNotifyAction)PARSER.parseFrom(data);
    }

    public static ClientNotifyAction parseFrom(byte[] data, f extensionRegistry) throws j
    {
      return (ClientNotifyAction)PARSER.parseFrom(data, extensionRegistry);
    }

    public static ClientNotifyAction parseFrom(InputStream input) throws j
    {
      return (ClientNotifyAction)PARSER.parseFrom(input);
    }

    public static ClientNotifyAction parseFrom(InputStream input, f extensionRegistry)
      throws j
    {
      return (ClientNotifyAction)PARSER.parseFrom(input, extensionRegistry);
    }

    public static ClientNotifyAction parseDelimitedFrom(InputStream input) throws j
    {
      return (ClientNotifyAction)PARSER.parseDelimitedFrom(input);
    }

    public static ClientNotifyAction parseDelimitedFrom(InputStream input, f extensionRegistry) throws j
    {
      return (ClientNotifyAction)PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static ClientNotifyAction parseFrom(d input) throws j {
      return (ClientNotifyAction)PARSER.parseFrom(input);
    }

    public static ClientNotifyAction parseFrom(d input, f extensionRegistry) throws j
    {
      return (ClientNotifyAction)PARSER.parseFrom(input, extensionRegistry);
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

    public static final class Builder extends h.a_2<MessageClientNotifys.ClientNotifyAction, Builder>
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
          // The stored object, String or c, is copied as is with no conversion.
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
      public Builder mergeFrom(d input, f extensionRegistry) throws j {
        MessageClientNotifys.ClientNotifyAction parsedMessage = null;
        try {
          parsedMessage = (MessageClientNotifys.ClientNotifyAction)MessageClientNotifys.ClientNotifyAction.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (j e) {
          parsedMessage = (MessageClientNotifys.ClientNotifyAction)e.a();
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
          s = ((c)ref).e();

          this.message_ = s;
          return s;
        }
        return (String)ref;
      }

      public c getMessageBytes()
      {
        Object ref = this.message_;
        if ((ref instanceof String)) {
          c b = c.a((String)ref);

          this.message_ = b;
          return b;
        }
        return (c)ref;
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

      public Builder setMessageBytes(c value) {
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
          s = ((c)ref).e();

          this.richMessage_ = s;
          return s;
        }
        return (String)ref;
      }

      public c getRichMessageBytes()
      {
        Object ref = this.richMessage_;
        if ((ref instanceof String)) {
          c b = c.a((String)ref);

          this.richMessage_ = b;
          return b;
        }
        return (c)ref;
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

      public Builder setRichMessageBytes(c value) {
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
          s = ((c)ref).e();

          this.richMessage1_ = s;
          return s;
        }
        return (String)ref;
      }

      public c getRichMessage1Bytes()
      {
        Object ref = this.richMessage1_;
        if ((ref instanceof String)) {
          c b = c.a((String)ref);

          this.richMessage1_ = b;
          return b;
        }
        return (c)ref;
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

      public Builder setRichMessage1Bytes(c value) {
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
  public static final class ClientNotifyLineCancel extends h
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

    private ClientNotifyLineCancel(h.a_2<?, ?> builder) {
      super(builder);
    }
    private ClientNotifyLineCancel(boolean noInit) {
    }
    public static ClientNotifyLineCancel getDefaultInstance() {
      return defaultInstance;
    }

    public static p<ClientNotifyLineCancel> PARSER = new b_2<ClientNotifyLineCancel>()
    {
      public MessageClientNotifys.ClientNotifyLineCancel parsePartialFrom(d input, f extensionRegistry) throws j {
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
  }

  public interface ClientNotifyLineCancelOrBuilder extends o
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
  public interface ClientNotifyActionOrBuilder extends o
  {
    public abstract boolean hasAction();

    public abstract int getAction();

    public abstract boolean hasMessage();

    public abstract String getMessage();

    public abstract c getMessageBytes();

    public abstract boolean hasUserid();

    public abstract long getUserid();

    public abstract boolean hasRichMessage();

    public abstract String getRichMessage();

    public abstract c getRichMessageBytes();

    public abstract boolean hasRichMessage1();

    public abstract String getRichMessage1();

    public abstract c getRichMessage1Bytes();
  }
}
