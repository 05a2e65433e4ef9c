/*
 * Wraps a reflected Field with an optional multiplier and reads it reflectively, scaling Integer,
 * Double and Long results. getValue and getCachedValue both read with a null instance, so they
 * return a value only for static fields.
 */
package org.branovio;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.lang.reflect.Field;
import java.time.Duration;

public class ScaledField<T> {

    /**
     * Shared by all instances and keyed by Field; a null from the loader makes the cache throw,
     * which getCachedValue turns into null, so null is never stored.
     */
    private static final Cache<Field, Object> CACHE = CacheBuilder.newBuilder()
            .maximumSize(1500)
            .expireAfterWrite(Duration.ofMillis(300))
            .build();
    private Field field;
    public String declaringClassName;
    /**
     * -1 marks an unset factor; constructors without a factor leave it, so values pass through
     * unscaled.
     */
    private long factor = -1;

    static {
        setSharedInts(null);
    }

    public ScaledField() {
    }

    public ScaledField(Field field) {
        this.field = field;
        this.declaringClassName = field.getDeclaringClass().getName();
    }

    public ScaledField(Field field, int factor) {
        this(field, (long) factor);
    }

    public ScaledField(Field field, long factor) {
        this(field);
        this.factor = factor;
    }

    public Object getCachedValue(Object[] args) {
        try {
            return CACHE.get(field, () -> computeValue(new Object[]{null}));
        } catch (Throwable t) {
            return null;
        }
    }

    // Reads the field from the given instance and multiplies numeric values by the factor,
    // unless the factor is -1 (unset) or 1.
    public Object computeValue(final Object[] data) {
        Object value = null;
        Object o = data[0];
        if (this.field == null) {
            return null;
        }

        try {
            this.field.setAccessible(true);
            // A null instance works only for static fields; for instance fields Field.get throws
            // and null is returned.
            value = this.field.get(o);
        } catch (Exception e) {
            return null;
        }

        try {
            if (this.factor != -1 && this.factor != 1) {
                if (value instanceof Integer) {
                    // Truncates the factor to int and multiplies in int, so large products
                    // overflow; factor 3 and value 7 give 21.
                    return (int) this.factor * ((Integer) value).intValue();
                } else if (value instanceof Double) {
                    return this.factor * (Double) value;
                } else if (value instanceof Long) {
                    return this.factor * (Long) value;
                }
            }
        } catch (Exception e) {
            return null;
        }

        return value;
    }

    public Field getField(Object[] args) {
        return field;
    }

    /**
     * Narrowing cast: a factor outside int range loses its high bits.
     */
    public int getFactorAsInt(Object[] args) {
        return (int) factor;
    }

    public long getFactor(Object[] args) {
        return factor;
    }

    public Object getValue(Object[] args) {
        return computeValue(new Object[]{null});
    }


    private static int[] sharedInts;

    public static void setSharedInts(int[] sharedInts) {
        ScaledField.sharedInts = sharedInts;
    }

    public static int[] getSharedInts() {
        return sharedInts;
    }
}
