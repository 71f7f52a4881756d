/*
 * Tasker configuration screen where the user ticks which stored attributes should satisfy the
 * execution trigger condition. onCreate inflates the layout, registers this screen as a data
 * listener and schedules onDataChanged to run 100 ms later on a Timer thread. onDataChanged
 * rebuilds attributes with a "*" wildcard row first, then every non-hidden stored attribute. It
 * then posts a SelectAttributesTask to the UI thread with a copy of that list and the rows to
 * tick. Grid row i and attributes.get(i) refer to the same attribute. Saved input arrives through
 * assignFromInput and leaves through getInputForTasker as a list of "ID_<id>" or name strings.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import app.core.AppInjectContext;
import app.core.Listener2;
import de.ixvirex.rpdb.R;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.persistence.AttributeDataProvider;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfos;

import o.ActivityTaskerExecuteBinding;
import o.BaseTaskerActivity;
import o.ExecutionTriggerConditionViewModel;
import o.SelectAttributesTask;
import o.ToolbarHelper;

public final class ExecutionTriggerConditionActivity extends BaseTaskerActivity implements Listener2 {
	public static final int STABLE_INDEX;
	public ActivityTaskerExecuteBinding binding;
	/**
	 * Replaced in onCreate by an instance built with the inflated toolbar's id.
	 */
	public ToolbarHelper hintHelper = new ToolbarHelper(this, this, null, null, 8, null);
	/**
	 * Strings restored from the saved Tasker input, each an attribute name or "ID_" plus an id;
	 * onDataChanged ticks every row that matches either form.
	 */
	public ArrayList<String> selectedAttributeNames = new ArrayList<>();
	/**
	 * Row model for the grid, with the "*" wildcard at index 0. It is guarded by its own monitor
	 * because onDataChanged can run on the timer thread while getCheckedAttributeNames reads it.
	 */
	public final ArrayList<Attribute> attributes = new ArrayList<>();
	/**
	 * True until the empty-selection hint has been shown once; the back key and the options menu
	 * share it, so the hint appears only on the first attempt.
	 */
	public boolean hintShown = true;
	public final int layoutResId = R.layout.activity_tasker_execute;
	/**
	 * Runs the first onDataChanged; onDestroy cancels it so no pending load is left behind.
	 */
	private Timer loadTimer;

	static {
		STABLE_INDEX = 0;
	}

	@Override
	public final int getLayoutId() {
		return layoutResId;
	}

	@Override
	public final TaskerPluginConfigHelper createHelper(TaskerPluginConfig config) {
		return new ExecutionTriggerConditionViewModel(config);
	}

	/**
	 * Reads the tick state straight from the grid, which only works while the grid has one row per
	 * entry of attributes in the same order. Rows with an id above zero are stored as "ID_" plus
	 * the id, so id 12 gives "ID_12"; other rows are stored by name. The runner accepts either
	 * form as well as "*".
	 */
	public final ArrayList<String> getCheckedAttributeNames() {
		ArrayList<String> checkedNames = new ArrayList<>();
		synchronized (attributes) {
			int rowCount = binding.attributeGrid.getRowCount();
			for (int row = 0; row < rowCount; row++) {
				// The child index is columnCount * row, so with 3 columns row 2 starts at child 6;
				// a null child is skipped.
				GridLayout grid = binding.attributeGrid;
				// the check box is the first child of every row
				CheckBox checkBox = (CheckBox) grid.getChildAt(grid.getColumnCount() * row);
				if (checkBox != null && checkBox.isChecked()) {
					Attribute attribute = attributes.get(row);
					checkedNames.add(attribute.getId().longValue() > 0L ? "ID_" + attribute.getId() : attribute.getName());
				}
			}
		}
		return checkedNames;
	}

	@Override
	public final void assignFromInput(TaskerInput taskerInput) {
		ArrayList<String> input = ((GetAttributeInput) taskerInput.getRegular()).getAttributeInput();
		selectedAttributeNames = input == null ? new ArrayList<>() : input;
	}

	@Override
	public final TaskerInput getInputForTasker() {
		return new TaskerInput(new GetAttributeInput(getCheckedAttributeNames()), new TaskerInputInfos());
	}

	@Override
	public final void onDataChanged(boolean force) {
		synchronized (attributes) {
			attributes.clear();
			// wildcard entry that stands for every attribute
			Attribute wildcard = new Attribute();
			wildcard.setName("*");
			attributes.add(wildcard);
			ArrayList<Integer> selectedRows = new ArrayList<>();
			AttributeDataProvider attributeStore = AppInjectContext.Companion.getController().attributeController.getProvider();
			// Iterates the store's list under the store's own monitor; the locks nest with
			// attributes first, then the store.
			synchronized (attributeStore) {
				Iterable<?> storedAttributes = attributeStore.attributes;
				for (Object element : storedAttributes) {
					Attribute attribute = (Attribute) element;
					if (!attribute.isHidden()) {
						attributes.add(attribute);
					}
				}
			}
			// Row numbers are positions in attributes and equal grid rows; a saved list of ["*"]
			// ticks row 0, the wildcard, by name.
			int row = 0;
			for (Attribute attribute : attributes) {
				if (selectedAttributeNames.contains(attribute.getName()) || selectedAttributeNames.contains("ID_" + attribute.getId())) {
					selectedRows.add(Integer.valueOf(row));
				}
				row++;
			}
			// A copy is handed over so that the clear() in the next rebuild cannot change the list
			// the UI task is using.
			runOnUiThread(new SelectAttributesTask(binding.attributeGrid, new ArrayList<>(attributes), selectedRows));
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		// The binding exists before super.onCreate runs.
		binding = ActivityTaskerExecuteBinding.inflate(getLayoutInflater());
		super.onCreate(bundle);
		setContentView((ConstraintLayout) binding.root);
		// If the app core is not running yet, a full refresh starts on its own thread so onCreate
		// does not wait for it.
		if (!AppInjectContext.Companion.isRunning()) {
			new Thread(() -> AppInjectContext.Companion.getController().refreshAll(false)).start();
		}

		// onDestroy removes this listener again.
		AppInjectContext.Companion.getController().addListener(this, true, false);

		Integer toolbarId = ((Toolbar) binding.toolbar).getId();
		hintHelper = new ToolbarHelper(this, this, toolbarId, null, 8, null);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarTaskerExecute);
		toolbar.setTitle("RPdb - " + getString(R.string.tasker_execute_execution));
		toolbar.getDisplay();
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
		}

		ToolbarHelper.setup$default(hintHelper, null, 3);
		// The first load is delayed by 100 ms and runs on the Timer's thread, which is why
		// onDataChanged locks and posts back to the UI thread.
		loadTimer = new Timer();
		loadTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				onDataChanged(false);
			}
		}, 100L);
	}

	@Override
	public final void onDestroy() {
		AppInjectContext.Companion.getController().removeListener(this);
		if (loadTimer != null) {
			loadTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK; repeats from a held key (repeat count above zero) fall
		// through to the default handling.
		if (keyCode == 4 && event.getRepeatCount() == 0) {
			// With nothing ticked, the first press only shows the hint and clears hintShown; a
			// later press goes to the helper's back handling, whose success is returned.
			if (hintShown && getCheckedAttributeNames().isEmpty()) {
				ToolbarHelper helper = hintHelper;
				String title = getString(R.string.tasker_execute_hint);
				String message = getString(R.string.tasker_execute_hintMessage);
				helper.showHint(title, message);
				hintShown = false;
				return false;
			}

			return getHelper().onBackPressed().getSuccess();
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, home/up included, gets the same one-time hint. After that, or once boxes
		// are ticked, the helper's back handling runs and the screen finishes.
		if (hintShown && getCheckedAttributeNames().isEmpty()) {
			ToolbarHelper helper = hintHelper;
			String title = getString(R.string.tasker_execute_hint);
			String message = getString(R.string.tasker_execute_hintMessage);
			helper.showHint(title, message);
			hintShown = false;
		} else {
			getHelper().onBackPressed();
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
}
