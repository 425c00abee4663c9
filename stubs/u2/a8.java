// Stand-in for the ad SDK's CREATOR of u2.z7: reads back the safe-parcel fields 2 to 6 that z7.writeToParcel wrote.
package u2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class a8 implements Parcelable.Creator<z7> {
    @Override
    public z7 createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        String name = null;
        int major = 0;
        int minor = 0;
        boolean debug = false;
        boolean extra = false;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    name = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    major = SafeParcelReader.readInt(in, header);
                    break;
                case 4:
                    minor = SafeParcelReader.readInt(in, header);
                    break;
                case 5:
                    debug = SafeParcelReader.readBoolean(in, header);
                    break;
                case 6:
                    extra = SafeParcelReader.readBoolean(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new z7(name, major, minor, debug, extra);
    }

    @Override
    public z7[] newArray(int size) {
        return new z7[size];
    }
}
