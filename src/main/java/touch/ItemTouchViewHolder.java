package touch;

/**
 * A row told when its drag starts and ends.
 */
public interface ItemTouchViewHolder {

    /**
     * Called when the row's drag starts; onItemClear when it ends.
     */
    void onItemSelected();

    void onItemClear();
}
