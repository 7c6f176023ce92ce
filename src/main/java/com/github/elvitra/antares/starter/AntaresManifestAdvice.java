/*
 * Meta-annotation, kept at runtime, that other annotation types carry to name a custom factory
 * class.
 */
package com.github.elvitra.antares.starter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only annotation types may carry it, and factoryClass defaults to the abstract AntaresFactoryBean
 * itself.
 */
@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface AntaresManifestAdvice {
    /**
     * @return custom factory class
     */
    Class<? extends AntaresFactoryBean> factoryClass() default AntaresFactoryBean.class;
}
