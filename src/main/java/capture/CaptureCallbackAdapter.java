/*
 * Pairs a ResultMonitor with an int kind, both fixed at construction.
 */
package capture;

public class CaptureCallbackAdapter {
    public final ResultMonitor monitor;
    public final int kind;

    public CaptureCallbackAdapter(ResultMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }
}
