/*
 * Declares one callback that receives a loaded profile's info and details together.
 */
package app.profile.listener;

import app.profile.model.ProfileDetails;
import app.profile.model.ProfileInfo;

public interface ProfileCallback {
    void onProfileLoaded(ProfileInfo information, ProfileDetails details);
}
