// Stand-in for Fresco (com.facebook), which needs native libraries: a reference to a result.
package com.facebook.common.references;

public class CloseableReference<T> {
    private final T value;

    public CloseableReference(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
