/*
 * Base class that implements both registrar callbacks as no-ops, so subclasses override only what
 * they need.
 */
package app.registry;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AbstractLibraryModule extends BaseComponentRegistrar
        implements LegacyModuleRegistrar {

    @Override
    public void registerModules(Context context, GlideBuilder glide) {
    }
}
