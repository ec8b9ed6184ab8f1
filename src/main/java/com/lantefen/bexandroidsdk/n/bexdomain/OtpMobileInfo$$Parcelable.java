/*
 * Moves an OtpMobileInfo through an Android Parcel with the Parceler wrapper pattern;
 * writeToParcel and CREATOR call the static write and read, each with a new IdentityCollection.
 * Two of its fields are objects whose contents are handed to CardInfo$$Parcelable and
 * VerifyOtpWS$$Parcelable. Those wrappers receive the same identity collection, so an instance met
 * twice in one pass is written once and read back as one shared object. write and read must keep
 * the same field order, including where the two nested blocks sit.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

public class OtpMobileInfo$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo>
{

    public OtpMobileInfo$$Parcelable(com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo otpmobileinfo$$4)
    {
        otpMobileInfo$$0 = otpmobileinfo$$4;
    }

    @Override
    public int describeContents()
    {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo getParcel()
    {
        return otpMobileInfo$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i)
    {
        // The flags value is forwarded to write, which passes it on to the nested wrappers.
        write(otpMobileInfo$$0, parcel, i, (new org.parceler.IdentityCollection()));
    }

    public static final android.os.Parcelable.Creator<OtpMobileInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<OtpMobileInfo$$Parcelable>() {

        @Override
        public OtpMobileInfo$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new OtpMobileInfo$$Parcelable(read(parcel, (new org.parceler.IdentityCollection())));
        }

        @Override
        public OtpMobileInfo$$Parcelable[] newArray(int i)
        {
            return new OtpMobileInfo$$Parcelable[i];
        }

    };
    private com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo otpMobileInfo$$0;

    public static com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo read(android.os.Parcel parcel, org.parceler.IdentityCollection parcelidentitymap)
    {
        com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo otpmobileinfo;
        // The identity key is always the first int, whether write emitted a new instance or a
        // repeat.
        int k = parcel.readInt();
        // An identity seen before refers to an instance that was already read
        if (parcelidentitymap.containsKey(k))
        {
            // A reserved key belongs to an object whose read has started but not finished, so
            // returning it would hand back a partial object.
            if (parcelidentitymap.isReserved(k))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            otpmobileinfo = (com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo)parcelidentitymap.get(k);
        } else
        {
            int i = parcelidentitymap.reserve();
            com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo otpmobileinfo$$3 = new com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo();
            // Storing the empty instance before its fields are read lets any nested object that
            // points back to it resolve to this same instance.
            parcelidentitymap.put(i, otpmobileinfo$$3);
            otpmobileinfo$$3.refNo = parcel.readString();
            otpmobileinfo$$3.allowedOtpAttempts = parcel.readInt();
            // The nested reader consumes CardInfo's whole block, including its own leading key, so
            // the next readString starts right after that block.
            otpmobileinfo$$3.cardInfo = CardInfo$$Parcelable.read(parcel, parcelidentitymap);
            otpmobileinfo$$3.otpId = parcel.readString();
            otpmobileinfo$$3.count = parcel.readString();
            otpmobileinfo$$3.otpLenght = parcel.readInt();
            otpmobileinfo$$3.txId = parcel.readString();
            otpmobileinfo$$3.otpIndex = parcel.readInt();
            // As with cardInfo, this read must sit at the same position where write emits the
            // VerifyOtpWS block.
            otpmobileinfo$$3.verifyOtpWSResponse = VerifyOtpWS$$Parcelable.read(parcel, parcelidentitymap);
            int j = parcel.readInt();
            otpmobileinfo$$3.otpDurInMin = j;
            otpmobileinfo = otpmobileinfo$$3;
        }
        return otpmobileinfo;
    }

    public static void write(com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo otpmobileinfo, android.os.Parcel parcel, int i, org.parceler.IdentityCollection parcelidentitymap)
    {
        // -1 means the instance has not yet been written in this pass; any other value is emitted
        // alone as a back-reference.
        int j = parcelidentitymap.getKey(otpmobileinfo);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            parcel.writeInt(parcelidentitymap.put(otpmobileinfo));
            parcel.writeString(otpmobileinfo.refNo);
            parcel.writeInt(otpmobileinfo.allowedOtpAttempts);
            // The same collection is passed down, so a CardInfo that is shared with another object
            // in this write is written only once.
            CardInfo$$Parcelable.write(otpmobileinfo.cardInfo, parcel, i, parcelidentitymap);
            parcel.writeString(otpmobileinfo.otpId);
            parcel.writeString(otpmobileinfo.count);
            parcel.writeInt(otpmobileinfo.otpLenght);
            parcel.writeString(otpmobileinfo.txId);
            parcel.writeInt(otpmobileinfo.otpIndex);
            VerifyOtpWS$$Parcelable.write(otpmobileinfo.verifyOtpWSResponse, parcel, i, parcelidentitymap);
            int k = otpmobileinfo.otpDurInMin;
            parcel.writeInt(k);
            return;
        }
    }
}
