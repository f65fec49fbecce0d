package com.wellevel.crossword;

/**
 * Handle of work that runs on a thread of its own. isCompleted turns true once the work has
 * returned.
 */
public class AsyncReporter<T> {
    private volatile boolean completed = false;

    public AsyncReporter(final Runnable work) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                work.run();
                completed = true;
            }
        }).start();
    }

    public boolean isCompleted() {
        return completed;
    }
}
