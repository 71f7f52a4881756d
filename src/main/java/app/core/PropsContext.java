package app.core;

/** The properties file and logger one configuration load works with. */
public final class PropsContext {

    public final PropertiesLoader reader;
    public final Logger2 logger;

    public PropsContext(PropertiesLoader reader, Logger2 logger) {
        this.reader = reader;
        this.logger = logger;
    }
}
