/*
 * Wraps one untyped payload object behind many small interfaces, with an int tag chosen at
 * construction that says what the payload is. Most interface methods cast value to the single type
 * they expect and delegate to it, so a holder only supports the methods matching what its creator
 * stored; any other call fails with a ClassCastException. get and toString branch on kind instead,
 * and toString builds nested holders to format child objects. Other members treat value as a map
 * and keep per-key state across calls: pointer records between input batches, or request objects
 * keyed by notification.
 */
package app.core;

import android.graphics.Region;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * kind is fixed for the holder's lifetime while value may be replaced at any time, so code that
 * switches on kind trusts whoever assigned value to have stored the matching type.
 */
public final class TaggedValueHolder implements Dismissible, Progressing, LogSink, Offsetting, Lookup, Sink, ValueInterpolator, Resultable, Stateful {
    /**
     * Starts null and is assigned by the first getInstance call; every later call returns that
     * same holder.
     */
    public static TaggedValueHolder instance;
    /**
     * Selects the branch taken by get and toString; other methods ignore it.
     */
    public final int kind;
    /**
     * Untyped payload that each method casts to its own expected type.
     */
    public Object value;

    /**
     * Tags the holder 8 and stores the receiver, which is the payload setResult casts value to.
     */
    public TaggedValueHolder(ProfileInstallReceiver value) {
        this.kind = 8;
        this.value = value;
    }

    /**
     * Lazily builds the shared holder with tag 13 and a plain Object payload, so none of the
     * delegating methods apply to it.
     */
    public static TaggedValueHolder getInstance() {
        if (instance == null) {
            TaggedValueHolder holder = new TaggedValueHolder(13);
            holder.value = new Object();
            Looper mainLooper = Looper.getMainLooper();
            // The main-looper handler's callback keeps a reference to the shared instance.
            MainHandlerCallback callback = new MainHandlerCallback(0);
            callback.owner = holder;
            // The Handler is not stored anywhere; the only link created here is the callback's
            // owner reference set just above.
            new Handler(mainLooper, callback);
            instance = holder;
        }
        return instance;
    }

    /**
     * Does nothing and returns false unless the behavior's w check passes for the child; otherwise
     * moves the child horizontally by its full width and makes it fully transparent.
     */
    @Override    public boolean dismissView(View child) {
        boolean w = ((SwipeDismissBehavior) value).w(child);
        if ((w)) {
            // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
            boolean isRtl = child.getLayoutDirection() == 1;
            int drag = ((SwipeDismissBehavior) value).m;
            // True for drag mode 0 under right-to-left or mode 1 under left-to-right; any other
            // mode value gives false.
            boolean isRightSwipe = drag == 0 && isRtl || drag == 1 && !isRtl;
            // Example: a 300-pixel-wide child in left-to-right layout with mode 1 moves by -300;
            // with mode 0 it moves by +300.
            int offset = isRightSwipe ? (-child.getWidth()) : child.getWidth();
            WeakHashMap map = ViewRegistry.views;
            child.offsetLeftAndRight(offset);
            child.setAlpha(0.0F);
            return true;
        }
        return false;
    }

    /**
     * Requires value to be a ValueSource.
     */
    @Override    public float getProgress() {
        return ((ValueSource) value).progress();
    }

    /**
     * Only writes a fixed debug line; it uses neither kind nor value.
     */
    @Override    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Requires value to be a DecaySpec; fromValue and toValue are unboxed, so null arguments throw
     * a NullPointerException.
     */
    @Override    public Object interpolate(
        FlingScope state,
        Float fromValue,
        Float toValue,
        StepCallback targetInterop,
        SuspendContinuation onDone
    ) {
        float sign_bit = fromValue.floatValue();
        float var_vat = toValue.floatValue();
        AnimationProgress pv_bridge = AnimationStates.create(28, 0.0f, var_vat);
        // The start value takes the sign of toValue and the magnitude of fromValue, while
        // fromValue itself is also passed on. Example: from -2.5 and to 4 give 2.5 and -2.5; a
        // toValue of 0 makes the first argument 0.
        Object v = DecayAnimator.animate(state, Math.signum(var_vat) * Math.abs(sign_bit), sign_bit, pv_bridge, ((DecaySpec) value), targetInterop, onDone);
        CoroutineIntrinsics suspended = CoroutineIntrinsics.COROUTINE_SUSPENDED;
        // The suspension marker must be returned unchanged so the calling coroutine suspends; only
        // a finished result is cast to AnimationOutcome.
        if (v == suspended) {
            return v;
        }
        return (AnimationOutcome) v;
    }

