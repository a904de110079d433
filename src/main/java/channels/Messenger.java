package channels;

/**
 * The host hands it in.
 */
public interface Messenger {
}
