package app.download.cache;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// A size-bounded file cache: each key is one file; an editor hands out the file to write, a snapshot the file to read.
public final class DiskLruCache {
    public final File directory;
    public final long maxSize;
    public final LinkedHashMap<String, File> entries = new LinkedHashMap<>(0, 0.75f, true);
    public final Set<String> editing = new HashSet<>();
    public long size;

    public DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, maxSize);
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            for (File file : files) {
                if (file.getName().endsWith(".tmp")) {
                    file.delete();
                } else {
                    cache.entries.put(file.getName(), file);
                    cache.size += file.length();
                }
            }
        }
        return cache;
    }

    public synchronized Editor edit(String key) {
        if (!editing.add(key)) {
            return null;
        }
        return new Editor(key);
    }

    public synchronized Snapshot get(String key) {
        File file = entries.get(key);
        if (file == null || !file.exists()) {
            return null;
        }
        return new Snapshot(file);
    }

    public synchronized void flush() {
        trimToSize();
    }

    public final synchronized void complete(Editor editor, boolean success) {
        editing.remove(editor.key);
        File dirty = editor.dirtyFile;
        if (success && dirty.exists()) {
            File clean = new File(directory, editor.key);
            File old = entries.remove(editor.key);
            if (old != null) {
                size -= old.length();
            }
            clean.delete();
            if (dirty.renameTo(clean)) {
                entries.put(editor.key, clean);
                size += clean.length();
            }
        } else {
            dirty.delete();
        }
        trimToSize();
    }

    public final void trimToSize() {
        Iterator<Map.Entry<String, File>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            File file = it.next().getValue();
            size -= file.length();
            file.delete();
            it.remove();
        }
    }

    public final class Editor {
        public final String key;
        public final File dirtyFile;

        public Editor(String key) {
            this.key = key;
            this.dirtyFile = new File(directory, key + ".tmp");
        }

        // The path of the file to write this entry to.
        public String getString(int index) {
            return dirtyFile.getPath();
        }

        public void commit() {
            complete(this, true);
        }

        public void abort() {
            complete(this, false);
        }
    }

    public final class Snapshot {
        public final File file;

        public Snapshot(File file) {
            this.file = file;
        }

        // The path of the cached file.
        public String getString(int index) {
            return file.getPath();
        }

        public void close() {
        }
    }
}
