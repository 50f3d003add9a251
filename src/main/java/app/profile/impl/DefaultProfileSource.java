/*
 * Provides a ProfileSource with no state and only a no-argument constructor.
 */
package app.profile.impl;

import app.common.source.ProfileSource;

public class DefaultProfileSource implements ProfileSource {

    public DefaultProfileSource() {
    }

}
