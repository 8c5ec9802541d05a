/*
 * An immutable event whose only payload is the tab position, fixed at construction.
 */
package unnamed;

/** Asks the home screen to switch to a tab. */
public class SwitchTabEvent {

    private final int position;

    public SwitchTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
