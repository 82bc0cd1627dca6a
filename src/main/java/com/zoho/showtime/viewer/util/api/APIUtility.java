/*
 * Builds request URLs for the viewer's server API and sends them through NetworkAPIUtility, then
 * turns the JSON replies into model objects with Gson. Each URL comes from a selected server base,
 * a string-resource template and a cached version prefix. The static initializer runs initServer,
 * which picks the server set that every URL builder reads from the static URL fields. A typical
 * request method formats a resource template, calls getResponses or getResponseForUrlWithData,
 * parses through LogMessageBuilder.logAndParse and, in many methods, copies the shared static
 * responseCode onto the result. Version prefixes stay cached on INSTANCE until resetVersionPrefix
 * rebuilds them.
 */
package com.zoho.showtime.viewer.util.api;

import com.zoho.showtime.viewer.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zoho.showtime.viewer.model.AnonymousUser;
import com.zoho.showtime.viewer.model.AudienceInfo;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.ErrorMessage;
import com.zoho.showtime.viewer.model.PresentationList;
import com.zoho.showtime.viewer.model.ShortenedUrlInfo;
import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.model.broadcast.BroadcastSettings;
import com.zoho.showtime.viewer.model.broadcast.access.AccessRequest;
import com.zoho.showtime.viewer.model.broadcast.access.SessionAccessRequest;
import com.zoho.showtime.viewer.model.broadcast.recordings.RecordingsResponse;
import com.zoho.showtime.viewer.model.chat.ChatGroupResponse;
import com.zoho.showtime.viewer.model.chat.ChatMessagesResponse;
import com.zoho.showtime.viewer.model.chat.CreatChatGroupResponse;
import com.zoho.showtime.viewer.model.engagement.AudienceQuitResponse;
import com.zoho.showtime.viewer.model.evaluation.EvaluationFormDetailsResponse;
import com.zoho.showtime.viewer.model.evaluation.EvaluationFormSubmitResponse;
import com.zoho.showtime.viewer.model.jproxy.JProxyResponse;
import com.zoho.showtime.viewer.model.likeinfo.AudienceLikes;
import com.zoho.showtime.viewer.model.likeinfo.LikeResponse;
import com.zoho.showtime.viewer.model.payment.HostedPageResponse;
import com.zoho.showtime.viewer.model.pex.JoinCollaborationResponse;
import com.zoho.showtime.viewer.model.poll.AllPollsResponse;
import com.zoho.showtime.viewer.model.poll.ConductedPollsResponse;
import com.zoho.showtime.viewer.model.poll.PollResponse;
import com.zoho.showtime.viewer.model.poll.PollResults;
import com.zoho.showtime.viewer.model.poll.SinglePollData;
import com.zoho.showtime.viewer.model.question.AudienceQuestionResponse;
import com.zoho.showtime.viewer.model.question.AudienceQuestionsResponse;
import com.zoho.showtime.viewer.model.question.QuestionVotesResponse;
import com.zoho.showtime.viewer.model.rating.AudienceRatingResponse;
import com.zoho.showtime.viewer.model.slideinfo.CompletedSlidesResponse;
import com.zoho.showtime.viewer.model.slideinfo.SlideDetails;
import com.zoho.showtime.viewer.model.thanks.ThankYouResponse;
import com.zoho.showtime.viewer.model.userinfo.IsUserValidResponse;
import com.zoho.showtime.viewer.model.userinfo.JoinTalkResponse;
import com.zoho.showtime.viewer.model.userinfo.RegisterResponse;
import com.zoho.showtime.viewer.model.userinfo.RegistrationCancelResponse;
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;
import com.zoho.showtime.viewer.model.userinfo.UserProfileResponse;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;

import unnamed.LogMessageBuilder;
import unnamed.ResponseCallback;

/**
 * Class to handle all API calls
 */
public enum APIUtility {
    /**
     * The single instance. Its constructor runs before the static field initializers below and
     * before the static block, so resetVersionPrefix builds the prefixes while TAG and
     * showtimeServerUrl are still null and before initServer has picked a server.
     */
    INSTANCE;

    public static final String TAG = APIUtility.class.getSimpleName();
    /**
     * Timeout in milliseconds: 60 * 1000 gives 60000.
     */
    public static final int TIME_OUT_DURATION = 60 * 1000; // 1min
    public static final String AT_SYMBOL = "@";
    public static final boolean ASSET_DEBUG = false;
    /**
     * Default server choice. The static block below overwrites it through initServer, so this
     * value is only seen by code that reads it while class initialization is still running.
     */
    public static VmServer serverNumber = VmServer.ZOHO;

    /**
     * Text pieces for building cookie strings, request header names and values, and query strings.
     */
    public static final String SPACE = " ";
    public static final String EQUALS = "=";
    public static final String COOKIE = "Cookie";
    public static final String QUERY_STRING_QUESTION = "?";
    public static final String QUERY_STRING_AMPERSAND = "&";
    /**
     * QUERY_STRING_TICKET and TICKET_EQUALS hold the same text, so either one builds the same
     * query parameter.
     */
    public static final String QUERY_STRING_TICKET = "ticket=";
    public static final String TICKET_EQUALS = "ticket=";
    public static final String IS_PFX = "is_pfx";
    public static final String DCL_PFX = "dcl_pfx";
    public static final String DCL_BD = "dcl_bd";
    public static final String DELIMITER = "; ";
    public static final String AUTHORIZATION = "Authorization";
    public static final String ZOHO_AUTHTOKEN = "Zoho-authtoken";
    public static final String ZOHO_OAUTHTOKEN = "Zoho-oauthtoken";
    public static final String USER_AGENT = "User-Agent";
    public static final String QUERY_STRING_AUTHTOKEN = "authtoken=";

    /**
     * Audience parameter names, each paired below with its "name=" form for hand-built query
     * strings. Keep each pair in step when a name changes.
     */
    public static final String SESSION_ID = "audienceSessionId";
    public static final String USER_ID = "audienceUserId";
    public static final String AUDIENCE_ID = "audienceId";
    public static final String SESSION_ID_EQUALS = "audienceSessionId=";
    public static final String USER_ID_EQUALS = "audienceUserId=";
    public static final String AUDIENCE_ID_EQUALS = "audienceId=";

    public static final String SERVER_HTTP = "http://";
    public static final String SERVER_HTTPS = "https://";

    /**
     * initServer picks one of these names into iamTestAgentTicketUn: one for the local server
     * cases, one for CSEZ and one for PRESHOWTIME and every other server.
     */
    public static final String IAMTESTAGENTTICKET_UN_ZOHO = "IAMAGENTTICKET";
    public static final String IAMTESTAGENTTICKET_UN_CSEZ = "IAMTESTAGENTTICKET_un";
    public static final String IAMTESTAGENTTICKET_UN_LOCALZOHO = "LOCALZOHOIAMAGENTTICKET";
    public static final String IAMAUTHTOKEN = "IAMAUTHTOKEN";

    public static final String SERVER_URL_SHOWTIME_ZOHO = "https://showtime.vendor.example";
    public static final String SERVER_URL_CSEZ = "https://dev-4082.csez.vendor-corp.example:8443";
    public static final String SERVER_URL_LOCAL_ZOHO_API = "https://showtime-api.localvendor.example";
    public static final String SERVER_URL_TEST1_LOCAL_ZOHO_API = "https://showtime-test1.localvendor.example";
    public static final String SERVER_URL_SHOWTIME_HOTFIX_LZOHO = "https://showtime-hotfix.localvendor.example";
    public static final String SERVER_URL_SHOWTIME_LAB_LZOHO = "https://showtime-lab.localvendor.example";
    public static final String SERVER_URL_SHOWTIME_LZOHO = "https://showtime.localvendor.example";
    public static final String SERVER_URL_SHOWTIME_UI_LZOHO = "https://showtime-ui.localvendor.example";
    public static final String SERVER_URL_SHOWTIME_3_LZOHO = "https://showtime3.localvendor.example";
    public static final String SERVER_URL_WEBINAR_LZOHO = "https://webinar.localvendor.example";
    public static final String SERVER_URL_PRE_SHOWTIME_ZOHO_API = "https://preshowtime.vendor.example";

    public static final String SERVER_URL_PRE_ACCOUNTS_ZOHO = "https://preaccounts.vendor.example";
    public static final String SERVER_URL_ACCOUNTS_ZOHO = "https://accounts.vendor.example";
    public static final String SERVER_URL_ACCOUNTS_CSEZ = "https://accounts.csez.vendor-corp.example";
    public static final String SERVER_URL_ACCOUNTS_LZOHO = "https://accounts.localvendor.example";

    public static final String SERVER_URL_PRE_CONTACTS_ZOHO = "https://precontacts.vendor.example";
    public static final String SERVER_URL_CONTACTS_ZOHO = "https://contacts.vendor.example";
    public static final String SERVER_URL_CONTACTS_CSEZ = "https://contacts.csez.vendor-corp.example";
    public static final String SERVER_URL_CONTACTS_LZOHO = "https://contacts.localvendor.example";

    public static final String SERVER_URL_PRE_JPROXY_ZOHO = "https://prejproxy.vendor.example";
    public static final String SERVER_URL_JPROXY_ZOHO = "https://jproxy.vendor.example";
    public static final String SERVER_URL_JPROXY_CSEZ = "https://jproxy.csez.vendor-corp.example";
    public static final String SERVER_URL_JPROXY_LZOHO = "https://jproxy.localvendor.example";

    public static final String SERVER_URL_SHORTENED_URL_ZOHO = "http://st.vendor.example/";
    public static final String SERVER_URL_SHORTENED_URL_CSEZ = "http://st.csez.vendor-corp.example/";
    public static final String SERVER_URL_SHORTENED_URL_LZOHO = "http://st.localvendor.example/";

    /**
     * Assigned only by initServer in this class, from the server case that was selected.
     */
    public static String iamTestAgentTicketUn;
    /**
     * Read here to build accounts, jproxy, contacts and shortened URLs. Nothing in this class
     * assigns these four, so they hold whatever the ViewMoteUtil assign*Urls calls or other code
     * stored before a request is built.
     */
    public static String accountsServerUrl;
    public static String jproxyServerUrl;
    public static String contactsServerUrl;
    public static String shortenedServerUrl;
    /**
     * Base for almost every request method below. initServer sets it directly only for the local
     * server cases and CSEZ.
     */
    public static String showtimeServerUrl;

