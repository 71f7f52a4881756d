package de.ixvirex.rpdb.android.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;

import org.robolectric.shadows.ShadowLooper;

/** Reads what a Compose screen shows (its texts, buttons as "[button]") and clicks on it. */
public final class ScreenTexts {
    private ScreenTexts() {
    }

    public static List<String> of(Activity activity) {
        List<String> out = new ArrayList<>();
        walk(root(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    /**
     * Robolectric empties the main looper between tests, but Compose's main dispatcher is static:
     * if a test ended while a dispatch was posted (a snapshot write, from any test, once Compose
     * has run), the dispatcher still counts it as posted and never runs again, so screens stop
     * recomposing. This clears its two flags and dispatches once, which posts it anew.
     */
    public static void wakeComposeDispatcher() throws ReflectiveOperationException {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        for (String flag : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            Field field = AndroidUiDispatcher.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(dispatcher, false);
        }
        ((AndroidUiDispatcher) dispatcher).dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
    }

    /** The screen's texts once they show the text, or after about ten seconds. */
    public static List<String> await(Activity activity, String text) throws InterruptedException {
        List<String> texts = of(activity);
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            texts = of(activity);
        }
        return texts;
    }

    /** Clicks the clickable element that shows the text. */
    public static void click(Activity activity, String text) {
        SemanticsNode node = clickable(root(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        ((AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                .getAction().invoke();
    }

    private static SemanticsNode clickable(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, text);
            if (found != null) {
                return found;
            }
        }
        List<String> texts = new ArrayList<>();
        walk(node, texts);
        return node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts.contains(text) ? node : null;
    }

    public static RootForTest root(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest root = root(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    private static void walk(SemanticsNode node, List<String> out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getRole())) {
            out.add("[button]");
        }
        Object text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (Object part : (List<?>) text) {
                out.add(part.toString());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            walk(child, out);
        }
    }
}
