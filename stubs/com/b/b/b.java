// Stand-in: protobuf 2.5 lite runtime under obfuscated names (AbstractParser, the name one
// generated file uses; the same as b_2).
package com.b.b;

public abstract class b<T extends n> extends b_2<T> {
}
