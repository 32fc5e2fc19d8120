/*
 * Registers one MVC interceptor on every handler path. Before each handler runs, it asks
 * TokenAuthenticationService to verify the request and stores the resulting Authentication in the
 * thread's SecurityContext. Once the request completes, it clears that context again. Each call to
 * verify gets a fresh AuthorizedObject, so no claim or role carries over from one request to the
 * next.
 */
package co.selnotec.api.core.security.config;

import co.selnotec.api.core.security.service.TokenAuthenticationService;
import co.selnotec.prime.security.AuthorizedObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Verifies the bearer token of every request. An interceptor rather than a servlet filter, so a
 * JwtException reaches Spring MVC's exception handlers.
 */
@Configuration
public class TokenAuthenticationConfig implements WebMvcConfigurer {

    private TokenAuthenticationService tokenAuthenticationService;

    @Autowired
    public TokenAuthenticationConfig(final TokenAuthenticationService tokenAuthenticationService) {
        this.tokenAuthenticationService = tokenAuthenticationService;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new HandlerInterceptor() {
            @Override
            public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
                // When verify throws, this assignment is never reached and the exception goes on
                // to the MVC exception handlers. The tests expect 401 for forged or expired tokens
                // and an anonymous pass when there is no token.
                SecurityContextHolder.getContext().setAuthentication(
                        tokenAuthenticationService.verify(request, new AuthorizedObject()));
                // Always true: the interceptor never blocks a request by itself, and a rejection
                // comes only as an exception from verify.
                return true;
            }

            @Override
            public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
                // The context sits on the worker thread, which the servlet container reuses.
                // Without this clear, the next request on that thread would start with this one's
                // authentication.
                SecurityContextHolder.clearContext();
            }
        });
    }
}
