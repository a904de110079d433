/*
 * Unchecked exception built from a message and an int kind.
 */
package errors;

public class IllegalDependencyException extends RuntimeException {
    public IllegalDependencyException(String message, int kind) {
        super(message);
    }
}
