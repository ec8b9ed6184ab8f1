/*
 * Lets a TransferFinalizeRequest be written to and rebuilt from an Android Parcel through the
 * Parceler runtime. writeToParcel hands the wrapped request to the static write, which emits an
 * identity int and, for a first sighting, fourteen strings after it. CREATOR.createFromParcel
 * calls the static read, which takes the same int and strings in the same order and passes them to
 * the all-arguments constructor. The IdentityCollection carried through both paths records which
 * instances were already handled, so a repeated instance costs a single int. A fresh collection is
 * created for each top-level write or read.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransferFinalizeRequest$$Parcelable implements Parcelable, ParcelWrapper<TransferFinalizeRequest> {
  /**
   * The request that getParcel returns: either the instance given to the constructor or the one
   * rebuilt by createFromParcel.
   */
  private TransferFinalizeRequest transferFinalizeRequest;

  public TransferFinalizeRequest$$Parcelable(TransferFinalizeRequest transferFinalizeRequest$$2) {
    this.transferFinalizeRequest = transferFinalizeRequest$$2;
  }

  @Override
  public int describeContents() {
    // Zero declares that no file descriptors are among the written values, which are only ints and
    // strings.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(transferFinalizeRequest, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(TransferFinalizeRequest transferFinalizeRequest$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(transferFinalizeRequest$$1);
    // An identity already in the map means this instance was written earlier in the same call
    // tree, so only its identity int is emitted.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(transferFinalizeRequest$$1));
      // The fourteen strings form a positional record with no field names, and read must take them
      // in this same order. Adding a field here requires the same change at the same position in
      // read.
      parcel$$1.writeString(transferFinalizeRequest$$1.utrn);
      parcel$$1.writeString(transferFinalizeRequest$$1.userId);
      parcel$$1.writeString(transferFinalizeRequest$$1.receiverCardNumber);
      parcel$$1.writeString(transferFinalizeRequest$$1.receiverMsisdn);
      parcel$$1.writeString(transferFinalizeRequest$$1.senderFirst6);
      parcel$$1.writeString(transferFinalizeRequest$$1.senderLast4);
      parcel$$1.writeString(transferFinalizeRequest$$1.senderTckn);
      parcel$$1.writeString(transferFinalizeRequest$$1.senderChannelType);
      parcel$$1.writeString(transferFinalizeRequest$$1.explanation);
      parcel$$1.writeString(transferFinalizeRequest$$1.paymentType);
      parcel$$1.writeString(transferFinalizeRequest$$1.amount);
      parcel$$1.writeString(transferFinalizeRequest$$1.transferTypes);
      parcel$$1.writeString(transferFinalizeRequest$$1.mobileChannel);
      parcel$$1.writeString(transferFinalizeRequest$$1.mobileDevice);
    }
  }

  @Override
  public TransferFinalizeRequest getParcel() {
    return transferFinalizeRequest;
  }

  public static final TransferFinalizeRequestCreator CREATOR = new TransferFinalizeRequestCreator();

  /**
   * The creator Android calls to rebuild wrappers. newArray only sizes an empty array for typed
   * parcel arrays.
   */
  public static final class TransferFinalizeRequestCreator implements Parcelable.Creator<TransferFinalizeRequest$$Parcelable> {
    @Override
    public TransferFinalizeRequest$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new TransferFinalizeRequest$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public TransferFinalizeRequest$$Parcelable[] newArray(int size) {
      return new TransferFinalizeRequest$$Parcelable[size];
    }
  }

  public static TransferFinalizeRequest read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // An identity that is reserved but not yet filled means the request is referenced while its
      // own fields are still being read. Reading then stops with an exception rather than
      // returning a half-built object.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TransferFinalizeRequest) identityMap$$1.get(identity$$1);
    } else {
      // The reserved key is filled by put after construction. Anything read in between that points
      // to this identity hits the loop check above.
      int identity$$0 = identityMap$$1.reserve();
      TransferFinalizeRequest transferFinalizeRequest$$0;
      String utrn;
      String userId;
      String receiverCardNumber;
      String senderLast4;
      String receiverMsisdn;
      String amount;
      String senderFirst6;
      String paymentType;
      String mobileChannel;
      String senderTckn;
      String transferTypes;
      String senderChannelType;
      String explanation;
      String mobileDevice;

        utrn = parcel$$3.readString();
        userId = parcel$$3.readString();
        receiverCardNumber = parcel$$3.readString();
        receiverMsisdn = parcel$$3.readString();
        senderFirst6 = parcel$$3.readString();
        senderLast4 = parcel$$3.readString();
        senderTckn = parcel$$3.readString();
        senderChannelType = parcel$$3.readString();
        explanation = parcel$$3.readString();
        paymentType = parcel$$3.readString();
        amount = parcel$$3.readString();
        transferTypes = parcel$$3.readString();
        mobileChannel = parcel$$3.readString();
        mobileDevice = parcel$$3.readString();
        // Argument order here follows the constructor, which matches the class's field order, not
        // the order of the local declarations above.
        transferFinalizeRequest$$0 = new TransferFinalizeRequest(utrn, userId, receiverCardNumber, receiverMsisdn, senderFirst6, senderLast4, senderTckn, senderChannelType, explanation, paymentType, amount, transferTypes, mobileChannel, mobileDevice);

      identityMap$$1.put(identity$$0, transferFinalizeRequest$$0);
      return transferFinalizeRequest$$0;
    }
  }
}
