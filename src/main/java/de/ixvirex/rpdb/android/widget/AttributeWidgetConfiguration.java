package de.ixvirex.rpdb.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppComponent;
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
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import app.core.Logger2;
import support.AttributeComparator;
import support.AttributeConfigItem;
import support.CallableRef;
import support.Checks;
import support.CollectionUtils;
import support.ColorFormat;
import support.ColorValue;
import support.Colors;
import support.ComponentActivityBase;
import support.ComposableLambda;
import support.ConfigurationContent;
import support.ContentSetter;
import support.Coroutines;
import support.DaoCallLambda;
import support.Dispatcher;
import support.DispatcherProvider;
import support.Errors;
import support.IdQueryLambda;
import support.IntQueryLambda;
import support.JobHandle;
import support.Jobs;
import support.LifecycleScope;
import support.LifecycleScopeRegistration;
import support.ListUtils;
import support.LogSink;
import support.MainDispatcherHolder;
import support.MutablePropertyRef;
import support.MutableValue;
import support.ObservableValue;
import support.ObservedLifecycle;
import support.ParameterConfigItem;
import support.PropertyInfo;
import support.ReflectionSupport;
import support.ResponseHandler;
import support.RuntimeUtils;
import support.ScopeContext;
import support.ScopeHolder;
import support.SecureRandomHolder;
import support.StateFactory;
import support.StateValue;
import support.StringUtils;
import support.TaskRunnable;
import support.UuidBytes;
import support.UuidValue;
import support.ValueHolder;
import support.WhenErrors;
import support.WidgetConfigState;
import app.core.WidgetParameterRepository;
import support.WidgetManager;
import support.WidgetUpdateTask;

/**
 * Configuration screen for one app widget. It loads the widget's stored attribute configurations
 * into `uiState`, lets them be edited, writes them back, deletes the ones that were removed, and
 * then updates the widget.
 */
public final class AttributeWidgetConfiguration extends ComponentActivityBase {
    @Inject
    private ResponseHandler response;
    public WidgetParameterRepository widgetDao;

    @Inject(parameters = "AttributeWidgetConfiguration")
    private Logger2 logger;
    public final WidgetConfigState uiState = new WidgetConfigState(null, null, null, null, 15, null);
    public final ValueHolder appWidgetIdDelegate = new ValueHolder(4, false);
    /**
     * Holds the IDs of configurations loaded from the database. On save, any of these IDs that no
     * longer appears in the UI is deleted. Items added in this session are never in this list.
     */
    public final ArrayList knownWidgetIds = new ArrayList();
    public static final PropertyInfo[] properties;

    static {
        // Backs `getAppWidgetId()`. Index 0 of `properties` names the property in the "should be
        // initialized" error.
        MutablePropertyRef propertyRef = new MutablePropertyRef(AttributeWidgetConfiguration.class, "appWidgetId", "getAppWidgetId()I", 0);
        ReflectionSupport.factory.getClass();
        properties = new PropertyInfo[]{propertyRef};
    }

    /**
     * The attributes must be filled before `loadConfigurations` runs, because it matches stored
     * attribute IDs against `uiState.attributes`. If this list is empty, every loaded item ends up
     * with a null attribute.
     */
    public static void initAttributes(AppComponent appComponent, AttributeWidgetConfiguration this$0) {
        appComponent.ensureLoaded();
        List attributes = appComponent.attributeStore.getCache().attributes;
        this$0.uiState.attributes.clear();
        List target = this$0.uiState.attributes;
        attributes.getClass();
        target.addAll(ListUtils.sortedWith(attributes, new AttributeComparator()));

        // A failure while loading, for example an unparseable stored color, is only logged. Items
        // added before the failure stay in the UI.
        try {
            LogSink logger = this$0.logger;
            if (logger == null) {
                Checks.throwUninitialized("logger");
                throw null;
            }
            logger.log("d", "Configuring widget with ID " + this$0.getAppWidgetId());
            this$0.loadConfigurations();
        } catch (Exception e) {
            LogSink logger = this$0.logger;
            if (logger == null) {
                Checks.throwUninitialized("logger");
                throw null;
            }
            logger.logException("w", e, "Failed to get existing widget configuration");
        }
    }

