/*
 * Lets the user edit the attribute configurations stored for one home-screen widget. onCreate
 * reads the widget id from the launching intent, injects dependencies and starts a worker thread
 * running initAttributes. initAttributes fills uiState.attributes and then calls
 * loadConfigurations, which rebuilds the editable items from the DAO and records their ids in
 * knownWidgetIds. saveConfiguration writes the selected items back, deletes any known id that is
 * no longer present, and launches a WidgetUpdateTask. uiState is shared between that worker thread
 * and the Compose content.
 */
package de.ixvirex.rpdb.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.appwidget.GlanceAppWidgetManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.shared.models.WidgetAttributeConfiguration;
import de.ixvirex.rpdb.android.shared.models.WidgetParameter;
import de.ixvirex.rpdb.android.shared.models.WidgetType;
import de.ixvirex.rpdb.android.shared.persistence.WidgetParameterDao;
import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.ParameterPreset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.core.Logger2;
import app.core.MessageView;
import app.core.SortComparator;
import support.AttributeConfigItem;
import support.ColorFormat;
import support.ConfigurationContent;
import support.ParameterConfigItem;
import support.WidgetConfigState;
import app.core.WidgetParameterRepository;
import support.WidgetUpdateTask;

public final class AttributeWidgetConfiguration extends ComponentActivity {
    /**
     * Filled by the injector in onCreate; each read checks for null and throws
     * UninitializedPropertyAccessException if injection has not happened.
     */
    @Inject
    private MessageView response;
    /**
     * Set in onCreate from the app database before the worker thread starts, and cast to
     * WidgetParameterDao at every use.
     */
    public WidgetParameterRepository widgetDao;

    @Inject(parameters = "AttributeWidgetConfiguration")
    private Logger2 logger;
    /**
     * Holds the sorted attribute list, the editable configuration items and the done flag; the
     * worker thread writes it and the Compose content receives this activity.
     */
    public final WidgetConfigState uiState = new WidgetConfigState();
    /**
     * A Delegates.notNull holder, so reading the widget id before onCreate stores it throws
     * IllegalStateException.
     */
    public final ReadWriteProperty appWidgetIdDelegate = Delegates.INSTANCE.notNull();
    /**
     * Ids of the configurations loaded for this widget; saveConfiguration deletes every id here
     * that is missing from the saved set, and it stays empty when nothing was stored.
     */
    public final ArrayList knownWidgetIds = new ArrayList();
    public static final KProperty[] properties;

    static {
        // The property reference is passed to the delegate's getValue and setValue, which require
        // a KProperty argument.
        MutablePropertyReference1Impl propertyRef = new MutablePropertyReference1Impl(AttributeWidgetConfiguration.class, "appWidgetId", "getAppWidgetId()I", 0);
        properties = new KProperty[]{Reflection.mutableProperty1(propertyRef)};
    }

    /**
     * Runs on the worker thread started in onCreate, so the refresh and the database reads stay
     * off the main thread. A failure while loading configurations is logged at level w and not
     * rethrown; items added before the failure stay in uiState and done stays unset.
     */
    public static void initAttributes(AppController appComponent, AttributeWidgetConfiguration this$0) {
        appComponent.refreshAll(false);
        List attributes = appComponent.attributeController.getProvider().attributes;
        this$0.uiState.attributes.clear();
        List target = this$0.uiState.attributes;
        // Throws NullPointerException if the provider has no attribute list.
        attributes.getClass();
        // The sorted list must be in place before loadConfigurations, because that method looks up
        // each stored attribute id in uiState.attributes.
        target.addAll(CollectionsKt.sortedWith(attributes, new SortComparator(1)));

        try {
            Logger2 logger = this$0.logger;
            if (logger == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logger");
                throw null;
            }
            logger.log("d", "Configuring widget with ID " + this$0.getAppWidgetId());
            this$0.loadConfigurations();
        } catch (Exception e) {
            Logger2 logger = this$0.logger;
            if (logger == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logger");
                throw null;
            }
            logger.logException("w", e, "Failed to get existing widget configuration");
        }
    }

