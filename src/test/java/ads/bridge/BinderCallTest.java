/*
 * Robolectric tests that send calls through real Binder objects. Each test builds a RemoteStubBase
 * with an interface descriptor and a dispatchTransaction override acting as the remote side, wraps
 * it in a proxy class, calls the proxy and checks what the stub read or wrote back. Together they
 * cover a two-way call with a reply, a lookup of a local stub by interface name, a one-way call
 * carrying a parcelable, and interface arguments passed as strong binders that the stub then calls
 * back through.
 */
package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each kind of proxy call goes through a real Binder to the stub that reads it back. */
@RunWith(RobolectricTestRunner.class)
public class BinderCallTest {

    @Test
    public void twoWayCallReturnsWhatTheStubReplies() throws RemoteException {
        // Code 1 answers the type and code 2 the amount; each reply writes the no-exception header
        // before its value, the usual layout of a Binder reply. Any other code returns false,
        // reporting the transaction as not handled.
        RemoteStubBase rewardItem = new RemoteStubBase("com.google.android.gms.ads.internal.rewarded.client.IRewardItem") {
            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                if (code == 1) {
                    reply.writeNoException();
                    reply.writeString("coins");
                    return true;
                }
                if (code == 2) {
                    reply.writeNoException();
                    reply.writeInt(25);
                    return true;
                }
                return false;
            }
        };
        RewardItemProxy proxy = new RewardItemProxy(rewardItem);

        // The assertions show the proxy sends getType as code 1 and getAmount as code 2 and reads
        // the replied values back.
        assertEquals("coins", proxy.getType());
        assertEquals(25, proxy.getAmount());
    }

    @Test
    public void responseInfoStubIsFoundLocallyByItsInterfaceName() throws RemoteException {
        ResponseInfoStub responseInfo = new ResponseInfoStub() {
            @Override
            public List<AdapterInfo> getAdapters() {
                return null;
            }

            @Override
            public String getMediationAdapterClassName() {
                return null;
            }

            @Override
            public String getResponseId() {
                return "response-id";
            }
        };

        // assertSame shows asResponseInfo hands back the stub object itself, found by its
        // descriptor in the same process, rather than a proxy around it.
        assertSame(responseInfo, ResponseInfoStub.asResponseInfo(responseInfo));
        assertEquals("com.google.android.gms.ads.internal.client.IResponseInfo", responseInfo.getInterfaceDescriptor());
    }

    @Test
    public void oneWayCallDeliversTheSafeParcel() throws RemoteException {
        List<Object> received = new ArrayList<>();
        RemoteStubBase bannerCallback = new RemoteStubBase("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback") {
            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                // The code, the flags and the parcelable read from the data are stored in that
                // order, so the assertions pick each out by index.
                received.add(code);
                received.add(flags);
                received.add(ParcelUtils.readParcelable(data, AdResponseParcel.CREATOR));
                return true;
            }
        };

        // onAdLoaded goes out as transaction 4 with FLAG_ONEWAY, so no reply is read; the null
        // extras parcel must come through as null.
        new BannerCallbackProxy(bannerCallback).onAdLoaded(new AdResponseParcel("response-id", "ad-json", new SignalParcel(), null));

        assertEquals(4, received.get(0));
        assertEquals(IBinder.FLAG_ONEWAY, received.get(1));
        AdResponseParcel response = (AdResponseParcel) received.get(2);
        assertEquals("response-id", response.firstString);
        assertEquals("ad-json", response.secondString);
        // For the argument-less SignalParcel only its class is checked.
        assertEquals(SignalParcel.class, response.signalParcel.getClass());
        assertNull(response.extrasParcel);
    }

    @Test
    public void interfaceArgumentsReachTheStubAndItsCallbackReadsTheError() throws RemoteException {
        List<AdError> errors = new ArrayList<>();
        // The holder wraps a FullScreenContentCallback whose failure method records each AdError
        // it receives.
        FullScreenCallbackHolder callback = new FullScreenCallbackHolder(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                errors.add(adError);
            }
        });
        Object activity = new Object();
        List<Object> shownOn = new ArrayList<>();
        RemoteStubBase appOpenAd = new RemoteStubBase("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd") {
            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Only code 4, the show call, is handled; any other code reports not handled.
                if (code != 4) {
                    return false;
                }
                // Arguments are read in the order they were written: first the wrapped activity as
                // a strong binder, unwrapped here, then the callback's binder.
                shownOn.add(ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder())));
                // The stub calls back through a proxy on the callback binder, sending the
                // parcelable from AdError.zza() as transaction 3; the holder must turn it into
                // onAdFailedToShowFullScreenContent with the same code and message.
                RemoteProxyBase callbackProxy = new RemoteProxyBase(data.readStrongBinder(), "com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback") {
                };
                Parcel failure = callbackProxy.obtainParcel();
                ParcelUtils.writeParcelable(failure, new AdError(3, "No fill.", "com.google.android.gms.ads").zza());
                // The reply of that callback transaction is recycled at once, since nothing is
                // read from it.
                callbackProxy.transact(3, failure).recycle();
                reply.writeNoException();
                return true;
            }
        };

        new AppOpenAdProxy(appOpenAd).show(ObjectWrapper.wrap(activity), callback);

        // assertSame shows the stub receives the very object that was wrapped, not an equal one.
        assertSame(activity, shownOn.get(0));
        assertEquals(3, errors.get(0).getCode());
        assertEquals("No fill.", errors.get(0).getMessage());
    }
}
