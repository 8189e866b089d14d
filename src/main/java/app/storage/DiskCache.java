/*
 * Keeps string values per key as files in one directory and records their state in an append-only
 * journal that open replays. A write goes through edit (a flushed DIRTY line), Editor.set into
 * temp files, then commit or abort, which completeEdit turns into renames, a size update and a
 * CLEAN or REMOVE line. get reads the clean files and logs READ, so a replay also restores use
 * order. After each get and each completed edit, clean hands cleanTask to a background thread when
 * the size is over maxSize or the journal is stale enough.
 */
package app.storage;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A size-bounded cache of text entries in a directory it owns. Each key holds valueCount values, one
 * file each ("key.i"; "key.i.tmp" while edited). The journal records every edit, read and removal,
 * so a reopened cache finds its entries in their order of use. Past maxSize the least recently used
 * entries are removed, and a journal grown long with stale lines is rewritten: JournalCleanTask does
 * both on the cache's own thread after writes.
 */
public final class DiskCache {
    /**
     * The header, checked by readJournal and written by rebuildJournal, is MAGIC, VERSION,
     * appVersion, valueCount and a blank line; the next four constants begin body lines.
     */
    private static final String MAGIC = "app.storage.DiskCache";
    private static final String VERSION = "1";
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";
    /**
     * journalRebuildRequired needs at least this many stale lines and no fewer than the live
     * entries: 2500 stale with 3000 entries gives false, 2500 with 1000 gives true.
     */
    private static final int REBUILD_THRESHOLD = 2000;

    private final File directory;
    private final File journalFile;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    /**
     * Sum in bytes of the recorded lengths of published entries; completeEdit and trimToSize keep
     * it in step, and clean compares it with maxSize.
     */
    private long size;
    /** Access order: the first entry is the least recently used. */
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<String, Entry>(0, 0.75f, true);

    /** Null until the journal is open. */
    Writer journalWriter;
    /** Journal lines that no longer describe an entry's current state. */
    int redundantOpCount;

    /**
     * No core thread, one at most, ended after 60 s idle; the unbounded queue holds further
     * submissions, so tasks run one at a time.
     */
    private final ThreadPoolExecutor cleaner =
            new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final Callable<Void> cleanTask = new JournalCleanTask(this);

