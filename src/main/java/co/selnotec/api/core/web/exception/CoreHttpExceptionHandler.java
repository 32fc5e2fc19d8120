/*
 * Adjusts the inherited global controller error handling so that exceptions from the jsonwebtoken
 * library are answered through the parent's HTTP-exception path, while all other unexpected
 * exceptions keep the parent's default treatment.
 */
package co.selnotec.api.core.web.exception;

import io.jsonwebtoken.JwtException;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.context.request.WebRequest;

@ControllerAdvice
public class CoreHttpExceptionHandler extends HttpExceptionHandler {

    @Override
    protected ResponseEntity<Object> handleUnknownException(Exception ex, WebRequest request) {
        // JWT failures become an unauthorized response instead of the generic unknown-error
        // handling.
        if (ex instanceof JwtException) {
            return super.handleHttpException(new UnAuthorizedException(ex), request);
        } else {
            // Any other exception, including non-JWT security errors, falls back to the parent's
            // unknown-error response.
            return super.handleUnknownException(ex, request);
        }
    }

}
