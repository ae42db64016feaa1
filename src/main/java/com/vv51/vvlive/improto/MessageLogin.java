/*
 * Defines three Protocol Buffers lite messages for a login exchange: a token login request, its
 * integer result, and a notification that carries a user id, an address and a text. Each message
 * keeps a presence bit mask (`bitField0_`) beside its field values, and the mask alone decides
 * what `has*` reports and what gets written. Bytes reach a message through its `PARSER`, which
 * reads tags into fields, or through its `Builder`, which collects values and copies them into a
 * new message in `buildPartial`. `build` and the static `parseFrom` methods reject a result whose
 * required fields are unset. String fields are held as either a `String` or a UTF-8 `ByteString`
 * and are converted in place on first use in the other form.
 */
package com.vv51.vvlive.improto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.vv51.vvlive.improto.MessageCommon.Address;
import com.vv51.vvlive.improto.MessageCommon.UserStatus;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the three message classes and their read interfaces. The class is never instantiated and
 * has no state of its own.
 */
public final class MessageLogin {
	/**
	 * Private, so the holder cannot be constructed.
	 */
	private MessageLogin() {
	}

	/**
	 * No message here declares extensions, so nothing is added to the registry and the body stays
	 * empty.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Read view shared by `LoginByTokenReq` and its `Builder`, so callers can read either one.
	 * Each `has*` method reports a presence bit, and each `get*` method returns the value, or the
	 * field default when the bit is clear. Every string field is offered both as a `String` and as
	 * its UTF-8 `ByteString`.
	 */
	public interface LoginByTokenReqOrBuilder extends MessageLiteOrBuilder {
		boolean hasUserid();

		long getUserid();

		boolean hasPcid();

		String getPcid();

		com.google.protobuf.ByteString getPcidBytes();

		boolean hasLoginToken();

		String getLoginToken();

		com.google.protobuf.ByteString getLoginTokenBytes();

		boolean hasAppType();

		String getAppType();

		com.google.protobuf.ByteString getAppTypeBytes();

		boolean hasState();

		UserStatus getState();

		boolean hasVersion();

		String getVersion();

		com.google.protobuf.ByteString getVersionBytes();

		boolean hasClientip();

		String getClientip();

		com.google.protobuf.ByteString getClientipBytes();

		boolean hasClientport();

		int getClientport();
	}

	/**
	 * Read view shared by `LoginByTokenRsp` and its `Builder`: one integer result and its presence
	 * flag.
	 */
	public interface LoginByTokenRspOrBuilder extends MessageLiteOrBuilder {
		boolean hasResult();

		int getResult();
	}

	/**
	 * Read view shared by `LoginNotify` and its `Builder`: a user id, a nested `Address` and a
	 * text field, each with a presence flag.
	 */
	public interface LoginNotifyOrBuilder extends MessageLiteOrBuilder {
		boolean hasUserid();

		long getUserid();

		boolean hasAddress();

		Address getAddress();

		boolean hasTips();

		String getTips();

		com.google.protobuf.ByteString getTipsBytes();
	}

	/**
	 * Message with three fields: `userid` (uint64, field 1), `address` (nested `Address`, field 2)
	 * and `tips` (string, field 3). `userid` and `address` are required by `isInitialized`, and
	 * `address` must itself be initialized.
	 */
	public static final class LoginNotify extends GeneratedMessageLite implements LoginNotifyOrBuilder {
		private static final long serialVersionUID = 0L;

		private LoginNotify(GeneratedMessageLite.Builder<MessageLogin.LoginNotify, ?> builder) {
			super(builder);
		}

		/**
		 * Used only by the static block to make the default instance. The fields keep their Java
		 * zero values until that block calls `initFields`.
		 */
		private LoginNotify(boolean noInit) {
		}

		public static final int USERID_FIELD_NUMBER = 1;
		
		/**
		 * Presence bits: 0x1 `userid`, 0x2 `address`, 0x4 `tips`. A field can hold its default
		 * value while its bit is clear, so `has*` tests the mask and never compares values.
		 */
		private int				bitField0_;
		
		private long			userid_;

		public static final int ADDRESS_FIELD_NUMBER = 2;
		
		private Address			address_;

		public static final int TIPS_FIELD_NUMBER = 3;
		
		/**
		 * Holds either a `String` or a `ByteString`; the getters below swap one form for the
		 * other.
		 */
		private Object			tips_;

		/**
		 * Shared empty instance, set once in the static block. `mergeFrom` compares against it by
		 * reference as a fast path.
		 */
		private static final LoginNotify defaultInstance;

		public LoginNotify getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static LoginNotify getDefaultInstance() {
			return defaultInstance;
		}

		/**
		 * Parses by first resetting every field to its default, then reading tag after tag until
		 * the input ends. Each recognised tag sets its presence bit and stores the value. Only
		 * fields that appear in the input become present.
		 */
		private LoginNotify(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
			initFields();
			try {
				boolean done = false;
				while (!done) {
					// `readTag` returns 0 at the end of the input or of a length-limited section,
					// and that ends the loop.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					// A tag is the field number shifted left by 3, ORed with the wire type; 8 =
					// 1<<3 | 0 is field 1 as a varint.
					case 8:
						this.bitField0_ |= 1;
						// The unsigned 64-bit value is stored in a signed `long`, so values above
						// `Long.MAX_VALUE` read back as negative numbers.
						this.userid_ = input.readUInt64();
						break;
					// 18 = 2<<3 | 2: field 2, length-delimited, holding an embedded `Address`.
					case 18:
						MessageCommon.Address.Builder subBuilder = null;
						// When field 2 appears more than once in the same input, the later copy is
						// merged into the earlier one instead of replacing it. For example, a
						// first copy setting one `Address` field and a second setting another
						// leaves both set.
						if ((this.bitField0_ & 2) == 2) {
							subBuilder = this.address_.toBuilder();
						}
						this.address_ = input.readMessage(Address.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(this.address_);
							this.address_ = subBuilder.buildPartial();
						}
						this.bitField0_ |= 2;
						break;
					// 26 = 3<<3 | 2: field 3, length-delimited. The raw bytes are kept and decoded
					// only when `getTips` is first called.
					case 26:
						this.bitField0_ |= 4;
						this.tips_ = input.readBytes();
						break;
					// Any other tag is handed to `parseUnknownField`. No field of this class keeps
					// such data, so it is not written back out by `writeTo`. A false return, as
					// for an end-group tag, stops the loop.
					default:
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// A parse error carries this partly filled message, so `Builder.mergeFrom` can
				// still merge what was read before the failure.
				throw sneakyThrow(e.setUnfinishedMessage(this));
			} catch (IOException e) {
				// Other I/O failures are rewrapped as InvalidProtocolBufferException with the same message text and the partial
				// message attached.
				throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
			} finally {
				makeExtensionsImmutable();
			}
		}

		/**
		 * Each parse builds a fresh `LoginNotify` through the stream constructor.
		 * `parsePartialFrom` does not check required fields; the `AbstractParser` `parseFrom`
		 * variants check `isInitialized` afterwards and throw when it fails.
		 */
		public static Parser<LoginNotify> PARSER = new com.google.protobuf.AbstractParser<LoginNotify>() {
			public MessageLogin.LoginNotify parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
				return new MessageLogin.LoginNotify(input, extensionRegistry);
			}
		};

