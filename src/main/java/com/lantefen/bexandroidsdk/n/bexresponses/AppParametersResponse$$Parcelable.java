/*
 * Turns an AppParametersResponse, whose payload is an array of BKMNameValuePair, into an Android
 * Parcel and back. The array is written as a length followed by each element through
 * BKMNameValuePair's own static write, with -1 standing for a null array. read rebuilds the array
 * from that length before the inherited status fields. Both directions share one
 * IdentityCollection, so a pair that appears more than once is stored once and comes back as one
 * instance.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.BKMNameValuePair;
import com.lantefen.bexandroidsdk.n.bexdomain.BKMNameValuePair$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppParametersResponse$$Parcelable
    implements Parcelable, ParcelWrapper<AppParametersResponse> {
    /**
     * Android finds this public static field by the name CREATOR when it unparcels the wrapper.
     */
    public static final AppParametersResponseParcelCreator CREATOR = new AppParametersResponseParcelCreator();
    private AppParametersResponse appParametersResponse;

    public AppParametersResponse$$Parcelable(AppParametersResponse appParametersResponse) {
        this.appParametersResponse = appParametersResponse;
    }

    /**
     * A key already seen returns the earlier instance. A new key registers an empty response
     * first, then reads the parameters array and the status fields in write order.
     */
    public static AppParametersResponse read(Parcel parcel, IdentityCollection identityMap) {
        int i = parcel.readInt();
        if (identityMap.containsKey(i)) {
            // A reserved key whose object is not yet complete signals a reference loop, and
            // reading cannot go on.
            if (identityMap.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AppParametersResponse) identityMap.get(i);
        }
        int id = identityMap.reserve();
        AppParametersResponse appParametersResponse = new AppParametersResponse();
        identityMap.put(id, appParametersResponse);
        BKMNameValuePair[] pairs = null;
        // For example, a stored length of 2 builds a two-slot array and reads two pairs, while -1
        // leaves parameters null.
        int readInt = parcel.readInt();
        // a negative length marks a null array
        if (readInt >= 0) {
            pairs = new BKMNameValuePair[readInt];
            for (int index = 0; index < readInt; index++) {
                // Each element read also consumes that pair's own identity key, so a repeated pair
                // resolves to the instance built the first time.
                pairs[index] = BKMNameValuePair$$Parcelable.read(parcel, identityMap);
            }
        }
        appParametersResponse.parameters = pairs;
        appParametersResponse.errorDesc = parcel.readString();
        appParametersResponse.errorId = parcel.readString();
        appParametersResponse.status = parcel.readString();
        return appParametersResponse;
    }

    public static void write(AppParametersResponse appParametersResponse, Parcel parcel, int i, IdentityCollection identityMap) {
        int key = identityMap.getKey(appParametersResponse);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // put assigns the next key, which is written before the array so that read can register
        // the instance first.
        parcel.writeInt(identityMap.put(appParametersResponse));
        BKMNameValuePair[] pairs = appParametersResponse.parameters;
        if (pairs == null) {
            // This -1 is the marker read treats as a null array, keeping null distinct from an
            // empty array of length 0.
            parcel.writeInt(-1);
        } else {
            // With two pairs this writes 2, then each pair's key and fields in array order.
            parcel.writeInt(pairs.length);
            for (BKMNameValuePair pair : appParametersResponse.parameters) {
                BKMNameValuePair$$Parcelable.write(pair, parcel, i, identityMap);
            }
        }
        parcel.writeString(appParametersResponse.errorDesc);
        parcel.writeString(appParametersResponse.errorId);
        parcel.writeString(appParametersResponse.status);
    }

    public int describeContents() {
        return 0;
    }

    public AppParametersResponse getParcel() {
        return this.appParametersResponse;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Each top-level write starts its own IdentityCollection, so sharing is only tracked
        // within one parcel.
        write(this.appParametersResponse, parcel, i, new IdentityCollection());
    }

    public static final class AppParametersResponseParcelCreator implements Creator<AppParametersResponse$$Parcelable> {
        public AppParametersResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new AppParametersResponse$$Parcelable(AppParametersResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public AppParametersResponse$$Parcelable[] newArray(int i) {
            return new AppParametersResponse$$Parcelable[i];
        }
    }
}
