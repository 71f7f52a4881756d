/*
 * Re-invokes one of four composable functions with values captured in its public fields, picking
 * the function by switchCase. The creator fills flag, changedBits, capturedValue and capturedOwner
 * beforehand. invoke receives only the composer and a boxed change value, which it checks is a
 * non-null Integer but does not otherwise use. Each branch returns UnitResult.INSTANCE.
 */
package app.core;

public final class ComposeLambda2 implements TwoArgFunction {
    public boolean flag;
    public int changedBits;
    public Object capturedValue;
    /**
     * Declared as DelimiterMatcher, but the branches cast it to ActionType, OneArgFunction or
     * ConfigSet, so the stored object must also be of the type the chosen branch expects or a
     * ClassCastException follows.
     */
    public DelimiterMatcher capturedOwner;
    public final int switchCase;

    public ComposeLambda2(int i) {
        this.switchCase = i;
    }

    @Override
    public final Object invoke(Object owner, Object changed) {
        int i = this.switchCase;
        UnitResult unit = UnitResult.INSTANCE;
        switch (i) {
            case 0:
                int iconChanged = this.changedBits;
                String iconText = (String) this.capturedValue;
                boolean iconFlag = this.flag;
                ActionType actionType = (ActionType) this.capturedOwner;
                ComposableOwner iconOwner = (ComposableOwner) owner;
                ((Integer) changed).getClass();
                // Unlike the other branches, this one passes changedBits as an ordinary argument
                // to IconMessage and gives updateChangedFlags a bare 1 rather than changedBits |
                // 1.
                ScheduleComposablesKt.IconMessage(iconChanged, iconText, iconFlag, actionType, iconOwner, ParcelWriter.updateChangedFlags(1));
                return unit;
            case 1:
                DateInfo dateInfo = (DateInfo) this.capturedValue;
                boolean dateFlag = this.flag;
                OneArgFunction dateCallback = (OneArgFunction) this.capturedOwner;
                int dateChanged = this.changedBits;
                ComposableOwner dateOwner = (ComposableOwner) owner;
                ((Integer) changed).getClass();
                // changedBits | 1 sets the lowest bit before updateChangedFlags; for example 4
                // becomes 5, while 5 stays 5.
                ScheduleComposablesKt.ValueDisplay(dateInfo, dateFlag, dateCallback, dateOwner, ParcelWriter.updateChangedFlags(dateChanged | 1));
                return unit;
            case 2:
                NodeChain nodeChain = (NodeChain) this.capturedValue;
                boolean sectionFlag = this.flag;
                ConfigSet configSet = (ConfigSet) this.capturedOwner;
                int sectionChanged = this.changedBits;
                ComposableOwner sectionOwner = (ComposableOwner) owner;
                ((Integer) changed).getClass();
                ParcelReader.ConfigSection(nodeChain, sectionFlag, configSet, sectionOwner, ParcelWriter.updateChangedFlags(sectionChanged | 1));
                return unit;
            default:
                String imageText = (String) this.capturedValue;
                boolean imageFlag = this.flag;
                OneArgFunction imageCallback = (OneArgFunction) this.capturedOwner;
                int imageChanged = this.changedBits;
                ComposableOwner imageOwner = (ComposableOwner) owner;
                ((Integer) changed).getClass();
                ComposeImageHelper.ImageSection(imageText, imageFlag, imageCallback, imageOwner, ParcelWriter.updateChangedFlags(imageChanged | 1));
                return unit;
        }
    }
}
