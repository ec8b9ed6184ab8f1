/*
 * Lets a TransferProceedRequest travel through an Android Parcel as a Parceler ParcelWrapper.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read methods. Those two methods must handle the thirteen string fields in exactly the same
 * order. Each object is preceded by an integer identity, so an instance already recorded in the
 * same collection is written as that integer alone and read back as the same object.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransferProceedRequest$$Parcelable
    implements Parcelable, ParcelWrapper<TransferProceedRequest>
{

    private TransferProceedRequest transferProceedRequest$$0;
    /**
     * Android rebuilds the wrapper through this public static CREATOR, so read always starts here
     * with an empty identity collection.
     */
    public final static Parcelable.Creator<TransferProceedRequest$$Parcelable> CREATOR = new Parcelable.Creator<TransferProceedRequest$$Parcelable>() {


        public TransferProceedRequest$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new TransferProceedRequest$$Parcelable(TransferProceedRequest$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public TransferProceedRequest$$Parcelable[] newArray(int size) {
            return new TransferProceedRequest$$Parcelable[size] ;
        }

    }
    ;

    public TransferProceedRequest$$Parcelable(TransferProceedRequest transferProceedRequest$$2) {
        transferProceedRequest$$0 = transferProceedRequest$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        TransferProceedRequest$$Parcelable.write(transferProceedRequest$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * For an object not yet in the map, getKey returns -1, put assigns the next id (0 for the
     * first object), and that id plus all fields are written. For an object already seen, only its
     * id is written.
     */
    public static void write(TransferProceedRequest transferProceedRequest$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(transferProceedRequest$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            // The id has to come before the fields because read consumes one int first to decide
            // whether any fields follow.
            parcel$$2 .writeInt(identityMap$$0 .put(transferProceedRequest$$1));
            // The field order from here on must match the readString order in read, or values land
            // in the wrong fields without any error.
            parcel$$2 .writeString(transferProceedRequest$$1.userId);
            parcel$$2 .writeString(transferProceedRequest$$1.receiverCardNumber);
            parcel$$2 .writeString(transferProceedRequest$$1.receiverMsisdn);
            parcel$$2 .writeString(transferProceedRequest$$1.senderFirst6);
            parcel$$2 .writeString(transferProceedRequest$$1.senderLast4);
            parcel$$2 .writeString(transferProceedRequest$$1.senderTckn);
            parcel$$2 .writeString(transferProceedRequest$$1.senderChannelType);
            parcel$$2 .writeString(transferProceedRequest$$1.explanation);
            parcel$$2 .writeString(transferProceedRequest$$1.paymentType);
            parcel$$2 .writeString(transferProceedRequest$$1.amount);
            parcel$$2 .writeString(transferProceedRequest$$1.transferTypes);
            parcel$$2 .writeString(transferProceedRequest$$1.mobileChannel);
            parcel$$2 .writeString(transferProceedRequest$$1.mobileDevice);
        }
    }

    public TransferProceedRequest getParcel() {
        return transferProceedRequest$$0;
    }

    /**
     * Mirrors write: a known id returns the cached instance, and an unknown id means a full set of
     * fields follows.
     */
    public static TransferProceedRequest read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved id belongs to an object whose fields are still being read, so returning
            // it would hand back nothing.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TransferProceedRequest) identityMap$$1 .get(identity$$1));
        } else {
            // Reserving before the fields are read keeps id numbering in step with the ids put
            // assigned during write; the slot is filled once the object exists.
            int reservation$$0 = identityMap$$1 .reserve();
            String userId$$0 = parcel$$3 .readString();
            String receiverCardNumber$$0 = parcel$$3 .readString();
            String receiverMsisdn$$0 = parcel$$3 .readString();
            String senderFirst6$$0 = parcel$$3 .readString();
            String senderLast4$$0 = parcel$$3 .readString();
            String senderTckn$$0 = parcel$$3 .readString();
            String senderChannelType$$0 = parcel$$3 .readString();
            String explanation$$0 = parcel$$3 .readString();
            String paymentType$$0 = parcel$$3 .readString();
            String amount$$0 = parcel$$3 .readString();
            String transferTypes$$0 = parcel$$3 .readString();
            String mobileChannel$$0 = parcel$$3 .readString();
            String mobileDevice$$0 = parcel$$3 .readString();
            // The arguments follow the field declaration order of TransferProceedRequest, because
            // the class builds this constructor from that order. Reordering fields there would
            // swap values here.
            TransferProceedRequest transferProceedRequest$$3 = new TransferProceedRequest(userId$$0, receiverCardNumber$$0, receiverMsisdn$$0, senderFirst6$$0, senderLast4$$0, senderTckn$$0, senderChannelType$$0, explanation$$0, paymentType$$0, amount$$0, transferTypes$$0, mobileChannel$$0, mobileDevice$$0);
            identityMap$$1 .put(reservation$$0, transferProceedRequest$$3);
            TransferProceedRequest transferProceedRequest$$2 = transferProceedRequest$$3;
            return transferProceedRequest$$2;
        }
    }

}
