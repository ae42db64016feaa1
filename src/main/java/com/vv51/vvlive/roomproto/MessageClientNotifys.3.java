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

public final class MessageClientNotifys {

	public interface ClientNotifyLevelUpOrBuilder extends
	o {

		boolean hasUserid();

		long getUserid();

		boolean hasLevel();

		int getLevel();

		boolean hasNickname();

		String getNickname();

		c getNicknameBytes();
	}
	/**
	 * Protobuf type {@code ClientNotifyLevelUp}
	 */
	public static final class ClientNotifyLevelUp extends
			h implements
			ClientNotifyLevelUpOrBuilder {
		// Use ClientNotifyLevelUp.newBuilder() to construct.
		private ClientNotifyLevelUp(h.a_2 builder) {
			super(builder);
		}
		private ClientNotifyLevelUp(boolean noInit) {
		}

		private static final ClientNotifyLevelUp defaultInstance;
		public static ClientNotifyLevelUp getDefaultInstance() {
			return defaultInstance;
		}

		public ClientNotifyLevelUp getDefaultInstanceForType() {
			return defaultInstance;
		}

		private ClientNotifyLevelUp(d input,
				f extensionRegistry) throws j {
			initFields();
			boolean flag=false;
			try {
				while (!flag) {
					try{
					// Each tag is (field number << 3) | wire type, so 8 = (1 << 3) | 0 and 16 = (2
					// << 3) | 0 are the varint fields 1 and 2, and 26 = (3 << 3) | 2 is the
					// length-delimited nickname. A tag of 0 stops the loop.
					int tag = input.a();
					switch (tag) {
					case 0:
						flag = true;
						break;
					default:
						// Unknown fields are passed on; a false return ends parsing as well.
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							flag = true;
						}
						break;
					case 8: {
						// A repeated field number overwrites the earlier value. The bit records
						// presence even when the value equals the default.
						bitField0_ |= 0x00000001;
						userid_ = input.f();
						break;
					}
					case 16: {
						bitField0_ |= 0x00000002;
						level_ = input.g();
						break;
					}
					case 26: {
						bitField0_ |= 0x00000004;
						nickname_ = input.l();
						break;
					}
					}
				}catch(j e){
					// The partly filled message travels with the error so Builder.mergeFrom can
					// keep what was read.
					throw e.a(this);
				}catch(IOException e){
					throw new j(e.getMessage()).a(this);
				}
				}
			} finally {
				// Runs whether parsing ends normally or by exception.
				makeExtensionsImmutable();
			}
		}
		/**
		 * Parses without checking required fields, so a message missing some of them still comes
		 * back and only isInitialized shows it.
		 */
		public static p<ClientNotifyLevelUp> PARSER = new b_2<ClientNotifyLevelUp>() {
			public ClientNotifyLevelUp parsePartialFrom(
					d input, f extensionRegistry) throws j {
				return new ClientNotifyLevelUp(input, extensionRegistry);
			}
		};
		public p<ClientNotifyLevelUp> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits are 0x1 userid, 0x2 level and 0x4 nickname. Getters return 0 or "" when
		 * the bit is clear.
		 */
		private int bitField0_;
		public static final int USERID_FIELD_NUMBER = 1;
		private long userid_;
		public boolean hasUserid() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		public long getUserid() {
			return userid_;
		}

		public static final int LEVEL_FIELD_NUMBER = 2;
		private int level_;
		public boolean hasLevel() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		public int getLevel() {
			return level_;
		}

