/*
 * Marker for fields that is kept only in source and shown in generated docs.
 */
package unnamed

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class VolatileField
