// Stand-in for DBFlow's Transaction (com.raizlabs.android.dbflow, served by no registry): runs an
// ITransaction inside begin/setTransactionSuccessful/end on the one database thread, in order.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.util.Log;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Unlike DBFlow, which passes a failed transaction to an error callback or else rethrows it, this
 * stub only logs the failure and has no success or error callbacks.
 */
public final class Transaction {
    private static final Executor QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final ITransaction transaction;
    private final DatabaseDefinition database;

    Transaction(Builder builder) {
        transaction = builder.transaction;
        database = builder.database;
    }

    public void execute() {
        QUEUE.execute(this::executeSync);
    }

    private void executeSync() {
        try {
            DatabaseWrapper wrapper = database.getWritableDatabase();
            wrapper.beginTransaction();
            try {
                transaction.execute(wrapper);
                wrapper.setTransactionSuccessful();
            } finally {
                wrapper.endTransaction();
            }
        } catch (Throwable e) {
            Log.e("DBFlow", "transaction failed", e);
        }
    }

    public static final class Builder {
        final ITransaction transaction;
        final DatabaseDefinition database;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