    /**
     * Returns `Unit` so it can be passed as a Kotlin callback.
     */
    public static Unit showMessage(AttributeWidgetConfiguration configuration, String it) {
        it.getClass();
        ResponseHandler response = configuration.response;
        if (response == null) {
            Checks.throwUninitialized("response");
            throw null;
        }
        response.showMessage(it);
        return Unit.INSTANCE;
    }

    /**
     * Any exception from saving is logged and shown only as a generic message. Database writes
     * made before the failure are not undone.
     */
    public static void configureWidget(AttributeWidgetConfiguration this$0) {
        try {
            this$0.saveConfiguration();
        } catch (Exception e) {
            LogSink logger = this$0.logger;
            if (logger == null) {
                Checks.throwUninitialized("logger");
                throw null;
            }
            logger.logException("e", e, "Failed to configure widget with ID " + this$0.getAppWidgetId());
            ResponseHandler response = this$0.response;
            if (response == null) {
                Checks.throwUninitialized("response");
                throw null;
            }
            response.showMessage("Error creating widget");
        }
    }

    /**
     * Each new item gets a fresh random UUID string. That string becomes the configuration ID once
     * saved, so it must be unique across widgets.
     */
    public final void addEmptyAttribute() {
        List configurations = this.uiState.configurations;
        UuidValue.Companion.getClass();
        // Random UUID: version 4 and IETF variant bits
        byte[] bytes = new byte[16];
        SecureRandomHolder.random.nextBytes(bytes);
        bytes[6] = (byte) ((bytes[6] &= 0xf) | 0x40);
        bytes[8] = (byte) ((bytes[8] &= 0x3f) | 0x80);
        long mostSignificant = UuidBytes.readLong(bytes, 0);
        long leastSignificant = UuidBytes.readLong(bytes, 8);
        String s = (mostSignificant == 0L && leastSignificant == 0L
                ? UuidValue.EMPTY : new UuidValue(mostSignificant, leastSignificant, null)).toString();
        configurations.add(new AttributeConfigItem(s, null, null, null, null, null, null, 126, null));
    }

