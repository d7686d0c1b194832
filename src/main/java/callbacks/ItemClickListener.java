/*
 * Listener for item clicks and long clicks, each given the view and position.
 */
package callbacks;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

}
