/*
 * Turns an incoming link into a result object that records which kind of link it is and the
 * numeric ids it carries, or null if it matches no known shape. fromUrl parses the string,
 * requires at least one path segment, and passes the Uri, its host and its path segments to
 * validate. validate reads audienceId, source and cancel from the query inside the fragment. It
 * checks the host with isShowtimeHost, then matches the path and fragment segments to pick the
 * home, join, recording or evaluation-form type. For every type except home, findDomain resolves a
 * domain by suffix, and that domain is used to load the shortened URL info.
 */
package com.zoho.showtime.viewer.activity.presentation;

import android.net.Uri;
import android.text.TextUtils;

import com.zoho.showtime.viewer.model.ShortenedUrlInfo;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.VmLog;

import java.util.List;

import unnamed.LogMessageBuilder;

public class ShowtimeUrlValidator {

    public static final String TAG = "ShowtimeUrlValidator";
    /**
     * Link kinds stored in urlType; callers branch on these values.
     */
    public static final int JOIN_URL_TYPE = 1;
    public static final int RECORDING_URL_TYPE = 2;
    public static final int EVALUATION_FORM_URL_TYPE = 3;
    public static final int HOME_URL_TYPE = 4;
    public String sessionId;
    public String attendeeId;
    public String recordingId;
    public APIUtility.Domain domain;
    public ShortenedUrlInfo shortenedUrlInfo;

    /**
     * Defaults to the join type, so only home, recording and evaluation results overwrite it.
     */
    public int urlType = JOIN_URL_TYPE;

    public String audienceId;
    public String source;
    public boolean cancel = false;

