/*
 * Callback that receives the GlideBuilder so it can be configured.
 */
package app.registry;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyModuleRegistrar {

    void registerModules(Context applicationContext, GlideBuilder glide);
}
