/*
 * Keys android.resource URIs by the URI plus the configuration's key string, so each configuration
 * gets its own key; other schemes get null.
 */
package app.resource

import android.content.ContentResolver

class ResourceUriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + ':' + options.context.resources.configuration.keyString()
        } else {
            null
        }
    }
}