    public static ShowtimeUrlValidator validate(Uri uri, String urlString, List<String> urlPathSegments) {

        // Any null input yields null rather than a partial result.
        if (uri == null || urlString == null || urlPathSegments == null) {
            return null;
        }

        String host = uri.getHost();
        String userInfo = uri.getUserInfo();
        List<String> fragmentPathSegments = null;
        String audienceId = null;
        String source = null;
        boolean cancel = false;

        // The fragment is parsed as its own Uri so that the part after '#' can be split into path
        // segments and query parameters. For example, "#123/456?audienceId=7" gives segments [123,
        // 456] and audienceId "7".
        if (uri.getFragment() != null) {
            Uri fragmentUri = Uri.parse(uri.getFragment());
            fragmentPathSegments = fragmentUri.getPathSegments();

            VmLog.e(TAG, LogMessageBuilder.start("fragmentUri host: ").append(fragmentUri.getHost()).append(", path: ").append(fragmentUri.getPath()).append(", segments :")
                    .append(fragmentPathSegments)
                    .append(", Authority:").append(fragmentUri.getAuthority())
                    .append(", Query:").append(fragmentUri.getQuery())
                    .append(", LastPathSegment:").append(fragmentUri.getLastPathSegment())
                    .append(", Fragment:").append(fragmentUri.getFragment())
                    .toString());

            audienceId = fragmentUri.getQueryParameter("audienceId");
            source = fragmentUri.getQueryParameter("source");
            // A missing or unparsable cancel parameter counts as false.
            cancel = fragmentUri.getBooleanQueryParameter("cancel", false);

        }

        // These are the main accepted host prefixes; isShowtimeHost also requires a known domain
        // suffix and no user info.
        if (isShowtimeHost(host, userInfo, "showtime.example") || isShowtimeHost(host, userInfo, "preshowtime.example") ||
                isShowtimeHost(host, userInfo, "showtime.localexample") || isShowtimeHost(host, userInfo, "showtime-lab.localexample") || isShowtimeHost(host, userInfo, "showtime-ui.localexample") || isShowtimeHost(host, userInfo, "showtime-hotfix.localexample")
                || isShowtimeHost(host, userInfo, "showtime-api.localexample") || isShowtimeHost(host, userInfo, "webinar.localexample") || isShowtimeHost(host, userInfo, "showtime-test1.localexample")) {

            // A path of exactly "/mobile" is a home link; it carries no ids, domain or shortened
            // URL info.
            if (urlPathSegments.size() == 1 && urlPathSegments.get(0).equals("mobile")) {
                ShowtimeUrlValidator showtimeUrlValidator = new ShowtimeUrlValidator();
                VmLog.i(TAG, "HOME_URL_TYPE link");
                showtimeUrlValidator.urlType = HOME_URL_TYPE;
                return showtimeUrlValidator;
            } else if (urlPathSegments.size() == 1 && urlPathSegments.get(0).equals("join") && fragmentPathSegments != null) {
                // The join path needs a fragment; without one this branch is skipped and the
                // method ends at the final null.
                VmLog.i(TAG, "join link");
                ShowtimeUrlValidator showtimeUrlValidator = new ShowtimeUrlValidator();
                // A recording fragment has the form viewer/{session}/talk/{recording}/recording,
                // so ids sit at indexes 1 and 3. For example, "viewer/123/talk/9/recording" gives
                // session 123 and recording 9.
                if (fragmentPathSegments.size() == 5 && fragmentPathSegments.get(0).equals("viewer") && fragmentPathSegments.get(2).equals("talk") && fragmentPathSegments.get(4).equals("recording")) {
                    VmLog.i(TAG, "RECORDING_URL_TYPE link");
                    showtimeUrlValidator.urlType = RECORDING_URL_TYPE;
                    showtimeUrlValidator.sessionId = fragmentPathSegments.get(1);
                    showtimeUrlValidator.recordingId = fragmentPathSegments.get(3);
                    showtimeUrlValidator.audienceId = audienceId;
                    showtimeUrlValidator.source = source;
                    showtimeUrlValidator.cancel = cancel;
                    showtimeUrlValidator.domain = findDomain(urlString);
                    showtimeUrlValidator.shortenedUrlInfo = APIUtility.retrieveShortenedUrl(ViewMoteApplication.getContext(), showtimeUrlValidator.domain);
                    // Non-numeric ids fall through to the final return null instead of returning a
                    // partly filled object.
                    if (TextUtils.isDigitsOnly(showtimeUrlValidator.sessionId) &&
                            TextUtils.isDigitsOnly(showtimeUrlValidator.recordingId)) {
                        return showtimeUrlValidator;
                    }
                } else if (fragmentPathSegments.size() == 2) {
                    // Exactly two fragment segments mean {session}/{attendee}; for "123/456" the
                    // session is 123 and the attendee is 456.
                    VmLog.i(TAG, "JOIN_URL_TYPE link");
                    showtimeUrlValidator.urlType = JOIN_URL_TYPE;
                    showtimeUrlValidator.sessionId = fragmentPathSegments.get(0);
                    showtimeUrlValidator.attendeeId = fragmentPathSegments.get(1);
                    showtimeUrlValidator.audienceId = audienceId;
                    showtimeUrlValidator.source = source;
                    showtimeUrlValidator.cancel = cancel;
                    showtimeUrlValidator.domain = findDomain(urlString);
                    showtimeUrlValidator.shortenedUrlInfo = APIUtility.retrieveShortenedUrl(ViewMoteApplication.getContext(), showtimeUrlValidator.domain);
                    if (TextUtils.isDigitsOnly(showtimeUrlValidator.sessionId) &&
                            TextUtils.isDigitsOnly(showtimeUrlValidator.attendeeId)) {
                        return showtimeUrlValidator;
                    }
                } else {
                    VmLog.i(TAG, "else part");
                    // The type flag comes from the outer link's query, not from the fragment
                    // query.
                    String type = uri.getQueryParameter("type");
                    // Needs type=evaluation and a fragment of the form
                    // {session}/{attendee}/form/evaluation. Unlike the other types, source and
                    // cancel are not copied here.
                    if (type != null && type.equals("evaluation") && fragmentPathSegments.size() == 4 && fragmentPathSegments.get(2).equals("form") && fragmentPathSegments.get(3).equals("evaluation")) {
                        VmLog.i(TAG, "EVALUATION_FORM_URL_TYPE link");
                        showtimeUrlValidator.urlType = EVALUATION_FORM_URL_TYPE;
                        showtimeUrlValidator.sessionId = fragmentPathSegments.get(0);
                        showtimeUrlValidator.attendeeId = fragmentPathSegments.get(1);
                        showtimeUrlValidator.audienceId = audienceId;
                        showtimeUrlValidator.domain = findDomain(urlString);
                        showtimeUrlValidator.shortenedUrlInfo = APIUtility.retrieveShortenedUrl(ViewMoteApplication.getContext(), showtimeUrlValidator.domain);
                        if (TextUtils.isDigitsOnly(showtimeUrlValidator.sessionId) &&
                                TextUtils.isDigitsOnly(showtimeUrlValidator.attendeeId)) {
                            return showtimeUrlValidator;
                        }
                    }
                }
            }
        } else if (isShowtimeHost(host, userInfo, "connect.example") || isShowtimeHost(host, userInfo, "connect.localexample")) {
            // Hosts in this second group use the path /showtime/join and read only the first two
            // fragment segments as session and attendee.
            if (urlPathSegments.size() == 2 && urlPathSegments.get(0).equals("showtime") && urlPathSegments.get(1).equals("join") && fragmentPathSegments != null) {
                ShowtimeUrlValidator showtimeUrlValidator = new ShowtimeUrlValidator();
                showtimeUrlValidator.urlType = JOIN_URL_TYPE;
                showtimeUrlValidator.sessionId = fragmentPathSegments.get(0);
                showtimeUrlValidator.attendeeId = fragmentPathSegments.get(1);
                showtimeUrlValidator.audienceId = audienceId;
                showtimeUrlValidator.source = source;
                showtimeUrlValidator.cancel = cancel;
                showtimeUrlValidator.domain = findDomain(urlString);
                showtimeUrlValidator.shortenedUrlInfo = APIUtility.retrieveShortenedUrl(ViewMoteApplication.getContext(), showtimeUrlValidator.domain);
                if (TextUtils.isDigitsOnly(showtimeUrlValidator.sessionId) &&
                        TextUtils.isDigitsOnly(showtimeUrlValidator.attendeeId)) {
                    return showtimeUrlValidator;
                }
            }

        }
        // Reached for every unrecognised host or path shape and for every failed digit check.
        return null;
    }

