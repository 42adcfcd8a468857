// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: a cache of files in one
// directory, each key holding valueCount files; when the total size passes maxSize the least
// recently used entries are deleted.
package com.lidroid.xutils.cache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LruDiskCache implements Closeable {
	private static final String TMP = ".tmp";

	private final File directory;
	private final int valueCount;
	private final long maxSize;
	/** Committed entries and their sizes, least recently used first. */
	private final LinkedHashMap<String, Long> entries = new LinkedHashMap<String, Long>(16, 0.75f, true);
	private final Set<String> editing = new HashSet<String>();
	private long size;
	private boolean closed;

	private LruDiskCache(File directory, int valueCount, long maxSize) {
		this.directory = directory;
		this.valueCount = valueCount;
		this.maxSize = maxSize;
	}

	/**
	 * Opens the cache in directory (created if missing); entries written there before, by this or
	 * an earlier run, are found again. appVersion is not used by this cache.
	 */
	public static LruDiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
		if (valueCount <= 0 || maxSize <= 0) {
			throw new IllegalArgumentException("valueCount and maxSize must be > 0");
		}
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("cannot create " + directory);
		}
		LruDiskCache cache = new LruDiskCache(directory, valueCount, maxSize);
		cache.load();
		return cache;
	}

	/** Rebuilds the entry list from the files, oldest use first; unfinished writes are dropped. */
	private void load() throws IOException {
		File[] files = directory.listFiles();
		if (files == null) {
			throw new IOException("cannot list " + directory);
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (File file : files) {
			String name = file.getName();
			if (name.endsWith(TMP)) {
				file.delete();
				continue;
			}
			int dot = name.lastIndexOf('.');
			if (dot > 0 && name.substring(dot + 1).equals(String.valueOf(valueCount - 1))) {
				String key = URLDecoder.decode(name.substring(0, dot), "UTF-8");
				long length = length(key);
				if (length >= 0) {
					entries.put(key, length);
					size += length;
				}
			}
		}
		trimToSize();
	}

	/** The total length of the key's files, or -1 when one of them is missing. */
	private long length(String key) throws UnsupportedEncodingException {
		long length = 0;
		for (int i = 0; i < valueCount; i++) {
			File file = file(key, i, false);
			if (!file.isFile()) {
				return -1;
			}
			length += file.length();
		}
		return length;
	}

	private File file(String key, int index, boolean tmp) throws UnsupportedEncodingException {
		// The key is encoded so that any string makes one plain file name in the directory.
		return new File(directory, URLEncoder.encode(key, "UTF-8") + "." + index + (tmp ? TMP : ""));
	}

	/** The stored values of key, or null when there are none. */
	public synchronized Snapshot get(String key) throws IOException {
		checkNotClosed();
		if (!entries.containsKey(key)) {
			return null;
		}
		InputStream[] ins = new InputStream[valueCount];
		try {
			for (int i = 0; i < valueCount; i++) {
				ins[i] = new FileInputStream(file(key, i, false));
			}
		} catch (FileNotFoundException e) {
			// Deleted behind the cache's back.
			for (InputStream in : ins) {
				closeQuietly(in);
			}
			remove(key);
			return null;
		}
		// The use is recorded on the files too, so the order survives a reopen.
		file(key, valueCount - 1, false).setLastModified(System.currentTimeMillis());
		return new Snapshot(ins);
	}

	/** An editor for key, or null while another edit of key is in progress. */
	public synchronized Editor edit(String key) throws IOException {
		checkNotClosed();
		if (!editing.add(key)) {
			return null;
		}
		return new Editor(key);
	}

	/** Deletes the entry of key; true if there was one. */
	private boolean remove(String key) throws IOException {
		Long length = entries.remove(key);
		if (length == null) {
			return false;
		}
		size -= length;
		for (int i = 0; i < valueCount; i++) {
			file(key, i, false).delete();
		}
		return true;
	}

	/** Values are written straight to their files; this only applies the size bound. */
	public synchronized void flush() throws IOException {
		checkNotClosed();
		trimToSize();
	}

	@Override
	public synchronized void close() throws IOException {
		closed = true;
	}

	private void trimToSize() throws IOException {
		Iterator<Map.Entry<String, Long>> eldest = entries.entrySet().iterator();
		List<String> evicted = new ArrayList<String>();
		long newSize = size;
		while (newSize > maxSize && eldest.hasNext()) {
			Map.Entry<String, Long> entry = eldest.next();
			evicted.add(entry.getKey());
			newSize -= entry.getValue();
		}
		for (String key : evicted) {
			remove(key);
		}
	}

	private void checkNotClosed() {
		if (closed) {
			throw new IllegalStateException("cache is closed");
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** The values of one entry as they were when get was called. */
	public final class Snapshot implements Closeable {
		private final InputStream[] ins;

		private Snapshot(InputStream[] ins) {
			this.ins = ins;
		}

		public InputStream getInputStream(int index) {
			return ins[index];
		}

		@Override
		public void close() {
			for (InputStream in : ins) {
				closeQuietly(in);
			}
		}
	}

	/** Writes the values of one entry; they replace the old ones on commit. */
	public final class Editor {
		private final String key;
		private boolean done;

		private Editor(String key) {
			this.key = key;
		}

		public OutputStream newOutputStream(int index) throws IOException {
			synchronized (LruDiskCache.this) {
				if (done) {
					throw new IllegalStateException("editor already committed or aborted");
				}
				return new FileOutputStream(file(key, index, true));
			}
		}

		/** Makes the written values the entry; a value not written keeps its old content. */
		public void commit() throws IOException {
			synchronized (LruDiskCache.this) {
				finish();
				for (int i = 0; i < valueCount; i++) {
					File tmp = file(key, i, true);
					if (tmp.exists() && !tmp.renameTo(file(key, i, false))) {
						throw new IOException("cannot store " + tmp);
					}
				}
				Long old = entries.remove(key);
				if (old != null) {
					size -= old;
				}
				// A new key with a value left unwritten gets no entry and no error here, while
				// xUtils aborts such an edit and throws IllegalStateException.
				long length = length(key);
				if (length >= 0) {
					entries.put(key, length);
					size += length;
				}
				trimToSize();
			}
		}

		/** Drops what was written. */
		public void abort() throws IOException {
			synchronized (LruDiskCache.this) {
				finish();
				for (int i = 0; i < valueCount; i++) {
					file(key, i, true).delete();
				}
			}
		}

		private void finish() {
			if (done) {
				throw new IllegalStateException("editor already committed or aborted");
			}
			done = true;
			editing.remove(key);
		}
	}
}
