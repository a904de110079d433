/*
 * ResolutionCallback passes each successful ResolutionTask to onOutput.
 */
package sharing;

import resolution.ResolutionTask;

/**
 * The processor that receives each linked output; the caller of the library hands it in.
 */
public interface StreamFactory {
    void onOutput(ResolutionTask output);
}
