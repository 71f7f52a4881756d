/*
 * Contract for the root owner of a UI tree. It exposes the services that a layout node tree draws
 * on, including accessibility, autofill, clipboard, focus, fonts, graphics, input, semantics, text
 * input and window information, along with the root node. setShowLayoutBounds is its only setter;
 * every other member is a getter.
 */
package app.core;

public interface UiOwner {
    AccessibilityHelper getAccessibilityManager();

    AutofillHandler getAutofill();

    AutofillController getAutofillManager();

    AutofillTree getAutofillTree();

    ClipboardAccess getClipboard();

    ClipboardController getClipboardManager();

    TaskContext getCoroutineContext();

    ConstraintCallback getDensity();

    DragAndDropController getDragAndDropManager();

    FocusOwner getFocusOwner();

    FontFamilyResolver getFontFamilyResolver();

    FontLoader getFontLoader();

    GraphicsContext getGraphicsContext();

    SemanticsHolder getHapticFeedBack();

    InputModeManager getInputModeManager();

    CoordinatorHolder getLayoutDirection_2();

    LocaleList getLocaleList();

    OutOfFrameExecutor getOutOfFrameExecutor();

    PlaceableNode.PlacementScope getPlacementScope();

    PointerIconService getPointerIconService();

    RectManager getRectManager();

    RetainedValuesStore getRetainedValuesStore();

    LayoutNode getRoot();

    SemanticsOwner getSemanticsOwner();

    MeasureScope getSharedDrawScope();

    boolean getShowLayoutBounds();

    StateFlowSet getSnapshotObserver();

    SoftwareKeyboardController getSoftwareKeyboardController();

    TextInputService getTextInputService();

    TextToolbar getTextToolbar();

    ColorHolder getViewConfiguration();

    WindowInfo getWindowInfo();

    /**
     * Sets the flag that getShowLayoutBounds reads back.
     */
    void setShowLayoutBounds(boolean z);
}
