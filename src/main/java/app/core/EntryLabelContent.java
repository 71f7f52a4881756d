/*
 * A Compose content lambda whose behaviour depends on kind. Kind 0 draws the entry's attribute
 * icon, sized from the Configuration's density, when showIcon is set. Every other kind renders one
 * list row for the entry at the given index, with a computed label, a title, trailing content and
 * a remembered click action. The entries, dataProvider and showIcon fields must be set before
 * invoke, and the types they are cast to depend on kind. Each branch calls skipToGroupEnd when the
 * composer reports that no work is needed.
 */
package app.core;

import android.content.res.Configuration;

import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryParameter;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EntryLabelContent implements TriFunction {
    public boolean showIcon;
    public Object entries;
    public Object dataProvider;
    public final int kind;

    public EntryLabelContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int kind = this.kind;
        UnitResult result = UnitResult.INSTANCE;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        switch (kind) {
            case 0: {
                boolean showIcon = this.showIcon;
                EntryIntentExtras entries = (EntryIntentExtras) this.entries;
                Configuration dataProvider = (Configuration) this.dataProvider;
                ComposableOwner owner = (ComposableOwner) second;
                int changed = (Integer) third;
                // Composition is skipped only when bit 16 is set and bit 1 is clear.
                boolean shouldCompose = (changed & 0x11) != 16;
                GroupComposer composer = (GroupComposer) owner;
                if (composer.shouldExecute(changed & 1, shouldCompose)) {
                    ComposeKey key = ComposableCache.KEY;
                    if (showIcon) {
                        composer.startReplaceGroup(-1857142326);
                        // The icon branch needs a current entry whose attribute has a non-null
                        // icon; otherwise requireNonNull throws.
                        Object value = entries.entryState.getValue();
                        Objects.requireNonNull(value);
                        String icon = ((Entry) value).getAttribute().getIcon();
                        Objects.requireNonNull(icon);
                        EasingCurve easing = EasingDefaults.DEFAULT;
                        // Both the icon size (26) and the width (28) are multiplied by the same
                        // dpScale of the Configuration.
                        ContextLookup.icon(icon, ParcelReader.dpScale(dataProvider) * 26.0f,
                                ArrayIterators.padding(StringResolver.width(modifier, ParcelReader.dpScale(dataProvider) * 28.0f), 0.0f, 0.0f, 4.0f, 0.0f, 11), 0L, composer, 0, 24);
                    } else {
                        composer.startReplaceGroup(-1879828157);
                    }
                    composer.endReplaceGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return result;
            }
            default: {
                List entries = (List) this.entries;
                boolean showIcon = this.showIcon;
                UnaryFunction dataProvider = (UnaryFunction) this.dataProvider;
                int index = (Integer) first;
                ComposableOwner owner = (ComposableOwner) second;
                int changed = (Integer) third;
                // When neither change bit for the index is known, it is compared here: 4 means
                // changed and 2 means unchanged.
                if ((changed & 6) == 0) {
                    changed |= owner.changed(index) ? 4 : 2;
                }
                // The row is skipped only for the pattern 18, that is bit 16 set, bit 2 set (index
                // unchanged) and bit 1 clear; a first call with changed 0 becomes 2 and still
                // composes.
                boolean shouldCompose = (changed & 0x13) != 18;
                GroupComposer composer = (GroupComposer) owner;
                if (composer.shouldExecute(changed & 1, shouldCompose)) {
                    ComposeKey key = ComposableCache.KEY;
                    Entry entry = (Entry) entries.get(index);
                    LookupKey label = new LookupKey();
                    String empty = "";
                    label.value = "";
                    boolean hasIcon;
                    // An entry has an icon only if the icon string is non-null and non-empty.
                    if (entry.getAttribute().getIcon() != null) {
                        String icon = entry.getAttribute().getIcon();
                        hasIcon = icon.length() > 0;
                    } else {
                        hasIcon = false;
                    }
                    // Without an icon the label is the attribute name; with an icon and exactly
                    // one parameter it is that parameter's display value, with null shown as
                    // empty.
                    if (!hasIcon) {
                        String name = entry.getAttribute().getName();
                        Objects.requireNonNull(name);
                        label.value = name;
                    } else if (entry.getParameters().size() == 1) {
                        String displayValue = ((EntryParameter) entry.getParameters().get(0))
                                .getDisplayValue(false, entry.getAttribute());
                        label.value = displayValue != null ? displayValue : empty;
                    } else {
                        // Several parameters are joined into one label capped at 25 characters
                        // when showIcon is set and at 20 otherwise.
                        int maxLength = showIcon ? 25 : 20;
                        ArrayList parts = new ArrayList<>();
                        Iterable parameters = entry.getParameters();
                        int paramIndex = 0;
                        for (Object parameterValue : parameters) {
                            // The position advances for every parameter, even skipped or boolean
                            // ones, so a text value in second place is numbered "2." even when the
                            // first was hidden.
                            int position = paramIndex + 1;
                            // Guards the counter against int overflow once it passes
                            // Integer.MAX_VALUE.
                            if (paramIndex < 0) {
                                ComposeHelpers.throwIndexOverflow();
                                throw null;
                            }
                            String displayValue = ((EntryParameter) parameterValue).getDisplayValue(true, entry.getAttribute());
                            AttributeParameter parameter;
                            // A parameter beyond the attribute's parameter list gets no type and
                            // is treated as a plain value.
                            if (entry.getAttribute().getParameters().size() > paramIndex) {
                                parameter = (AttributeParameter) entry.getAttribute().getParameters().get(paramIndex);
                            } else {
                                parameter = null;
                            }
                            // boolean parameters show their name when set, others their numbered value
                            if (Equality.equal(parameter != null ? parameter.getType() : null, "boolean")) {
                                if (Equality.equal(displayValue, "true")) {
                                    parts.add(parameter.getName());
                                }
                            } else if (displayValue != null && displayValue.length() != 0) {
                                parts.add(position + ". " + displayValue);
                            }
                            paramIndex = position;
                        }
                        int size = parts.size();
                        int partIndex = 0;
                        int i = 0;
                        while (i < size) {
                            Object part = parts.get(i);
                            i++;
                            int next = partIndex + 1;
                            if (partIndex < 0) {
                                ComposeHelpers.throwIndexOverflow();
                                throw null;
                            }
                            String text = (String) part;
                            Object current = label.value;
                            // The first part is always taken, whatever its length.
                            if (partIndex == 0) {
                                label.value = current + text;
                            } else {
                                // further parts are only appended while the label stays short enough
                                String joined = current + " | " + text;
                                // Example with limit 20: "1. Red" joined with "2. Large" gives 17
                                // characters and is kept, while adding "3. Heavy" would give 28
                                // and is dropped; a later, shorter part can still fit.
                                if (joined.length() <= maxLength) {
                                    label.value = joined;
                                }
                            }
                            partIndex = next;
                        }
                    }
                    ModifierChain fillWidth = StringResolver.fillWidth(modifier, 1.0f);
                    EasingCurve easing = EasingDefaults.DEFAULT;
                    PaddingSpec padding = ArrayIterators.paddingValues(10, 0.0f);
                    LambdaHolder leading;
                    // An empty label produces no leading slot, so the row is drawn without one.
                    if (((CharSequence) label.value).length() == 0) {
                        composer.startReplaceGroup(508354088);
                        composer.endReplaceGroup(false);
                        leading = null;
                    } else {
                        composer.startReplaceGroup(508371449);
                        LabelLambda labelLambda = new LabelLambda(1);
                        labelLambda.label = label;
                        VarHandle.storeStoreFence();
                        leading = ComposeHelpers.composableLambda(-13322036, labelLambda, composer);
                        composer.endReplaceGroup(false);
                    }
                    // The click action is rebuilt only when the provider or the entry changes, or
                    // on the first composition.
                    boolean invalid = composer.changedValue(dataProvider) | composer.changedInstance(entry);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == ComposerSentinel.EMPTY) {
                        ClickLambda click = new ClickLambda(6);
                        remembered = click;
                        click.callback = dataProvider;
                        click.entry = entry;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(remembered);
                    }
                    NullaryFunction onClick = (NullaryFunction) remembered;
                    EntryTitleLambda title = new EntryTitleLambda();
                    title.hasIcon = hasIcon;
                    title.entry = entry;
                    title.showIcon = showIcon;
                    VarHandle.storeStoreFence();
                    LambdaHolder titleContent = ComposeHelpers.composableLambda(-2140880388, title, composer);
                    EntryTrailingLambda trailing = new EntryTrailingLambda(12);
                    trailing.entry = entry;
                    VarHandle.storeStoreFence();
                    // The row passes the remembered click, the full-width modifier, the optional
                    // leading slot, the title, the padding and the trailing content to
                    // ListItems.item.
                    ListItems.item(onClick, fillWidth, leading, titleContent, false, null, null, padding,
                            ComposeHelpers.composableLambda(-1525374874, trailing, composer), composer, 196656, 3078, 7116);
                    ComposeKey endKey = ComposableCache.KEY;
                } else {
                    composer.skipToGroupEnd();
                }
                return result;
            }
        }
    }
}
