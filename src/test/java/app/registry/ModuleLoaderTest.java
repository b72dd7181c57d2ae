/*
 * Checks ModuleLoader.loadModule on three class names. A Glide module class is instantiated. A
 * class that is not a GlideModule is rejected with a message naming the object that was built. A
 * class that cannot be found is reported as IllegalArgumentException.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import org.junit.Test;

public class ModuleLoaderTest {
    /**
     * Public, static and with a default constructor, so it can be created by reflection from its
     * binary name.
     */
    public static class NamedModule implements GlideModule {
        @Override public void applyOptions(Context context, GlideBuilder builder) {}
        @Override public void registerComponents(Context context, Glide glide, Registry registry) {}
    }

    @Test
    public void buildsTheModuleNamedInTheManifest() {
        assertTrue(ModuleLoader.loadModule(NamedModule.class.getName()) instanceof NamedModule);
    }

    @Test
    public void aClassThatIsNoGlideModuleIsRefused() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> ModuleLoader.loadModule("java.lang.Object"));
        // The message ends with the rejected object's default toString, its class name, '@' and a
        // hash, so only the start is compared.
        assertTrue(e.getMessage().startsWith("Expected instanceof GlideModule, but found: java.lang.Object@"));
        // assertThrows also accepts subclasses, so comparing getClass pins the failure to
        // IllegalArgumentException itself.
        assertEquals(IllegalArgumentException.class,
                assertThrows(RuntimeException.class, () -> ModuleLoader.loadModule("no.such.Module")).getClass());
    }
}
