/*
 * Wraps an OtpActionCodes value so it can travel in an Android Parcel as an identity key followed
 * by the constant's name. write and read must see the same sequence. On write, a value already in
 * the IdentityCollection is written as its key alone; otherwise a new key and the name, or null,
 * are written. read mirrors this: it reuses a cached instance for a known key and otherwise
 * rebuilds the value through valueOf, which throws for a name that matches no constant. CREATOR
 * lets Android rebuild the wrapper from a Parcel.
 */
package com.lantefen.bexandroidsdk.en;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// $$Parcelable for enum(s)
@SuppressWarnings("all")
public class OtpActionCodes$$Parcelable implements Parcelable, ParcelWrapper<OtpActionCodes> {
    private OtpActionCodes otpActionCodes;

    public OtpActionCodes$$Parcelable(OtpActionCodes otpActionCodes) {
    	this.otpActionCodes = otpActionCodes;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
    	write(otpActionCodes, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OtpActionCodes getParcel() {
        return otpActionCodes;
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator<OtpActionCodes$$Parcelable> {
        @Override
        public OtpActionCodes$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new OtpActionCodes$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public OtpActionCodes$$Parcelable[] newArray(int size) {
            return new OtpActionCodes$$Parcelable[size];
        }
    }

	public static OtpActionCodes read(android.os.Parcel parcel, IdentityCollection identityCache) {

        int identity = parcel.readInt();
        OtpActionCodes instance;
        if (identityCache.containsKey(identity)) {
            // A key that is cached but only reserved belongs to an object still being built
            // further up, so reading stops with an exception.
            if (identityCache.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            instance = (OtpActionCodes) identityCache.get(identity);
        } else {
        	String enumName = parcel.readString();
        	// A null name gives a null instance; this method does not add the rebuilt value to
        	// identityCache.
        	instance = enumName == null ? null : OtpActionCodes.valueOf(enumName);
        }
        return instance;

    }

	public static void write(OtpActionCodes otpActionCodes, android.os.Parcel parcel, int flags, IdentityCollection identityCache) {

        int identity = identityCache.getKey(otpActionCodes);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put returns the new key, which is written before the name so that read can test the
            // key first.
            parcel.writeInt(identityCache.put(otpActionCodes));
            parcel.writeString(otpActionCodes == null ? null : otpActionCodes.name());
        }

    }
}