    /**
     * Builds a result from a raw string; parse errors and any other exception are caught, logged
     * and turned into null.
     */
    public static ShowtimeUrlValidator fromUrl(String urlString) {
        try {
            VmLog.i(TAG, "url :: " + urlString);
            Uri uri = Uri.parse(urlString);

            List<String> urlPathSegments = uri.getPathSegments();
            // A link with no path segments, such as a bare host, cannot match any shape, so it
            // returns null without calling validate.
            if (urlPathSegments != null && urlPathSegments.size() > 0) {
                String host = uri.getHost();
                // The host, not the full URL, is passed as the string that findDomain later
                // matches against.
                return validate(uri, host, urlPathSegments);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    // The host must start with the given prefix, end with a known domain and carry no user info.
    public static boolean isShowtimeHost(String host, String userInfo, String showtime) {

        if (host == null || !host.startsWith(showtime)) {
            return false;
        }

        // A prefix match alone is not enough; some Domain constant's suffix must also end the
        // host.
        boolean endsWithIn = false;
        for (APIUtility.Domain domain : APIUtility.Domain.values()) {
            if (host.endsWith(domain.domainDclBd)) {
                endsWithIn = true;
                break;
            }
        }

        // Any user info in the authority rejects the host, even when both the prefix and the
        // suffix match.
        return endsWithIn && userInfo == null;
    }

    /**
     * Returns the first Domain constant, in declaration order, whose suffix ends the given string.
     */
    public static APIUtility.Domain findDomain(String url) {
        for (APIUtility.Domain domain : APIUtility.Domain.values()) {
            if (url.endsWith(domain.domainDclBd)) {
                return domain;
            }
        }

        // When no suffix matches, a fixed default constant is returned, so the result is never
        // null.
        return APIUtility.Domain.ZOHO_COM;
    }
}
