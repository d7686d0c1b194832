/*
 * Single-method listener that is told the new integer index after a change.
 */
package callbacks;

public interface IndexCallback {

    void onIndexChanged(int index);

}