    /**
     * Requires value to be an OffsetHolder.
     */
    @Override    public long getOffset() {
        return ((OffsetHolder) value).offset;
    }

    /**
     * Maps the code to a label, logs it and forwards the code to the receiver, so value must be
     * the ProfileInstallReceiver from the kind-8 constructor. Codes 9, 0, negative values and
     * those above 11 keep the empty label but are still logged and forwarded.
     */
    @Override    public void setResult(int resultCode, Object data) {
        String message = "";
        if (resultCode != 1) {
            if (resultCode != 2) {
                if (resultCode != 3) {
                    if (resultCode != 4) {
                        if (resultCode != 5) {
                            if (resultCode != 6) {
                                if (resultCode != 7) {
                                    if (resultCode != 8) {
                                        switch (resultCode) {
                                            default:
                                                break;
                                            case 10:
                                                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                                                break;
                                            case 11:
                                                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                                                break;
                                        }
                                    } else {
                                        message = "RESULT_PARSE_EXCEPTION";
                                    }
                                } else {
                                    message = "RESULT_IO_EXCEPTION";
                                }
                            } else {
                                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                            }
                        } else {
                            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        }
                    } else {
                        message = "RESULT_NOT_WRITABLE";
                    }
                } else {
                    message = "RESULT_UNSUPPORTED_ART_VERSION";
                }
            } else {
                message = "RESULT_ALREADY_INSTALLED";
            }
        } else {
            message = "RESULT_INSTALL_SUCCESS";
        }

        // Codes 6, 7 and 8 log at error level with data cast to Throwable, so for those codes data
        // must be a Throwable or null. Example: code 7 logs RESULT_IO_EXCEPTION through Log.e,
        // while code 2 logs RESULT_ALREADY_INSTALLED through Log.d.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable)data);
        }

