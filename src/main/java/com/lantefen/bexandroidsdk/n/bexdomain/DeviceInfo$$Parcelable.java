/*
 * Moves a DeviceInfo through an Android Parcel by writing a handle int followed by six strings and
 * one boolean, then rebuilding it in the same order. The Parcelable entry points, writeToParcel
 * and CREATOR.createFromParcel, each start a new IdentityCollection, so duplicate detection covers
 * only the instances reached in one write or read. Any field change has to be made identically in
 * both write and read; otherwise later values shift and land in the wrong fields.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeviceInfo$$Parcelable
    implements android.os.Parcelable, ParcelWrapper<DeviceInfo>
{

    private DeviceInfo deviceInfo;
    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public static final DeviceInfoParcelableCreator CREATOR = new DeviceInfoParcelableCreator();

    public DeviceInfo$$Parcelable(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * A fresh object is created only when the handle is unknown, and that path needs DeviceInfo's
     * no-argument constructor.
     */
    public static DeviceInfo read(Parcel in, IdentityCollection identity) {
        int handle = in.readInt();
        DeviceInfo deviceInfo;
        // A handle seen before refers to an instance that was already read
        if (identity.containsKey(handle)) {
            if (identity.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            deviceInfo = (DeviceInfo) identity.get(handle);
        } else {
            int reservation = identity.reserve();
            deviceInfo = new DeviceInfo();
            identity.put(reservation, deviceInfo);
            deviceInfo.deviceType = in.readString();
            deviceInfo.deviceTypeCode = in.readString();
            deviceInfo.appVersion = in.readString();
            deviceInfo.deviceOs = in.readString();
            deviceInfo.appName = in.readString();
            // jailbreak is the sixth value, between appName and screenDensity, mirroring write.
            deviceInfo.jailbreak = in.readInt() == 1;
            deviceInfo.screenDensity = in.readString();
        }
        return deviceInfo;
    }

    public static void write(DeviceInfo deviceInfo, Parcel parcel, int parcelableFlags, IdentityCollection identity) {
        // getKey gives -1 when this instance has not yet been put into the collection.
        int handle = identity.getKey(deviceInfo);
        // An instance already written is stored as its handle only
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identity.put(deviceInfo));
            parcel.writeString(deviceInfo.deviceType);
            parcel.writeString(deviceInfo.deviceTypeCode);
            parcel.writeString(deviceInfo.appVersion);
            parcel.writeString(deviceInfo.deviceOs);
            parcel.writeString(deviceInfo.appName);
            parcel.writeInt(deviceInfo.jailbreak ? 1 : 0);
            parcel.writeString(deviceInfo.screenDensity);
        }
    }

    /**
     * 0 says the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public DeviceInfo getParcel() {
        return deviceInfo;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(deviceInfo, parcel, flags, new IdentityCollection());
    }

    static public final class DeviceInfoParcelableCreator
        implements Parcelable.Creator<DeviceInfo$$Parcelable>
    {

        public DeviceInfo$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new DeviceInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        /**
         * Returns an array of nulls of the requested length, as the Creator contract expects.
         */
        public DeviceInfo$$Parcelable[] newArray(int size) {
            return new DeviceInfo$$Parcelable[size];
        }
    }
}
