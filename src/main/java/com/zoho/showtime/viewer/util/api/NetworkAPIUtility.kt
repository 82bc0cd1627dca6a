@file:JvmName("NetworkAPIUtility")

package com.zoho.showtime.viewer.util.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.zoho.showtime.viewer.model.TalkDetails
import com.zoho.showtime.viewer.util.common.ViewMoteApplication
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.common.VmLog
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder
import java.util.Date
import java.util.concurrent.Callable
import io.reactivex.Observable
import unnamed.IAMOAuth2SDK
import io.reactivex.schedulers.Schedulers

@JvmField
val TAG = "NetworkAPIUtility"
@JvmField
val QUERY_STRING_AUTHTOKEN = "authtoken="
@JvmField
val QUERY_STRING_TICKET = "ticket="
@JvmField
val QUERY_STRING_QUESTION = "?"
@JvmField
val QUERY_STRING_AMPERSAND = "&"
/**
 * This is read once when the file is loaded, so later changes to VmLog.debugMode have no effect
 * here.
 */
@JvmField
val diskWrite = VmLog.debugMode

/**
 * Add Cookie to Url Connection
 *
 * @param urlConnection Url Connection Object
 */
fun addCookie(urlConnection: HttpURLConnection) {
    // Every part ends with "; ", e.g. "audienceUserId=u1; audienceSessionId=s1; ". When all ids
    // are empty, an empty Cookie header is still added.
    var cookie = ""
    val sessionId = ViewMoteUtil.getPexSessionId()
    // The cookie takes audienceId from the talk mapping id, while addHeaders sends getAudienceId()
    // under the same name.
    val audienceId = ViewMoteUtil.getAudienceTalkMappingId()
    val userId = ViewMoteUtil.getSessionPreferredUserId()

    if (userId.isNotEmpty()) {
        cookie = "audienceUserId=" + userId + "; "
    }
    if (sessionId.isNotEmpty()) {
        cookie += "audienceSessionId=" + sessionId + "; "
    }
    if (audienceId.isNotEmpty()) {
        cookie += "audienceId=" + audienceId + "; "
    }
    urlConnection.addRequestProperty("Cookie", cookie)
}

/**
 * Add Headers to Url Connection
 *
 * @param urlConnection Url Connection Object
 */
fun addHeaders(urlConnection: HttpURLConnection) {
    val sessionId = ViewMoteUtil.getPexSessionId()
    val audienceId = ViewMoteUtil.getAudienceId()
    val userId = ViewMoteUtil.getSessionPreferredUserId()

    if (userId.isNotEmpty()) {
        urlConnection.addRequestProperty("audienceUserId", userId)
    }
    if (sessionId.isNotEmpty()) {
        urlConnection.addRequestProperty("audienceSessionId", sessionId)
    }
    if (audienceId.isNotEmpty()) {
        urlConnection.addRequestProperty("audienceId", audienceId)
    }
}

/**
 * Add OAuth token to Url Connection
 *
 * @param httpURLConnection Url Connection Object
 */
fun addOAuthTokenAsync(httpURLConnection: HttpURLConnection): Boolean {
    var oAuthToken: String? = null
    val context = ViewMoteApplication.getContext()
    try {
        val sdk: IAMOAuth2SDK = IAMOAuth2SDK.getInstance(context)
        if (sdk.isLoggedIn) {
            val token = IAMOAuth2SDK.getInstance(context).getToken()
            oAuthToken = token.accessToken
        }
    } catch (ex: Exception) {
        // Any SDK failure is swallowed. The method then returns false and the request proceeds
        // without Authorization.
        ex.printStackTrace()
    }
    if (oAuthToken != null) {
        httpURLConnection.setRequestProperty("Authorization", "Zoho-oauthtoken " + oAuthToken)
        return true
    }
    return false
}

/**
 * append Agent Ticket to the URL
 *
 * @param url - URL string
 * @return appended URL
 */
