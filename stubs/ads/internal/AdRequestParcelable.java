// Stand-in for the ad SDK's parcel form of an ad request; the stand-in requests carry no options, so it writes nothing.
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdRequestParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
