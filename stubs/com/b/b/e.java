// Stand-in: protobuf 2.5 lite runtime under obfuscated names (CodedOutputStream). Writes through
// a protobuf-java 2.5.0 CodedOutputStream; every e the runtime makes is a CodedOutputStream.
package com.b.b;

import java.io.IOException;

import com.google.protobuf.WireFormat;

public class e {
    final com.google.protobuf.CodedOutputStream out;

    e(com.google.protobuf.CodedOutputStream out) {
        this.out = out;
    }

    /** writeInt32 */
    public void a(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void writeInt32(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    /** writeUInt64 */
    public void a(int field, long value) throws IOException {
        out.writeUInt64(field, value);
    }

    /** writeInt64 */
    public void b(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    public void writeInt64(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    /** writeUInt32 */
    public void b(int field, int value) throws IOException {
        out.writeUInt32(field, value);
    }

    /** writeBool */
    public void a(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    /** writeFloat */
    public void a(int field, float value) throws IOException {
        out.writeFloat(field, value);
    }

    /** writeBytes */
    public void a(int field, c value) throws IOException {
        out.writeBytes(field, value.bytes);
    }

    public void writeBytes(int field, c value) throws IOException {
        a(field, value);
    }

    /** writeMessage: tag, length, then the message */
    public void a(int field, n value) throws IOException {
        out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }

    public void writeMessage(int field, n value) throws IOException {
        a(field, value);
    }

    /** writeEnum */
    public void c(int field, int value) throws IOException {
        out.writeEnum(field, value);
    }

    /** computeInt32Size */
    public static int d(int field, int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32Size(field, value);
    }

    public static int computeInt32Size(int field, int value) {
        return d(field, value);
    }

    /** computeInt64Size */
    public static int d(int field, long value) {
        return com.google.protobuf.CodedOutputStream.computeInt64Size(field, value);
    }

    public static int computeInt64Size(int field, long value) {
        return d(field, value);
    }

    /** computeUInt64Size */
    public static int c(int field, long value) {
        return com.google.protobuf.CodedOutputStream.computeUInt64Size(field, value);
    }

    /** computeUInt32Size */
    public static int e(int field, int value) {
        return com.google.protobuf.CodedOutputStream.computeUInt32Size(field, value);
    }

    /** computeBoolSize */
    public static int b(int field, boolean value) {
        return com.google.protobuf.CodedOutputStream.computeBoolSize(field, value);
    }

    /** computeFloatSize */
    public static int b(int field, float value) {
        return com.google.protobuf.CodedOutputStream.computeFloatSize(field, value);
    }

    /** computeBytesSize */
    public static int b(int field, c value) {
        return com.google.protobuf.CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    public static int computeBytesSize(int field, c value) {
        return b(field, value);
    }

    /** computeMessageSize */
    public static int b(int field, n value) {
        int size = value.getSerializedSize();
        return com.google.protobuf.CodedOutputStream.computeTagSize(field)
            + com.google.protobuf.CodedOutputStream.computeRawVarint32Size(size) + size;
    }

    public static int computeMessageSize(int field, n value) {
        return b(field, value);
    }

    /** computeEnumSize */
    public static int f(int field, int value) {
        return com.google.protobuf.CodedOutputStream.computeEnumSize(field, value);
    }

    /** computeInt64SizeNoTag */
    public static int d(long value) {
        return com.google.protobuf.CodedOutputStream.computeInt64SizeNoTag(value);
    }

    /** computeInt32SizeNoTag */
    public static int e(int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(value);
    }
}