        ((ProfileInstallReceiver) value).setResultCode(resultCode);
    }

    /**
     * Like getMaxValue and getCurrentValue below, casts value to ValueSource and passes the call
     * straight through.
     */
    @Override    public float getFloatFor(CoordinatorHolder coordinator) {
        return ((ValueSource)this.value).floatFor(coordinator);
    }

    /**
     * Only kind 26 uses the index, reading from an array payload, so an index outside the array
     * throws; for every other kind the index is ignored and the payload itself is returned.
     */
    @Override    public Element get(int index) {
        switch (kind) {
            case 26 :
                return ((NodeElement[]) value)[index];
            case 27 :
                return ((NodeElement) value);
            default :
                return ((Element) value);
        }
    }

    @Override    public float getMaxValue(CoordinatorHolder coordinator) {
        return ((ValueSource) value).maxValue(coordinator);
    }

    @Override    public float getCurrentValue() {
        return ((ValueSource) value).currentValue();
    }

    /**
     * Throwing null raises a NullPointerException, so every call ends in that exception.
     */
    public void unsupported() {
        throw null;
    }

    /**
     * Builds the set of changes for the given pointers, pairing each pointer
     * with the state recorded for it last time, and updates that record.
     */

    public PointerChangeSet mergeEntries(
            PointerBatch prevFut,
            RootView root
    ) {

        // Requires value to be a LongObjectMap from pointer id to the record left by the last
        // batch; the map persists between calls and is updated here.
        var lookup = (LongObjectMap) value;

        List pointers = prevFut.pointers;

        int size = pointers.size();

        // Capacity matches the batch size since each pointer adds one entry, though repeated ids
        // share a key and the later one wins.
        LongObjectMap changes = new LongObjectMap(size);

        for (int i = 0,
                 e = pointers.size();
             i < e; i++) {
            PointerSample candidate = (PointerSample) pointers.get(i);
            // With no stored record the previous time and position equal the current ones and the
            // pointer counts as previously up.
            long previousTime = candidate.uptime;
            long previousPosition = candidate.position;
            PointerRecord partialFill = (PointerRecord) lookup.get(candidate.id);
            boolean previousDown = false;

            if (partialFill != null) {
                previousTime = partialFill.uptime;
                long relies = (partialFill.positionOnScreen);
                previousDown = partialFill.down;
                // Records keep screen coordinates and are converted back through the root here, so
                // the previous position is expressed in the root's current local space even if the
                // root moved between batches.
                previousPosition = root.screenToLocal(relies);

            }

            changes.put(candidate.id,
                    new PointerChange(
                            candidate.id,
                            candidate.uptime,
                            candidate.position,
                             (candidate.down),
                            candidate.pressure,
                            previousTime,
                            previousPosition,
                             (previousDown),
                            false,
                            candidate.type,
                            candidate.historical,
                            candidate.scrollDelta,
                            candidate.scaleFactor,
                            candidate.panOffset,
                            candidate.originalPosition,
                            null

                    )
            );

            // Only pointers that are down keep a record; an up pointer's record is dropped so its
            // next appearance starts fresh. Example: pointer 3 down at uptime 100, then up at 116,
            // yields a change with previous time 100 and previousDown true, and the record is
            // removed.
            if (candidate.down) {
                long screenPosition = (candidate.positionOnScreen);
                PointerRecord stored = new PointerRecord();
                stored.uptime = candidate.uptime;
                stored.positionOnScreen = screenPosition;
                stored.down = true;
                lookup.put(
                        candidate.id,
                        stored
                );
            } else {
                lookup.remove(candidate.id);
            }
        }

        // The change set carries the original batch alongside the changes keyed by id.
        return new PointerChangeSet(changes,
                prevFut
                );
    }

    /**
     * Removes every entry whose key has the given name.
     *
     * @param instanceName the name to match against the keys
     * @return the values of the removed entries, in insertion order
     */

    public List removeByName(String instanceName) {
      // Requires value to be the LinkedHashMap also used by remove2 and getOrCreate; a key whose
      // name is null throws a NullPointerException during matching.
      LinkedHashMap<Notification2, TileRequest2> indexed_holder = (LinkedHashMap<Notification2, TileRequest2>) value;
      LinkedHashMap<Notification2, TileRequest2> matched = new LinkedHashMap<>();

      // Matches are gathered first and removed in a second pass, because removing from the map
      // while iterating its entry set would throw a ConcurrentModificationException.
      for (Map.Entry<Notification2, TileRequest2> candidate : indexed_holder.entrySet()){
            if (candidate.getKey().name.equals(instanceName)) {
                matched.put(candidate.getKey(), candidate.getValue());
           }

           }

      for (Notification2 main_key : matched.keySet()) {
           indexed_holder.remove(main_key);
            }

      Collection<TileRequest2> attached_vals = matched.values();
      List<TileRequest2> unique_collection = CollectionUtils.toList(attached_vals);
      return unique_collection;
    }

    /**
     * Returns the removed request, or null when the key has no entry.
     */
    public TileRequest2 remove2(Notification2 capture) {
        Notification2 handler2 = capture;
        return (TileRequest2) ((LinkedHashMap) value).remove(handler2);
    }

    /**
     * Sets the wrapped region to the given rectangle.
     *
     * @param rect the bounds to apply
     */

    public void setBounds(BoundsRect rect) {
        ((Region) value).set(rect.left , rect.top, rect.right, rect.bottom);
    }

    /**
     * Requires value to be a CancellationHandle.
     */
    @Override    public void onCancel() {
        ((CancellationHandle) value).cancel();
    }

    /**
     * An absent key gets a new request built from that key and stored, so repeated calls with
     * equal keys return the same object until it is removed; new entries go to the end of the
     * map's insertion order.
     */
    public TileRequest2 getOrCreate(Notification2 into) {
        LinkedHashMap<Notification2, TileRequest2> shared_map = ((LinkedHashMap<Notification2, TileRequest2>) value);
        Notification2 mInto = into;
        Object existing_result = shared_map.get(mInto);
        Object mappings = existing_result;

        if (mappings == null) {

            mappings = new TileRequest2(into);

            shared_map.put(mInto, (TileRequest2) mappings);
        }
        return (TileRequest2) mappings;
    }

    /**
     * Formats the payload according to kind; fields missing from the proto print a default value
     * rather than being left out.
     */
    @Override public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder b = new StringBuilder("Shadow{blurRadius=");
                ShadowProto this1 = ((ShadowProto) value);
                // An absent blur radius prints as a 0 dp value and an absent color as the fixed
                // default color value.
                return b.append(this1.hasBlurRadius() ? DpProps.toText(this1.getBlurRadius()) : new DpProp(0.0F).toText()).append(", color=").append(this1.hasColor() ? ColorProps.toText(this1.getColor()) : new ColorProp(-16777216).toText()).append("}").toString();
            case 1:
                return "SlideParentBound{snapTo=" + ((SlideBoundProto) this.value).getSnapTo().describe() + "}";
            case 2:
                StringBuilder b2 = new StringBuilder("SpanModifiers{clickable=");
                SpanModifiersProto this2 = ((SpanModifiersProto) this.value);
                // An absent clickable appends the text null.
                return b2.append(this2.hasClickable() ? new ClickableProp(this2.getClickable(), null) : null).append("}").toString();
            case 3:
                StringBuilder b3 = new StringBuilder("Transformation{translationX=");
                TransformationProto this3 = ((TransformationProto) this.value);
                // Defaults for absent fields are 0 for translation, rotation and pivot and 1 for
                // both scale factors.
                return b3.append(this3.hasTranslationX() ? DpProps.toText(this3.getTranslationX()) : new DpProp(0.0F).toText()).append(", translationY=").append(this3.hasTranslationY() ? DpProps.toText(this3.getTranslationY()) : new DpProp(0.0F).toText()).append(", scaleX=").append(this3.hasScaleX() ? ScaleProps.toText(this3.getScaleX()) : new ScaleProp(1.0F).toText()).append(", scaleY=").append(this3.hasScaleY() ? ScaleProps.toText(this3.getScaleY()) : new ScaleProp(1.0F).toText()).append(", rotation=").append(this3.hasRotation() ? DegreesProps.toText(this3.getRotation()) : new DegreesProp(0.0F).toText()).append(", pivotX=").append(this3.hasPivotX() ? PivotProps.toText(this3.getPivotX()) : new DpProp(0.0F).toText()).append(", pivotY=").append(this3.hasPivotY() ? PivotProps.toText(this3.getPivotY()) : new DpProp(0.0F).toText()).append("}").toString();
            case 9:
                StringBuilder b4 = new StringBuilder("LottieColorForSlot{sid=");
                ColorSlotProto this4 = ((ColorSlotProto) this.value);
                return b4.append(this4.getSid()).append(", color=").append(this4.hasColor() ? ColorProps.toText(this4.getColor()) : null).append("}").toString();
            case 16:
                StringBuilder b5 = new StringBuilder("State{lastClickableId=");
                StateProto this5 = ((StateProto) this.value);
                StringBuilder append = b5.append(this5.getLastClickableId()).append(", keyToValueMapping=");
                // Each raw entry becomes a DataKey mapped to a typed data wrapper chosen by
                // whichever value field the proto has set, checked in a fixed order from string to
                // duration.
                HashMap<DataKey, Object> map = new HashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) this5.getKeyToValueMapping().entrySet()) {
                    DataKey key = new DataKey((String) entry.getKey());
                    DynamicDataValueProto input = (DynamicDataValueProto) entry.getValue();
                    Object converted;
                    if (input.hasStringValue()) {
                        StringValueProto from = input.getStringValue();
                        StringValueData data = new StringValueData();
                        data.proto = from;
                        data.fingerprint = null;
                        converted  = data;
                    } else if (input.hasInt32Value()) {
                        Int32ValueProto from = input.getInt32Value();
                        Int32ValueData data = new Int32ValueData();
                        data.proto = from;
                        converted  = data;
                    } else if (input.hasFloatValue()) {
                        FloatValueProto from = input.getFloatValue();
                        FloatValueData data = new FloatValueData();
                        data.proto = from;
                        data.fingerprint = null;
                        converted  = data;
                    } else if (input.hasBoolValue()) {
                        BoolValueProto from = input.getBoolValue();
                        BoolValueData data = new BoolValueData();
                        data.proto = from;
                        data.fingerprint = null;
                        converted  = data;
                    } else if (input.hasColorValue()) {
                        ColorValueProto from = input.getColorValue();
                        ColorValueData data = new ColorValueData();
                        data.proto = from;
                        data.fingerprint = null;
                        converted  = data;
                    } else if (input.hasInstantValue()) {
                        InstantValueProto from = input.getInstantValue();
                        InstantValueData data = new InstantValueData();
                        data.proto = from;
                        converted  = data;
                    } else {
                        if (!input.hasDurationValue()) {
                            // A value with none of the recognised fields ends the whole
                            // formatting; if raise returns, toString returns null.
                            Failures.raise("Proto was not a recognised instance of DynamicDataValue");
                            return null;
                        }
                        DurationValueProto from = input.getDurationValue();
                        DurationValueData data = new DurationValueData();
                        data.proto = from;
                        converted  = data;
                    }
                    map.put(key, converted);
                }
                // The map is a HashMap, so entries print in no guaranteed order.
                return append.append(Collections.unmodifiableMap(map)).append("}").toString();
            case 22:
                return "TimeInterval{startMillis=" + ((TimeRange) this.value).getStartMillis() + ", endMillis=" + ((TimeRange) this.value).getEndMillis() + "}";
            case 23:
                StringBuilder b6 = new StringBuilder("Timeline{timelineEntries=");
                ArrayList arrayList = new ArrayList();
                for (TimelineEntryProto rawEntry : (Iterable<TimelineEntryProto>) ((TimelineProto) this.value).getEntries()) {
                    // Each entry is wrapped in a kind-24 holder so that printing the list runs the
                    // TimelineEntry branch for every element.
                    TaggedValueHolder taggedRawEntry = new TaggedValueHolder(24);
                    taggedRawEntry.value = rawEntry;
                    arrayList.add(taggedRawEntry);
                }
                return b6.append(Collections.unmodifiableList(arrayList)).append("}").toString();
            case 24:
                StringBuilder b7 = new StringBuilder("TimelineEntry{validity=");
                TimelineEntryProto this7 = (TimelineEntryProto) this.value;
                TaggedValueHolder validity = null;
                if (this7.hasValidity()) {
                    TimeRange from = this7.getValidity();
                    // A kind-22 holder prints the validity as a TimeInterval; with no validity the
                    // text null is appended.
                    TaggedValueHolder wrapped = new TaggedValueHolder(22);
                    wrapped.value = from;
                    validity  = wrapped;
                }
                b7.append(validity).append(", layout=");
                TypedHolder layout = null;
                if (this7.hasLayout()) {
                    LayoutProto from2 = this7.getLayout();
                    // The layout's text comes from the TypedHolder's own toString; a missing
                    // layout appends null.
                    TypedHolder wrappedLayout = new TypedHolder(9);
                    wrappedLayout.value = from2;
                    layout  = wrappedLayout;
                }
                return b7.append(layout).append("}").toString();
            case 25:
                return "Int32Prop{value=" + ((Int32PropProto) this.value).getValue() + "}";
            // Kinds not listed, including 8, 13 and 26, fall back to Object.toString.
            default:
        }
        return super.toString();
    }

    /**
     * Leaves value null, so the caller must store a payload matching the tag before calling any
     * delegating method.
     */
    public TaggedValueHolder(int kind) {
        this.kind = kind;
    }
}
