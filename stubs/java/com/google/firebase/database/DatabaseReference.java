// Stand-in for firebase-database (Realtime Database): a path into the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /** pathString may hold several keys separated by "/". */
    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        // Keys are not checked; Firebase throws DatabaseException for a path holding ".", "#",
        // "$", "[" or "]".
        return new DatabaseReference(database, FirebaseDatabase.join(path, pathString));
    }

    /** Replaces the data at this path with value (String, Boolean, number, Map, List or null). */
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        // Listeners run inside this call, on the caller's thread, before the task is returned;
        // Firebase raises its events later, on the main thread.
        database.write(path, value);
        return Tasks.forResult(null);
    }

    /** The listener gets the current value now and again after every change at or under this path. */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        // The first onDataChange runs inside this call, on the caller's thread; Firebase delivers
        // it later, on the main thread.
        database.addListener(path, listener);
        return listener;
    }
}
