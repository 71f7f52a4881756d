package o;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper;

/**
 * Base of the Tasker configuration screens with a layout. The subclass names its layout and its
 * config helper; the helper is built on first use. The subclass inflates its views before
 * super.onCreate, because the helper's onCreate hands the stored Tasker input to
 * assignFromInput.
 */
public abstract class BaseTaskerActivity<TInput> extends AppCompatActivity implements TaskerPluginConfig<TInput> {
    private TaskerPluginConfigHelper<TInput, ?, ?> helper;

    public abstract int getLayoutId();

    public abstract TaskerPluginConfigHelper<TInput, ?, ?> createHelper(TaskerPluginConfig<TInput> config);

    public final TaskerPluginConfigHelper<TInput, ?, ?> getHelper() {
        if (helper == null) {
            helper = createHelper(this);
        }
        return helper;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getHelper().onCreate();
    }
}
