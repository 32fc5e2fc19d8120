/*
 * Exercises token authentication end to end. Tokens issued by the context's
 * TokenAuthenticationService pass through the interceptor, and their claims can be read back from
 * the request. Tokens signed with another secret, or already expired, get 401 with a message. A
 * request without a token passes anonymously. The file also checks exact role matching and how the
 * exception handler maps JWT failures and other failures.
 */
package co.selnotec.api.core.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import co.selnotec.api.core.security.controller.AuthorityController;
import co.selnotec.api.core.security.service.AuthorityService;
import co.selnotec.api.core.security.service.TokenAuthenticationService;
import co.selnotec.api.core.web.exception.CoreHttpExceptionHandler;
import co.selnotec.prime.security.AuthenticatedObject;
import co.selnotec.prime.security.AuthorizedObject;

import io.jsonwebtoken.MalformedJwtException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.request.ServletWebRequest;

@SpringBootTest
@AutoConfigureMockMvc
class TokenAuthenticationTest {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private TokenAuthenticationService tokens;

    /**
     * Fixed claims that each test can compare after a round trip through a token.
     */
    private static AuthenticatedObject user() {
        AuthenticatedObject user = new AuthenticatedObject();
        user.setId("u1");
        user.setSubject("jane");
        user.setIdentifier("api");
        user.setLevel(2);
        user.setStatus(1);
        return user;
    }

    @Test
    void aValidTokenAuthenticatesTheRequest() throws Exception {
        MockHttpServletRequest request = mvc.perform(get("/rev.json").header("Authorization", "Bearer " + tokens.generate(user())))
                .andExpect(status().isOk())
                .andReturn().getRequest();

        // All five claims set in user() are expected back unchanged after generate and verify.
        AuthenticatedObject auth = AuthorityService.auth(request);
        assertEquals("u1", auth.getId());
        assertEquals("jane", auth.getSubject());
        assertEquals("api", auth.getIdentifier());
        assertEquals(2, auth.getLevel());
        assertEquals(1, auth.getStatus());
    }

    @Test
    void forgedOrExpiredTokensAreUnauthorized() throws Exception {
        // The forged token is well formed but signed with a different secret. The expired one uses
        // the real secret with a negative lifetime, so it has already expired when it is issued.
        String forged = new TokenAuthenticationService("another-secret", 3600L).generate(user());
        String expired = new TokenAuthenticationService(tokens.getSecret(), -10L).generate(user());
        for (String token : new String[]{forged, expired}) {
            mvc.perform(get("/rev.json").header("Authorization", "Bearer " + token))
                    .andExpect(status().isUnauthorized())
                    .andExpect(jsonPath("$.message").isNotEmpty());
        }
    }

    @Test
    void noTokenLeavesTheRequestAnonymous() throws Exception {
        MockHttpServletRequest request = mvc.perform(get("/rev.json"))
                .andExpect(status().isOk())
                .andReturn().getRequest();
        // Status 200 with no authentication shows that a missing header is not treated as an
        // error.
        assertNull(AuthorityService.auth(request));
    }

    @Test
    void rolesMatchExactly() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("Authorization", "Bearer " + tokens.generate(user()));
        AuthorizedObject admin = new AuthorizedObject();
        admin.getRoles().add("ADMIN");
        // The test sets the context directly rather than through the interceptor. The finally
        // block must therefore clear it, or the authentication would stay on this thread for later
        // tests.
        SecurityContextHolder.getContext().setAuthentication(tokens.verify(request, admin));
        try {
            // A list containing ADMIN matches, while lower-case admin and an empty list do not, so
            // matching is exact and case-sensitive.
            assertTrue(AuthorityController.hasRole("USER", "ADMIN"));
            assertFalse(AuthorityController.hasRole("admin"));
            assertFalse(AuthorityController.hasRole());
        } finally {
            SecurityContextHolder.clearContext();
        }
    }

    @Test
    void jwtFailuresAnswer401AndOtherExceptions500() {
        CoreHttpExceptionHandler handler = new CoreHttpExceptionHandler();
        ServletWebRequest request = new ServletWebRequest(new MockHttpServletRequest());
        // The handler is called directly: a malformed JWT becomes 401, while an unrelated
        // exception falls through to 500.
        assertEquals(401, handler.handle(new MalformedJwtException("bad"), request).getStatusCodeValue());
        assertEquals(500, handler.handle(new IllegalStateException("boom"), request).getStatusCodeValue());
    }
}
