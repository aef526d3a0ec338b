/*
 * Lookup and read failures both surface as RuntimeException wrapping the cause.
 */
package com.torlelia.framework.reflect;

/**
 * Reads static fields of a class found by name.
 */
public class Reflect {
    private final Class<?> type;

    private Reflect(Class<?> type) {
        this.type = type;
    }

    public static Reflect on(String className) {
        try {
            return new Reflect(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public Object get(String name) {
        try {
            // getDeclaredField sees only fields declared on this class, not inherited ones;
            // setAccessible lets private fields be read.
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // Passing null works only for a static field; for an instance field the resulting
            // NullPointerException is wrapped like any other error.
            return field.get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
