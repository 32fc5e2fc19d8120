/*
 * Builds the single Springfox Swagger 2 Docket bean and picks which controllers it documents from
 * the bound SwaggerProperties. When enabled, handlers in the configured base package are
 * documented, and every path is tied to an API-key scheme read from the Authorization header with
 * one "protected" scope. When disabled, the Docket still carries the API info but selects no
 * handlers and no security. The private builders are only reached through docket().
 */
package co.selnotec.api.core.swagger.config;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.ApiKey;
import springfox.documentation.service.AuthorizationScope;
import springfox.documentation.service.Contact;
import springfox.documentation.service.SecurityReference;
import springfox.documentation.service.SecurityScheme;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.contexts.SecurityContext;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
@EnableConfigurationProperties(SwaggerProperties.class)
public class SwaggerConfig {
    public static final String AUTHORIZATION_SCOPE_PROTECTED = "protected";
    /**
     * The security reference points at the scheme by this name, so the ApiKey and the
     * SecurityReference must both use this constant.
     */
    public static final String SECURITY_SCHEME_BEARER = "bearer";

    private SwaggerProperties properties;

    @Autowired
    public SwaggerConfig(final SwaggerProperties swaggerProperties) {
        this.properties = swaggerProperties;
    }

    @Bean
    public Docket docket() {
        final Docket docket = new Docket(DocumentationType.SWAGGER_2);
        docket.apiInfo(this.getApiInfo());

        // When disabled, no request handlers are documented
        if (!properties.isEnabled()) {
            // No security schemes or contexts are attached on this path, so the disabled Docket
            // has only its API info.
            return docket.select().apis(RequestHandlerSelectors.none()).build();
        }

        // Schemes and contexts are set on the Docket that build() returns, so they apply to the
        // whole documentation.
        return docket.select()
                .apis(RequestHandlerSelectors.basePackage(properties.getBasePackage()))
                .build()
                .securitySchemes(this.securitySchemes())
                .securityContexts(this.securityContexts());
    }

    private ApiInfo getApiInfo() {
        return new ApiInfo(
                "API Specification",
                "Example Projects",
                "1.0.0",
                "https://company.example/tos",
                new Contact("Jane Roe", "https://contact.example", "contact@contact.example"),
                "Apache 2.0",
                "http://www.apache.org/licenses/LICENSE-2.0",
                new ArrayList<>()
        );
    }

    private List<SecurityScheme> securitySchemes() {
        final List<SecurityScheme> securitySchemes = new ArrayList<>();
        // An API-key scheme sends the entered value as-is in the Authorization header, so any
        // "Bearer " prefix must be typed by the user.
        securitySchemes.add(new ApiKey(SECURITY_SCHEME_BEARER, "Authorization", "header"));
        return securitySchemes;
    }

    private List<SecurityReference> securityReferences() {
        final AuthorizationScope[] authorizationScopes =
        { new AuthorizationScope(
            AUTHORIZATION_SCOPE_PROTECTED,
            "Allow to access protected resources"
        )};

        // Double-brace initialisation makes an anonymous ArrayList subclass holding exactly one
        // reference.
        return new ArrayList<SecurityReference>() {{
            add(new SecurityReference(SECURITY_SCHEME_BEARER, authorizationScopes));
        }};
    }

    private List<SecurityContext> securityContexts() {
        // PathSelectors.any() applies the protected scope to every documented path, not a subset.
        final SecurityContext context = SecurityContext.builder()
                .securityReferences(this.securityReferences())
                .forPaths(PathSelectors.any()).build();

        return new ArrayList<SecurityContext>() {{
            add(context);
        }};
    }
}
