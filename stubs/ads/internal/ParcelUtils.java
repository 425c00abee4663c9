// Stand-in for the ad SDK's parcel helpers: parcelables go with a presence flag, interfaces as binders.
package ads.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    public static <T extends Parcelable> T readParcelable(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }

    public static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    /** An ad size goes the same way as any parcelable. */
    public static void writeSizedParcelable(Parcel data, AdSizeParcelable adSize) {
        writeParcelable(data, adSize);
    }

    public static void writeStrongInterface(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** A request is no binder: it goes as a parcelable in the interface's place. */
    public static void writeStrongInterface(Parcel data, AdRequestParcelable request) {
        writeParcelable(data, request);
    }
}
