package de.ixvirex.rpdb.shared.config.ini;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * IniConfig mark -> Require value from ini file
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IniConfig {

    /**
     * Section name inside the ini file<br>
     * e.g. <code>[my-section]</code>
     *
     * @return Name
     */
    String section();

    /**
     * The key name inside the ini file<br>
     * e.g. <code>my-key=...</code>
     *
     * @return Name
     */
    String key();

    /**
     * Optional<br>
     * In case multi value config is required, it can be enabled with this flag
     *
     * @return Whether the value also can be multi value or not
     */
    boolean multiValue() default false;
}
