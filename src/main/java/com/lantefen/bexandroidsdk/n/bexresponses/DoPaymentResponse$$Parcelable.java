/*
 * Serializes a DoPaymentResponse to an Android Parcel and restores it through Parceler's
 * identity-tracking scheme. The instance methods create an IdentityCollection per parcel and call
 * the static write and read, which also pass it to OtpMobileInfo$$Parcelable for the nested OTP
 * object. Values go out as identity, csrfToken, the OTP record, token, errorDesc, errorId, then
 * status. read takes them back in that same order, so reordering either side would misassign
 * fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DoPaymentResponse$$Parcelable
        implements Parcelable, ParcelWrapper<DoPaymentResponse> {
  /**
   * The payment response being carried across the parcel boundary.
   */
  private DoPaymentResponse doPaymentResponse;

  public static final DoPaymentResponse$$Parcelable.DoPaymentResponseCreator CREATOR
      = new DoPaymentResponse$$Parcelable.DoPaymentResponseCreator();

  public DoPaymentResponse$$Parcelable(DoPaymentResponse response) {
    doPaymentResponse = response;
  }

  @Override
  public DoPaymentResponse getParcel() {
    return doPaymentResponse;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    DoPaymentResponse$$Parcelable.write(doPaymentResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(DoPaymentResponse doPaymentResponse, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(doPaymentResponse);
    // A non -1 key means this object was already written earlier in the same pass, so a
    // back-reference number stands in for its fields.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(doPaymentResponse));
      parcel.writeString(doPaymentResponse.csrfToken);
      // The nested OTP record shares the collection, so it is written after csrfToken and must be
      // read at that same point.
      OtpMobileInfo$$Parcelable.write(doPaymentResponse.otpMobileInfo, parcel, flags, identityCollection);
      parcel.writeString(doPaymentResponse.token);
      parcel.writeString(doPaymentResponse.errorDesc);
      parcel.writeString(doPaymentResponse.errorId);
      parcel.writeString(doPaymentResponse.status);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static DoPaymentResponse read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    // Known identities resolve to the instance already rebuilt. A reserved identity is one still
    // under construction, which ends reading with an exception.
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (DoPaymentResponse) identityCollection.get(identity);
    }
    // Register the new instance under a fresh identity before reading its fields
    int reservation = identityCollection.reserve();
    DoPaymentResponse doPaymentResponse = new DoPaymentResponse();
    // Registering the new object before its fields are read lets references inside the OTP record
    // point back to it.
    identityCollection.put(reservation, doPaymentResponse);
    doPaymentResponse.csrfToken = parcel.readString();
    doPaymentResponse.otpMobileInfo = OtpMobileInfo$$Parcelable.read(parcel, identityCollection);
    doPaymentResponse.token = parcel.readString();
    doPaymentResponse.errorDesc = parcel.readString();
    doPaymentResponse.errorId = parcel.readString();
    doPaymentResponse.status = parcel.readString();
    return doPaymentResponse;
  }
  public static final class DoPaymentResponseCreator
      implements Parcelable.Creator<DoPaymentResponse$$Parcelable> {

    @Override
    public DoPaymentResponse$$Parcelable createFromParcel(Parcel parcel) {
      // A new collection per parcel keeps identity numbers from leaking between separate reads.
      return new DoPaymentResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public DoPaymentResponse$$Parcelable[] newArray(int size) {
      return new DoPaymentResponse$$Parcelable[size];
    }

  }
}
