/*
 * Single-method listener that reports a toggled boolean value to its implementer.
 */
package callbacks;

public interface BoolCallback {

    void onToggled(boolean value);

}
