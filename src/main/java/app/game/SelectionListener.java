/*
 * Single-method callback that receives an int position when invoked.
 */
package app.game;

public interface SelectionListener {
    void onItemSelected(int position);
}
