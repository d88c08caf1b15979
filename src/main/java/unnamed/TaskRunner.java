package unnamed;

import ro.prinezo.utils.noarch.Logger;

/** Runs a piece of database work in its own transaction: committed when it ends, rolled back when it fails. */
public final class TaskRunner {

    public interface Task {
        void run() throws Exception;
    }

    private TaskRunner() {
    }

    /** Runs {@code task} on this thread; its failure is thrown. */
    public static void runBlocking(Task task) throws Exception {
        TransactionManager transaction = TransactionManager.getInstance();
        // Commit sits inside the try, so a failed commit is also rolled back and rethrown.
        try {
            task.run();
            transaction.commit();
        } catch (Exception e) {
            transaction.rollback();
            throw e;
        } finally {
            // Always drops this thread's connection, so the next task on the thread opens a new
            // one.
            transaction.close();
        }
    }

    /** Runs {@code task} on another thread; its failure is logged. */
    public static void runAsync(Task task) {
        Thread thread = new Thread(() -> {
            try {
                runBlocking(task);
            } catch (Exception e) {
                Logger.logException(TaskRunner.class, e);
            }
        }, "TaskRunner.async");
        // Daemon, so an unfinished task does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
    }
}
