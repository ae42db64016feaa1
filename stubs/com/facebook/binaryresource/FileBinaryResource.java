// Stand-in for Fresco (com.facebook), which needs native libraries: a cached image file.
package com.facebook.binaryresource;

import java.io.File;

public class FileBinaryResource {
    private final File file;

    public FileBinaryResource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
