/*
 * Base class that turns any exception reaching it into a JSON body with a single message key. An
 * HttpException keeps its own status and message. Anything else becomes 500 with only the standard
 * reason phrase. Subclasses can override either protected method to map further exception types.
 */
package co.selnotec.api.core.web.exception;

import java.util.Collections;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

/**
 * Answers an HttpException with its status and any other unhandled exception with 500; Spring
 * MVC's own exceptions keep the statuses ResponseEntityExceptionHandler gives them.
 */
public abstract class HttpExceptionHandler extends ResponseEntityExceptionHandler {

    /**
     * Spring picks the closest matching handler, so this catch-all only sees exceptions that the
     * base class's specific MVC handlers do not claim.
     */
    @ExceptionHandler(Exception.class)
    public ResponseEntity<Object> handle(Exception ex, WebRequest request) {
        if (ex instanceof HttpException) {
            return handleHttpException((HttpException) ex, request);
        }
        return handleUnknownException(ex, request);
    }

    protected ResponseEntity<Object> handleHttpException(HttpException ex, WebRequest request) {
        return answer(ex, ex.getMessage(), ex.getStatus(), request);
    }

    protected ResponseEntity<Object> handleUnknownException(Exception ex, WebRequest request) {
        // The exception's own message is left out of the body, so a 500 answer shows only
        // "Internal Server Error".
        return answer(ex, HttpStatus.INTERNAL_SERVER_ERROR.getReasonPhrase(), HttpStatus.INTERNAL_SERVER_ERROR, request);
    }

    private ResponseEntity<Object> answer(Exception ex, String message, HttpStatus status, WebRequest request) {
        // handleExceptionInternal sends the single-entry map as the body, for example
        // {"message":"Internal Server Error"} with status 500.
        return handleExceptionInternal(ex, Collections.singletonMap("message", message), new HttpHeaders(), status, request);
    }
}
