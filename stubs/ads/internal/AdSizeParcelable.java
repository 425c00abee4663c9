// Stand-in for the ad SDK's parcel form of an ad size: name, width and height in dp, and the fluid flag.
package ads.internal;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import api.AdSize;

public final class AdSizeParcelable implements Parcelable {
    public static final Parcelable.Creator<AdSizeParcelable> CREATOR = new Parcelable.Creator<AdSizeParcelable>() {
        @Override
        public AdSizeParcelable createFromParcel(Parcel in) {
            return new AdSizeParcelable(in.readString(), in.readInt(), in.readInt(), in.readInt() != 0);
        }

        @Override
        public AdSizeParcelable[] newArray(int size) {
            return new AdSizeParcelable[size];
        }
    };

    public final String name;
    public final int width;
    public final int height;
    public boolean fluid;

    private AdSizeParcelable(String name, int width, int height, boolean fluid) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.fluid = fluid;
    }

    /** The stand-in keeps name, width, height and fluid; the other values are not used. */
    public AdSizeParcelable(String name, int width, int height, boolean interstitial, int widthPixels, int heightPixels, AdSizeParcelable[] supportedSizes, boolean fluid, boolean... otherFlags) {
        this(name, width, height, fluid);
    }

    /** Takes the first size of the list. */
    public AdSizeParcelable(Context context, AdSize[] sizes) {
        this(sizes[0].name, sizes[0].width, sizes[0].height, false);
    }

    public static AdSizeParcelable createFluid() {
        return new AdSizeParcelable(AdSize.FLUID.name, AdSize.FLUID.width, AdSize.FLUID.height, true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(fluid ? 1 : 0);
    }
}
