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
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder for the generated message classes in this file. It is never instantiated, and all content
 * is in nested types.
 */
public final class MessageClientNotifys
{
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
		protected Object writeReplace() throws ObjectStreamException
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

}
