/*
 * Runs one maintenance pass on the cache while holding the cache's lock. It returns at once if the
 * journal writer is null; otherwise it trims the cache and, if needed, rebuilds the journal and
 * clears the redundant-op count.
 */
package app.storage;

import java.io.IOException;
import java.util.concurrent.Callable;

class JournalCleanTask implements Callable<Void> {
    final DiskCache cache;

    JournalCleanTask(DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public Void call() throws IOException {
        synchronized (this.cache) {
            if (this.cache.journalWriter == null) {
                return null;
            }
            this.cache.trimToSize();
            if (this.cache.journalRebuildRequired()) {
                this.cache.rebuildJournal();
                this.cache.redundantOpCount = 0;
            }
            return null;
        }
    }
}
