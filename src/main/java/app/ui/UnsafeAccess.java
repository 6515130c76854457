package app.ui;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The Unsafe instance the lock-free queues use for ordered and CAS access.
 */
final class UnsafeAccess
{
    public static final Unsafe UNSAFE;

    static
    {
        try
        {
            // theUnsafe is the private static field that holds the single instance, so it is read
            // by reflection with a null receiver.
            final Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        }
        catch (Exception e)
        {
            // Rethrown unchecked, so the class fails to initialise and every later use of
            // UnsafeAccess throws.
            throw new RuntimeException(e);
        }
    }

    private UnsafeAccess()
    {
    }

    /**
     * The offset of the named field of clazz, for the Unsafe field operations.
     */
    static long fieldOffset(Class<?> clazz, String fieldName)
    {
        try
        {
            // An offset stays fixed once the class is loaded, so a caller can look it up once and
            // keep it.
            return UNSAFE.objectFieldOffset(clazz.getDeclaredField(fieldName));
        }
        catch (NoSuchFieldException e)
        {
            throw new RuntimeException(e);
        }
    }
}
