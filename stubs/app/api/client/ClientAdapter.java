package app.api.client;

import com.google.android.gms.common.api.Api;

/** Stand-in for play-services' client adapter (SimpleClientAdapter, gone from base 18): a client that wraps another. */
public interface ClientAdapter extends Api.AnyClient {
}
