/*
 * Unit tests of Injector's resolution rules. They check which class a bound or registered type
 * yields and when a resolve returns a cached object or a new one. They also cover how @Inject
 * fields are filled (inherited, static, with string parameters, or referring back to the object
 * being built) and that a Loadable2 load hook runs once. Config counts its load calls, and Store
 * extends it with more injection points.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import de.ixvirex.rpdb.shared.inject.Inject;

import org.junit.Test;

public class InjectorTest {
    public interface Scheduler {
    }

    public static class Job implements Scheduler {
    }

    public static class Named {
        public final String name;

        public Named(String name) {
            this.name = name;
        }
    }

    public static class Config implements Loadable2 {
        @Inject
        private Config self;
        /**
         * The parameters value becomes the argument Named is built with, as the test's check of
         * logger.name shows.
         */
        @Inject(parameters = "Configuration")
        protected Named logger;
        public int loads;

        @Override
        public void load() {
            loads++;
        }
    }

    public static class Store extends Config {
        @Inject
        private static Scheduler shared;
        @Inject
        private Scheduler first;
        @Inject
        private Scheduler second;
        @Inject(parameters = "Store")
        private Named storeLogger;
    }

    @Test
    public void injectsInheritedStaticAndNamedFieldsOnceAndSafelyThroughCycles() {
        Injector injector = new Injector(null);
        injector.registerClass(Scheduler.class, Job.class);
        injector.bind(Config.class, Store.class);
        // After this resolve with true as the third argument, later resolves of Store, and of
        // Config bound to Store, return this same object, as the asserts below check.
        Store store = (Store) injector.resolve(Store.class, null, true, null);

        // self asks for a Config while this Store is still being built. Getting the store itself
        // back shows the cycle ends at the object under construction.
        assertSame(store, ((Config) store).self);
        assertEquals("Configuration", store.logger.name);
        assertEquals("Store", store.storeLogger.name);
        // loads must be exactly 1: the load hook runs once even though Store is also reached
        // through the self cycle.
        assertEquals(1, store.loads);
        // Two Scheduler fields receive different Job objects, so registerClass yields a new
        // instance for each injection point.
        assertNotSame(store.first, store.second);
        Scheduler shared = Store.shared;
        assertSame(store, injector.resolve(Store.class, null, false, null));
        // Resolving again with an explicit instance and an empty parameter array leaves the
        // already injected static shared field unchanged.
        assertSame(shared, ((Store) injector.resolve(Store.class, new Object[0], false, new Store())).shared);
        assertSame(store, injector.resolve(Config.class, null, false, null));
    }

    @Test
    public void registeredInstanceWinsAndUncachedResolvesAreNew() {
        Injector injector = new Injector(null);
        Named app = new Named("APP");
        injector.register(Named.class, app);
        // The registered instance is returned even though a parameter is passed that would
        // otherwise name a different Named.
        assertSame(app, injector.resolve(Named.class, new String[]{"other"}, false, null));
        injector.bind(Scheduler.class, Job.class);
        Object job = injector.resolve(Scheduler.class, null, false, null);
        // Through bind and without caching, each resolve of Scheduler builds a new Job.
        assertNotSame(job, injector.resolve(Scheduler.class, null, false, null));
        // Once Job itself is resolved with true, resolving Scheduler returns that cached Job.
        assertSame(injector.resolve(Job.class, null, true, null), injector.resolve(Scheduler.class, null, false, null));
    }

    @Test
    public void propertiesLoaderIsBuiltWithItsFileNameAndLoadedByItsHook() {
        Injector injector = new Injector(new Logger2("Injector"));
        injector.registerClass(Logger2.class, Logger2.class);
        // The file name is the constructor parameter; a key from that file is already readable
        // when resolve returns, so the load hook has run by then.
        PropertiesLoader loader = (PropertiesLoader) injector.resolve(PropertiesLoader.class, new String[]{"customizations.properties"}, false, null);
        assertEquals("RPdb", loader.properties.getProperty("programNameShort"));
    }
}
