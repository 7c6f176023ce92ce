/*
 * Scans the package of each AntaresScan class, subpackages included, for classes whose annotations
 * are meta-annotated with AntaresManifestAdvice. It records every match and registers a factory
 * bean definition for each marker that names its own factory class. This runs in the registry
 * post-processing phase, before any bean is created, so getManifest returns results only after
 * that phase.
 */
package com.github.elvitra.antares.starter;

import java.lang.annotation.Annotation;
import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

/** Lists the classes marked in {@link AntaresScan} packages and registers their factory beans. */
@Component
class AntaresManifestRegistrar implements BeanDefinitionRegistryPostProcessor, AntaresContext {
    /**
     * Filled during postProcessBeanDefinitionRegistry and read by getManifest; being a Set, a
     * class reached from two scan roots is kept once.
     */
    private final Set<Class<?>> marked = new HashSet<>();

    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
        var scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(AntaresManifestAdvice.class));
        for (String name : registry.getBeanDefinitionNames()) {
            // Beans declared by factory methods are skipped, so only annotated classes themselves
            // act as scan roots.
            if (registry.getBeanDefinition(name) instanceof AnnotatedBeanDefinition bean
                    && bean.getFactoryMethodMetadata() == null
                    && bean.getMetadata().hasAnnotation(AntaresScan.class.getName())) {
                for (var candidate : scanner.findCandidateComponents(ClassUtils.getPackageName(bean.getBeanClassName()))) {
                    register(ClassUtils.resolveClassName(candidate.getBeanClassName(), null), registry);
                }
            }
        }
    }

    // Markers with the default, abstract, factory class only list.
    private void register(Class<?> type, BeanDefinitionRegistry registry) {
        marked.add(type);
        for (Annotation marker : type.getAnnotations()) {
            var advice = marker.annotationType().getAnnotation(AntaresManifestAdvice.class);
            if (advice != null && advice.factoryClass() != AntaresFactoryBean.class) {
                var factory = new RootBeanDefinition(advice.factoryClass());
                factory.getPropertyValues().add("objectType", type);
                // The bean is named by the class's binary name, such as
                // AntaresApplicationTest$Widget, and objectType tells the factory which class it
                // produces.
                registry.registerBeanDefinition(type.getName(), factory);
            }
        }
    }

    @Override
    public Set<Class<?>> getManifest(Class<? extends Annotation> target) {
        // Filters a copy, so callers get a fresh set they may change freely; a marker no recorded
        // class carries yields an empty set.
        Set<Class<?>> manifest = new HashSet<>(marked);
        manifest.removeIf(type -> !type.isAnnotationPresent(target));
        return manifest;
    }
}
