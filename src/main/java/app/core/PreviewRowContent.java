/*
 * Composable content for a preview row: when the composer reports changes, it builds four
 * ColorsLambda slots tagged 0 to 3, all sharing state, and passes them with contentPadding to
 * ProgressDimens.show. Otherwise it skips the group.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class PreviewRowContent implements Function2 {

    public LongValueBundle state;
    public boolean contentPadding;

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int changed = (int) o2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Bit 0 of changed, and whether its low two bits differ from 2, go to shouldUpdate, which
        // decides between recomposing and skipping.
        if(composerImpl.shouldUpdate(changed & 1,((changed & 3)!=2))){

            ComposeKey scope1 = ComposableCache.key;
            boolean paddingStart = (boolean) contentPadding;
            ColorsLambda firstSlot = new ColorsLambda(0);
            firstSlot.params = state;
            VarHandle.storeStoreFence();
        
            ColorsLambda secondSlot = new ColorsLambda(1);
            secondSlot.params = state;
            VarHandle.storeStoreFence();
        
            ColorsLambda thirdSlot = new ColorsLambda(2);
            thirdSlot.params = state;
            VarHandle.storeStoreFence();
        
            ColorsLambda fourthSlot = new ColorsLambda(3);
            fourthSlot.params = state;
            VarHandle.storeStoreFence();

            ProgressDimens.show(paddingStart,firstSlot,secondSlot,thirdSlot,fourthSlot,null, composerImpl,0);
            
        }else {
            composerImpl.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
