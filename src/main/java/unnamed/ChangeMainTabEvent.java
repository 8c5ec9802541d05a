/*
 * An event carrying a page position for the home screen; the position is fixed when the event is
 * built.
 */
package unnamed;

/** Asks the home screen to show the page at a position. */
public class ChangeMainTabEvent {

    private final int position;

    public ChangeMainTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
