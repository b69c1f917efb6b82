// Stand-in for Play services' Task (not served here): a task already finished, successfully or with a failure; listeners added to it run at once on the calling thread.
package com.google.android.gms.tasks;

public class Task<T> {
    private final Exception failure;

    // failure null: completed successfully.
    public Task(Exception failure) {
        this.failure = failure;
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Play services calls back on the main thread.
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (failure != null) listener.onFailure(failure);
        return this;
    }
}
