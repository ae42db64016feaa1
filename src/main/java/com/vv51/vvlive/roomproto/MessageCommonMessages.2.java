package com.vv51.vvlive.roomproto;

import com.b.b.e;
import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.n;
import com.b.b.o;
import com.b.b.p;

public final class MessageCommonMessages {

	public interface LineUserOrBuilder extends o {

		/** required id = 1; */
		boolean hasId();

		/** required id = 1; */
		long getId();

		/** required bool online = 2; */
		boolean hasOnline();

		/** required bool online = 2; */
		boolean getOnline();
	}

	public static final class LineUser extends h implements
		LineUserOrBuilder {
		// Use LineUser.newBuilder() to construct.
		private LineUser(a_2 builder) {
			super(builder);
		}

		private LineUser(boolean noInit) {
		}

		private static final LineUser defaultInstance;

		public static LineUser getDefaultInstance() {
			return defaultInstance;
		}

		public LineUser getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Presence bits: 0x1 marks id as set and 0x2 marks online as set. A field counts as
		 * present even when it holds its default, such as online = false.
		 */
		private int bitField0_;
		public static final int ID_FIELD_NUMBER = 1;
		private long id_;
		public static final int ONLINE_FIELD_NUMBER = 2;
		private boolean online_;

		private LineUser(com.b.b.d input,
						 f extensionRegistry)
			throws j {
			initFields();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.a();
					// Tag 0 ends the loop. Any tag not listed goes to parseUnknownField, and the
					// loop also stops when that call returns false.
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							if (!parseUnknownField(input, extensionRegistry,
								tag)) {
								done = true;
							}
							break;
						}
						// Tag 8 is (1 << 3) | 0, which is field 1 with varint wire type.
						case 8: {
							bitField0_ |= 0x00000001;
							id_ = input.f();
							break;
						}
						// Tag 16 is (2 << 3) | 0, which is field 2 with varint wire type.
						case 16: {
							bitField0_ |= 0x00000002;
							online_ = input.j();
							break;
						}
					}
				}
			} catch (j e) {
				throw e.a(this);
			} catch (java.io.IOException e) {
				throw new j(e.getMessage())
					.a(this);
			} finally {
				// This runs in finally, so it happens whether parsing succeeds or throws.
				makeExtensionsImmutable();
			}
		}

		public static p<LineUser> PARSER = new com.b.b.b_2<LineUser>() {
			public LineUser parsePartialFrom(
				com.b.b.d input,
				f extensionRegistry)
				throws j {
				return new LineUser(input, extensionRegistry);
			}
		};

		@Override
		public p<LineUser> getParserForType() {
			return PARSER;
		}

		/** required id = 1; */
		public boolean hasId() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/** required id = 1; */
		public long getId() {
			return id_;
		}

		/** required bool online = 2; */
		public boolean hasOnline() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/** required bool online = 2; */
		public boolean getOnline() {
			return online_;
		}

		private void initFields() {
			id_ = 0L;
			online_ = false;
		}

		/**
		 * -1 means not yet computed, 0 means a required field is missing, and 1 means both are
		 * present. Caching is sound because a built message is never changed afterward.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Both required fields must have their presence bits set. Values are not checked, so id 0
		 * with online false passes.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasId()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasOnline()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(e output)
			throws java.io.IOException {
			// The size is computed and cached before writing. The returned value is not used here.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.b(1, id_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.a(2, online_);
			}
		}

		/**
		 * -1 means the size has not been computed yet.
		 */
		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += e
					.d(1, id_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += e
					.b(2, online_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@java.lang.Override
		protected Object writeReplace()
			throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static LineUser parseFrom(
			com.b.b.c data)
			throws j {
			return PARSER.parseFrom(data);
		}

		public static LineUser parseFrom(
			com.b.b.c data,
			f extensionRegistry)
			throws j {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static LineUser parseFrom(byte[] data)
			throws j {
			return PARSER.parseFrom(data);
		}

		public static LineUser parseFrom(
			byte[] data,
			f extensionRegistry)
			throws j {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static LineUser parseFrom(java.io.InputStream input)
			throws j {
			return PARSER.parseFrom(input);
		}

		public static LineUser parseFrom(
			java.io.InputStream input,
			f extensionRegistry)
			throws j {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static LineUser parseDelimitedFrom(java.io.InputStream input)
			throws j {
			return PARSER.parseDelimitedFrom(input);
		}

		public static LineUser parseDelimitedFrom(
			java.io.InputStream input,
			f extensionRegistry)
			throws j {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static LineUser parseFrom(
			com.b.b.d input)
			throws j {
			return PARSER.parseFrom(input);
		}

		public static LineUser parseFrom(
			com.b.b.d input,
			f extensionRegistry)
			throws j {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(LineUser prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		public static final class Builder extends
			a_2<
				LineUser, Builder>
			implements
			LineUserOrBuilder {
			// Construct using LineUser.newBuilder()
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
				id_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000001);
				online_ = false;
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			public Builder clone() {
				// Cloning goes through buildPartial, so a builder with missing required fields can
				// still be cloned without throwing.
				return create().mergeFrom(buildPartial());
			}

			public LineUser getDefaultInstanceForType() {
				return LineUser.getDefaultInstance();
			}

			/**
			 * Fails when id or online was never set, even if a default value would be acceptable.
			 */
			public LineUser build() {
				LineUser result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Values are copied whether or not they were set. Only the presence bits are filtered,
			 * so an unset field carries 0L or false.
			 */
			public LineUser buildPartial() {
				LineUser result = new LineUser(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.id_ = id_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.online_ = online_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			public Builder mergeFrom(LineUser other) {
				// The default instance has no presence bits set, so merging it would change
				// nothing. Returning early skips the field checks.
				if (other == LineUser.getDefaultInstance())
					return this;
				if (other.hasId()) {
					setId(other.getId());
				}
				if (other.hasOnline()) {
					setOnline(other.getOnline());
				}
				return this;
			}

			public final boolean isInitialized() {
				if (!hasId()) {

					return false;
				}
				if (!hasOnline()) {

					return false;
				}
				return true;
			}

			public Builder mergeFrom(
				com.b.b.d input,
				f extensionRegistry)
				throws j {
				LineUser parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (j e) {
					parsedMessage = (LineUser) e.a();
					throw e;
				} finally {
					// Merging happens in finally, so any message obtained in the catch block is
					// still applied before the exception propagates.
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private long id_;

			/** required id = 1; */
			public boolean hasId() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/** required id = 1; */
			public long getId() {
				return id_;
			}

			/** required id = 1; */
			public Builder setId(long value) {
				bitField0_ |= 0x00000001;
				id_ = value;

				return this;
			}

			/** required id = 1; */
			public Builder clearId() {
				// The value is reset to its default, not only the presence bit, so a later getId()
				// returns 0L.
				bitField0_ = (bitField0_ & ~0x00000001);
				id_ = 0L;

				return this;
			}

			private boolean online_;

			/** required bool online = 2; */
			public boolean hasOnline() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/** required bool online = 2; */
			public boolean getOnline() {
				return online_;
			}

			/** required bool online = 2; */
			public Builder setOnline(boolean value) {
				bitField0_ |= 0x00000002;
				online_ = value;

				return this;
			}

			/** required bool online = 2; */
			public Builder clearOnline() {
				bitField0_ = (bitField0_ & ~0x00000002);
				online_ = false;

				return this;
			}

			private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
			{
				throw (T) paramThrowable;
			}
		}

		private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
		{
			throw (T) paramThrowable;
		}

		static {
			// This constructor skips the builder, so the fields are set explicitly. No presence
			// bits are set, which makes isInitialized() false for the default instance.
			defaultInstance = new LineUser(true);
			defaultInstance.initFields();
		}
	}

}
