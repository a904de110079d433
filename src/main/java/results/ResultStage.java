/*
 * Declares no members; ResultMonitor holds one as a stage.
 */
package results;

public class ResultStage {
}
