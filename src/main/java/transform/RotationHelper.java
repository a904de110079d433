/*
 * Declares no members; ResultMonitor and RotationStage hold instances.
 */
package transform;

public class RotationHelper {
}
