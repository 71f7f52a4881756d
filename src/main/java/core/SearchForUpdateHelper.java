package core;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelperNoOutputOrInput;

import kotlin.Unit;

import de.ixvirex.rpdb.android.activitys.tasker.SearchForUpdateTaskerRunner;

/**
 * The search-for-update action has neither input nor output; only the runner is named.
 */
public final class SearchForUpdateHelper extends TaskerPluginConfigHelperNoOutputOrInput<SearchForUpdateTaskerRunner> {
    public SearchForUpdateHelper(TaskerPluginConfig<Unit> config) {
        super(config);
    }

    @Override
    public Class<SearchForUpdateTaskerRunner> getRunnerClass() {
        return SearchForUpdateTaskerRunner.class;
    }
}
