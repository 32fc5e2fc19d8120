/*
 * Fetches the authenticated object that token verification stores as a request attribute under a
 * fixed key.
 */
package co.selnotec.api.core.security.service;

import co.selnotec.prime.security.AuthenticatedObject;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

public class AuthorityService {

    public static final String REQ_AUTHENTICATED_OBJECT = "authenticatedObject";

    /**
     * Return the entity grant by the authentication process
     */
    public static AuthenticatedObject auth(HttpServletRequest request) {
        Object authenticatedObject = request.getAttribute(REQ_AUTHENTICATED_OBJECT);
        // A missing attribute or one of another type yields null, so callers get either the stored
        // object or null.
        return Objects.isNull(authenticatedObject) ?
                null :
                (authenticatedObject instanceof AuthenticatedObject) ? (AuthenticatedObject) authenticatedObject : null;
    }
}
