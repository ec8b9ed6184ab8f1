/*
 * Carries one Profile, set in the constructor and readable only through getProfile, since the
 * field has no setter; toString embeds the profile's own toString.
 */
package tr.com.belroria.ui2.myaccount.event;

import tr.com.belroria.remote.model.Profile;

public class ProfileReceivedEvent {

    private Profile profile;

    public ProfileReceivedEvent(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }

    @Override
    public String toString() {
        return "ProfileReceivedEvent{" +
                "profile=" + profile +
                '}';
    }
}
