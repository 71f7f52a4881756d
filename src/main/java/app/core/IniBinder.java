package app.core;

import de.ixvirex.rpdb.shared.config.ini.IniConfig;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.ini4j.Ini;
import org.ini4j.Profile;

/**
 * Connects the {@link IniConfig} setters of a configuration object with an INI file: bind passes
 * every value present in the file to its setter, setValue writes a value back to the file.
 */
public final class IniBinder {

    public final Ini ini;
    public final Logger2 logger;

    public IniBinder(Ini ini, Logger2 logger) {
        this.ini = ini;
        this.logger = logger;
    }

    /** Keys missing from the file leave the target's values as they are. */
    public void bind(Object target) {
        ArrayList<Method> methods = new ArrayList<>();
        for (Class<?> type = target.getClass(); type != Object.class; type = type.getSuperclass())
            methods.addAll(Arrays.asList(type.getDeclaredMethods()));

        for (Method method : methods) {
            IniConfig config = method.getAnnotation(IniConfig.class);
            if (config == null || method.getParameterCount() != 1) continue;
            Profile.Section section = ini.get(config.section());
            if (section == null || !section.containsKey(config.key())) continue;
            Class<?> type = method.getParameterTypes()[0];
            try {
                Object value = config.multiValue() && type.isArray()
                        ? section.getAll(config.key(), type)
                        : section.get(config.key(), type);
                method.setAccessible(true);
                method.invoke(target, value);
            } catch (Exception e) {
                logger.logException("e", e, "Could not apply the value of \"{0}\" in section \"{1}\"", config.key(), config.section());
            }
        }
    }

    public void setValue(String section, String key, Object value, boolean multiValue) throws IOException {
        if (value == null) {
            ini.remove(section, key);
        } else if (multiValue && value.getClass().isArray()) {
            Profile.Section target = ini.containsKey(section) ? ini.get(section) : ini.add(section);
            target.remove(key);
            target.putAll(key, value);
        } else {
            ini.put(section, key, value);
        }
        ini.store();
    }
}