fun appendAgentTicketToUrl(url: String): String {
    val appendedUrl = StringBuilder(url)
    val agentTicket = ViewMoteUtil.getAgentTicket()
    // Any existing "ticket=" substring counts as present, so nothing is appended then. "h/p"
    // becomes "h/p?ticket=T" and "h/p?a=1" becomes "h/p?a=1&ticket=T".
    if (!agentTicket.isNullOrEmpty() && appendedUrl.indexOf(QUERY_STRING_TICKET) == -1) {
        if (appendedUrl.indexOf(QUERY_STRING_QUESTION) == -1) {
            appendedUrl.append(QUERY_STRING_QUESTION)
                .append(QUERY_STRING_TICKET)
                .append(agentTicket)
        } else {
            appendedUrl.append(QUERY_STRING_AMPERSAND)
                .append(QUERY_STRING_TICKET)
                .append(agentTicket)
        }
        VmLog.v(TAG, "appendTicketToUrl:" + appendedUrl.toString().replace(agentTicket, "****"))
    }
    return appendedUrl.toString()
}

/**
 * append authToken to the Connection as header
 *
 * @param urlConnection - HttpUrlConnection
 */
fun appendAuthTokenToConn(urlConnection: HttpURLConnection) {
    val authToken = ViewMoteUtil.getAuthToken()
    if (authToken != null) {
        urlConnection.setRequestProperty("Authorization", "Zoho-authtoken $authToken")
    }
}

/**
 * append auth token to the URL as query parameter
 *
 * @param URL - Url String
 * @return - appended URL
 */
fun appendAuthTokenToUrl(URL: String): String {
    val appendedUrl = StringBuilder(URL)
    val token = ViewMoteUtil.getAuthToken()
    // Same rule as the ticket: "authtoken=" anywhere in the URL skips appending, and the token is
    // masked in the log below.
    if (!token.isNullOrEmpty() && appendedUrl.indexOf(QUERY_STRING_AUTHTOKEN) == -1) {
        if (appendedUrl.indexOf(QUERY_STRING_QUESTION) == -1) {
            appendedUrl.append(QUERY_STRING_QUESTION)
                .append(QUERY_STRING_AUTHTOKEN)
                .append(token)
        } else {
            appendedUrl.append(QUERY_STRING_AMPERSAND)
                .append(QUERY_STRING_AUTHTOKEN)
                .append(token)
        }
        VmLog.v(TAG, "appendAuthTokenToUrl:" + appendedUrl.toString().replace(token, "****"))
    }
    return appendedUrl.toString()
}

/**
 * Get HttpUrlConnection for the given URL String
 *
 * @param URL - URL string
 * @return HttpUrlConnection - Genreated HttpUrlConnection
 * @throws Exception
 */
fun getHttpURLConnection(URL: String): HttpURLConnection {
    val url: URL = URL(URL)
    return url.openConnection() as HttpURLConnection
}

/**
 * Get HttpUrlConnection for the given URL String with Properties
 *
 * @param URL              - URL string
 * @param addSessionHeader - value passed to isTokenRequired
 * @param includeHeaders   - boolean to add session headers and user agent
 * @param isTokenRequired  - decides whether the token is added
 * @return HttpUrlConnection - Genreated HttpUrlConnection
 * @throws Exception
 */
fun getHttpURLConnectionWithProperties(
    URL: String,
    addSessionHeader: Boolean,
    includeHeaders: Boolean = true,
    isTokenRequired: (Boolean) -> Boolean = { OAuthLoginUtil.getLoginRequired() && it }
): HttpURLConnection {
    val urlConnection: HttpURLConnection
    // add Token
    if (isTokenRequired(addSessionHeader)) {
        // OAuth wins over the auth token. When neither login applies, the request goes out with no
        // Authorization header.
        if (OAuthLoginUtil.isOAuthLoggedIn()) {
            urlConnection = getHttpURLConnection(URL)
            addOAuthTokenAsync(urlConnection)
        } else if (OAuthLoginUtil.isAuthTokenLoggedIn()) {
            urlConnection = getHttpURLConnection(URL)
            appendAuthTokenToConn(urlConnection)
        } else {
            urlConnection = getHttpURLConnection(URL)
        }
    } else {
        urlConnection = getHttpURLConnection(URL)
    }
    if (includeHeaders) {
        addHeaders(urlConnection)
        urlConnection.setRequestProperty("User-Agent", ViewMoteUtil.viewerUserAgent)
    }
    // getRequestProperties() throws IllegalStateException once the connection is open, so this log
    // must stay before any connect(); Authorization is filtered out so tokens never reach the log.
    VmLog.w(TAG, "RequestProperties :: " + urlConnection.getRequestProperties()
        .filterKeys { !"Authorization".equals(it, ignoreCase = true) })
    // Only the connect timeout is set here. getResponses and getThumbnails set no read timeout, so
    // the connection default applies.
    urlConnection.setConnectTimeout(60000)
    return urlConnection
}