    /**
     * Items with no attribute selected are dropped without notice. If none are left, nothing is
     * written and nothing is deleted. Each configuration is written one by one with blocking
     * calls, then parameters are replaced, then removed configurations are deleted, and finally
     * the widget update is launched.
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
            ResponseHandler response = this.response;
            if (response == null) {
                Checks.throwUninitialized("response");
                throw null;
            }
            response.showMessage("No attribute selected");
            return;
        }
        int n = CollectionUtils.sizeOrDefault(list);
        ArrayList list1 = new ArrayList(n);
        for (AttributeConfigItem item : (ArrayList<AttributeConfigItem>) list) {
            String itemId = item.id;
            int i = getAppWidgetId();
            Object value = item.attribute.getValue();
            value.getClass();

            Number id = ((Attribute) value).getId();
            id.getClass();
            long longValue = id.longValue();

            // Colors are stored as hex strings. `loadConfigurations` reads them back with
            // `Color.parseColor`, so this format must stay parseable by it.
            String s = ColorFormat.toHex(((ColorValue) item.iconColor.getValue()).packed, true);

            ObservableValue type = item.type;
            int id3 = ((WidgetType) type.getValue()).getId();

            String value3 = (String) item.text.getValue();

            String s0 = ColorFormat.toHex(((ColorValue) item.textColor.getValue()).packed, true);
            WidgetAttributeConfiguration configuration = new WidgetAttributeConfiguration(itemId, i, longValue, s, id3, 0, value3, s0);
            WidgetParameterRepository currentDao = this.widgetDao;
            if (currentDao == null) {
                Checks.throwUninitialized("widgetDao");
                throw null;
            }
            WidgetParameterDao configDao = (WidgetParameterDao) currentDao;
            ((Number) RuntimeUtils.performBlocking(configDao.database, false, true, new DaoCallLambda(configDao, configuration, 7))).longValue();
            // `OPEN_UI` items keep whatever parameters are already stored. Only other types have
            // their parameters deleted and re-inserted.
            if (type.getValue() != WidgetType.OPEN_UI) {
                Iterable parameters = item.parameters;
                int n2 = CollectionUtils.sizeOrDefault(parameters);
                ArrayList list2 = new ArrayList(n2);
                for (ParameterConfigItem parameter : (Iterable<ParameterConfigItem>) parameters) {
                    list2.add(new WidgetParameter(configuration.getId(), parameter.parameterId,
                            (String) parameter.value.getValue(), (String) parameter.presetName.getValue()));
                }
                WidgetParameterRepository deleteDao = this.widgetDao;
                if (deleteDao == null) {
                    Checks.throwUninitialized("widgetDao");
                    throw null;
                }
                String id2 = configuration.getId();
                WidgetParameterDao parameterDao = (WidgetParameterDao) deleteDao;
                id2.getClass();
                // Replace the stored parameters of this configuration
                RuntimeUtils.performBlocking(parameterDao.database, false, true, new IdQueryLambda(id2, 10));
                WidgetParameterRepository insertDao = this.widgetDao;
                if (insertDao == null) {
                    Checks.throwUninitialized("widgetDao");
                    throw null;
                }
                WidgetParameterDao insertDaoImpl = (WidgetParameterDao) insertDao;
                RuntimeUtils.performBlocking(insertDaoImpl.database, false, true, new DaoCallLambda(insertDaoImpl, list2, 8));
            }
            list1.add(configuration);
        }
        // Configurations that were loaded before but are no longer present get deleted
        ArrayList removedIds = new ArrayList();
        // Compares each loaded ID with the IDs just saved, by linear search.
        for (Object knownId : this.knownWidgetIds) {
            String s2 = (String) knownId;
            Iterator iterator = list1.iterator();
            Object match;
            while (true) {
                if (iterator.hasNext()) {
                    match = iterator.next();
                    if (!Checks.areEqual(((WidgetAttributeConfiguration) match).getId(), s2)) {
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
        // Only configurations that were loaded at start can be deleted here.
        for (String s5 : (ArrayList<String>) removedIds) {
            LogSink logger = this.logger;
            if (logger == null) {
                Checks.throwUninitialized("logger");
                throw null;
            }
            logger.log("d", "Deleting widget config with ID " + s5);
            WidgetParameterRepository currentDao = this.widgetDao;
            if (currentDao == null) {
                Checks.throwUninitialized("widgetDao");
                throw null;
            }
            WidgetParameterDao removeDao = (WidgetParameterDao) currentDao;
            s5.getClass();
            RuntimeUtils.performBlocking(removeDao.database, false, true, new IdQueryLambda(s5, 9));
        }
        LogSink logger = this.logger;
        if (logger == null) {
            Checks.throwUninitialized("logger");
            throw null;
        }
        logger.log("d", "Configured widget with ID " + getAppWidgetId());
        WidgetManager widgetManager = new WidgetManager(this);
        ObservedLifecycle lifecycle = this.lifecycleRegistry;
        lifecycle.getClass();
        ScopeHolder holder = lifecycle.scopeHolder;
        LifecycleScope scope;
        // Get or lazily create the coroutine scope bound to the lifecycle
        outer: while (true) {
            scope = (LifecycleScope) holder.reference.get();
            if (scope != null) {
                break;
            }
            JobHandle job = Jobs.supervisorJob();
            Dispatcher dispatcher = DispatcherProvider.defaultDispatcher;
            ScopeContext context = RuntimeUtils.plusContext(MainDispatcherHolder.main.immediate, job);
            scope = new LifecycleScope(lifecycle, context);
            AtomicReference reference = holder.reference;
            do {
                if (reference.compareAndSet(null, scope)) {
                    Dispatcher registerDispatcher = DispatcherProvider.defaultDispatcher;
                    Coroutines.launch(scope, MainDispatcherHolder.main.immediate, null, new LifecycleScopeRegistration(scope, null, 2), 2);
                    break outer;
                }
            } while (reference.get() == null);
        }
        // The update runs on the lifecycle scope after every database write above has completed.
        // It gets the list of configurations that were actually saved.
        Coroutines.launch(scope, null, null, new WidgetUpdateTask(widgetManager, this, list1, null, 3), 3);
    }

    /**
     * Throws if read before `onCreate` has stored the ID from the intent.
     */
    public final int getAppWidgetId() {
        PropertyInfo property = properties[0];
        ValueHolder holder = this.appWidgetIdDelegate;
        holder.getClass();
        property.getClass();
        Number input = (Integer) holder.value;
        if (input != null) {
            return input.intValue();
        }
        Errors.illegalState(StringUtils.concat(new StringBuilder("Property "), ((CallableRef) property).name, " should be initialized before get."));
        return 0;
    }

