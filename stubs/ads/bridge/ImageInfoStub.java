package ads.bridge;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Stand-in for the Google Mobile Ads native ad image stub (not served): holds one image's drawable, uri,
 * scale and size and answers the IImageInfo getters locally.
 */
public final class ImageInfoStub extends RemoteStubBase implements IImageInfo {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    public ImageInfoStub(Drawable drawable, Uri uri, double scale, int width, int height) {
        super(DESCRIPTOR);
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    /** The local image of this process, or null: images of another process are not read. */
    public static IImageInfo asImageInfo(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IImageInfo ? (IImageInfo) local : null;
    }

    @Override
    public double getScale() {
        return scale;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public IObjectWrapper getImageWrapper() {
        return ObjectWrapper.wrap(drawable);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
