package app.registry;

import android.content.Context;

import imaging.CacheHolder;
import imaging.ModelRegistry;

public abstract class BaseComponentRegistrar implements ComponentRegistrar {

    /**
     * Does nothing unless overridden. Subclasses add their components here.
     */
    @Override
    public void registerComponents(Context context, CacheHolder cacheHolder, ModelRegistry registry) {
    }
}
