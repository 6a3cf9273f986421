package unnamed

/** Marks the Retrofit interfaces of the app's server. */
interface BaseApi
