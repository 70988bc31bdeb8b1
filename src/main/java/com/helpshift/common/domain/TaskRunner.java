package com.helpshift.common.domain;

import com.helpshift.util.HSLogger;

import java.util.concurrent.Executor;

/**
 * Runs domain tasks on an executor (the main thread's handler for the UI, a background thread for
 * domain work). A task that throws is logged, so one failure does not stop the tasks queued after it.
 */
public class TaskRunner {
    private final Executor executor;

    public TaskRunner(Executor executor) {
        this.executor = executor;
    }

    public void runAsync(final DomainTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runSerial(task);
            }
        });
    }

    /**
     * Runs the task now on the calling thread, one serial task at a time.
     */
    public void runSerial(DomainTask task) {
        synchronized (this) {
            try {
                task.run();
            } catch (RuntimeException e) {
                HSLogger.e("Helpshift_TaskRunner", "Task failed: " + task.getClass().getSimpleName(), e);
            }
        }
    }
}
