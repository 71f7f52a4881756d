/*
 * One class that serves as many different callbacks and value wrappers. It picks its behavior from
 * the type code set at construction and from an untyped payload that each method casts to the
 * class it expects. The static factories and the two-argument constructors set the type and the
 * payload. The one-argument constructor allocates a Path unless the type is 15; for type 15 the
 * payload starts as null and later becomes a list of range entries kept sorted by start. Each
 * interface method needs the payload to have the matching class, and a mismatched payload makes
 * its cast throw. toString describes the wrapped proto messages, and writeGroup and writeMessage
 * encode messages through a wrapped writer.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MotionValue implements SavedState, MenuSelectionCallback, TextDrawer, MenuHoverListener, MenuStateListener, WindowInsetsListener, FloatAnimator, GradientInfo, ValueInterpolator, ColorSource, ProtoProvider, AnchorProvider {

    public static final KindToken LIST_NONE = new KindToken(1);
    /**
     * Shared instance of type 1 with a null payload, built with the constructor that allocates
     * nothing.
     */
    public static final MotionValue EMPTY_VALUE = new MotionValue(1, false);

    /**
     * Chooses the role of this instance; the one-argument constructor, applyWindowInsets and
     * toString all branch on it.
     */
    public final int type;
    /**
     * Object that depends on the role, such as a Path, a list of RangeEntry, a proto message, a
     * menu or view object, or a writer. Because it is untyped, every method that reads it casts it
     * first.
     */
    public Object payload;

    public MotionValue(int type) {
        this.type = type;
        // Type 15 starts with no list, and addSortedItem creates one when it is first needed.
        // Every other type gets a new Path, which drawText and drawTextEllipsized use.
        switch (type) {
            case 15:
                payload = null;
                return;
            default:
                payload = new Path();
                return;
        }
    }

    /**
     * Leaves the payload null; the factories below fill it in afterwards.
     */
    public MotionValue(int type, boolean b) {
        this.type = type;
    }

    public MotionValue(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    public static MotionValue fromAnimationSpec(AnimationSpecProto animationSpec) {
        MotionValue self = new MotionValue(10, false);
        self.payload = animationSpec;
        // The store-store fence makes the payload write happen before the reference is published,
        // so a thread that sees the new object also sees its payload.
        VarHandle.storeStoreFence();
        return self;
    }

    /**
     * Wraps a non-hierarchical accessibility collection description, with the given row and column
     * counts and selection mode, as type 2.
     */
    public static MotionValue collectionInfo(int rowCount, int columnCount, int selectionMode) {
        AccessibilityNodeInfo.CollectionInfo info =
                AccessibilityNodeInfo.CollectionInfo.obtain(
                        rowCount,
                        columnCount,
                        false,
                        selectionMode);
        MotionValue self = new MotionValue(2, false);
        self.payload = info;
        VarHandle.storeStoreFence();
        return self;
    }

    /**
     * Wraps the accessibility description of one cell as type 3; the item is never marked as a
     * heading.
     */
    public static MotionValue collectionItemInfo(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        AccessibilityNodeInfo.CollectionItemInfo itemInfo =
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex,
                        rowSpan,
                        columnIndex,
                        columnSpan,
                        false,
                        selected);
        MotionValue self = new MotionValue(3, false);
        self.payload = itemInfo;
        VarHandle.storeStoreFence();
        return self;
    }

    /**
     * Merges the entries of another type-15 value into this one by inserting each through
     * addSortedItem, so the result stays ordered by range start. If other has no list, nothing
     * changes. If this value has no list yet, one is created with room for other's entries.
     */
    public void addAllItems(MotionValue other) {
        if ((ArrayList) other.payload != null) {
            if ((ArrayList) this.payload == null) {
                this.payload = new ArrayList(((ArrayList) other.payload).size());
            }
            ArrayList items = (ArrayList) other.payload;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                addSortedItem((RangeEntry) items.get(i));
            }
        }
    }

    /**
     * Reports whether emoji support is ready. When the load state is 1 it returns an immediate
     * true state. Otherwise it returns a state that starts as false and registers an init callback
     * that holds both that state and this object.
     */
    public MutableValueState awaitResult() {
        EmojiSupport uptime = EmojiSupport.get();
        if (uptime.getLoadState() == 1) {
            return new ImmediateState(true);
        }
        SnapshotState descriptor = JobCanceller.stateOf(Boolean.FALSE);
        uptime.registerInitCallback(new InitCallback(descriptor, this));
        return descriptor;
    }

    /**
     * Places the item before the first entry whose range starts strictly later, so entries with
     * equal starts keep the order they were added in. For example, starts [2,5,5] plus 5 gives
     * [2,5,5,5] with the new entry last, and plus 3 gives [2,3,5,5].
     */
    public void addSortedItem(RangeEntry item) {
        if ((ArrayList) this.payload == null) {
            this.payload = new ArrayList();
        }
        for (int i = 0; i < ((ArrayList) this.payload).size(); i++) {
            if (((RangeEntry) ((ArrayList) this.payload).get(i)).range.start > item.range.start) {
                ((ArrayList) this.payload).add(i, item);
                return;
            }
        }
        ((ArrayList) this.payload).add(item);
    }

    @Override
    public Anchor getAnchor() {
        return null;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        // Closing a submenu also calls close(false) on its root menu. The close is then passed on
        // to the payload's callback, if it has one.
        if (menuBuilder instanceof SubMenuData) {
            ((SubMenuData) menuBuilder).parentMenu.getRootMenu().close(false);
        }
        SavedState callback = ((androidx.appcompat.widget.a) payload).callback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    /**
     * Removes every callback and message posted with this menu as the token, which cancels any
     * open that postDelayedOpen queued for the same menu.
     */
    @Override
    public void cancelPending(MenuBuilder menu, MenuItem item) {
        ((CascadingMenu) payload).subMenuHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public Object interpolate(AnimationState valueSpec, Float from, Float to, Function1 typeConverter, ResultContinuation continuation) {
        // Animates from 'from' using the FloatAnimationSpec payload and a spec built around 'to'.
        // The suspended marker is passed straight back so the caller can suspend; any other result
        // is the finished animation result.
        Object result = Animations.animate(valueSpec, from.floatValue(), MotionUtils.createSpec(28, 0.0F, to.floatValue()), (FloatAnimationSpec) payload, typeConverter, continuation);
        if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return result;
        }
        return (AnimationResult) result;
    }

    @Override
    public long getColor() {
        // Takes the first color that is set: the producer's color, then an override looked up from
        // the node, then the content color. At each of the first two steps, any value other than
        // 16 is returned as it is.
        ContentNode render = (ContentNode) this.payload;
        long contentColor = render.colorProducer.getColor();
        if (contentColor != 16) {
            return contentColor;
        }
        ColorOverride color = (ColorOverride) ContextLookup.lookup(render, ColorOverrideLocal.local);
        if (color != null) {
            long overrideColor = color.value;
            if (overrideColor != 16) {
                return overrideColor;
            }
        }
        return ((Color2) ContextLookup.lookup(render, ContentColorLocal.local)).value;
    }

    @Override
    public void postDelayedOpen(MenuBuilder menu, MenuItemData item) {
        CascadingMenu self = (CascadingMenu) this.payload;
        Handler closeMenuHandler = self.subMenuHandler;
        // Passing null clears every pending post on the handler, not only those for this menu, so
        // only the latest request can fire.
        closeMenuHandler.removeCallbacksAndMessages(null);
        // Searches the open-menu list for menu; a menu that is not found schedules nothing.
        int menuIndex = self.menuInfos.size();
        int i = 0;
        while (true) {
            if (i >= menuIndex) {
                i = -1;
                break;
            } else if (menu == ((MenuInfo) self.menuInfos.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        // The opener gets the menu after the match. For example, with three open menus and a match
        // at index 1 it gets the entry at index 2; with a match at index 2 it gets null.
        int y = i + 1;
        MenuInfo subMenuElement = y < self.menuInfos.size() ? (MenuInfo) self.menuInfos.get(y) : null;
        SubMenuOpener openSubMenuRunnable = new SubMenuOpener();
        openSubMenuRunnable.owner = this;
        openSubMenuRunnable.nextInfo = subMenuElement;
        openSubMenuRunnable.item = item;
        openSubMenuRunnable.menu = menu;
        VarHandle.storeStoreFence();
        // Opens 200 ms from now. Using the menu as the token lets cancelPending remove this post
        // by menu.
        closeMenuHandler.postAtTime(openSubMenuRunnable, menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public WindowInsetsInfo applyWindowInsets(View view, WindowInsetsInfo insets) {
        switch (type) {
            // For type 13, the app bar keeps the insets only when it fits system windows. When
            // that value changes it stores it, draws only when F is set and the top inset is
            // positive, and asks for a new layout.
            case 13:
                AppBarLayout sw = (AppBarLayout) payload;
                WindowInsetsInfo localInsets = null;
                if (sw.getFitsSystemWindows()) {
                    localInsets = insets;
                }
                if (!Objects.equals(sw.p, localInsets)) {
                    sw.p = localInsets;
                    sw.setWillNotDraw(!(sw.F != null && sw.getTopInset() > 0));
                    sw.requestLayout();
                }
                return insets;
            default:
                InsetsImpl statusForNextWindow = insets.impl;
                // Any other type needs a CoordinatorLayout payload. When the insets change, it
                // stores them, records whether the top system inset is positive, and turns off
                // drawing when that is false and there is no background. It then asks for a new
                // layout. In both branches the insets are returned unchanged.
                CoordinatorLayout parent = (CoordinatorLayout) payload;
                if (!Objects.equals(parent.w, insets)) {
                    parent.w = insets;
                    parent.x = insets.getSystemWindowInsetTop() > 0;
                    parent.setWillNotDraw(!parent.x && parent.getBackground() == null);
                    if (!statusForNextWindow.isConsumed()) {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View child = parent.getChildAt(i);
                            WeakHashMap viewMap = ViewHelper.viewMap;
                            if (child.getFitsSystemWindows()
                                    && ((CoordinatorLayout.b) child.getLayoutParams()).a != null && statusForNextWindow.isConsumed()) {
                                break;
                            }
                        }
                    }
                    parent.requestLayout();
                }
                return insets;
        }
    }

    @Override
    public boolean onSubMenuSelected(MenuBuilder subMenu) {
        MenuPresenterBase self = (androidx.appcompat.widget.a) this.payload;
        // Selecting the presenter's own menu is not handled. Any other submenu is passed to the
        // callback, and false is returned when there is no callback.
        if (subMenu == self.menu) {
            return false;
        }
        ((SubMenuData) subMenu).menuItem.getClass();
        SavedState cb = self.callback;
        if (cb != null) {
            return cb.onSubMenuSelected(subMenu);
        }
        return false;
    }

    @Override
    public void drawText(Canvas canvas, String text, TextPaint textPaint) {
        // Draws along the Path payload with no offsets, that is, along the path that
        // drawTextEllipsized last built.
        canvas.drawTextOnPath(text, (Path) payload, 0.0f, 0.0f, textPaint);
    }

    @Override
    public boolean hasEnabledItem(MenuBuilder subMenu, MenuItem item) {
        ActionMenuView self = (ActionMenuView) payload;
        MenuClickListener menuChangedCallback = self.I;
        if (menuChangedCallback != null) {
            CopyOnWriteArrayList<ValueHolder2> menuPresenters = (CopyOnWriteArrayList<ValueHolder2>) ((ToolbarMenuCallback) menuChangedCallback).toolbar.P.b;
            for (ValueHolder2 holder : menuPresenters) {
                SelectionHandler presenter = holder.value;
                if (presenter.handleSelection()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void drawTextEllipsized(long anchorPoint, float radius, boolean clockwise, float sweepAngle, float startAngle, String text, TextPaint textPaint, float textOffset) {
        // Rebuilds the path as an arc of a circle with the given radius, centered on the anchor.
        // For example, an anchor at (100,50) with radius 20 gives the bounds 80,30 to 120,70.
        Path path = (Path) this.payload;
        path.reset();
        // The anchor point holds x in the high and y in the low 32 bits.
        int i = (int) (anchorPoint >> 32);
        float left = Float.intBitsToFloat(i) - radius;
        int j = (int) (anchorPoint & 4294967295L);
        float top = Float.intBitsToFloat(j) - radius;
        float right = Float.intBitsToFloat(i) + radius;
        float bottom = Float.intBitsToFloat(j) + radius;
        // A clockwise arc starts at the converted start angle and sweeps forward. A
        // counterclockwise arc starts sweepAngle further on and sweeps back by the same amount, so
        // it covers the same span in reverse.
        float arcStart = (clockwise ? 0.0f : sweepAngle) + MotionUtils.toArcAngle(startAngle);
        float arcSweep = !clockwise ? -sweepAngle : sweepAngle;
        path.addArc(left, top, right, bottom, arcStart, arcSweep);
    }

    @Override
    public PivotValue toProto() {
        // Builds a PivotValue whose bounding-box ratio is the payload.
        BoundingBoxRatioProto bounds = (BoundingBoxRatioProto) this.payload;
        ContentBase builder = PivotValue.newBuilder();
        builder.copyOnWrite();
        PivotValue.setBoundingBoxRatio((PivotValue) builder.instance, bounds);
        return (PivotValue) builder.build();
    }

    @Override
    public void closeSubMenu(MenuBuilder subMenu) {
        // Passes the close to the D callback when one is set; otherwise does nothing.
        ActionMenuView self = (ActionMenuView) payload;
        ToolbarMenuCallback callback = self.D;
        if (callback != null) {
            callback.closeSubMenu(subMenu);
        }
    }

    public void translate(float dx, float dy) {
        ((GraphicsLayerScope) payload).getTransform().translate(dx, dy);
    }

    /**
     * Scales by dx and dy about the packed pivot: it translates to the pivot, scales, then
     * translates back by the same amount.
     */
    public void translateBy(float dx, float dy, long pivot) {
        Transform matrix = ((GraphicsLayerScope) payload).getTransform();
        matrix.translate(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
        matrix.scale(dx, dy);
        matrix.translate(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
    }

    /**
     * Reduces the layer size by the offset plus the given bounds, then moves the origin by the
     * offset. For example, a size of 100x80 with offset (10,5) and bounds 20x15 gives a new size
     * of 70x60 and a translation of (10,5).
     */
    public void setBoundsOffset(float offsetX, float offsetY, float boundsWidth, float boundsHeight) {
        GraphicsLayerScope self = (GraphicsLayerScope) this.payload;
        Transform matrix = self.getTransform();
        float translateX = Float.intBitsToFloat((int) (self.getSize() >> 32)) - (boundsWidth + offsetX);
        float translateY = Float.intBitsToFloat((int) (self.getSize() & 4294967295L)) - (boundsHeight + offsetY);
        // Width goes into the high and height into the low 32 bits.
        long packedSize = Float.floatToRawIntBits(translateY) & 4294967295L | ((long) Float.floatToRawIntBits(translateX) << 32);
        PathEffect2 pathEffect2 = PathEffectDefaults.instance;
        // A negative result on either axis, such as an offset plus bounds larger than the size, is
        // reported through Checks.fail. NaN is reported too, because the test is written as !(x >=
        // 0).
        if (!(Float.intBitsToFloat((int) (packedSize >> 32)) >= 0.0f) || !(Float.intBitsToFloat((int) (packedSize & 4294967295L)) >= 0.0f)) {
            Checks.fail("Width and height must be greater than or equal to zero");
        }
        self.setSize(packedSize);
        matrix.translate(offsetX, offsetY);
    }

    @Override
    public String toString() {
        // Describes the wrapped message according to type; any type without a case falls back to
        // Object.toString.
        switch (this.type) {
            case 4:
                HashMap extrasMap = new HashMap();
                ClassNameMapping extra = (ClassNameMapping) this.payload;
                String packageName = extra.getPackageName();
                String className = extra.getClassName();
                // Each extra is converted according to the value it holds, checked in the order
                // string, int, long, double, boolean.
                for (Map.Entry entry : (Set<Map.Entry>) extra.getKeyToExtraMap().entrySet()) {
                    AndroidExtraProto value = (AndroidExtraProto) entry.getValue();
                    Object androidExtra;
                    if (value.hasStringVal()) {
                        ExtraValue extraValue = new ExtraValue(3);
                        extraValue.proto = value.getStringVal();
                        VarHandle.storeStoreFence();
                        androidExtra = extraValue;
                    } else if (value.hasIntVal()) {
                        ExtraValue extraValue = new ExtraValue(2);
                        extraValue.proto = value.getIntVal();
                        VarHandle.storeStoreFence();
                        androidExtra = extraValue;
                    } else if (value.hasLongVal()) {
                        androidExtra = new LongExtraValue(value.getLongVal(), null);
                    } else if (value.hasDoubleVal()) {
                        ExtraValue extraValue = new ExtraValue(1);
                        extraValue.proto = value.getDoubleVal();
                        VarHandle.storeStoreFence();
                        androidExtra = extraValue;
                    } else if (value.hasBooleanVal()) {
                        ExtraValue extraValue = new ExtraValue(0);
                        extraValue.proto = value.getBooleanVal();
                        VarHandle.storeStoreFence();
                        androidExtra = extraValue;
                    } else {
                        // An extra that holds none of these values raises an error, and the method
                        // returns null.
                        CoroutineErrors.raise("Proto was not a recognised instance of AndroidExtra");
                        return null;
                    }
                    extrasMap.put((String) entry.getKey(), androidExtra);
                }
                return "AndroidActivity{packageName=" + packageName + ", className=" + className + ", keyToExtraMapping=" + Collections.unmodifiableMap(extrasMap) + "}";
            case 9:
                AnimationParametersProto element = (AnimationParametersProto) this.payload;
                MotionValue easing = null;
                if (element.hasEasing()) {
                    EasingProto easing2 = element.getEasing();
                    if (!easing2.hasCubicBezier()) {
                        CoroutineErrors.raise("Proto was not a recognised instance of Easing");
                        return null;
                    }
                    // Only cubic-bezier easings are recognised, and they print through a type-11
                    // wrapper.
                    easing = new MotionValue(easing2.getCubicBezier(), 11);
                }
                return "AnimationParameters{durationMillis=" + element.getDurationMillis() + ", easing=" + easing + ", delayMillis=" + element.getDelayMillis() + "}";
            case 10:
                AnimationSpecProto spec = (AnimationSpecProto) this.payload;
                RepeatableSpec repeatable = null;
                MotionValue animationParameters = null;
                if (spec.hasAnimationParameters()) {
                    AnimationParametersProto spec2 = spec.getAnimationParameters();
                    animationParameters = new MotionValue(spec2, 9);
                }
                if (spec.hasRepeatable()) {
                    RepeatableProto spec3 = spec.getRepeatable();
                    repeatable = new RepeatableSpec(spec3);
                }
                return "AnimationSpec{animationParameters=" + animationParameters + ", repeatable=" + repeatable + "}";
            case 11:
                CubicBezierProto element2 = (CubicBezierProto) this.payload;
                return "CubicBezierEasing{x1=" + element2.getX1() + ", y1=" + element2.getY1() + ", x2=" + element2.getX2() + ", y2=" + element2.getY2() + "}";
            case 15:
                // A type-15 value with no list prints as an empty string. Otherwise each entry
                // prints on its own line, followed by a newline.
                if ((ArrayList) this.payload == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                ArrayList entries = (ArrayList) this.payload;
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    builder.append(((RangeEntry) entries.get(i)).toString()).append('\n');
                }
                return builder.toString();
            case 21:
                ColorOffsetMessage cso = (ColorOffsetMessage) this.payload;
                // A missing offset prints as null.
                return "ColorStop{color=" + ColorFormatter.format(cso.getColor()) + ", offset=" + (cso.hasOffset() ? FloatProperty.describe(cso.getOffset()) : null) + "}";
            case 22:
                ArrayList gradientStops = new ArrayList();
                GradientProto gradient = (GradientProto) this.payload;
                for (ColorOffsetMessage stop : (Iterable<ColorOffsetMessage>) gradient.getColorStopsList()) {
                    MotionValue stopValue = new MotionValue(21, false);
                    stopValue.payload = stop;
                    VarHandle.storeStoreFence();
                    gradientStops.add(stopValue);
                }
                // Missing start and end angles print as 0 and 360 degrees.
                return "SweepGradient{colorStops=" + Collections.unmodifiableList(gradientStops) + ", startAngle=" + (gradient.hasStartAngle() ? Degrees.describe(gradient.getStartAngle()) : new DegreesValue(0.0f).describe()) + ", endAngle=" + (gradient.hasEndAngle() ? Degrees.describe(gradient.getEndAngle()) : new DegreesValue(360.0f).describe()) + "}";
            case 27:
                CapabilitiesProto features = (CapabilitiesProto) this.payload;
                return "Capabilities{minimumFreshnessLimitMillis=" + features.getMinimumFreshnessLimitMillis() + "}";
            case 29:
                BoundingBoxRatioProto bounds = (BoundingBoxRatioProto) this.payload;
                return "BoundingBoxRatio{ratio=" + FloatProperty.describe(bounds.getRatio()) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Writes the group between a start tag (wire type 3) and an end tag (wire type 4) that use the
     * same field number, with no length prefix.
     */
    public void writeGroup(int fieldNumber, Object fieldValue, MessageSchema g) throws ProtoWriteException {
        CodedWriter writer = (CodedWriter) this.payload;
        ProtoMessage groupValue = (ProtoMessage) fieldValue;
        writer.writeTag(fieldNumber, 3);
        g.writeTo(groupValue, writer.output);
        writer.writeTag(fieldNumber, 4);
    }

    /**
     * Writes a length-delimited field (wire type 2): the tag, then the serialized size as a
     * varint, then the message bytes. The size must match what writeTo produces, or readers will
     * misparse the fields that follow.
     */
    public void writeMessage(int fieldNumber, Object fieldValue, MessageSchema g) throws ProtoWriteException {
        CodedWriter writer = (CodedWriter) this.payload;
        ProtoMessage messageValue = (ProtoMessage) fieldValue;
        writer.writeTag(fieldNumber, 2);
        AbstractProtoMessage immutableValue = (AbstractProtoMessage) messageValue;
        int size = immutableValue.getSerializedSize(g);
        writer.writeUInt32(size);
        g.writeTo(messageValue, writer.output);
    }
}
