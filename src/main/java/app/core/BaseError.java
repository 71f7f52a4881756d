/*
 * Abstract error type extending AppError with a fixed serialization version.
 */
package app.core;

public abstract class BaseError extends AppError {
    private static final long serialVersionUID = 1L;
}
