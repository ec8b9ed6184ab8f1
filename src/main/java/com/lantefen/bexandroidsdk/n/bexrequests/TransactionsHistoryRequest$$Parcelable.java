/*
 * Wraps a TransactionsHistoryRequest so it can travel through an Android Parcel using the Parceler
 * runtime's identity bookkeeping. Writing goes from writeToParcel to the static write. It emits an
 * identity int and, the first time an instance is seen, the five fields after it. Reading goes
 * from CREATOR.createFromParcel to the static read, which takes the same int and fields in the
 * same order and rebuilds the object through its five-argument constructor. Each top-level write
 * or read starts a fresh IdentityCollection, so identities are shared only within one call tree.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransactionsHistoryRequest$$Parcelable implements Parcelable, ParcelWrapper<TransactionsHistoryRequest> {
  private TransactionsHistoryRequest transactionsHistoryRequest;

  public TransactionsHistoryRequest$$Parcelable(TransactionsHistoryRequest transactionsHistoryRequest$$2) {
    this.transactionsHistoryRequest = transactionsHistoryRequest$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(transactionsHistoryRequest, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(TransactionsHistoryRequest transactionsHistoryRequest$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey yields -1 for an instance not yet written in this call tree. A repeated instance is
    // written only as its earlier identity int, with no fields after it.
    int identity$$0 = identityMap$$0.getKey(transactionsHistoryRequest$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(transactionsHistoryRequest$$1));
      parcel$$1.writeString(transactionsHistoryRequest$$1.userId);
      parcel$$1.writeString(transactionsHistoryRequest$$1.fromIndex);
      parcel$$1.writeString(transactionsHistoryRequest$$1.toIndex);
      // The boolean travels as 1 or 0, and read maps only 1 back to true.
      parcel$$1.writeInt(transactionsHistoryRequest$$1.successOnly ?    1 : 0);
      parcel$$1.writeInt(transactionsHistoryRequest$$1.param);
    }
  }

  @Override
  public TransactionsHistoryRequest getParcel() {
    return transactionsHistoryRequest;
  }

  public static final TransactionsHistoryRequestCreator CREATOR = new TransactionsHistoryRequestCreator();

  public static final class TransactionsHistoryRequestCreator implements Parcelable.Creator<TransactionsHistoryRequest$$Parcelable> {
    @Override
    public TransactionsHistoryRequest$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new TransactionsHistoryRequest$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public TransactionsHistoryRequest$$Parcelable[] newArray(int size) {
      return new TransactionsHistoryRequest$$Parcelable[size];
    }
  }

  /**
   * Must consume values in exactly the order write produced them: identity, userId, fromIndex,
   * toIndex, successOnly, param. Swapping any two reads silently shifts every later field.
   */
  public static TransactionsHistoryRequest read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity means the request is referenced again while its own fields are still
      // being read. Rebuilding through the constructor cannot satisfy that, so reading stops with
      // an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TransactionsHistoryRequest) identityMap$$1.get(identity$$1);
    } else {
      // Reserving the identity before reading fields lets a nested reference to it be caught as a
      // loop instead of recursing.
      int identity$$0 = identityMap$$1.reserve();
      TransactionsHistoryRequest transactionsHistoryRequest$$0;
      String userId;
      String fromIndex;
      String toIndex;
      boolean successOnly$$0;
      int param;

        userId = parcel$$3.readString();
        fromIndex = parcel$$3.readString();
        toIndex = parcel$$3.readString();
        successOnly$$0 = parcel$$3.readInt() == 1;
        param = parcel$$3.readInt();
        transactionsHistoryRequest$$0 = new TransactionsHistoryRequest(userId, fromIndex, toIndex, successOnly$$0, param);

      identityMap$$1.put(identity$$0, transactionsHistoryRequest$$0);
      return transactionsHistoryRequest$$0;
    }
  }
}
