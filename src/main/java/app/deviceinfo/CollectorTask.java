/*
 * Runs the collector's collect on whichever thread executes this task, and prints any exception's
 * stack trace instead of letting it escape run.
 */
package app.deviceinfo;

public class CollectorTask implements Runnable {
    public final DeviceInfo collector;

    public CollectorTask(DeviceInfo collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        try {
            collector.collect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
