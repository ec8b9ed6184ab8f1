/*
 * Carries a MerchantGroupQrEnabledResponse, including its array of MerchantLogoInfo, across an
 * Android Parcel. writeToParcel and the CREATOR each start a new IdentityCollection. They pass it
 * down through this class's static write or read and on into MerchantLogoInfo$$Parcelable for each
 * array element, so the response and its logos share one key table per pass. The layout is the
 * key, an int for qrEnabled, an array length, the logo entries, then four strings, and read
 * consumes them in exactly that order.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MerchantGroupQrEnabledResponse$$Parcelable
        implements Parcelable, ParcelWrapper<MerchantGroupQrEnabledResponse> {
    private MerchantGroupQrEnabledResponse merchantGroupQrEnabledResponse;

    public MerchantGroupQrEnabledResponse$$Parcelable(MerchantGroupQrEnabledResponse response) {
        merchantGroupQrEnabledResponse = response;
    }

    @Override
    public MerchantGroupQrEnabledResponse getParcel() {
        return merchantGroupQrEnabledResponse;
    }

    public static final MerchantGroupQrEnabledResponse$$Parcelable.MerchantGroupQrEnabledResponseCreator CREATOR = new MerchantGroupQrEnabledResponse$$Parcelable.MerchantGroupQrEnabledResponseCreator();

    public static MerchantGroupQrEnabledResponse read(Parcel parcel, IdentityCollection identitymap) {
        MerchantGroupQrEnabledResponse response;
        int suuid = parcel.readInt();
        if (identitymap.containsKey(suuid)) {
            // A key that is known but only reserved is an instance still under construction, so it
            // cannot be returned and reading throws.
            if (identitymap.isReserved(suuid)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            response = (MerchantGroupQrEnabledResponse) identitymap.get(suuid);
        } else {
            // The instance is registered under its key before its fields, including the logo
            // array, are read, so a nested reference to the same key gets this instance.
            int reservation = identitymap.reserve();
            response = new MerchantGroupQrEnabledResponse();
            identitymap.put(reservation, response);
            response.qrEnabled = (parcel.readInt() == 1);
            // The length doubles as a null flag. A length of -1 rebuilds a null array, 0 gives an
            // empty one, and 3 allocates three slots that the loop fills in the order they were
            // written.
            int length = parcel.readInt();
            MerchantLogoInfo[] mapperMerchantLogoInfoArray = length < 0 ? null : new MerchantLogoInfo[length];
            // With a negative length the loop body never runs, so the null array is never indexed.
            for (int index = 0; index < length; ++index) {
                mapperMerchantLogoInfoArray[index] = MerchantLogoInfo$$Parcelable.read(parcel, identitymap);
            }
            response.merchantInfoList = mapperMerchantLogoInfoArray;
            response.merchantIndicator = parcel.readString();
            response.errorDesc = parcel.readString();
            response.errorId = parcel.readString();
            response.status = parcel.readString();
        }
        return response;
    }

    public static void write(MerchantGroupQrEnabledResponse response, Parcel parcel, int i, IdentityCollection identitymap) {
        // -1 means the instance has not yet been written in this pass. Any other key is written
        // alone, with no fields after it.
        int suuid = identitymap.getKey(response);
        if (suuid != -1) {
            parcel.writeInt(suuid);
        } else {
            parcel.writeInt(identitymap.put(response));
            parcel.writeInt(response.qrEnabled ? 1 : 0);
            // A null array is written as length -1 so that read can tell it apart from an empty
            // array, which is written as 0.
            if (response.merchantInfoList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.merchantInfoList.length);
                for (MerchantLogoInfo merchantLogoInfo : response.merchantInfoList) {
                    // The response's own identity map and flags are handed on to each element, so
                    // elements share keys with the response.
                    MerchantLogoInfo$$Parcelable.write(merchantLogoInfo, parcel, i, identitymap);
                }
            }
            parcel.writeString(response.merchantIndicator);
            parcel.writeString(response.errorDesc);
            parcel.writeString(response.errorId);
            parcel.writeString(response.status);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starting with an empty map means keys only mean something within this parcel.
        write(merchantGroupQrEnabledResponse, parcel, flags, new IdentityCollection());
    }

    public static final class MerchantGroupQrEnabledResponseCreator implements Parcelable.Creator<MerchantGroupQrEnabledResponse$$Parcelable> {
        @Override
        public MerchantGroupQrEnabledResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new MerchantGroupQrEnabledResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MerchantGroupQrEnabledResponse$$Parcelable[] newArray(int size) {
            return new MerchantGroupQrEnabledResponse$$Parcelable[size];
        }
    }
}
