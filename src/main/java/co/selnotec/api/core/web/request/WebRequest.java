/*
 * Factory that builds a CoreRequest from a servlet request, copying its parameters when called.
 */
package co.selnotec.api.core.web.request;

import co.selnotec.prime.web.request.ParameterizedRequest;

import javax.servlet.http.HttpServletRequest;

public interface WebRequest {

    static ParameterizedRequest getParameterizedRequest(HttpServletRequest request) {
        return new CoreRequest(request);
    }

}
