/*
 * Asks a platform restriction manager, found by class name through reflection, whether the
 * private-safe feature is disabled. It reports false when that class or its methods cannot be
 * found or called.
 */
package app.util2

import android.content.Context
import app.resources.AppContext
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object PrivateSafeUtil {
    @JvmStatic
    fun isPrivateSafeDisabled(): Boolean {
        try {
            val mClazz = Class.forName("android.os.customize.OplusCustomizeRestrictionManager")
            val method: Method = mClazz.getMethod("getInstance", Context::class.java)
            // getInstance is static, so it is invoked with a null receiver and the application
            // context as its only argument. The returned instance is then the receiver for
            // isPrivateSafeDisabled.
            val invoke = method.invoke(null, AppContext.context)
            val disabledMethod: Method = mClazz.getMethod("isPrivateSafeDisabled")
            val invoke1 = disabledMethod.invoke(invoke)
            val isDisabled = invoke1 as Boolean
            return isDisabled
        } catch (e: ClassNotFoundException) {
            FileLogger.errorWithTag("PrivateSafeUtil2","checkIsDisabledPrivateGarden $e")
        } catch (e: NoSuchMethodException) {
            FileLogger.errorWithTag("PrivateSafeUtil2","checkIsDisabledPrivateGarden $e")
        } catch (e: SecurityException) {
            FileLogger.errorWithTag("PrivateSafeUtil2","checkIsDisabledPrivateGarden $e")
        } catch (e: IllegalAccessException) {
            FileLogger.errorWithTag("PrivateSafeUtil2","checkIsDisabledPrivateGarden $e")
        } catch (e: IllegalArgumentException) {
            FileLogger.errorWithTag("PrivateSafeUtil2","checkIsDisabledPrivateGarden $e")
        } catch (e: InvocationTargetException) {
            FileLogger.errorWithTag("PrivateSafeUtil2","checkIsDisabledPrivateGarden $e")
        }
        // Reached only after one of the caught reflection exceptions. Other failures, such as the
        // Boolean cast, are not caught here.
        return false
    }
}
