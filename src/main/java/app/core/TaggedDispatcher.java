/*
 * One class serves several callback interfaces. target holds the object each callback works on,
 * and kind selects the variant of onActivityResult and createInstance. Date picker results are
 * parsed into a LocalDateTime, and RemoteInput text is pushed to a parameter flow. No-argument
 * construction goes through a reflective constructor or a default instance creator. Window insets
 * are cached and pushed to registered targets, and removeMatching drops the first matching
 * observer from the snapshot observer list. target must be set and must have the type that the
 * called method casts it to.
 */
package app.core;

import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.android.activities.entry.DateSelectionActivity;
import de.ixvirex.rpdb.android.activities.entry.ParameterSelection;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.function.BiFunction;

public final class TaggedDispatcher implements IndexComputer, ResultHandler, EntryClickListener, DescriptionSyncer, FunctionApplier, InsetsApplier, ItemRemover, ModelFactory {

    public final int kind;
    /**
     * Each method casts this field to its own type, so a target of the wrong type throws
     * ClassCastException when that method is called.
     */
    public Object target;

    public TaggedDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Client create(CreateParams createParams) {
        Context context = (Context) this.target;
        CreateParams.companion.getClass();
        CreateParams.Builder builder = new CreateParams.Builder(context);
        builder.endpoint = createParams.endpoint;
        ClientConfig config = createParams.config;
        config.getClass();
        builder.config = config;
        builder.cacheEnabled = true;
        builder.retryEnabled = true;
        return new ClientBuilder().build(builder.build());
    }

    @Override
    public final void onActivityResult(Object obj) {
        Intent intent;
        switch (this.kind) {
            case 5: {
                DateSelectionActivity dateSelectionActivity = (DateSelectionActivity) this.target;
                EntryEvent dateResult = (EntryEvent) obj;
                int noFlags = DateSelectionActivity.NO_FLAGS;
                dateResult.getClass();
                // Reads only a result code of -1, which is Activity.RESULT_OK, and only when data
                // is attached.
                if (dateResult.resultCode == -1 && (intent = dateResult.data) != null) {
                    // A missing extra leaves the stored date unchanged.
                    String stringExtra = intent.getStringExtra("INTENT_PRE_DATE_SELECTION");
                    if (stringExtra != null) {
                        try {
                            DateInfo dateInfo = dateSelectionActivity.dateInfo;
                            if (dateInfo == null) {
                                ComposeUtils.throwUninitialized("dateInfo");
                                throw null;
                            }
                            // LocalDateTime.parse expects ISO-8601 local date-time text. A
                            // malformed string is caught and logged with the text, and the old
                            // date stays in place.
                            dateInfo.dateTime.setValue(LocalDateTime.parse(stringExtra));
                            break;
                        } catch (Exception e) {
                            AppHolder.Companion.getClass();
                            AppHolder.Companion.getController().getLogger().error(e, "e", StringFormatter.format("Failed to parse received date and time from date picker: '", stringExtra, "'"));
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                ParameterSelection parameterSelection = (ParameterSelection) this.target;
                EntryEvent textResult = (EntryEvent) obj;
                textResult.getClass();
                // A result code other than -1 leaves the flow unchanged.
                if (textResult.resultCode == -1) {
                    Bundle resultsFromIntent = RemoteInput.getResultsFromIntent(textResult.data);
                    // String.valueOf turns a missing bundle or a missing TEXT entry into the text
                    // "null", and that text is still stored.
                    String string = String.valueOf(resultsFromIntent != null ? resultsFromIntent.getCharSequence("TEXT") : null);
                    parameterSelection.valueFlow.setValue(string);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final int computeIndex(int index, CoordinatorHolder coordinatorHolder) {
        // Delegates to lookup on target's entry with 0 as the first argument.
        return ((IndexProvider.Entry) this.target).lookup(0, index);
    }

    @Override
    public final void syncContentDescription() {
        // Applies the button's current content description again through
        // ParcelWriter.syncDescription.
        CheckableImageButton checkableImageButton = ((ButtonHolder) this.target).button;
        ParcelWriter.syncDescription(checkableImageButton, checkableImageButton.getContentDescription());
    }

    @Override
    public final Object createInstance() {
        switch (this.kind) {
            case 3: {
                Constructor constructor = (Constructor) this.target;
                Object instance = null;
                try {
                    // Passing null as the varargs array is accepted by reflection as an empty
                    // argument list for a no-argument constructor.
                    instance = constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    Errors.raise("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    AccessHelper accessHelper = ReflectionUtils.accessHelper;
                    Errors.raise("Unexpected IllegalAccessException occurred (Gson 2.15.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
                return instance;
            }
            default: {
                Class cls = (Class) this.target;
                try {
                    return InstanceCreators.DEFAULT.create(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            }
        }
    }

    @Override
    public final Object applyFunction(Object obj, Bundle bundle, Integer num) {
        // Passes the byte array and number to target's BiFunction, and a result that is not
        // EventData throws ClassCastException.
        return (EventData) ((BiFunction) this.target).apply((byte[]) obj, num);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetsHolder insetsHolder = (InsetsHolder) this.target;
        ArrayList arrayList = insetsHolder.items;
        WindowInsetsSnapshot windowInsetsSnapshot = windowInsetsCompat.insets;
        Insets insets = Insets.of(windowInsetsSnapshot.getInsets(519), windowInsetsSnapshot.getInsets(64));
        Insets insets2 = Insets.of(windowInsetsSnapshot.getInsetsIgnoringVisibility(519), windowInsetsSnapshot.getInsetsIgnoringVisibility(64));
        if (!insets.equals(insetsHolder.insets) || !insets2.equals(insetsHolder.insetsIgnoringVisibility)) {
            insetsHolder.insets = insets;
            insetsHolder.insetsIgnoringVisibility = insets2;
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                InsetsTarget insetsTarget = (InsetsTarget) arrayList.get(size);
                insetsTarget.insets = insets;
                insetsTarget.insetsIgnoringVisibility = insets2;
                insetsTarget.apply();
            }
        }
        return windowInsetsCompat;
    }

    /**
     * Rebuilds the observer list under the snapshot lock and leaves out only the first entry equal
     * to target, so later equal entries stay. For example, [a, f, b, f] with target f becomes [a,
     * b, f]. A new list replaces the old one instead of being edited in place.
     */
    public final void removeMatching() {
        Function2 function2 = (Function2) this.target;
        synchronized (SnapshotKt.lock) {
            Iterable iterable = SnapshotKt.observers;
            iterable.getClass();
            ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
            boolean removed = false;
            for (Object obj : iterable) {
                boolean keep = true;
                if (!removed && ComposeUtils.areEqual(obj, function2)) {
                    removed = true;
                    keep = false;
                }
                if (keep) {
                    arrayList.add(obj);
                }
            }
            SnapshotKt.observers = arrayList;
        }
    }
}