    private DiskCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.journalFile = new File(directory, "journal");
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in directory, reading its journal. A journal written for another appVersion or
     * valueCount, or one that cannot be read, empties the directory and starts anew.
     */
    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // The journal is read in full before the appending writer opens, so new lines follow the
        // replayed ones.
        DiskCache cache = new DiskCache(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.journalWriter = writer(cache.journalFile, true);
                return cache;
            } catch (IOException e) {
                // A failed read may have filled entries and size in part, so both are reset before
                // every file in the directory, journal included, is deleted.
                cache.entries.clear();
                cache.size = 0;
                File[] files = directory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        }
        // On a first open or after the wipe the directory may be missing; the new journal then
        // holds only the header.
        directory.mkdirs();
        cache.rebuildJournal();
        return cache;
    }

    private static Writer writer(File file, boolean append) throws IOException {
        return new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
    }

    private void readJournal() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), "UTF-8"));
        try {
            // Any mismatch in the five header lines throws, which open treats as an unreadable
            // journal and answers with a wipe.
            if (!MAGIC.equals(reader.readLine()) || !VERSION.equals(reader.readLine())
                    || !String.valueOf(appVersion).equals(reader.readLine())
                    || !String.valueOf(valueCount).equals(reader.readLine()) || !"".equals(reader.readLine())) {
                throw new IOException("journal of another cache");
            }
            int lines = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
                lines++;
            }
            // Every line beyond what the live entries need is stale: 10 body lines leaving 3
            // entries give 7.
            redundantOpCount = lines - entries.size();
        } finally {
            reader.close();
        }
        // An edit the journal never saw completed is dropped with its files.
        for (Entry entry : new ArrayList<Entry>(entries.values())) {
            // currentEditor set during replay only marks a DIRTY line from an earlier run; nothing
            // holds that Editor.
            if (entry.currentEditor != null || !entry.readable) {
                for (int i = 0; i < valueCount; i++) {
                    entry.cleanFile(i).delete();
                    entry.dirtyFile(i).delete();
                }
                entries.remove(entry.key);
            } else {
                for (long length : entry.lengths) {
                    size += length;
                }
            }
        }
    }

    private void readJournalLine(String line) throws IOException {
        // Lines are split on single spaces, so a key containing a space yields extra parts and
        // fails the length checks below.
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("bad journal line: " + line);
        }
        String key = parts[1];
        if (REMOVE.equals(parts[0]) && parts.length == 2) {
            entries.remove(key);
            return;
        }
        // Any other op creates a missing entry, so a READ for an unknown key leaves a
        // never-readable entry that the pass after reading drops.
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        }
        // Exactly valueCount lengths are needed: with valueCount 2, "CLEAN k 10 20" has four
        // parts.
        if (CLEAN.equals(parts[0]) && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.currentEditor = null;
            try {
                for (int i = 0; i < valueCount; i++) {
                    entry.lengths[i] = Long.parseLong(parts[2 + i]);
                }
            } catch (NumberFormatException e) {
                throw new IOException("bad journal line: " + line);
            }
        } else if (DIRTY.equals(parts[0]) && parts.length == 2) {
            entry.currentEditor = new Editor(entry);
        } else if (!READ.equals(parts[0]) || parts.length != 2) {
            throw new IOException("bad journal line: " + line);
        }
    }

    /**
     * Writes a fresh journal with one line per entry and replaces the old one with it.
     */
    void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        // The new journal goes to journal.tmp and is renamed over the old one only once complete,
        // so a failure while writing leaves the old journal in place.
        File tmp = new File(directory, "journal.tmp");
        Writer writer = writer(tmp, false);
        try {
            writer.write(MAGIC + "\n" + VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n");
            for (Entry entry : entries.values()) {
                // An entry under edit is written as DIRTY, so a reopen drops it unless a later
                // CLEAN line follows.
                writer.write(entry.currentEditor != null ? DIRTY + " " + entry.key + "\n" : entry.cleanLine());
            }
        } finally {
            writer.close();
        }
        if (!tmp.renameTo(journalFile)) {
            throw new IOException("cannot replace " + journalFile);
        }
        journalWriter = writer(journalFile, true);
    }

    boolean journalRebuildRequired() {
        return redundantOpCount >= REBUILD_THRESHOLD && redundantOpCount >= entries.size();
    }

    /**
     * Removes the least recently used entries (those not being edited) until the size fits.
     */
    void trimToSize() throws IOException {
        // Walks a copy in least-recently-used order, because entries are removed along the way.
        for (Entry entry : new ArrayList<Entry>(entries.values())) {
            if (size <= maxSize) {
                break;
            }
            // Entries under edit are skipped, so the loop can end with size still above maxSize.
            if (entry.currentEditor == null) {
                for (int i = 0; i < valueCount; i++) {
                    entry.cleanFile(i).delete();
                    size -= entry.lengths[i];
                }
                entries.remove(entry.key);
                // A REMOVE line only cancels earlier lines, so it counts as stale too.
                redundantOpCount++;
                journalWriter.write(REMOVE + " " + entry.key + "\n");
            }
        }
        journalWriter.flush();
    }

    private void clean() {
        if (size > maxSize || journalRebuildRequired()) {
            cleaner.submit(cleanTask);
        }
    }

    /**
     * The entry's values, or null if there is none.
     */
    public synchronized Snapshot get(String key) throws IOException {
        // get on the access-ordered map also makes this the most recently used entry.
        Entry entry = entries.get(key);
        // Not readable means created by edit and never committed, so its clean files do not exist
        // yet.
        if (entry == null || !entry.readable) {
            return null;
        }
        String[] values = new String[valueCount];
        for (int i = 0; i < valueCount; i++) {
            // All values are read before the READ line is written; a missing clean file makes
            // FileInputStream throw and nothing is logged.
            values[i] = readString(entry.cleanFile(i));
        }
        redundantOpCount++;
        journalWriter.write(READ + " " + key + "\n");
        clean();
        return new Snapshot(values);
    }

    private static String readString(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * An editor for the entry, or null while another edit of it is open.
     */
    public synchronized Editor edit(String key) throws IOException {
        Entry entry = entries.get(key);
        // A new key gets an entry at once, unreadable until its first commit, so get returns null
        // for it meanwhile and a second edit gets null.
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        // The DIRTY line is flushed before the editor is returned, so if the process dies mid-edit
        // the reopened journal drops the entry.
        journalWriter.write(DIRTY + " " + key + "\n");
        journalWriter.flush();
        return editor;
    }

    /**
     * Commit publishes the values set; an entry's first commit needs every value. Abort drops them.
     * Ending an edit that has already ended does nothing.
     */
    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        // The check is by identity: a later edit of the same key has its own Editor.
        if (entry.currentEditor != editor) {
            return;
        }
        boolean complete = success;
        for (int i = 0; i < valueCount; i++) {
            // Example: valueCount 2, a new entry and only set(0) called: complete turns false, the
            // temp file is deleted, the entry is removed with a REMOVE line and commit throws at
            // the end.
            if (!entry.readable && !editor.written[i]) {
                complete = false;
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFile(i);
            if (complete && editor.written[i]) {
                File clean = entry.cleanFile(i);
                if (!dirty.renameTo(clean)) {
                    throw new IOException("cannot write " + clean);
                }
                // Size moves by the difference, so a 100-byte value replaced by 40 bytes lowers it
                // by 60; an index not set in this edit keeps its old clean file and length.
                size += clean.length() - entry.lengths[i];
                entry.lengths[i] = clean.length();
            } else {
                dirty.delete();
            }
        }
        redundantOpCount++;
        entry.currentEditor = null;
        // An existing entry stays readable even on abort and is logged again as CLEAN with its
        // current lengths.
        if (entry.readable || complete) {
            entry.readable = true;
            journalWriter.write(entry.cleanLine());
        } else {
            entries.remove(entry.key);
            journalWriter.write(REMOVE + " " + entry.key + "\n");
        }
        journalWriter.flush();
        clean();
        // The failure is thrown only once the files, map and journal agree again.
        if (success && !complete) {
            throw new IOException("a new entry needs all " + valueCount + " values");
        }
    }

    public synchronized void flush() throws IOException {
        // get writes READ lines without flushing; this pushes any buffered journal text to the
        // file.
        journalWriter.flush();
    }

    private final class Entry {
        final String key;
        final long[] lengths = new long[valueCount];
        /** True once a commit has published it. */
        boolean readable;
        Editor currentEditor;

        Entry(String key) {
            this.key = key;
        }

        File cleanFile(int index) {
            return new File(directory, key + "." + index);
        }

        File dirtyFile(int index) {
            return new File(directory, key + "." + index + ".tmp");
        }

        /**
         * Same format that readJournalLine parses: CLEAN, the key, then one length per value.
         */
        String cleanLine() {
            StringBuilder line = new StringBuilder(CLEAN).append(' ').append(key);
            for (long length : lengths) {
                line.append(' ').append(length);
            }
            return line.append('\n').toString();
        }
    }

    public final class Snapshot {
        private final String[] values;

        Snapshot(String[] values) {
            this.values = values;
        }

        public String getString(int index) {
            return values[index];
        }
    }

    public final class Editor {
        private final Entry entry;
        private final boolean[] written = new boolean[valueCount];

        Editor(Entry entry) {
            this.entry = entry;
        }

        public void set(int index, String value) throws IOException {
            // Each call replaces the temp file whole, in UTF-8, and written is marked only after
            // the writer closed without error.
            Writer writer = writer(entry.dirtyFile(index), false);
            try {
                writer.write(value);
            } finally {
                writer.close();
            }
            written[index] = true;
        }

        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }
}
