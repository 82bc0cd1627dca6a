/*
 * Sends HTTP requests and returns the reply body as text, or fetches an image as a Bitmap. Each
 * request adds the auth token to the URL as a query parameter, opens an HttpURLConnection,
 * attaches session cookies and the user agent from ViewMoteUtil.INSTANCE, writes an optional body
 * and reads the reply through readIt. Each request that gets a status stores it in the shared
 * field APIUtility.INSTANCE.responseCode, where it can be read after the call. Failures are caught
 * and printed or logged, so the caller gets null instead of an exception.
 */
package com.zoho.showtime.viewer.util.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import unnamed.LogMessageBuilder;

public class NetworkUtil {
    public static final String TAG = NetworkUtil.class.getSimpleName();
    /**
     * The append methods look for "authtoken=" and "ticket=" by plain substring search, so a URL
     * holding either text anywhere, even inside a longer name such as "myticket=", gets no second
     * copy.
     */
    public static final String QUERY_STRING_QUESTION="?",QUERY_STRING_AMPERSAND="&",QUERY_STRING_AUTHTOKEN="authtoken=",QUERY_STRING_TICKET="ticket=";
    /**
     * Timeout in milliseconds (15 s). It is the connect timeout everywhere addConnectionProperties
     * runs and in getThumbnails, and the read timeout in every request.
     */
    public final static int TIME_OUT_DURATION = 15000;

    /**
     * Reads the stream to its end as one string, decoded with the platform default charset.
     * readLine strips line breaks, so "a\nb" comes back as "ab". A read error is printed and
     * rethrown.
     */
    public String readIt(InputStream is) throws IOException, UnsupportedEncodingException
    {
        // available() only estimates the bytes readable without blocking and serves as a starting
        // capacity; 0 is fine because the builder grows. A null stream fails here with a
        // NullPointerException, before the try block.
        StringBuilder answer = new StringBuilder(is.available());
        String line;
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new InputStreamReader(is));
            while ((line = reader.readLine()) != null)
            {
                answer.append(line);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            // Closing the BufferedReader also closes the InputStreamReader and the stream passed
            // in, so that stream is closed when readIt ends, whether it returned or threw; a close
            // error is only printed and does not discard the text already read.
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return answer.toString();
    }

