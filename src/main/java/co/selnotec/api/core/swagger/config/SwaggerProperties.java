/*
 * Binds the eb.api.core.swagger properties; documentation stays off unless enabled is set to true.
 */
package co.selnotec.api.core.swagger.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("eb.api.core.swagger")
public class SwaggerProperties {
    private boolean enabled = false;
    /**
     * Prefix passed to RequestHandlerSelectors.basePackage; only controllers under it are
     * documented.
     */
    private String basePackage = "co.selnotec.api";

    public boolean isEnabled() {
        return enabled;
    }

    public String getBasePackage() {
        return basePackage;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setBasePackage(final String basePackage) {
        this.basePackage = basePackage;
    }
}
