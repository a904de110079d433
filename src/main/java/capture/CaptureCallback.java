/*
 * Holds the state of one capture input: an input slot and a postview slot, the input format and a
 * raw list of formats, all fixed at construction.
 */
package capture;

import app.holder.ConsumerSlot;

import java.util.List;

public class CaptureCallback {
    public final ConsumerSlot inputSlot;
    public final ConsumerSlot postviewSlot;
    public final int inputFormat;
    public final List formats;

    public CaptureCallback(ConsumerSlot inputSlot, ConsumerSlot postviewSlot, int inputFormat, List formats) {
        this.inputSlot = inputSlot;
        this.postviewSlot = postviewSlot;
        this.inputFormat = inputFormat;
        this.formats = formats;
    }
}
