/*
 * Bundles many unrelated one-argument callbacks into one Function1, with the kind fixed at
 * construction choosing the behavior. invoke casts its argument to the type its kind expects, so a
 * mismatched argument fails with ClassCastException. Several kinds are predicates that return a
 * Boolean. Some read values from a LocalValueSource, some post work to a handler, run a task or
 * notify snapshot observers, and the rest only cast and return Unit.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.lang.invoke.VarHandle;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class DispatchAction implements Function1 {
    /**
     * Selects the branch of invoke and never changes after construction.
     */
    public final int kind;

    public DispatchAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        int i = this.kind;
        boolean differs = false;
        int index = 0;
        switch (i) {
            case 0:
                IntTag tag = (IntTag) obj;
                IntTag.COMPANION.getClass();
                int defaultValue = IntTag.DEFAULT_VALUE;
                // True when tag is null or its value differs from IntTag.DEFAULT_VALUE; false only
                // for a non-null tag holding the default.
                if ((tag != null && tag.value == defaultValue) ^ true) {
                    differs = true;
                }
                return Boolean.valueOf(differs);
            case 1:
                ResolvedValue resolved = (ResolvedValue) obj;
                AndroidComposeView.Companion companion = AndroidComposeView.COMPANION;
                // Accepts any ResolvedValue unconditionally.
                return Boolean.TRUE;
            case 2:
                AccessibilityNode node = (AccessibilityNode) obj;
                ViewTag viewTag = SeriesView.TAG;
                return ParcelReader.read(node);
            case 3:
                // Returns the argument unchanged after the cast confirms it is a PageResult.
                return (PageResult) obj;
            case 4:
                LocalValueSource source = (LocalValueSource) obj;
                // The CONFIGURATION value is read and discarded; only the Resources of the CONTEXT
                // value are returned.
                source.currentValueOf(AndroidLocals.CONFIGURATION);
                return ((Context) source.currentValueOf(AndroidLocals.CONTEXT)).getResources();
            case 5:
                AccessibilityNode element = (AccessibilityNode) obj;
                int state = ViewState.STATE;
                return ParcelReader.read(element);
            case 6:
                HostView view = (HostView) obj;
                DispatchAction defaultAction = HostView.DEFAULT_ACTION;
                // Posts a TaskRunnable of kind 3 aimed at the view's callback; the fence orders
                // the target store before the runnable is posted.
                Handler handler = view.getHandler();
                HostCallback target = view.callback;
                TaskRunnable messageWrapper = new TaskRunnable(3);
                messageWrapper.target = target;
                VarHandle.storeStoreFence();
                handler.post(messageWrapper);
                return Unit.INSTANCE;
            case 7:
                NodeDrawer watchMarkerRenderParams = (NodeDrawer) obj;
                DispatchAction sharedAction = HostView.DEFAULT_ACTION;
                return Unit.INSTANCE;
            case 8:
                Long number = (Long) obj;
                // Unboxing makes a null Long throw NullPointerException; otherwise the same object
                // is returned.
                number.longValue();
                return number;
            case 9:
                Transition transition = (Transition) obj;
                // False only for SkippedTransition instances.
                return Boolean.valueOf(!(transition instanceof SkippedTransition));
            case 10:
                Executable task = (Executable) obj;
                // getClass fails fast on a null task; execute is called directly, and Unit is
                // returned after it finishes.
                task.getClass();
                task.execute();
                return Unit.INSTANCE;
            case 11:
                ((MeasureScope) obj).run();
                return Unit.INSTANCE;
            case 12:
                LocalValueSource styleSource = (LocalValueSource) obj;
                // Devices that report the leanback system feature get TelevisionStyle.DEFAULT; all
                // others get PhoneStyle.DEFAULT.
                if (!((Context) styleSource.currentValueOf(AndroidLocals.CONTEXT)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    StyleFactory.INSTANCE.getClass();
                    result = PhoneStyle.DEFAULT;
                } else {
                    result = TelevisionStyle.DEFAULT;
                }
                return result;
            case 13:
                ((Long) obj).getClass();
                ArcAnchorLayoutLarge arcAnchorLayoutLarge = ArcAnchorLayoutLarge.INSTANCE;
                return Unit.INSTANCE;
            case 14:
                LocalDateTime designation = (LocalDateTime) obj;
                ClockInfo info = ClockInfo.INSTANCE;
                designation.getClass();
                return Unit.INSTANCE;
            case 15:
                ComposeNodeRef ref = (ComposeNodeRef) obj;
                LayoutNode layoutNode = null;
                if (ref instanceof LayoutNode) {
                    layoutNode = (LayoutNode) ref;
                }
                // Only a deactivated LayoutNode triggers illegalState; every other ComposeNodeRef
                // passes through.
                if (layoutNode != null && layoutNode.deactivated) {
                    ComposeErrors.illegalState("Apply is called on deactivated node " + ref);
                }
                return Unit.INSTANCE;
            case 16:
                ContentBuilderPart part = (ContentBuilderPart) obj;
                return Boolean.valueOf(!(part instanceof ScrollableNode));
            case 17:
                LocalValueSource smallProgressIndicatorColorScheme = (LocalValueSource) obj;
                MutableFlag flagExternal = MotionSettings.reduceMotion;
                Object value = flagExternal.getValue();
                // With no cached value, this reads the global reduce_motion setting, caches it in
                // the flag and registers a SettingsObserver on a main-looper handler; later calls
                // skip this block while the flag holds a value.
                if (value == null) {
                    ContentResolver contentResolver = ((Context) smallProgressIndicatorColorScheme.currentValueOf(AndroidLocals.CONTEXT)).getApplicationContext().getContentResolver();
                    Handler mainHandler = Handler.createAsync(Looper.getMainLooper());
                    SettingsObserver settingsObserver = new SettingsObserver(contentResolver, mainHandler, 0);
                    contentResolver.registerContentObserver(Settings.Global.getUriFor("reduce_motion"), false, settingsObserver);
                    boolean reduced = false;
                    try {
                        int setting = Settings.Global.getInt(contentResolver, "reduce_motion", 0);
                        boolean enabled = true;
                        // Only a setting of exactly 1 means reduced motion; 0, 2 or the
                        // missing-setting default of 0 give false.
                        if (setting != 1) {
                            enabled = false;
                        }
                        reduced = enabled;
                    } catch (SecurityException e) {
                        Log.w("CompositionLocals", "Failed to fetch reduce motion setting, using value: false", e);
                    }
                    flagExternal.setValue(Boolean.valueOf(reduced));
                }
                Object currentValue = flagExternal.getValue();
                currentValue.getClass();
                return (Boolean) currentValue;
            case 18:
                LocalValueSource entrySource = (LocalValueSource) obj;
                // Returns whatever firstOrNull yields for the current dispatcher entries, cast to
                // DispatcherEntry.
                return (DispatcherEntry) CollectionUtils.firstOrNull((Iterable) entrySource.currentValueOf(DispatcherHolder.entries));
            case 19:
                KeyedItem item = (KeyedItem) obj;
                // Returns the item only when it is a GroupItem, otherwise null.
                if (!(item instanceof GroupItem)) {
                    item = null;
                }
                GroupItem group = (GroupItem) item;
                return group;
            case 20:
                Map.Entry entry = (Map.Entry) obj;
                androidx.work.b.b_2 dataCompanion = androidx.work.b.b_3;
                entry.getClass();
                String key = (String) entry.getKey();
                Object entryValue = entry.getValue();
                // Arrays are rendered with Arrays.toString; for example, key "ids" with the value
                // {1, 2} gives "ids : [1, 2]".
                if (entryValue instanceof Object[]) {
                    String deepToString = Arrays.toString((Object[]) entryValue);
                    deepToString.getClass();
                    entryValue = deepToString;
                }
                return key + " : " + entryValue;
            case 21:
                NodeDrawer watchMarkerRenderParams2 = (NodeDrawer) obj;
                PropertyRef[] properties = NodeProperties.PROPERTIES;
                PropertyKey key2 = PropertyKeys.ACTION;
                Unit action = Unit.INSTANCE;
                // Stores Unit under the ACTION key and returns that same Unit.
                watchMarkerRenderParams2.set(key2, action);
                return action;
            case 22:
                return CoroutineLauncher.launch(obj);
            case 23:
                ParcelableMarker render = (ParcelableMarker) obj;
                AnchorValues.COMPANION.getClass();
                int anchorY = AnchorValues.ANCHOR_Y;
                ((MarkerRenderer) render).setAnchor(anchorY);
                return Unit.INSTANCE;
            case 24:
                KeyedItem keyedItem = (KeyedItem) obj;
                // Returns the item only when it is a NodeItem, otherwise null.
                if (!(keyedItem instanceof NodeItem)) {
                    keyedItem = null;
                }
                NodeItem nodeItem = (NodeItem) keyedItem;
                return nodeItem;
            case 25:
                RefMarkerRenderParams refMarkerRenderParams = (RefMarkerRenderParams) obj;
                return Unit.INSTANCE;
            case 26:
                int counter = SnapshotState.COUNTER;
                // Calls every registered observer with the argument, in list order, while holding
                // Snapshot.LOCK; the size is taken before the loop, so entries added during the
                // pass are not called.
                synchronized (Snapshot.LOCK) {
                    List list = Snapshot.observers;
                    int size = list.size();
                    while (index < size) {
                        ((Function1) list.get(index)).invoke(obj);
                        index++;
                    }
                }
                return Unit.INSTANCE;
            case 27:
                EventHost.Event event = (EventHost.Event) obj;
                return Unit.INSTANCE;
            // Kinds 7, 13, 14, 25 and 27, like any value outside 0 to 27, only cast the argument
            // and return Unit.
            default:
                MarkerRenderParams markerRenderParams = (MarkerRenderParams) obj;
                return Unit.INSTANCE;
        }
    }
}