		public static final int NICKNAME_FIELD_NUMBER = 3;
		/**
		 * Holds either a String or a c, and each getter stores back the form it produced, so the
		 * field's runtime type can change on a read.
		 */
		private Object nickname_;
		public boolean hasNickname() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		public String getNickname() {
			Object ref = nickname_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				c bs = (c) ref;
				String s = bs.e();
				// cache the decoded string only when the bytes are valid UTF-8
				if (bs.f()) {
					nickname_ = s;
				}
				return s;
			}
		}
		public c getNicknameBytes() {
			Object ref = nickname_;
			if (ref instanceof String) {
				c b = c.a((String) ref);
				nickname_ = b;
				return b;
			} else {
				return (c) ref;
			}
		}

		private void initFields() {
			userid_ = 0L;
			level_ = 0;
			nickname_ = "";
		}
		/**
		 * -1 means not yet checked, 0 false and 1 true. Caching holds because the message has no
		 * setters.
		 */
		private byte memoizedIsInitialized = -1;
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			// All three fields are required; missing any one makes build() throw.
			if (!hasUserid()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasLevel()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasNickname()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(e output) throws IOException {
			// The result is unused; the call fills memoizedSerializedSize before writing.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.b(1, userid_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.a(2, level_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.a(3, getNicknameBytes());
			}
		}

		/**
		 * -1 means not yet computed; the first call caches the size.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += e.d(1, userid_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += e.d(2, level_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += e.b(3, getNicknameBytes());
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace() {
			return super.writeReplace();
		}

		public static ClientNotifyLevelUp parseFrom(c data)
				throws j {
			return PARSER.parseFrom(data);
		}
		public static ClientNotifyLevelUp parseFrom(c data,
				f extensionRegistry) throws j {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ClientNotifyLevelUp parseFrom(byte[] data)
				throws j {
			return PARSER.parseFrom(data);
		}
		public static ClientNotifyLevelUp parseFrom(byte[] data,
				f extensionRegistry) throws j {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ClientNotifyLevelUp parseFrom(InputStream input)
				throws j {
			return PARSER.parseFrom(input);
		}
		public static ClientNotifyLevelUp parseFrom(InputStream input,
				f extensionRegistry) throws j {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		public static ClientNotifyLevelUp parseDelimitedFrom(InputStream input)
				throws j {
			return PARSER.parseDelimitedFrom(input);
		}
		public static ClientNotifyLevelUp parseDelimitedFrom(InputStream input,
				f extensionRegistry) throws j {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		public static ClientNotifyLevelUp parseFrom(d input)
				throws j {
			return PARSER.parseFrom(input);
		}
		public static ClientNotifyLevelUp parseFrom(d input,
				f extensionRegistry) throws j {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}
		public Builder newBuilderForType() {
			return newBuilder();
		}
		public static Builder newBuilder(ClientNotifyLevelUp prototype) {
			return newBuilder().mergeFrom(prototype);
		}
		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Protobuf type {@code ClientNotifyLevelUp}
		 */
		public static final class Builder extends
				h.a_2<ClientNotifyLevelUp,
						Builder> implements
				ClientNotifyLevelUpOrBuilder {
			private int bitField0_;

			private long userid_;
			public boolean hasUserid() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			public long getUserid() {
				return userid_;
			}
			public Builder setUserid(long value) {
				bitField0_ |= 0x00000001;
				userid_ = value;

				return this;
			}
			public Builder clearUserid() {
				bitField0_ = (bitField0_ & ~0x00000001);
				userid_ = 0L;

				return this;
			}

			private int level_;
			public boolean hasLevel() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			public int getLevel() {
				return level_;
			}
			public Builder setLevel(int value) {
				bitField0_ |= 0x00000002;
				level_ = value;

				return this;
			}
			public Builder clearLevel() {
				bitField0_ = (bitField0_ & ~0x00000002);
				level_ = 0;

				return this;
			}

			/**
			 * Same String-or-c form as the message, but getNickname here always caches the decoded
			 * string.
			 */
			private Object nickname_ = "";
			public boolean hasNickname() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			public String getNickname() {
				Object ref = nickname_;
				if (!(ref instanceof String)) {
					String s = ((c) ref).e();
					nickname_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			public c getNicknameBytes() {
				Object ref = nickname_;
				if (ref instanceof String) {
					c b = c.a((String) ref);
					nickname_ = b;
					return b;
				} else {
					return (c) ref;
				}
			}
			public Builder setNickname(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				nickname_ = value;

				return this;
			}
			public Builder clearNickname() {
				bitField0_ = (bitField0_ & ~0x00000004);
				// Resets to "", the default instance's nickname.
				nickname_ = getDefaultInstance().getNickname();

				return this;
			}
			public Builder setNicknameBytes(c value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				nickname_ = value;

				return this;
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				userid_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000001);
				level_ = 0;
				bitField0_ = (bitField0_ & ~0x00000002);
				nickname_ = "";
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public ClientNotifyLevelUp getDefaultInstanceForType() {
				return ClientNotifyLevelUp.getDefaultInstance();
			}

			public ClientNotifyLevelUp build() {
				ClientNotifyLevelUp result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public ClientNotifyLevelUp buildPartial() {
				// Values are copied whether or not their bits are set; only the bits decide what
				// has* reports. nickname_ is shared by reference.
				ClientNotifyLevelUp result = new ClientNotifyLevelUp(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.userid_ = userid_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.level_ = level_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.nickname_ = nickname_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			public Builder mergeFrom(ClientNotifyLevelUp other) {
				// An identity check; merging the default instance changes nothing.
				if (other == ClientNotifyLevelUp.getDefaultInstance())
					return this;
				if (other.hasUserid()) {
					setUserid(other.getUserid());
				}
				if (other.hasLevel()) {
					setLevel(other.getLevel());
				}
				if (other.hasNickname()) {
					// Copies the raw field so a c value is not decoded.
					bitField0_ |= 0x00000004;
					nickname_ = other.nickname_;

				}
				return this;
			}

			public final boolean isInitialized() {
				if (!hasUserid()) {

					return false;
				}
				if (!hasLevel()) {

					return false;
				}
				if (!hasNickname()) {

					return false;
				}
				return true;
			}

			public Builder mergeFrom(d input,
					f extensionRegistry) throws j {
				ClientNotifyLevelUp parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (j e) {
					// keep whatever was parsed before the failure
					parsedMessage = (ClientNotifyLevelUp) e.a();
					throw e;
				} finally {
					if (parsedMessage != null) {
						// Runs on success and on failure, so fields read before an error are
						// merged before the exception leaves.
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

		}

		static {
			// Built with the no-init constructor, then given field defaults; its bits stay clear,
			// so every has* is false.
			defaultInstance = new ClientNotifyLevelUp(true);
			defaultInstance.initFields();
		}

	}

}
