// Stand-in for Fresco (com.facebook), which needs native libraries: how hard memory is trimmed.
package com.facebook.common.memory;

public enum MemoryTrimType {
    OnCloseToDalvikHeapLimit
}
