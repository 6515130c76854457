package app.ui;

import java.lang.reflect.InvocationTargetException;

/**
 * Looks up the build's config class by name; its fields are then read by reflection.
 */
public final class ReflectiveBootstrap {

    public static Class<?> resolveClass(String name)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // If forName fails, for example on an unknown class name, the failure arrives wrapped in
        // InvocationTargetException.
        return (Class<?>) Class.class.getMethod("forName", String.class).invoke(null, name);
    }
}
