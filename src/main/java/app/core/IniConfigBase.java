/*
 * Base for settings objects backed by an INI file in the application's config directory. load
 * opens the file, or creates it if it is missing, parses it with ini4j, and has an IniBinder bind
 * the parsed values onto this object; if that fails, the file is emptied and bound again.
 * applyAnnotatedValue changes one setting at run time: it calls the matching @IniConfig method on
 * this object and, if that succeeds, writes the value back through the same IniBinder, so load
 * must run first. The injected logger, environment and application config must be set before
 * either method is used.
 */
package app.core;

import de.ixvirex.rpdb.shared.config.ini.IniConfig;
import de.ixvirex.rpdb.shared.inject.Inject;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.ini4j.Ini;

public abstract class IniConfigBase implements ConfigSource {
           /**
            * Name of the INI file inside the config directory; null or blank turns loading off.
            */
           public final String fileName;
           @Inject(
               parameters = {"Configuration"}
           )
           protected Logger2 logger;
           @Inject
           protected AppEnvironment systemUtils;
           @Inject
           protected RpdbConfig config;
           /**
            * Set by load and left null until a file has been opened; while it is null,
            * applyAnnotatedValue only logs and returns.
            */
           public IniBinder iniHelper;

           public IniConfigBase(String fileName) {
                        this.fileName = fileName;
           }

           public void applyAnnotatedValue(Object value, String configValueName) {
                        IniBinder iniHelper = this.iniHelper;
                        if (iniHelper == null) {
                                     this.logger.log("d", "Could not set value '{0}' because no configuration is loaded", value);
                                     return;
                        }
                        Logger2 helperLogger = iniHelper.logger;
                        Class<?> type = this.getClass();
                        ArrayList<Method> methods = new ArrayList<>();
                        // getDeclaredMethods includes non-public methods but not inherited ones,
                        // so each class up to Object is scanned. Subclass methods come first, so
                        // they win when names clash.
                        for (; type != Object.class; type = type.getSuperclass()) {
                                     methods.addAll(Arrays.asList(type.getDeclaredMethods()));
                        }

                        for (Method m : methods) {
                                     if (m.isAnnotationPresent(IniConfig.class) && m.getName().equals(configValueName)) {
                                                  Class<?> parameterType = m.getParameterTypes()[0];
                                                  // The value's runtime class must fit the method's
                                                  // first parameter. A name match with an unfitting
                                                  // type is logged, and the search goes on through the
                                                  // remaining methods.
                                                  if (parameterType.equals(value.getClass()) || parameterType.isAssignableFrom(value.getClass())) {
                                                               IniConfig config = m.getAnnotation(IniConfig.class);

                                                               try {
                                                                            // A setter that returns a boolean can veto the
                                                                            // change: false returns at once, without writing to
                                                                            // the INI data and without logging.
                                                                            if (m.getReturnType().equals(Boolean.class) || m.getReturnType().equals(Boolean.TYPE)) {
                                                                                         Boolean result = (Boolean)m.invoke(this, value);
                                                                                         if (!result) {
                                                                                                      return;
                                                                                         }
                                                                            } else {
                                                                                         m.invoke(this, value);
                                                                            }

                                                                            // The value is written only after the setter has
                                                                            // accepted it, so the object and the file agree; the
                                                                            // section, key and multiValue flag all come from the
                                                                            // annotation.
                                                                            iniHelper.setValue(config.section(), config.key(), value, config.multiValue());
                                                               } catch (Exception e) {
                                                                            // A failure in the setter or in setValue is logged,
                                                                            // and the method then returns without trying other
                                                                            // methods.
                                                                            helperLogger.logException("e", e, "Could not set value '{0}'", value);
                                                               }

                                                               return;
                                                  }

                                                  helperLogger.log("d", "Found method ({0}) with parameter type {1}, but excpected {2}", configValueName,
                                                      m.getParameterTypes()[0], value.getClass());
                                     }
                        }

                        // Reached only when no annotated method with this name accepted the
                        // value's type.
                        helperLogger
                            .log("d", "Could not find a matching method with the name {0} and the parameter type {1}", configValueName, value.getClass().getName());
           }

           @Override
           public void load() {
                        String fileName = this.fileName;
                        // A null or blank name skips loading entirely, leaving iniHelper null.
                        if (fileName != null && !fileName.isBlank()) {
                                     try {
                                                  String name = this.config.shortApplicationName;
                                                  String path = ((AppEnvironment) this.systemUtils).ensureDirectory("config").concat(fileName);
                                                  File configFile = new File(path);
                                                  // A missing file is created empty, so the first run
                                                  // binds against an empty INI before the values are
                                                  // parsed and bound onto this object.
                                                  if (!configFile.exists()) {
                                                               configFile.createNewFile();
                                                  }

                                                  (this.iniHelper = new IniBinder(new Ini(configFile), this.logger)).bind(this);
                                     } catch (Exception parseError) {
                                                  // Parsing or binding failed, so the file is deleted,
                                                  // recreated and bound again, which drops its earlier
                                                  // content.
                                                  this.logger.logException("e", parseError, "Could not parse the configuration file \"{0}\"", fileName);
                                                  this.logger.log("w", "Overwriting file content of \"{0}\" to recover from an faulty configuration", fileName);

                                                  try {
                                                               String name = this.config.shortApplicationName;
                                                               String path = ((AppEnvironment) this.systemUtils).ensureDirectory("config").concat(fileName);
                                                               File configFile = new File(path);
                                                               // The file is recreated only if the delete
                                                               // succeeded; otherwise the same file is parsed
                                                               // again.
                                                               if (configFile.delete()) {
                                                                            configFile.createNewFile();
                                                               }

                                                               (this.iniHelper = new IniBinder(new Ini(configFile), this.logger)).bind(this);
                                                  } catch (Exception overwriteError) {
                                                               // A second failure is only logged; load itself does
                                                               // not throw.
                                                               this.logger.logException("e", overwriteError, "Failed to overwrite INI file \"{0}\"", fileName);
                                                  }
                                     }

                        }
           }
}
