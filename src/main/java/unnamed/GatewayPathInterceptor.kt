package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Strips empty and "gateway" segments from the path of "cgi" requests.
 */
class GatewayPathInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oldUrl = request.url

        // Matches "cgi" in the path only, not in the host or query.
        if (oldUrl.encodedPath.contains("cgi")) {
            val originalPath = oldUrl.encodedPath

            val parts = originalPath.split("/")

            // This drops empty parts from doubled or trailing slashes and every "gateway" segment,
            // so "/gateway/cgi/x/" becomes "/cgi/x".
            val newPathSegments = parts.filter { it.isNotEmpty() && it != "gateway" }

            // If every segment is filtered out, the path becomes the root "/".
            val newPath = if (newPathSegments.isNotEmpty()) {
                "/" + newPathSegments.joinToString("/")
            } else {
                "/"
            }

            val newUrl = oldUrl.newBuilder()
                .encodedPath(newPath)
                .build()
            val newRequest = request.newBuilder()
                .url(newUrl)
                .build()
            return chain.proceed(newRequest)
        }
        return chain.proceed(request)
    }
}
