// Stand-in for the maker's native song and lyrics decoder (com.vv51.base.decode.file), which
// cannot be had: files from the stand-in servers come in the clear, so decoding leaves them as
// they are and lyrics are read as UTF-8 text.
package com.vv51.base.decode.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DecodeFileUtils {
    /** Decodes the song file in place; 0 on success. */
    public static int decodeSong(String path) {
        return new File(path).isFile() ? 0 : -1;
    }

    /** Decodes the lyrics file in place. */
    public static void decodeLyrics(String path) {
    }

    /** The text of the lyrics file, or null when it cannot be read. */
    public static String decodeLrc(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
