/*
 * Builds a GlideModule from a fully qualified class name by loading the class and calling its
 * public no-argument constructor. A missing class becomes IllegalArgumentException. Any failure to
 * construct, and a built object that is not a GlideModule, become RuntimeException. The null
 * return never happens.
 */
package app.registry;

import java.lang.reflect.InvocationTargetException;

import com.bumptech.glide.module.GlideModule;

/**
 * Handles constructing GlideModule implementations from fully qualified names.
 */
@Deprecated
public final class ModuleLoader {

    public static GlideModule loadModule(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object current;
        try {
            // getDeclaredConstructor() needs a no-argument constructor. If none exists,
            // NoSuchMethodException is raised, and the catch below turns it into a
            // RuntimeException.
            current = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(clazz, e);
            // throwInstantiationError always throws, so these returns never run. They are there
            // only because the compiler cannot see that, and they satisfy definite assignment of
            // current.
            return null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            return null;
        }
        // The class loaded and was built, but it does not implement GlideModule.
        if (!(current instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + current);
        }

        return (GlideModule) current;
    }

    public static void throwInstantiationError(
            Class<?> clazz, Exception e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
