/*
 * Shows up to 50 entries for the currently selected profile in a SnapshotStateList that the
 * Compose content reads. The activity registers as a listener with the app controller and the
 * ProfileManager, so onDataChanged rebuilds the list whenever either reports a change. The list is
 * also rebuilt in onCreate and on every resume. Listeners are added in onCreate and onResume and
 * removed again in onPause and onDestroy.
 */
package de.ixvirex.rpdb.android.activities.view;

import androidx.activity.ComponentActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.collections.CollectionsKt;

import android.os.Bundle;

import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.Profile;
import de.ixvirex.rpdb.shared.persistence.EntryStore;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collection;

import app.core.ProfileManager;
import app.core.AppInjectContext;
import app.core.Listener2;
import app.core.ViewActivityComposable;
import app.core.EntryController;
import app.core.EntryComparator;
import app.core.AppComponent;

public final class ViewActivity extends ComponentActivity implements Listener2 {

    /**
     * Both are resolved in onCreate before the first onDataChanged call, which dereferences them.
     */
    public ProfileManager profileManager;
    public EntryController entryController;

    /**
     * Snapshot state, so Compose recomposes when onDataChanged replaces its contents; after a
     * rebuild it holds at most 50 entries.
     */
    public final SnapshotStateList<Object> entries = new SnapshotStateList<>();


    @Override
    public final synchronized void onDataChanged(boolean force) {
        synchronized (entryController.getStore().entries) {
            Profile profile = (Profile) profileManager.selectedProfile.getValue();

            entries.clear();
            Iterable allEntries = ((EntryStore) entryController.getEntryStore()).entries;
            // Only keep entries whose attribute belongs to the selected profile
            Collection filtered = new ArrayList();
            for (Object element : allEntries) {
                boolean shouldAdd = true;
                Entry entry = (Entry) element;
                // With no selected profile every entry passes; otherwise an entry passes only when
                // the profile's attribute list contains its attribute id.
                if (profile != null) {
                    shouldAdd = false;
                    if (profile.getAttributes().contains(entry.getAttribute().getId())) {
                        shouldAdd = true;
                    }
                }
                if (shouldAdd) {
                    filtered.add(element);
                }
            }
            // sortedWith returns a new sorted list and leaves the filtered collection as it is.
            Iterable sorted = CollectionsKt.sortedWith(filtered, new EntryComparator());
            int count = 0;
            Collection limited = new ArrayList();

            for (Object item : sorted) {
                // The index is read before the increment, so the first item gets 0; a counter that
                // has wrapped past Integer.MAX_VALUE turns negative and triggers
                // throwIndexOverflow.
                int index = count++;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Items from index 50 on are passed over without being added, but the loop still
                // walks the whole sorted list.
                if (index < 50) {
                    limited.add(item);
                }
            }
            // The limited entries are added in one call rather than one at a time.
            entries.addAll(limited);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SplashScreen.Companion.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        int theme = android.R.style.Theme_DeviceDefault;
        setTheme(theme);

        AppComponent appComponent = AppHolder.Companion.getControllerOrNull();
        profileManager = (ProfileManager) appComponent.injector.resolve(ProfileManager.class, null, false, null);

        AppComponent appComponent1 = AppHolder.Companion.getControllerOrNull();
        entryController = (EntryController) appComponent1.injector.resolve(EntryController.class, null, false, null);

        AppInjectContext.Companion.getController().addListener(this, false, true);
        // A change of the selected profile refilters the entries.
        synchronized (profileManager.listeners) {
            profileManager.listeners.add(this);
        }
        // Filling the list before setContent means the first composition already sees the entries.
        onDataChanged(false);

        ViewActivityComposable content = new ViewActivityComposable(0);
        // The activity reference is set before the content is handed to Compose, with the same
        // store fence ordering as in the profile screen.
        content.activity = this;
        VarHandle.storeStoreFence();
        Function2 contentLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(519072996, true, content);
        ComponentActivityKt.setContent(this, null, contentLambda);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering from both the controller and the profile manager stops them from calling
        // onDataChanged on a destroyed activity.
        AppHolder.Companion.getController().onActivityDestroyed(this);
        AppInjectContext.Companion.getController().removeListener(this);
        synchronized (profileManager.listeners) {
            profileManager.listeners.remove(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause and detach here are the counterpart of attach in onResume.
        AppHolder.Companion.getController().onActivityPaused(this);
        AppHolder.Companion.getController().removeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppInjectContext.Companion.getController().addListener(this, false, true);
        AppHolder.Companion.getController().onActivityResumed(this, this);
        // Refreshing on every resume picks up changes made while the activity was paused.
        onDataChanged(false);
    }
}
