/*
 * Creates an entry from the stored configuration of one widget, named by the "widget_id" string
 * extra, and shows its progress. onCreate starts a worker thread that runs buildEntry and passes
 * the result to submitEntry, while CreateContent is shown. A missing or empty extra finishes the
 * activity. A failure in either step is logged and closes the screen, and submitState tells the
 * content whether the entry was submitted or a response is awaited.
 */
package de.ixvirex.rpdb.android.widget;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.core.AppInjectContext;
import app.core.EntryController;
import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.shared.models.WidgetAttributeConfiguration;
import de.ixvirex.rpdb.android.shared.models.WidgetParameter;
import de.ixvirex.rpdb.android.shared.persistence.WidgetParameterDao;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryParameter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import support.CreateContent;
import support.SubmitState;
import app.core.WidgetParameterRepository;

public final class AttributeWidgetCreate extends ComponentActivity {
    /**
     * Written from the worker thread by submitEntry and read by the CreateContent created in
     * onCreate.
     */
    public final SubmitState submitState = new SubmitState();
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        new AttributeWidgetCreate.Companion(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stringExtra = getIntent().getStringExtra("widget_id");
        if (stringExtra != null && stringExtra.length() != 0) {
            // The database lookup and the submission run on this thread. finish must go through
            // runOnUiThread.
            new Thread(() -> {
                try {
                    submitEntry(buildEntry(stringExtra));
                } catch (Exception e) {
                    // The entry can't be built or sent: the screen closes instead of waiting on.
                    Log.e("RPdb", "Widget entry not created", e);
                    runOnUiThread(this::finish);
                }
            }).start();
            CreateContent content = new CreateContent(this, 0);
            ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-420888424, true, content));
            return;
        }
        this.finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The window is sized to 92% of the screen width and 70% of its height, truncated. For
        // example, a 1080 x 2400 display gives 993 x 1680.
        int i = (int) ((float) displayMetrics.widthPixels * 0.92f);
        int i2 = (int) ((float) displayMetrics.heightPixels * 0.7f);
        getWindow().setLayout(i, i2);
    }

    /**
     * If the attribute expects a response, waitingForResponse is set first, and then the result of
     * createEntryOrThrow is stored. If that call throws, waitingForResponse stays true. Otherwise
     * the entry is created and submitted is set. With no controller or no entry controller it
     * throws, and the thread in onCreate catches it.
     */
    public final void submitEntry(Entry it) {
        try {
            AppInjectContext.Companion companion = AppInjectContext.Companion;
            AppController component = companion.getControllerOrNull();
            if (component != null) {
                EntryController entryController = component.container;
                if (entryController != null) {
                    SubmitState state = this.submitState;
                    if (it.getAttribute().isExecResponse()) {
                        state.waitingForResponse.setValue(Boolean.TRUE);
                        state.response.setValue(entryController.createEntryOrThrow(it));
                    } else {
                        entryController.createEntry(it);
                        state.submitted.setValue(Boolean.TRUE);
                    }
                    return;
                }
            }
            throw new Exception("Entry controller got not initialized");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs on the worker thread. A missing database or DAO gives an empty parameter list, but a
     * missing configuration throws "No widget configuration found". An attribute id with no match
     * in the provider list becomes a placeholder Attribute with that id and the name "Unknown
     * attribute". Each stored parameter becomes an EntryParameter with its value, its parameter id
     * and its preset name.
     */
    public static Entry buildEntry(String str) {
        try {
            AppInjectContext.Companion initializer = AppInjectContext.Companion;
            // The return value is ignored, and the null check below relies on getControllerOrNull.
            initializer.getController();
            AppInjectContext.Companion companion = AppInjectContext.Companion;
            AppController app = companion.getControllerOrNull();
            Object match = null;
            WidgetParameterRepository dao;
            WidgetAttributeConfiguration configuration;
            if (app != null && (dao = app.database.widgetDao()) != null) {
                WidgetParameterDao configDao = (WidgetParameterDao) dao;
                str.getClass();
                configuration = configDao.getConfiguration(str);
            } else {
                configuration = null;
            }
            Iterable parameters;
            lookup: {
                if (app != null) {
                    WidgetParameterRepository parameterDao = app.database.widgetDao();
                    if (parameterDao != null) {
                        WidgetParameterDao parameterDaoImpl = (WidgetParameterDao) parameterDao;
                        str.getClass();
                        parameters = parameterDaoImpl.getParameters(str);
                        if (parameters != null) {
                            break lookup;
                        }
                    }
                }
                parameters = new ArrayList<>();
            }
            if (configuration == null) {
                throw new Exception("No widget configuration found");
            }
            // app is not null here, because a null app leaves configuration null, and that case
            // has already thrown above.
            Iterable attributes = app.attributeController.getProvider().attributes;
            attributes.getClass();
            for (Object candidate : attributes) {
                Long id = ((Attribute) candidate).getId();
                long attributeId = configuration.getAttributeId();
                if (id != null && id.longValue() == attributeId) {
                    match = candidate;
                    break;
                }
            }
            Attribute attribute = (Attribute) match;
            Entry entry = new Entry();
            entry.setAttribute(attribute != null ? attribute : new Attribute(Long.valueOf(configuration.getAttributeId()), "Unknown attribute"));
            // The entry's offset is set to "now" here.
            entry.offset = "now";
            ArrayList<EntryParameter> parameter = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
            for (WidgetParameter widgetPara : (Iterable<WidgetParameter>) parameters) {
                EntryParameter entryPara = new EntryParameter(widgetPara.getValue(), Long.valueOf(widgetPara.getParameterId()));
                entryPara.setPreset(widgetPara.getPresetName());
                parameter.add(entryPara);
            }
            entry.setParameters(parameter);
            return entry;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the throwable passes through unchanged. Callers write
        // "throw sneakyThrow(...)" only to satisfy the compiler, because the method never returns.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
