/*
 * Boots a Spring application that scans its own package. It checks that a marker naming a factory
 * yields an injectable bean, while a marker with the default factory only lists the class.
 */
package com.github.elvitra.antares.starter.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Retention;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;

import com.github.elvitra.antares.starter.AntaresContext;
import com.github.elvitra.antares.starter.AntaresFactoryBean;
import com.github.elvitra.antares.starter.AntaresManifestAdvice;
import com.github.elvitra.antares.starter.AntaresScan;

/** An application that uses the starter. */
@SpringBootTest
@SpringBootApplication
@AntaresScan
class AntaresApplicationTest {
    /**
     * Runtime retention is needed because the registrar reads markers reflectively through
     * getAnnotations and isAnnotationPresent.
     */
    @Retention(RUNTIME)
    @AntaresManifestAdvice(factoryClass = Factory.class)
    @interface Made {
    }

    @Retention(RUNTIME)
    @AntaresManifestAdvice
    @interface Listed {
    }

    /**
     * Static so the registered bean definition can instantiate it without an enclosing test
     * instance.
     */
    static class Factory extends AntaresFactoryBean {
        @Override
        public Object getObject() {
            return new Widget();
        }
    }

    @Made
    @Listed
    static class Widget {
    }

    @Test
    void makesBeansAndListsMarkedClasses(@Autowired Widget widget, @Autowired AntaresContext context) {
        // Widget carries both Made and Listed, so each manifest holds it; Deprecated is no advice
        // marker and gives an empty set.
        assertEquals(Set.of(widget.getClass()), context.getManifest(Made.class));
        assertEquals(Set.of(Widget.class), context.getManifest(Listed.class));
        assertEquals(Set.of(), context.getManifest(Deprecated.class));
        var factory = new Factory();
        factory.setObjectType(Widget.class);
        // The test expects the same type set again to be accepted and a different type to throw
        // IllegalStateException.
        factory.setObjectType(Widget.class);
        assertThrows(IllegalStateException.class, () -> factory.setObjectType(Object.class));
    }
}
