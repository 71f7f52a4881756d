package app.core;

/**
 * The branch of AndroidScheduler.doSchedule for each scheduler type 1..7 (index type - 1):
 * 1 entry execution -> exact alarm (5), 2 offline sync and 3 EA push -> one-time work needing a
 * network (2, 3), 4 update pull -> periodic work (1), 5 websocket reconnect -> one-time work
 * without network (4), 6 network available and 7 network lost -> network callback (6, 7).
 */
public final class ScheduleSwitchMap {
    public static final int[] $SwitchMap$o$m8 = {5, 2, 3, 1, 4, 6, 7};

    private ScheduleSwitchMap() {
    }
}
