/*
 * Returns a fresh random UUID on each call, as its standard 36-character hyphenated string.
 */
package app.identity;

import java.util.UUID;

public class IdGenerator {

    public static String newUuid() {
        return UUID.randomUUID().toString();
    }

}
