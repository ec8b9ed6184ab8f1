/*
 * Wraps a LoginResponse so it can cross an Android Parcel. writeToParcel hands the wrapped object
 * to the static write method, and CREATOR.createFromParcel rebuilds it through the static read
 * method. Both directions pass through an IdentityCollection that gives each instance an integer
 * key, so an instance met again in the same pass is written and read as that key alone. On the
 * wire the key comes first, followed by eight strings in a fixed order that read and write must
 * keep identical.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoginResponse$$Parcelable
        implements Parcelable, ParcelWrapper<LoginResponse> {
    private LoginResponse loginResponse;

    public LoginResponse$$Parcelable(LoginResponse response) {
        loginResponse = response;
    }

    @Override
    public LoginResponse getParcel() {
        return loginResponse;
    }

    /**
     * Android looks up this public static field by name to rebuild wrappers from a Parcel.
     */
    public static final LoginResponse$$Parcelable.LoginResponseCreator CREATOR = new LoginResponse$$Parcelable.LoginResponseCreator();

    public static LoginResponse read(Parcel parcel, IdentityCollection identitymap) {
        LoginResponse response;
        int suuid = parcel.readInt();
        // The key is read first. If the map already knows it, the stored instance is returned and
        // no fields are read for it.
        if (identitymap.containsKey(suuid)) {
            if (identitymap.isReserved(suuid)) {
                // A key that is known but still only reserved belongs to an instance that is not
                // finished yet, so it cannot be handed out and reading stops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            response = (LoginResponse) identitymap.get(suuid);
        } else {
            // The new instance is stored under its key before any field is read, so a later
            // reference to that key in the same pass resolves to it.
            int reservation = identitymap.reserve();
            response = new LoginResponse();
            identitymap.put(reservation, response);
            // This order must match the writes in write. Swapping two lines on one side only puts
            // strings into the wrong fields; for example, the token would land in username.
            response.authenticated = parcel.readString();
            response.welcomeMessage = parcel.readString();
            response.userId = parcel.readString();
            response.username = parcel.readString();
            response.token = parcel.readString();
            response.errorDesc = parcel.readString();
            response.errorId = parcel.readString();
            response.status = parcel.readString();
        }
        return response;
    }

    public static void write(LoginResponse response, Parcel parcel, int i, IdentityCollection identitymap) {
        // getKey returns -1 for an instance not yet written in this pass. Any other value means
        // only the key is written and no fields follow.
        int suuid = identitymap.getKey(response);
        if (suuid != -1) {
            parcel.writeInt(suuid);
        } else {
            parcel.writeInt(identitymap.put(response));
            parcel.writeString(response.authenticated);
            parcel.writeString(response.welcomeMessage);
            parcel.writeString(response.userId);
            parcel.writeString(response.username);
            parcel.writeString(response.token);
            parcel.writeString(response.errorDesc);
            parcel.writeString(response.errorId);
            parcel.writeString(response.status);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The map starts empty on each call, so keys only have meaning within this one parcel.
        write(loginResponse, parcel, flags, new IdentityCollection());
    }

    public static final class LoginResponseCreator implements Parcelable.Creator<LoginResponse$$Parcelable> {
        @Override
        public LoginResponse$$Parcelable createFromParcel(Parcel parcel) {
            // This also starts an empty map, matching the one that writeToParcel began with.
            return new LoginResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public LoginResponse$$Parcelable[] newArray(int size) {
            return new LoginResponse$$Parcelable[size];
        }
    }
}
