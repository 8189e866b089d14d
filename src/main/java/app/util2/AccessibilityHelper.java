package app.util2;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class AccessibilityHelper {

    /**
     * Lists the primitive types other than boolean.
     */
    private static final Class<?>[] primitiveTypes = {
            byte.class, short.class, char.class, int.class, long.class,
            float.class, double.class};

    private static final Map<Class<?>, Class<?>> wrapperByPrimitive =
            new HashMap<Class<?>, Class<?>>();

    private static final Map<Class<?>, Class<?>> primitiveByWrapper =
            new HashMap<Class<?>, Class<?>>();

    static {
        // Each primitive maps to its wrapper class, and void maps to itself.
        wrapperByPrimitive.put(boolean.class, Boolean.class);
        wrapperByPrimitive.put(byte.class, Byte.class);
        wrapperByPrimitive.put(char.class, Character.class);
        wrapperByPrimitive.put(short.class, Short.class);
        wrapperByPrimitive.put(int.class, Integer.class);
        wrapperByPrimitive.put(long.class, Long.class);
        wrapperByPrimitive.put(double.class, Double.class);
        wrapperByPrimitive.put(float.class, Float.class);
        wrapperByPrimitive.put(void.class, void.class);
        for (Class<?> primitive : wrapperByPrimitive.keySet()) {
            Class<?> wrapper = wrapperByPrimitive.get(primitive);
            // Skipping entries that map to themselves keeps void out of the reverse map, so it
            // holds exactly the eight wrapper-to-primitive pairs.
            if (!primitive.equals(wrapper)) {
                primitiveByWrapper.put(wrapper, primitive);
            }
        }
    }

    /**
     * Calls setAccessible(true) only for a public member declared in a package-private class, and
     * returns true only when that call succeeds. It returns false for null, for objects that are
     * already accessible, for every other modifier combination and on SecurityException. The
     * object must also implement Member, or the cast throws ClassCastException.
     */
    static boolean makeAccessible(AccessibleObject object) {
        if (object != null && !object.isAccessible()) {
            Member member = (Member) (object);
            if (!object.isAccessible() && Modifier.isPublic(member.getModifiers())
                    && isPackagePrivate(member.getDeclaringClass().getModifiers())) {
                try {
                    object.setAccessible(true);
                    return true;
                } catch (SecurityException e) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    // No public, private or protected modifier
    private static boolean isPackagePrivate(int modifiers) {
        // Example: modifiers for "public static" have the PUBLIC bit set and give false; "static
        // final" has none of the three bits and gives true.
        return (modifiers & (Modifier.PUBLIC | Modifier.PRIVATE | Modifier.PROTECTED)) == 0;
    }

}