    /**
     * Select which API version the two cached prefixes use. A change has no effect on URLs until
     * resetVersionPrefix clears the caches.
     */
    public boolean useVersionOne = false;
    public boolean useVersionFour = true;
    /**
     * Lazily filled caches behind getPresentationVersionPrefix and getVersionPrefix. Null means
     * the prefix is rebuilt on the next read.
     */
    public String presentationVersionPrefix;
    public String versionPrefix;

    /**
     * One status code shared by all callers. Request methods read it right after their own network
     * call and copy it onto their results.
     */
    public static int responseCode;

    /**
     * Builds both version prefixes when the enum is created. getString gives an empty string when
     * no application context exists yet, and whatever is built then stays cached until
     * resetVersionPrefix runs again.
     */
    private APIUtility() {
        resetVersionPrefix();
    }

    static {
        // Runs after INSTANCE and the static field initializers, so the server chosen here
        // replaces the default given to serverNumber above.
        initServer();
    }

    /**
     * Picks the server set from VmServer.getUserPreferredServer and sets the agent name, the
     * showtime base and the other base URLs through ViewMoteUtil. It can be called again to switch
     * servers: URL builders reread the static fields on every call. The cached version prefixes
     * are not touched here.
     */
    public static void initServer() {
        // This local shadows the static serverNumber, which is only updated at the end. The
        // ViewMoteUtil calls in the switch therefore still see the previous static value.
        VmServer serverNumber = VmServer.getUserPreferredServer();
        // assignDcl runs before the switch, for every server choice.
        ViewMoteUtil.INSTANCE.assignDcl();
        switch (serverNumber) {
            // All local server cases share the local agent name and assignLocalUrls and differ
            // only in the showtime base URL they set.
            case LOCAL: {
                iamTestAgentTicketUn = IAMTESTAGENTTICKET_UN_LOCALZOHO;
                showtimeServerUrl = SERVER_URL_SHOWTIME_LZOHO;
                ViewMoteUtil.INSTANCE.assignLocalUrls();
                break;
            }
            case API_LOCAL: {
                iamTestAgentTicketUn = IAMTESTAGENTTICKET_UN_LOCALZOHO;
                showtimeServerUrl = SERVER_URL_LOCAL_ZOHO_API;
                ViewMoteUtil.INSTANCE.assignLocalUrls();
                break;
            }
            case SHOWTIME_3: {
                iamTestAgentTicketUn = IAMTESTAGENTTICKET_UN_LOCALZOHO;
                showtimeServerUrl = SERVER_URL_SHOWTIME_3_LZOHO;
                ViewMoteUtil.INSTANCE.assignLocalUrls();
                break;
            }
            case WEBINAR: {
                iamTestAgentTicketUn = IAMTESTAGENTTICKET_UN_LOCALZOHO;
                showtimeServerUrl = SERVER_URL_WEBINAR_LZOHO;
                ViewMoteUtil.INSTANCE.assignLocalUrls();
                break;
            }
            case SHOWTIME_LAB: {
                iamTestAgentTicketUn = IAMTESTAGENTTICKET_UN_LOCALZOHO;
                showtimeServerUrl = SERVER_URL_SHOWTIME_LAB_LZOHO;
                ViewMoteUtil.INSTANCE.assignLocalUrls();
                break;
            }
            case SHOWTIME_UI: {
                iamTestAgentTicketUn = IAMTESTAGENTTICKET_UN_LOCALZOHO;
                showtimeServerUrl = SERVER_URL_SHOWTIME_UI_LZOHO;
                ViewMoteUtil.INSTANCE.assignLocalUrls();
                break;
            }
            case SHOWTIME_HOTFIX: {
                iamTestAgentTicketUn = IAMTESTAGENTTICKET_UN_LOCALZOHO;
                showtimeServerUrl = SERVER_URL_SHOWTIME_HOTFIX_LZOHO;
                ViewMoteUtil.INSTANCE.assignLocalUrls();
                break;
            }
            case TEST1_LOCAL: {
                iamTestAgentTicketUn = IAMTESTAGENTTICKET_UN_LOCALZOHO;
                showtimeServerUrl = SERVER_URL_TEST1_LOCAL_ZOHO_API;
                ViewMoteUtil.INSTANCE.assignLocalUrls();
                break;
            }
            // CSEZ gets its own agent name, base URL and assignCsezUrls.
            case CSEZ: {
                iamTestAgentTicketUn = IAMTESTAGENTTICKET_UN_CSEZ;
                showtimeServerUrl = SERVER_URL_CSEZ;
                ViewMoteUtil.INSTANCE.assignCsezUrls();
                break;
            }
            // PRESHOWTIME and the default case do not set showtimeServerUrl here. The base comes
            // from the ViewMoteUtil call or keeps its earlier value.
            case PRESHOWTIME: {
                iamTestAgentTicketUn = IAMTESTAGENTTICKET_UN_ZOHO;
                ViewMoteUtil.INSTANCE.assignPreLiveUrls();
                break;
            }
            // Any server not listed above falls into this case along with ZOHO.
            case ZOHO:
            default: {
                iamTestAgentTicketUn = IAMTESTAGENTTICKET_UN_ZOHO;
                ViewMoteUtil.INSTANCE.assignLiveUrls();
                break;
            }
        }
        // Stored last, so serverNumber reports the new choice only after all URLs above are
        // assigned. validateShortenedUrl, retrieveShortenedUrl and createLoginUrl switch on this
        // value.
        APIUtility.serverNumber = serverNumber;
    }

    /**
     * Checks whether a host name matches one of the shortened-URL entries for the current server
     * set. The whole shortenedUrl argument is compared, ignoring case, with the host of each
     * entry, so callers pass a bare host rather than a full URL. On a match the entry's position
     * doubles as the Domain ordinal: a match at index 2 yields Domain.values()[2], which is
     * ZOHO_COM_CN. No match returns the defaults set below.
     */
    public static ShortenedUrlInfo validateShortenedUrl(Context context, String shortenedUrl) {
        VmLog.d(TAG, "validateUrl :: " + shortenedUrl);

        int shortenedUrlSpinnerValues;

        // Same grouping as retrieveShortenedUrl. CSEZ and all local servers use the local array,
        // PRESHOWTIME uses its own, and anything else uses the default array.
        switch (serverNumber) {
            case CSEZ:
            case SHOWTIME_3:
            case API_LOCAL:
            case LOCAL:
            case WEBINAR:
            case SHOWTIME_LAB:
            case SHOWTIME_UI:
            case SHOWTIME_HOTFIX:
            case TEST1_LOCAL: {
                shortenedUrlSpinnerValues = R.array.shortened_lz_url_array_entries;
                break;
            }
            case PRESHOWTIME: {
                shortenedUrlSpinnerValues = R.array.shortened_prezoho_url_array_entries;
                break;
            }
            case ZOHO:
            default: {
                shortenedUrlSpinnerValues = R.array.shortened_zoho_url_array_entries;
                break;
            }
        }
        // Reads an *_entries array, while retrieveShortenedUrl reads the matching *_values array.
        // Both are indexed by Domain ordinal, so their order must follow Domain's declaration
        // order.
        String shortenedValueUrls[] = context.getResources().getStringArray(shortenedUrlSpinnerValues);
        // Result when nothing matches: no URL, not valid, index -1 and ZOHO_COM.
        ShortenedUrlInfo validatedShortenedUrl = new ShortenedUrlInfo();
        validatedShortenedUrl.url = null;
        validatedShortenedUrl.isValid = false;
        validatedShortenedUrl.index = -1;
        validatedShortenedUrl.domain = Domain.ZOHO_COM;

        for (int index = 0; index < shortenedValueUrls.length; index++) {
            final String shortenedEntryUrlHost = Uri.parse(shortenedValueUrls[index]).getHost();

            VmLog.v(TAG, "shortenedValueUrls[index] : " + shortenedValueUrls[index] + ", shortenedEntryUrlHost : " + shortenedEntryUrlHost);
            // equalsIgnoreCase returns false for a null argument, so a null shortenedUrl never
            // matches and yields the defaults.
            if (shortenedEntryUrlHost.equalsIgnoreCase(shortenedUrl)) {
                validatedShortenedUrl.url = shortenedValueUrls[index];
                validatedShortenedUrl.isValid = true;
                validatedShortenedUrl.index = index;
                validatedShortenedUrl.domain = Domain.values()[index];
                // The first match wins; later entries with the same host are not checked.
                break;
            }
        }
        LogMessageBuilder.logObject("validatedShortenedUrl :: ", validatedShortenedUrl, TAG);
        return validatedShortenedUrl;
    }

