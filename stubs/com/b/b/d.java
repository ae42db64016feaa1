// Stand-in: protobuf 2.5 lite runtime under obfuscated names (CodedInputStream). Reads through a
// protobuf-java 2.5.0 CodedInputStream; every d the runtime makes is a CodedInputStream.
package com.b.b;

import java.io.IOException;

public class d {
    final com.google.protobuf.CodedInputStream in;

    d(com.google.protobuf.CodedInputStream in) {
        this.in = in;
    }

    /** readTag */
    public int a() throws IOException {
        return in.readTag();
    }

    public int readTag() throws IOException {
        return in.readTag();
    }

    /** readMessage: a length-delimited message read by its parser within that length */
    public <T extends n> T a(p<T> parser, f registry) throws IOException {
        int oldLimit = in.pushLimit(in.readRawVarint32());
        T result = parser.parsePartialFrom(this, registry);
        in.checkLastTagWas(0);
        in.popLimit(oldLimit);
        return result;
    }

    public <T extends n> T readMessage(p<T> parser, f registry) throws IOException {
        return a(parser, registry);
    }

    /** readFloat */
    public float d() throws IOException {
        return in.readFloat();
    }

    /** readUInt64 */
    public long e() throws IOException {
        return in.readUInt64();
    }

    /** readInt64 */
    public long f() throws IOException {
        return in.readInt64();
    }

    public long readInt64() throws IOException {
        return in.readInt64();
    }

    /** readInt32 */
    public int g() throws IOException {
        return in.readInt32();
    }

    public int readInt32() throws IOException {
        return in.readInt32();
    }

    /** readBool */
    public boolean j() throws IOException {
        return in.readBool();
    }

    /** readBytes */
    public c l() throws IOException {
        return new ByteString(in.readBytes());
    }

    public c readBytes() throws IOException {
        return l();
    }

    /** readUInt32 */
    public int m() throws IOException {
        return in.readUInt32();
    }

    /** readEnum */
    public int n() throws IOException {
        return in.readEnum();
    }

    /** readRawVarint32 */
    public int s() throws IOException {
        return in.readRawVarint32();
    }

    /** pushLimit */
    public int d(int byteLimit) throws IOException {
        return in.pushLimit(byteLimit);
    }

    /** popLimit */
    public void e(int oldLimit) {
        in.popLimit(oldLimit);
    }

    /** getBytesUntilLimit */
    public int w() {
        return in.getBytesUntilLimit();
    }

    boolean skipField(int tag) throws IOException {
        return in.skipField(tag);
    }

    void checkLastTagWas(int value) throws IOException {
        in.checkLastTagWas(value);
    }
}