    /**
     * Passes the text to the injected MessageView and returns Unit.INSTANCE, matching a Kotlin
     * function that returns Unit.
     */
    public static Unit showMessage(AttributeWidgetConfiguration configuration, String it) {
        it.getClass();
        MessageView response = configuration.response;
        if (response == null) {
            Intrinsics.throwUninitializedPropertyAccessException("response");
            throw null;
        }
        response.showMessage(it);
        return Unit.INSTANCE;
    }

    /**
     * Any exception from saveConfiguration is logged at level e with the widget id, and the user
     * sees "Error creating widget". Rows that were written before the failure stay written.
     */
    public static void configureWidget(AttributeWidgetConfiguration this$0) {
        try {
            this$0.saveConfiguration();
        } catch (Exception e) {
            Logger2 logger = this$0.logger;
            if (logger == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logger");
                throw null;
            }
            logger.logException("e", e, "Failed to configure widget with ID " + this$0.getAppWidgetId());
            MessageView response = this$0.response;
            if (response == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
                throw null;
            }
            response.showMessage("Error creating widget");
        }
    }

    /**
     * The random id becomes the configuration id once the item is saved, and it is also the key
     * for its parameter rows.
     */
    public final void addEmptyAttribute() {
        List configurations = this.uiState.configurations;
        // Random UUID: version 4 and IETF variant bits
        String s = UUID.randomUUID().toString();
        configurations.add(new AttributeConfigItem(s));
    }

