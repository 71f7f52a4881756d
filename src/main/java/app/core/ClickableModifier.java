/*
 * Pairs a ClickableConfig with a click handler and renders the config as a readable string. Each
 * optional field is printed only when the config has it set, and otherwise toString substitutes a
 * default, so the output always lists the same five keys in a fixed order.
 */
package app.core;

public final class ClickableModifier {
    public final ClickableConfig semantics;
    public final OnClickHandler onClick;

    public ClickableModifier(ClickableConfig semantics, OnClickHandler onClick) {
        this.semantics = semantics;
        this.onClick = onClick;
    }

    @Override
    public final String toString() {
        ClickableConfig semantics = this.semantics;
        StringBuilder builder = new StringBuilder("Clickable{id=");
        builder.append(semantics.getId());
        builder.append(", onClick=");

        Object onClick;
        // With no onClick value the field prints as "null", because StringBuilder.append of a null
        // Object writes that text.
        if (semantics.hasOnClick()) {
            onClick = ArrayIterators.describe(semantics.getOnClick(), null);
        }
        else {
            onClick = null;
        }
        builder.append(onClick);
        builder.append(", minimumClickableWidth=");

        Object dp;
        if (semantics.hasMinimumClickableWidth()) {
            dp = DpUtils.format(semantics.getMinimumClickableWidth());
        }
        else {
            // An unset minimum width falls back to 48 dp, the same default the height uses below.
            dp = new Dp(48.0F).format();
        }
        builder.append(dp);
        builder.append(", minimumClickableHeight=");

        if (semantics.hasMinimumClickableHeight()) {
            dp = DpUtils.format(semantics.getMinimumClickableHeight());
        }
        else {
            dp = new Dp(48.0F).format();
        }

        builder.append(dp);
        builder.append(", disableVisualFeedback=");

        boolean visualFeedbackEnabled;
        if (semantics.hasVisualFeedbackEnabled()) {
            visualFeedbackEnabled = semantics.getVisualFeedbackEnabled();
        }
        else {
            // An unset visual-feedback flag is printed as true.
            visualFeedbackEnabled = true;
        }

        builder.append(visualFeedbackEnabled);
        builder.append("}");
        return builder.toString();
    }
}
