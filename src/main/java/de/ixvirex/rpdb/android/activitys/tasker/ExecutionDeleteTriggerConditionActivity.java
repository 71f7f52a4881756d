package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import app.ActivityTaskerExecuteBinding;
import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppController;
import app.AppData;
import app.DataListener;
import app.DeleteTriggerConditionHelper;
import app.Ids;
import app.Layouts;
import app.Strings;
import app.TaskerConfigActivity;
import app.ToolbarHelper;

import de.ixvirex.rpdb.android.AppComponent;
import de.ixvirex.rpdb.shared.models.Attribute;

import java.util.ArrayList;
import java.util.Timer;

import o.i6;
import o.j3;
import o.n3;
import o.s51;
import o.sm4;
import o.um4;
import o.yl4;

/**
 * Tasker configuration screen for the delete trigger condition. The user ticks attributes, and the
 * ticked names become the condition's input.
 */
public final class ExecutionDeleteTriggerConditionActivity extends TaskerConfigActivity implements DataListener
{
    public final int layoutResId;

    public ActivityTaskerExecuteBinding binding;

    public ToolbarHelper hintDialog;
    /**
     * Names restored from a saved Tasker input. They are used to pre-tick rows whenever the
     * attribute list is rebuilt.
     */
    public ArrayList<String> selectedNames;
    public final ArrayList<Attribute> attributes;
    /**
     * The empty-selection hint is shown at most once. After that, leaving with nothing ticked is
     * allowed.
     */
    public boolean showHint;

    public ExecutionDeleteTriggerConditionActivity()
    {
        hintDialog = new ToolbarHelper(this, this, null, null, 8, null);
        selectedNames = new ArrayList<>();

        attributes = new ArrayList<>();
        showHint = true;
        layoutResId = Layouts.activity_tasker_execute;
    }

    @Override
    public final int getLayoutResId()
    {
        return layoutResId;
    }

    @Override
    public final um4 createHelper(sm4 extras)
    {
        return new DeleteTriggerConditionHelper(extras);
    }

    @Override
    public final void onDestroy()
    {
        AppController core;

        core = AppInjectContext.Companion.getController();
        // Pairs with the bindIgnore call in onCreate, so the activity stops receiving data
        // callbacks once it is gone.
        core.unbindIgnore(this, false);
        super.onDestroy();
    }

