/*
 * Supplies an optional name; EMPTY is a shared instance whose name is always null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface NameProvider {
    NameProvider EMPTY = new NameProvider() {
        @Override
        public @Nullable String getName() {
            return null;
        }
    };

    @Nullable
    String getName();
}
