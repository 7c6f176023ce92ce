/*
 * Spring configuration that component-scans this class's own package and its subpackages.
 */
package com.github.elvitra.antares.starter;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class AntaresAutoConfiguration {
    // empty
}