    /**
     * Row i of the grid corresponds to attributes.get(i). The checkbox is the first child of each
     * row, at index columnCount × i. The lock keeps the list from being rebuilt while rows are
     * read.
     */
    public final ArrayList<String> getCheckedNames()
    {
        ArrayList<String> checkedNames;

        checkedNames = new ArrayList<>();
        synchronized (attributes)
        {
            int rowCount;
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
    public final void onDataChanged(boolean showHint, boolean showSnackBar)
    {
        ArrayList<Integer> select;

        // Lock order is attributes first, then data. Any code that takes both locks must use the
        // same order or the threads can deadlock.
        synchronized (attributes)
        {
            // The list is rebuilt from scratch on every change. "*" always comes first so it lines
            // up with grid row 0.
            attributes.clear();
            ArrayList<Attribute> dataBuffer;
            dataBuffer = attributes;
            Attribute asteriskAttribute;
            asteriskAttribute = new Attribute();
            asteriskAttribute.setName("*");
            dataBuffer.add(asteriskAttribute);
            select = new ArrayList<>();
            AppData data;
            data = AppInjectContext.Companion.getController().data;
            synchronized (data)
            {
                Iterable attributeIterable;
                attributeIterable = AppInjectContext.Companion.getController().data.getAttributeStore().attributeList;
                int index;
                index = 0;
                for (Object item : attributeIterable)
                {
                    // the "*" entry occupies the first row
                    int position;
                    position = index + 1;
                    Attribute attribute;
                    attribute = (Attribute) item;
                    // Hidden attributes are not offered, but they are still checked against the
                    // saved selection.
                    if (!attribute.isHidden())
                    {
                        attributes.add(attribute);
                    } //end if

                    if (selectedNames.contains(attribute.getName()))
                    {
                        select.add(Integer.valueOf(position));
                    } //end if
                    index = position;
                } //endfor

            } //end synchronized

            // Grid updates must run on the UI thread. This only posts the work; the list is read
            // later, when that work runs.
            runOnUiThread(new j3(this, select, 16));
        } //end synchronized
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        String title;
        AppComponent appComponent;
        Context applicationContext;
        Toolbar toolbar;

        binding = ActivityTaskerExecuteBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setContentView((ConstraintLayout) binding.rootLayout);

        // Starts loading data off the main thread when it is not loaded yet. The bound data
        // listener fills the grid once data arrives.
        if (!AppInjectContext.Companion.isRunning())
        {
            new Thread(new i6(4)).start();
        } //end if

        AppController core;
        core = AppInjectContext.Companion.getController();
        core.bindIgnore(this, false);

        appComponent = AppInjectContext.Companion.getController();
        applicationContext = getApplicationContext();
        AppComponent.setUpActivity(appComponent, applicationContext, this, ((Toolbar) binding.toolbar).getId(), null, 24);

        Integer toolbarId;
        toolbarId = ((Toolbar) binding.toolbar).getId();
        hintDialog = new ToolbarHelper(this, this,
                toolbarId,
                null, 8, null);
        toolbar = (Toolbar) findViewById(Ids.toolbarTaskerExecute);
        title = "RPdb - " + getString(Strings.tasker_execute_execution);
        toolbar.setTitle(title);
        toolbar.getDisplay();
        C(toolbar);
        n3 actionBar;
        actionBar = B();
        if (actionBar != null)
        {
            actionBar.n(true);
        } //end if
        n3 actionBar1;
        actionBar1 = B();
        if (actionBar1 != null)
        {
            actionBar1.o();
        } //end if
        // A short delay of 100 ms before the follow-up work runs.
        new Timer().schedule(new s51(this), 100L);
    }

    @Override
    public final void assignFromInput(yl4 input)
    {
        ArrayList<String> attributeInputs;
        // A saved input without a list is treated as no selection rather than as null.
        attributeInputs = ((GetAttributeInputDelete) input.a).getAttributeInput();
        if (attributeInputs == null)
        {
            attributeInputs = new ArrayList<>();
        } //end if
        selectedNames = attributeInputs;
    }

    @Override
    public final yl4 getInputForTasker()
    {
        yl4 taskerInput;
        taskerInput = new yl4(new GetAttributeInputDelete(getCheckedNames()), null, 2, null);
        return taskerInput;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Key code 4 is BACK. Repeat events from a held key are ignored so one press acts once.
        if (keyCode == 4 && event.getRepeatCount() == 0)
        {
            // The first attempt to leave with nothing ticked shows a hint instead of finishing.
            if (showHint && getCheckedNames().isEmpty())
            {
                ToolbarHelper hintDialog;
                hintDialog = this.hintDialog;
                String hintTitle;
                hintTitle = getString(Strings.tasker_execute_hint);
                String hintMessage;
                hintMessage = getString(Strings.tasker_execute_hintMessage);
                hintDialog.showDialog(hintTitle, hintMessage);
                showHint = false;
                return false;
            }
            else
            {
                return ((DeleteTriggerConditionHelper) this.getHelper()).b().a;
            } //end if
        } //endif

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Same one-time hint as the back key. The screen only finishes once the hint has been
        // shown or something is ticked.
        if (showHint && getCheckedNames().isEmpty())
        {
            ToolbarHelper hintDialog;
            hintDialog = this.hintDialog;
            String hintTitle;
            hintTitle = getString(Strings.tasker_execute_hint);
            String hintMessage;
            hintMessage = getString(Strings.tasker_execute_hintMessage);
            hintDialog.showDialog(hintTitle, hintMessage);
            showHint = false;
        }
        else
        {
            ((DeleteTriggerConditionHelper) this.getHelper()).b();
            this.finish();
        } //end if

        return super.onOptionsItemSelected(item);
    }
}
