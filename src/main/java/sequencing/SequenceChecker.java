/*
 * Declares no members; ResultMonitor holds one.
 */
package sequencing;

public class SequenceChecker {
}
