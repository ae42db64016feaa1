package com.vv51.vvlive.roomproto;

import com.b.b.AbstractParser;
import com.b.b.ByteString;
import com.b.b.CodedInputStream;
import com.b.b.CodedOutputStream;
import com.b.b.ExtensionRegistryLite;
import com.b.b.GeneratedMessageLite;
import com.b.b.InvalidProtocolBufferException;
import com.b.b.MessageLiteOrBuilder;
import com.b.b.Parser;
import com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holds the wire message ClientNotifyLineReq, its builder and the read-only view both share.
 */
public final class MessageClientNotifys {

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
					CodedInputStream paramCodedInputStream,
					ExtensionRegistryLite paramExtensionRegistry)
					throws InvalidProtocolBufferException {
				return new ClientNotifyLineReq(paramCodedInputStream,
						paramExtensionRegistry);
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
		private ClientNotifyLineReq(boolean paramBoolean) {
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
		private ClientNotifyLineReq(CodedInputStream code,
				ExtensionRegistryLite paramExtensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			boolean bool = false;
			try {
				while (!bool) {
					int i = code.readTag();
					switch (i) {
					// Tag 0 means the input has ended.
					case 0:
						bool = true;
						break;
					default:
						// Unknown tags are skipped rather than rejected. A false return ends the
						// loop just as tag 0 does.
						if (!parseUnknownField(code, paramExtensionRegistry, i))
							bool = true;
						break;
					case 8:
						this.bitField0_ |= 1;
						this.result_ = code.g();
						break;
					case 16:
						this.bitField0_ |= 2;
						this.liveid_ = code.f();
						break;
					case 24:
						this.bitField0_ |= 4;
						this.senderid_ = code.f();
						break;
					case 32:
						this.bitField0_ |= 8;
						this.userid_ = code.f();
						break;
					case 42:
						// merge into an already present status instead of replacing it
						RoomLineStatus.Builder localBuilder = null;
						if ((this.bitField0_ & 0x10) == 16)
							localBuilder = this.linestatus_.toBuilder();
						this.linestatus_ = code.readMessage(
								RoomLineStatus.PARSER, paramExtensionRegistry);
						if (localBuilder != null) {
							localBuilder.mergeFrom(this.linestatus_);
							this.linestatus_ = localBuilder.buildPartial();
						}
						// The bit is set only after the merge, so the check above sees only a
						// status from an earlier occurrence of field 5.
						this.bitField0_ |= 16;
					}
				}
			} catch (InvalidProtocolBufferException localProtoParseException) {
				// Attaching the half-read message lets a caller keep the fields read before the
				// failure.
				throw localProtoParseException.setUnfinishedMessage(this);
			} catch (IOException localIOException) {
				throw new InvalidProtocolBufferException(localIOException.getMessage())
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
				codeOutput.a(1, this.result_);

			if ((this.bitField0_ & 0x2) == 2)
				codeOutput.b(2, this.liveid_);

			if ((this.bitField0_ & 0x4) == 4)
				codeOutput.b(3, this.senderid_);

			if ((this.bitField0_ & 0x8) == 8)
				codeOutput.b(4, this.userid_);

			if ((this.bitField0_ & 0x10) == 16)
				codeOutput.a(5, this.linestatus_);

		}

		public int getSerializedSize() {
			int i = this.memoizedSerializedSize;
			if (i != -1)
				;
			else {
				i = 0;

				if ((this.bitField0_ & 0x1) == 1)
					i += CodedOutputStream.d(1, this.result_);
				
				if ((this.bitField0_ & 0x2) == 2)
					i += CodedOutputStream.d(2, this.liveid_);
				
				if ((this.bitField0_ & 0x4) == 4)
					i += CodedOutputStream.d(3, this.senderid_);
				
				if ((this.bitField0_ & 0x8) == 8)
					i += CodedOutputStream.d(4, this.userid_);
				
				if ((this.bitField0_ & 0x10) == 16)
					i += CodedOutputStream
							.b(5, this.linestatus_);

				this.memoizedSerializedSize = i;
			}
			return i;
		}

		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static ClientNotifyLineReq parseFrom(ByteString paramByteString)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(paramByteString);
		}

		public static ClientNotifyLineReq parseFrom(ByteString paramByteString,
				ExtensionRegistryLite paramExtensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(paramByteString, paramExtensionRegistry);
		}

		public static ClientNotifyLineReq parseFrom(byte[] paramArrayOfByte)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(paramArrayOfByte);
		}

		public static ClientNotifyLineReq parseFrom(byte[] paramArrayOfByte,
				ExtensionRegistryLite paramExtensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistry);
		}

		public static ClientNotifyLineReq parseFrom(InputStream paramInputStream)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(paramInputStream);
		}

		public static ClientNotifyLineReq parseFrom(
				InputStream paramInputStream,
				ExtensionRegistryLite paramExtensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(paramInputStream, paramExtensionRegistry);
		}

		public static ClientNotifyLineReq parseDelimitedFrom(
				InputStream paramInputStream)
				throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(paramInputStream);
		}

		public static ClientNotifyLineReq parseDelimitedFrom(
				InputStream paramInputStream,
				ExtensionRegistryLite paramExtensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(paramInputStream,
					paramExtensionRegistry);
		}

		public static ClientNotifyLineReq parseFrom(
				CodedInputStream paramCodedInputStream)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(paramCodedInputStream);
		}

		public static ClientNotifyLineReq parseFrom(
				CodedInputStream paramCodedInputStream,
				ExtensionRegistryLite paramExtensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(paramCodedInputStream,
					paramExtensionRegistry);
		}

		public static MessageClientNotifys.ClientNotifyLineReq.Builder newBuilder() {
			return MessageClientNotifys.ClientNotifyLineReq.Builder.create();
		}

		public MessageClientNotifys.ClientNotifyLineReq.Builder newBuilderForType() {
			return newBuilder();
		}

		public static MessageClientNotifys.ClientNotifyLineReq.Builder newBuilder(
				ClientNotifyLineReq paramClientNotifyLineReq) {
			return newBuilder().mergeFrom(paramClientNotifyLineReq);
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
				MessageClientNotifys.ClientNotifyLineReq localClientNotifyLineReq = buildPartial();
				if (!localClientNotifyLineReq.isInitialized())
					throw newUninitializedMessageException(localClientNotifyLineReq);
				return localClientNotifyLineReq;
			}

			public MessageClientNotifys.ClientNotifyLineReq buildPartial() {
				MessageClientNotifys.ClientNotifyLineReq localClientNotifyLineReq = new MessageClientNotifys.ClientNotifyLineReq(
						this);
				// Values are copied whether they are set or not, and the presence bits are carried
				// over one by one. Unset fields therefore go across at their defaults with their
				// bits still clear.
				int i = this.bitField0_;
				int j = 0;

				if ((i & 0x1) == 1)
					j |= 1;
				
				localClientNotifyLineReq.result_ = this.result_;

				if ((i & 0x2) == 2)
					j |= 2;
				

				localClientNotifyLineReq.liveid_ = this.liveid_;

				if ((i & 0x4) == 4)
					j |= 4;
				
				localClientNotifyLineReq.senderid_ = this.senderid_;

				if ((i & 0x8) == 8)
					j |= 8;
				
				localClientNotifyLineReq.userid_ = this.userid_;

				if ((i & 0x10) == 16)
					j |= 16;

				localClientNotifyLineReq.linestatus_ = this.linestatus_;

				localClientNotifyLineReq.bitField0_ = j;
				return localClientNotifyLineReq;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder mergeFrom(
					MessageClientNotifys.ClientNotifyLineReq localClientNotifyLineReq) {
				// The default instance has no fields set, so merging it would change nothing.
				if (localClientNotifyLineReq == MessageClientNotifys.ClientNotifyLineReq
						.getDefaultInstance())

					return this;
				
				// Only fields present in the source overwrite this builder. An absent field never
				// clears a value that is already set here.
				if (localClientNotifyLineReq.hasResult())
					setResult(localClientNotifyLineReq.getResult());
				
				if (localClientNotifyLineReq.hasLiveid())
					setLiveid(localClientNotifyLineReq.getLiveid());
				
				if (localClientNotifyLineReq.hasSenderid())
					setSenderid(localClientNotifyLineReq.getSenderid());
				
				if (localClientNotifyLineReq.hasUserid())
					setUserid(localClientNotifyLineReq.getUserid());
				
				// The status is merged field by field, unlike the scalar fields, which are
				// replaced.
				if (localClientNotifyLineReq.hasLinestatus())
					mergeLinestatus(localClientNotifyLineReq.getLinestatus());
				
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
					CodedInputStream paramCodedInputStream,
					ExtensionRegistryLite paramExtensionRegistry)
					throws InvalidProtocolBufferException {
				ClientNotifyLineReq localClientNotifyLineReq = null;
				try {
					localClientNotifyLineReq = PARSER.parsePartialFrom(
							paramCodedInputStream, paramExtensionRegistry);
				} catch (InvalidProtocolBufferException localProtoParseException) {
					localClientNotifyLineReq = (ClientNotifyLineReq) localProtoParseException
							.getUnfinishedMessage();
					throw localProtoParseException;
				} finally {
					if (localClientNotifyLineReq != null)
						mergeFrom(localClientNotifyLineReq);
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
					int paramInt) {
				this.bitField0_ |= 1;
				this.result_ = paramInt;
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
					long paramLong) {
				this.bitField0_ |= 2;
				this.liveid_ = paramLong;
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
					long paramLong) {
				this.bitField0_ |= 4;
				this.senderid_ = paramLong;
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
					long paramLong) {
				this.bitField0_ |= 8;
				this.userid_ = paramLong;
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
					RoomLineStatus paramRoomLineStatus) {
				if (paramRoomLineStatus == null)
					throw new NullPointerException();
				this.linestatus_ = paramRoomLineStatus;

				this.bitField0_ |= 16;
				return this;
			}

			public MessageClientNotifys.ClientNotifyLineReq.Builder setLinestatus(
					com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus.Builder paramBuilder) {
				this.linestatus_ = paramBuilder.build();
				this.bitField0_ |= 16;
				return this;
			}

			/**
			 * Merges only into a status that is set and is not the default instance. Otherwise the
			 * argument simply replaces the current value.
			 */
			public MessageClientNotifys.ClientNotifyLineReq.Builder mergeLinestatus(
					RoomLineStatus paramRoomLineStatus) {
				if (((this.bitField0_ & 0x10) == 16)
						&& (this.linestatus_ != RoomLineStatus
								.getDefaultInstance()))
					this.linestatus_ = RoomLineStatus
							.newBuilder(this.linestatus_)
							.mergeFrom(paramRoomLineStatus).buildPartial();
				else {
					this.linestatus_ = paramRoomLineStatus;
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
	

}
