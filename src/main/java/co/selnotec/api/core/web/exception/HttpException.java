/*
 * Pairs an unchecked exception with the HTTP status that HttpExceptionHandler answers it with, so
 * any layer can throw it without declaring it.
 */
package co.selnotec.api.core.web.exception;

import org.springframework.http.HttpStatus;

/**
 * An exception answered with its own HTTP status.
 */
public class HttpException extends RuntimeException {

    private final HttpStatus status;

    public HttpException(final HttpStatus status, final String message, final Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public HttpStatus getStatus() {
        return status;
    }
}