		public Parser<LoginNotify> getParserForType() {
			return PARSER;
		}

		public boolean hasUserid() {
			// Example: with `bitField0_` = 0x5, `userid` and `tips` are present and `address` is
			// not.
			return (this.bitField0_ & 0x1) == 1;
		}

		public long getUserid() {
			return this.userid_;
		}

		public boolean hasAddress() {
			return (this.bitField0_ & 0x2) == 2;
		}

		/**
		 * Returns `Address.getDefaultInstance()` when nothing was read or set, because
		 * `initFields` and the builder start from that value.
		 */
		public Address getAddress() {
			return this.address_;
		}

		public boolean hasTips() {
			return (this.bitField0_ & 0x4) == 4;
		}

		public String getTips() {
			// tips_ holds either a String or a ByteString. The decoded String replaces the bytes
			// only when bs.isValidUtf8() holds; otherwise the bytes stay and each call decodes again.
			Object ref = this.tips_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.tips_ = s;
			}
			return s;
		}

		/**
		 * Encodes a `String` once and keeps the resulting bytes in place of it, so repeated
		 * serialization does not encode again. For example, after `setTips("ab")` the first call
		 * stores and returns a 2-byte `ByteString`.
		 */
		public com.google.protobuf.ByteString getTipsBytes() {
			Object ref = this.tips_;
			if ((ref instanceof String)) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
				this.tips_ = b;
				return b;
			}
			return (com.google.protobuf.ByteString) ref;
		}

		/**
		 * Defaults shared by the parse constructor, before any tag is read, and by the default
		 * instance. It does not touch `bitField0_`.
		 */
		private void initFields() {
			this.userid_ = 0L;
			this.address_ = Address.getDefaultInstance();
			this.tips_ = "";
		}

		/**
		 * Cache for `isInitialized`: -1 means not yet computed, 0 means false and 1 means true.
		 * The first call computes the result and later calls reuse it.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Requires `userid` and `address` to be present and the nested `Address` to pass its own
		 * check. `tips` is optional.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}
			if (!hasUserid()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasAddress()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			// Presence alone is not enough: an `Address` missing its own required fields makes
			// this message uninitialized too.
			if (!getAddress().isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Fills the size cache before any bytes are written. The returned value is not needed
			// here.
			getSerializedSize();
			// Fields are written in field-number order, each only when its presence bit is set. An
			// absent field produces no bytes, even when its value is non-default.
			if ((this.bitField0_ & 0x1) == 1) {
				output.writeUInt64(1, this.userid_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				output.writeMessage(2, this.address_);
			}
			if ((this.bitField0_ & 0x4) == 4) {
				output.writeBytes(3, getTipsBytes());
			}
		}

		/**
		 * Cached byte count: -1 until the first `getSerializedSize`, then reused on every later
		 * call.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Sums tag, length and value bytes for each present field. Example: `userid` = 300 takes a
		 * 1-byte tag and a 2-byte varint, 3 bytes in all. `tips` = "hi" takes a 1-byte tag, a
		 * 1-byte length and 2 data bytes, 4 in all. With no address the total is 7.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			if ((this.bitField0_ & 0x1) == 1) {
				size += CodedOutputStream.computeUInt64Size(1, this.userid_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				size += CodedOutputStream.computeMessageSize(2, this.address_);
			}
			if ((this.bitField0_ & 0x4) == 4) {
				// `getTipsBytes` may replace a stored `String` with its bytes as a side effect;
				// `writeTo` then reuses those same bytes.
				size += CodedOutputStream.computeBytesSize(3, getTipsBytes());
			}
			this.memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Java serialization writes the superclass's replacement object instead of this instance.
		 */
		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Every static `parse*` method delegates to `PARSER` and throws
		 * `InvalidProtocolBufferException` when the bytes are malformed or a required field is
		 * missing.
		 */
		public static LoginNotify parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static LoginNotify parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static LoginNotify parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static LoginNotify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static LoginNotify parseFrom(InputStream input) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static LoginNotify parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix first, then exactly that many bytes as one message. Returns
		 * null when the stream is already at its end.
		 */
		public static LoginNotify parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static LoginNotify parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static LoginNotify parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static LoginNotify parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		static {
			// Built with the no-init constructor and then given defaults. No presence bit is set,
			// so `isInitialized` is false for the default instance.
			defaultInstance = new LoginNotify(true);
			defaultInstance.initFields();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Starts an empty builder and copies in only the fields that are present in `prototype`.
		 */
		public static Builder newBuilder(LoginNotify prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		// Throws a checked exception from a method whose library signature declares none.
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		/**
		 * Mutable counterpart that collects field values and presence bits in the same layout as
		 * the message. `buildPartial` copies them into a new message, and the builder stays usable
		 * afterwards.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<MessageLogin.LoginNotify, Builder>
				implements MessageLogin.LoginNotifyOrBuilder {
			private Builder() {
				maybeForceBuilderInitialization();
			}

			/**
			 * Empty; the constructor calls it, but this builder has nothing extra to set up.
			 */
			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Each mask clears one presence bit: -2 is ~0x1, -3 is ~0x2 and -5 is ~0x4. Values go
			 * back to the same defaults as `initFields`.
			 */
			public Builder clear() {
				super.clear();
				this.userid_ = 0L;
				this.bitField0_ &= -2;
				this.address_ = Address.getDefaultInstance();
				this.bitField0_ &= -3;
				this.tips_ = "";
				this.bitField0_ &= -5;
				return this;
			}

			/**
			 * Goes through `buildPartial`, which skips the required-field check, so an incomplete
			 * builder can still be cloned.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public LoginNotify getDefaultInstanceForType() {
				return MessageLogin.LoginNotify.getDefaultInstance();
			}

			/**
			 * Throws the exception from `newUninitializedMessageException` when `userid` or
			 * `address` is missing, or when the address is incomplete. Use `buildPartial` to get a
			 * message without that check.
			 */
			public LoginNotify build() {
				MessageLogin.LoginNotify result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies every value whatever its bit, but carries over only the bits that are set, so
			 * an unset field arrives at its current builder value and reads as absent. String and
			 * `Address` objects are handed over by reference, not copied.
			 */
			public LoginNotify buildPartial() {
				MessageLogin.LoginNotify result = new MessageLogin.LoginNotify(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x1) == 1) {
					to_bitField0_ |= 1;
				}
				result.userid_ = this.userid_;
				if ((from_bitField0_ & 0x2) == 2) {
					to_bitField0_ |= 2;
				}
				result.address_ = this.address_;
				if ((from_bitField0_ & 0x4) == 4) {
					to_bitField0_ |= 4;
				}
				result.tips_ = this.tips_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Only fields present in `other` change this builder. `userid` and `tips` overwrite;
			 * `address` is merged field by field through `mergeAddress`. `tips_` is copied in
			 * whatever form it has, `String` or `ByteString`, with no conversion.
			 */
			public Builder mergeFrom(MessageLogin.LoginNotify other) {
				if (other == MessageLogin.LoginNotify.getDefaultInstance()) {
					return this;
				}
				if (other.hasUserid()) {
					setUserid(other.getUserid());
				}
				if (other.hasAddress()) {
					mergeAddress(other.getAddress());
				}
				if (other.hasTips()) {
					this.bitField0_ |= 4;
					this.tips_ = other.tips_;
				}
				return this;
			}

			/**
			 * Same checks as the message's `isInitialized`, but computed on every call, because
			 * the builder can change between calls.
			 */
			public final boolean isInitialized() {
				if (!hasUserid()) {
					return false;
				}
				if (!hasAddress()) {
					return false;
				}
				if (!getAddress().isInitialized()) {
					return false;
				}
				return true;
			}

			/**
			 * On failure, the partial message attached to the InvalidProtocolBufferException is merged in the finally block
			 * before the exception propagates. On success, the finally block merges the full
			 * result.
			 */
			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				MessageLogin.LoginNotify parsedMessage = null;
				try {
					parsedMessage = MessageLogin.LoginNotify.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (Throwable e) {
					// the parser throws InvalidProtocolBufferException; keep what was read before the failure
					if (e instanceof InvalidProtocolBufferException) {
						// The parse constructor attached the message it was filling, so this cast
						// matches the type this parser produces.
						parsedMessage = (MessageLogin.LoginNotify) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
					}
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Builder presence bits, laid out like the message's: 0x1 `userid`, 0x2 `address`, 0x4
			 * `tips`.
			 */
			private int bitField0_;

			private long userid_;

			public boolean hasUserid() {
				return (this.bitField0_ & 0x1) == 1;
			}

			public long getUserid() {
				return this.userid_;
			}

			/**
			 * Any `long` is accepted; zero still counts as present once set.
			 */
			public Builder setUserid(long value) {
				this.bitField0_ |= 1;
				this.userid_ = value;
				return this;
			}

			public Builder clearUserid() {
				this.bitField0_ &= -2;
				this.userid_ = 0L;
				return this;
			}

			/**
			 * Starts at the shared default `Address`, which `mergeAddress` treats as "nothing to
			 * merge into".
			 */
			private Address address_ = Address.getDefaultInstance();

			public boolean hasAddress() {
				return (this.bitField0_ & 0x2) == 2;
			}

			public Address getAddress() {
				return this.address_;
			}

			/**
			 * A null value is refused before any state changes, so the presence bit is never set
			 * without a value.
			 */
			public Builder setAddress(Address value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.address_ = value;

				this.bitField0_ |= 2;
				return this;
			}

			/**
			 * Calls `build()` on the given builder, so an `Address` missing required fields throws
			 * here and leaves this builder unchanged.
			 */
			public Builder setAddress(Address.Builder builderForValue) {
				this.address_ = builderForValue.build();

				this.bitField0_ |= 2;
				return this;
			}

			/**
			 * Merges into an existing, non-default address and replaces it otherwise. Example:
			 * with an address already set, merging one that carries a single field overwrites just
			 * that field and keeps the rest. With no address set, the given one is stored as it
			 * is.
			 */
			public Builder mergeAddress(Address value) {
				if (((this.bitField0_ & 0x2) == 2) && (this.address_ != Address.getDefaultInstance())) {
					this.address_ = Address.newBuilder(this.address_).mergeFrom(value).buildPartial();
				} else {
					this.address_ = value;
				}

				this.bitField0_ |= 2;
				return this;
			}

			/**
			 * Restores the shared default address and clears bit 0x2, so `hasAddress` becomes
			 * false.
			 */
			public Builder clearAddress() {
				this.address_ = Address.getDefaultInstance();

				this.bitField0_ &= -3;
				return this;
			}

			private Object tips_ = "";

			public boolean hasTips() {
				return (this.bitField0_ & 0x4) == 4;
			}

			/**
			 * Unlike the message's `getTips`, this always keeps the decoded `String`, even when
			 * the bytes are not valid UTF-8. Malformed sequences come back as replacement
			 * characters, and a later `getTipsBytes` encodes that decoded text rather than the
			 * original bytes.
			 */
			public String getTips() {
				Object ref = this.tips_;
				if (!(ref instanceof String)) {
					String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();

					this.tips_ = s;
					return s;
				}
				return (String) ref;
			}

			public com.google.protobuf.ByteString getTipsBytes() {
				Object ref = this.tips_;
				if ((ref instanceof String)) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
					this.tips_ = b;
					return b;
				}
				return (com.google.protobuf.ByteString) ref;
			}

			/**
			 * Stores the `String` as given; conversion to bytes waits until `getTipsBytes` or
			 * serialization needs it.
			 */
			public Builder setTips(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 4;
				this.tips_ = value;
				return this;
			}

			/**
			 * Takes the default instance's tips, the empty string, as the new value and clears bit
			 * 0x4.
			 */
			public Builder clearTips() {
				this.bitField0_ &= -5;
				this.tips_ = MessageLogin.LoginNotify.getDefaultInstance().getTips();
				return this;
			}

			/**
			 * Stores the bytes as they are, without checking that they are valid UTF-8.
			 */
			public Builder setTipsBytes(com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 4;
				this.tips_ = value;
				return this;
			}
		}
	}

	/**
	 * Message with a single required int32 `result` (field 1). `isInitialized` fails unless
	 * `result` is present.
	 */
	public static final class LoginByTokenRsp extends GeneratedMessageLite implements LoginByTokenRspOrBuilder {
		private static final long serialVersionUID = 0L;

		private LoginByTokenRsp(GeneratedMessageLite.Builder<MessageLogin.LoginByTokenRsp, ?> builder) {
			super(builder);
		}

		private LoginByTokenRsp(boolean noInit) {
		}

		public static final int RESULT_FIELD_NUMBER = 1;
		
		/**
		 * Only bit 0x1 is used, marking `result` as present.
		 */
		private int	bitField0_;
		
		private int	result_;

		private static final LoginByTokenRsp defaultInstance;

		public LoginByTokenRsp getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static LoginByTokenRsp getDefaultInstance() {
			return defaultInstance;
		}

		/**
		 * Same loop as the `LoginNotify` parse constructor, with tag 8 (field 1, varint) as the
		 * only recognised tag. Other tags are skipped and not kept.
		 */
		private LoginByTokenRsp(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
			initFields();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					case 8:
						this.bitField0_ |= 1;
						// Stores the varint as a signed 32-bit value.
						this.result_ = input.readInt32();
						break;
					default:
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// As in `LoginNotify`: the partly read message is attached to the error, and any
				// other I/O failure is rewrapped with its message text.
				throw sneakyThrow(e.setUnfinishedMessage(this));
			} catch (IOException e) {
				throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
			} finally {
				makeExtensionsImmutable();
			}
		}

		/**
		 * Produces a new message on each call without checking required fields. The
		 * `AbstractParser` `parseFrom` variants add that check.
		 */
		public static Parser<LoginByTokenRsp> PARSER = new com.google.protobuf.AbstractParser<LoginByTokenRsp>() {
			public MessageLogin.LoginByTokenRsp parsePartialFrom(com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				return new MessageLogin.LoginByTokenRsp(input, extensionRegistry);
			}
		};

		public Parser<LoginByTokenRsp> getParserForType() {
			return PARSER;
		}

		public boolean hasResult() {
			return (this.bitField0_ & 0x1) == 1;
		}

		public int getResult() {
			return this.result_;
		}

		private void initFields() {
			this.result_ = 0;
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * Caches its answer in `memoizedIsInitialized`, using the same -1 / 0 / 1 scheme as
		 * `LoginNotify`.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}
			if (!hasResult()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if ((this.bitField0_ & 0x1) == 1) {
				output.writeInt32(1, this.result_);
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Example: `result` = 0 takes 1 tag byte and 1 value byte, 2 in all. `result` = -1 is
		 * sign-extended to a 10-byte varint, 11 in all. With `result` absent the size is 0.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			if ((this.bitField0_ & 0x1) == 1) {
				size += CodedOutputStream.computeInt32Size(1, this.result_);
			}
			this.memoizedSerializedSize = size;
			return size;
		}

		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static LoginByTokenRsp parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static LoginByTokenRsp parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static LoginByTokenRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static LoginByTokenRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static LoginByTokenRsp parseFrom(InputStream input) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static LoginByTokenRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static LoginByTokenRsp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static LoginByTokenRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static LoginByTokenRsp parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static LoginByTokenRsp parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		static {
			// The default instance has no bit set, so its `hasResult` is false and it fails
			// `isInitialized`.
			defaultInstance = new MessageLogin.LoginByTokenRsp(true);
			defaultInstance.initFields();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(LoginByTokenRsp prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		// Throws a checked exception from a method whose library signature declares none.
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		/**
		 * Builder for `LoginByTokenRsp`, holding its own `result` and presence bit until
		 * `buildPartial` copies them.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<MessageLogin.LoginByTokenRsp, Builder>
				implements MessageLogin.LoginByTokenRspOrBuilder {
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * -2 is ~0x1: the mask clears only the `result` presence bit.
			 */
			public Builder clear() {
				super.clear();
				this.result_ = 0;
				this.bitField0_ &= -2;
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public MessageLogin.LoginByTokenRsp getDefaultInstanceForType() {
				return MessageLogin.LoginByTokenRsp.getDefaultInstance();
			}

			public MessageLogin.LoginByTokenRsp build() {
				MessageLogin.LoginByTokenRsp result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * The value is copied even when unset; only the presence bit decides whether the new
			 * message reports it.
			 */
			public MessageLogin.LoginByTokenRsp buildPartial() {
				MessageLogin.LoginByTokenRsp result = new MessageLogin.LoginByTokenRsp(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x1) == 1) {
					to_bitField0_ |= 1;
				}
				result.result_ = this.result_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Leaves this builder unchanged unless `other` has `result` set.
			 */
			public Builder mergeFrom(MessageLogin.LoginByTokenRsp other) {
				if (other == MessageLogin.LoginByTokenRsp.getDefaultInstance()) {
					return this;
				}
				if (other.hasResult()) {
					setResult(other.getResult());
				}
				return this;
			}

			public final boolean isInitialized() {
				if (!hasResult()) {
					return false;
				}
				return true;
			}

			/**
			 * Any partial message from a failed parse is merged in the `finally` block, and then
			 * the exception is rethrown.
			 */
			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				MessageLogin.LoginByTokenRsp parsedMessage = null;
				try {
					parsedMessage = MessageLogin.LoginByTokenRsp.PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (Throwable e) {
					// the parser throws InvalidProtocolBufferException; keep what was read before the failure
					if (e instanceof InvalidProtocolBufferException) {
						parsedMessage = (MessageLogin.LoginByTokenRsp) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
					}
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private int result_;

			public boolean hasResult() {
				return (this.bitField0_ & 0x1) == 1;
			}

			public int getResult() {
				return this.result_;
			}

			/**
			 * Any `int` is accepted, zero and negatives included; setting it marks the field
			 * present.
			 */
			public Builder setResult(int value) {
				this.bitField0_ |= 1;
				this.result_ = value;
				return this;
			}

			public Builder clearResult() {
				this.bitField0_ &= -2;
				this.result_ = 0;
				return this;
			}
		}
	}

	/**
	 * Message with eight fields numbered 1 to 8. `userid`, `pcid`, `loginToken`, `appType` and
	 * `state` are required by `isInitialized`; `version`, `clientip` and `clientport` are
	 * optional.
	 */
	public static final class LoginByTokenReq extends GeneratedMessageLite implements LoginByTokenReqOrBuilder {
		private static final long serialVersionUID = 0L;

		private LoginByTokenReq(GeneratedMessageLite.Builder<MessageLogin.LoginByTokenReq, ?> builder) {
			super(builder);
		}

		private LoginByTokenReq(boolean noInit) {
		}

		public static final int USERID_FIELD_NUMBER = 1;
		
		/**
		 * Presence bits, one per field in field-number order: 0x1 `userid`, 0x2 `pcid`, 0x4
		 * `loginToken`, 0x8 `appType`, 0x10 `state`, 0x20 `version`, 0x40 `clientip`, 0x80
		 * `clientport`.
		 */
		private int				bitField0_;
		
		private long			userid_;

		public static final int PCID_FIELD_NUMBER = 2;
		
		private Object			pcid_;

		public static final int LOGIN_TOKEN_FIELD_NUMBER = 3;
		
		private Object			loginToken_;

		public static final int APPTYPE_FIELD_NUMBER = 4;
		
		private Object			appType_;

		public static final int STATE_FIELD_NUMBER = 5;
		
		/**
		 * Enum value of field 5; it defaults to `UserStatus_online` whether or not the field is
		 * present.
		 */
		private MessageCommon.UserStatus	state_;

		public static final int VERSION_FIELD_NUMBER = 6;
		
		private Object						version_;

		public static final int CLIENTIP_FIELD_NUMBER = 7;
		
		private Object						clientip_;

		public static final int CLIENTPORT_FIELD_NUMBER = 8;
		
		private int							clientport_;

		private static final LoginByTokenReq defaultInstance;

		public LoginByTokenReq getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static LoginByTokenReq getDefaultInstance() {
			return defaultInstance;
		}

		/**
		 * Resets every field with `initFields`, then reads tags until the end of the input. Each
		 * recognised tag sets its bit and stores the value, and the last occurrence of a repeated
		 * scalar field wins.
		 */
		private LoginByTokenReq(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
			initFields();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					case 8:
						this.bitField0_ |= 1;
						this.userid_ = input.readUInt64();
						break;
					// 18 = 2<<3 | 2. The string fields 2, 3, 4, 6 and 7 arrive as length-delimited
					// bytes (tags 18, 26, 34, 50 and 58) and are decoded later, on first `get*`
					// use.
					case 18:
						this.bitField0_ |= 2;
						this.pcid_ = input.readBytes();
						break;
					case 26:
						this.bitField0_ |= 4;
						this.loginToken_ = input.readBytes();
						break;
					case 34:
						this.bitField0_ |= 8;
						this.appType_ = input.readBytes();
						break;
					// 40 = 5<<3 | 0: field 5, an enum number sent as a varint.
					case 40:
						// When `valueOf` yields null for the number read, the bit stays clear and
						// the previous value is kept, so the number is dropped rather than stored.
						MessageCommon.UserStatus value = UserStatus.valueOf(input.readEnum());
						if (value != null) {
							this.bitField0_ |= 16;
							this.state_ = value;
						}
						break;
					case 50:
						this.bitField0_ |= 32;
						this.version_ = input.readBytes();
						break;
					case 58:
						this.bitField0_ |= 64;
						this.clientip_ = input.readBytes();
						break;
					// 64 = 8<<3 | 0: field 8, a signed 32-bit varint.
					case 64:
						this.bitField0_ |= 128;
						this.clientport_ = input.readInt32();
						break;
					default:
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// As in `LoginNotify`: errors carry the partly filled message so the builder can
				// merge it.
				throw sneakyThrow(e.setUnfinishedMessage(this));
			} catch (IOException e) {
				throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
			} finally {
				makeExtensionsImmutable();
			}
		}

		/**
		 * Creates a new request per call; required fields are checked only by the `parseFrom`
		 * wrappers of `AbstractParser`.
		 */
		public static Parser<LoginByTokenReq> PARSER = new com.google.protobuf.AbstractParser<LoginByTokenReq>() {
			public MessageLogin.LoginByTokenReq parsePartialFrom(com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) {
				return new MessageLogin.LoginByTokenReq(input, extensionRegistry);
			}
		};

		public Parser<LoginByTokenReq> getParserForType() {
			return PARSER;
		}

		public boolean hasUserid() {
			return (this.bitField0_ & 0x1) == 1;
		}

		public long getUserid() {
			return this.userid_;
		}

		public boolean hasPcid() {
			return (this.bitField0_ & 0x2) == 2;
		}

		public String getPcid() {
			Object ref = this.pcid_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

			String s = bs.toStringUtf8();
			// The decoded String replaces the bytes only when bs.isValidUtf8() holds, as in
			// LoginNotify.getTips.
			if (bs.isValidUtf8()) {
				this.pcid_ = s;
			}
			return s;
		}

		public com.google.protobuf.ByteString getPcidBytes() {
			Object ref = this.pcid_;
			if ((ref instanceof String)) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
				this.pcid_ = b;
				return b;
			}
			return (com.google.protobuf.ByteString) ref;
		}

		public boolean hasLoginToken() {
			return (this.bitField0_ & 0x4) == 4;
		}

		/**
		 * Same lazy decoding as `getPcid`: the decoded `String` is cached only for valid UTF-8.
		 */
		public String getLoginToken() {
			Object ref = this.loginToken_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.loginToken_ = s;
			}
			return s;
		}

		/**
		 * Replaces a cached `String` with its UTF-8 bytes and returns them. Serialization reuses
		 * them on later calls.
		 */
		public com.google.protobuf.ByteString getLoginTokenBytes() {
			Object ref = this.loginToken_;
			if ((ref instanceof String)) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
				this.loginToken_ = b;
				return b;
			}
			return (com.google.protobuf.ByteString) ref;
		}

		public boolean hasAppType() {
			return (this.bitField0_ & 0x8) == 8;
		}

		public String getAppType() {
			Object ref = this.appType_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.appType_ = s;
			}
			return s;
		}

		public com.google.protobuf.ByteString getAppTypeBytes() {
			Object ref = this.appType_;
			if ((ref instanceof String)) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
				this.appType_ = b;
				return b;
			}
			return (com.google.protobuf.ByteString) ref;
		}

		public boolean hasState() {
			return (this.bitField0_ & 0x10) == 16;
		}

		/**
		 * Returns `UserStatus_online` when the field was never set or read, so callers use
		 * `hasState` to tell absent from online.
		 */
		public UserStatus getState() {
			return this.state_;
		}

		public boolean hasVersion() {
			return (this.bitField0_ & 0x20) == 32;
		}

		public String getVersion() {
			Object ref = this.version_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.version_ = s;
			}
			return s;
		}

		public com.google.protobuf.ByteString getVersionBytes() {
			Object ref = this.version_;
			if ((ref instanceof String)) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
				this.version_ = b;
				return b;
			}
			return (com.google.protobuf.ByteString) ref;
		}

		public boolean hasClientip() {
			return (this.bitField0_ & 0x40) == 64;
		}

		public String getClientip() {
			Object ref = this.clientip_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;

			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.clientip_ = s;
			}
			return s;
		}

		public com.google.protobuf.ByteString getClientipBytes() {
			Object ref = this.clientip_;
			if ((ref instanceof String)) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
				this.clientip_ = b;
				return b;
			}
			return (com.google.protobuf.ByteString) ref;
		}

		public boolean hasClientport() {
			return (this.bitField0_ & 0x80) == 128;
		}

		public int getClientport() {
			return this.clientport_;
		}

		/**
		 * Empty strings, zeros and `UserStatus_online`, shared by the parse constructor and the
		 * default instance. Presence bits are not touched.
		 */
		private void initFields() {
			this.userid_ = 0L;
			this.pcid_ = "";
			this.loginToken_ = "";
			this.appType_ = "";
			this.state_ = MessageCommon.UserStatus.UserStatus_online;
			this.version_ = "";
			this.clientip_ = "";
			this.clientport_ = 0;
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * Fails when any of the five required fields is absent. Version, client ip and client port
		 * never affect the result.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}
			if (!hasUserid()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasPcid()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasLoginToken()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasAppType()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasState()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Fields go out in number order 1 to 8, each only if its bit is set. The enum is written
		 * as its number, and strings as their UTF-8 bytes.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if ((this.bitField0_ & 0x1) == 1) {
				output.writeUInt64(1, this.userid_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				output.writeBytes(2, getPcidBytes());
			}
			if ((this.bitField0_ & 0x4) == 4) {
				output.writeBytes(3, getLoginTokenBytes());
			}
			if ((this.bitField0_ & 0x8) == 8) {
				output.writeBytes(4, getAppTypeBytes());
			}
			if ((this.bitField0_ & 0x10) == 16) {
				output.writeEnum(5, this.state_.getNumber());
			}
			if ((this.bitField0_ & 0x20) == 32) {
				output.writeBytes(6, getVersionBytes());
			}
			if ((this.bitField0_ & 0x40) == 64) {
				output.writeBytes(7, getClientipBytes());
			}
			if ((this.bitField0_ & 0x80) == 128) {
				output.writeInt32(8, this.clientport_);
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Example: `userid` = 5, `pcid` = "a", `loginToken` = "bc", `appType` = "d" and `state`
		 * with number 1 take 2 + 3 + 4 + 3 + 2 = 14 bytes. Absent optional fields add nothing.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			if ((this.bitField0_ & 0x1) == 1) {
				size += CodedOutputStream.computeUInt64Size(1, this.userid_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				size += CodedOutputStream.computeBytesSize(2, getPcidBytes());
			}
			if ((this.bitField0_ & 0x4) == 4) {
				size += CodedOutputStream.computeBytesSize(3, getLoginTokenBytes());
			}
			if ((this.bitField0_ & 0x8) == 8) {
				size += CodedOutputStream.computeBytesSize(4, getAppTypeBytes());
			}
			if ((this.bitField0_ & 0x10) == 16) {
				// Sized from the enum's number, the same value that `writeTo` emits.
				size += CodedOutputStream.computeEnumSize(5, this.state_.getNumber());
			}
			if ((this.bitField0_ & 0x20) == 32) {
				size += CodedOutputStream.computeBytesSize(6, getVersionBytes());
			}
			if ((this.bitField0_ & 0x40) == 64) {
				size += CodedOutputStream.computeBytesSize(7, getClientipBytes());
			}
			if ((this.bitField0_ & 0x80) == 128) {
				size += CodedOutputStream.computeInt32Size(8, this.clientport_);
			}
			this.memoizedSerializedSize = size;
			return size;
		}

		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static LoginByTokenReq parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static LoginByTokenReq parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static LoginByTokenReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static LoginByTokenReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static LoginByTokenReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static LoginByTokenReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static LoginByTokenReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static LoginByTokenReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static LoginByTokenReq parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static LoginByTokenReq parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		static {
			// Default request with every value at its `initFields` default and no bit set.
			defaultInstance = new MessageLogin.LoginByTokenReq(true);
			defaultInstance.initFields();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(LoginByTokenReq prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		// Throws a checked exception from a method whose library signature declares none.
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		/**
		 * Builder for `LoginByTokenReq`. Its eight fields and presence bits use the same layout as
		 * the message and are copied over in `buildPartial`.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<MessageLogin.LoginByTokenReq, Builder>
				implements MessageLogin.LoginByTokenReqOrBuilder {
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Each mask clears one bit: -9 is ~0x8, -17 is ~0x10, -33 is ~0x20, -65 is ~0x40 and
			 * -129 is ~0x80. The values go back to the message defaults.
			 */
			public Builder clear() {
				super.clear();
				this.userid_ = 0L;
				this.bitField0_ &= -2;
				this.pcid_ = "";
				this.bitField0_ &= -3;
				this.loginToken_ = "";
				this.bitField0_ &= -5;
				this.appType_ = "";
				this.bitField0_ &= -9;
				this.state_ = MessageCommon.UserStatus.UserStatus_online;
				this.bitField0_ &= -17;
				this.version_ = "";
				this.bitField0_ &= -33;
				this.clientip_ = "";
				this.bitField0_ &= -65;
				this.clientport_ = 0;
				this.bitField0_ &= -129;
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public MessageLogin.LoginByTokenReq getDefaultInstanceForType() {
				return MessageLogin.LoginByTokenReq.getDefaultInstance();
			}

			/**
			 * Throws when any of the five required fields is missing; optional fields may stay
			 * unset.
			 */
			public MessageLogin.LoginByTokenReq build() {
				MessageLogin.LoginByTokenReq result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * All eight values are copied, but only the set bits carry over. String fields move as
			 * the same `String` or `ByteString` object.
			 */
			public MessageLogin.LoginByTokenReq buildPartial() {
				MessageLogin.LoginByTokenReq result = new MessageLogin.LoginByTokenReq(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x1) == 1) {
					to_bitField0_ |= 1;
				}
				result.userid_ = this.userid_;
				if ((from_bitField0_ & 0x2) == 2) {
					to_bitField0_ |= 2;
				}
				result.pcid_ = this.pcid_;
				if ((from_bitField0_ & 0x4) == 4) {
					to_bitField0_ |= 4;
				}
				result.loginToken_ = this.loginToken_;
				if ((from_bitField0_ & 0x8) == 8) {
					to_bitField0_ |= 8;
				}
				result.appType_ = this.appType_;
				if ((from_bitField0_ & 0x10) == 16) {
					to_bitField0_ |= 16;
				}
				result.state_ = this.state_;
				if ((from_bitField0_ & 0x20) == 32) {
					to_bitField0_ |= 32;
				}
				result.version_ = this.version_;
				if ((from_bitField0_ & 0x40) == 64) {
					to_bitField0_ |= 64;
				}
				result.clientip_ = this.clientip_;
				if ((from_bitField0_ & 0x80) == 128) {
					to_bitField0_ |= 128;
				}
				result.clientport_ = this.clientport_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Only fields present in `other` are taken. Scalars and the enum go through their
			 * setters; strings are copied as their stored object, `String` or `ByteString`,
			 * without conversion.
			 */
			public Builder mergeFrom(MessageLogin.LoginByTokenReq other) {
				if (other == MessageLogin.LoginByTokenReq.getDefaultInstance()) {
					return this;
				}
				if (other.hasUserid()) {
					setUserid(other.getUserid());
				}
				if (other.hasPcid()) {
					this.bitField0_ |= 2;
					this.pcid_ = other.pcid_;
				}
				if (other.hasLoginToken()) {
					this.bitField0_ |= 4;
					this.loginToken_ = other.loginToken_;
				}
				if (other.hasAppType()) {
					this.bitField0_ |= 8;
					this.appType_ = other.appType_;
				}
				if (other.hasState()) {
					setState(other.getState());
				}
				if (other.hasVersion()) {
					this.bitField0_ |= 32;
					this.version_ = other.version_;
				}
				if (other.hasClientip()) {
					this.bitField0_ |= 64;
					this.clientip_ = other.clientip_;
				}
				if (other.hasClientport()) {
					setClientport(other.getClientport());
				}
				return this;
			}

			/**
			 * Same five required fields as the message check, computed on every call because the
			 * builder can still change.
			 */
			public final boolean isInitialized() {
				if (!hasUserid()) {
					return false;
				}
				if (!hasPcid()) {
					return false;
				}
				if (!hasLoginToken()) {
					return false;
				}
				if (!hasAppType()) {
					return false;
				}
				if (!hasState()) {
					return false;
				}
				return true;
			}

			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				MessageLogin.LoginByTokenReq parsedMessage = null;
				try {
					parsedMessage = MessageLogin.LoginByTokenReq.PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (Throwable e) {
					// the parser throws InvalidProtocolBufferException; keep what was read before the failure
					if (e instanceof InvalidProtocolBufferException) {
						// The parse constructor attached the request it was filling, so the cast
						// matches this parser's type.
						parsedMessage = (MessageLogin.LoginByTokenReq) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
					}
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
				return (this.bitField0_ & 0x1) == 1;
			}

			public long getUserid() {
				return this.userid_;
			}

			public Builder setUserid(long value) {
				this.bitField0_ |= 1;
				this.userid_ = value;
				return this;
			}

			public Builder clearUserid() {
				this.bitField0_ &= -2;
				this.userid_ = 0L;
				return this;
			}

			private Object pcid_ = "";

			public boolean hasPcid() {
				return (this.bitField0_ & 0x2) == 2;
			}

			/**
			 * Always caches the decoded `String`, even for invalid UTF-8, unlike the message's
			 * `getPcid`, which then keeps the bytes.
			 */
			public String getPcid() {
				Object ref = this.pcid_;
				if (!(ref instanceof String)) {
					String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();

					this.pcid_ = s;
					return s;
				}
				return (String) ref;
			}

			public com.google.protobuf.ByteString getPcidBytes() {
				Object ref = this.pcid_;
				if ((ref instanceof String)) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
					this.pcid_ = b;
					return b;
				}
				return (com.google.protobuf.ByteString) ref;
			}

			/**
			 * Refuses null before touching state, so a set bit always goes with a non-null value.
			 */
			public Builder setPcid(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 2;
				this.pcid_ = value;
				return this;
			}

			/**
			 * Takes the default instance's `pcid`, the empty string, and clears bit 0x2.
			 */
			public Builder clearPcid() {
				this.bitField0_ &= -3;
				this.pcid_ = MessageLogin.LoginByTokenReq.getDefaultInstance().getPcid();
				return this;
			}

			/**
			 * Accepts any bytes without a UTF-8 check; `getPcid` decodes them later.
			 */
			public Builder setPcidBytes(com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 2;
				this.pcid_ = value;
				return this;
			}

			private Object loginToken_ = "";

			public boolean hasLoginToken() {
				return (this.bitField0_ & 0x4) == 4;
			}

			public String getLoginToken() {
				Object ref = this.loginToken_;
				if (!(ref instanceof String)) {
					String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();

					this.loginToken_ = s;
					return s;
				}
				return (String) ref;
			}

			public com.google.protobuf.ByteString getLoginTokenBytes() {
				Object ref = this.loginToken_;
				if ((ref instanceof String)) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
					this.loginToken_ = b;
					return b;
				}
				return (com.google.protobuf.ByteString) ref;
			}

			/**
			 * Same rules as `setPcid`, using bit 0x4.
			 */
			public Builder setLoginToken(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 4;
				this.loginToken_ = value;
				return this;
			}

			public Builder clearLoginToken() {
				this.bitField0_ &= -5;
				this.loginToken_ = MessageLogin.LoginByTokenReq.getDefaultInstance().getLoginToken();
				return this;
			}

			public Builder setLoginTokenBytes(com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 4;
				this.loginToken_ = value;
				return this;
			}

			private Object appType_ = "";

			public boolean hasAppType() {
				return (this.bitField0_ & 0x8) == 8;
			}

			public String getAppType() {
				Object ref = this.appType_;
				if (!(ref instanceof String)) {
					String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();

					this.appType_ = s;
					return s;
				}
				return (String) ref;
			}

			public com.google.protobuf.ByteString getAppTypeBytes() {
				Object ref = this.appType_;
				if ((ref instanceof String)) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
					this.appType_ = b;
					return b;
				}
				return (com.google.protobuf.ByteString) ref;
			}

			/**
			 * Same rules as `setPcid`, using bit 0x8.
			 */
			public Builder setAppType(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 8;
				this.appType_ = value;
				return this;
			}

			public Builder clearAppType() {
				this.bitField0_ &= -9;
				this.appType_ = MessageLogin.LoginByTokenReq.getDefaultInstance().getAppType();
				return this;
			}

			public Builder setAppTypeBytes(com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 8;
				this.appType_ = value;
				return this;
			}

			/**
			 * Starts at `UserStatus_online`, the same default as the message.
			 */
			private MessageCommon.UserStatus state_ = MessageCommon.UserStatus.UserStatus_online;

			public boolean hasState() {
				return (this.bitField0_ & 0x10) == 16;
			}

			public UserStatus getState() {
				return this.state_;
			}

			/**
			 * A null value throws, so `state_` stays non-null whenever bit 0x10 is set through
			 * this method.
			 */
			public Builder setState(UserStatus value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 16;
				this.state_ = value;
				return this;
			}

			/**
			 * Restores `UserStatus_online` and clears bit 0x10, so `hasState` becomes false and
			 * `build` fails until the state is set again.
			 */
			public Builder clearState() {
				this.bitField0_ &= -17;
				this.state_ = MessageCommon.UserStatus.UserStatus_online;
				return this;
			}

			private Object version_ = "";

			public boolean hasVersion() {
				return (this.bitField0_ & 0x20) == 32;
			}

			public String getVersion() {
				Object ref = this.version_;
				if (!(ref instanceof String)) {
					String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();

					this.version_ = s;
					return s;
				}
				return (String) ref;
			}

			public com.google.protobuf.ByteString getVersionBytes() {
				Object ref = this.version_;
				if ((ref instanceof String)) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
					this.version_ = b;
					return b;
				}
				return (com.google.protobuf.ByteString) ref;
			}

			/**
			 * Same rules as `setPcid`, using bit 0x20; version is optional, so leaving it unset
			 * does not block `build`.
			 */
			public Builder setVersion(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 32;
				this.version_ = value;
				return this;
			}

			public Builder clearVersion() {
				this.bitField0_ &= -33;
				this.version_ = MessageLogin.LoginByTokenReq.getDefaultInstance().getVersion();
				return this;
			}

			public Builder setVersionBytes(com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 32;
				this.version_ = value;
				return this;
			}

			private Object clientip_ = "";

			public boolean hasClientip() {
				return (this.bitField0_ & 0x40) == 64;
			}

			public String getClientip() {
				Object ref = this.clientip_;
				if (!(ref instanceof String)) {
					String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();

					this.clientip_ = s;
					return s;
				}
				return (String) ref;
			}

			public com.google.protobuf.ByteString getClientipBytes() {
				Object ref = this.clientip_;
				if ((ref instanceof String)) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
					this.clientip_ = b;
					return b;
				}
				return (com.google.protobuf.ByteString) ref;
			}

			/**
			 * Same rules as `setPcid`, using bit 0x40; this field is optional.
			 */
			public Builder setClientip(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 64;
				this.clientip_ = value;
				return this;
			}

			public Builder clearClientip() {
				this.bitField0_ &= -65;
				this.clientip_ = MessageLogin.LoginByTokenReq.getDefaultInstance().getClientip();
				return this;
			}

			public Builder setClientipBytes(com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 64;
				this.clientip_ = value;
				return this;
			}

			private int clientport_;

			public boolean hasClientport() {
				return (this.bitField0_ & 0x80) == 128;
			}

			public int getClientport() {
				return this.clientport_;
			}

			/**
			 * Any `int` is accepted, with no range check; setting it marks optional field 8
			 * present.
			 */
			public Builder setClientport(int value) {
				this.bitField0_ |= 128;
				this.clientport_ = value;
				return this;
			}

			/**
			 * -129 is ~0x80, which clears only the `clientport` bit before the value returns to 0.
			 */
			public Builder clearClientport() {
				this.bitField0_ &= -129;
				this.clientport_ = 0;
				return this;
			}
		}
	}
}
