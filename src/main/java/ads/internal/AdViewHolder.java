/*
 * Holds the state of an ad view and mirrors it to a remote ad manager. Each setter stores its
 * value in a field first and forwards it only when adManager is non-null, so values set before a
 * manager exists stay in the fields. The getters ask the manager first and then fall back to or
 * cache the local fields. Every remote call catches RemoteException and logs it instead of
 * throwing, so callers never see Binder failures from these methods.
 */
package ads.internal;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import api.AdEventCallbacks;
import api.AdExtension;
import api.AdOptions;
import api.AdSize;
import api.ViewSettings;
import formats.AppEventListener;

public final class AdViewHolder {
    public AdListener adListener;
    public AdOptions adOptions;
    public AdSize[] adSizes;
    public AppEventListener appEventListener;
    public ViewSettings viewSettings;
    public String adUnitId;
    public boolean optionEnabled;
    public AdExtension extension;
    public final AdCallbackHolder callbackHolder;
    public final AdEventCallbacks eventCallbacks;
    public final InternalAdLoader adLoader;
    @NotOnlyInitialized
    public final ViewGroup container;
    public final AdSettings adSettings;
    /**
     * The constructor sets this to null and nothing in this class assigns it, so every method
     * checks it before a remote call.
     */
    public IAdManager adManager;
    public int adType;

    public AdViewHolder(ViewGroup container, int adType) {
        AdSettings adSettings = AdSettings.INSTANCE;
        this.callbackHolder = new AdCallbackHolder();
        this.eventCallbacks = new AdEventCallbacks();
        this.adLoader = new InternalAdLoader(this);
        this.container = container;
        this.adSettings = adSettings;
        this.adManager = null;
        new AtomicBoolean(false);
        this.adType = adType;
    }

    /**
     * A size returned by the manager wins. Otherwise the first entry of adSizes is returned, or
     * null when no sizes were set. A RemoteException also ends in this local fallback.
     */
    public final AdSize getAdSize() {
        IAdManager iAdManager;
        try {
            iAdManager = this.adManager;
            if (iAdManager != null) {
                AdSizeParcelable adSizeParcelable = iAdManager.getAdSize();
                if (adSizeParcelable != null) {
                    return new AdSize(adSizeParcelable.width, adSizeParcelable.height, adSizeParcelable.name);
                }
            }
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }
        AdSize[] sizes = this.adSizes;
        if (sizes != null) {
            return sizes[0];
        }
        return null;
    }

    /**
     * Any FLUID entry forces a fluid result whatever the other sizes are, so a two-entry array
     * whose second entry is FLUID returns createFluid(). Otherwise all sizes are packed together
     * and fluid is set only for adType 1, so adType 0 gives a non-fluid parcelable.
     */
    public static AdSizeParcelable createAdSizeParcelable(Context context, AdSize[] sizes, int adType) {
        for (AdSize size : sizes) {
            if (size.equals(AdSize.FLUID)) {
                return AdSizeParcelable.createFluid();
            }
        }
        AdSizeParcelable adSizeParcelable = new AdSizeParcelable(context, sizes);
        adSizeParcelable.fluid = adType == 1;
        return adSizeParcelable;
    }

    /**
     * The remote id is cached the first time it comes back non-null. While it stays null, each
     * call asks the manager again, and without a manager the stored field is returned.
     */
    public final String getAdUnitId() {
        if (this.adUnitId == null) {
            IAdManager iAdManager = this.adManager;
            if (iAdManager != null) {
                try {
                    this.adUnitId = iAdManager.getAdUnitId();
                } catch (RemoteException e) {
                    AdLogger.error("#007 Could not call remote method.", e);
                }
            }
        }
        return this.adUnitId;
    }

    public final void setAdListener(AdListener adListener) {
        try {
            this.adListener = adListener;
            IAdManager iAdManager = this.adManager;
            if (iAdManager != null) {
                // A null listener is forwarded as null rather than wrapped, which lets callers
                // clear it remotely.
                iAdManager.setAdListener(adListener != null ? new AdListenerWrapper(adListener) : null);
            }
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }
    }

    public final void setAdSizes(AdSize... sizes) {
        this.adSizes = sizes;
        try {
            final IAdManager iAdManager = this.adManager;
            if (iAdManager != null) {
                iAdManager.setAdSize(createAdSizeParcelable(this.container.getContext(), this.adSizes, this.adType));
            }
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }
        // This runs even when the remote update fails or no manager exists, so the container
        // always re-measures with the new sizes.
        this.container.requestLayout();
    }

    public final void setAppEventListener(AppEventListener appEventListener) {
        try {
            this.appEventListener = appEventListener;
            IAdManager iAdManager = this.adManager;
            if (iAdManager != null) {
                iAdManager.setAppEventListener(appEventListener != null ? new AppEventListenerStub(appEventListener) : null);
            }
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }
    }

}
