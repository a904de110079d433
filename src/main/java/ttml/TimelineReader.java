/*
 * A tree of timed-text nodes that, for a chosen time, yields region text, styles and images. A
 * caller gathers the sorted distinct times at which anything changes with collectTimes, then for
 * each time runs collectText into one TreeMap of regions and afterwards applyStyles on that same
 * map and time. applyStyles relies on the start and end ranges collectText just stored on each
 * node, so reversing the order or mixing times styles the wrong text. collectImages walks the tree
 * on its own.
 */
package ttml;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.Pair;

import cues.CueEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * One node of a timed-text tree. A node with no tag is a run of text. Times are in microseconds,
 * and either may be TIME_UNSET. An empty regionId means the parent's region.
 */
public class TimelineReader {
    /**
     * Long.MIN_VALUE marks a missing time, and isActive treats that bound as open.
     */
    public static final long TIME_UNSET = Long.MIN_VALUE;

    public final String tag;
    public final String text;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String regionId;
    public final String imageId;
    public final String[] styleIds;
    /**
     * Traversal follows this list's order, which sets the order of text within a region.
     */
    public final List<TimelineReader> children = new ArrayList<>();

    // The node's range in its region's text, as the last collectText left it.
    private int start;
    private int end;

    public TimelineReader(String tag, String text, long startTimeUs, long endTimeUs,
                          String regionId, String imageId, String... styleIds) {
        this.tag = tag;
        this.text = text;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Null becomes "", so every regionId.isEmpty() check below is null-safe.
        this.regionId = regionId == null ? "" : regionId;
        this.imageId = imageId;
        this.styleIds = styleIds;
    }

    /**
     * Half-open interval: with start 1000 and end 2000, times 1000 and 1999 are active and 2000 is
     * not.
     */
    private boolean isActive(long timeUs) {
        return (startTimeUs == TIME_UNSET || startTimeUs <= timeUs)
                && (endTimeUs == TIME_UNSET || timeUs < endTimeUs);
    }

    /**
     * Adds the begin and end of each paragraph, of what it holds, and of images.
     */
    public void collectTimes(TreeSet<Long> times, boolean inParagraph) {
        // Every node under a p counts as paragraph content, so its times are gathered too; nodes
        // outside paragraphs add times only when they hold an image.
        boolean paragraph = inParagraph || "p".equals(tag);
        if (paragraph || imageId != null) {
            if (startTimeUs != TIME_UNSET) {
                // The TreeSet drops duplicates and keeps times sorted.
                times.add(startTimeUs);
            }
            if (endTimeUs != TIME_UNSET) {
                times.add(endTimeUs);
            }
        }
        for (TimelineReader child : children) {
            child.collectTimes(times, paragraph);
        }
    }

    public void collectImages(long timeUs, String region, List<Pair<String, String>> images) {
        // An inactive node hides its whole subtree, even children whose own times would match.
        if (!isActive(timeUs)) {
            return;
        }
        // Inherits the parent's region unless this node names one.
        String resolved = regionId.isEmpty() ? region : regionId;
        if (imageId != null) {
            images.add(new Pair<>(resolved, imageId));
        }
        for (TimelineReader child : children) {
            child.collectImages(timeUs, resolved, images);
        }
    }

    /**
     * Appends the text of active nodes inside paragraphs to the entry of their region. A br and
     * the end of a paragraph append a newline.
     */
    public void collectText(long timeUs, boolean inParagraph, String region, TreeMap<String, CueEntry> output) {
        if (!isActive(timeUs)) {
            return;
        }
        String resolved = regionId.isEmpty() ? region : regionId;
        boolean paragraph = inParagraph || "p".equals(tag);
        // Outside a paragraph nothing is appended; the walk only searches below for p nodes.
        if (!paragraph) {
            for (TimelineReader child : children) {
                child.collectText(timeUs, false, resolved, output);
            }
            return;
        }
        CueEntry entry = output.get(resolved);
        // The first paragraph text for a region creates its entry with an empty
        // SpannableStringBuilder.
        if (entry == null) {
            entry = new CueEntry();
            entry.text = new SpannableStringBuilder();
            output.put(resolved, entry);
        }
        SpannableStringBuilder builder = (SpannableStringBuilder) entry.text;
        // Example: a p holding text "Hi", a br and text "there" gives ranges [0,2), [2,3), [3,8),
        // and after the trailing newline p itself gets [0,9).
        start = builder.length();
        if (tag == null) {
            builder.append(text);
        } else if ("br".equals(tag)) {
            builder.append('\n');
        }
        for (TimelineReader child : children) {
            child.collectText(timeUs, true, resolved, output);
        }
        // The newline comes after the children, so it lies inside the p's own range but outside
        // theirs.
        if ("p".equals(tag)) {
            builder.append('\n');
        }
        end = builder.length();
    }

    /**
     * Over each active node's range, sets the styles its ids name in globalStyles.
     */
    public void applyStyles(long timeUs, Map<String, Object> globalStyles, Map<String, CueStyle> regionMap,
                            String region, TreeMap<String, CueEntry> output) {
        if (!isActive(timeUs)) {
            return;
        }
        String resolved = regionId.isEmpty() ? region : regionId;
        CueEntry entry = output.get(resolved);
        // Skips nodes whose last collectText added nothing; a node outside any paragraph never
        // sets its range, so both stay 0.
        if (entry != null && end > start) {
            SpannableStringBuilder builder = (SpannableStringBuilder) entry.text;
            for (String styleId : styleIds) {
                Object style = globalStyles.get(styleId);
                if (style instanceof CueSpan) {
                    // A fresh CueSpan marks each range; with SPAN_EXCLUSIVE_EXCLUSIVE, text later
                    // inserted at either edge does not join the span.
                    builder.setSpan(new CueSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (style instanceof CharacterStyle) {
                    // CharacterStyle.wrap makes a new span object, because Android moves an
                    // already attached span rather than adding it again, and one style may cover
                    // several ranges.
                    builder.setSpan(CharacterStyle.wrap((CharacterStyle) style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        for (TimelineReader child : children) {
            child.applyStyles(timeUs, globalStyles, regionMap, resolved, output);
        }
    }
}
