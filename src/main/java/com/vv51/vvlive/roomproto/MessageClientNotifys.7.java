package com.vv51.vvlive.roomproto;

import com.b.b.b_2;
import com.b.b.c;
import com.b.b.d;
import com.b.b.e;
import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.n;
import com.b.b.o;
import com.b.b.p;

import java.io.IOException;
import java.io.InputStream;

public final class MessageClientNotifys {

  public interface ClientNotifyLineCallCancelOrBuilder
      extends
      o {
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
      h implements
      ClientNotifyLineCallCancelOrBuilder {
    // Use ClientNotifyLineCallCancel.newBuilder() to construct.
    private ClientNotifyLineCallCancel(h.a_2 builder) {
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
        d input,
        f extensionRegistry) {
      try {
        // Fields start at their defaults so that absent fields read back as 0 or the default
        // sub-message, never null.
        initFields();
        boolean done = false;
        try {
          while (!done) {
            int tag = input.a();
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
                result_ = input.g();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                liveid_ = input.f();
                break;
              }
              case 24: {
                bitField0_ |= 0x00000004;
                senderid_ = input.f();
                break;
              }
              case 32: {
                bitField0_ |= 0x00000008;
                userid_ = input.f();
                break;
              }
              case 42: {
                MessageCommonMessages.RoomLineStatus.Builder subBuilder = null;
                // A second occurrence of field 5 on the wire is merged into the value read earlier
                // instead of replacing it. The bit check tells whether an earlier value exists.
                if (((bitField0_ & 0x00000010) == 16)) {
                  subBuilder = linestatus_.toBuilder();
                }
                linestatus_ = input.a(MessageCommonMessages.RoomLineStatus.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(linestatus_);
                  linestatus_ = subBuilder.buildPartialMessage();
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
                senderinfo_ = input.a(MessageCommonMessages.UserInfo.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(senderinfo_);
                  senderinfo_ = subBuilder.buildPartialMessage();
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
        } catch (j exception) {
          throw exception.a(this);
        } catch (IOException exception) {
          throw new j(exception.getMessage()).a(this);
        } finally {
          // Runs whether parsing finishes or throws.
          makeExtensionsImmutable();
        }
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    public static p<ClientNotifyLineCallCancel> PARSER = new b_2<ClientNotifyLineCallCancel>(){
      @Override
      public ClientNotifyLineCallCancel parsePartialFrom(d input, f extensionRegistry) {
        return new ClientNotifyLineCallCancel(input, extensionRegistry);
      }
    };

    @Override
    public p<ClientNotifyLineCallCancel> getParserForType() {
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
    public void writeTo(e output)
                        throws IOException {
      // The returned size is discarded. The call only fills the size cache before any field is
      // written.
      getSerializedSize();
      // Fields are written in field-number order, and only those whose bit is set.
      if (((bitField0_ & 0x00000001) == 1)) {
        output.a(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 2)) {
        output.b(2, liveid_);
      }
      if (((bitField0_ & 0x00000004) == 4)) {
        output.b(3, senderid_);
      }
      if (((bitField0_ & 0x00000008) == 8)) {
        output.b(4, userid_);
      }
      if (((bitField0_ & 0x00000010) == 16)) {
        output.a(5, linestatus_);
      }
      if (((bitField0_ & 0x00000020) == 32)) {
        output.a(6, senderinfo_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 1)) {
        size += e
          .d(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 2)) {
        size += e
          .d(2, liveid_);
      }
      if (((bitField0_ & 0x00000004) == 4)) {
        size += e
          .d(3, senderid_);
      }
      if (((bitField0_ & 0x00000008) == 8)) {
        size += e
          .d(4, userid_);
      }
      if (((bitField0_ & 0x00000010) == 16)) {
        size += e
          .b(5, linestatus_);
      }
      if (((bitField0_ & 0x00000020) == 32)) {
        size += e
          .b(6, senderinfo_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected java.lang.Object writeReplace() {
      return super.writeReplace();
    }

    public static ClientNotifyLineCallCancel parseFrom(c bytes)
        throws j {
      return PARSER.parseFrom(bytes);
    }
    public static ClientNotifyLineCallCancel parseFrom(
        c bytes,
        f extensionRegistry)
        throws j {
      return PARSER.parseFrom(bytes, extensionRegistry);
    }
    public static ClientNotifyLineCallCancel parseFrom(byte[] bytes)
        throws j {
      return PARSER.parseFrom(bytes);
    }
    public static ClientNotifyLineCallCancel parseFrom(
        byte[] bytes,
        f extensionRegistry)
        throws j {
      return PARSER.parseFrom(bytes, extensionRegistry);
    }
    public static ClientNotifyLineCallCancel parseFrom(InputStream input)
        throws j {
      return PARSER.parseFrom(input);
    }
    public static ClientNotifyLineCallCancel parseFrom(
        InputStream input,
        f extensionRegistry)
        throws j {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ClientNotifyLineCallCancel parseDelimitedFrom(InputStream input)
        throws j {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ClientNotifyLineCallCancel parseDelimitedFrom(
        InputStream input,
        f extensionRegistry)
        throws j {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ClientNotifyLineCallCancel parseFrom(d input)
        throws j {
      return PARSER.parseFrom(input);
    }
    public static ClientNotifyLineCallCancel parseFrom(
        d input,
        f extensionRegistry)
        throws j {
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

    public n getDefaultInstanceForType() {
      return getDefaultInstanceValue();
    }
    /**
     * Keeps its own bitField0_ and field values, separate from any message it was built from or
     * builds.
     */
    public static final class Builder extends
        h.a_2<ClientNotifyLineCallCancel, Builder> implements
        ClientNotifyLineCallCancelOrBuilder {
            public n buildPartial() {
              return buildPartialMessage();
            }

            @Override
            public n.a_2 clear() {
              return clear_2();
            }

            @Override
            public n.a_2 clone() {
              return clone_2();
            }

            @Override
            public n getDefaultInstanceForType() {
              return getDefaultInstanceForType_2();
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
      public Builder clear_2() {
        super.clear_2();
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
      public Builder clone_2() {
        return create().mergeFrom(buildPartialMessage());
      }

      @Override
      public ClientNotifyLineCallCancel getDefaultInstanceForType_2() {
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
          d input,
          f extensionRegistry)
          {
        try {
          ClientNotifyLineCallCancel parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input,
                extensionRegistry);
          } catch (j exception) {
            // The message carried by the exception is cast and kept, so the finally block still
            // merges the fields read before the failure. The exception is then rethrown.
            parsedMessage = (ClientNotifyLineCallCancel) exception.a();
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
            MessageCommonMessages.RoomLineStatus.newBuilder(linestatus_).mergeFrom(value).buildPartialMessage();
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
            MessageCommonMessages.UserInfo.newBuilder(senderinfo_).mergeFrom(value).buildPartialMessage();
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
}
