// Stand-in for ijkplayer (the maker's fork, native), which cannot be had: a player that opens its
// source, a file, a URL that answers an HTTP GET or the media client's stream (mem://), and reads
// the duration from the source's header (MP4 moov/mvhd, WAV fmt/data); it decodes and renders
// nothing and knows no video size.
// IjkVideoView runs its clock and callbacks.
package tv.danmaku.ijk.media.player;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IjkMediaPlayer implements IMediaPlayer {
    private static final int MAX_READ = 32 << 20;

    private long duration;
    private long downloaded;
    private int httpCode;
    private int headerMs;
    private int receiveMs;

    /** The text of an error code. */
    public static String getErrorStr(int error) {
        return "error " + error;
    }

    /** Opens path and reads its header (blocking); false when the source cannot be had. */
    public boolean open(String path) {
        long begin = System.nanoTime();
        if (path.startsWith("mem://")) return true; // the media client's stream in memory (a link-mic's): live, no header
        try {
            byte[] data;
            if (path.startsWith("http://") || path.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                httpCode = connection.getResponseCode();
                headerMs = (int) ((System.nanoTime() - begin) / 1000000);
                if (httpCode / 100 != 2) {
                    connection.disconnect();
                    return false;
                }
                try (InputStream in = connection.getInputStream()) {
                    data = read(in);
                }
                receiveMs = (int) ((System.nanoTime() - begin) / 1000000);
            } else {
                try (InputStream in = new FileInputStream(new File(path.startsWith("file://") ? path.substring(7) : path))) {
                    data = read(in);
                }
            }
            downloaded = data.length;
            duration = durationOf(ByteBuffer.wrap(data));
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        for (int n; out.size() < MAX_READ && (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Milliseconds from an MP4's movie header or a WAV's data size; 0 for anything else. */
    static long durationOf(ByteBuffer b) {
        if (b.remaining() >= 12 && b.getInt(0) == 0x52494646 && b.getInt(8) == 0x57415645) { // RIFF....WAVE
            ByteBuffer le = b.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            long byteRate = 0;
            for (int pos = 12; pos + 8 <= b.limit(); ) {
                int id = b.getInt(pos);
                long size = le.getInt(pos + 4) & 0xffffffffL;
                if (id == 0x666d7420 && pos + 20 <= b.limit()) byteRate = le.getInt(pos + 16) & 0xffffffffL; // "fmt "
                if (id == 0x64617461) return byteRate > 0 ? Math.min(size, b.limit() - pos - 8) * 1000 / byteRate : 0; // "data"
                pos += 8 + size + (size & 1);
            }
            return 0;
        }
        for (int pos = 0, end = b.limit(); pos + 8 <= end; ) {
            long size = b.getInt(pos) & 0xffffffffL;
            int type = b.getInt(pos + 4), head = 8;
            if (size == 1 && pos + 16 <= end) {
                size = b.getLong(pos + 8);
                head = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < head) return 0;
            if (type == 0x6d6f6f76) { // moov: look inside
                end = (int) Math.min(end, pos + size);
                pos += head;
            } else if (type == 0x6d766864 && pos + 40 <= end) { // mvhd
                int at = pos + 8;
                boolean v1 = b.get(at) == 1;
                long scale = b.getInt(at + (v1 ? 20 : 12)) & 0xffffffffL;
                long length = v1 ? b.getLong(at + 24) : b.getInt(at + 16) & 0xffffffffL;
                return scale > 0 ? length * 1000 / scale : 0;
            } else {
                pos += (int) Math.min(size, end - pos);
            }
        }
        return 0;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public int getReceiveMs() {
        return receiveMs;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public int getRecvHttpHeaderDuration() {
        return headerMs;
    }
}
