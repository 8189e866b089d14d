/*
 * Finds fields by name through reflection and writes them, opening access where needed. findField
 * first walks the class and its superclasses, then falls back to the public fields of every
 * implemented interface; getAllInterfaces collects those interfaces in discovery order.
 * setFieldValue opens access, either directly or through AccessibilityHelper's narrower rule,
 * before writing.
 */
package app.util2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class ReflectionUtils {

    public static void setFieldValue(Field field, Object target, Object value, boolean ensureAccess) throws IllegalAccessException {
        // With ensureAccess false, or when the field is already accessible, access is left to
        // AccessibilityHelper, which opens only public members of package-private classes;
        // otherwise set may throw IllegalAccessException.
        if (ensureAccess && !field.isAccessible()) {
            field.setAccessible(true);
        } else {
            AccessibilityHelper.makeAccessible(field);
        }
        field.set(target, value);
    }

    public static Field getField(Class<?> clazz, String fieldName) {
        return findField(clazz, fieldName, true);
    }

    private static Field findField(Class<?> clazz, String name, boolean forceAccess) {
        if (clazz == null || name == null)
            return null;
        // The first class in the chain declaring the name wins, so a subclass field hides a
        // superclass field with the same name.
        for (Class<?> superClass = clazz; superClass != null; superClass = superClass.getSuperclass()) {
            Field field;
            try {
                field = superClass.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            // A non-public field is made accessible when forceAccess is true and skipped
            // otherwise, letting the search continue upward.
            if (!Modifier.isPublic(field.getModifiers())) {
                if (!forceAccess) {
                    continue;
                }
                field.setAccessible(true);
            }
            return field;
        }

        Field jlrField = null;
        List<Class<?>> interfaces = getAllInterfaces(clazz);
        for (Class<?> intface : interfaces) {
            Field field;
            try {
                field = intface.getField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            // A second interface with the same field name throws IllegalArgumentException instead
            // of picking one.
            checkArgument(jlrField == null,
                    "Reference to field %s is ambiguous relative to %s"
                            + "; a matching field exists on two or more implemented interfaces.", name, clazz);
            jlrField = field;
        }
        return jlrField;
    }

    public static List<Class<?>> getAllInterfaces(Class<?> startClass) {
        if (startClass == null) {
            return null;
        }
        // The LinkedHashSet drops repeated interfaces and keeps the order in which they were
        // found.
        LinkedHashSet<Class<?>> interfaceSet = new LinkedHashSet<Class<?>>();
        collectInterfaces(startClass, interfaceSet);
        return new ArrayList<Class<?>>(interfaceSet);
    }

    /**
     * For class C implementing I1 (which extends I0) with superclass B implementing I2, the order
     * is I1, I0, I2. Each new interface is expanded at once, and superclasses come after the
     * current class's interfaces. Interfaces have no superclass, so the outer loop runs once for
     * them.
     */
    private static void collectInterfaces(Class<?> type, HashSet<Class<?>> interfaceSet) {
        for (; type != null; type = type.getSuperclass()) {
            Class<?>[] interfaces = type.getInterfaces();
            for (Class<?> intface : interfaces) {
                if (interfaceSet.add(intface))
                    collectInterfaces(intface, interfaceSet);
            }
        }
    }

    private static final void checkArgument(boolean b, String messageTemplate, Object... messageArgs) {
        if (!b) {
            // The message is built only when the check fails, with placeholders filled by
            // String.format.
            throw new IllegalArgumentException(String.format(messageTemplate, messageArgs));
        }
    }
}
