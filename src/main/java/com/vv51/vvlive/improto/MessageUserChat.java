/*
 * Encodes and decodes eight protobuf-lite message types that carry srcuid and dstuid uint64
 * values, int32 result codes, int64 mid values, a uint64 timestamp, and nested TransferData or
 * ChatMessage messages. Each type has a static PARSER that builds an instance by reading tags in a
 * private constructor. A Builder holds fields and presence bits and hands them over in
 * buildPartial. writeTo and getSerializedSize encode the present fields with the same tags the
 * parser reads. One bit per field in bitField0_ records presence, and isInitialized checks the
 * required fields. Fields are only assigned while an instance is being built, so size and
 * initialization results can be cached.
 */
package com.vv51.vvlive.improto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.vv51.vvlive.improto.MessageChatMessage.ChatMessage;
import com.vv51.vvlive.improto.MessageTransferData.TransferData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace for the nested message types and their OrBuilder interfaces. The
 * private constructor keeps it from being instantiated.
 */
public final class MessageUserChat
{
	private MessageUserChat()
	{
	}

	/**
	 * Adds nothing to the registry, because none of the types below declares extensions. Callers
	 * may pass any registry, or an empty one.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry)
	{
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at run time, so the original Throwable is thrown unchanged. This
		// method never returns normally. Callers write "throw sneakyThrow(t)" only so the compiler
		// sees the statement end there.
		throw (T) thrown;
	}

	/**
	 * Message with a required srcuid (field 1, uint64) and a required data (field 2, a
	 * TransferData message). build() succeeds only when both are present and data is itself
	 * initialized.
	 */
	public static final class EnterStatusNotify extends GeneratedMessageLite
		implements EnterStatusNotifyOrBuilder
	{
		/**
		 * Used only by Builder.buildPartial, which assigns the fields and presence bits directly
		 * right after this call.
		 */
		private EnterStatusNotify(GeneratedMessageLite.Builder<?, ?> builder)
		{
			super(builder);
		}

		/**
		 * Leaves every field at its Java default. Only the default instance uses this constructor,
		 * and the static block below then runs initFields on it.
		 */
		private EnterStatusNotify(boolean noInit)
		{
		}

		/**
		 * Shared instance returned by getDefaultInstance. Builder.mergeFrom compares against it by
		 * identity to skip merging an instance that has nothing set.
		 */
		private static final EnterStatusNotify defaultInstance = new EnterStatusNotify(true);

		static
		{
			// initFields gives data_ TransferData's default instance instead of null, so getData
			// on the default instance returns an empty message rather than null.
			defaultInstance.initFields();
		}

		public static EnterStatusNotify getDefaultInstance()
		{
			return defaultInstance;
		}

		public EnterStatusNotify getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		/**
		 * Reads tags until the end of input (tag 0) or an end-group tag, filling fields and
		 * setting their bits as it goes. A scalar that appears twice keeps the later value, while
		 * a second data occurrence is merged into the first. Any failure carries this partly
		 * filled instance out as the unfinished message.
		 */
		private EnterStatusNotify(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
		{
			// Defaults are set first, so fields missing from the input still read as 0 and as
			// TransferData's default instance.
			initFields();

			try 
			{
				boolean done = false;
				while (!done) 
				{
					try 
					{
						// A tag packs field number and wire type as number << 3 | type. readTag
						// returns 0 once the input is exhausted, which case 0 turns into the end
						// of the loop.
						int tag = input.readTag();
						switch (tag) 
						{
						case 0:
							done = true;
							break;
						// Tags with unknown field numbers are skipped by parseUnknownField. It
						// returns false on an end-group tag, which also ends this message. Java
						// matches switch cases by value, so placing default before the numbered
						// cases does not change which branch runs.
						default: 
						{
							if (!parseUnknownField(input, extensionRegistry, tag)) 
							{
								done = true;
							}
							break;
						}
						// 8 = field 1 << 3 | 0, a varint.
						case 8: 
						{
							bitField0_ |= 0x00000001;
							srcuid_ = input.readUInt64();
							break;
						}
						// 18 = field 2 << 3 | 2, length-delimited. When data was already read
						// once, the new bytes are merged into it through a builder. Two
						// occurrences therefore yield one TransferData carrying the fields of
						// both, with the later value winning where both set the same field.
						case 18: 
						{
							TransferData.Builder subBuilder = null;
							if ((bitField0_ & 0x00000002) == 0x00000002) 
							{
								subBuilder = data_.toBuilder();
							}
							data_ = input.readMessage(TransferData.PARSER, extensionRegistry);
							if (subBuilder != null) 
							{
								subBuilder.mergeFrom(data_);
								data_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000002;
							break;
						}

						}
					} 
					catch (InvalidProtocolBufferException e) 
					{
						// Both catch blocks hand this partly filled instance to a(this).
						// Builder.mergeFrom reads it back with getUnfinishedMessage(), so fields parsed before the
						// failure are not lost.
						throw e.setUnfinishedMessage(this);
					} 
					catch (java.io.IOException e) 
					{
						// A plain I/O failure is rewrapped as InvalidProtocolBufferException, so
						// it reaches the caller as the same exception type and with the partial
						// message attached.
						throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
					}
					
				}
			} 
			catch (Throwable t)
			{
				// This constructor declares no checked exceptions. sneakyThrow lets the
				// InvalidProtocolBufferException from the catch blocks above pass out unchanged to
				// PARSER's callers.
				throw sneakyThrow(t);
			}
			finally 
			{
		        // Runs both when parsing finishes and when it throws, before the instance leaves
		        // the constructor.
		        makeExtensionsImmutable();
		    }
		}

		@Override
		public Parser<EnterStatusNotify> getParserForType()
		{
			return PARSER;
		}
	
		/**
		 * Field numbers must agree with the parse tags (8 is field 1 as a varint) and with the
		 * numbers passed to writeTo and getSerializedSize.
		 */
		public static final int SRCUID_FIELD_NUMBER = 1;
		private long srcuid_;

		/**
		 * Presence comes from bit 0x1 of bitField0_, not from the value. A srcuid of 0 read from
		 * the input still reports true.
		 */
		public boolean hasSrcuid()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * Returns 0 when the field is absent. Use hasSrcuid to tell an explicit 0 from a missing
		 * value.
		 */
		public long getSrcuid()
		{
			return srcuid_;
		}
		
		public static final int DATA_FIELD_NUMBER = 2;
		private TransferData data_;

		public boolean hasData()
		{
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * When hasData is false, this returns whatever data_ was given by initFields or the
		 * builder. Both start from TransferData's default instance.
		 */
		public TransferData getData()
		{
			return data_;
		}

		/**
		 * Presence bits for this message: 0x1 is srcuid and 0x2 is data. They are set only by the
		 * parsing constructor or by Builder.buildPartial.
		 */
		private int bitField0_;

		private void initFields()
		{
			srcuid_ = 0;
			data_ = TransferData.getDefaultInstance();
		}

		/**
		 * Cache for isInitialized: -1 means not computed yet, 0 means false and 1 means true.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Checks the required fields in the order srcuid, data, then data's own required fields,
		 * and caches false at the first failure. For example, data present but missing one of its
		 * own required fields gives false even though both bits here are set.
		 */
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasSrcuid())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasData())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			if (!getData().isInitialized())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException
		{
			// Computes and caches the sizes before any bytes are written. writeMessage prefixes
			// data with the length returned by data's getSerializedSize.
			getSerializedSize();
			// Only fields whose bit is set are written, so an absent field takes no bytes, even
			// though its getter still returns a value.
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				output.writeUInt64(1, srcuid_);
			}
			if ((bitField0_ & 0x00000002) == 0x00000002) 
			{
				output.writeMessage(2, data_);
			}
		}

		/**
		 * -1 means not computed. The cache stays valid because no field is reassigned once the
		 * instance is finished.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Sums the tag and value length of each present field. Example: srcuid 300 takes 1 tag
		 * byte plus 2 varint bytes, which is 3. A data whose own size is 5 adds 1 tag byte, 1
		 * length byte and 5, which is 7. The total is 10.
		 */
		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				// srcuid goes through input.readUInt64, output.writeUInt64 and computeUInt64Size. If its type changes, all three
				// must change together.
				size += CodedOutputStream.computeUInt64Size(1, srcuid_);
			}
			if ((bitField0_ & 0x00000002) == 0x00000002) 
			{
				size += CodedOutputStream.computeMessageSize(2, data_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		/**
		 * Java serialization of this message is delegated to GeneratedMessageLite.writeReplace.
		 */
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException
		{
			return super.writeReplace();
		}

		/**
		 * Every parseFrom overload goes through PARSER. Unlike parsePartialFrom, these throw
		 * InvalidProtocolBufferException when a required field is still missing after the bytes
		 * are read.
		 */
		public static EnterStatusNotify parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static EnterStatusNotify parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static EnterStatusNotify parseFrom(byte[] data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static EnterStatusNotify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static EnterStatusNotify parseFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static EnterStatusNotify parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length first, then exactly that many bytes as one message. Returns null
		 * if the stream is already at its end, so a loop can read messages back to back.
		 */
		public static EnterStatusNotify parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input);
		}

		public static EnterStatusNotify parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static EnterStatusNotify parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static EnterStatusNotify parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Each call returns a new builder with no fields set and no bits on.
		 */
		public static Builder newBuilder()
		{
			return Builder.create();
		}

		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		/**
		 * Copies the prototype into a new builder through mergeFrom. data is taken by reference,
		 * because the new builder's data_ is still the default instance and mergeData takes its
		 * replace branch.
		 */
		public static Builder newBuilder(EnterStatusNotify prototype)
		{
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder()
		{
			return newBuilder(this);
		}

		/**
		 * Mutable counterpart of the message, with its own bitField0_ and field copies. build and
		 * buildPartial return a new message on each call, and the builder stays usable afterwards.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<EnterStatusNotify, Builder>
			implements EnterStatusNotifyOrBuilder
		{

			private Builder() 
			{
				maybeForceBuilderInitialization();
			}

			/**
			 * Has no body, so a new builder starts from the field initialisers alone.
			 */
			private void maybeForceBuilderInitialization() 
			{
			}

			private static Builder create()
			{
				return new Builder();
			}

			/**
			 * super.clear runs first, then each field returns to its default with its bit
			 * cleared.
			 */
			public Builder clear()
			{
				super.clear();
				srcuid_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				data_ = TransferData.getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			/**
			 * Copies through a buildPartial snapshot rather than field by field.
			 */
			public Builder clone() 
			{
				return create().mergeFrom(buildPartial());
			}

			public EnterStatusNotify getDefaultInstanceForType()
			{
				return EnterStatusNotify.getDefaultInstance();
			}

			/**
			 * Fails through newUninitializedMessageException when a required field is missing. For
			 * example, a builder with only setSrcuid fails because data is unset. buildPartial
			 * skips this check.
			 */
			public EnterStatusNotify build() 
			{
				EnterStatusNotify result = buildPartial();
				if (!result.isInitialized()) 
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies the values unconditionally but copies presence bits only where they are set.
			 * An unset srcuid therefore arrives as 0 with hasSrcuid false. No required-field check
			 * happens here.
			 */
			public EnterStatusNotify buildPartial()
			{
				EnterStatusNotify result = new EnterStatusNotify(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) 
				{
					to_bitField0_ |= 0x00000001;
				}
				result.srcuid_ = srcuid_;
				if ((from_bitField0_ & 0x00000002) == 0x00000002) 
				{
					to_bitField0_ |= 0x00000002;
				}
				result.data_ = data_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * A srcuid set in other overwrites this builder's srcuid. data is combined field by
			 * field through mergeData. Fields absent in other leave this builder unchanged.
			 */
			public Builder mergeFrom(EnterStatusNotify other) 
			{
				// Identity check: the default instance has no fields set, so merging it would
				// change nothing.
				if (other == EnterStatusNotify.getDefaultInstance())
					return this;
				if (other.hasSrcuid())
				{
					setSrcuid(other.getSrcuid());
				}
				if (other.hasData())
				{
					mergeData(other.getData());
				}
				return this;
			}

			/**
			 * Applies the same checks as the message's isInitialized but without caching, because
			 * the builder's fields can still change.
			 */
			public final boolean isInitialized() 
			{
				if (!hasSrcuid())
				{

					return false;
				}
				if (!hasData())
				{

					return false;
				}
				if (!getData().isInitialized())
				{

					return false;
				}
				return true;
			}

			/**
			 * Parses one message from input and merges it into this builder. For example, input
			 * holding a valid srcuid followed by a truncated data leaves srcuid set on this
			 * builder before the exception propagates.
			 */
			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
			{
				EnterStatusNotify parsedMessage = null;
				try 
				{
					// parsePartialFrom skips the required-field check, so input lacking srcuid or
					// data still merges without error.
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} 
				catch (InvalidProtocolBufferException e) 
				{
					parsedMessage = (EnterStatusNotify) e.getUnfinishedMessage();
					throw sneakyThrow(e);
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
			 * Builder presence bits, with the same layout as the message: 0x1 is srcuid and 0x2 is
			 * data.
			 */
			private int bitField0_;

			private long srcuid_;

			public boolean hasSrcuid()
			{
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public long getSrcuid()
			{
				return srcuid_;
			}

			/**
			 * Any value, 0 included, marks the field present. Only clearSrcuid or clear removes
			 * it.
			 */
			public Builder setSrcuid(long value)
			{
				bitField0_ |= 0x00000001;
				srcuid_ = value;

				return this;
			}

			public Builder clearSrcuid()
			{
				bitField0_ = (bitField0_ & ~0x00000001);
				srcuid_ = 0;

				return this;
			}

			/**
			 * Starts as TransferData's default instance. mergeData treats that instance as empty
			 * and replaces it outright.
			 */
			private TransferData data_ = TransferData.getDefaultInstance();

			public boolean hasData()
			{
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public TransferData getData()
			{
				return data_;
			}

			/**
			 * Replaces data entirely, unlike mergeData. A null value is rejected before anything
			 * changes.
			 */
			public Builder setData(TransferData value) 
			{
				if (value == null) 
				{
					throw new NullPointerException();
				}
				data_ = value;

				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * Takes builderForValue.build(), not buildPartial(), so the nested builder's own
			 * checks apply.
			 */
			public Builder setData(TransferData.Builder builderForValue) 
			{
				data_ = builderForValue.build();

				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * Merges only when data is present and is not the default instance; otherwise value is
			 * stored as is. For example, after setData(x), mergeData(y) yields x with y's set
			 * fields laid over it. On a new builder, mergeData(y) stores y itself.
			 */
			public Builder mergeData(TransferData value) {
				if (((bitField0_ & 0x00000002) == 0x00000002) && data_ != TransferData.getDefaultInstance()) 
				{
					data_ = TransferData.newBuilder(data_).mergeFrom(value).buildPartial();
				} 
				else 
				{
					data_ = value;
				}

				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * Restores the default instance and clears bit 0x2, so hasData is false and build
			 * fails until data is set again.
			 */
			public Builder clearData()
			{
				data_ = TransferData.getDefaultInstance();

				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}
		}

		/**
		 * Shared parser for this type. parsePartialFrom only runs the parsing constructor, and the
		 * inherited parseFrom methods add the required-field check on top.
		 */
		public static Parser<EnterStatusNotify> PARSER = new com.google.protobuf.AbstractParser<EnterStatusNotify>() {

			@Override
			public EnterStatusNotify parsePartialFrom(com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				return new EnterStatusNotify(input, extensionRegistry);
			}
		};
	}

	/**
	 * Read-only view implemented by both the message and its Builder, so code can read fields from
	 * either without building.
	 */
	public interface EnterStatusNotifyOrBuilder extends MessageLiteOrBuilder
	{
		boolean hasSrcuid();

		long getSrcuid();

		boolean hasData();

		TransferData getData();
	}

	/**
	 * Message with one required int32 result at field 1. It has a single presence bit, and build()
	 * fails only when result is unset.
	 */
	public static final class EnterStatusRsp extends GeneratedMessageLite
		implements EnterStatusRspOrBuilder
	{
		private EnterStatusRsp(GeneratedMessageLite.Builder<?, ?> builder)
		{
			super(builder);
		}

		private EnterStatusRsp(boolean noInit)
		{
		}

		private static final EnterStatusRsp defaultInstance = new EnterStatusRsp(true);

		static
		{
			defaultInstance.initFields();
		}

		public static EnterStatusRsp getDefaultInstance()
		{
			return defaultInstance;
		}

		public EnterStatusRsp getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		/**
		 * Recognises only tag 8 (field 1 as a varint). Every other tag goes to parseUnknownField.
		 * If result appears twice, the later value replaces the earlier one.
		 */
		private EnterStatusRsp(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
		{
			initFields();

			try 
			{
				boolean done = false;
				while (!done) 
				{
					try 
					{
						int tag = input.readTag();
						switch (tag) 
						{
						case 0:
							done = true;
							break;
						default: 
						{
							if (!parseUnknownField(input, extensionRegistry, tag)) 
							{
								done = true;
							}
							break;
						}
						case 8: 
						{
							bitField0_ |= 0x00000001;
							// readInt32 reads a varint and keeps its low 32 bits. A negative
							// result written as a ten-byte sign-extended varint therefore decodes
							// back to the same int.
							result_ = input.readInt32();
							break;
						}

						}
					} 
					catch (InvalidProtocolBufferException e) 
					{
						throw e.setUnfinishedMessage(this);
					} 
					catch (java.io.IOException e) 
					{
						throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
					}
					
				}
			} 
			catch (Throwable t)
			{
				throw sneakyThrow(t);
			}
			finally 
			{
		        makeExtensionsImmutable();
		    }
		}

		@Override
		public Parser<EnterStatusRsp> getParserForType()
		{
			return PARSER;
		}
	
		public static final int RESULT_FIELD_NUMBER = 1;
		private int result_;

		/**
		 * Reads bit 0x1 of bitField0_. getResult returns 0 when this is false.
		 */
		public boolean hasResult()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public int getResult()
		{
			return result_;
		}

		private int bitField0_;

		private void initFields()
		{
			result_ = 0;
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * result is the only required field, so this is true exactly when hasResult is true. The
		 * answer is cached after the first call.
		 */
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasResult())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Calls getSerializedSize first to fill the size cache, then writes result only if its bit
		 * is set.
		 */
		public void writeTo(CodedOutputStream output) throws IOException
		{
			getSerializedSize();
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				output.writeInt32(1, result_);
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Example: result 1 gives 1 tag byte plus 1 value byte, which is 2. result -1 gives 1 plus
		 * 10, which is 11, because negative int32 values are sign-extended to ten varint bytes.
		 */
		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				// result goes through input.readInt32, output.writeInt32 and computeInt32Size. These three must change together.
				size += CodedOutputStream
					.computeInt32Size(1, result_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException
		{
			return super.writeReplace();
		}

		public static EnterStatusRsp parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static EnterStatusRsp parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static EnterStatusRsp parseFrom(byte[] data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static EnterStatusRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static EnterStatusRsp parseFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static EnterStatusRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static EnterStatusRsp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input);
		}

		public static EnterStatusRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static EnterStatusRsp parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static EnterStatusRsp parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder()
		{
			return Builder.create();
		}

		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		public static Builder newBuilder(EnterStatusRsp prototype)
		{
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder()
		{
			return newBuilder(this);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<EnterStatusRsp, Builder>
			implements EnterStatusRspOrBuilder
		{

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
				result_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}

			public Builder clone() 
			{
				return create().mergeFrom(buildPartial());
			}

			public EnterStatusRsp getDefaultInstanceForType()
			{
				return EnterStatusRsp.getDefaultInstance();
			}

			public EnterStatusRsp build() 
			{
				EnterStatusRsp result = buildPartial();
				if (!result.isInitialized()) 
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies result and its bit. No check is made here, so build() is where a missing
			 * result fails.
			 */
			public EnterStatusRsp buildPartial()
			{
				EnterStatusRsp result = new EnterStatusRsp(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) 
				{
					to_bitField0_ |= 0x00000001;
				}
				result.result_ = result_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Overwrites result only when other has it set. Merging the default instance returns
			 * at once.
			 */
			public Builder mergeFrom(EnterStatusRsp other) 
			{
				if (other == EnterStatusRsp.getDefaultInstance())
					return this;
				if (other.hasResult())
				{
					setResult(other.getResult());
				}
				return this;
			}

			public final boolean isInitialized() 
			{
				if (!hasResult())
				{

					return false;
				}
				return true;
			}

			/**
			 * Merges whatever was parsed, even when parsing fails part way, then lets the
			 * exception continue.
			 */
			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
			{
				EnterStatusRsp parsedMessage = null;
				try 
				{
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} 
				catch (InvalidProtocolBufferException e) 
				{
					parsedMessage = (EnterStatusRsp) e.getUnfinishedMessage();
					throw sneakyThrow(e);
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

			private int bitField0_;

			private int result_;

			public boolean hasResult()
			{
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public int getResult()
			{
				return result_;
			}

			/**
			 * Marks result present even for 0, so the built message writes it and isInitialized
			 * passes.
			 */
			public Builder setResult(int value)
			{
				bitField0_ |= 0x00000001;
				result_ = value;

				return this;
			}

			public Builder clearResult()
			{
				bitField0_ = (bitField0_ & ~0x00000001);
				result_ = 0;

				return this;
			}
		}

		/**
		 * Parser whose parsePartialFrom runs the tag-reading constructor above.
		 */
		public static Parser<EnterStatusRsp> PARSER = new com.google.protobuf.AbstractParser<EnterStatusRsp>() {

			@Override
			public EnterStatusRsp parsePartialFrom(com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				return new EnterStatusRsp(input, extensionRegistry);
			}
		};
	}

	/**
	 * Read-only view of result, shared by EnterStatusRsp and its Builder.
	 */
	public interface EnterStatusRspOrBuilder extends MessageLiteOrBuilder
	{
		boolean hasResult();

		int getResult();
	}

	/**
	 * Message with a required dstuid (field 1, uint64) and a required data (field 2,
	 * TransferData). Both must be present and data must be initialized for build() to succeed.
	 */
	public static final class EnterStatusReq extends GeneratedMessageLite
		implements EnterStatusReqOrBuilder
	{
		private EnterStatusReq(GeneratedMessageLite.Builder<?, ?> builder)
		{
			super(builder);
		}

		private EnterStatusReq(boolean noInit)
		{
		}

		private static final EnterStatusReq defaultInstance = new EnterStatusReq(true);

		static
		{
			defaultInstance.initFields();
		}

		public static EnterStatusReq getDefaultInstance()
		{
			return defaultInstance;
		}

		public EnterStatusReq getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		/**
		 * Tags 8 and 18 map to dstuid and data. A second data occurrence is merged into the first
		 * through a TransferData builder rather than replacing it.
		 */
		private EnterStatusReq(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
		{
			initFields();

			try 
			{
				boolean done = false;
				while (!done) 
				{
					try 
					{
						int tag = input.readTag();
						switch (tag) 
						{
						case 0:
							done = true;
							break;
						default: 
						{
							if (!parseUnknownField(input, extensionRegistry, tag)) 
							{
								done = true;
							}
							break;
						}
						case 8: 
						{
							bitField0_ |= 0x00000001;
							// readUInt64 returns the raw 64 bits, so values above Long.MAX_VALUE
							// come back negative in the long.
							dstuid_ = input.readUInt64();
							break;
						}
						case 18: 
						{
							TransferData.Builder subBuilder = null;
							if ((bitField0_ & 0x00000002) == 0x00000002) 
							{
								subBuilder = data_.toBuilder();
							}
							data_ = input.readMessage(TransferData.PARSER, extensionRegistry);
							if (subBuilder != null) 
							{
								subBuilder.mergeFrom(data_);
								data_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000002;
							break;
						}

						}
					} 
					catch (InvalidProtocolBufferException e) 
					{
						throw e.setUnfinishedMessage(this);
					} 
					catch (java.io.IOException e) 
					{
						throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
					}
					
				}
			} 
			catch (Throwable t)
			{
				throw sneakyThrow(t);
			}
			finally 
			{
		        makeExtensionsImmutable();
		    }
		}

		@Override
		public Parser<EnterStatusReq> getParserForType()
		{
			return PARSER;
		}
	
		public static final int DSTUID_FIELD_NUMBER = 1;
		private long dstuid_;

		public boolean hasDstuid()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public long getDstuid()
		{
			return dstuid_;
		}
		
		public static final int DATA_FIELD_NUMBER = 2;
		private TransferData data_;

		public boolean hasData()
		{
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public TransferData getData()
		{
			return data_;
		}

		private int bitField0_;

		private void initFields()
		{
			dstuid_ = 0;
			data_ = TransferData.getDefaultInstance();
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * Fails on a missing dstuid, a missing data, or a data missing its own required fields,
		 * checked in that order, and caches the answer.
		 */
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasDstuid())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasData())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			if (!getData().isInitialized())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes field 1 before field 2, in the same order the size computation adds them.
		 */
		public void writeTo(CodedOutputStream output) throws IOException
		{
			getSerializedSize();
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				output.writeUInt64(1, dstuid_);
			}
			if ((bitField0_ & 0x00000002) == 0x00000002) 
			{
				output.writeMessage(2, data_);
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Example: a dstuid of 1 costs 1 tag byte plus 1 value byte, which is 2. A dstuid with the
		 * top bit set costs 1 plus 10, which is 11, since a uint64 varint needs ten bytes for
		 * values at or above 2^63.
		 */
		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				size += CodedOutputStream.computeUInt64Size(1, dstuid_);
			}
			if ((bitField0_ & 0x00000002) == 0x00000002) 
			{
				size += CodedOutputStream.computeMessageSize(2, data_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException
		{
			return super.writeReplace();
		}

		public static EnterStatusReq parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static EnterStatusReq parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static EnterStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static EnterStatusReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static EnterStatusReq parseFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static EnterStatusReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static EnterStatusReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input);
		}

		public static EnterStatusReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static EnterStatusReq parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static EnterStatusReq parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder()
		{
			return Builder.create();
		}

		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		public static Builder newBuilder(EnterStatusReq prototype)
		{
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder()
		{
			return newBuilder(this);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<EnterStatusReq, Builder>
			implements EnterStatusReqOrBuilder
		{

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
				dstuid_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				data_ = TransferData.getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			public Builder clone() 
			{
				return create().mergeFrom(buildPartial());
			}

			public EnterStatusReq getDefaultInstanceForType()
			{
				return EnterStatusReq.getDefaultInstance();
			}

			public EnterStatusReq build() 
			{
				EnterStatusReq result = buildPartial();
				if (!result.isInitialized()) 
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies dstuid and data whether or not their bits are set, then installs only the set
			 * bits as the result's bitField0_.
			 */
			public EnterStatusReq buildPartial()
			{
				EnterStatusReq result = new EnterStatusReq(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) 
				{
					to_bitField0_ |= 0x00000001;
				}
				result.dstuid_ = dstuid_;
				if ((from_bitField0_ & 0x00000002) == 0x00000002) 
				{
					to_bitField0_ |= 0x00000002;
				}
				result.data_ = data_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * dstuid overwrites. data goes through mergeData, so nested fields combine rather than
			 * replace.
			 */
			public Builder mergeFrom(EnterStatusReq other) 
			{
				if (other == EnterStatusReq.getDefaultInstance())
					return this;
				if (other.hasDstuid())
				{
					setDstuid(other.getDstuid());
				}
				if (other.hasData())
				{
					mergeData(other.getData());
				}
				return this;
			}

			public final boolean isInitialized() 
			{
				if (!hasDstuid())
				{

					return false;
				}
				if (!hasData())
				{

					return false;
				}
				if (!getData().isInitialized())
				{

					return false;
				}
				return true;
			}

			/**
			 * Works like the other stream merges: the partly read message is merged in the finally
			 * block before the exception continues.
			 */
			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
			{
				EnterStatusReq parsedMessage = null;
				try 
				{
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} 
				catch (InvalidProtocolBufferException e) 
				{
					parsedMessage = (EnterStatusReq) e.getUnfinishedMessage();
					throw sneakyThrow(e);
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

			private int bitField0_;

			private long dstuid_;

			public boolean hasDstuid()
			{
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public long getDstuid()
			{
				return dstuid_;
			}

			/**
			 * Sets bit 0x1 together with the value, so 0 counts as present.
			 */
			public Builder setDstuid(long value)
			{
				bitField0_ |= 0x00000001;
				dstuid_ = value;

				return this;
			}

			public Builder clearDstuid()
			{
				bitField0_ = (bitField0_ & ~0x00000001);
				dstuid_ = 0;

				return this;
			}

			private TransferData data_ = TransferData.getDefaultInstance();

			public boolean hasData()
			{
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public TransferData getData()
			{
				return data_;
			}

			public Builder setData(TransferData value) 
			{
				if (value == null) 
				{
					throw new NullPointerException();
				}
				data_ = value;

				bitField0_ |= 0x00000002;
				return this;
			}

			public Builder setData(TransferData.Builder builderForValue) 
			{
				data_ = builderForValue.build();

				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * Identity with the default instance, not content, decides between merge and replace.
			 * A data equal in content to the default but a different object is still merged into.
			 */
			public Builder mergeData(TransferData value) {
				if (((bitField0_ & 0x00000002) == 0x00000002) && data_ != TransferData.getDefaultInstance()) 
				{
					data_ = TransferData.newBuilder(data_).mergeFrom(value).buildPartial();
				} 
				else 
				{
					data_ = value;
				}

				bitField0_ |= 0x00000002;
				return this;
			}

			public Builder clearData()
			{
				data_ = TransferData.getDefaultInstance();

				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}
		}

		/**
		 * Parser whose parsePartialFrom runs the tag-reading constructor above.
		 */
		public static Parser<EnterStatusReq> PARSER = new com.google.protobuf.AbstractParser<EnterStatusReq>() {

			@Override
			public EnterStatusReq parsePartialFrom(com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				return new EnterStatusReq(input, extensionRegistry);
			}
		};
	}

	/**
	 * Read-only view of dstuid and data, shared by EnterStatusReq and its Builder.
	 */
	public interface EnterStatusReqOrBuilder extends MessageLiteOrBuilder
	{
		boolean hasDstuid();

		long getDstuid();

		boolean hasData();

		TransferData getData();
	}

	/**
	 * Message with one required int32 result at field 1. Its wire form matches EnterStatusRsp, so
	 * bytes written by either type parse as the other.
	 */
	public static final class ChatMessageRecvAckRsp extends GeneratedMessageLite
		implements ChatMessageRecvAckRspOrBuilder
	{
		private ChatMessageRecvAckRsp(GeneratedMessageLite.Builder<?, ?> builder)
		{
			super(builder);
		}

		private ChatMessageRecvAckRsp(boolean noInit)
		{
		}

		private static final ChatMessageRecvAckRsp defaultInstance = new ChatMessageRecvAckRsp(true);

		static
		{
			defaultInstance.initFields();
		}

		public static ChatMessageRecvAckRsp getDefaultInstance()
		{
			return defaultInstance;
		}

		public ChatMessageRecvAckRsp getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		/**
		 * Recognises only tag 8. Unknown tags are skipped, and a repeated result keeps its last
		 * value.
		 */
		private ChatMessageRecvAckRsp(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
		{
			initFields();

			try 
			{
				boolean done = false;
				while (!done) 
				{
					try 
					{
						int tag = input.readTag();
						switch (tag) 
						{
						case 0:
							done = true;
							break;
						default: 
						{
							if (!parseUnknownField(input, extensionRegistry, tag)) 
							{
								done = true;
							}
							break;
						}
						case 8: 
						{
							bitField0_ |= 0x00000001;
							result_ = input.readInt32();
							break;
						}

						}
					} 
					catch (InvalidProtocolBufferException e) 
					{
						throw e.setUnfinishedMessage(this);
					} 
					catch (java.io.IOException e) 
					{
						throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
					}
					
				}
			} 
			catch (Throwable t)
			{
				throw sneakyThrow(t);
			}
			finally 
			{
		        makeExtensionsImmutable();
		    }
		}

		@Override
		public Parser<ChatMessageRecvAckRsp> getParserForType()
		{
			return PARSER;
		}
	
		public static final int RESULT_FIELD_NUMBER = 1;
		private int result_;

		public boolean hasResult()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public int getResult()
		{
			return result_;
		}

		private int bitField0_;

		private void initFields()
		{
			result_ = 0;
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * Requires only result. The first answer is cached in memoizedIsInitialized.
		 */
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasResult())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException
		{
			getSerializedSize();
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				output.writeInt32(1, result_);
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Sums the tag byte and the int32 varint of result when it is present. An absent result
		 * makes the size 0.
		 */
		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				size += CodedOutputStream
					.computeInt32Size(1, result_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException
		{
			return super.writeReplace();
		}

		public static ChatMessageRecvAckRsp parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static ChatMessageRecvAckRsp parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ChatMessageRecvAckRsp parseFrom(byte[] data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static ChatMessageRecvAckRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ChatMessageRecvAckRsp parseFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static ChatMessageRecvAckRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static ChatMessageRecvAckRsp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input);
		}

		public static ChatMessageRecvAckRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static ChatMessageRecvAckRsp parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static ChatMessageRecvAckRsp parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder()
		{
			return Builder.create();
		}

		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		public static Builder newBuilder(ChatMessageRecvAckRsp prototype)
		{
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder()
		{
			return newBuilder(this);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<ChatMessageRecvAckRsp, Builder>
			implements ChatMessageRecvAckRspOrBuilder
		{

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
				result_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}

			public Builder clone() 
			{
				return create().mergeFrom(buildPartial());
			}

			public ChatMessageRecvAckRsp getDefaultInstanceForType()
			{
				return ChatMessageRecvAckRsp.getDefaultInstance();
			}

			public ChatMessageRecvAckRsp build() 
			{
				ChatMessageRecvAckRsp result = buildPartial();
				if (!result.isInitialized()) 
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies result and its bit. No required-field check is made here.
			 */
			public ChatMessageRecvAckRsp buildPartial()
			{
				ChatMessageRecvAckRsp result = new ChatMessageRecvAckRsp(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) 
				{
					to_bitField0_ |= 0x00000001;
				}
				result.result_ = result_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			public Builder mergeFrom(ChatMessageRecvAckRsp other) 
			{
				if (other == ChatMessageRecvAckRsp.getDefaultInstance())
					return this;
				if (other.hasResult())
				{
					setResult(other.getResult());
				}
				return this;
			}

			public final boolean isInitialized() 
			{
				if (!hasResult())
				{

					return false;
				}
				return true;
			}

			/**
			 * Merges the fields read before any failure, then rethrows the parse error undeclared.
			 */
			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
			{
				ChatMessageRecvAckRsp parsedMessage = null;
				try 
				{
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} 
				catch (InvalidProtocolBufferException e) 
				{
					parsedMessage = (ChatMessageRecvAckRsp) e.getUnfinishedMessage();
					throw sneakyThrow(e);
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

			private int bitField0_;

			private int result_;

			public boolean hasResult()
			{
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public int getResult()
			{
				return result_;
			}

			/**
			 * Marks result present. clearResult removes the bit and resets the value to 0.
			 */
			public Builder setResult(int value)
			{
				bitField0_ |= 0x00000001;
				result_ = value;

				return this;
			}

			public Builder clearResult()
			{
				bitField0_ = (bitField0_ & ~0x00000001);
				result_ = 0;

				return this;
			}
		}

		/**
		 * Parser whose parsePartialFrom runs the tag-reading constructor above.
		 */
		public static Parser<ChatMessageRecvAckRsp> PARSER = new com.google.protobuf.AbstractParser<ChatMessageRecvAckRsp>() {

			@Override
			public ChatMessageRecvAckRsp parsePartialFrom(com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				return new ChatMessageRecvAckRsp(input, extensionRegistry);
			}
		};
	}

	public interface ChatMessageRecvAckRspOrBuilder extends MessageLiteOrBuilder
	{
		boolean hasResult();

		int getResult();
	}

	/**
	 * Message with a required srcuid (field 1) and a required dstuid (field 2), both uint64, plus
	 * a repeated int64 mid at field 4. The list has no presence bit, and an empty list is written
	 * as no bytes at all.
	 */
	public static final class ChatMessageRecvAckReq extends GeneratedMessageLite
		implements ChatMessageRecvAckReqOrBuilder
	{
		private ChatMessageRecvAckReq(GeneratedMessageLite.Builder<?, ?> builder)
		{
			super(builder);
		}

		private ChatMessageRecvAckReq(boolean noInit)
		{
		}

		private static final ChatMessageRecvAckReq defaultInstance = new ChatMessageRecvAckReq(true);

		static
		{
			defaultInstance.initFields();
		}

		public static ChatMessageRecvAckReq getDefaultInstance()
		{
			return defaultInstance;
		}

		public ChatMessageRecvAckReq getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		/**
		 * Accepts mid both unpacked (tag 32, one value per tag) and packed (tag 34, one
		 * length-prefixed run of varints). Elements are appended in arrival order, even when the
		 * two forms are mixed in one input.
		 */
		private ChatMessageRecvAckReq(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
		{
			initFields();
			// Local flag 0x4 records that mid_ has been swapped from the shared empty list to a
			// private ArrayList, so later elements append to that list instead of allocating
			// again.
			int mutable_bitField0_ = 0;

			try 
			{
				boolean done = false;
				while (!done) 
				{
					try 
					{
						int tag = input.readTag();
						switch (tag) 
						{
						case 0:
							done = true;
							break;
						default: 
						{
							if (!parseUnknownField(input, extensionRegistry, tag)) 
							{
								done = true;
							}
							break;
						}
						case 8: 
						{
							bitField0_ |= 0x00000001;
							srcuid_ = input.readUInt64();
							break;
						}
						// 16 = field 2 << 3 | 0, a varint.
						case 16: 
						{
							bitField0_ |= 0x00000002;
							dstuid_ = input.readUInt64();
							break;
						}
						// 32 = field 4 << 3 | 0, a single unpacked element. For example, the bytes
						// 0x20 0x05 append 5.
						case 32: 
						{
							if ((mutable_bitField0_ & 0x00000004) != 0x00000004)
							{
								mid_ = new ArrayList<Long>();
								mutable_bitField0_ |= 0x00000004;
							}
							mid_.add(input.readInt64());
							break;
						}
						// 34 = field 4 << 3 | 2, a packed run. For example, 0x22 0x03 0x01 0x02
						// 0x03 pushes a 3-byte limit and appends 1, 2 and 3. popLimit then
						// restores the outer limit.
						case 34: 
						{
							// pushLimit confines reads to the packed bytes and returns the
							// previous limit. That previous limit is held in length for popLimit.
							int length = input.pushLimit(input.readRawVarint32());
							// The list is allocated only when input.getBytesUntilLimit() is positive. If it is not,
							// the loop below adds nothing and mid_ stays the shared empty list.
							if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.getBytesUntilLimit() > 0)
							{
								mid_ = new ArrayList<Long>();
								mutable_bitField0_ |= 0x00000004;
							}
							while (input.getBytesUntilLimit() > 0) 
							{
								mid_.add(input.readInt64());
							}
							input.popLimit(length);
							break;
						}

						}
					} 
					catch (InvalidProtocolBufferException e) 
					{
						throw e.setUnfinishedMessage(this);
					} 
					catch (java.io.IOException e) 
					{
						throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
					}
				}
			} 
			catch (Throwable t)
			{
				throw sneakyThrow(t);
			}
			finally 
			{
				// Wraps the list read-only even when parsing failed, so the unfinished message
				// handed out by the catch blocks cannot be altered through getMidList either.
				if ((mutable_bitField0_ & 0x00000004) == 0x00000004)
				{
					mid_ = Collections.unmodifiableList(mid_);
				}

				makeExtensionsImmutable();
			}
		}

		@Override
		public Parser<ChatMessageRecvAckReq> getParserForType()
		{
			return PARSER;
		}
	
		public static final int SRCUID_FIELD_NUMBER = 1;
		private long srcuid_;

		public boolean hasSrcuid()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public long getSrcuid()
		{
			return srcuid_;
		}
		
		public static final int DSTUID_FIELD_NUMBER = 2;
		private long dstuid_;

		public boolean hasDstuid()
		{
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public long getDstuid()
		{
			return dstuid_;
		}

		public static final int MID_FIELD_NUMBER = 4;
		/**
		 * Holds Collections.emptyList() from initFields, a list wrapped read-only by the parser or
		 * by Builder.buildPartial, or a list taken over from another message's mid_.
		 */
		private List<Long> mid_;

		/**
		 * Returns the stored list itself rather than a new copy.
		 */
		public List<Long> getMidList()
		{
			return mid_;
		}

		public int getMidCount()
		{
			return mid_.size();
		}

		/**
		 * Unboxes the Long at index. Indexes outside 0 to getMidCount() - 1 throw
		 * IndexOutOfBoundsException from List.get.
		 */
		public long getMid(int index)
		{
			return mid_.get(index);
		}
	

		/**
		 * Only 0x1 (srcuid) and 0x2 (dstuid) are used on the message; mid has no presence bit
		 * here.
		 */
		private int bitField0_;

		private void initFields()
		{
			srcuid_ = 0;
			dstuid_ = 0;
			mid_ = Collections.emptyList();
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * Needs srcuid and dstuid. An empty mid list still passes.
		 */
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasSrcuid())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasDstuid())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes mid unpacked, one tag 32 per element, in list order. An empty list writes
		 * nothing.
		 */
		public void writeTo(CodedOutputStream output) throws IOException
		{
			getSerializedSize();
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				output.writeUInt64(1, srcuid_);
			}
			if ((bitField0_ & 0x00000002) == 0x00000002) 
			{
				output.writeUInt64(2, dstuid_);
			}
			for (int i = 0; i < mid_.size(); i++) 
			{
				output.writeInt64(4, mid_.get(i));
			}
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				size += CodedOutputStream.computeUInt64Size(1, srcuid_);
			}
			if ((bitField0_ & 0x00000002) == 0x00000002) 
			{
				size += CodedOutputStream.computeUInt64Size(2, dstuid_);
			}
			{
				// Varint lengths of the elements alone. A negative id takes 10 bytes, because an
				// int64 varint carries the sign in its top bit.
				int dataSize = 0;
				for (int i = 0; i < mid_.size(); i++) 
				{
					dataSize += CodedOutputStream.computeInt64SizeNoTag(mid_.get(i));
				}
				size += dataSize;
				// Adds one tag byte per element: 4 << 3 = 32 is below 128, so the tag fits in a
				// single varint byte. For example, three ids whose computeInt64SizeNoTag sizes are 1, 2 and 5 add 8
				// + 3 = 11.
				size += 1 * getMidList().size();
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException
		{
			return super.writeReplace();
		}

		public static ChatMessageRecvAckReq parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static ChatMessageRecvAckReq parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ChatMessageRecvAckReq parseFrom(byte[] data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static ChatMessageRecvAckReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ChatMessageRecvAckReq parseFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static ChatMessageRecvAckReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static ChatMessageRecvAckReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input);
		}

		public static ChatMessageRecvAckReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static ChatMessageRecvAckReq parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static ChatMessageRecvAckReq parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder()
		{
			return Builder.create();
		}

		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		public static Builder newBuilder(ChatMessageRecvAckReq prototype)
		{
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder()
		{
			return newBuilder(this);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<ChatMessageRecvAckReq, Builder>
			implements ChatMessageRecvAckReqOrBuilder
		{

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
			 * Resets mid to the shared empty list and clears 0x4. The next addMid then allocates a
			 * new ArrayList rather than touching a list a built message may hold.
			 */
			public Builder clear()
			{
				super.clear();
				srcuid_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				dstuid_ = 0;
				bitField0_ = (bitField0_ & ~0x00000002);
				mid_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			public Builder clone() 
			{
				return create().mergeFrom(buildPartial());
			}

			public ChatMessageRecvAckReq getDefaultInstanceForType()
			{
				return ChatMessageRecvAckReq.getDefaultInstance();
			}

			public ChatMessageRecvAckReq build() 
			{
				ChatMessageRecvAckReq result = buildPartial();
				if (!result.isInitialized()) 
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Hands mid_ to the result, first wrapping it read-only if this builder owned it as a
			 * mutable ArrayList. Clearing 0x4 then forces a copy before the builder's next edit.
			 * Example: addMid(1), buildPartial, addMid(2) leaves the first result with [1] and the
			 * builder with [1, 2].
			 */
			public ChatMessageRecvAckReq buildPartial()
			{
				ChatMessageRecvAckReq result = new ChatMessageRecvAckReq(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) 
				{
					to_bitField0_ |= 0x00000001;
				}
				result.srcuid_ = srcuid_;
				if ((from_bitField0_ & 0x00000002) == 0x00000002) 
				{
					to_bitField0_ |= 0x00000002;
				}
				result.dstuid_ = dstuid_;
				if ((bitField0_ & 0x00000004) == 0x00000004)
				{
					mid_ = Collections.unmodifiableList(mid_);
					bitField0_ = (bitField0_ & ~0x00000004);
				}
				result.mid_ = mid_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Appends other's mid after this builder's elements. When this builder's list is
			 * empty, it takes other's list and clears 0x4, so the list stays shared until a later
			 * edit copies it.
			 */
			public Builder mergeFrom(ChatMessageRecvAckReq other) 
			{
				if (other == ChatMessageRecvAckReq.getDefaultInstance())
					return this;
				if (other.hasSrcuid())
				{
					setSrcuid(other.getSrcuid());
				}
				if (other.hasDstuid())
				{
					setDstuid(other.getDstuid());
				}
				if (!other.mid_.isEmpty())
				{
					if (mid_.isEmpty())
					{
						mid_ = other.mid_;
						bitField0_ = (bitField0_ & ~0x00000004);
					}
					else
					{
						// Copies first because mid_ may be a shared read-only list, and addAll on
						// it would throw UnsupportedOperationException.
						ensureMidIsMutable();
						mid_.addAll(other.mid_);
					}
				}
				return this;
			}

			/**
			 * Checks srcuid and dstuid only. mid may be empty.
			 */
			public final boolean isInitialized() 
			{
				if (!hasSrcuid())
				{

					return false;
				}
				if (!hasDstuid())
				{

					return false;
				}
				return true;
			}

			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
			{
				ChatMessageRecvAckReq parsedMessage = null;
				try 
				{
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} 
				catch (InvalidProtocolBufferException e) 
				{
					parsedMessage = (ChatMessageRecvAckReq) e.getUnfinishedMessage();
					throw sneakyThrow(e);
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
			 * Builder bits: 0x1 is srcuid and 0x2 is dstuid. 0x4 here means mid_ is a private
			 * ArrayList this builder may edit, not that mid is present.
			 */
			private int bitField0_;

			private long srcuid_;

			public boolean hasSrcuid()
			{
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public long getSrcuid()
			{
				return srcuid_;
			}

			public Builder setSrcuid(long value)
			{
				bitField0_ |= 0x00000001;
				srcuid_ = value;

				return this;
			}

			public Builder clearSrcuid()
			{
				bitField0_ = (bitField0_ & ~0x00000001);
				srcuid_ = 0;

				return this;
			}

			private long dstuid_;

			public boolean hasDstuid()
			{
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public long getDstuid()
			{
				return dstuid_;
			}

			public Builder setDstuid(long value)
			{
				bitField0_ |= 0x00000002;
				dstuid_ = value;

				return this;
			}

			public Builder clearDstuid()
			{
				bitField0_ = (bitField0_ & ~0x00000002);
				dstuid_ = 0;

				return this;
			}

			private List<Long> mid_ = Collections.emptyList();
			/**
			 * Copies mid_ into a new ArrayList the first time it is edited while 0x4 is clear, and
			 * later edits reuse that copy. Example: after mergeFrom shares another message's [5,
			 * 6], addMid(7) builds [5, 6, 7] in a new list and leaves the other message's list as
			 * it was.
			 */
			private void ensureMidIsMutable()
			{
				if ((bitField0_ & 0x00000004) != 0x00000004)
				{
					mid_ = new ArrayList<Long>(mid_);
					bitField0_ |= 0x00000004;
				}
			}

			/**
			 * Returns a read-only view, not a copy, so it reflects later addMid calls on this
			 * builder.
			 */
			public List<Long> getMidList()
			{
				return Collections.unmodifiableList(mid_);
			}

			public int getMidCount()
			{
				return mid_.size();
			}

			public long getMid(int index)
			{
				return mid_.get(index);
			}

			/**
			 * Copies the list first if it is shared. The index must lie within the current list,
			 * or List.set throws IndexOutOfBoundsException.
			 */
			public Builder setMid(int index, long value)
			{
				ensureMidIsMutable();
				mid_.set(index, value);

				return this;
			}

			public Builder addMid(long value)
			{
				ensureMidIsMutable();
				mid_.add(value);

				return this;
			}

			/**
			 * Copies first, so the appended values land in this builder's own list and never in a
			 * list a message holds.
			 */
			public Builder addAllMid(Iterable<? extends Long> values)
			{
				ensureMidIsMutable();
				GeneratedMessageLite.Builder.addAll(values, mid_);

				return this;
			}

			/**
			 * Drops the list reference without altering it, so any built message sharing that list
			 * keeps its elements.
			 */
			public Builder clearMid()
			{
				mid_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000004);

				return this;
			}

		}

		/**
		 * Parser whose parsePartialFrom runs the tag-reading constructor above.
		 */
		public static Parser<ChatMessageRecvAckReq> PARSER = new com.google.protobuf.AbstractParser<ChatMessageRecvAckReq>() {

			@Override
			public ChatMessageRecvAckReq parsePartialFrom(com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				return new ChatMessageRecvAckReq(input, extensionRegistry);
			}
		};
	}

	/**
	 * Read-only view of srcuid, dstuid and the mid list, shared by ChatMessageRecvAckReq and its
	 * Builder.
	 */
	public interface ChatMessageRecvAckReqOrBuilder extends MessageLiteOrBuilder
	{
		boolean hasSrcuid();

		long getSrcuid();

		boolean hasDstuid();

		long getDstuid();

		List<Long> getMidList();

		int getMidCount();

		long getMid(int index);
	}

	/**
	 * Message wrapping one required ChatMessage at field 1. It counts as initialized only if that
	 * nested ChatMessage does too.
	 */
	public static final class UserChatNotify extends GeneratedMessageLite
		implements UserChatNotifyOrBuilder
	{
		private UserChatNotify(GeneratedMessageLite.Builder<?, ?> builder)
		{
			super(builder);
		}

		private UserChatNotify(boolean noInit)
		{
		}

		private static final UserChatNotify defaultInstance = new UserChatNotify(true);

		static
		{
			defaultInstance.initFields();
		}

		public static UserChatNotify getDefaultInstance()
		{
			return defaultInstance;
		}

		public UserChatNotify getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		/**
		 * Recognises only tag 10 (field 1 << 3 | 2, length-delimited). A second message occurrence
		 * is merged into the first with a ChatMessage builder.
		 */
		private UserChatNotify(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
		{
			initFields();

			try 
			{
				boolean done = false;
				while (!done) 
				{
					try 
					{
						int tag = input.readTag();
						switch (tag) 
						{
						case 0:
							done = true;
							break;
						default: 
						{
							if (!parseUnknownField(input, extensionRegistry, tag)) 
							{
								done = true;
							}
							break;
						}
						case 10: 
						{
							ChatMessage.Builder subBuilder = null;
							if ((bitField0_ & 0x00000001) == 0x00000001) 
							{
								subBuilder = message_.toBuilder();
							}
							// readMessage reads a length prefix and parses exactly that many bytes
							// with ChatMessage.PARSER.
							message_ = input.readMessage(ChatMessage.PARSER, extensionRegistry);
							if (subBuilder != null) 
							{
								subBuilder.mergeFrom(message_);
								message_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000001;
							break;
						}

						}
					} 
					catch (InvalidProtocolBufferException e) 
					{
						throw e.setUnfinishedMessage(this);
					} 
					catch (java.io.IOException e) 
					{
						throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
					}
					
				}
			} 
			catch (Throwable t)
			{
				throw sneakyThrow(t);
			}
			finally 
			{
		        makeExtensionsImmutable();
		    }
		}

		@Override
		public Parser<UserChatNotify> getParserForType()
		{
			return PARSER;
		}
	
		public static final int MESSAGE_FIELD_NUMBER = 1;
		private ChatMessage message_;

		public boolean hasMessage()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public ChatMessage getMessage()
		{
			return message_;
		}

		private int bitField0_;

		private void initFields()
		{
			message_ = ChatMessage.getDefaultInstance();
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * Fails when message is absent or when the nested ChatMessage reports itself
		 * uninitialized, and caches the answer.
		 */
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasMessage())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			if (!getMessage().isInitialized())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Size caching runs first, so the length prefix written by writeMessage comes from the
		 * nested message's cached size.
		 */
		public void writeTo(CodedOutputStream output) throws IOException
		{
			getSerializedSize();
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				output.writeMessage(1, message_);
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Example: a nested ChatMessage of 200 bytes costs 1 tag byte, 2 length bytes and 200,
		 * which is 203. The two length bytes are needed because 200 is over 127.
		 */
		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				size += CodedOutputStream.computeMessageSize(1, message_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException
		{
			return super.writeReplace();
		}

		public static UserChatNotify parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static UserChatNotify parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static UserChatNotify parseFrom(byte[] data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static UserChatNotify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static UserChatNotify parseFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static UserChatNotify parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static UserChatNotify parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input);
		}

		public static UserChatNotify parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static UserChatNotify parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static UserChatNotify parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder()
		{
			return Builder.create();
		}

		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		public static Builder newBuilder(UserChatNotify prototype)
		{
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder()
		{
			return newBuilder(this);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<UserChatNotify, Builder>
			implements UserChatNotifyOrBuilder
		{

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
				message_ = ChatMessage.getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}

			public Builder clone() 
			{
				return create().mergeFrom(buildPartial());
			}

			public UserChatNotify getDefaultInstanceForType()
			{
				return UserChatNotify.getDefaultInstance();
			}

			public UserChatNotify build() 
			{
				UserChatNotify result = buildPartial();
				if (!result.isInitialized()) 
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Passes message by reference along with its bit. No nested check runs here.
			 */
			public UserChatNotify buildPartial()
			{
				UserChatNotify result = new UserChatNotify(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) 
				{
					to_bitField0_ |= 0x00000001;
				}
				result.message_ = message_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Merges other's message into this builder's through mergeMessage, so nested fields
			 * combine.
			 */
			public Builder mergeFrom(UserChatNotify other) 
			{
				if (other == UserChatNotify.getDefaultInstance())
					return this;
				if (other.hasMessage())
				{
					mergeMessage(other.getMessage());
				}
				return this;
			}

			public final boolean isInitialized() 
			{
				if (!hasMessage())
				{

					return false;
				}
				if (!getMessage().isInitialized())
				{

					return false;
				}
				return true;
			}

			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
			{
				UserChatNotify parsedMessage = null;
				try 
				{
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} 
				catch (InvalidProtocolBufferException e) 
				{
					parsedMessage = (UserChatNotify) e.getUnfinishedMessage();
					throw sneakyThrow(e);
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

			private int bitField0_;

			private ChatMessage message_ = ChatMessage.getDefaultInstance();

			public boolean hasMessage()
			{
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public ChatMessage getMessage()
			{
				return message_;
			}

			public Builder setMessage(ChatMessage value) 
			{
				if (value == null) 
				{
					throw new NullPointerException();
				}
				message_ = value;

				bitField0_ |= 0x00000001;
				return this;
			}

			public Builder setMessage(ChatMessage.Builder builderForValue) 
			{
				message_ = builderForValue.build();

				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * Presence and identity with ChatMessage's default instance decide between merge and
			 * replace. For example, on a new builder mergeMessage(m) stores m itself; after
			 * setMessage(a) it stores a with m's set fields laid over it.
			 */
			public Builder mergeMessage(ChatMessage value) {
				if (((bitField0_ & 0x00000001) == 0x00000001) && message_ != ChatMessage.getDefaultInstance()) 
				{
					message_ = ChatMessage.newBuilder(message_).mergeFrom(value).buildPartial();
				} 
				else 
				{
					message_ = value;
				}

				bitField0_ |= 0x00000001;
				return this;
			}

			public Builder clearMessage()
			{
				message_ = ChatMessage.getDefaultInstance();

				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}
		}

		/**
		 * Parser whose parsePartialFrom runs the tag-reading constructor above.
		 */
		public static Parser<UserChatNotify> PARSER = new com.google.protobuf.AbstractParser<UserChatNotify>() {

			@Override
			public UserChatNotify parsePartialFrom(com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				return new UserChatNotify(input, extensionRegistry);
			}
		};
	}

	public interface UserChatNotifyOrBuilder extends MessageLiteOrBuilder
	{
		boolean hasMessage();

		ChatMessage getMessage();
	}

	/**
	 * Message with a required int32 result (field 1), an optional int64 mid (field 2) and an
	 * optional uint64 timestamp (field 3). build() demands only result.
	 */
	public static final class UserChatRsp extends GeneratedMessageLite
		implements UserChatRspOrBuilder
	{
		private UserChatRsp(GeneratedMessageLite.Builder<?, ?> builder)
		{
			super(builder);
		}

		private UserChatRsp(boolean noInit)
		{
		}

		private static final UserChatRsp defaultInstance = new UserChatRsp(true);

		static
		{
			defaultInstance.initFields();
		}

		public static UserChatRsp getDefaultInstance()
		{
			return defaultInstance;
		}

		public UserChatRsp getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		/**
		 * Tags 8, 16 and 24 are fields 1, 2 and 3 as varints. Each read sets its own bit, and a
		 * repeated field keeps its last value.
		 */
		private UserChatRsp(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
		{
			initFields();

			try 
			{
				boolean done = false;
				while (!done) 
				{
					try 
					{
						int tag = input.readTag();
						switch (tag) 
						{
						case 0:
							done = true;
							break;
						default: 
						{
							if (!parseUnknownField(input, extensionRegistry, tag)) 
							{
								done = true;
							}
							break;
						}
						case 8: 
						{
							bitField0_ |= 0x00000001;
							result_ = input.readInt32();
							break;
						}
						case 16: 
						{
							bitField0_ |= 0x00000002;
							mid_ = input.readInt64();
							break;
						}
						case 24: 
						{
							bitField0_ |= 0x00000004;
							timestamp_ = input.readUInt64();
							break;
						}

						}
					} 
					catch (InvalidProtocolBufferException e) 
					{
						throw e.setUnfinishedMessage(this);
					} 
					catch (java.io.IOException e) 
					{
						throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
					}
					
				}
			} 
			catch (Throwable t)
			{
				throw sneakyThrow(t);
			}
			finally 
			{
		        makeExtensionsImmutable();
		    }
		}

		@Override
		public Parser<UserChatRsp> getParserForType()
		{
			return PARSER;
		}
	
		public static final int RESULT_FIELD_NUMBER = 1;
		private int result_;

		public boolean hasResult()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public int getResult()
		{
			return result_;
		}
		
		public static final int MID_FIELD_NUMBER = 2;
		private long mid_;

		/**
		 * Separate bits let a mid or timestamp of 0 be told apart from an absent one.
		 */
		public boolean hasMid()
		{
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public long getMid()
		{
			return mid_;
		}

		public static final int TIMESTAMP_FIELD_NUMBER = 3;
		private long timestamp_;

		public boolean hasTimestamp()
		{
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public long getTimestamp()
		{
			return timestamp_;
		}
	

		private int bitField0_;

		private void initFields()
		{
			result_ = 0;
			mid_ = 0;
			timestamp_ = 0;
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * Only result is checked. A message without mid or timestamp is still complete.
		 */
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasResult())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException
		{
			getSerializedSize();
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				output.writeInt32(1, result_);
			}
			// mid and timestamp are both long but use different read, write and size calls:
			// input.readInt64, output.writeInt64 and computeInt64Size for mid; input.readUInt64, output.writeUInt64 and computeUInt64Size for timestamp. Keep
			// each field's three calls in step.
			if ((bitField0_ & 0x00000002) == 0x00000002) 
			{
				output.writeInt64(2, mid_);
			}
			if ((bitField0_ & 0x00000004) == 0x00000004) 
			{
				output.writeUInt64(3, timestamp_);
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Example: result 0, mid 1 and timestamp 1 each cost 2 bytes, 6 in total. An absent field
		 * adds nothing.
		 */
		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				size += CodedOutputStream
					.computeInt32Size(1, result_);
			}
			if ((bitField0_ & 0x00000002) == 0x00000002)
			{
				size += CodedOutputStream
					.computeInt64Size(2, mid_);
			}
			if ((bitField0_ & 0x00000004) == 0x00000004) 
			{
				size += CodedOutputStream.computeUInt64Size(3, timestamp_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException
		{
			return super.writeReplace();
		}

		public static UserChatRsp parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static UserChatRsp parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static UserChatRsp parseFrom(byte[] data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static UserChatRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static UserChatRsp parseFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static UserChatRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static UserChatRsp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input);
		}

		public static UserChatRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static UserChatRsp parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static UserChatRsp parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder()
		{
			return Builder.create();
		}

		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		public static Builder newBuilder(UserChatRsp prototype)
		{
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder()
		{
			return newBuilder(this);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<UserChatRsp, Builder>
			implements UserChatRspOrBuilder
		{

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
				result_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				mid_ = 0;
				bitField0_ = (bitField0_ & ~0x00000002);
				timestamp_ = 0;
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			public Builder clone() 
			{
				return create().mergeFrom(buildPartial());
			}

			public UserChatRsp getDefaultInstanceForType()
			{
				return UserChatRsp.getDefaultInstance();
			}

			public UserChatRsp build() 
			{
				UserChatRsp result = buildPartial();
				if (!result.isInitialized()) 
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies all three values. Only the bits set on the builder reach the result.
			 */
			public UserChatRsp buildPartial()
			{
				UserChatRsp result = new UserChatRsp(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) 
				{
					to_bitField0_ |= 0x00000001;
				}
				result.result_ = result_;
				if ((from_bitField0_ & 0x00000002) == 0x00000002) 
				{
					to_bitField0_ |= 0x00000002;
				}
				result.mid_ = mid_;
				if ((from_bitField0_ & 0x00000004) == 0x00000004) 
				{
					to_bitField0_ |= 0x00000004;
				}
				result.timestamp_ = timestamp_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Each field set on other overwrites this builder's, and unset ones keep their current
			 * values. Example: a builder with result 1 and mid 9, merged with an other holding
			 * only result 2, ends with result 2 and mid 9.
			 */
			public Builder mergeFrom(UserChatRsp other) 
			{
				if (other == UserChatRsp.getDefaultInstance())
					return this;
				if (other.hasResult())
				{
					setResult(other.getResult());
				}
				if (other.hasMid())
				{
					setMid(other.getMid());
				}
				if (other.hasTimestamp())
				{
					setTimestamp(other.getTimestamp());
				}
				return this;
			}

			public final boolean isInitialized() 
			{
				if (!hasResult())
				{

					return false;
				}
				return true;
			}

			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
			{
				UserChatRsp parsedMessage = null;
				try 
				{
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} 
				catch (InvalidProtocolBufferException e) 
				{
					parsedMessage = (UserChatRsp) e.getUnfinishedMessage();
					throw sneakyThrow(e);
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

			private int bitField0_;

			private int result_;

			public boolean hasResult()
			{
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public int getResult()
			{
				return result_;
			}

			public Builder setResult(int value)
			{
				bitField0_ |= 0x00000001;
				result_ = value;

				return this;
			}

			public Builder clearResult()
			{
				bitField0_ = (bitField0_ & ~0x00000001);
				result_ = 0;

				return this;
			}
			
			private long mid_;

			public boolean hasMid()
			{
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public long getMid()
			{
				return mid_;
			}

			/**
			 * Sets bit 0x2 with the value, so mid 0 is written and reported as present.
			 */
			public Builder setMid(long value)
			{
				bitField0_ |= 0x00000002;
				mid_ = value;

				return this;
			}

			public Builder clearMid()
			{
				bitField0_ = (bitField0_ & ~0x00000002);
				mid_ = 0;

				return this;
			}

			private long timestamp_;

			public boolean hasTimestamp()
			{
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public long getTimestamp()
			{
				return timestamp_;
			}

			public Builder setTimestamp(long value)
			{
				bitField0_ |= 0x00000004;
				timestamp_ = value;

				return this;
			}

			/**
			 * Clears bit 0x4 and resets timestamp to 0, so it is no longer written.
			 */
			public Builder clearTimestamp()
			{
				bitField0_ = (bitField0_ & ~0x00000004);
				timestamp_ = 0;

				return this;
			}
		}

		/**
		 * Parser whose parsePartialFrom runs the tag-reading constructor above.
		 */
		public static Parser<UserChatRsp> PARSER = new com.google.protobuf.AbstractParser<UserChatRsp>() {

			@Override
			public UserChatRsp parsePartialFrom(com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				return new UserChatRsp(input, extensionRegistry);
			}
		};
	}

	public interface UserChatRspOrBuilder extends MessageLiteOrBuilder
	{
		boolean hasResult();

		int getResult();
		
		boolean hasMid();

		long getMid();

		boolean hasTimestamp();

		long getTimestamp();
	}

	/**
	 * Message with one required ChatMessage at field 1, read from tag 10 and written with
	 * writeMessage. Its wire form matches UserChatNotify.
	 */
	public static final class UserChatReq extends GeneratedMessageLite
		implements UserChatReqOrBuilder
	{
		private UserChatReq(GeneratedMessageLite.Builder<?, ?> builder)
		{
			super(builder);
		}

		private UserChatReq(boolean noInit)
		{
		}

		private static final UserChatReq defaultInstance = new UserChatReq(true);

		static
		{
			defaultInstance.initFields();
		}

		public static UserChatReq getDefaultInstance()
		{
			return defaultInstance;
		}

		public UserChatReq getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		/**
		 * Only tag 10 is recognised. Repeated occurrences of the message merge through a
		 * ChatMessage builder, and other tags are skipped.
		 */
		private UserChatReq(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
		{
			initFields();

			try 
			{
				boolean done = false;
				while (!done) 
				{
					try 
					{
						int tag = input.readTag();
						switch (tag) 
						{
						case 0:
							done = true;
							break;
						default: 
						{
							if (!parseUnknownField(input, extensionRegistry, tag)) 
							{
								done = true;
							}
							break;
						}
						case 10: 
						{
							ChatMessage.Builder subBuilder = null;
							if ((bitField0_ & 0x00000001) == 0x00000001) 
							{
								subBuilder = message_.toBuilder();
							}
							message_ = input.readMessage(ChatMessage.PARSER, extensionRegistry);
							if (subBuilder != null) 
							{
								subBuilder.mergeFrom(message_);
								message_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000001;
							break;
						}

						}
					} 
					catch (InvalidProtocolBufferException e) 
					{
						throw e.setUnfinishedMessage(this);
					} 
					catch (java.io.IOException e) 
					{
						throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
					}
					
				}
			} 
			catch (Throwable t)
			{
				throw sneakyThrow(t);
			}
			finally 
			{
		        makeExtensionsImmutable();
		    }
		}

		@Override
		public Parser<UserChatReq> getParserForType()
		{
			return PARSER;
		}
	
		public static final int MESSAGE_FIELD_NUMBER = 1;
		private ChatMessage message_;

		public boolean hasMessage()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public ChatMessage getMessage()
		{
			return message_;
		}

		private int bitField0_;

		private void initFields()
		{
			message_ = ChatMessage.getDefaultInstance();
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * Needs message present and internally initialized, and caches the answer after the first
		 * call.
		 */
		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasMessage())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			if (!getMessage().isInitialized())
			{
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException
		{
			getSerializedSize();
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				output.writeMessage(1, message_);
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Size is the tag byte, the varint length prefix and the nested ChatMessage's own size, or
		 * 0 when message is absent.
		 */
		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((bitField0_ & 0x00000001) == 0x00000001) 
			{
				size += CodedOutputStream.computeMessageSize(1, message_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException
		{
			return super.writeReplace();
		}

		public static UserChatReq parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static UserChatReq parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static UserChatReq parseFrom(byte[] data) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data);
		}

		public static UserChatReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static UserChatReq parseFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static UserChatReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static UserChatReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input);
		}

		public static UserChatReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static UserChatReq parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input);
		}

		public static UserChatReq parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder()
		{
			return Builder.create();
		}

		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		public static Builder newBuilder(UserChatReq prototype)
		{
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder()
		{
			return newBuilder(this);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<UserChatReq, Builder>
			implements UserChatReqOrBuilder
		{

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
				message_ = ChatMessage.getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}

			public Builder clone() 
			{
				return create().mergeFrom(buildPartial());
			}

			public UserChatReq getDefaultInstanceForType()
			{
				return UserChatReq.getDefaultInstance();
			}

			public UserChatReq build() 
			{
				UserChatReq result = buildPartial();
				if (!result.isInitialized()) 
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Passes message by reference along with its bit. build() adds the required checks
			 * afterwards.
			 */
			public UserChatReq buildPartial()
			{
				UserChatReq result = new UserChatReq(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) 
				{
					to_bitField0_ |= 0x00000001;
				}
				result.message_ = message_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Combines other's message into this builder's through mergeMessage rather than
			 * replacing it.
			 */
			public Builder mergeFrom(UserChatReq other) 
			{
				if (other == UserChatReq.getDefaultInstance())
					return this;
				if (other.hasMessage())
				{
					mergeMessage(other.getMessage());
				}
				return this;
			}

			public final boolean isInitialized() 
			{
				if (!hasMessage())
				{

					return false;
				}
				if (!getMessage().isInitialized())
				{

					return false;
				}
				return true;
			}

			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) 
			{
				UserChatReq parsedMessage = null;
				try 
				{
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} 
				catch (InvalidProtocolBufferException e) 
				{
					parsedMessage = (UserChatReq) e.getUnfinishedMessage();
					throw sneakyThrow(e);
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

			private int bitField0_;

			private ChatMessage message_ = ChatMessage.getDefaultInstance();

			public boolean hasMessage()
			{
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public ChatMessage getMessage()
			{
				return message_;
			}

			public Builder setMessage(ChatMessage value) 
			{
				if (value == null) 
				{
					throw new NullPointerException();
				}
				message_ = value;

				bitField0_ |= 0x00000001;
				return this;
			}

			public Builder setMessage(ChatMessage.Builder builderForValue) 
			{
				message_ = builderForValue.build();

				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * Replaces only when message is unset or is ChatMessage's default instance; otherwise
			 * it merges through a ChatMessage builder and buildPartial, so the nested required
			 * checks are skipped here.
			 */
			public Builder mergeMessage(ChatMessage value) {
				if (((bitField0_ & 0x00000001) == 0x00000001) && message_ != ChatMessage.getDefaultInstance()) 
				{
					message_ = ChatMessage.newBuilder(message_).mergeFrom(value).buildPartial();
				} 
				else 
				{
					message_ = value;
				}

				bitField0_ |= 0x00000001;
				return this;
			}

			public Builder clearMessage()
			{
				message_ = ChatMessage.getDefaultInstance();

				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}
		}

		/**
		 * Parser whose parsePartialFrom runs the tag-reading constructor above.
		 */
		public static Parser<UserChatReq> PARSER = new com.google.protobuf.AbstractParser<UserChatReq>() {

			@Override
			public UserChatReq parsePartialFrom(com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				return new UserChatReq(input, extensionRegistry);
			}
		};
	}

	/**
	 * Read-only view of message, shared by UserChatReq and its Builder.
	 */
	public interface UserChatReqOrBuilder extends MessageLiteOrBuilder
	{
		boolean hasMessage();

		ChatMessage getMessage();
	}
}
