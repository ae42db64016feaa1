package com.vv51.vvlive.vvbase.log;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log entries to java.vvlog in the log directory: the one given to init, else
 * LogUploader's current directory, whose .vvlog files are uploaded on the next start.
 */
public class LogWriter {
    private String dir;

    public synchronized void init(String dir, Context context) {
        this.dir = dir;
    }

    /**
     * One line per entry: time, level, tag and message. Write failures are dropped.
     */
    public synchronized void write(int level, String tag, String msg) {
        File file = getFile();
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            out.write(time + " " + level + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the log file, so writing starts again from an empty one.
     */
    public synchronized void reset() {
        getFile().delete();
    }

    private File getFile() {
        return new File(dir != null ? dir : LogUploader.getCurrentLogDir(), "java.vvlog");
    }
}
