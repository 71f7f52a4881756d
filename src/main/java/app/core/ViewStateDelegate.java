/*
 * Packs many unrelated roles into one object: a kind tag fixed by the constructor, plus two
 * untyped slots, target and state, which each method casts to the types its role needs. One role
 * rebuilds seek bar drawables so bitmap layers become tiled, rounded and, for progress layers,
 * clipped. Another wraps an EditText's key listener and input connection and toggles emoji
 * processing through an EmojiEditHelper kept in state. Proto-message roles (kinds 1–3 and 11–26)
 * print themselves and build enclosing protos, and further methods size an extended floating
 * action button, forward action mode callbacks and deliver typeface results. Calling a method on
 * an instance built for a different role makes its cast fail with ClassCastException, so callers
 * must match methods to the constructor used.
 */
package app.core;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.lang.invoke.VarHandle;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Implements many callback and provider interfaces at once; which of them work depends on kind and
 * on what the constructor put into target and state.
 */
public class ViewStateDelegate implements
        ClickHandlerHolder, EmojiProcessCallback, ActionModeCallback, CancelListener,
        DynamicBoolProvider, ImageDimensionProvider, ContainerDimensionProvider, DynamicColorProvider,
        DimensionProvider, DynamicStringProvider, ClickActionProvider, ViewLayoutSpec {
    /**
     * applyAttributes reads these by position: index 0 is the indeterminate drawable and index 1
     * the progress drawable, so reordering this array swaps them.
     */
    public static final int[] TINT_ATTRS = {
            android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable
    };
    // Selects which wrapped value and behaviour this instance stands for.
    public final int kind;

    /**
     * Main wrapped object, such as a seek bar, an EditText, a proto message, an Animator, an
     * action mode wrapper or the lazily built EmojiSpannable; its type is fixed by the role.
     */
    public Object target;
    /**
     * Secondary object for the role: an EmojiEditHelper, OnClickHandler, ActivityDelegate,
     * ExtendedFloatingActionButton, executor or byte array; for a seek bar it starts null and
     * receives the first tile bitmap.
     */
    public Object state;

    // Rebuilds progress drawables so bitmap layers are tiled into rounded shapes; progress layers get clipped.
    public Drawable wrapProgressDrawable(Drawable drawable, boolean shouldBeClipped) {
        // Layers are rebuilt recursively; a child is clipped only when its layer id is progress or
        // secondaryProgress, so a background layer stays full width.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] layers = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                layers[i] = wrapProgressDrawable(layerDrawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            // The new LayerDrawable starts with default layer settings, so ids, gravity, sizes and
            // every inset are copied index by index; without the ids, lookups of the progress
            // layers by id would find nothing.
            LayerDrawable newLayerDrawable = new LayerDrawable(layers);
            for (int i = 0; i < numberOfLayers; i++) {
                newLayerDrawable.setId(i, layerDrawable.getId(i));
                newLayerDrawable.setLayerGravity(i, layerDrawable.getLayerGravity(i));
                newLayerDrawable.setLayerWidth(i, layerDrawable.getLayerWidth(i));
                newLayerDrawable.setLayerHeight(i, layerDrawable.getLayerHeight(i));
                newLayerDrawable.setLayerInsetLeft(i, layerDrawable.getLayerInsetLeft(i));
                newLayerDrawable.setLayerInsetRight(i, layerDrawable.getLayerInsetRight(i));
                newLayerDrawable.setLayerInsetTop(i, layerDrawable.getLayerInsetTop(i));
                newLayerDrawable.setLayerInsetBottom(i, layerDrawable.getLayerInsetBottom(i));
                newLayerDrawable.setLayerInsetStart(i, layerDrawable.getLayerInsetStart(i));
                newLayerDrawable.setLayerInsetEnd(i, layerDrawable.getLayerInsetEnd(i));
            }
            return newLayerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            final Bitmap tileBitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap seen is kept; later bitmap layers or frames do not replace it.
            if (state == null) {
                state = tileBitmap;
            }
            // Eight values give an x and y radius for each of the four corners, all 5 pixels.
            final float[] roundedCornerRadii = new float [] { 5, 5, 5, 5, 5, 5, 5, 5 };

            final RoundRectShape shape = new RoundRectShape(roundedCornerRadii, null,null);
            final ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
            // REPEAT tiles the bitmap across the width, while CLAMP stretches its edge pixels
            // vertically when the shape is taller than the bitmap.
            final BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            // Copying the original paint's color filter keeps any tint that was set on the bitmap.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // A ClipDrawable with left gravity shows a share of the width set by its level, from 0
            // (nothing) to 10000 (full), which is how progress layers show their fill.
            return shouldBeClipped ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable;
        } else {
            // Any other drawable type, including an AnimationDrawable, is returned unchanged.
            return drawable;
        }
    }

    /**
     * Returns the listener unchanged when it is a NumberKeyListener, already an EmojiKeyListener,
     * or null; otherwise returns a new EmojiKeyListener holding the original in its wrapped field.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            // Number listeners return before state is read, so this path needs no EmojiEditHelper.
            return keyListener;
        }
        ((EmojiEditHelper) state).delegate.getClass();
        if (keyListener instanceof EmojiKeyListener) {
            // We already replaced keyListener, don't touch it
            return keyListener;
        }

        if (keyListener == null) {
            return null;
        }
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        } else {
            new EmojiKeyDispatcher();
            EmojiKeyListener wrap = new EmojiKeyListener();
            wrap.wrapped = keyListener;
            // The store fence keeps the write to wrapped ordered before the wrapper reference is
            // handed out, so another thread that gets the reference also sees the field set.
            VarHandle.storeStoreFence();
            return wrap;
        }
    }

    /**
     * When bit 0x4 of the glyph's flags is set, the text is left untouched; otherwise a GlyphSpan
     * covering start to end is added to the shared spannable in target. Every path returns true.
     */
    @Override
    public boolean substituteMentionReferences(CharSequence inputText, int start, int end,
                                               EmojiGlyph inputSource) {
        if ((inputSource.flags & 0x4) > 0) {
            return true;
        }
        // Built lazily on the first span, so every later call in the same pass adds to one object,
        // which getResult returns. A Spannable input is wrapped as it is; other text is first
        // copied into a SpannableString.
        if (target == null) {
            target = new EmojiSpannable(
                    inputText instanceof Spannable
                            ? (Spannable) inputText
                            : new SpannableString(inputText));
        }
        ((GlyphSpanFactory) state).getClass();
        GlyphSpan mentionSpan = new GlyphSpan(inputSource);
        ((EmojiSpannable) target).setSpan(mentionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Returns the bytes in state only once the ContentBase in target has been filled exactly. For
     * example, limit 16 and position 16 leave 0 remaining and return the bytes; position 12 leaves
     * 4, so the failure is reported and null is returned.
     */
    public ImmutableBytes buildEmojiResult() {
        ContentBase builder = (ContentBase) target;
        final int remaining = builder.limit - builder.position;
        if (remaining == 0) {
            return new ImmutableBytes((byte[]) state);
        } else {
            DebugLog.fail("Did not write as much data as expected.");
            return null;
        }
    }

    /**
     * Stores the raw insets, then sets bounds with padding added to each side; for example, left 4
     * with padding.left 2 gives a left bound of 6.
     */
    public void setInsets(int left, int top, int right, int bottom) {
        final InsetDrawableState insetDrawable = (InsetDrawableState) state;
        insetDrawable.insets.set(left, top, right, bottom);
        InsetDrawableState.setBounds(insetDrawable,
                left + insetDrawable.padding.left, top + insetDrawable.padding.top,
                right + insetDrawable.padding.right, bottom + insetDrawable.padding.bottom);
    }

    /**
     * Ending the Animator, rather than cancelling it, jumps it to its final values and runs its
     * end listeners before the optional log line.
     */
    @Override
    public void onCancel() {
        ((Animator) target).end();
        // The log line is written only when logging level 2 is enabled.
        if (FragmentLog.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + (FragmentOperation) state + " has been canceled.");
        }
    }

    /**
     * Kind 0 treats target as the seek bar and rewraps its drawables; every other kind treats
     * target as an EditText and reads only the emoji flag.
     */
    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        switch (kind) {
            case 0: {
                AbsSeekBar absSeekBar = (AbsSeekBar) target;
                // Obtained with TINT_ATTRS, so index 0 and index 1 below refer to the two
                // drawables in that array's order.
                StyledAttributes a = StyledAttributes.obtain(defStyleAttr, 0, absSeekBar.getContext(), attrs, TINT_ATTRS);

                Drawable indeterminateDrawable = a.getDrawable(0);
                if (indeterminateDrawable != null) {
                    // wrapProgressDrawable leaves an AnimationDrawable unchanged, so its frames
                    // are rebuilt one by one, keeping the one-shot flag and each frame's duration.
                    if (indeterminateDrawable instanceof AnimationDrawable) {
                        AnimationDrawable animation = (AnimationDrawable) indeterminateDrawable;
                        int count = animation.getNumberOfFrames();
                        AnimationDrawable newAnimation = new AnimationDrawable();
                        newAnimation.setOneShot(animation.isOneShot());

                        for (int i = 0; i < count; i++) {
                            Drawable frame = wrapProgressDrawable(animation.getFrame(i), true);
                            // Level 10000 is the maximum, so each clipped frame shows at full
                            // width instead of being clipped to nothing at level 0.
                            frame.setLevel(10000);
                            newAnimation.addFrame(frame, animation.getDuration(i));
                        }
                        newAnimation.setLevel(10000);
                        indeterminateDrawable = newAnimation;
                    }
                    absSeekBar.setIndeterminateDrawable(indeterminateDrawable);
                }

                Drawable progressDrawable = a.getDrawable(1);
                if (progressDrawable != null) {
                    // Passing false leaves the outer drawable unclipped; only nested layers with
                    // progress ids get clipped.
                    absSeekBar.setProgressDrawable(wrapProgressDrawable(progressDrawable, false));
                }

                // Recycled only after both drawables have been read, since the indices are invalid
                // after recycling.
                a.recycle();
                break;
            }
            default: {
                final EditText tv = (EditText) target;
                final Context context = tv.getContext();
                // A missing emojiCompatEnabled attribute means enabled, so emoji processing stays
                // on unless a style turns it off.
                final TypedArray a = context.obtainStyledAttributes(attrs,
                        ResourceIds.AppCompatTextView, defStyleAttr, 0);
                final boolean emojiCompatEnabled;
                try {
                    emojiCompatEnabled = a.hasValue(ResourceIds.AppCompatTextView_emojiCompatEnabled)
                            ? a.getBoolean(ResourceIds.AppCompatTextView_emojiCompatEnabled, true)
                            : true;
                } finally {
                    // The finally block recycles the array even if reading the boolean throws.
                    a.recycle();
                }
                setEmojiEnabled(emojiCompatEnabled);
                break;
            }
        }
    }

    /**
     * Does nothing when the flag already has the requested value. On a change it first detaches
     * any pending init callback from the registry, then stores the flag, and when enabling it
     * processes the current text right away using the registry's load state.
     */
    public void setEmojiEnabled(boolean enabledByApp) {
        // Reaches the EmojiTextWatcher through the helper's delegate's state, so the EditText
        // constructor must have built this chain.
        EmojiTextWatcher ef = (EmojiTextWatcher) ((EmojiEditHelper) state).delegate.state;
        if (ef.enabled != enabledByApp) {
            if (ef.initCallback != null) {
                EmojiRegistry emojiCompat = EmojiRegistry.get();
                InitCallback initCallback = ef.initCallback;
                emojiCompat.getClass();
                ParcelReader.checkNotNull(initCallback, "initCallback cannot be null");
                // The callbacks collection is guarded by the registry's read-write lock, so
                // removal takes the write lock and releases it in finally even if removal throws.
                final ReentrantReadWriteLock readWriteLock = emojiCompat.lock;
                readWriteLock.writeLock().lock();
                try {
                    emojiCompat.callbacks.remove(initCallback);
                } finally {
                    readWriteLock.writeLock().unlock();
                }
            }
            ef.enabled = enabledByApp;
            if (enabledByApp) {
                EmojiTextWatcher.processText(ef.editText, EmojiRegistry.get().getLoadState());
            }
        }
    }

    /**
     * A null connection gives null, and a connection that is already a MentionInputConnection is
     * returned as it is. Any other connection is wrapped with the EditText from the helper's
     * delegate, and editor extras may be filled in.
     */
    public MentionInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditHelper helper = (EmojiEditHelper) state;
        InputConnection result;
        if (inputConnection == null) {
            helper.getClass();
            result = null;
        } else {
            ViewStateDelegate delegate = helper.delegate;
            delegate.getClass();
            if (!(inputConnection instanceof MentionInputConnection)) {
                EditText editText = (EditText) delegate.target;
                EmojiInputHelper inputHelper = new EmojiInputHelper();
                MentionInputConnection wrapped = new MentionInputConnection(inputConnection, false);
                wrapped.editText = editText;
                wrapped.helper = inputHelper;
                if (EmojiRegistry.isConfigured()) {
                    EmojiRegistry emojiCompat = EmojiRegistry.get();
                    // Once loaded, tell the keyboard which emoji metadata version the editor supports.
                    if (emojiCompat.getLoadState() == 1 && editorInfo != null) {
                        // Extras can be null on a fresh EditorInfo, so a Bundle is created before
                        // the keys are written.
                        if (editorInfo.extras == null) {
                            editorInfo.extras = new Bundle();
                        }
                        EmojiMetadataLoader loader = emojiCompat.metadataLoader;
                        loader.getClass();
                        BaseBundle extras = editorInfo.extras;
                        FlatTable table = (MetadataList) loader.repo.metadataList;
                        // fieldOffset returns 0 when the table lacks this field, in which case
                        // version 0 is written; otherwise the int is read at the offset added to
                        // the table's position in its buffer.
                        int offset = table.fieldOffset(4);
                        extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                                offset != 0 ? table.buffer.getInt(offset + table.position) : 0);
                        // The replace-all flag is always written as false next to the version.
                        editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
                    }
                }
                // Fence before the wrapper is published, so its editText and helper fields are
                // visible with it.
                VarHandle.storeStoreFence();
                inputConnection = wrapped;
            }
            result = inputConnection;
        }
        // The result is null, the connection passed in, or the new wrapper; all three pass this
        // cast.
        return (MentionInputConnection) result;
    }

    /**
     * Status 0 means success: a task carrying the typeface goes to the executor in state. Any
     * other status sends a failure runnable carrying that status code. Both reach the FontCallback
     * in target through the executor, not directly on the calling thread.
     */
    public void onTypefaceLoaded(TypefaceResult result) {
        CallbackExecutor executor = (CallbackExecutor) state;
        FontCallback asyncFuture = (FontCallback) target;
        int status = result.status;
        if (status == 0) {
            Typeface typeface = result.typeface;
            TaskRunnable2 task = new TaskRunnable2(1);
            task.callback = asyncFuture;
            task.value = typeface;
            VarHandle.storeStoreFence();
            executor.execute(task);
            // Returning here stops a successful load from also posting the failure runnable.
            return;
        }
        CallbackRunnable failure = new CallbackRunnable(0);
        failure.callback = asyncFuture;
        failure.code = status;
        // Fence so the callback and code fields are published before the runnable can run on
        // another thread.
        VarHandle.storeStoreFence();
        executor.execute(failure);
    }

    /**
     * Returns the spannable built by substituteMentionReferences, or null if no span was ever
     * added; target must not hold any other type, or the cast throws.
     */
    @Override
    public Object getResult() {
        return (EmojiSpannable) target;
    }

    /**
     * Prints the wrapped message for the proto kinds. Nested messages are converted only when
     * present and otherwise appear as null; for example, kind 2 without a request state prints
     * LoadAction{requestState=null}. Kinds not listed use Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 1: {
                AndroidActivityConfig launchAction = (AndroidActivityConfig) target;
                ProtoWrapper androidActivity = null;
                if (launchAction.hasAndroidActivity()) {
                    AndroidActivityProto activityProto = launchAction.getAndroidActivity();
                    // These wrappers exist only so the nested message is printed through their own
                    // toString.
                    androidActivity = new ProtoWrapper(4, false);
                    androidActivity.value = activityProto;
                    VarHandle.storeStoreFence();
                }
                return "LaunchAction{" + "androidActivity=" + androidActivity + "}";
            }
            case 2: {
                LoadActionMessage loadAction = (LoadActionMessage) target;
                StateWrapper requestState = null;
                if (loadAction.hasRequestState()) {
                    StateMessage stateProto = loadAction.getRequestState();
                    requestState = new StateWrapper(16);
                    requestState.value = stateProto;
                    VarHandle.storeStoreFence();
                }
                return "LoadAction{" + "requestState=" + requestState + "}";
            }
            case 3: {
                return "PendingIntentAction";
            }
            case 11: {
                return "ExpandedDimensionProp{" + "layoutWeight=" + (((ExpandedDimensionMessage) target).hasLayoutWeight() ?
                        FloatProp.fromProto(((ExpandedDimensionMessage) target).getLayoutWeight())
                        : null) + "}";
            }
            case 12: {
                return "WrappedDimensionProp{" + "minimumSize=" + (((WrappedDimensionMessage) target).hasMinimumSize() ?
                        DpUtils.fromProto(((WrappedDimensionMessage) target).getMinimumSize())
                        : null) + "}";
            }
            case 13: {
                return "AnimatableDynamicColor{" + "input=" + (((AnimatableDynamicColorMessage) target).hasInput() ?
                        DynamicProtoConverter.colorFromProto(((AnimatableDynamicColorMessage) target).getInput()) : null)
                        + ", animationSpec=" + (((AnimatableDynamicColorMessage) target).hasAnimationSpec() ?
                        ProtoWrapper.animationSpecFromProto(((AnimatableDynamicColorMessage) target).getAnimationSpec())
                        : null) + "}";
            }
            case 14: {
                return "AnimatableFixedColor{" + "fromArgb=" + ((AnimatableFixedColorMessage) target).getFromArgb() + ", toArgb="
                        + ((AnimatableFixedColorMessage) target).getToArgb() + ", animationSpec=" + (((AnimatableFixedColorMessage) target).hasAnimationSpec() ?
                        ProtoWrapper.animationSpecFromProto(((AnimatableFixedColorMessage) target).getAnimationSpec())
                        : null) + "}";
            }
            case 15: {
                return "ComparisonFloatOp{" + "inputLhs=" + (((FloatComparisonMessage) target).hasInputLhs() ?
                        DynamicProtoConverter.floatFromProto(((FloatComparisonMessage) target).getInputLhs()) : null) + ", inputRhs="
                        + (((FloatComparisonMessage) target).hasInputRhs() ?
                        DynamicProtoConverter.floatFromProto(((FloatComparisonMessage) target).getInputRhs()) : null) + ", operationType="
                        + ((FloatComparisonMessage) target).getOperationType().getNumber() + "}";
            }
            case 16: {
                return "ComparisonInt32Op{" + "inputLhs=" + (((Int32ComparisonMessage) target).hasInputLhs() ?
                        DynamicProtoConverter.int32FromProto(((Int32ComparisonMessage) target).getInputLhs()) : null) + ", inputRhs="
                        + (((Int32ComparisonMessage) target).hasInputRhs() ?
                        DynamicProtoConverter.int32FromProto(((Int32ComparisonMessage) target).getInputRhs()) : null) + ", operationType="
                        + ((Int32ComparisonMessage) target).getOperationType().getNumber() + "}";
            }
            case 17: {
                return "ConcatStringOp{" + "inputLhs=" + (((ConcatStringMessage) target).hasInputLhs() ?
                        DynamicProtoConverter.stringFromProto(((ConcatStringMessage) target).getInputLhs()) : null) + ", inputRhs="
                        + (((ConcatStringMessage) target).hasInputRhs() ?
                        DynamicProtoConverter.stringFromProto(((ConcatStringMessage) target).getInputRhs()) : null) + "}";
            }
            case 18: {
                return "ConditionalColorOp{" + "condition=" + (((ConditionalColorMessage) target).hasCondition() ?
                        DynamicProtoConverter.boolFromProto(((ConditionalColorMessage) target).getCondition()) : null) + ", valueIfTrue="
                        + (((ConditionalColorMessage) target).hasValueIfTrue() ?
                        DynamicProtoConverter.colorFromProto(((ConditionalColorMessage) target).getValueIfTrue()) : null) + ", valueIfFalse="
                        + (((ConditionalColorMessage) target).hasValueIfFalse() ? DynamicProtoConverter.colorFromProto(((ConditionalColorMessage) target).getValueIfFalse()) : null) + "}";
            }
            case 19: {
                return "ConditionalStringOp{" + "condition=" + (((ConditionalStringMessage) target).hasCondition() ?
                        DynamicProtoConverter.boolFromProto(((ConditionalStringMessage) target).getCondition()) : null) + ", valueIfTrue="
                        + (((ConditionalStringMessage) target).hasValueIfTrue() ?
                        DynamicProtoConverter.stringFromProto(((ConditionalStringMessage) target).getValueIfTrue()) : null) + ", valueIfFalse="
                        + (((ConditionalStringMessage) target).hasValueIfFalse() ? DynamicProtoConverter.stringFromProto(((ConditionalStringMessage) target).getValueIfFalse()) : null) + "}";
            }
            case 20: {
                return "FloatFormatOp{" + "input=" + (((FloatFormatMessage) target).hasInput() ?
                        DynamicProtoConverter.floatFromProto(((FloatFormatMessage) target).getInput()) : null) + ", maxFractionDigits="
                        + ((FloatFormatMessage) target).getMaxFractionDigits() + ", minFractionDigits=" + ((FloatFormatMessage) target).getMinFractionDigits()
                        + ", minIntegerDigits=" + ((FloatFormatMessage) target).getMinIntegerDigits() + ", groupingUsed="
                        + ((FloatFormatMessage) target).getGroupingUsed() + "}";
            }
            case 21: {
                return "Int32FormatOp{" + "input=" + (((Int32FormatMessage) target).hasInput() ?
                        DynamicProtoConverter.int32FromProto(((Int32FormatMessage) target).getInput()) : null)
                        + ", minIntegerDigits=" + ((Int32FormatMessage) target).getMinIntegerDigits() + ", groupingUsed="
                        + ((Int32FormatMessage) target).getGroupingUsed() + "}";
            }
            case 22: {
                return "LogicalBoolOp{" + "inputLhs=" + (((LogicalBoolMessage) target).hasInputLhs() ?
                        DynamicProtoConverter.boolFromProto(((LogicalBoolMessage) target).getInputLhs()) : null) + ", inputRhs="
                        + (((LogicalBoolMessage) target).hasInputRhs() ?
                        DynamicProtoConverter.boolFromProto(((LogicalBoolMessage) target).getInputRhs()) : null) + ", operationType="
                        + ((LogicalBoolMessage) target).getOperationType().getNumber() + "}";
            }
            case 23: {
                return "NotBoolOp{" + "input=" + (((NotBoolMessage) target).hasInput() ?
                        DynamicProtoConverter.boolFromProto(((NotBoolMessage) target).getInput()) : null)
                        + "}";
            }
            case 24: {
                // Source key and namespace are printed as plain values with no conversion.
                return "StateBoolSource{" + "sourceKey=" + ((StateBoolSourceMessage) target).getSourceKey()
                        + ", sourceNamespace=" + ((StateBoolSourceMessage) target).getSourceNamespace() + "}";
            }
            case 25: {
                return "StateColorSource{" + "sourceKey=" + ((StateColorSourceMessage) target).getSourceKey()
                        + ", sourceNamespace=" + ((StateColorSourceMessage) target).getSourceNamespace() + "}";
            }
            case 26: {
                return "StateStringSource{" + "sourceKey=" + ((StateStringSourceMessage) target).getSourceKey()
                        + ", sourceNamespace=" + ((StateStringSourceMessage) target).getSourceNamespace() + "}";
            }
            default:
                return super.toString();
        }
    }

    /**
     * Returns state for every kind, so it is only meaningful when a constructor stored an
     * OnClickHandler there.
     */
    @Override
    public OnClickHandler getOnClickHandler() {
        switch (kind) {
            default:
                return (OnClickHandler) state;
        }
    }

    /**
     * Kind 1 sets a launch action and kind 2 a load action; any other kind is treated as a pending
     * intent action, so target must then be a PendingIntentActionMessage.
     */
    @Override
    public ActionTrigger toActionProto() {
        switch (kind) {
            case 1: {
                MessageBuilder builder = ActionTrigger.newBuilder();
                AndroidActivityConfig message = (AndroidActivityConfig) target;
                // Each to*Proto method calls copyOnWrite before writing to builder.instance
                // directly, then builds; the same order holds in every branch.
                builder.copyOnWrite();
                ActionTrigger.setLaunchAction((ActionTrigger) builder.instance, message);
                return (ActionTrigger) builder.build();
            }
            case 2: {
                MessageBuilder builder = ActionTrigger.newBuilder();
                LoadActionMessage message = (LoadActionMessage) target;
                builder.copyOnWrite();
                ActionTrigger.setLoadAction((ActionTrigger) builder.instance, message);
                return (ActionTrigger) builder.build();
            }
            default: {
                MessageBuilder builder = ActionTrigger.newBuilder();
                PendingIntentActionMessage message = (PendingIntentActionMessage) target;
                builder.copyOnWrite();
                ActionTrigger.setPendingIntentAction((ActionTrigger) builder.instance, message);
                return (ActionTrigger) builder.build();
            }
        }
    }

    /**
     * Kinds 15, 16, 22 and 23 set comparison, logical or not operations; every other kind falls to
     * the state source branch, which casts target to StateBoolSourceMessage.
     */
    @Override
    public Expression toDynamicBoolProto() {
        switch (kind) {
            case 15: {
                MessageBuilder builder = Expression.newBuilder();
                FloatComparisonMessage message = (FloatComparisonMessage) target;
                builder.copyOnWrite();
                Expression.setFloatComparison((Expression) builder.instance, message);
                return (Expression) builder.build();
            }
            case 16: {
                MessageBuilder builder = Expression.newBuilder();
                Int32ComparisonMessage message = (Int32ComparisonMessage) target;
                builder.copyOnWrite();
                Expression.setInt32Comparison((Expression) builder.instance, message);
                return (Expression) builder.build();
            }
            case 22: {
                MessageBuilder builder = Expression.newBuilder();
                LogicalBoolMessage message = (LogicalBoolMessage) target;
                builder.copyOnWrite();
                Expression.setLogicalOp((Expression) builder.instance, message);
                return (Expression) builder.build();
            }
            case 23: {
                MessageBuilder builder = Expression.newBuilder();
                NotBoolMessage message = (NotBoolMessage) target;
                builder.copyOnWrite();
                Expression.setNotOp((Expression) builder.instance, message);
                return (Expression) builder.build();
            }
            default: {
                MessageBuilder builder = Expression.newBuilder();
                StateBoolSourceMessage message = (StateBoolSourceMessage) target;
                builder.copyOnWrite();
                Expression.setStateSource((Expression) builder.instance, message);
                return (Expression) builder.build();
            }
        }
    }

    /**
     * Kind 11 sets an expanded dimension; any other kind is treated as wrapped and must hold a
     * WrappedDimensionMessage.
     */
    @Override
    public ContainerDimensionProto toContainerDimensionProto() {
        switch (kind) {
            case 11: {
                MessageBuilder builder = ContainerDimensionProto.newBuilder();
                ExpandedDimensionMessage message = (ExpandedDimensionMessage) target;
                builder.copyOnWrite();
                ContainerDimensionProto.setExpandedDimension((ContainerDimensionProto) builder.instance, message);
                return (ContainerDimensionProto) builder.build();
            }
            default: {
                MessageBuilder builder = ContainerDimensionProto.newBuilder();
                WrappedDimensionMessage message = (WrappedDimensionMessage) target;
                builder.copyOnWrite();
                ContainerDimensionProto.setWrappedDimension((ContainerDimensionProto) builder.instance, message);
                return (ContainerDimensionProto) builder.build();
            }
        }
    }

    /**
     * Kinds 17, 19, 20 and 21 map to concat, conditional and the two format operations; other
     * kinds are read as a state string source.
     */
    @Override
    public DynamicStringProto toDynamicStringProto() {
        switch (kind) {
            case 17: {
                MessageBuilder builder = DynamicStringProto.newBuilder();
                ConcatStringMessage message = (ConcatStringMessage) target;
                builder.copyOnWrite();
                DynamicStringProto.setConcatOp((DynamicStringProto) builder.instance, message);
                return (DynamicStringProto) builder.build();
            }
            case 19: {
                MessageBuilder builder = DynamicStringProto.newBuilder();
                ConditionalStringMessage message = (ConditionalStringMessage) target;
                builder.copyOnWrite();
                DynamicStringProto.setConditionalOp((DynamicStringProto) builder.instance, message);
                return (DynamicStringProto) builder.build();
            }
            case 20: {
                MessageBuilder builder = DynamicStringProto.newBuilder();
                FloatFormatMessage message = (FloatFormatMessage) target;
                builder.copyOnWrite();
                DynamicStringProto.setFloatFormatOp((DynamicStringProto) builder.instance, message);
                return (DynamicStringProto) builder.build();
            }
            case 21: {
                MessageBuilder builder = DynamicStringProto.newBuilder();
                Int32FormatMessage message = (Int32FormatMessage) target;
                builder.copyOnWrite();
                DynamicStringProto.setInt32FormatOp((DynamicStringProto) builder.instance, message);
                return (DynamicStringProto) builder.build();
            }
            default: {
                MessageBuilder builder = DynamicStringProto.newBuilder();
                StateStringSourceMessage message = (StateStringSourceMessage) target;
                builder.copyOnWrite();
                DynamicStringProto.setStateSource((DynamicStringProto) builder.instance, message);
                return (DynamicStringProto) builder.build();
            }
        }
    }

    /**
     * Same mapping as toDynamicStringProto, but each branch also sets a fingerprint taken from
     * state's toProto, so state must hold an OnClickHandler or the call throws.
     */
    @Override
    public DynamicStringProto toDynamicStringProtoWithFingerprint() {
        switch (kind) {
            case 17: {
                DynamicStringBuilder builder = DynamicStringProto.newBuilder();
                ConcatStringMessage message = (ConcatStringMessage) target;
                builder.copyOnWrite();
                DynamicStringProto.setConcatOp((DynamicStringProto) builder.instance, message);
                builder.setFingerprint(((OnClickHandler) state).toProto());
                return (DynamicStringProto) builder.build();
            }
            case 19: {
                DynamicStringBuilder builder = DynamicStringProto.newBuilder();
                ConditionalStringMessage message = (ConditionalStringMessage) target;
                builder.copyOnWrite();
                DynamicStringProto.setConditionalOp((DynamicStringProto) builder.instance, message);
                builder.setFingerprint(((OnClickHandler) state).toProto());
                return (DynamicStringProto) builder.build();
            }
            case 20: {
                DynamicStringBuilder builder = DynamicStringProto.newBuilder();
                FloatFormatMessage message = (FloatFormatMessage) target;
                builder.copyOnWrite();
                DynamicStringProto.setFloatFormatOp((DynamicStringProto) builder.instance, message);
                builder.setFingerprint(((OnClickHandler) state).toProto());
                return (DynamicStringProto) builder.build();
            }
            case 21: {
                DynamicStringBuilder builder = DynamicStringProto.newBuilder();
                Int32FormatMessage message = (Int32FormatMessage) target;
                builder.copyOnWrite();
                DynamicStringProto.setInt32FormatOp((DynamicStringProto) builder.instance, message);
                builder.setFingerprint(((OnClickHandler) state).toProto());
                return (DynamicStringProto) builder.build();
            }
            default: {
                DynamicStringBuilder builder = DynamicStringProto.newBuilder();
                StateStringSourceMessage message = (StateStringSourceMessage) target;
                builder.copyOnWrite();
                DynamicStringProto.setStateSource((DynamicStringProto) builder.instance, message);
                builder.setFingerprint(((OnClickHandler) state).toProto());
                return (DynamicStringProto) builder.build();
            }
        }
    }

    /**
     * Ignores kind: target is always read as an expanded dimension.
     */
    @Override
    public ImageDimensionProto toImageDimensionProto() {
        MessageBuilder builder = ImageDimensionProto.newBuilder();
        ExpandedDimensionMessage message = (ExpandedDimensionMessage) target;
        builder.copyOnWrite();
        ImageDimensionProto.setExpandedDimension((ImageDimensionProto) builder.instance, message);
        return (ImageDimensionProto) builder.build();
    }

    /**
     * Kinds 13, 14 and 18 set animatable dynamic, animatable fixed and conditional colors; any
     * other kind is read as a state color source.
     */
    @Override
    public DynamicColorProto toDynamicColorProto() {
        switch (kind) {
            case 13: {
                MessageBuilder builder = DynamicColorProto.newBuilder();
                AnimatableDynamicColorMessage message = (AnimatableDynamicColorMessage) target;
                builder.copyOnWrite();
                DynamicColorProto.setAnimatableDynamic((DynamicColorProto) builder.instance, message);
                return (DynamicColorProto) builder.build();
            }
            case 14: {
                MessageBuilder builder = DynamicColorProto.newBuilder();
                AnimatableFixedColorMessage message = (AnimatableFixedColorMessage) target;
                builder.copyOnWrite();
                DynamicColorProto.setAnimatableFixed((DynamicColorProto) builder.instance, message);
                return (DynamicColorProto) builder.build();
            }
            case 18: {
                MessageBuilder builder = DynamicColorProto.newBuilder();
                ConditionalColorMessage message = (ConditionalColorMessage) target;
                builder.copyOnWrite();
                DynamicColorProto.setConditionalOp((DynamicColorProto) builder.instance, message);
                return (DynamicColorProto) builder.build();
            }
            default: {
                MessageBuilder builder = DynamicColorProto.newBuilder();
                StateColorSourceMessage message = (StateColorSourceMessage) target;
                builder.copyOnWrite();
                DynamicColorProto.setStateSource((DynamicColorProto) builder.instance, message);
                return (DynamicColorProto) builder.build();
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // A u0 of 0 becomes WRAP_CONTENT; any other value, including -1, is passed through as the
        // height, and the width is always -1, which is MATCH_PARENT.
        final int extendedFabSize =
                ((ExtendedFloatingActionButton) state).u0;
        return new ViewGroup.LayoutParams(-1,
                extendedFabSize == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : extendedFabSize);
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) state).n0;
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) state).m0;
    }

    /**
     * Works out the height to measure from the button's u0 value: MATCH_PARENT fills the parent's
     * inner height, 0 or WRAP_CONTENT uses the measured height of the sizer's fab, and any other
     * value is returned as a fixed size.
     */
    @Override
    public int getHeight() {
        final View fab = ((ExtendedFabSizer) target).fab;
        ExtendedFloatingActionButton button =
                ((ExtendedFloatingActionButton) state);
        int extendedFabSize = button.u0;
        int extendedFabSizeToBeMeasured = extendedFabSize;
        // MATCH_PARENT fills the parent; 0 and WRAP_CONTENT use the measured height.
        if (extendedFabSize == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Without a View parent there is no height to fill, so the measured height is used.
            if (!(button.getParent() instanceof View)) {
                extendedFabSizeToBeMeasured = fab.getMeasuredHeight();
            } else {
                View parentView = (View) button.getParent();
                ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
                // A parent that wraps its own height cannot give a height to fill, so the measured
                // height is used there too.
                if (layoutParams != null && layoutParams.height ==
                        ViewGroup.LayoutParams.WRAP_CONTENT) {
                    extendedFabSizeToBeMeasured = fab.getMeasuredHeight();
                } else {
                    int verticalPadding =
                            parentView.getPaddingTop() + parentView.getPaddingBottom();
                    int verticalMargin = 0;
                    // Margins are subtracted only when the button has MarginLayoutParams; other
                    // params count as zero margin.
                    if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams buttonParams =
                                (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                        if (buttonParams != null) {
                            verticalMargin = buttonParams.topMargin + buttonParams.bottomMargin;
                        }
                    }
                    // For example, parent height 200, padding 8 and 8, and margins 4 and 4 give
                    // 200 - 16 - 8 = 176.
                    extendedFabSizeToBeMeasured =
                            parentView.getHeight() - verticalPadding - verticalMargin;
                }
            }
        } else if (extendedFabSize == 0 || extendedFabSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            extendedFabSizeToBeMeasured = fab.getMeasuredHeight();
        }
        return extendedFabSizeToBeMeasured;
    }

    /**
     * Width always tries to fill the parent, with no check of u0: the sizer's own width is used
     * only when there is no View parent or the parent wraps its width.
     */
    @Override
    public int getWidth() {
        final ExtendedFabSizer sizer = (ExtendedFabSizer) target;
        ExtendedFloatingActionButton button =
                ((ExtendedFloatingActionButton) state);
        if (!(button.getParent() instanceof View)) {
            return sizer.getWidth();
        }
        View parentView = (View) button.getParent();
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();

        if (layoutParams != null && layoutParams.width ==
                ViewGroup.LayoutParams.WRAP_CONTENT) {
            return sizer.getWidth();
        } else {
            int horizontalPadding =
                    parentView.getPaddingLeft() + parentView.getPaddingRight();
            int horizontalMargin = 0;
            if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams buttonParams =
                        (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                if (buttonParams != null) {
                    horizontalMargin = buttonParams.leftMargin + buttonParams.rightMargin;
                }
            }
            // Uses left and right padding and margins; for example, parent width 400, padding 16
            // and 16, and margins 8 and 8 give 400 - 32 - 16 = 352.
            return parentView.getWidth() - horizontalPadding - horizontalMargin;
        }
    }

    /**
     * Seek bar role: state stays null until wrapProgressDrawable meets its first bitmap.
     */
    public ViewStateDelegate(AbsSeekBar seekBar) {
        kind = 0;
        target = seekBar;
    }

    /**
     * EditText role: the helper is created here because wrapKeyListener, setEmojiEnabled and
     * wrapInputConnection all read it from state.
     */
    public ViewStateDelegate(EditText editText) {
        kind = 6;
        target = editText;
        state = new EmojiEditHelper(editText, false);
    }

    /**
     * Proto role: kind picks the branch used by toString and the to*Proto methods, and the handler
     * in state serves getOnClickHandler and the fingerprint.
     */
    public ViewStateDelegate(ProtoMessage message, OnClickHandler handler, int kind) {
        this.kind = kind;
        target = message;
        state = handler;
    }

    /**
     * Sets only kind; target and state stay null until the caller assigns the public fields for
     * the chosen role.
     */
    public ViewStateDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onActionItemClicked(CompatActionMode mode, MenuItem item) {
        return ((WindowCallbacks.ActionModeCallbackWrapper) target).onActionItemClicked(mode, item);
    }

    /**
     * Forwards to the wrapped callback first, then tears down the host: it cancels a pending popup
     * show, fades the action mode view out, clears actionMode, asks for insets again and notifies
     * the host.
     */
    @Override
    public void onDestroyActionMode(CompatActionMode mode) {
        ((WindowCallbacks.ActionModeCallbackWrapper) target).onDestroyActionMode(mode);
        ActivityDelegate host = (ActivityDelegate) state;
        if (host.actionModePopup != null) {
            // Removing the queued show runnable stops the popup from appearing after the mode has
            // ended.
            host.window.getDecorView().removeCallbacks(host.showActionModePopup);
        }
        if (host.actionModeView != null) {
            ViewAnimation previous = host.fadeAnim;
            // Any running fade is cancelled first so two animations do not both drive the view's
            // alpha.
            if (previous != null) {
                previous.cancel();
            }
            ViewAnimation animation = ViewHelper.animate(host.actionModeView);
            animation.alpha(0.0f);
            host.fadeAnim = animation;
            // The listener is attached after fadeAnim is set, so the listener runs for the newest
            // animation.
            animation.setListener(new FadeOutListener(this, 2));
        }
        host.actionMode = null;
        View view = host.subDecor;
        WeakHashMap weakHashMap = ViewHelper.tagMap;
        // Insets are dispatched again because the mode that took space is now gone.
        view.requestApplyInsets();
        host.onActionModeFinished();
    }

    @Override
    public boolean onCreateActionMode(CompatActionMode mode, Menu menu) {
        return ((WindowCallbacks.ActionModeCallbackWrapper) target).onCreateActionMode(mode, menu);
    }

    /**
     * Asks for insets on the host's sub-decor before delegating, so layout reflects the mode being
     * prepared.
     */
    @Override
    public boolean onPrepareActionMode(CompatActionMode mode, Menu menu) {
        View view = ((ActivityDelegate) state).subDecor;

        WeakHashMap weakHashMap = ViewHelper.tagMap;
        view.requestApplyInsets();

        return ((WindowCallbacks.ActionModeCallbackWrapper) target).onPrepareActionMode(mode, menu);
    }
}
