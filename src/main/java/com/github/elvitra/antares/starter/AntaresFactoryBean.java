package com.github.elvitra.antares.starter;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.lang.Nullable;

public abstract class AntaresFactoryBean implements FactoryBean<Object> {
    private Class<?> objectType;

    /**
     * set manifest class to register
     *
     * @param objectType manifest class
     */
    public final void setObjectType(Class<?> objectType) {
        // Setting the same class again is allowed; only a different class is rejected, so the type
        // stays fixed once chosen.
        if (this.objectType != null && this.objectType != objectType) {
            throw new IllegalStateException("objectType already set");
        }
        this.objectType = objectType;
    }

    /**
     * Return the type of object that this FactoryBean creates, or {@code null} if not
     * known in advance.
     *
     * @see #getObject()
     */
    @Override
    @Nullable
    public final Class<?> getObjectType() {
        // Null until setObjectType runs, which tells Spring the type is not known in advance.
        return objectType;
    }
}
