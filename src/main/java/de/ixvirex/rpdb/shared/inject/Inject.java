package de.ixvirex.rpdb.shared.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Get instance for the field
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Inject {

    /**
     * Optional<br>
     * Require specific parameters to load the instance<br>
     * <b>EVERY</b> injectable type need a constructor which accept those number of parameter in the same order
     *
     * @return Parameter(s) for loading the instance
     */
    @SuppressWarnings("unused")
    String[] parameters() default {};

}