    /**
     * Parses the fixed asset file api-data/API-Response.txt into the given type instead of calling
     * the server. An IOException while opening or reading gives null, and so does any parse
     * failure inside parseResponseWithGson.
     */
    public static <T> T parseResponseFromAssets(Context context, Class<T> type) {
        try {
            VmLog.v(TAG, "Retrieving from local api-data/API-Response.txt !!");
            return parseResponseWithGson(NetworkAPIUtility.readIt(context.getAssets().open("api-data/API-Response.txt")), type);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to parseResponseWithGson; both names reach the same code.
     */
    public static <T> T parseResponseUsingGson(String response, Class<T> type) {
        return parseResponseWithGson(response, type);
    }

    /**
     * Parses JSON text into type with a default Gson. Primitives.wrap maps a primitive class such
     * as int.class to Integer.class so the cast works, and returns other classes unchanged. A null
     * or empty response gives null from Gson. A syntax error or any other exception is logged with
     * the class simple name and also yields null, so null covers both bad JSON and no data.
     */
    public static <T> T parseResponseWithGson(String response, Class<T> type) {
        final Gson converter = new Gson();
        try {
            Object object = converter.fromJson(response, (Type) type);
            return Primitives.wrap(type).cast(object);
        } catch (JsonSyntaxException e) {
            VmLog.e(TAG, LogMessageBuilder.newMessage("parseResponseUsingGson :: JsonSyntaxException").append(e.getMessage()).append(", class = ").append(type.getSimpleName()).toString());
        } catch (Exception e) {
            VmLog.e(TAG, LogMessageBuilder.newMessage("parseResponseUsingGson :: Exception").append(e.getMessage()).append(", class = ").append(type.getSimpleName()).toString());
        }
        return null;
    }

    /**
     * Serializes with a GsonBuilder left at its defaults, so the output is compact and null fields
     * are omitted.
     */
    public static <T> String getFullJsonFormat(T object) {
        final GsonBuilder converterBuilder = new GsonBuilder();
        return converterBuilder.create().toJson(object);
    }


    /**
     * Puts the shared responseCode on object. When object is null, it instead asks
     * ViewerResponse.getViewerResponse for a response of the given type carrying that code. The
     * result is logged as JSON at error level before it is returned.
     */
    private <T extends ViewerResponse> T setResponseCode(T object, Class<T> type) {
        if (object != null)
            object.responseCode = this.responseCode;
        else
            object = ViewerResponse.getViewerResponse(this.responseCode, type);
        VmLog.e("setResponseCode", getFullJsonFormat(object));
        return object;
    }

    /**
     * Contacts base plus one of two profile-picture path templates, picked by oAuth. Callers fill
     * the template with String.format, passing the user identifier.
     */
    private String getContactsProfileUrl(boolean oAuth) {
        if (oAuth) {
            return contactsServerUrl + getString(R.string.live_contacts_profile_pic_url_login);
        } else {
            return contactsServerUrl + getString(R.string.live_contacts_profile_pic_url);
        }
    }

    /**
     * The next three helpers join the jproxy base to resource templates; their callers fill the
     * placeholders with String.format.
     */
    private String getJproxyUserProfileUrl() {
        return jproxyServerUrl + getString(R.string.live_jproxy_user_profile_url);
    }

    private String getCheckAuthTokenUrl() {
        return jproxyServerUrl + getString(R.string.live_jproxy_check_authtoken_url);
    }

    private String getJproxyAppUpdateUrl() {
        return jproxyServerUrl + getString(R.string.live_jproxy_check_appversion_url);
    }

    /**
     * Public accessors for the base URLs. Each call rereads the static fields, so a later
     * initServer is reflected at once.
     */
    public String getShowtimeUrl() {
        return showtimeServerUrl + getString(R.string.live_showtime_url);
    }

    public String getServiceUrl() {
        return jproxyServerUrl + getString(R.string.live_service_url);
    }

    public String getAccountsServerUrl() {
        return accountsServerUrl;
    }

    /**
     * Builds a ShortenedUrlInfo for a known Domain without any host matching: the URL is the
     * value-array entry at domain.ordinal(), and the result is always marked valid. The array for
     * the current server must have an entry for every Domain, because an ordinal past its length
     * throws ArrayIndexOutOfBoundsException. For example, ZOHO_IN has ordinal 3, so the fourth
     * value is used.
     */
    public static ShortenedUrlInfo retrieveShortenedUrl(Context context, Domain domain) {
        int shortenedUrlSpinnerValues;

        switch (serverNumber) {
            case CSEZ:
            case SHOWTIME_3:
            case API_LOCAL:
            case LOCAL:
            case WEBINAR:
            case SHOWTIME_LAB:
            case SHOWTIME_UI:
            case SHOWTIME_HOTFIX:
            case TEST1_LOCAL: {
                shortenedUrlSpinnerValues = R.array.shortened_lz_url_array_values;
                break;
            }
            case PRESHOWTIME: {
                shortenedUrlSpinnerValues = R.array.shortened_prezoho_url_array_values;
                break;
            }
            case ZOHO:
            default: {
                shortenedUrlSpinnerValues = R.array.shortened_zoho_url_array_values;
                break;
            }
        }
        String shortenedValueUrls[] = context.getResources().getStringArray(shortenedUrlSpinnerValues);
        ShortenedUrlInfo shortenedUrlInfo = new ShortenedUrlInfo();
        shortenedUrlInfo.url = shortenedValueUrls[domain.ordinal()];
        shortenedUrlInfo.isValid = true;
        shortenedUrlInfo.index = domain.ordinal();
        shortenedUrlInfo.domain = domain;

        return shortenedUrlInfo;
    }

    /**
     * The template takes the version prefix and the presentation id. The URL string returned is
     * the one LogMessageBuilder.logMessage logged.
     */
    private String appendAudiencePresenterInfoUrl(String url, String presentationId) {
        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append(String.format(getString(R.string.audience_presenter_info), INSTANCE.getVersionPrefix(), presentationId));
        return LogMessageBuilder.logMessage("AudiencePresenterInfo url :", stringBuilder, TAG);
    }

    /**
     * Same template with hashKey in place of the presentation id. Then "&ticket=" and the ticket
     * are appended as raw text after the formatted path.
     */
    private String appendAudiencePresenterInfoUrl(String url, String hashKey, String ticket) {
        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append(String.format(getString(R.string.audience_presenter_info), INSTANCE.getVersionPrefix(), hashKey))
                .append("&ticket=" + ticket);
        return LogMessageBuilder.logMessage("AudiencePresenterInfo url :", stringBuilder, TAG);
    }

    /**
     * Despite the name, this appends the presentation-list path, formatted with the version
     * prefix, to url; no token is added here.
     */
    private String appendAuthToken(String url) {
        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append(String.format(getString(R.string.presentation_list_url), INSTANCE.getVersionPrefix()));
        return LogMessageBuilder.logMessage("Presentation url :", stringBuilder, TAG);
    }

    /**
     * Reads a string resource from the application context. With no context it returns "", so URLs
     * built before the application is set up reduce to the bare base plus empty formatted text.
     */
    private String getString(int stringIndex) {
        Context context = ViewMoteApplication.getContext();
        return context != null ? context.getString(stringIndex) : "";
    }

    /**
     * Reads the "minimalist" member of ViewMoteUtil.fullMinimalistResponse and passes
     * ViewMoteUtil.isEnabled of its text to setMinimalistData. With no stored object nothing
     * changes. A missing member or a non-primitive value throws inside the try, which also leaves
     * the minimalist setting as it was.
     */
    public void checkForMinimalistData() {
        if (ViewMoteUtil.fullMinimalistResponse == null) {
            return;
        }

        try {
            String minimalistResponse;

            minimalistResponse = ViewMoteUtil.fullMinimalistResponse.get("minimalist").getAsString();
            ViewMoteUtil.INSTANCE.setMinimalistData(ViewMoteUtil.isEnabled(minimalistResponse));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the decoded value of the "ID" query parameter, for example "42" from a URL ending in
     * "?ID=42". A null URL, or one without an ID parameter, gives null.
     */
    public static String getZuidFromContactsUrl(String contactsUrl) {
        LogMessageBuilder.logValue("getZuidFromContactsUrl :: ", contactsUrl, TAG);
        if (contactsUrl == null) {
            return null;
        }

        Uri uri = Uri.parse(contactsUrl);
        return uri.getQueryParameter("ID");
    }

    /**
     * Fetches a bitmap for any URL through NetworkAPIUtility.getThumbnails.
     */
    public Bitmap getBitmapForUrl(String url) {
        VmLog.v(TAG, "thumbnailUrl :" + url);
        return NetworkAPIUtility.getThumbnails(url);
    }

    /**
     * Built once per cache reset: the v1 prefix when useVersionOne is set, otherwise the v4 viewer
     * template filled with the saved zaid from ViewMoteUtil. Every call logs the value at error
     * level, cached or not.
     */
    public String getPresentationVersionPrefix() {
        if (presentationVersionPrefix == null) {
            if (useVersionOne) {
                presentationVersionPrefix = getString(R.string.api_v1_prefix);
            } else {
                presentationVersionPrefix = String.format(getString(R.string.api_v4_viewer_prefix), ViewMoteUtil.INSTANCE.getPrefZaid());
            }

        }
        VmLog.e(TAG, "presentationVersionPrefix = " + presentationVersionPrefix);
        return presentationVersionPrefix;
    }

    /**
     * Cached like the presentation prefix but driven by useVersionFour: either the v4 viewer
     * template with the saved zaid, or the v0 prefix. A later change to the saved zaid is not
     * picked up until resetVersionPrefix clears the cache.
     */
    public String getVersionPrefix() {
        if (versionPrefix == null) {
            if (useVersionFour) {
                versionPrefix = String.format(getString(R.string.api_v4_viewer_prefix), ViewMoteUtil.INSTANCE.getPrefZaid());
            } else {
                versionPrefix = getString(R.string.api_v0_prefix);
            }

        }
        return versionPrefix;
    }

    /**
     * prefZaid is used only when nothing is cached yet. Once a prefix exists, the argument is
     * ignored and the cached value is returned.
     */
    public String getVersionPrefix(String prefZaid) {
        if (versionPrefix == null) {
            if (useVersionFour) {
                versionPrefix = String.format(getString(R.string.api_v4_viewer_prefix), prefZaid);
            } else {
                versionPrefix = getString(R.string.api_v0_prefix);
            }

        }
        return versionPrefix;
    }

    /**
     * Clears both caches, then rebuilds them at once, so the results follow the current flags,
     * saved zaid and context. Call it after changing useVersionOne, useVersionFour or the saved
     * zaid.
     */
    public void resetVersionPrefix() {
        versionPrefix = null;
        presentationVersionPrefix = null;
        getVersionPrefix();
        getPresentationVersionPrefix();
    }

    /**
     * Common request shape used throughout: base plus a formatted resource path, a GET through
     * getResponses, then logAndParse into the model. This method does not copy responseCode onto
     * the result, so a null result is its only failure signal.
     */
    public ThankYouResponse getPresenterThanksText(String presentationId) {
        StringBuilder presenterThanks = new StringBuilder(showtimeServerUrl);
        presenterThanks.append(String.format(getString(R.string.get_thanks_url), getVersionPrefix(), presentationId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("presenterThanksUrl:", presenterThanks, TAG), RequestMethod.GET);
        ThankYouResponse thankYouResponse = (ThankYouResponse) LogMessageBuilder.logAndParse("Response presenterThanksUrl : ", response, TAG, response, ThankYouResponse.class);
        return thankYouResponse;
    }

    /**
     * The auth token from ViewMoteUtil is placed into the URL through the template. No response
     * code is copied onto the result.
     */
    public ChatGroupResponse getChatGroup(String talkId) {
        StringBuilder chatGroupUrl = new StringBuilder(showtimeServerUrl);
        chatGroupUrl.append(String.format(getString(R.string.get_chat_group), getVersionPrefix(), talkId, ViewMoteUtil.INSTANCE.getAuthToken()));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("chatGroupUrl:", chatGroupUrl, TAG), RequestMethod.GET);
        ChatGroupResponse chatGroupResponse = (ChatGroupResponse) LogMessageBuilder.logAndParse("Response chatGroupUrl : ", response, TAG, response, ChatGroupResponse.class);
        return chatGroupResponse;
    }

    public ChatMessagesResponse getAudienceChat(String talkId) {
        StringBuilder audienceChatUrl = new StringBuilder(showtimeServerUrl);
        audienceChatUrl.append(String.format(getString(R.string.get_audience_chat), getVersionPrefix(), talkId, ViewMoteUtil.INSTANCE.getAuthToken()));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("audienceChatUrl:", audienceChatUrl, TAG), RequestMethod.GET);
        ChatMessagesResponse audienceChatResponse = (ChatMessagesResponse) LogMessageBuilder.logAndParse("Response audienceChatUrl : ", response, TAG, response, ChatMessagesResponse.class);
        return audienceChatResponse;
    }

    /**
     * The template's argument order is prefix, group chat id, then talk id, which differs from
     * this method's parameter order.
     */
    public ChatMessagesResponse getAudienceChatMessages(String talkId, String groupChatId) {
        StringBuilder audienceChatUrl = new StringBuilder(showtimeServerUrl);
        audienceChatUrl.append(String.format(getString(R.string.get_chat_group_messages), getVersionPrefix(), groupChatId, talkId, ViewMoteUtil.INSTANCE.getAuthToken()));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("audienceChatUrl:", audienceChatUrl, TAG), RequestMethod.GET);
        ChatMessagesResponse audienceChatResponse = (ChatMessagesResponse) LogMessageBuilder.logAndParse("Response audienceChatUrl : ", response, TAG, response, ChatMessagesResponse.class);
        return audienceChatResponse;
    }

    /**
     * message fills the URL template, while the POST body carries the current talk's id from
     * TalkDetails and the fixed value 2. TalkDetails.INSTANCE.talk must be set, or a
     * NullPointerException is thrown before the request. A parsed result gets responseCode 200
     * rather than the shared field.
     */
    public CreatChatGroupResponse createGroupChat(String message) {
        StringBuilder createChatGroupUrl = new StringBuilder(showtimeServerUrl);
        createChatGroupUrl.append(String.format(getString(R.string.create_group_chat), getVersionPrefix(), message, ViewMoteUtil.INSTANCE.getAuthToken()));
        VmLog.v(TAG, "createChatGroupUrl:" + createChatGroupUrl);
        String payload = String.format(getString(R.string.create_group_chat_request), TalkDetails.INSTANCE.talk.talkId, 2);
        VmLog.v(TAG, "createChatGroupUrl payload:" + payload);
        String response = NetworkAPIUtility.getResponseForUrlWithData(createChatGroupUrl.toString(), RequestMethod.POST, payload);
        CreatChatGroupResponse createGroupChatResponse = (CreatChatGroupResponse) LogMessageBuilder.logAndParse("createChatGroupRequest res:", response, TAG, response, CreatChatGroupResponse.class);
        if (createGroupChatResponse != null) {
            createGroupChatResponse.responseCode = 200;
        }
        return createGroupChatResponse;
    }

    /**
     * Accounts base plus a login path. The local server cases take the lz resource; every other
     * server, CSEZ included, keeps the default path.
     */
    public String createLoginUrl() {
        StringBuilder loginUrl = new StringBuilder(getAccountsServerUrl());
        int loginUrlResId = R.string.chat_login_url;
        switch (serverNumber) {
            case LOCAL:
            case API_LOCAL:
            case TEST1_LOCAL:
            case WEBINAR:
            case SHOWTIME_3:
            case SHOWTIME_LAB:
            case SHOWTIME_UI:
            case SHOWTIME_HOTFIX: {
                loginUrlResId = R.string.chat_login_lz_url;
                break;
            }
            default: {
                break;
            }
        }
        loginUrl.append(getString(loginUrlResId));
        return LogMessageBuilder.logMessage("Login url :", loginUrl, TAG);
    }

    /**
     * POSTs an access request for the current talk and session. The body template gets talkId,
     * sessionId, requestParam, the fixed value 1 and requestCode, in that order.
     * TalkDetails.INSTANCE.talk must be set before this is called.
     */
    public SessionAccessRequest createSessionAccessRequest(String requestParam, int requestCode) {
        StringBuilder accessRequestUrl = new StringBuilder(showtimeServerUrl);
        accessRequestUrl.append(String.format(getString(R.string.mic_send_access_request), getVersionPrefix()));
        VmLog.v(TAG, "createSessionAccessRequestUrl:" + accessRequestUrl);
        String payloadFormat = getString(R.string.mic_send_access_request_params);
        Talk talk = TalkDetails.INSTANCE.talk;
        String payload = String.format(payloadFormat, talk.talkId, talk.sessionId, requestParam, 1, requestCode);
        VmLog.v(TAG, "createSessionAccessRequest payload:" + payload);
        String response = NetworkAPIUtility.getResponseForUrlWithData(accessRequestUrl.toString(), RequestMethod.POST, payload);
        SessionAccessRequest sessionAccessRequest = (SessionAccessRequest) LogMessageBuilder.logAndParse("createSessionAccessRequest res:", response, TAG, response, SessionAccessRequest.class);
        if (sessionAccessRequest != null) {
            sessionAccessRequest.setResponseCode(responseCode);
        }
        return sessionAccessRequest;
    }

    /**
     * GET of one access request by its id; a parsed result gets the shared responseCode.
     */
    public SessionAccessRequest getSessionAccessRequestDetails(String accessRequestId) {
        StringBuilder accessRequestDetailsUrl = new StringBuilder(showtimeServerUrl);
        accessRequestDetailsUrl.append(String.format(getString(R.string.mic_get_access_request_details), getVersionPrefix(), accessRequestId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("getAccessRequestDetailsUrl:", accessRequestDetailsUrl, TAG), RequestMethod.GET);
        SessionAccessRequest sessionAccessRequest = (SessionAccessRequest) LogMessageBuilder.logAndParse("getAccessRequestDetails Response:", response, TAG, response, SessionAccessRequest.class);
        if (sessionAccessRequest != null) {
            sessionAccessRequest.setResponseCode(responseCode);
        }
        return sessionAccessRequest;
    }

    /**
     * PUT to an existing access request. The body takes handledBy and response from the given
     * AccessRequest, then requestParam and requestCode.
     */
    @Deprecated
    public SessionAccessRequest updateSessionAccessRequest(AccessRequest accessRequest, String requestParam, int requestCode) {
        StringBuilder updateAccessRequestUrl = new StringBuilder(showtimeServerUrl);
        updateAccessRequestUrl.append(String.format(getString(R.string.mic_update_access_request), getVersionPrefix(), accessRequest.accessRequestId));
        VmLog.v(TAG, "updateSessionAccessRequestUrl:" + updateAccessRequestUrl);
        String payload = String.format(getString(R.string.mic_update_access_request_preactive_end_params), accessRequest.handledBy, accessRequest.response, requestParam, requestCode);
        VmLog.v(TAG, "updateSessionAccessRequest payload:" + payload);
        String response = NetworkAPIUtility.getResponseForUrlWithData(updateAccessRequestUrl.toString(), RequestMethod.PUT, payload);
        SessionAccessRequest sessionAccessRequest = (SessionAccessRequest) LogMessageBuilder.logAndParse("updateSessionAccessRequest res:", response, TAG, response, SessionAccessRequest.class);
        if (sessionAccessRequest != null) {
            sessionAccessRequest.setResponseCode(responseCode);
        }
        return sessionAccessRequest;
    }

    /**
     * POSTs talkId and quitType as name-value pairs. A null or unparsable reply yields a fresh
     * empty AudienceQuitResponse, so this method never returns null. The result then receives the
     * shared responseCode and the raw reply text, so callers can inspect both.
     */
    public AudienceQuitResponse userMinimizedShow(String audienceId, String talkId, String quitType) {
        StringBuilder userMinimizedShowUrl = new StringBuilder(showtimeServerUrl);
        userMinimizedShowUrl.append(String.format(getString(R.string.pex_user_minimized_url), INSTANCE.getVersionPrefix()));
        VmLog.v(TAG, "userMinimizedShowUrl:" + userMinimizedShowUrl);
        List params = new ArrayList<>();
        params.add(new BasicNameValuePair("talkId", talkId));
        params.add(new BasicNameValuePair("quitType", quitType));
        VmLog.v(TAG, "params:" + params);
        String response = NetworkAPIUtility.getResponseForUrlWithData(userMinimizedShowUrl.toString(), RequestMethod.POST, params);
        LogMessageBuilder.logDetail("userMinimizedShow res:", response, TAG);
        AudienceQuitResponse audienceQuitResponse = null;

        if (response != null) {
            audienceQuitResponse = parseResponseWithGson(response, AudienceQuitResponse.class);
        }

        if (audienceQuitResponse == null) {
            audienceQuitResponse = new AudienceQuitResponse();
        }

        audienceQuitResponse.responseCode = this.responseCode;
        audienceQuitResponse.responseString = response;

        return audienceQuitResponse;
    }

    /**
     * Changes the like state with a PUT and a formatted body, whereas sendLikeForSlide POSTs a
     * single "data" pair. A parsed result gets the shared responseCode.
     */
    public LikeResponse updateLikeForSlide(String presentationId, String likeStatus) {
        StringBuilder updateLikeUrl = new StringBuilder(showtimeServerUrl);
        updateLikeUrl.append(String.format(getString(R.string.update_like_url), getVersionPrefix(), presentationId));
        VmLog.v(TAG, "unlikeSlideUrl:" + updateLikeUrl);
        String payload = String.format(getString(R.string.update_like_payload_data), likeStatus);
        VmLog.v(TAG, "payload:" + payload);
        String response = NetworkAPIUtility.getResponseForUrlWithData(updateLikeUrl.toString(), RequestMethod.PUT, payload);
        LikeResponse likeResponse = (LikeResponse) LogMessageBuilder.logAndParse("UnLike slide res:", response, TAG, response, LikeResponse.class);

        if (likeResponse != null) {
            likeResponse.setResponseCode(responseCode);
        }
        return likeResponse;
    }

    /**
     * talkId, presentationId and slideId are formatted into one string and sent as the single form
     * field "data".
     */
    public LikeResponse sendLikeForSlide(String talkId, String presentationId, String slideId) {
        StringBuilder sendLikeUrl = new StringBuilder(showtimeServerUrl);
        sendLikeUrl.append(String.format(getString(R.string.send_like_url), getVersionPrefix()));
        VmLog.v(TAG, "likeSlideUrl:" + sendLikeUrl);
        List data = new ArrayList<>();
        data.add(new BasicNameValuePair("data", String.format(getString(R.string.send_like_url_data_param), talkId, presentationId, slideId)));
        VmLog.v(TAG, "data:" + data);
        String response = NetworkAPIUtility.getResponseForUrlWithData(sendLikeUrl.toString(), RequestMethod.POST, data);
        LikeResponse likeResponse = (LikeResponse) LogMessageBuilder.logAndParse("Like slide res:", response, TAG, response, LikeResponse.class);

        if (likeResponse != null) {
            likeResponse.setResponseCode(responseCode);
        }
        return likeResponse;
    }

    /**
     * GET of likes for a presentation; only presentationId goes into the URL.
     */
    public AudienceLikes getAudienceLikes(String talkId, String presentationId) {
        StringBuilder audienceLikesUrl = new StringBuilder(showtimeServerUrl);
        audienceLikesUrl.append(String.format(getString(R.string.get_audience_likes), getVersionPrefix(), presentationId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("audienceLikesUrl:", audienceLikesUrl, TAG), RequestMethod.GET);
        AudienceLikes audienceLikes = (AudienceLikes) LogMessageBuilder.logAndParse("Response audienceLikesUrl : ", response, TAG, response, AudienceLikes.class);
        return audienceLikes;
    }

    /**
     * Both presenter-info lookups share appendAudiencePresenterInfoUrl. This one parses the reply;
     * the next returns the raw reply text, possibly null, for the caller to parse.
     */
    public AudiencePresenterInfo getAudiencePresenterInfo(String presentationId) {
        String response = NetworkAPIUtility.getResponses(appendAudiencePresenterInfoUrl(showtimeServerUrl, presentationId), RequestMethod.GET);
        AudiencePresenterInfo audiencePresenterInfo = (AudiencePresenterInfo) LogMessageBuilder.logAndParse("Response audiencePresenterUrl : ", response, TAG, response, AudiencePresenterInfo.class);
        return audiencePresenterInfo;
    }

    public String getAudiencePresenterInfoResponse(String talkId, String presentationId) {
        String response = NetworkAPIUtility.getResponses(appendAudiencePresenterInfoUrl(showtimeServerUrl, presentationId), RequestMethod.GET);
        LogMessageBuilder.logDetail("Response audiencePresenterUrl : ", response, TAG);
        return response;
    }

    /**
     * Votes for one question; a parsed result gets the shared responseCode.
     */
    public QuestionVotesResponse getQuestionVotes(String questionId) {
        StringBuilder questionVotesUrl = new StringBuilder(showtimeServerUrl);
        questionVotesUrl.append(String.format(getString(R.string.get_question_votes), getVersionPrefix(), questionId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("questionVotesUrl:", questionVotesUrl, TAG), RequestMethod.GET);
        QuestionVotesResponse questionVotesResponse = (QuestionVotesResponse) LogMessageBuilder.logAndParse("Response questionVotesUrl : ", response, TAG, response, QuestionVotesResponse.class);
        if (questionVotesResponse != null) {
            questionVotesResponse.setResponseCode(responseCode);
        }
        return questionVotesResponse;
    }

    /**
     * Callback overloads like this one run the request on the calling thread, pass the result,
     * null included, to callback, and also return it. callback must not be null.
     */
    public QuestionVotesResponse getQuestionVotes(String questionId, final ResponseCallback<ViewerResponse> callback) {
        QuestionVotesResponse questionVotesResponse = getQuestionVotes(questionId);
        callback.onResponse(questionVotesResponse);
        return questionVotesResponse;
    }

    /**
     * GET of the audience list, parsed into the same AudiencePresenterInfo model as the
     * presenter-info calls.
     */
    public AudiencePresenterInfo getAudienceList(String presentationId) {
        StringBuilder audienceListUrl = new StringBuilder(showtimeServerUrl);
        audienceListUrl.append(String.format(getString(R.string.get_audience_list), getVersionPrefix(), presentationId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("audienceListUrl:", audienceListUrl, TAG), RequestMethod.GET);
        AudiencePresenterInfo audiencePresenterInfo = (AudiencePresenterInfo) LogMessageBuilder.logAndParse("Response audienceListUrl : ", response, TAG, response, AudiencePresenterInfo.class);
        return audiencePresenterInfo;
    }

    public AllPollsResponse getPollsData(String talkId, final ResponseCallback<ViewerResponse> callback) {
        AllPollsResponse pollsResponse = getPollsData(talkId);
        callback.onResponse(pollsResponse);
        return pollsResponse;
    }

    /**
     * The poll lookups from here down neither copy responseCode nor replace a null; a null result
     * means the request or the parse failed.
     */
    public AllPollsResponse getPollsData(String talkId) {
        StringBuilder getPollsDataUrl = new StringBuilder(showtimeServerUrl);
        getPollsDataUrl.append(String.format(getString(R.string.poll_get_polls_data), INSTANCE.getVersionPrefix(), talkId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("getPollsDataUrl:", getPollsDataUrl, TAG), RequestMethod.GET);
        AllPollsResponse pollsResponse = (AllPollsResponse) LogMessageBuilder.logAndParse("Response getPollsDataUrl : ", response, TAG, response, AllPollsResponse.class);
        return pollsResponse;
    }

    public ConductedPollsResponse getConductedPolls(String talkId) {
        StringBuilder getConductedPollsUrl = new StringBuilder(showtimeServerUrl);
        getConductedPollsUrl.append(String.format(getString(R.string.poll_get_conducted_polls), INSTANCE.getVersionPrefix(), talkId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("getConductedPollsUrl:", getConductedPollsUrl, TAG), RequestMethod.GET);
        return (ConductedPollsResponse) LogMessageBuilder.logAndParse("getConductedPolls Response:", response, TAG, response, ConductedPollsResponse.class);
    }

    public ConductedPollsResponse getConductedPolls(String talkId, final ResponseCallback<ViewerResponse> callback) {
        ConductedPollsResponse pollsResponse = getConductedPolls(talkId);
        callback.onResponse(pollsResponse);
        return pollsResponse;
    }

    public PollResponse getPollResults(String pollId) {
        StringBuilder getPollResultsUrl = new StringBuilder(showtimeServerUrl);
        getPollResultsUrl.append(String.format(getString(R.string.poll_get_pollresult), INSTANCE.getVersionPrefix(), pollId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("getPollResultsUrl:", getPollResultsUrl, TAG), RequestMethod.GET);
        PollResponse pollResponse = (PollResponse) LogMessageBuilder.logAndParse("Response getPollResultsUrl :", response, TAG, response, PollResponse.class);
        return pollResponse;
    }

    public SinglePollData getSinglePollData(String pollId) {
        StringBuilder getSinglePollDataUrl = new StringBuilder(showtimeServerUrl);
        getSinglePollDataUrl.append(String.format(getString(R.string.poll_get_poll_data), INSTANCE.getVersionPrefix(), pollId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("getSinglePollData:", getSinglePollDataUrl, TAG), RequestMethod.GET);
        SinglePollData singlePollData = (SinglePollData) LogMessageBuilder.logAndParse("Response getSinglePollData : ", response, TAG, response, SinglePollData.class);
        return singlePollData;
    }

    public PollResults getUserPollResults(String pollId) {
        StringBuilder getUserPollResultsUrl = new StringBuilder(showtimeServerUrl);
        getUserPollResultsUrl.append(String.format(getString(R.string.poll_get_user_pollresults), INSTANCE.getVersionPrefix(), pollId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("getUserPollResultsUrl:", getUserPollResultsUrl, TAG), RequestMethod.GET);
        PollResults pollResults = (PollResults) LogMessageBuilder.logAndParse("Response getUserPollResultsUrl : ", response, TAG, response, PollResults.class);
        return pollResults;
    }

    public PollResults getUserPollResults(String pollId, final ResponseCallback<ViewerResponse> callback) {
        PollResults pollResults = getUserPollResults(pollId);
        callback.onResponse(pollResults);
        return pollResults;
    }

    /**
     * Picks the body by which values are present: both name and email, name only, or email only.
     * With both null it returns null without sending anything. The URL carries the audience-talk
     * mapping id from ViewMoteUtil, and the request is a PUT.
     */
    public AudienceInfo sendAnonymousUserDetails(String name, String email) {
        StringBuilder anonAddUserDetailsUrl = new StringBuilder(showtimeServerUrl);
        anonAddUserDetailsUrl.append(String.format(getString(R.string.anon_update_user_details_url), getVersionPrefix(), ViewMoteUtil.INSTANCE.getAudienceTalkMappingId()));
        VmLog.v(TAG, "anonAddUserDetailsUrl:" + anonAddUserDetailsUrl);

        String payload;
        if (name != null && email != null) {
            payload = String.format(getString(R.string.anon_update_user_details_payload_data), name, email);
        } else if (name != null) {
            payload = String.format(getString(R.string.anon_update_user_name_payload_data), name);
        } else if (email != null) {
            payload = String.format(getString(R.string.anon_update_user_email_payload_data), email);
        } else {
            return null;
        }

        VmLog.v(TAG, "payload:" + payload);

        String response = NetworkAPIUtility.getResponseForUrlWithData(anonAddUserDetailsUrl.toString(), RequestMethod.PUT, payload);
        AudienceInfo audienceInfo = (AudienceInfo) LogMessageBuilder.logAndParse("anonAddUserDetails res:", response, TAG, response, AudienceInfo.class);

        if (audienceInfo != null) {
            audienceInfo.setResponseCode(responseCode);
        }
        return audienceInfo;
    }

    public AudienceQuestionsResponse getAudienceQuestions(String presentationId, final ResponseCallback<ViewerResponse> callback) {
        AudienceQuestionsResponse audienceQuestionsResponse = getAudienceQuestions(presentationId);
        callback.onResponse(audienceQuestionsResponse);
        return audienceQuestionsResponse;
    }

    /**
     * GET of all audience questions for a presentation; a parsed result gets the shared
     * responseCode.
     */
    public AudienceQuestionsResponse getAudienceQuestions(String presentationId) {
        StringBuilder audienceQuestionsUrl = new StringBuilder(showtimeServerUrl);
        audienceQuestionsUrl.append(String.format(getString(R.string.get_audience_questions), getVersionPrefix(), presentationId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("audienceQuestionsUrl:", audienceQuestionsUrl, TAG), RequestMethod.GET);
        AudienceQuestionsResponse audienceQuestionsResponse = (AudienceQuestionsResponse) LogMessageBuilder.logAndParse("Response audienceQuestionsUrl : ", response, TAG, response, AudienceQuestionsResponse.class);
        if (audienceQuestionsResponse != null) {
            audienceQuestionsResponse.setResponseCode(responseCode);
        }
        return audienceQuestionsResponse;
    }

    /**
     * POSTs the question and presentation id as one formatted "data" field. A parsed result also
     * keeps the raw reply in responseString.
     */
    public AudienceQuestionResponse sendAudienceQuestion(String question, String presentationId) {
        StringBuilder audienceQuesUrl = new StringBuilder(showtimeServerUrl);
        audienceQuesUrl.append(String.format(getString(R.string.ask_question_url), INSTANCE.getVersionPrefix()));
        VmLog.v(TAG, "audienceQuesUrl:" + audienceQuesUrl);
        List data = new ArrayList<>();
        String dummy = String.format(getString(R.string.ask_question_param), question, presentationId);
        data.add(new BasicNameValuePair("data", dummy));
        VmLog.v(TAG, "data:" + data);
        String response = NetworkAPIUtility.getResponseForUrlWithData(audienceQuesUrl.toString(), RequestMethod.POST, data);
        AudienceQuestionResponse audienceQuestionResponse = (AudienceQuestionResponse) LogMessageBuilder.logAndParse("audienceQues res:", response, TAG, response, AudienceQuestionResponse.class);

        if (audienceQuestionResponse != null) {
            audienceQuestionResponse.responseString = response;
            audienceQuestionResponse.setResponseCode(responseCode);
        }
        return audienceQuestionResponse;
    }


    /**
     * Presenter info fetched with a hash key and a ticket instead of a presentation id; the reply
     * is parsed the same way as the one-argument overload.
     */
    public AudiencePresenterInfo getAudiencePresenterInfo(String hashKey, String ticket) {
        String response = NetworkAPIUtility.getResponses(appendAudiencePresenterInfoUrl(showtimeServerUrl, hashKey, ticket), RequestMethod.GET);
        AudiencePresenterInfo audiencePresenterInfo = (AudiencePresenterInfo) LogMessageBuilder.logAndParse("Response presenterThanksUrl : ", response, TAG, response, AudiencePresenterInfo.class);
        return audiencePresenterInfo;
    }

    /**
     * GET of the hosted page for a talk; a parsed result gets the shared responseCode.
     */
    public HostedPageResponse retrieveHostedPageResponse(String talkId) {
        StringBuilder hostedPageUrl = new StringBuilder(showtimeServerUrl);
        hostedPageUrl.append(String.format(getString(R.string.get_hosted_page_url), getVersionPrefix(), talkId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("hostedPageUrl:", hostedPageUrl, TAG), RequestMethod.GET);
        HostedPageResponse hostedPageResponse = (HostedPageResponse) LogMessageBuilder.logAndParse("Response hostedPageUrl : ", response, TAG, response, HostedPageResponse.class);
        if (hostedPageResponse != null) {
            hostedPageResponse.setResponseCode(responseCode);
        }
        return hostedPageResponse;
    }

    public AudienceRatingResponse sendFeedback(String talkId, String presentationId, String feedback, int like) {
        StringBuilder audienceRatingUrl = new StringBuilder(showtimeServerUrl);
        audienceRatingUrl.append(String.format(getString(R.string.audience_rating_url), INSTANCE.getVersionPrefix()));
        VmLog.v(TAG, "audienceRatingUrl:" + audienceRatingUrl);
        List data = new ArrayList<>();
        String dummy;
        // A null or empty feedback selects the template without a feedback field, for example ""
        // gives only presentationId and like. Otherwise feedback is placed between them.
        if (feedback != null && feedback.length() > 0) {
            dummy = String.format(getString(R.string.audience_rating_url_data_param_with_feedback), presentationId, feedback, like);
        } else {
            dummy = String.format(getString(R.string.audience_rating_url_data_param_without_feedback), presentationId, like);
        }
        data.add(new BasicNameValuePair("data", dummy));

        VmLog.v(TAG, "data:" + data);
        String response = NetworkAPIUtility.getResponseForUrlWithData(audienceRatingUrl.toString(), RequestMethod.POST, data);
        AudienceRatingResponse ratingResponse = (AudienceRatingResponse) LogMessageBuilder.logAndParse("sendFeedback res:", response, TAG, response, AudienceRatingResponse.class);
        if (ratingResponse != null) {
            ratingResponse.setResponseCode(responseCode);
        }
        return ratingResponse;
    }

    /**
     * Parses directly with a new Gson instead of parseResponseWithGson. Any exception, a syntax
     * error included, is printed and becomes null. A null reply makes Gson return null, which is
     * passed straight back.
     */
    public PresentationList getPresentationList() {
        String presentationUrl = appendAuthToken(showtimeServerUrl);
        PresentationList presentationList;
        final Gson converter = new Gson();
        try {
            String response = NetworkAPIUtility.getResponses(presentationUrl, RequestMethod.GET);
            VmLog.v(TAG, "Response presentationURL : " + response);
            presentationList = converter.fromJson(response, PresentationList.class);
            return presentationList;
        } catch (JsonSyntaxException e) {
            // something went wrong: print stacktrace
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Fetches the thumbnail bitmap of one slide from a URL built from presentationId and slideId.
     */
    public Bitmap getThumbnailForSlideId(String presentationId, String slideId) {
        StringBuilder thumbnailUrl = new StringBuilder(showtimeServerUrl);
        thumbnailUrl.append(String.format(getString(R.string.thumbnail_url), INSTANCE.getVersionPrefix(), presentationId, slideId));
        VmLog.v(TAG, "thumbnailUrl :" + thumbnailUrl);
        return NetworkAPIUtility.getThumbnails(thumbnailUrl.toString());
    }


    /**
     * Sends the logout request with the current auth token in the URL. Returns true only when the
     * reply is non-empty, contains "RESULT" and ViewMoteUtil.isEnabled accepts the whole reply
     * text. Any other reply, or none, gives false.
     */
    public boolean clearAuthToken() {
        boolean isCleared = false;
        StringBuilder stringBuilder = new StringBuilder(getAccountsServerUrl());
        stringBuilder.append(String.format(getString(R.string.logout_url), ViewMoteUtil.INSTANCE.getAuthToken()));
        final String authTokenUrl = LogMessageBuilder.logMessage("Logout url :", stringBuilder, TAG);
        final String logoutResponse = NetworkAPIUtility.getResponses(authTokenUrl, RequestMethod.GET);
        LogMessageBuilder.logDetail("Logout url response:", logoutResponse, TAG);
        if (logoutResponse != null && logoutResponse.length() > 0) {
            if (logoutResponse.contains("RESULT") && ViewMoteUtil.isEnabled(logoutResponse)) {
                isCleared = true;
            }
        }
        return isCleared;
    }

    /**
     * PUT with a fixed body read from resources; only the registration id in the URL varies.
     */
    public RegistrationCancelResponse cancelRegistration(String registrationId) {
        StringBuilder cancelRegistrationUrl = new StringBuilder(showtimeServerUrl);
        cancelRegistrationUrl.append(String.format(getString(R.string.registration_cancellation_url), getVersionPrefix(), registrationId));
        VmLog.v(TAG, "cancelRegistrationUrl:" + cancelRegistrationUrl);
        String payload = getString(R.string.registration_cancellation_params);
        VmLog.v(TAG, "payload:" + payload);
        String response = NetworkAPIUtility.getResponseForUrlWithData(cancelRegistrationUrl.toString(), RequestMethod.PUT, payload);
        RegistrationCancelResponse cancelResponse = (RegistrationCancelResponse) LogMessageBuilder.logAndParse("cancelRegistration res:", response, TAG, response, RegistrationCancelResponse.class);
        if (cancelResponse != null) {
            cancelResponse.setResponseCode(responseCode);
        }
        return cancelResponse;
    }

    /**
     * The session's details with its registration form, read under the portal zaid.
     */
    public static SessionDetailsResponse getFormFields(String zaid, String sessionId) {
        // The zaid is saved before the lookup, but retrieveSessionDetails builds its URL with
        // getVersionPrefix. That method only computes a new prefix when none is cached, so the
        // saved zaid reaches the URL only if the cache is empty at that moment.
        ViewMoteUtil.savePrefZaid(zaid);
        return INSTANCE.retrieveSessionDetails(sessionId);
    }

    /**
     * Registers for the session of the portal zaid with the form answers in payload.
     */
    public static RegisterResponse postRegisterNewSession(String zaid, String sessionId, String payload) {
        // Same zaid save and prefix rule as getFormFields; the payload is passed to
        // registerSession unchanged.
        ViewMoteUtil.savePrefZaid(zaid);
        return INSTANCE.registerSession(payload);
    }

    /**
     * POSTs the caller's payload as it is; the URL carries only the version prefix.
     */
    public RegisterResponse registerSession(String payload) {
        StringBuilder registerSessionUrl = new StringBuilder(showtimeServerUrl);
        registerSessionUrl.append(String.format(getString(R.string.session_registration_url), getVersionPrefix()));
        VmLog.v(TAG, "registerSessionUrl:" + registerSessionUrl);
        VmLog.v(TAG, "payload:" + payload);
        String response = NetworkAPIUtility.getResponseForUrlWithData(registerSessionUrl.toString(), RequestMethod.POST, payload);
        RegisterResponse registerResponse = (RegisterResponse) LogMessageBuilder.logAndParse("registerTalkResponse :", response, TAG, response, RegisterResponse.class);
        if (registerResponse != null) {
            registerResponse.setResponseCode(responseCode);
        }
        return registerResponse;
    }

    /**
     * The body template takes name, talkId, email and extraParam in that order, which differs from
     * this method's parameter order.
     */
    public RegisterResponse registerTalk(String talkId, String name, String email, String extraParam) {
        StringBuilder registerTalkUrl = new StringBuilder(showtimeServerUrl);
        registerTalkUrl.append(String.format(getString(R.string.talk_registration_url), getVersionPrefix()));
        VmLog.v(TAG, "registerTalkUrl:" + registerTalkUrl);
        String payload = String.format(getString(R.string.talk_registration_params), name, talkId, email, extraParam);
        VmLog.v(TAG, "payload:" + payload);
        String response = NetworkAPIUtility.getResponseForUrlWithData(registerTalkUrl.toString(), RequestMethod.POST, payload);
        RegisterResponse registerResponse = (RegisterResponse) LogMessageBuilder.logAndParse("registerTalkResponse :", response, TAG, response, RegisterResponse.class);
        if (registerResponse != null) {
            registerResponse.setResponseCode(responseCode);
        }
        return registerResponse;
    }

    /**
     * showLargeLog writes the full reply before it is parsed with parseResponseWithGson instead of
     * logAndParse. A parsed result gets the shared responseCode.
     */
    public EvaluationFormDetailsResponse getEvaluationFormDetails(String formId, String talkId) {
        StringBuilder evaluationFormDetailsUrl = new StringBuilder(showtimeServerUrl);
        evaluationFormDetailsUrl.append(String.format(getString(R.string.get_evaluation_form_details), getVersionPrefix(), formId, talkId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("evaluationFormDetailsUrl:", evaluationFormDetailsUrl, TAG), RequestMethod.GET);
        VmLog.showLargeLog(TAG, "Response evaluationFormDetailsUrl : " + response);
        EvaluationFormDetailsResponse formDetailsResponse = parseResponseWithGson(response, EvaluationFormDetailsResponse.class);
        if (formDetailsResponse != null) {
            formDetailsResponse.setResponseCode(responseCode);
        }
        return formDetailsResponse;
    }

    /**
     * Builds a URL only, without a version prefix and without sending a request; queryValue fills
     * the last placeholder.
     */
    public String getEvaluationFormUrl(String formId, String talkId, String queryValue) {
        StringBuilder evaluationFormUrl = new StringBuilder(showtimeServerUrl);
        evaluationFormUrl.append(String.format(getString(R.string.evaluation_form_url_format), formId, talkId, queryValue));
        return LogMessageBuilder.logMessage("EvaluationForm url :", evaluationFormUrl, TAG);
    }

    /**
     * POSTs the caller's form payload to a URL built from formId and talkId; a parsed result gets
     * the shared responseCode.
     */
    public EvaluationFormSubmitResponse submitEvaluationForm(String formId, String talkId, String formSubmitPayload) {
        StringBuilder submitEvaluationUrl = new StringBuilder(showtimeServerUrl);
        submitEvaluationUrl.append(String.format(getString(R.string.submit_evaluation_registration_url), getVersionPrefix(), formId, talkId));
        VmLog.v(TAG, "submitEvaluationUrl:" + submitEvaluationUrl);
        VmLog.v(TAG, "payload:" + formSubmitPayload);
        String response = NetworkAPIUtility.getResponseForUrlWithData(submitEvaluationUrl.toString(), RequestMethod.POST, formSubmitPayload);
        EvaluationFormSubmitResponse formSubmitResponse = (EvaluationFormSubmitResponse) LogMessageBuilder.logAndParse("submitEvaluationResponse :", response, TAG, response, EvaluationFormSubmitResponse.class);
        if (formSubmitResponse != null) {
            formSubmitResponse.setResponseCode(responseCode);
        }
        return formSubmitResponse;
    }

    /**
     * The jproxy template is filled with the package name and sent as a POST without a body. The
     * reply is parsed only when the shared responseCode is 200 and the reply exists and does not
     * start with "Invalid". Every other case returns null.
     */
    public JProxyResponse getAppUpdateInfo(String packageName) {
        final String appUpdateUrl = String.format(getJproxyAppUpdateUrl(), packageName);
        LogMessageBuilder.logDetail("getAppUpdateInfoUrl:", appUpdateUrl, TAG);
        final String response = NetworkAPIUtility.getResponses(appUpdateUrl, RequestMethod.POST);
        LogMessageBuilder.logDetail("Response getAppUpdateInfoUrl : ", response, TAG);
        JProxyResponse jProxyResponse = null;
        if (responseCode == 200 && response != null && !response.startsWith("Invalid")) {
            jProxyResponse = parseResponseWithGson(response, JProxyResponse.class);
            if (jProxyResponse != null) {
                jProxyResponse.setResponseCode(responseCode);
            }
        }

        return jProxyResponse;
    }

    /**
     * The broadcast-settings and recordings requests return the parsed model as it is, without a
     * response code.
     */
    public BroadcastSettings getBroadcastTalkSettings(String presentationId) {
        StringBuilder broadcastSettingsUrl = new StringBuilder(showtimeServerUrl);
        broadcastSettingsUrl.append(String.format(getString(R.string.broadcast_talk_settings), INSTANCE.getVersionPrefix(), presentationId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("broadcastTalkSettings:", broadcastSettingsUrl, TAG), RequestMethod.GET);
        return (BroadcastSettings) LogMessageBuilder.logAndParse("Response broadcastTalkSettings : ", response, TAG, response, BroadcastSettings.class);
    }

    /**
     * Builds the recording URL only; nothing is fetched.
     */
    public String getRecordedVideoUrl(String recordingId) {
        StringBuilder recordingUrl = new StringBuilder(showtimeServerUrl);
        recordingUrl.append(String.format(getString(R.string.recording_video_url), INSTANCE.getVersionPrefix(), recordingId));
        return LogMessageBuilder.logMessage("getRecordedVideoUrl:", recordingUrl, TAG);
    }

    public RecordingsResponse getRecordings(String talkId) {
        StringBuilder getRecordingsUrl = new StringBuilder(showtimeServerUrl);
        getRecordingsUrl.append(String.format(getString(R.string.recordings_list_url), INSTANCE.getVersionPrefix(), talkId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("getRecordingsUrl:", getRecordingsUrl, TAG), RequestMethod.GET);
        return (RecordingsResponse) LogMessageBuilder.logAndParse("Response getRecordings : ", response, TAG, response, RecordingsResponse.class);
    }

    /**
     * Always uses the v0 prefix from resources, whatever useVersionFour says and whatever prefix
     * is cached.
     */
    public AnonymousUser getAnonymousUserDetails() {
        StringBuilder anonUserDetailsUrl = new StringBuilder(showtimeServerUrl);
        anonUserDetailsUrl.append(String.format(getString(R.string.anon_user_url), getString(R.string.api_v0_prefix)));
        VmLog.i(TAG, "anonymousUserDetailsUrl :: " + anonUserDetailsUrl);
        final String response = NetworkAPIUtility.getResponses(anonUserDetailsUrl.toString(), RequestMethod.GET);
        AnonymousUser anonymousUser = (AnonymousUser) LogMessageBuilder.logAndParse("Response anonymousUserDetailsUrl : ", response, TAG, response, AnonymousUser.class);

        if (anonymousUser != null) {
            anonymousUser.setResponseCode(responseCode);
        }

        return anonymousUser;
    }

    /**
     * POSTs talkId and quitType like userMinimizedShow, but reads the reply as an ErrorMessage
     * stored in error. The returned object is always new, and responseCode and responseString
     * carry the status and raw reply.
     */
    public AudienceQuitResponse userProperQuit(String audienceId, String talkId, String quitType) {
        StringBuilder userProperQuitUrl = new StringBuilder(showtimeServerUrl);
        userProperQuitUrl.append(String.format(getString(R.string.pex_user_proper_quit_url), INSTANCE.getVersionPrefix()));
        VmLog.v(TAG, "userProperQuitUrl:" + userProperQuitUrl);
        List params = new ArrayList<>();
        params.add(new BasicNameValuePair("talkId", talkId));
        params.add(new BasicNameValuePair("quitType", quitType));
        VmLog.v(TAG, "params:" + params);
        String response = NetworkAPIUtility.getResponseForUrlWithData(userProperQuitUrl.toString(), RequestMethod.POST, params);
        VmLog.v(TAG, "userProperQuit res:" + response);
        AudienceQuitResponse audienceQuitResponse = new AudienceQuitResponse();
        // parseResponseWithGson returns null for a null reply or one that fails to parse, and
        // error then stays null.
        audienceQuitResponse.error = parseResponseWithGson(response, ErrorMessage.class);
        audienceQuitResponse.responseCode = this.responseCode;
        audienceQuitResponse.responseString = response;

        return audienceQuitResponse;
    }

    /**
     * disengage is sent as the text "true" or "false" next to talkId. A parsed result gets the
     * shared responseCode and the raw reply.
     */
    public JoinCollaborationResponse userResumedShow(String audienceId, String talkId, boolean disengage) {
        StringBuilder userResumedShowUrl = new StringBuilder(showtimeServerUrl);
        userResumedShowUrl.append(String.format(getString(R.string.pex_user_resumed_url), INSTANCE.getVersionPrefix()));
        VmLog.v(TAG, "userResumedShowUrl:" + userResumedShowUrl);
        List params = new ArrayList<>();
        params.add(new BasicNameValuePair("talkId", talkId));
        params.add(new BasicNameValuePair("disengage", String.valueOf(disengage)));
        VmLog.v(TAG, "params:" + params);
        String response = NetworkAPIUtility.getResponseForUrlWithData(userResumedShowUrl.toString(), RequestMethod.POST, params);
        JoinCollaborationResponse join = (JoinCollaborationResponse) LogMessageBuilder.logAndParse("lost userResumedShowUrl res:", response, TAG, response, JoinCollaborationResponse.class);

        if (join != null) {
            join.responseCode = this.responseCode;
            join.responseString = response;
        }
        return join;
    }

    public SessionDetailsResponse retrieveSessionDetails(String sessionId) {
        StringBuilder registrationDetailsUrl = new StringBuilder(showtimeServerUrl);
        registrationDetailsUrl.append(String.format(getString(R.string.registration_details_url), getVersionPrefix(), sessionId));
        // The third getResponses argument is false here and in joinTalkDetails, true in
        // getVmUserInfo, and omitted in the other requests.
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("retrieveSessionDetailsUrl:", registrationDetailsUrl, TAG), RequestMethod.GET, false);
        VmLog.showLargeLog(TAG, "retrieveSessionDetailsResponse :" + response);
        SessionDetailsResponse sessionDetailsResponse = parseResponseWithGson(response, SessionDetailsResponse.class);

        if (sessionDetailsResponse != null) {
            sessionDetailsResponse.setResponseCode(responseCode);
        }


        return sessionDetailsResponse;
    }

    /**
     * The join URL is built without a version prefix; only talkId fills the template.
     */
    public JoinTalkResponse joinTalkDetails(String talkId) {
        StringBuilder joinTalkUrl = new StringBuilder(showtimeServerUrl);
        joinTalkUrl.append(String.format(getString(R.string.join_talk_url), talkId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("joinTalkUrl:", joinTalkUrl, TAG), RequestMethod.GET, false);
        JoinTalkResponse joinTalkResponse = (JoinTalkResponse) LogMessageBuilder.logAndParse("joinTalkResponse :", response, TAG, response, JoinTalkResponse.class);

        if (joinTalkResponse != null) {
            joinTalkResponse.setResponseCode(responseCode);
        }

        return joinTalkResponse;
    }

    /**
     * GET of completed slides for a presentation; a parsed result gets the shared responseCode.
     */
    public CompletedSlidesResponse getCompletedSlidesInfo(String talkId, String presentationId) {
        StringBuilder completedSlidesUrl = new StringBuilder(showtimeServerUrl);
        completedSlidesUrl.append(String.format(getString(R.string.get_completed_slides), getVersionPrefix(), presentationId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("completedSlidesUrl:", completedSlidesUrl, TAG), RequestMethod.GET);
        CompletedSlidesResponse completedSlidesResponse = (CompletedSlidesResponse) LogMessageBuilder
                .logAndParse("Response completedSlidesUrl : ", response, TAG, response, CompletedSlidesResponse.class);
        if (completedSlidesResponse != null) {
            completedSlidesResponse.setResponseCode(responseCode);
        }

        return completedSlidesResponse;
    }

    /**
     * Parses a JSON string the caller already holds; no request is sent.
     */
    public SlideDetails getSlideDetailsForJson(String jsonString) {
        final SlideDetails slideDetails = parseResponseWithGson(jsonString, SlideDetails.class);
        return slideDetails;
    }

    /**
     * Uses the presentation prefix rather than the version prefix. It expects a reply shaped
     * {"presentationData":{"showInfo":{...}}} and returns the showInfo object as a Map view
     * through JsonObject.asMap. A null reply, bad JSON, a missing member or a showInfo that is not
     * an object each give null.
     */
    public Object completePresentationDataUrl(String presentationId) {
        StringBuilder compPresentationDataUrl = new StringBuilder(showtimeServerUrl);
        compPresentationDataUrl.append(String.format(getString(R.string.complete_presentation_data_url), getPresentationVersionPrefix(), presentationId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("completePresentationDataUrl :", compPresentationDataUrl, TAG), RequestMethod.GET);

        if (response == null) {
            return null;
        }

        VmLog.v(TAG, "completePresentationData  : " + response.length());
        try {
            final JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(response);
            JsonElement jsonElement1 = jsonElement.getAsJsonObject().get("presentationData");
            final JsonElement jsonElement2 = jsonElement1.getAsJsonObject().get("showInfo");
            return jsonElement2.getAsJsonObject().asMap();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same request shape as completePresentationDataUrl, but here showInfo must be a JSON array,
     * which is returned as a JsonArray.
     */
    public Object initPresentationDataUrl(String presentationId) {
        StringBuilder initPresentationDataUrl = new StringBuilder(showtimeServerUrl);
        initPresentationDataUrl.append(String.format(getString(R.string.init_presentation_data_url), getPresentationVersionPrefix(), presentationId));
        String response = NetworkAPIUtility.getResponses(LogMessageBuilder.logMessage("initPresentationDataUrl: ", initPresentationDataUrl, TAG), RequestMethod.GET);

        if (response == null) {
            return null;
        }

        LogMessageBuilder.logDetail("initPresentationData: ", response, TAG);
        try {
            final JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement1 = jsonParser.parse(response).getAsJsonObject().get("presentationData");
            // getAsJsonArray throws when showInfo is not an array, so the store into
            // fullMinimalistResponse below is skipped and the earlier object stays.
            final JsonArray jsonElement2 = jsonElement1.getAsJsonObject().get("showInfo").getAsJsonArray();

            /*Minimalist Data*/
            ViewMoteUtil.fullMinimalistResponse = jsonElement1.getAsJsonObject();
            // Reads the presentationData object just stored in ViewMoteUtil, so the store must
            // come first.
            checkForMinimalistData();

            return jsonElement2;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Viewer URL built from presentationId and ticket without a version prefix. The one-argument
     * overload below uses a template without authentication.
     */
    public String getShowmoteUrl(String presentationId, String ticket) {
        StringBuilder showmoteUrl = new StringBuilder(showtimeServerUrl);
        showmoteUrl.append(String.format(getString(R.string.view_presentation_with_ticket), presentationId, ticket));
        return LogMessageBuilder.logMessage("Showmote url with ticket :", showmoteUrl, TAG);
    }

    public String getShowmoteUrl(String presentationId) {
        StringBuilder showmoteUrl = new StringBuilder(showtimeServerUrl);
        showmoteUrl.append(String.format(getString(R.string.view_presentation_without_auth), presentationId));
        return LogMessageBuilder.logMessage("Showmote url :", showmoteUrl, TAG);
    }

    /**
     * With useVersionFour the path prefix is "/viewer/" plus the presentation zaid, for example
     * "/viewer/123"; otherwise a v1 prefix from resources is used. The suffix template then takes
     * that prefix, presentationId and pageNumber.
     */
    public String getShowmotePaginationUrl(String presentationId, String pageNumber) {
        StringBuilder showmoteUrl = new StringBuilder(showtimeServerUrl);
        final String urlPrefix = useVersionFour ? LogMessageBuilder.newMessage("/viewer/").append(ViewMoteUtil.INSTANCE.getPresentationPrefZaid()).toString() : getString(R.string.view_presentation_with_pagination_url_v1_prefix);
        showmoteUrl.append(String.format(getString(R.string.view_presentation_with_pagination_url_suffix), urlPrefix, presentationId, pageNumber));
        return LogMessageBuilder.logMessage("Showmote url :", showmoteUrl, TAG);
    }

    public Bitmap getVmUserPic(final String ee, boolean isOAuth) {
        final OAuthLoginUtil oAuthLoginUtil = OAuthLoginUtil.INSTANCE;
        // The single & does not short-circuit, so isLoggedIn is called even when isOAuth is false.
        // The flag ends true only if both are true; true with false gives false. The same flag
        // picks the contacts path and is passed to getThumbnails.
        isOAuth = isOAuth & oAuthLoginUtil.isLoggedIn();
        String presentationUrl = String.format(getContactsProfileUrl(isOAuth), ee);
        LogMessageBuilder.logDetail("VmUserPicurl :", presentationUrl, TAG);
        VmLog.v(TAG, "loginReq :" + isOAuth);
        return NetworkAPIUtility.getThumbnails(presentationUrl, isOAuth);
    }

    /**
     * Takes the OAuth choice from PEXUtility.isOAuthLogin instead of a caller flag.
     */
    public Bitmap getVmUserPic(final String ee) {
        boolean isOAuth = PEXUtility.isOAuthLogin();
        String presentationUrl = String.format(getContactsProfileUrl(isOAuth), ee);
        VmLog.v(TAG, "VmUserPicurl :" + presentationUrl);
        return NetworkAPIUtility.getThumbnails(presentationUrl, isOAuth);
    }

    /**
     * Always takes the OAuth contacts path and passes true to getThumbnails.
     */
    public Bitmap getVmUserPicAuthenticated(final String ee) {
        String presentationUrl = String.format(getContactsProfileUrl(true), ee);
        VmLog.v(TAG, "VmUserPicurl :" + presentationUrl);
        return NetworkAPIUtility.getThumbnails(presentationUrl, true);
    }

    /**
     * The jproxy profile template is filled with ee and requested with the flag true. A parsed
     * result gets the shared responseCode.
     */
    public UserProfileResponse getVmUserInfo(String ee) {
        final String userProfileUrl = getJproxyUserProfileUrl();
        String presentationUrl = String.format(userProfileUrl, ee);
        final String response = NetworkAPIUtility.getResponses(presentationUrl, RequestMethod.GET, true);
        LogMessageBuilder.logDetail("userProfileUrl:", presentationUrl, TAG);
        UserProfileResponse userProfileResponse = (UserProfileResponse) LogMessageBuilder.logAndParse("Response userProfileUrl : ", response, TAG, response, UserProfileResponse.class);
        if (userProfileResponse != null) {
            userProfileResponse.setResponseCode(responseCode);
        }
        return userProfileResponse;
    }

    /**
     * Only authtoken fills the check template. Returns true only when the reply parses and
     * ViewMoteUtil.isEnabled accepts its result field; no reply or a failed parse gives false.
     */
    public boolean isAuthTokenValid(String ee, String authtoken) {
        boolean isAuth = false;
        final String availabilityUrl = getCheckAuthTokenUrl();
        String availabilityTokenUrl = String.format(availabilityUrl, authtoken);
        final String response = NetworkAPIUtility.getResponses(availabilityTokenUrl, RequestMethod.GET);
        LogMessageBuilder.logDetail("isAuthTokenValid Url:", availabilityTokenUrl, TAG);
        IsUserValidResponse isUserValidResponse = (IsUserValidResponse) LogMessageBuilder.logAndParse("Response isAuthTokenValidUrl : ", response, TAG, response, IsUserValidResponse.class);
        if (isUserValidResponse != null) {
            isAuth = ViewMoteUtil.isEnabled(isUserValidResponse.result);
        }
        return isAuth;
    }

    /**
     * Domains whose declaration order the shortened-URL arrays rely on, since those arrays are
     * indexed by ordinal. A new constant must sit at the same position as its array entries.
     */
    public enum Domain {
        ZOHO_COM("zoho.com"), ZOHO_EU("zoho.eu"), ZOHO_COM_CN("zoho.com.cn"), ZOHO_IN("zoho.in");

        /**
         * The text that withValue matches against and that toString returns.
         */
        public final String domainDclBd;
        /** The event server of this data centre, when it differs from showtimeServerUrl. */
        public String serverDomain;

        Domain(final String dclBd) {
            domainDclBd = dclBd;
        }

        /**
         * Linear search by exact, case-sensitive text. Null or unknown input falls back to
         * ZOHO_COM: ZOHO_EU's own text returns ZOHO_EU, but the same text in other letter case
         * returns ZOHO_COM.
         */
        public static Domain withValue(String dclBd) {
            for (Domain domain : Domain.values()) {
                if (domain.domainDclBd.equals(dclBd)) {
                    return domain;
                }
            }

            return ZOHO_COM;
        }

        /**
         * String concatenation and logging of a Domain therefore show its domain text rather than
         * the constant name.
         */
        @Override
        public String toString() {
            return domainDclBd;
        }
    }
}
