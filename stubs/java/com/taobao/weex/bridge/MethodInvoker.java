// Stand-in for the Weex SDK (0.16-0.18 API): calls a native method as the bridge would for JS. Each
// argument is converted to the parameter's type (through JSON when it is not already of that type),
// missing arguments are null, and @JSMethod(uiThread = true) methods run on the main thread.
package com.taobao.weex.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taobao.weex.annotation.JSMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

public class MethodInvoker {
    private static final Gson GSON = new Gson();

    /** The public @JSMethod method of that name, or null. */
    public static Method findJSMethod(Class<?> clazz, String name) {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JSMethod.class)) {
                return method;
            }
        }
        return null;
    }

    /** Calls a @JSMethod; one that runs on the main thread, called from another thread, is posted and answers null. */
    public static Object invokeJSMethod(final Object target, final Method method, final Object... args) {
        if (method.getAnnotation(JSMethod.class).uiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> invoke(target, method, args));
            return null;
        }
        return invoke(target, method, args);
    }

    public static Object invoke(Object target, Method method, Object... args) {
        Type[] types = method.getGenericParameterTypes();
        Object[] params = new Object[types.length];
        try {
            for (int i = 0; i < types.length; i++) {
                params[i] = convert(args != null && i < args.length ? args[i] : null, types[i]);
            }
            return method.invoke(target, params);
        } catch (InvocationTargetException e) {
            Log.e("WXBridge", "failed: " + method, e.getCause());
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException | RuntimeException e) {
            Log.e("WXBridge", "cannot call " + method, e);
            throw new IllegalArgumentException("cannot call " + method, e);
        }
    }

    private static Object convert(Object value, Type type) {
        Class<?> raw = TypeToken.get(type).getRawType();
        if (value == null) {
            return raw.isPrimitive() ? GSON.fromJson(raw == boolean.class ? "false" : "0", raw) : null;
        }
        if (raw.isInstance(value)) {
            return value;
        }
        if (raw == String.class) {
            return value instanceof Map || value instanceof Collection ? GSON.toJson(value) : value.toString();
        }
        if (value instanceof String) {
            return GSON.fromJson((String) value, type);
        }
        return GSON.fromJson(GSON.toJsonTree(value), type);
    }
}