    /**
     * Must run before the connection opens, because HttpURLConnection refuses new request
     * properties once connected. It sets the connect timeout, a Cookie header of three name=value
     * pairs joined by "; " and built from the current session values, and the User-Agent, then
     * logs the headers.
     */
    private void addConnectionProperties(HttpURLConnection urlConnection){
        urlConnection.setConnectTimeout(TIME_OUT_DURATION);
        urlConnection.addRequestProperty("Cookie", "audienceUserId=" + ViewMoteUtil.INSTANCE.getSessionPreferredUserId() + "; audienceSessionId=" + ViewMoteUtil.INSTANCE.getPexSessionId() + "; audienceId=" + ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
        urlConnection.setRequestProperty("User-Agent", ViewMoteUtil.INSTANCE.viewerUserAgent);
        VmLog.w(TAG, LogMessageBuilder.start("RequestProperties :: ").append(urlConnection.getRequestProperties()).toString());
    }

    /**
     * Joins pairs as name=value with & between them, so [(a,1),(b,2)] gives "a=1&b=2". Names and
     * values are URL-encoded as UTF-8, so (q,"a&b") gives "q=a%26b". An empty list gives "".
     */
    private String getQuery(List<NameValuePair> params) throws UnsupportedEncodingException
    {
        // The flag puts "&" only between pairs, so a single pair gives "a=1" with no separator at
        // either end.
        boolean first = true;
        StringBuilder query = new StringBuilder();
        for (NameValuePair pair : params)
        {
            if (first)
                first = false;
            else
                query.append(QUERY_STRING_AMPERSAND);
            // URLEncoder turns a space into "+", so (q,"a b") gives "q=a+b". A null name or value
            // makes encode throw NullPointerException, which the calling request catches and turns
            // into null.
            query.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            query.append("=");
            query.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        return LogMessageBuilder.logAndGet("query:",query,TAG);
    }

    /**
     * Adds "ticket=" and the agent ticket as the last query parameter: "/p" becomes "/p?ticket=T"
     * and "/p?a=1" becomes "/p?a=1&ticket=T". An empty ticket or an existing "ticket=" leaves the
     * URL unchanged. The ticket is appended without URL encoding.
     */
    private String appendAgentTicketToUrl(String url){
        StringBuilder appendedUrl = new StringBuilder(url);
        String ticket =  ViewMoteUtil.INSTANCE.getAgentTicket();
        if(ticket.length() > 0){
            if(appendedUrl.indexOf(QUERY_STRING_TICKET) == -1){
                if(appendedUrl.indexOf(QUERY_STRING_QUESTION) == -1){
                    appendedUrl.append(QUERY_STRING_QUESTION);
                    appendedUrl.append(QUERY_STRING_TICKET);
                    appendedUrl.append(ticket);
                }
                else {
                    appendedUrl.append(QUERY_STRING_AMPERSAND);
                    appendedUrl.append(QUERY_STRING_TICKET);
                    appendedUrl.append(ticket);
                }
                // log the url without the ticket
                LogMessageBuilder.logBuilder("appendTicketToUrl:",new StringBuilder(url),TAG);
            }
        }
        return appendedUrl.toString();
    }

    /**
     * Follows the same rule as appendAgentTicketToUrl, but with "authtoken=": "/p" becomes
     * "/p?authtoken=A", and an empty token or an existing "authtoken=" leaves the URL as it is.
     */
    private String appendAuthTokenToUrl(String url){
        StringBuilder appendedUrl = new StringBuilder(url);
        String authToken =  ViewMoteUtil.INSTANCE.getAuthToken();
        if(authToken.length() > 0){
            if(appendedUrl.indexOf(QUERY_STRING_AUTHTOKEN) == -1){
                if(appendedUrl.indexOf(QUERY_STRING_QUESTION) == -1){
                    appendedUrl.append(QUERY_STRING_QUESTION);
                    appendedUrl.append(QUERY_STRING_AUTHTOKEN);
                    appendedUrl.append(authToken);
                }
                else {
                    appendedUrl.append(QUERY_STRING_AMPERSAND);
                    appendedUrl.append(QUERY_STRING_AUTHTOKEN);
                    appendedUrl.append(authToken);
                }
                // log the url without the auth token
                LogMessageBuilder.logBuilder("appendAuthTokenToUrl:",new StringBuilder(url),TAG);
            }
        }
        return appendedUrl.toString();
    }

    /**
     * Sends the list as a form-encoded body built by getQuery and returns the reply text. Null
     * data sends no body. Any failure, such as a malformed URL, a timeout or an error status with
     * no body, gives null.
     */
    public String getResponseForUrlWithData(String _url, RequestMethod requestMethod, List<NameValuePair> data) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        _url = appendAuthTokenToUrl(_url);
        String result = null;
        try {
            URL url = new URL(_url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(TIME_OUT_DURATION);
            addConnectionProperties(urlConnection);
            urlConnection.setRequestMethod(requestMethod.toString());
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            if(data != null){
                // When a body is sent, getOutputStream opens the connection itself.
                // HttpURLConnection ignores connect() on a connection that is already open, so the
                // call below then does nothing.
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                try {
                    writer.write(getQuery(data));
                    writer.flush();
                } finally {
                    // Because the streams close in finally, a write failure still reaches the
                    // outer catch, and the method returns null without reading any reply.
                    writer.close();
                    os.close();
                }
            }
            urlConnection.connect();
            // The status is stored before the body is read, so the field holds it even if reading
            // then fails. A failure before this point leaves the previous request's status in
            // place.
            APIUtility.INSTANCE.responseCode = urlConnection.getResponseCode();
            VmLog.v(TAG, "responseCode: " + APIUtility.INSTANCE.responseCode);
            // Any 2xx code reads the normal stream. Any other code reads the error stream, which
            // can be null when there is no body; readIt then throws, and the result is null.
            if(APIUtility.INSTANCE.responseCode >= 200 && APIUtility.INSTANCE.responseCode < 300) {
                in = urlConnection.getInputStream();
            }else{
                in = urlConnection.getErrorStream();
            }
            result = readIt(in);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        } finally {
            // The stream is closed when one was obtained; the connection is always disconnected.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Follows the same steps as the list overload, but writes the string as is, encoded as UTF-8,
     * so the caller supplies a body that is already formatted. Null sends no body.
     */
    public String getResponseForUrlWithData(String _url, RequestMethod requestMethod, String data) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        _url = appendAuthTokenToUrl(_url);
        String result = null;
        try {
            URL url = new URL(_url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(TIME_OUT_DURATION);
            addConnectionProperties(urlConnection);
            urlConnection.setRequestMethod(requestMethod.toString());
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            if(data != null){
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                try {
                    writer.write(data);
                    writer.flush();
                } finally {
                    writer.close();
                    os.close();
                }
            }
            urlConnection.connect();
            APIUtility.INSTANCE.responseCode = urlConnection.getResponseCode();
            VmLog.v(TAG, "responseCode: " + APIUtility.INSTANCE.responseCode);
            if(APIUtility.INSTANCE.responseCode >= 200 && APIUtility.INSTANCE.responseCode < 300) {
                in = urlConnection.getInputStream();
            }else{
                in = urlConnection.getErrorStream();
            }
            result = readIt(in);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Request without a body. Both the connect and the read timeout apply here.
     */
    public String getResponses(String _url, RequestMethod requestMethod) {
        // Never enables output, so no body is sent; only the request line and headers go out.
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        _url = appendAuthTokenToUrl(_url);
        String result = null;
        try {
            URL url = new URL(_url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(TIME_OUT_DURATION);
            addConnectionProperties(urlConnection);
            urlConnection.setRequestMethod(requestMethod.toString());
            urlConnection.connect();
            APIUtility.INSTANCE.responseCode = urlConnection.getResponseCode();
            VmLog.v(TAG, "responseCode: " + APIUtility.INSTANCE.responseCode);
            if(APIUtility.INSTANCE.responseCode >= 200 && APIUtility.INSTANCE.responseCode < 300) {
                in = urlConnection.getInputStream();
            }else{
                in = urlConnection.getErrorStream();
            }
            // readIt is the last step in the try block, so when it or any earlier step throws,
            // result keeps its initial null and the catch does not need to reset it.
            result = readIt(in);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Fetches an image with GET and decodes it, returning null on any failure. Unlike the text
     * requests, it appends both the auth token and the agent ticket, giving
     * "/p?authtoken=A&ticket=T". It sets the same cookie and user agent inline and does not log
     * the headers.
     */
    public Bitmap getThumbnails(String _url) {
        Bitmap bitmap = null;
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        _url = appendAuthTokenToUrl(_url);
        _url = appendAgentTicketToUrl(_url);
        try {
            URL url = new URL(_url);
            urlConnection = (HttpURLConnection)url.openConnection();
            // setFollowRedirects is static and sets the default for every HttpURLConnection
            // created afterwards in the process. setInstanceFollowRedirects applies to this
            // connection only.
            urlConnection.setFollowRedirects(true);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setConnectTimeout(TIME_OUT_DURATION);
            urlConnection.setReadTimeout(TIME_OUT_DURATION);
            urlConnection.setRequestMethod(RequestMethod.GET.toString());
            urlConnection.addRequestProperty("Cookie", "audienceUserId=" + ViewMoteUtil.INSTANCE.getSessionPreferredUserId() + "; audienceSessionId=" + ViewMoteUtil.INSTANCE.getPexSessionId() + "; audienceId=" + ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
            urlConnection.setRequestProperty("User-Agent", ViewMoteUtil.INSTANCE.viewerUserAgent);
            urlConnection.setDoInput(true);
            urlConnection.connect();
            urlConnection.getHeaderFields();
            APIUtility.INSTANCE.responseCode = urlConnection.getResponseCode();
            VmLog.v(TAG,"Res code :" + APIUtility.INSTANCE.responseCode);
            // The body stream is read whatever the status. For an error status such as 404,
            // getInputStream throws, and the catch leaves bitmap null.
            inputStream = urlConnection.getInputStream();
            // decodeStream returns null when the bytes cannot be decoded as an image, so a null
            // result can also follow a successful request.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            VmLog.e(TAG, e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    VmLog.e(TAG, e.getMessage());
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return bitmap;
    }
}
