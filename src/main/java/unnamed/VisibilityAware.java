/*
 * Extends Visible with a getter that must return a non-null Visibility.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface VisibilityAware extends Visible {
    @NotNull
    Visibility getVisibility();
}
