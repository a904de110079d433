/*
 * Takes a CaptureOptions and fills the given OptionsBuilder from it.
 */
package requests;

import camerabase.CaptureOptions;
import camerabase.OptionsBuilder;

public interface OptionUnpacker {
    void unpack(CaptureOptions config, OptionsBuilder builder);
}
