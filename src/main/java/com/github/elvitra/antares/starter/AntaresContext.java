package com.github.elvitra.antares.starter;

import java.lang.annotation.Annotation;
import java.util.Set;

/**
 * Maps a marker annotation to the classes registered under it, as a set, so each class appears
 * once.
 */
public interface AntaresContext {
    /**
     * get a set of class with the given target.
     *
     * @param target annotation class on the manifest class
     * @return a set of class registered
     */
    Set<Class<?>> getManifest(Class<? extends Annotation> target);
}
