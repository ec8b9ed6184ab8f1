/*
 * Serialises an Installment into an Android Parcel and back. The static write records the object
 * under a handle in an IdentityCollection and appends its fields. The static read consumes the
 * handle and either returns the object already tied to it or creates one and fills it from the
 * same sequence. The values run in this order: a boolean as 1/0, three strings, an int and a
 * string.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Installment$$Parcelable
    implements android.os.Parcelable, ParcelWrapper<Installment>
{

    private Installment installment;
    public static final InstallmentParcelableCreator CREATOR = new InstallmentParcelableCreator();

    public Installment$$Parcelable(Installment installment) {
        this.installment = installment;
    }

    /**
     * A handle that exists but is only reserved belongs to an object still being built, so reading
     * it throws a ParcelerRuntimeException.
     */
    public static Installment read(Parcel in, IdentityCollection identity) {
        int handle = in.readInt();
        Installment installment;
        // A handle seen before refers to an instance that was already read
        if (identity.containsKey(handle)) {
            if (identity.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            installment = (Installment) identity.get(handle);
        } else {
            int reservation = identity.reserve();
            installment = new Installment();
            // Registering the empty object before filling it lets a repeated handle within this
            // read resolve to the same instance.
            identity.put(reservation, installment);
            installment.cPaid1stInst = in.readInt() == 1;
            installment.amountInst = in.readString();
            installment.cAmount = in.readString();
            installment.expInst = in.readString();
            // nofInst is the only int field; it sits between expInst and tAmount in both methods.
            installment.nofInst = in.readInt();
            installment.tAmount = in.readString();
        }
        return installment;
    }

    public static void write(Installment installment, Parcel parcel, int parcelableFlags, IdentityCollection identity) {
        int handle = identity.getKey(installment);
        // An instance already written is stored as its handle only
        if (handle != -1) {
            // A repeat occurrence costs a single int, and on read within the same collection it
            // yields the identical object rather than a copy.
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identity.put(installment));
            parcel.writeInt(installment.cPaid1stInst ? 1 : 0);
            parcel.writeString(installment.amountInst);
            parcel.writeString(installment.cAmount);
            parcel.writeString(installment.expInst);
            parcel.writeInt(installment.nofInst);
            parcel.writeString(installment.tAmount);
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped instance itself, which is null if the wrapper was built with null.
     */
    public Installment getParcel() {
        return installment;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Each call builds its own collection, so two calls on the same wrapper write two full
        // copies.
        write(installment, parcel, flags, new IdentityCollection());
    }

    static public final class InstallmentParcelableCreator
        implements Parcelable.Creator<Installment$$Parcelable>
    {

        public Installment$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Installment$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Installment$$Parcelable[] newArray(int size) {
            return new Installment$$Parcelable[size];
        }
    }
}
