/*
 * Serves a remote caller's queries about a native ad by decoding each transaction code, calling
 * the matching method on the mapper held by UnifiedNativeAdMapperWrapper, and writing the result
 * into the reply. Getters turn local values into parcel-friendly forms: images become
 * ImageInfoStub objects, views and other objects are wrapped with ObjectWrapper, booleans become 0
 * or 1 ints, and a missing value becomes a null binder. Codes 19 to 22 instead carry commands
 * inward, unwrapping views and maps sent by the caller. Every handled code writes writeNoException
 * before any result.
 */
package ads.bridge;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Stub implementation of {@link IUnifiedNativeAdMapper}.
 */
public abstract class UnifiedNativeAdMapperStub extends RemoteStubBase implements IUnifiedNativeAdMapper {
    public UnifiedNativeAdMapperStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Starts as null so any path that finds no value writes a null binder.
        IInterface iInterface = null;
        Object content;
        switch (code) {
            case 2:
                // Every branch casts this to UnifiedNativeAdMapperWrapper, so the stub only works
                // through that subclass; any other subclass fails with a ClassCastException.
                String headline = ((UnifiedNativeAdMapperWrapper) this).mapper.getHeadline();
                reply.writeNoException();
                reply.writeString(headline);
                return true;
            case 3:
                List<NativeAd.Image> images = ((UnifiedNativeAdMapperWrapper) this).mapper.getImages();
                // A null image list from the mapper yields an empty list in the reply rather than
                // a null.
                List imageInfos = new ArrayList();
                if (images != null) {
                    for (NativeAd.Image image : images) {
                        // Each image is copied into an ImageInfoStub from its drawable, uri, scale
                        // and the results of zza and zzb, so the written list holds ImageInfoStub
                        // objects rather than the images themselves.
                        imageInfos.add(new ImageInfoStub(image.getDrawable(), image.getUri(), image.getScale(), image.zza(), image.zzb()));
                    }
                }
                reply.writeNoException();
                reply.writeList(imageInfos);
                return true;
            case 4:
                String body = ((UnifiedNativeAdMapperWrapper) this).mapper.getBody();
                reply.writeNoException();
                reply.writeString(body);
                return true;
            case 5:
                NativeAd.Image icon = ((UnifiedNativeAdMapperWrapper) this).mapper.getIcon();
                // With no icon, iInterface stays null and a null binder is written.
                if (icon != null) {
                    iInterface = new ImageInfoStub(icon.getDrawable(), icon.getUri(), icon.getScale(), icon.zza(), icon.zzb());
                }
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, iInterface);
                return true;
            case 6:
                String callToAction = ((UnifiedNativeAdMapperWrapper) this).mapper.getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                return true;
            case 7:
                String advertiser = ((UnifiedNativeAdMapperWrapper) this).mapper.getAdvertiser();
                reply.writeNoException();
                reply.writeString(advertiser);
                return true;
            case 8:
                // A null star rating is sent as -1.0, so that value stands for absent; for example
                // a rating of 4.5 is sent as 4.5 and no rating as -1.0.
                double starRating = ((UnifiedNativeAdMapperWrapper) this).mapper.getStarRating() != null
                        ? ((UnifiedNativeAdMapperWrapper) this).mapper.getStarRating().doubleValue() : -1.0;
                reply.writeNoException();
                reply.writeDouble(starRating);
                return true;
            case 9:
                String store = ((UnifiedNativeAdMapperWrapper) this).mapper.getStore();
                reply.writeNoException();
                reply.writeString(store);
                return true;
            case 10:
                String price = ((UnifiedNativeAdMapperWrapper) this).mapper.getPrice();
                reply.writeNoException();
                reply.writeString(price);
                return true;
            case 11:
                // zzc() is called twice, once for the null check and once for the value; zzb() on
                // its result supplies the interface written back.
                if (((UnifiedNativeAdMapperWrapper) this).mapper.zzc() != null) {
                    iInterface = ((UnifiedNativeAdMapperWrapper) this).mapper.zzc().zzb();
                }
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, iInterface);
                return true;
            case 12:
                // Code 12 always answers with a null binder, whatever the mapper holds.
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, null);
                return true;
            case 13:
                View adChoicesContent = ((UnifiedNativeAdMapperWrapper) this).mapper.getAdChoicesContent();
                // Codes 13 to 15 share one pattern: a null result is written as a null binder,
                // otherwise the object is wrapped with ObjectWrapper first.
                if (adChoicesContent == null) {
                    reply.writeNoException();
                    ParcelUtils.writeStrongInterface(reply, null);
                    return true;
                }
                iInterface = ObjectWrapper.wrap(adChoicesContent);
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, iInterface);
                return true;
            case 14:
                content = ((UnifiedNativeAdMapperWrapper) this).mapper.zzd();
                if (content == null) {
                    reply.writeNoException();
                    ParcelUtils.writeStrongInterface(reply, null);
                    return true;
                }
                iInterface = ObjectWrapper.wrap(content);
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, iInterface);
                return true;
            case 15:
                content = ((UnifiedNativeAdMapperWrapper) this).mapper.zze();
                if (content == null) {
                    reply.writeNoException();
                    ParcelUtils.writeStrongInterface(reply, null);
                    return true;
                }
                iInterface = ObjectWrapper.wrap(content);
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, iInterface);
                return true;
            case 16:
                // Extras are sent as a parcelable value rather than as a binder.
                Bundle extras = ((UnifiedNativeAdMapperWrapper) this).mapper.getExtras();
                reply.writeNoException();
                ParcelUtils.writeParcelableValue(reply, extras);
                return true;
            case 17:
                // Booleans travel as ints: true is written as 1 and false as 0, here and for code
                // 18.
                int overrideImpressionRecording = ((UnifiedNativeAdMapperWrapper) this).mapper.getOverrideImpressionRecording() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(overrideImpressionRecording);
                return true;
            case 18:
                int overrideClickHandling = ((UnifiedNativeAdMapperWrapper) this).mapper.getOverrideClickHandling() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(overrideClickHandling);
                return true;
            // Codes 19 to 22 return no result; the reply only records that no exception occurred.
            case 19:
                ((UnifiedNativeAdMapperWrapper) this).mapper.recordImpression();
                reply.writeNoException();
                return true;
            // The caller's binder becomes an IObjectWrapper and is unwrapped to the View passed to
            // handleClick; a non-View object there would fail the cast.
            case 20:
                ((UnifiedNativeAdMapperWrapper) this).mapper.handleClick((View) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder())));
                reply.writeNoException();
                return true;
            // Three binders are read in order, the view and then two HashMaps, which must match
            // the order in which the caller wrote them.
            case 21:
                ((UnifiedNativeAdMapperWrapper) this).mapper.trackViews((View) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder())), (HashMap) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder())), (HashMap) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder())));
                reply.writeNoException();
                return true;
            case 22:
                ((UnifiedNativeAdMapperWrapper) this).mapper.untrackView((View) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder())));
                reply.writeNoException();
                return true;
            // Codes 23 to 25 return media values as floats straight from the mapper.
            case 23:
                float mediaContentAspectRatio = ((UnifiedNativeAdMapperWrapper) this).mapper.getMediaContentAspectRatio();
                reply.writeNoException();
                reply.writeFloat(mediaContentAspectRatio);
                return true;
            case 24:
                float duration = ((UnifiedNativeAdMapperWrapper) this).mapper.getDuration();
                reply.writeNoException();
                reply.writeFloat(duration);
                return true;
            case 25:
                float currentTime = ((UnifiedNativeAdMapperWrapper) this).mapper.getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(currentTime);
                return true;
            // Unknown codes return false with nothing written to the reply.
            default:
                return false;
        }
    }
}