    /**
     * Builds one UI item per stored configuration of this widget. An attribute ID with no match
     * leaves the attribute null. An unknown mode falls back to `OPEN_UI`. A null text becomes "".
     * Stored parameters are only loaded for `CREATE`.
     */
    public final void loadConfigurations() {
        WidgetParameterRepository currentDao = this.widgetDao;
        if (currentDao == null) {
            Checks.throwUninitialized("widgetDao");
            throw null;
        }
        int i = getAppWidgetId();
        Iterator iterator = ((List) RuntimeUtils.performBlocking(((WidgetParameterDao) currentDao).database, true, false, new IntQueryLambda(i, 2))).iterator();
        WidgetConfigState state;
        while (true) {
            boolean hasNext = iterator.hasNext();
            state = this.uiState;
            if (!hasNext) {
                break;
            }
            WidgetAttributeConfiguration configuration = (WidgetAttributeConfiguration) iterator.next();
            WidgetParameterRepository parameterDao = this.widgetDao;
            if (parameterDao == null) {
                Checks.throwUninitialized("widgetDao");
                throw null;
            }
            String id = configuration.getId();
            WidgetParameterDao dao = (WidgetParameterDao) parameterDao;
            id.getClass();
            Iterable storedParameters = (List) RuntimeUtils.performBlocking(dao.database, true, false, new IdQueryLambda(id, 8));
            AttributeConfigItem item = new AttributeConfigItem(configuration.getId(), null, null, null, null, null, null, 126, null);
            Iterator attributeIterator = state.attributes.iterator();
            Object match;
            Long matchId;
            long attributeId;
            do {
                if (!attributeIterator.hasNext()) {
                    match = null;
                    break;
                }
                match = attributeIterator.next();
                matchId = ((Attribute) match).getId();
                attributeId = configuration.getAttributeId();
            } while (matchId == null || matchId.longValue() != attributeId);
            MutableValue attribute = item.attribute;
            attribute.setValue(match);
            WidgetType fromId = WidgetType.Companion.fromId(configuration.getMode());
            if (fromId == null) {
                fromId = WidgetType.OPEN_UI;
            }
            MutableValue typeValue = item.type;
            typeValue.setValue(fromId);
            long iconColor = Colors.fromArgb(Color.parseColor(configuration.getIconColor()));
            ColorValue iconColorValue = new ColorValue(iconColor);
            item.iconColor.setValue(iconColorValue);
            String text = configuration.getText();
            if (text == null) {
                text = "";
            }
            item.text.setValue(text);
            long textColor = Colors.fromArgb(Color.parseColor(configuration.getTextColor()));
            ColorValue textColorValue = new ColorValue(textColor);
            item.textColor.setValue(textColorValue);
            // A `CREATE` parameter whose ID is not among the selected attribute's parameters is
            // dropped. So is every parameter when no attribute matched.
            WidgetType mode = (WidgetType) typeValue.getValue();
            switch (mode) {
                case OPEN_UI:
                    break;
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
                                        StateValue valueState = StateFactory.stateOf(parameter.getValue());
                                        StateValue presetState = StateFactory.stateOf(parameter.getPresetName());
                                        boolean presetForced = attributeParameter.isPresetForced();
                                        List<ParameterPreset> presets = attributeParameter.getPresets();
                                        presets.getClass();
                                        itemParameters.add(new ParameterConfigItem(widgetParameterId, name, valueState, presetState, presets, false, presetForced, 32, null));
                                    }
                                }
                            }
                        }
                        break;
                    }
                // Any other `WidgetType` ends loading here. The current item and the remaining
                // configurations are not added.
                default:
                    WhenErrors.noBranchMatched();
                    return;
            }
            state.configurations.add(item);
        }
        // With nothing stored, a single empty item is offered. This path returns before
        // `knownWidgetIds` and `done` are touched.
        if (state.configurations.isEmpty()) {
            LogSink logger = this.logger;
            if (logger == null) {
                Checks.throwUninitialized("logger");
                throw null;
            }
            logger.log("i", "Adding empty config for widget with ID " + getAppWidgetId());
            addEmptyAttribute();
            return;
        }
        // The loaded IDs are recorded so that `saveConfiguration` can delete the ones the user
        // removes.
        ArrayList knownIds = this.knownWidgetIds;
        knownIds.clear();
        Iterable items = state.configurations;
        ArrayList ids = new ArrayList(CollectionUtils.sizeOrDefault(items));
        for (AttributeConfigItem configItem : (Iterable<AttributeConfigItem>) items) {
            ids.add(configItem.id);
        }
        knownIds.addAll(ids);
        state.done.setValue(Boolean.TRUE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        int i = 0;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                i = extras.getInt("appWidgetId", 0);
            }
        }
        PropertyInfo property = properties[0];
        Integer num = i;
        ValueHolder holder = this.appWidgetIdDelegate;
        holder.getClass();
        property.getClass();
        holder.value = num;
        // 0 is `AppWidgetManager.INVALID_APPWIDGET_ID`, so an intent without a widget ID closes
        // the screen.
        if (getAppWidgetId() == 0) {
            this.finish();
            return;
        }
        AppInjectContext.Companion initializer = AppInjectContext.Companion;
        initializer.getController();
        AppInjectContext.Companion companion = AppInjectContext.Companion;
        AppComponent appComponent = companion.getControllerOrNull();
        if (appComponent == null) {
            this.finish();
        } else {
            // The DAO and injected fields are set before the thread below starts.
            this.widgetDao = appComponent.getDatabase().widgetDao();
            appComponent.injector.resolve(AttributeWidgetConfiguration.class, null, false, this);
            new Thread(new TaskRunnable(appComponent, this, 7)).start();
        }
        Intent intent_2 = new Intent().putExtra("appWidgetId", getAppWidgetId());
        intent_2.getClass();

        // `RESULT_CANCELED` is set up front with the widget ID. Leaving the screen without saving
        // therefore tells the host that placement was cancelled.
        setResult(0, intent_2);
        ConfigurationContent content = new ConfigurationContent(this, 0);
        ContentSetter.setContent(this, new ComposableLambda(-684244624, true, content));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppInjectContext.Companion companion = AppInjectContext.Companion;
        AppComponent component = companion.getController();
        component.onActivityDestroyed(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppInjectContext.Companion companion = AppInjectContext.Companion;
        AppComponent component = companion.getController();
        component.onActivityPaused(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppInjectContext.Companion companion = AppInjectContext.Companion;
        AppComponent component = companion.getController();
        Context applicationContext = getApplicationContext();
        applicationContext.getClass();
        AppComponent.setupActivity(component, applicationContext, this, null, getWindow(), 16);
    }
}
