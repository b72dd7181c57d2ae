/*
 * Retrofit endpoint: GET getAssetsData with the given package_name query parameter, returning an
 * AssetsDataModel.
 */
package app.ads;

import com.alsadex.with.music.modelss.AssetsDataModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AssetsApi {
    @GET("getAssetsData")
    Call<AssetsDataModel> fetchAssetsData(@Query("package_name") String packageName);
}
