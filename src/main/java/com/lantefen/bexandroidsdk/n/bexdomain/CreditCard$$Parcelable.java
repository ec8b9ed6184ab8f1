/*
 * Wraps a CreditCard so it can travel in an Android Parcel. writeToParcel calls the static write,
 * and CREATOR's createFromParcel calls the static read, each with a fresh IdentityCollection that
 * maps integer handles to instances for that one pass. write and read must stay in lockstep: first
 * a handle int, then the five fields in the same order and encoding.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CreditCard$$Parcelable
    implements android.os.Parcelable, ParcelWrapper<CreditCard>
{

    /**
     * The wrapped card; getParcel hands back this same reference.
     */
    private CreditCard creditCard;
    public static final CreditCardParcelableCreator CREATOR = new CreditCardParcelableCreator();

    public CreditCard$$Parcelable(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    /**
     * Returns the card for the next handle, either reusing the instance already registered under
     * it or building a new one from the five values that follow.
     */
    public static CreditCard read(Parcel in, IdentityCollection identity) {
        int handle = in.readInt();
        CreditCard creditCard;
        // A handle seen before refers to an instance that was already read
        if (identity.containsKey(handle)) {
            if (identity.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            creditCard = (CreditCard) identity.get(handle);
        } else {
            // The slot is reserved before the fields are read, so the handle is known while the
            // card is still incomplete; meeting a reserved handle throws instead of returning a
            // half-built object.
            int reservation = identity.reserve();
            creditCard = new CreditCard();
            identity.put(reservation, creditCard);
            creditCard.ccFirst6Digits = in.readString();
            // Only 1 reads as true, matching the 1/0 that write stores.
            creditCard.cvvRequired = in.readInt() == 1;
            creditCard.ccLast4Digits = in.readString();
            creditCard.index = in.readInt();
            creditCard.label = in.readString();
        }
        return creditCard;
    }

    public static void write(CreditCard creditCard, Parcel parcel, int parcelableFlags, IdentityCollection identity) {
        int handle = identity.getKey(creditCard);
        // An instance already written is stored as its handle only
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            // put registers the card and returns its new handle. If it returns 0, the parcel gets
            // 0 and then the fields, and a later write of the same card in this collection writes
            // just 0.
            parcel.writeInt(identity.put(creditCard));
            parcel.writeString(creditCard.ccFirst6Digits);
            parcel.writeInt(creditCard.cvvRequired ? 1 : 0);
            parcel.writeString(creditCard.ccLast4Digits);
            parcel.writeInt(creditCard.index);
            parcel.writeString(creditCard.label);
        }
    }

    public int describeContents() {
        return 0;
    }

    public CreditCard getParcel() {
        return creditCard;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(creditCard, parcel, flags, new IdentityCollection());
    }

    static public final class CreditCardParcelableCreator
        implements Parcelable.Creator<CreditCard$$Parcelable>
    {

        public CreditCard$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new CreditCard$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public CreditCard$$Parcelable[] newArray(int size) {
            return new CreditCard$$Parcelable[size];
        }
    }
}
