package unnamed;

/** A view's state, as a ViewCallback hears of it; it carries nothing its listeners read. */
public class ViewState {
}
