package unnamed;

/** The user pressed the home key. */
public class HomeKeyEvent {
}
