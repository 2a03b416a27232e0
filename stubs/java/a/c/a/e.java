/*
 * Stand-in under the short name the app's decompiled Kotlin code uses for kotlin.jvm.internal.Intrinsics
 * (the null checks the Kotlin compiler inserts). Only the members called are here; each hands on to
 * the real kotlin.jvm.internal.Intrinsics from kotlin-stdlib.
 */
package a.c.a;

public final class e {
    private e() {
    }

    /** checkExpressionValueIsNotNull: throws if a platform value is null. */
    public static void a(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** areEqual: null-safe equals. */
    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** throwNpe. */
    public static void a() {
        kotlin.jvm.internal.Intrinsics.throwNpe();
    }

    /** throwUninitializedPropertyAccessException: a lateinit property read before it was set. */
    public static void b(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** checkParameterIsNotNull: throws if a non-null parameter is null. */
    public static void b(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, paramName);
    }
}
