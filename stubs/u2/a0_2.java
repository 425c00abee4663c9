// Stand-in for the ad SDK's CREATOR of u2.z_2: reads back the safe-parcel int field 2 that z_2.writeToParcel wrote.
package u2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class a0_2 implements Parcelable.Creator<z_2> {
    @Override
    public z_2 createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int value = 0;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            if (SafeParcelReader.getFieldId(header) == 2) {
                value = SafeParcelReader.readInt(in, header);
            } else {
                SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new z_2(value);
    }

    @Override
    public z_2[] newArray(int size) {
        return new z_2[size];
    }
}
