package unnamed;

/** Asks the home screen to show its red point. */
public class BadgeEvent {
}
