/*
 * Provides a Tasker configuration screen: a grid of checkboxes with a "*" row first and one row
 * per visible attribute, whose ticked names become the condition's input. onCreate registers the
 * activity as a controller listener and schedules a first onDataChanged on a Timer thread.
 * onDataChanged rebuilds the shared attributes list and posts a SelectAttributesTask that ticks
 * the rows named in selectedNames, which assignFromInput fills from the saved Tasker input.
 * getCheckedNames maps ticked rows back to names through the same list under its lock, and
 * getInputForTasker wraps them in GetAttributeInputDelete; back and menu actions show a hint once
 * when nothing is ticked, otherwise they hand off to DeleteTriggerConditionHelper.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import app.core.AppInjectContext;
import app.core.Listener2;
import de.ixvirex.rpdb.android.AppController;
import app.DeleteTriggerConditionHelper;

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
import o.SelectAttributesTask;
import o.ToolbarHelper;

/**
 * onDataChanged is also called from the refresh Timer's background thread, so the shared list is
 * always touched under its own lock.
 */
public final class ExecutionDeleteTriggerConditionActivity extends BaseTaskerActivity implements Listener2
{
    public final int layoutResId;

    public ActivityTaskerExecuteBinding binding;

    public ToolbarHelper hintDialog;
    /**
     * Names to pre-tick; assignFromInput replaces the list and onDataChanged checks each attribute
     * name against it.
     */
    public ArrayList<String> selectedNames;
    /**
     * Row-ordered backing list of the grid: index 0 is the "*" placeholder and index i holds the
     * attribute shown in row i; it also serves as the lock shared by the Timer thread and the UI
     * thread.
     */
    public final ArrayList<Attribute> attributes;
    /**
     * Stays true until the hint has been shown once; after that an empty selection no longer stops
     * finishing.
     */
    public boolean showHint;

    private Timer refreshTimer;

    public ExecutionDeleteTriggerConditionActivity()
    {
        // Built without a toolbar id; onCreate replaces it once the binding exists.
        hintDialog = new ToolbarHelper(this, this, null, null, 8, null);
        selectedNames = new ArrayList<>();

        attributes = new ArrayList<>();
        showHint = true;
        layoutResId = R.layout.activity_tasker_execute;
    }

    @Override
    public final int getLayoutId()
    {
        return layoutResId;
    }

    @Override
    public final TaskerPluginConfigHelper createHelper(TaskerPluginConfig extras)
    {
        return new DeleteTriggerConditionHelper(extras);
    }

    @Override
    public final void onDestroy()
    {
        AppController core;

        core = AppInjectContext.Companion.getController();
        // Pairs with the addListener call in onCreate, so the activity stops receiving data
        // callbacks once it is gone.
        core.removeListener(this);
        // Cancelling the timer drops the delayed first refresh if the activity is destroyed before
        // it fires.
        if (refreshTimer != null)
        {
            refreshTimer.cancel();
        } //end if
        super.onDestroy();
    }

    public final ArrayList<String> getCheckedNames()
    {
        ArrayList<String> checkedNames;

        checkedNames = new ArrayList<>();
        synchronized (attributes)
        {
            int rowCount;
            // Reads the checkbox in column 0 of each row (with 2 columns, row 3 is child 6) and
            // relies on row i matching attributes.get(i); rows whose first child is missing or
            // unticked are skipped.
            rowCount = binding.attributeGrid.getRowCount();
            for (int i = 0; i < rowCount; i++)
            {
                GridLayout grid;
                grid = binding.attributeGrid;
                CompoundButton checkBox;
                checkBox = (CheckBox) grid.getChildAt(grid.getColumnCount() * i);
                if (checkBox != null && checkBox.isChecked())
                {
                    checkedNames.add(attributes.get(i).getName());
                } //end if
            } //endfor
        } //end synchronized

        return checkedNames;
    }

