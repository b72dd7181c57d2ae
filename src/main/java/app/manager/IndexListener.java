/*
 * A callback interface that receives a selected index as an int.
 */
package app.manager;

public interface IndexListener {
    void onIndexSelected(int i);
}
