package errors;

public class IllegalDependencyException extends RuntimeException {
    public final int kind;

    public IllegalDependencyException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
