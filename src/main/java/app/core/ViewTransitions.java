/*
 * Static helpers for view transitions. They provide a shared empty holder and an implementation
 * created once by reflection when the class loads. There is also a pass that reads shared-element
 * names and views from a map, and a setter that applies one visibility to a list of views.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public abstract class ViewTransitions {
    public static final TransitionHolder EMPTY_HOLDER = new TransitionHolder();
    public static final TransitionImpl TRANSITION_IMPL;

    static {
        TransitionImpl transitionImpl = null;
        try {
            // Any exception during reflective construction leaves TRANSITION_IMPL null, so code
            // that reads it has to allow for null.
            transitionImpl = (TransitionImpl) ViewTransitionImpl.class.getDeclaredConstructor(null).newInstance(null);
        } catch (Exception unused) {
        }
        TRANSITION_IMPL = transitionImpl;
    }

    public static void collectSharedNames(FragmentRecord fragmentRecord, FragmentRecord fragmentRecord2, boolean fromSecond, ArrayMap arrayMap) {
        Transition transition;
        // fromSecond chooses whose transition state is read. A null state or a null transition
        // means no work is done.
        if (fromSecond) {
            TransitionState transitionState = fragmentRecord2.transitionState;
            transition = transitionState != null ? transitionState.transition : null;
        } else {
            TransitionState transitionState2 = fragmentRecord.transitionState;
            transition = transitionState2 != null ? transitionState2.transition : null;
        }
        if (transition != null) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            int size = arrayMap.size;
            // Keys and values are read by index, so the name list and the view list stay aligned.
            for (int i = 0; i < size; i++) {
                arrayList2.add((String) arrayMap.keyAt(i));
                arrayList.add((View) arrayMap.valueAt(i));
            }
        }
    }

    public static void setAllVisibility(ArrayList arrayList, int i) {
        // Iterates from the end of the list. An empty list does nothing.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ((View) arrayList.get(size)).setVisibility(i);
        }
    }
}
