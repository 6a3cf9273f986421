// Stand-in for ViewBindingKTX's ViewBindingUtil: inflates the ViewBinding class that an owner names
// as a type argument of its generic superclass chain, through the binding's static
// inflate(LayoutInflater, ViewGroup, boolean).
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {

    /**
     * Inflates the binding type found in [genericOwner]'s superclasses for [parent], without
     * attaching it to [parent].
     */
    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, parent: ViewGroup): VB =
        inflateWithGeneric(genericOwner, LayoutInflater.from(parent.context), parent, false)

    /** Inflates the binding type found in [genericOwner]'s superclasses, for a screen with no parent view. */
    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB =
        inflateWithGeneric(genericOwner, layoutInflater, null, false)

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(
        genericOwner: Any, layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): VB {
        val bindingClass = findBindingClass(genericOwner.javaClass)
            ?: throw IllegalArgumentException("No ViewBinding type argument in the superclasses of ${genericOwner.javaClass.name}")
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        try {
            @Suppress("UNCHECKED_CAST")
            return inflate.invoke(null, layoutInflater, parent, attachToParent) as VB
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    private fun findBindingClass(ownerClass: Class<*>): Class<*>? {
        var current: Class<*>? = ownerClass
        while (current != null && current != Any::class.java) {
            val type = current.genericSuperclass
            if (type is ParameterizedType) {
                type.actualTypeArguments
                    .filterIsInstance<Class<*>>()
                    .firstOrNull { it != ViewBinding::class.java && ViewBinding::class.java.isAssignableFrom(it) }
                    ?.let { return it }
            }
            current = current.superclass
        }
        return null
    }
}
