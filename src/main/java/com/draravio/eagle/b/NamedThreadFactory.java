/*
 * Creates threads named with a fixed prefix and a counter that the AtomicInteger keeps distinct
 * across concurrent calls, starting at 1.
 */
package com.draravio.eagle.b;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the resolver's pool threads "eagle-dns-1", "eagle-dns-2", ...
 */
public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "eagle-dns-" + count.incrementAndGet());
    }
}
