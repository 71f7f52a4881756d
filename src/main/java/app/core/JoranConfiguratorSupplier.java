/*
 * Supplier that forwards to one of four static JoranConfigurator methods, chosen by kind: 0, 1 and
 * 2 pick k0, R and E, and anything else g0. The constructor does not set configurator, so get
 * passes null until it is assigned.
 */
package app.core;

import ch.qos.logback.classic.joran.JoranConfigurator;

import java.util.function.Supplier;

public final class JoranConfiguratorSupplier implements Supplier {

    public JoranConfigurator configurator;
    public final int kind;

    public JoranConfiguratorSupplier(int i) {
        kind = i;
    }

    @Override
    public final Object get() {
        int i = kind;
        JoranConfigurator joranConfigurator = configurator;
        switch (i) {
            case 0:
                return JoranConfigurator.k0(joranConfigurator);
            case 1:
                return JoranConfigurator.R(joranConfigurator);
            case 2:
                return JoranConfigurator.E(joranConfigurator);
            default:
                return JoranConfigurator.g0(joranConfigurator);
        }
    }
}
