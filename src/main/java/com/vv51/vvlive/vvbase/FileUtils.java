/*
 * Static file helpers that read text or bytes, write a line, zip a list of files, and take an
 * exclusive lock on a file so its content can be copied through the locked channel. lockFile,
 * copyLockedToFile and unlockFile work on the same FileLock in that order, and unlockFile closes
 * the channel the lock was taken on. Most methods print the stack trace and return null, false or
 * an empty string instead of throwing.
 */
package com.vv51.vvlive.vvbase;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

	/**
	 * Closes the stream or body, if any, ignoring a failure to close.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable == null)
			return;
		try {
			closeable.close();
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Joins lines with CRLF and then trims, so the final line break and outer whitespace are
	 * dropped; a missing file gives an empty string.
	 */
	public static String readFile(String fileName) {
		StringBuffer sbTrace = new StringBuffer();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(fileName));
			String item = null;

			while ((item = reader.readLine()) != null) {
				sbTrace.append(item + "\r\n");
			}

			reader.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		return sbTrace.toString().trim();
	}

	/**
	 * Appends a newline after the text; returns true only after the flush succeeds, and the writer
	 * is closed either way.
	 */
	public static boolean writeLine(String fileName, String line, boolean bAppend) {
		FileWriter writer = null;

		try {
			writer = new FileWriter(fileName, bAppend);
			writer.write(line);
			writer.write("\n");
			writer.flush();

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}

	/**
	 * Returns false for a null or empty list. Entries are named by file name only, and sources are
	 * deleted only when zipping ran without an IOException.
	 */
	public static boolean zipFiles(String zipFile, List<String> srcFileList, boolean bRemoveAfterZip) {
		if (srcFileList == null || srcFileList.size() < 1) {
			return false;
		}

		ZipOutputStream zos = null;
		FileInputStream fis = null;
		// source files are kept when zipping failed with an I/O error
		boolean bZipFailed = false;

		try {
			zos = new ZipOutputStream(new FileOutputStream(zipFile));

			for (String f : srcFileList) {
				File file = new File(f);

				// Missing or zero-length files are skipped silently and leave no entry.
				if (!file.exists() || file.length() <= 0) {
					continue;
				}

				fis = new FileInputStream(file);

				// Two paths with the same file name give a duplicate entry, which throws
				// ZipException, so the method returns false.
				zos.putNextEntry(new ZipEntry(file.getName()));
				byte[] buffer = new byte[1204];
				int len;

				while ((len = fis.read(buffer)) > 0) {
					zos.write(buffer, 0, len);
				}

				fis.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// The flag set here makes the finally block keep the source files, even though it
			// still runs after this return.
			bZipFailed = true;

			return false;
		} finally {
			try {
				if (bRemoveAfterZip && !bZipFailed) {
					for (String f : srcFileList) {
						new File(f).delete();
					}
				}

				if (zos != null) {
					zos.closeEntry();
					zos.flush();
					zos.close();
				}

				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Also returns true when every file was skipped.
		return true;
	}

	public static boolean fileExists(String fileName) {
		if (fileName == null)
			return false;

		File file = new File(fileName);

		return file.exists();
	}

	public static void deleteFile(String fileName) {
		File file = new File(fileName);
		file.delete();
	}

	/**
	 * channel.lock() blocks until an exclusive lock is granted; the method returns null if opening
	 * or locking fails.
	 */
	public static FileLock lockFile(String fileName) {
		File file = new File(fileName);

		FileLock flock = null;

		try {
			// Opening in rw mode creates the file if it does not exist.
			FileChannel channel = new RandomAccessFile(file, "rw").getChannel();
			flock = channel.lock();

			if (!flock.isValid()) {
				flock = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return flock;
	}

	public static byte[] readBytes(String fileName) {
		byte[] bytes = null;

		try {
			File file = new File(fileName);

			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
			byte[] b = new byte[1000];
			int len = 0;

			// Copies in 1000-byte steps until end of stream; on any failure the method returns
			// null.
			while ((len = fis.read(b)) != -1) {
				bos.write(b, 0, len);
			}

			fis.close();
			bos.close();

			bytes = bos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bytes;
	}

	public static void unlockFile(FileLock flock) {
		// Releases the lock first, then closes its channel, which also ends the file handle
		// lockFile opened.
		if (flock == null || !flock.isValid())
			return;

		try {
			flock.release();
			flock.channel().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean copyLockedToFile(FileLock flock, String toPath) {
		if (flock == null || !flock.isValid())
			return false;

		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(toPath);
			// 0x4000 / 4 gives 4096 bytes per block.
			int blockSize = 0x4000 / 4;
			ByteBuffer buffer = ByteBuffer.allocate(blockSize);
			int posIn = 0;

			while (true) {
				// Positional read at posIn leaves the channel's own position alone; the loop ends
				// when the read returns -1 or 0.
				int size = flock.channel().read(buffer, posIn);

				if (size <= 0)
					break;

				buffer.position(0);
				buffer.limit(size);

				// Writes at the same offset, e.g. the second block lands at 4096 in both files.
				int writeSize = fos.getChannel().write(buffer, posIn);

				// A short write returns false and leaves a partial copy behind.
				if (size != writeSize) {
					return false;
				}

				// Restores the full limit so the next read can fill a whole block.
				buffer.position(0);
				buffer.limit(blockSize);

				posIn += writeSize;
			}
		} catch (Exception e) {
			e.printStackTrace();

			return false;
		} finally {
			closeQuietly(fos);
		}

		return true;
	}
}
