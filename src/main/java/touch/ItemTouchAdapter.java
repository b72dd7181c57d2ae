package touch;

/**
 * An adapter whose rows can be dragged to a new place.
 */
public interface ItemTouchAdapter {

    /**
     * Moves the row at fromPosition to toPosition; true when it moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);
}
