/*
 * Marker annotation with no attributes, kept at runtime so reflection can find it.
 */
package com.github.elvitra.antares.starter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allowed only on type declarations.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface AntaresScan {
}
