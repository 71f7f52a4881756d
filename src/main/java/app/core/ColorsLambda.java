/*
 * Builds one of four color state objects from the shared LongValueBundle, choosing the set by the
 * switchCase fixed at construction. invoke expects a Boolean, a Boolean, a GroupComposer-backed
 * ComposableOwner and an Integer of change bits. It unwraps them and passes the two flags, four
 * longs and the current ProgressDimens to ColorStateFactory.create. Every branch wraps that call
 * in its own start/end replace-group pair with a distinct key, and the two calls must stay paired
 * so the composer sees each branch as a separate group.
 */
package app.core;

public final class ColorsLambda implements Function4Like {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and any other value takes the
     * default case.
     */
    public final int switchCase;
    /**
     * Source of the color longs; it stays null until assigned and is read in every branch, so
     * invoke throws a NullPointerException if it was never set.
     */
    public LongValueBundle params;

    public ColorsLambda(int i) {
        this.switchCase = i;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        int i = this.switchCase;
        LongValueBundle longValueBundle = this.params;
        switch (i) {
            case 0:
                boolean booleanValue = ((Boolean) first).booleanValue();
                boolean booleanValue2 = ((Boolean) second).booleanValue();
                ComposableOwner composableOwner = (ComposableOwner) third;
                int intValue = ((Integer) fourth).intValue();
                ((GroupComposer) composableOwner).startReplaceGroup(936004811);
                ComposeKey composeKey = ComposableCache.key;
                // Masking with 126 (binary 1111110) keeps only bits 1 to 6 of the incoming change
                // bits; for example 255 becomes 126 and 7 becomes 6.
                MutableValueState createNavigationHostColors = ColorStateFactory.create(booleanValue, booleanValue2, longValueBundle.value5, longValueBundle.value13, longValueBundle.value20, longValueBundle.value28, ProgressDimens.current((GroupComposer) composableOwner), (GroupComposer) composableOwner, intValue & 126);
                ((GroupComposer) composableOwner).endReplaceGroup(false);
                return createNavigationHostColors;
            case 1:
                boolean booleanValue3 = ((Boolean) first).booleanValue();
                boolean booleanValue4 = ((Boolean) second).booleanValue();
                ComposableOwner composableOwner2 = (ComposableOwner) third;
                int intValue2 = ((Integer) fourth).intValue();
                ((GroupComposer) composableOwner2).startReplaceGroup(-1129075252);
                ComposeKey composeKey2 = ComposableCache.key;
                long barColor = longValueBundle.value6;
                Color2.Companion.getClass();
                // Transparent fills both the fourth and sixth color slots here, so only the bar
                // color and value21 come from the bundle.
                long transparent = Color2.Transparent;
                // (x & 112) | (x & 14) keeps the same bits as x & 126, and the fixed constant then
                // adds further bits on top of them.
                MutableValueState createNavigationBarColors = ColorStateFactory.create(booleanValue3, booleanValue4, barColor, transparent, longValueBundle.value21, transparent, ProgressDimens.current((GroupComposer) composableOwner2), (GroupComposer) composableOwner2, (intValue2 & 112) | (intValue2 & 14) | 199680);
                ((GroupComposer) composableOwner2).endReplaceGroup(false);
                return createNavigationBarColors;
            case 2:
                boolean booleanValue5 = ((Boolean) first).booleanValue();
                boolean booleanValue6 = ((Boolean) second).booleanValue();
                ComposableOwner composableOwner3 = (ComposableOwner) third;
                int intValue3 = ((Integer) fourth).intValue();
                ((GroupComposer) composableOwner3).startReplaceGroup(1100811981);
                ComposeKey composeKey3 = ComposableCache.key;
                // Only the last color slot is forced to Transparent in this branch; the other
                // three come from value8, value14 and value22.
                long railFirst = longValueBundle.value8;
                long railSecond = longValueBundle.value14;
                long railThird = longValueBundle.value22;
                Color2.Companion.getClass();
                MutableValueState createNavigationRailColors = ColorStateFactory.create(booleanValue5, booleanValue6, railFirst, railSecond, railThird, Color2.Transparent, ProgressDimens.current((GroupComposer) composableOwner3), (GroupComposer) composableOwner3, (intValue3 & 112) | (intValue3 & 14) | 196608);
                ((GroupComposer) composableOwner3).endReplaceGroup(false);
                return createNavigationRailColors;
            // Any switchCase other than 0, 1 or 2 lands here and uses value7, value15, value23 and
            // value29 with the same mask as case 0.
            default:
                boolean booleanValue7 = ((Boolean) first).booleanValue();
                boolean booleanValue8 = ((Boolean) second).booleanValue();
                ComposableOwner composableOwner4 = (ComposableOwner) third;
                int intValue4 = ((Integer) fourth).intValue();
                ((GroupComposer) composableOwner4).startReplaceGroup(-964268082);
                ComposeKey composeKey4 = ComposableCache.key;
                MutableValueState createNavigationColors = ColorStateFactory.create(booleanValue7, booleanValue8, longValueBundle.value7, longValueBundle.value15, longValueBundle.value23, longValueBundle.value29, ProgressDimens.current((GroupComposer) composableOwner4), (GroupComposer) composableOwner4, intValue4 & 126);
                ((GroupComposer) composableOwner4).endReplaceGroup(false);
                return createNavigationColors;
        }
    }
}
