package unnamed;

/** Asks the pages to refresh their ads. */
public class AdRefreshEvent {
}
