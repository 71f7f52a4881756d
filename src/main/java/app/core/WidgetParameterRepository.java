package app.core;

import de.ixvirex.rpdb.android.shared.models.WidgetAttributeConfiguration;
import de.ixvirex.rpdb.android.shared.models.WidgetParameter;

import java.util.List;

/**
 * Home-screen widget configurations and their parameters. Deleting a configuration also deletes
 * its parameters (foreign key cascade).
 */
public interface WidgetParameterRepository {
    WidgetAttributeConfiguration getConfiguration(String id);

    List<WidgetAttributeConfiguration> getConfigurations(int widgetId);

    List<WidgetParameter> getParameters(String widgetAttributeId);

    long insertConfiguration(WidgetAttributeConfiguration configuration);

    void deleteConfiguration(String id);

    void insertParameters(List<WidgetParameter> parameters);

    void deleteParameters(String widgetAttributeId);
}