/**
 * Join the list of name value pairs into a query String
 *
 * @param data List of name value pair
 * @return query String
 * @throws UnsupportedEncodingException
 */
@Throws(UnsupportedEncodingException::class)
fun getQuery(data: List<NameValuePair>): String {
    val query = StringBuilder()
    var first = true

    // Pairs are joined with their names and values URL-encoded as UTF-8, e.g. [(a,1),(b,2)] gives
    // "a=1&b=2" and (q,"a&b") gives "q=a%26b", and an empty list gives "".
    for (pair in data) {
        if (first) {
            first = false
        } else {
            query.append("&")
        }

        query.append(URLEncoder.encode(pair.getName(), "UTF-8"))
                .append("=")
                .append(URLEncoder.encode(pair.getValue(), "UTF-8"))
    }
    // The whole query, values included, goes to the verbose log.
    VmLog.v(TAG, "query:$query")

    return query.toString()
}

/**
 * Get URL Response with the given RequestMethod
 * Connect and read timeouts are set as 60 seconds
 *
 * @param urlString     Url String
 * @param requestMethod RequestMethod
 * @return Response String
 */
@JvmOverloads
fun getResponseForUrlWithData(urlString: String, requestMethod: RequestMethod, data: List<NameValuePair>?, addSessionHeader: Boolean = true): String? {
    var urlConnection: HttpURLConnection? = null
    var inputstream: InputStream? = null
    var responseCode: Int
    var response: String? = null
    try {
        urlConnection = getHttpURLConnectionWithProperties(urlString, addSessionHeader)
        urlConnection.setReadTimeout(60000)
        urlConnection.setRequestMethod(requestMethod.toString())
        urlConnection.setDoInput(true)
        urlConnection.setDoOutput(true)

        if (data != null) {
            // getOutputStream() opens the connection itself, so the later connect() call does
            // nothing when a body was written.
            val os = urlConnection.getOutputStream()
            val writer = BufferedWriter(
                    OutputStreamWriter(os, "UTF-8"))
            writer.write(getQuery(data))
            writer.flush()
            writer.close()
            os.close()
        }

        urlConnection.connect()

        responseCode = urlConnection.getResponseCode()
        VmLog.v(TAG, "responseCode: $responseCode")
        // Codes below 400 read the body stream; error codes read errorStream, which can be null
        // when there is no body. The !! below then throws, and the catch replaces the stored code
        // with HTTP_INTERNAL_ERROR.
        inputstream = if (responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
            urlConnection.getInputStream()
        } else {
            urlConnection.errorStream
        }

        // Callers read the status from this shared field after the call returns. It is set before
        // the body is read, so a failure while reading overwrites it with 504 or 500.
        APIUtility.responseCode = responseCode
        response = readIt(inputstream!!, urlString)

    } catch (e: SocketTimeoutException) {
        e.printStackTrace()
        // A timeout is reported as 504 and any other failure as 500; response stays null in both
        // cases.
        APIUtility.responseCode = HttpURLConnection.HTTP_GATEWAY_TIMEOUT
    } catch (e: Exception) {
        e.printStackTrace()
        APIUtility.responseCode = HttpURLConnection.HTTP_INTERNAL_ERROR
    } finally {
        // The connection is always disconnected; a stream, when obtained, is closed after that.
        urlConnection?.disconnect()
        if (inputstream != null) {
            try {
                inputstream!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    return response
}


/**
 * Get URL Response with the given RequestMethod
 * Connect and read timeouts are set as 60 seconds
 *
 * @param url           Url String
 * @param requestMethod RequestMethod
 * @return Response String
 */
@JvmOverloads
fun getResponses(url: String, requestMethod: RequestMethod, addSessionHeader: Boolean = true): String? {
    var urlConnection: HttpURLConnection? = null
    var inputstream: InputStream? = null
    var responseCode: Int
    var response: String? = null
    try {

        urlConnection = getHttpURLConnectionWithProperties(url, addSessionHeader)
        urlConnection.setReadTimeout(60000)
        urlConnection.setRequestMethod(requestMethod.toString())

        urlConnection.connect()

        responseCode = urlConnection.getResponseCode()
        VmLog.v(TAG, "responseCode: $responseCode")
        if (responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
            inputstream = urlConnection.getInputStream()
        } else {
            inputstream = urlConnection.getErrorStream()
        }

        APIUtility.responseCode = responseCode
        response = readIt(inputstream!!, url)

    } catch (e: SocketTimeoutException) {
        e.printStackTrace()
        APIUtility.responseCode = HttpURLConnection.HTTP_GATEWAY_TIMEOUT
    } catch (e: Exception) {
        e.printStackTrace()
        APIUtility.responseCode = HttpURLConnection.HTTP_INTERNAL_ERROR
    } finally {
        urlConnection?.disconnect()
        if (inputstream != null) {
            try {
                inputstream!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    return response
}


/**
 * Get URL Response for thumbnails
 * Connect and read timeouts are set as 60 seconds
 *
 * @param url - thumbnail url
 * @return bitmap - bitmap image of the thumbnail
 */
@JvmOverloads
fun getThumbnails(url: String, addSessionHeader: Boolean = false): Bitmap? {
    var urlConnection: HttpURLConnection? = null
    var inputstream: InputStream? = null
    val bitmap: Bitmap?
    try {

        // includeHeaders is false, so no audience headers or User-Agent are sent. The token
        // depends only on addSessionHeader and isLoggedIn, not on getLoginRequired().
        urlConnection = getHttpURLConnectionWithProperties(url, addSessionHeader, false) {
            it && OAuthLoginUtil.isLoggedIn()
        }

        // This static setter affects every HttpURLConnection created afterwards in the process,
        // not just this one.
        HttpURLConnection.setFollowRedirects(true)
        urlConnection.setInstanceFollowRedirects(true)
        urlConnection.setReadTimeout(60000)
        urlConnection.setRequestMethod(RequestMethod.GET.toString())
        urlConnection.setDoInput(true)
        urlConnection.connect()

        val statusCode = urlConnection.headerFields
        APIUtility.responseCode = urlConnection.getResponseCode()

        VmLog.v(TAG, "Res code :" + APIUtility.responseCode)
        // getInputStream() throws for error statuses, so a 404 lands in the generic catch and the
        // stored code becomes HTTP_INTERNAL_ERROR.
        inputstream = urlConnection.getInputStream()
        // decodeStream returns null when the bytes are not a decodable image.
        bitmap = BitmapFactory.decodeStream(inputstream)

    } catch (e: SocketTimeoutException) {
        e.printStackTrace()
        APIUtility.responseCode = HttpURLConnection.HTTP_GATEWAY_TIMEOUT
        return null
    } catch (e: Exception) {
        e.printStackTrace()
        APIUtility.responseCode = HttpURLConnection.HTTP_INTERNAL_ERROR
        return null
    } finally {
        urlConnection?.disconnect()
        if (inputstream != null) {
            try {
                inputstream!!.close()

            } catch (e: IOException) {
                VmLog.e(TAG, e.message)
            }

        }
    }
    return bitmap
}

// ************************************* For debuging purpose ************************************************
/**
 * Read the InputStream
 *
 * @param iStream InputStream
 * @return stream content as String
 */
@Throws(IOException::class, UnsupportedEncodingException::class)
fun readIt(iStream: InputStream, url: String): String {
    val response = readIt(iStream)
    if (diskWrite) {
        // Schedule writing the response to disk
        Observable.fromCallable(Callable { writeToDisk(response, url) })
                .subscribeOn(Schedulers.io())
                .subscribe()
    }
    return response
}

fun writeToDisk(response: String, url: String): Boolean {
    var out: PrintStream? = null
    try {
        VmLog.i(TAG, "writeToDisk")
        val talkDetails = TalkDetails.INSTANCE.talk
        var path = ""
        if (talkDetails != null) {
            path = TalkDetails.INSTANCE.session.sessionName + " - " + talkDetails.authorName
        }

        // With no current talk the path is empty and the file goes directly under "Viewer/".
        val dataDirectory = Environment.getExternalStorageDirectory().path + "/Viewer/" + path
        val newFile = File(dataDirectory)

        if (!newFile.exists()) {
            newFile.mkdirs()
        }

        val file = File(newFile, "API-Response.txt")

        if (!file.exists()) {
            file.createNewFile()
        }

        // Without an append flag the file is truncated, so it holds only the latest response.
        out = PrintStream(FileOutputStream(file))
        out.appendLine().appendLine()
                .appendLine(Date().toString())
                .appendLine(url)
                .appendLine()
                .appendLine(response)

        VmLog.i(TAG, "writeToDisk :: " + file.absolutePath)
    } catch (e: java.lang.Exception) {
        VmLog.e(TAG, "writeToDisk :: Exception = " + e.message)
    } finally {
        if (out != null) {
            try {
                out.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }
    // This always returns true, including after a caught failure.
    return true
}

/**
 * Read the InputStream
 *
 * @param iStream InputStream
 * @return stream content as String
 */
@Throws(IOException::class, UnsupportedEncodingException::class)
fun readIt(iStream: InputStream): String {
    // available() is only a capacity hint and may be 0; the builder grows as needed.
    val builder = StringBuilder(iStream.available())
    var reader: BufferedReader? = null
    try {
        // With no charset given, the reader uses the platform default.
        reader = BufferedReader(InputStreamReader(iStream))
        var line: String? = reader.readLine()
        while (line != null) {
            // readLine() strips line terminators and none are added back, so "a\nb" comes back as
            // "ab".
            builder.append(line)
            line = reader.readLine()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        throw e
    } finally {
        try {
            reader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
    return builder.toString()
}

/**
 * Get URL Response with the given RequestMethod
 * Connect and read timeouts are set as 60 seconds
 *
 * @param urlString     Url String
 * @param requestMethod RequestMethod
 * @param jsonDataList  Request body
 * @return Response String
 */
@JvmOverloads
fun getResponseForUrlWithData(urlString: String, requestMethod: RequestMethod, jsonDataList: String?, addSessionHeader: Boolean = true): String? {
    var urlConnection: HttpURLConnection? = null
    var inputstream: InputStream? = null
    var responseCode: Int = 0
    var response: String? = null
    try {

        urlConnection = getHttpURLConnectionWithProperties(urlString, addSessionHeader)
        urlConnection.setReadTimeout(60000)
        urlConnection.setRequestMethod(requestMethod.toString())
        urlConnection.setDoInput(true)
        urlConnection.setDoOutput(true)

        jsonDataList?.also {
            val os = urlConnection.getOutputStream()
            val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
            writer.write(jsonDataList)
            writer.flush()
            writer.close()
            os.close()
        }

        urlConnection.connect()

        responseCode = urlConnection.getResponseCode()
        VmLog.v(TAG, "responseCode: $responseCode")
        inputstream = if (responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
            urlConnection.getInputStream()
        } else {
            urlConnection.errorStream
        }

        APIUtility.responseCode = responseCode
        response = readIt(inputstream!!, urlString)

    } catch (e: SocketTimeoutException) {
        e.printStackTrace()
        APIUtility.responseCode = HttpURLConnection.HTTP_GATEWAY_TIMEOUT
    } catch (e: Exception) {
        e.printStackTrace()
        APIUtility.responseCode = HttpURLConnection.HTTP_INTERNAL_ERROR
    } finally {
        urlConnection?.disconnect()
        if (inputstream != null) {
            try {
                inputstream!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    return response
}
