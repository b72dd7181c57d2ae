package app.registry;

import android.content.Context;

import imaging.CacheHolder;
import imaging.ModelRegistry;

@Deprecated
public interface ComponentRegistrar {
    void registerComponents(Context context, CacheHolder glide, ModelRegistry registry);
}
