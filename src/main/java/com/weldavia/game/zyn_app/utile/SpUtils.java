/*
 * Stores and reads single values in named private SharedPreferences files. Writes pick the typed
 * setter from the value's class and go through EditorApplier, which prefers apply and falls back
 * to commit only when apply cannot be found or invoked by reflection. Reads pick the typed getter
 * from the default value's type, so get needs a default of the same type that was stored, and the
 * caller casts the Object result.
 */
package com.weldavia.game.zyn_app.utile;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldavia.game.zyn_app.MyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpUtils {

    // 保存数据
    public static void put(String filename, String key, Object value) {

        SharedPreferences pref = MyApplication.getContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        String typeName = value.getClass().getSimpleName();
        if (typeName.equals("String")) {
            editor.putString(key, (String)value);
        } else if (typeName.equals("Integer")) {
            editor.putInt(key, (Integer)value);
        } else if (typeName.equals("Boolean")) {
            editor.putBoolean(key, (Boolean)value);
        } else if (typeName.equals("Float")) {
            editor.putFloat(key, (Float)value);
        } else if (typeName.equals("Long")) {
            editor.putLong(key, (Long)value);
        } else {
            // A Double 1.5 is stored as the string "1.5", so it must be read back with a String
            // default.
            editor.putString(key, value.toString());
        }
        SpUtils.EditorApplier.applyEditor(editor);
    }

    // 获取数据
    public static Object get(String filename, String key, Object defaultVlue) {
        SharedPreferences pref;
        try {
            pref = MyApplication.getContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
        } catch (Exception e) {
            // On failure, a write of an empty string under the literal key "key" is attempted
            // before opening the file again.
            put(filename, "key", "");
            pref = MyApplication.getContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
        }

        if (defaultVlue instanceof String) {
            return pref.getString(key, (String) defaultVlue);
        } else if (defaultVlue instanceof Integer) {
            // SharedPreferences throws ClassCastException if the stored type differs, e.g. a value
            // put as Long read with an Integer default.
            return pref.getInt(key, (Integer) defaultVlue);
        } else if (defaultVlue instanceof Boolean) {
            return pref.getBoolean(key, (Boolean) defaultVlue);
        } else if (defaultVlue instanceof Float) {
            return pref.getFloat(key, (Float) defaultVlue);
        } else if (defaultVlue instanceof Long) {
            return pref.getLong(key, (Long) defaultVlue);
        }

        return null;
    }

    private static class EditorApplier {
        /**
         * Resolved once when EditorApplier is first used; null means apply was not found.
         */
        private static final Method applyMethod = resolveApplyMethod();

        private static Method resolveApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            }
            catch (NoSuchMethodException ignored) {
                // Not available on this platform
                return null;
            }
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply updates memory at once and writes to disk in the background, returning
                    // no status.
                    applyMethod.invoke(editor);
                    return;
                }
            }
            catch (IllegalArgumentException ignored) {
                // Just fall through
            }
            catch (IllegalAccessException ignored) {
                // Just fall through
            }
            catch (InvocationTargetException ignored) {
                // Just fall through
            }
            // Reached when apply is missing or its reflective call failed; commit writes
            // synchronously.
            editor.commit();
        }
    }
}
