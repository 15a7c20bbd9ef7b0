/*
 * Wraps one field, looked up by name on a given class and made accessible, and reads or writes it
 * as an int on whatever instance is passed in; get and set log failures instead of throwing.
 */
package com.heytap.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefInt {
    private static final String TAG = "RefInt";
    private Field mField;

    public RefInt(Class cls, Field field) throws NoSuchFieldException {
        // Only a field declared directly on cls is found; an inherited one makes getDeclaredField
        // throw NoSuchFieldException.
        this.mField = cls.getDeclaredField(field.getName());
        this.mField.setAccessible(true);
    }

    public int get(Object obj) {
        try {
            return this.mField.getInt(obj);
        } catch (Exception e) {
            Log.e("RefInt", e.toString());
            return 0;
        }
    }

    public int getWithException(Object obj) throws IllegalAccessException {
        return this.mField.getInt(obj);
    }

    public void set(Object obj, int i) {
        try {
            this.mField.setInt(obj, i);
        } catch (Exception e) {
            Log.e("RefInt", e.toString());
        }
    }
}
