package ttml;

/**
 * Marks text that getCues cuts out.
 */
public class CueSpan {
}
