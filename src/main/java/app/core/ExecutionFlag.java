package app.core;

/** Shared between the execution thread and the wait thread of DetailsActivity: the execution ended. */
public final class ExecutionFlag {
    public volatile boolean done;
}
