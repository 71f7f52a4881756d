package de.ixvirex.rpdb.shared.config.props;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * PropsParsable mark -> May require value(s) from a props file
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PropsParsable {

    /**
     * Key for the value
     *
     * @return Name
     */
    String key();

}