    /**
     * Items with no attribute selected are dropped. If none remain, only a message is shown:
     * nothing is written, nothing is deleted and no update task starts. Example: knownWidgetIds
     * holds a and b, and the items are a (attribute set), b (no attribute) and c (attribute set).
     * Then a and c are inserted, b is deleted, and the update task receives a and c.
     */
    public final void saveConfiguration() {
        Iterable configurations = this.uiState.configurations;
        ArrayList list = new ArrayList();
        Iterator it = configurations.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((AttributeConfigItem) next).attribute.getValue() != null) {
                list.add(next);
            }
        }
        if (list.isEmpty()) {
            MessageView response = this.response;
            if (response == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
                throw null;
            }
            response.showMessage("No attribute selected");
            return;
        }
        // The size only sets the initial capacity of the result list.
        int n = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList list1 = new ArrayList(n);
        for (AttributeConfigItem item : (ArrayList<AttributeConfigItem>) list) {
            String itemId = item.id;
            int i = getAppWidgetId();
            Object value = item.attribute.getValue();
            value.getClass();

            // An attribute with a null id makes the following check throw NullPointerException,
            // which configureWidget then reports.
            Number id = ((Attribute) value).getId();
            id.getClass();
            long longValue = id.longValue();

            String s = ColorFormat.toHex((androidx.compose.ui.graphics.Color) item.iconColor.getValue(), true);

            MutableState type = item.type;
            int id3 = ((WidgetType) type.getValue()).getId();

            String value3 = (String) item.text.getValue();

            String s0 = ColorFormat.toHex((androidx.compose.ui.graphics.Color) item.textColor.getValue(), true);
            // Each row keeps the item's id, this widget id, the attribute id, both colors as hex
            // strings, the type id and the text.
            WidgetAttributeConfiguration configuration = new WidgetAttributeConfiguration(itemId, i, longValue, s, id3, 0, value3, s0);
            WidgetParameterRepository currentDao = this.widgetDao;
            if (currentDao == null) {
                Intrinsics.throwUninitializedPropertyAccessException("widgetDao");
                throw null;
            }
            WidgetParameterDao configDao = (WidgetParameterDao) currentDao;
            configDao.insertConfiguration(configuration);
            // For OPEN_UI items, parameter rows are neither deleted nor inserted, so rows stored
            // earlier under this id remain.
            if (type.getValue() != WidgetType.OPEN_UI) {
                Iterable parameters = item.parameters;
                int n2 = CollectionsKt.collectionSizeOrDefault(parameters, 10);
                ArrayList list2 = new ArrayList(n2);
                for (ParameterConfigItem parameter : (Iterable<ParameterConfigItem>) parameters) {
                    // Each parameter row is keyed by the configuration id, together with the
                    // parameter id, its value and its preset name.
                    list2.add(new WidgetParameter(configuration.getId(), parameter.parameterId,
                            (String) parameter.value.getValue(), (String) parameter.presetName.getValue()));
                }
                WidgetParameterRepository deleteDao = this.widgetDao;
                if (deleteDao == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("widgetDao");
                    throw null;
                }
                String id2 = configuration.getId();
                WidgetParameterDao parameterDao = (WidgetParameterDao) deleteDao;
                id2.getClass();
                // Replace the stored parameters of this configuration
                parameterDao.deleteParameters(id2);
                WidgetParameterRepository insertDao = this.widgetDao;
                if (insertDao == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("widgetDao");
                    throw null;
                }
                WidgetParameterDao insertDaoImpl = (WidgetParameterDao) insertDao;
                insertDaoImpl.insertParameters(list2);
            }
            // list1 serves both the deletion check below and the update task.
            list1.add(configuration);
        }
        // Configurations that were loaded before but are no longer present get deleted
        ArrayList removedIds = new ArrayList();
        // Linear search: each known id is compared with every saved configuration.
        for (Object knownId : this.knownWidgetIds) {
            String s2 = (String) knownId;
            Iterator iterator = list1.iterator();
            Object match;
            // Leaves match at the first saved configuration with the same id, or at null when no
            // saved configuration matches.
            while (true) {
                if (iterator.hasNext()) {
                    match = iterator.next();
                    if (!Intrinsics.areEqual(((WidgetAttributeConfiguration) match).getId(), s2)) {
                        continue;
                    }
                } else {
                    match = null;
                }
                break;
            }
            if (match == null) {
                removedIds.add(knownId);
            }
        }
        for (String s5 : (ArrayList<String>) removedIds) {
            Logger2 logger = this.logger;
            if (logger == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logger");
                throw null;
            }
            logger.log("d", "Deleting widget config with ID " + s5);
            WidgetParameterRepository currentDao = this.widgetDao;
            if (currentDao == null) {
                Intrinsics.throwUninitializedPropertyAccessException("widgetDao");
                throw null;
            }
            WidgetParameterDao removeDao = (WidgetParameterDao) currentDao;
            s5.getClass();
            removeDao.deleteConfiguration(s5);
        }
        Logger2 logger = this.logger;
        if (logger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        logger.log("d", "Configured widget with ID " + getAppWidgetId());
        // The task runs on the activity's lifecycle scope, so it is cancelled if that scope ends
        // first.
        GlanceAppWidgetManager widgetManager = new GlanceAppWidgetManager(this);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WidgetUpdateTask(widgetManager, this, list1));
    }

    /**
     * Valid only after onCreate has stored the id; before that the delegate throws
     * IllegalStateException.
     */
    public final int getAppWidgetId() {
        KProperty property = properties[0];
        return ((Number) this.appWidgetIdDelegate.getValue(this, property)).intValue();
    }

    /**
     * New items are appended to uiState.configurations, one per stored configuration of this
     * widget, each keeping its stored id. When no attribute in uiState.attributes has the stored
     * attribute id, item.attribute is null. A later save then skips that item, and its id, being
     * in knownWidgetIds, is deleted. Color.parseColor throws IllegalArgumentException on a string
     * it cannot parse, and initAttributes catches it.
     */
    public final void loadConfigurations() {
        WidgetParameterRepository currentDao = this.widgetDao;
        if (currentDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("widgetDao");
            throw null;
        }
        int i = getAppWidgetId();
        Iterator iterator = ((WidgetParameterDao) currentDao).getConfigurations(i).iterator();
        WidgetConfigState state;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // state is assigned before the exit check, so it is also set after the loop.
            state = this.uiState;
            if (!hasNext) {
                break;
            }
            WidgetAttributeConfiguration configuration = (WidgetAttributeConfiguration) iterator.next();
            WidgetParameterRepository parameterDao = this.widgetDao;
            if (parameterDao == null) {
                Intrinsics.throwUninitializedPropertyAccessException("widgetDao");
                throw null;
            }
            String id = configuration.getId();
            WidgetParameterDao dao = (WidgetParameterDao) parameterDao;
            id.getClass();
            Iterable storedParameters = dao.getParameters(id);
            AttributeConfigItem item = new AttributeConfigItem(configuration.getId());
            Iterator attributeIterator = state.attributes.iterator();
            Object match;
            Long matchId;
            long attributeId;
            // Finds the first attribute whose id is not null and equals the stored attribute id,
            // or ends with match set to null.
            do {
                if (!attributeIterator.hasNext()) {
                    match = null;
                    break;
                }
                match = attributeIterator.next();
                matchId = ((Attribute) match).getId();
                attributeId = configuration.getAttributeId();
            } while (matchId == null || matchId.longValue() != attributeId);
            MutableState attribute = item.attribute;
            attribute.setValue(match);
            // A mode id that fromId does not recognise falls back to OPEN_UI.
            WidgetType fromId = WidgetType.Companion.fromId(configuration.getMode());
            if (fromId == null) {
                fromId = WidgetType.OPEN_UI;
            }
            MutableState typeValue = item.type;
            typeValue.setValue(fromId);
            item.iconColor.setValue(ColorFormat.fromArgb(Color.parseColor(configuration.getIconColor())));
            String text = configuration.getText();
            if (text == null) {
                text = "";
            }
            item.text.setValue(text);
            item.textColor.setValue(ColorFormat.fromArgb(Color.parseColor(configuration.getTextColor())));
            WidgetType mode = (WidgetType) typeValue.getValue();
            switch (mode) {
                // OPEN_UI items get no parameter entries.
                case OPEN_UI:
                    break;
                // A stored parameter is restored only when the selected attribute has a parameter
                // with the same id. Stored rows without such a match are dropped and disappear on
                // the next save.
                case CREATE:
                    {
                        List itemParameters = item.parameters;
                        itemParameters.clear();
                        for (WidgetParameter parameter : (Iterable<WidgetParameter>) storedParameters) {
                            Attribute selected = (Attribute) attribute.getValue();
                            if (selected != null) {
                                Iterable attributeParameters = selected.getParameters();
                                if (attributeParameters != null) {
                                    Iterator parameterIterator = attributeParameters.iterator();
                                    Object found;
                                    Long foundId;
                                    long parameterId;
                                    do {
                                        if (!parameterIterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        found = parameterIterator.next();
                                        foundId = ((AttributeParameter) found).getId();
                                        parameterId = parameter.getParameterId();
                                    } while (foundId == null || foundId.longValue() != parameterId);
                                    AttributeParameter attributeParameter = (AttributeParameter) found;
                                    if (attributeParameter != null) {
                                        long widgetParameterId = parameter.getParameterId();
                                        String name = attributeParameter.getName();
                                        name.getClass();
                                        // New snapshot states hold the stored value and preset, so
                                        // the UI's edits are tracked and saveConfiguration can
                                        // read them back.
                                        MutableState valueState = SnapshotStateKt.mutableStateOf(parameter.getValue(), SnapshotStateKt.structuralEqualityPolicy());
                                        MutableState presetState = SnapshotStateKt.mutableStateOf(parameter.getPresetName(), SnapshotStateKt.structuralEqualityPolicy());
                                        boolean presetForced = attributeParameter.isPresetForced();
                                        List<ParameterPreset> presets = attributeParameter.getPresets();
                                        presets.getClass();
                                        itemParameters.add(new ParameterConfigItem(widgetParameterId, name, valueState, presetState, presets, presetForced));
                                    }
                                }
                            }
                        }
                        break;
                    }
                // Any other `WidgetType` ends loading here with NoWhenBranchMatchedException. The
                // current item and the remaining configurations are not added.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            state.configurations.add(item);
        }
        // With no stored configuration, one empty item is added and the method returns early.
        // knownWidgetIds is not refilled and done is not set.
        if (state.configurations.isEmpty()) {
            Logger2 logger = this.logger;
            if (logger == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logger");
                throw null;
            }
            logger.log("i", "Adding empty config for widget with ID " + getAppWidgetId());
            addEmptyAttribute();
            return;
        }
        // The known ids are replaced by the ids of all loaded items, including those whose
        // attribute was not found.
        ArrayList knownIds = this.knownWidgetIds;
        knownIds.clear();
        Iterable items = state.configurations;
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (AttributeConfigItem configItem : (Iterable<AttributeConfigItem>) items) {
            ids.add(configItem.id);
        }
        knownIds.addAll(ids);
        // This is the only place here that sets done to true.
        state.done.setValue(Boolean.TRUE);
    }

    /**
     * The widget id must be stored before anything calls getAppWidgetId. Without a controller,
     * finish() is requested, but the method continues, so the result and the content are still
     * set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        int i = 0;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // "appWidgetId" is the AppWidgetManager extra key, and 0 is its invalid id, which
                // finishes the activity straight away.
                i = extras.getInt("appWidgetId", 0);
            }
        }
        KProperty property = properties[0];
        Integer num = i;
        this.appWidgetIdDelegate.setValue(this, property, num);
        if (getAppWidgetId() == 0) {
            this.finish();
            return;
        }
        AppInjectContext.Companion initializer = AppInjectContext.Companion;
        // The return value is ignored, and getControllerOrNull decides below whether to continue.
        initializer.getController();
        AppInjectContext.Companion companion = AppInjectContext.Companion;
        AppController appComponent = companion.getControllerOrNull();
        if (appComponent == null) {
            this.finish();
        } else {
            // Must be assigned before the worker thread starts, because loadConfigurations reads
            // it.
            this.widgetDao = appComponent.database.widgetDao();
            // The injector resolves this activity, so the @Inject fields are read only after this
            // call.
            appComponent.injector.resolve(AttributeWidgetConfiguration.class, null, false, this);
            new Thread(() -> initAttributes(appComponent, this)).start();
        }
        Intent intent_2 = new Intent().putExtra("appWidgetId", getAppWidgetId());
        intent_2.getClass();

        // Result code 0 is RESULT_CANCELED and carries the widget id, so leaving the screen
        // without a later result reports the configuration as cancelled to the widget host.
        setResult(0, intent_2);
        ConfigurationContent content = new ConfigurationContent(this, 0);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-684244624, true, content));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppInjectContext.Companion companion = AppInjectContext.Companion;
        // Uses getController, not getControllerOrNull, so the controller is fetched without the
        // null check that onCreate makes.
        AppController component = companion.getController();
        component.onActivityDestroyed(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppInjectContext.Companion companion = AppInjectContext.Companion;
        AppController component = companion.getController();
        component.onActivityPaused(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppInjectContext.Companion companion = AppInjectContext.Companion;
        AppController component = companion.getController();
        Context applicationContext = getApplicationContext();
        // Throws NullPointerException if there is no application context, before the controller is
        // told that the activity has resumed.
        applicationContext.getClass();
        component.onActivityResumed(this, this);
    }
}