    @Override
    public final void onDataChanged(boolean force)
    {
        ArrayList<Integer> select;

        synchronized (attributes)
        {
            // The list is rebuilt from scratch under its lock, so getCheckedNames never sees it
            // half-built.
            attributes.clear();
            ArrayList<Attribute> dataBuffer;
            dataBuffer = attributes;
            Attribute asteriskAttribute;
            asteriskAttribute = new Attribute();
            asteriskAttribute.setName("*");
            dataBuffer.add(asteriskAttribute);
            select = new ArrayList<>();
            // A saved "*" ticks row 0 again.
            if (selectedNames.contains("*"))
            {
                select.add(Integer.valueOf(0));
            } //end if
            AttributeDataProvider data;
            data = AppInjectContext.Companion.getController().attributeController.getProvider();
            // The provider is locked as well while its attributes are iterated.
            synchronized (data)
            {
                Iterable attributeIterable;
                attributeIterable = data.attributes;
                int index;
                // index moves only for visible attributes, so position equals the attribute's
                // index in the list: with A visible, B hidden and C visible, A gets 1 and C gets
                // 2.
                index = 0;
                for (Object item : attributeIterable)
                {
                    // the "*" entry occupies the first row
                    int position;
                    position = index + 1;
                    Attribute attribute;
                    attribute = (Attribute) item;
                    // Hidden attributes are not offered and take no row.
                    if (attribute.isHidden())
                    {
                        continue;
                    } //end if
                    attributes.add(attribute);

                    if (selectedNames.contains(attribute.getName()))
                    {
                        select.add(Integer.valueOf(position));
                    } //end if
                    index = position;
                } //endfor

            } //end synchronized

            // The UI task gets a copy, so later rebuilds of the shared list do not change what it
            // renders.
            runOnUiThread(new SelectAttributesTask(binding.attributeGrid, new ArrayList<>(attributes), select));
        } //end synchronized
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        String title;
        Toolbar toolbar;

        binding = ActivityTaskerExecuteBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setContentView((ConstraintLayout) binding.root);

        if (!AppInjectContext.Companion.isRunning())
        {
            // Loading runs on its own thread here instead of blocking, so the grid may first be
            // built before the data arrives.
            new Thread(() -> AppInjectContext.Companion.getController().refreshAll(false)).start();
        } //end if

        AppController core;
        core = AppInjectContext.Companion.getController();
        core.addListener(this, true, false);

        Integer toolbarId;
        toolbarId = ((Toolbar) binding.toolbar).getId();
        // Recreated with the toolbar's id now that the binding is inflated.
        hintDialog = new ToolbarHelper(this, this,
                toolbarId,
                null, 8, null);
        toolbar = (Toolbar) findViewById(R.id.toolbarTaskerExecute);
        title = "RPdb - " + getString(R.string.tasker_execute_execution);
        toolbar.setTitle(title);
        toolbar.getDisplay();
        setSupportActionBar(toolbar);
        ActionBar actionBar;
        actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        } //end if
        ActionBar actionBar1;
        actionBar1 = getSupportActionBar();
        if (actionBar1 != null)
        {
            actionBar1.setHomeButtonEnabled(true);
        } //end if
        refreshTimer = new Timer();
        // The first grid build runs 100 ms later on the Timer's thread; onDataChanged moves the
        // grid update back to the UI thread through runOnUiThread.
        refreshTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                onDataChanged(false);
            }
        }, 100L);
    }

    @Override
    public final void assignFromInput(TaskerInput input)
    {
        ArrayList<String> attributeInputs;
        // A null saved list becomes empty so onDataChanged can call contains on it.
        attributeInputs = ((GetAttributeInputDelete) input.getRegular()).getAttributeInput();
        if (attributeInputs == null)
        {
            attributeInputs = new ArrayList<>();
        } //end if
        selectedNames = attributeInputs;
    }

    @Override
    public final TaskerInput getInputForTasker()
    {
        TaskerInput taskerInput;
        // Built from the rows ticked at the moment Tasker asks, not from selectedNames.
        taskerInput = new TaskerInput(new GetAttributeInputDelete(getCheckedNames()), new TaskerInputInfos());
        return taskerInput;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The first press of key code 4 with nothing ticked shows the hint and clears showHint, so
        // the next press goes to finishForTasker, whose success flag is returned.
        if (keyCode == 4 && event.getRepeatCount() == 0)
        {
            if (showHint && getCheckedNames().isEmpty())
            {
                ToolbarHelper hintDialog;
                hintDialog = this.hintDialog;
                String hintTitle;
                hintTitle = getString(R.string.tasker_execute_hint);
                String hintMessage;
                hintMessage = getString(R.string.tasker_execute_hintMessage);
                hintDialog.showHint(hintTitle, hintMessage);
                showHint = false;
                return false;
            }
            else
            {
                return ((DeleteTriggerConditionHelper) this.getHelper()).finishForTasker().getSuccess();
            } //end if
        } //endif

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item passes the same hint-once check; once it is passed, finishForTasker runs
        // and the activity finishes, and super is called in both cases.
        if (showHint && getCheckedNames().isEmpty())
        {
            ToolbarHelper hintDialog;
            hintDialog = this.hintDialog;
            String hintTitle;
            hintTitle = getString(R.string.tasker_execute_hint);
            String hintMessage;
            hintMessage = getString(R.string.tasker_execute_hintMessage);
            hintDialog.showHint(hintTitle, hintMessage);
            showHint = false;
        }
        else
        {
            ((DeleteTriggerConditionHelper) this.getHelper()).finishForTasker();
            this.finish();
        } //end if

        return super.onOptionsItemSelected(item);
    }
}
