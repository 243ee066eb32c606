package app.connection;

/** The task a completed API call (BaseTask2) belongs to, as its onCompleted gets it. */
public final class TaskRef {
    public final BaseTask2<?> task;

    public TaskRef(BaseTask2<?> task) {
        this.task = task;
    }
}
