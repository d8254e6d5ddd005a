// Stand-in for the Paper API: a task of the tick scheduler; a period of 0 runs it once.
package org.bukkit.scheduler;

public class BukkitTask {

    private final Runnable task;
    private final long period;
    private long nextRun;
    private boolean cancelled;

    BukkitTask(Runnable task, long nextRun, long period) {
        this.task = task;
        this.nextRun = nextRun;
        this.period = period;
    }

    void runIfDue(long tick) {
        if (cancelled || tick < nextRun) {
            return;
        }
        if (period > 0) {
            nextRun += period;
        } else {
            cancelled = true;
        }
        task.run();
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
