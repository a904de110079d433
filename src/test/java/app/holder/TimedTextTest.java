/*
 * Builds small node trees under a shared body root and wraps them, with style, region and image
 * maps, in an ObjectHolder. The tests check the event times, the next-event lookup and the cues
 * active at a given time. Each test fills root before calling timeline(). JUnit makes a new
 * instance for every test, so root and the maps start empty each time.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

import cues.CueBuilder;
import ttml.CueSpan;
import ttml.CueStyle;
import ttml.TimelineReader;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimedTextTest {
    private static final long UNSET = TimelineReader.TIME_UNSET;
    /**
     * Base64 image data stored under img1; the tests only check that a bitmap comes out of it.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    private final StyleSpan bold = new StyleSpan(Typeface.BOLD);
    private final HashMap<String, Object> styles = new HashMap<>();
    private final HashMap<String, CueStyle> regions = new HashMap<>();
    private final HashMap<String, String> images = new HashMap<>();
    private final TimelineReader root = node("body", null, UNSET, UNSET, null);

    public TimedTextTest() {
        // hide maps to a CueSpan, whose text the tests expect to be dropped from the cue; bold
        // maps to the very span instance that givesTimesAndCues checks with assertSame.
        styles.put("hide", new CueSpan());
        styles.put("bold", bold);
        regions.put("", region(0.1f));
        regions.put("top", region(0.9f));
        images.put("img1", PNG);
    }

    /**
     * Width and height come back in image cues as size 0.5 and bitmapHeight 0.25.
     */
    private static CueStyle region(float line) {
        CueStyle style = new CueStyle();
        style.line = line;
        style.width = 0.5f;
        style.height = 0.25f;
        return style;
    }

    /**
     * The null sixth argument is the slot that the div nodes below fill with an image key such as
     * img1.
     */
    private static TimelineReader node(String tag, String text, long start, long end, String region, String... styleIds) {
        return new TimelineReader(tag, text, start, end, region, null, styleIds);
    }

    /**
     * A node with no tag carries only text.
     */
    private static TimelineReader text(String text) {
        return node(null, text, UNSET, UNSET, null);
    }

    private static TimelineReader paragraph(long start, long end, String region, TimelineReader... children) {
        TimelineReader paragraph = node("p", null, start, end, region);
        paragraph.children.addAll(List.of(children));
        return paragraph;
    }

    private ObjectHolder timeline() {
        return new ObjectHolder(root, styles, regions, images);
    }

    /**
     * The start and end pairs 1/3, 2/5 and 4/6 million give six distinct event times, 1 to 6
     * million in order; the span and br carry no times.
     */
    private void addJobTree() {
        TimelineReader hidden = node("span", null, UNSET, UNSET, null, "hide");
        hidden.children.add(text("hidden"));
        root.children.add(paragraph(1_000_000, 3_000_000, "top",
                text("Hello   world "), node("br", null, UNSET, UNSET, null), text(" again"), hidden));
        TimelineReader second = node("p", null, 2_000_000, 5_000_000, null, "bold");
        second.children.add(text("Second"));
        root.children.add(second);
        root.children.add(new TimelineReader("div", null, 4_000_000, 6_000_000, "top", "img1"));
    }

    @Test
    public void givesTimesAndCues() {
        addJobTree();
        ObjectHolder timeline = timeline();

        assertEquals(6, timeline.size());
        for (int i = 0; i < 6; i++) {
            assertEquals((i + 1) * 1_000_000L, timeline.getLong(i));
        }
        // At 2.5 million the first two paragraphs are active; the asserts expect Second before the
        // Hello paragraph.
        List<CueBuilder> cues = timeline.getCues(2_500_000);
        assertEquals(2, cues.size());
        Spanned second = (Spanned) cues.get(0).text;
        assertEquals("Second", second.toString());
        CharacterStyle span = second.getSpans(0, second.length(), CharacterStyle.class)[0];
        assertSame(bold, span.getUnderlying());
        // The bold span ends at 6, the length of Second, so it covers the whole paragraph text.
        assertEquals(6, second.getSpanEnd(span));
        assertEquals(0.1f, cues.get(0).line, 0f);
        // Runs of spaces collapse, the br becomes a newline with the spaces beside it dropped, and
        // the hidden span's text is gone.
        assertEquals("Hello world\nagain", cues.get(1).text.toString());
        assertEquals(0.9f, cues.get(1).line, 0f);

        // At 4.5 million the first paragraph has ended, so only the image div and Second remain;
        // after 6 million nothing is active.
        cues = timeline.getCues(4_500_000);
        assertEquals(2, cues.size());
        assertNotNull(cues.get(0).bitmap);
        assertEquals(0.5f, cues.get(0).size, 0f);
        assertEquals(0.25f, cues.get(0).bitmapHeight, 0f);
        assertEquals("Second", cues.get(1).text.toString());
        assertTrue(timeline.getCues(7_000_000).isEmpty());
    }

    @Test
    public void indexOfGivesTheNextEventAfterTheTime() {
        addJobTree();
        ObjectHolder timeline = timeline();
        // indexOf gives the first event strictly later than the time: at 1 million it skips index
        // 0, and from 6 million on it gives -1.
        assertEquals(0, timeline.indexOf(0));
        assertEquals(1, timeline.indexOf(1_000_000));
        assertEquals(2, timeline.indexOf(2_500_000));
        assertEquals(5, timeline.indexOf(5_999_999));
        assertEquals(-1, timeline.indexOf(6_000_000));
    }

    @Test
    public void tidiesWhitespaceAndCutsHiddenText() {
        TimelineReader first = node("span", null, UNSET, UNSET, null, "hide");
        first.children.add(text("X"));
        TimelineReader second = node("span", null, UNSET, UNSET, null, "hide");
        second.children.add(text("YY"));
        // The newline inside the text stays as a line break, while the spaces around it and at
        // both ends go.
        root.children.add(paragraph(0, 10, null, text(" lead  two \n  after ")));
        root.children.add(paragraph(0, 10, "top", text("a"), first, text("b"), second, text("c")));
        List<CueBuilder> cues = timeline().getCues(5);
        assertEquals("lead two\nafter", cues.get(0).text.toString());
        assertEquals("abc", cues.get(1).text.toString());
    }

    @Test
    public void skipsUnknownImagesAndRefusesUnknownRegions() {
        // An image key that is not in the map yields no cue rather than an error.
        root.children.add(new TimelineReader("div", null, 0, 10, "top", "missing"));
        assertTrue(timeline().getCues(5).isEmpty());
        root.children.add(paragraph(0, 10, "side", text("x")));
        // A region key missing from the regions map makes building or querying the timeline throw.
        assertThrows(NullPointerException.class, () -> timeline().getCues(5));
    }
}
