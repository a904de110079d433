package bridge;

/**
 * The host hands it in.
 */
public interface ApiRegistrar {
}
