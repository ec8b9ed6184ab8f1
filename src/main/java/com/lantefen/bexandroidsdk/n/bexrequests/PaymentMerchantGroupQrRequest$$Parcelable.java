/*
 * Flattens a PaymentMerchantGroupQrRequest into an Android Parcel as an identity id followed by
 * eight strings, and rebuilds it by reading that id and the strings back in the same order. One
 * IdentityCollection is threaded through a single write or read pass, so an instance seen twice
 * costs only its id the second time. writeToParcel and createFromParcel are the entry points that
 * start such a pass.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentMerchantGroupQrRequest$$Parcelable
  implements Parcelable, ParcelWrapper<PaymentMerchantGroupQrRequest>
{
  public static final PaymentMerchantGroupQrRequestParcelCreator CREATOR = new PaymentMerchantGroupQrRequestParcelCreator();
  private PaymentMerchantGroupQrRequest paymentMerchantGroupQrRequest;
  
  public PaymentMerchantGroupQrRequest$$Parcelable(PaymentMerchantGroupQrRequest request)
  {
    this.paymentMerchantGroupQrRequest = request;
  }
  
  public static PaymentMerchantGroupQrRequest read(Parcel parcel, IdentityCollection identityCollection)
  {
    PaymentMerchantGroupQrRequest paymentMerchantGroupQrRequest;
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity))
    {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      paymentMerchantGroupQrRequest = (PaymentMerchantGroupQrRequest)identityCollection.get(identity);
    }
    else
    {
      // The slot is reserved before the constructor runs and filled only afterward, which is the
      // state the isReserved check above looks for.
      int identity2 = identityCollection.reserve();
      // Eight readString calls, evaluated left to right, fill merchantIndicator, qrId, timestamp,
      // amount, extra, source, deviceType and os, the exact order write emits. Reordering either
      // side shifts every value.
      paymentMerchantGroupQrRequest = new PaymentMerchantGroupQrRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
      identityCollection.put(identity2, paymentMerchantGroupQrRequest);
    }
    return paymentMerchantGroupQrRequest;
  }
  
  public static void write(PaymentMerchantGroupQrRequest paymentMerchantGroupQrRequest, Parcel parcel, int i, IdentityCollection identityCollection)
  {
    int key = identityCollection.getKey(paymentMerchantGroupQrRequest);
    // A key of -1 means this instance has not been written in this pass, so put assigns a new id
    // and the full field list follows. Otherwise only the existing id is written, as a
    // back-reference.
    if (key == -1)
    {
      parcel.writeInt(identityCollection.put(paymentMerchantGroupQrRequest));
      parcel.writeString(paymentMerchantGroupQrRequest.merchantIndicator);
      parcel.writeString(paymentMerchantGroupQrRequest.qrId);
      parcel.writeString(paymentMerchantGroupQrRequest.timestamp);
      parcel.writeString(paymentMerchantGroupQrRequest.amount);
      parcel.writeString(paymentMerchantGroupQrRequest.extra);
      parcel.writeString(paymentMerchantGroupQrRequest.source);
      parcel.writeString(paymentMerchantGroupQrRequest.deviceType);
      parcel.writeString(paymentMerchantGroupQrRequest.os);
      return;
    }
    parcel.writeInt(key);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public PaymentMerchantGroupQrRequest getParcel()
  {
    return this.paymentMerchantGroupQrRequest;
  }
  
  public void writeToParcel(Parcel parcel, int i)
  {
    // A new collection on each call means ids restart for every top-level write, matching the
    // fresh collection createFromParcel uses.
    write(this.paymentMerchantGroupQrRequest, parcel, i, new IdentityCollection());
  }
  
  public static final class PaymentMerchantGroupQrRequestParcelCreator
    implements Parcelable.Creator<PaymentMerchantGroupQrRequest$$Parcelable>
  {
    public PaymentMerchantGroupQrRequest$$Parcelable createFromParcel(Parcel parcel)
    {
      return new PaymentMerchantGroupQrRequest$$Parcelable(PaymentMerchantGroupQrRequest$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public PaymentMerchantGroupQrRequest$$Parcelable[] newArray(int size)
    {
      return new PaymentMerchantGroupQrRequest$$Parcelable[size];
    }
  }
}
