/*
 * Returns a random version 4 UUID in its standard 36-character text form.
 */
package unnamed;

import java.util.UUID;

/** New random identifiers. */
public final class IdGenerator {

    private IdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
