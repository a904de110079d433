/*
 * Returns cues for a time and exposes indexed long values with size and indexOf.
 */
package subtitles;

import java.util.List;

public interface CueTimeline {
    List getCues(long timeUs);

    int size();

    long getLong(int index);

    int indexOf(long timeUs);
}
