/*
 * Wraps a failure as a 401 whose message is the cause's message. The cause must be non-null, since
 * its message is read here.
 */
package co.selnotec.api.core.web.exception;

import org.springframework.http.HttpStatus;

public class UnAuthorizedException extends HttpException {

    public UnAuthorizedException(final Throwable cause) {
        super(HttpStatus.UNAUTHORIZED, cause.getMessage(), cause);
    }
}
