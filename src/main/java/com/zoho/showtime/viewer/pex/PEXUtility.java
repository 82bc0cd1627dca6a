/*
 * Keeps one shared connection to a push messaging service for the viewer and sends request-style
 * messages over it. The credentials come from the login state, the connection is configured and
 * opened from the constructor or a dedicated handler thread, and requests are queued on that
 * thread. Static flags (isConnEstablished, connectionRequested, isDisconnecting,
 * freshStartRequested, disconnectedCount) are shared with the three nested handler classes, which
 * update them from connection callbacks. Incoming pushes are parsed, filtered to the current talk,
 * stored locally, then sent to every registered PEXChangeMsgListener and afterwards to the
 * PEXSubject streams. A restart is freshStartPex followed by the onDisconnect callback, which
 * reinitializes only when the restart flag is set.
 */
package com.zoho.showtime.viewer.pex;

import com.zoho.showtime.viewer.R;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Html;
import android.util.Log;

import androidx.databinding.ObservableInt;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.model.Audience;
import com.zoho.showtime.viewer.model.AudienceInfo;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.ErrorMessage;
import com.zoho.showtime.viewer.model.ErrorResponse;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.Session;
import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;
import com.zoho.showtime.viewer.model.broadcast.BroadcastPlugin;
import com.zoho.showtime.viewer.model.broadcast.BroadcastSettings;
import com.zoho.showtime.viewer.model.broadcast.SessionSettings;
import com.zoho.showtime.viewer.model.broadcast.access.AccessRequest;
import com.zoho.showtime.viewer.model.broadcast.access.SessionAccessRequest;
import com.zoho.showtime.viewer.model.chat.Chat;
import com.zoho.showtime.viewer.model.chat.ChatGroup;
import com.zoho.showtime.viewer.model.likeinfo.Like;
import com.zoho.showtime.viewer.model.pex.Data;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.model.poll.Poll;
import com.zoho.showtime.viewer.model.poll.PollResult;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetail;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.model.question.AudienceQuestionResponse;
import com.zoho.showtime.viewer.model.question.Vote;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.api.RequestMethod;
import com.zoho.showtime.viewer.util.common.BuildUtils;
import com.zoho.showtime.viewer.util.common.ChatUtils;
import com.zoho.showtime.viewer.util.common.Optional;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import lombok.SneakyThrows;

import unnamed.AnonymousCredentials;
import unnamed.AuthTokenCredentials;
import unnamed.CollaborationHandler;
import unnamed.ConnectionHandler;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import unnamed.HandlerType;
import com.google.gson.Gson;
import unnamed.LocalTalkStore;
import unnamed.LoginErrorCode;
import unnamed.MemberInfo;
import unnamed.MessageHandler;
import unnamed.OauthToken;
import unnamed.ObjectSerializer;
import unnamed.OpenTokManager;
import unnamed.PexCredentials;
import unnamed.PexError;
import unnamed.PexEventHandler;
import unnamed.PexException;
import unnamed.PexRequest;
import unnamed.PexResult;
import unnamed.PexSendInfo;
import unnamed.QuestionChangeType;
import io.reactivex.SingleEmitter;
import unnamed.SendQuestionTask;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import unnamed.IAMToken;
import unnamed.TokenFetchListener;
import unnamed.IAMOAuth2SDK;
import unnamed.WmsCollaboration;
import unnamed.WmsCommunicationException;
import unnamed.WmsConfig;
import unnamed.WmsPexAdapter;
import unnamed.WmsService;

/**
 * Most state is static and shared with the nested handlers, so the instance held in pexUtility and
 * the static helpers must agree. closePex and forceClosePex null that field, and the next
 * getInstance then builds a new object whose constructor opens a fresh connection.
 */
public class PEXUtility {

    /**
     * Keys of JVM system properties written here. enablePexLog toggles ENABLE_LOG, initZohoService
     * sets USER_AGENT and WMS_SERVER, and getWmsServer reads WMS_SERVER back. GUEST is passed as
     * the second argument when anonymous credentials are built.
     */
    public static final String ENABLE_LOG = "enablelog";
    public static final String GUEST = "guest";
    public static final String USER_AGENT = "useragent";

    public static final String WMS_SERVER = "wmsserver";
    /**
     * Recorded by PieConnectionHandler.getDCLBD while a connection is being set up. onDisconnect,
     * and a reset in informPexDisconnection, set it back to null, so isConnectedDomain stays false
     * until the next connection asks for it again.
     */
    public static APIUtility.Domain connectedDomain;

    /**
     * Mirrors pexChangeMsgListeners.size() after each add, remove or clear. It starts at -1, so
     * anyScreenConnected reports true and onAppClosed does nothing until the list has been changed
     * at least once.
     */
    public static ObservableInt pexChangeMsgListenersSize = new ObservableInt(-1);
    public static final String TAG = PEXUtility.class.getSimpleName();
    /**
     * Every broadcast loop iterates this list with for-each on the push thread while screens add
     * and remove themselves on the main thread; each loop walks a snapshot of the list.
     */
    public static List<PEXChangeMsgListener> pexChangeMsgListeners = new CopyOnWriteArrayList<>();
    /**
     * Audiences of the current talk, keyed by audienceInfoId; a later audience with the same id
     * replaces the earlier entry. The static addAudience writes into the singleton's map, which is
     * this map only when this object is the current singleton.
     */
    public Map<Long, Audience> audienceList = new HashMap<>();
    /**
     * Null until the first initPex sets it to false. onConnected sets it true and onDisconnect
     * sets it false. isConnected turns a null value into false, so callers can read that method
     * instead of this field.
     */
    public static Boolean isConnEstablished;
    /**
     * Set by freshStartPex; cleared by initZohoService, onFreshStartRequest and a connection
     * reset. freshStartPex and onFreshStartRequest both treat a null value as not requested.
     */
    public static Boolean freshStartRequested;
    /**
     * Guards freshStartPex against onFreshStartRequest, so setting the restart flag on one thread
     * and consuming it on the callback thread do not interleave.
     */
    private static final Object freshStartLock = new Object();
    public static boolean isDisconnecting = false;
    /**
     * Counts onDisconnect callbacks since the last reset. onConnected, connectPex, closePex,
     * forceClosePex, freshStartPex and a connection reset all set it back to 0.
     */
    public static int disconnectedCount = 0;
    /**
     * True from onBeforeconnect until the next onConnected, onDisconnect or reset. While it is
     * set, closePex refuses to close, requestPexConnect does nothing, and freshStartPex
     * disconnects instead of reinitializing.
     */
    public static boolean connectionRequested = false;
    public static PEXUtility pexUtility;
    /**
     * Bound to pexHandlerThread's looper. Queued requests and the asynchronous reinit run on that
     * thread. destroyPexHandlerThread nulls it, after which postRunnable silently drops all work.
     */
    public Handler handler;
    public HandlerThread pexHandlerThread;
    public boolean useAuthToken = true;
    public long recentSlideShowActionTime = Long.MIN_VALUE;

    public CollaborationHandler collaborationHandler;
    public MessageHandler messageHandler;
    public ConnectionHandler connectionHandler;
    public WmsConfig wmsConfig;
    public PexCredentials pexCredentials;
    public WmsService wmsServicePex;

    /**
     * Starts the handler thread, then runs initPex on the calling thread. getInstance therefore
     * blocks until credentials are chosen and connecting has begun, which for OAuth includes a
     * synchronous token fetch.
     */
    public PEXUtility() {
        createConnection();
    }

    /**
     * Compares the mirrored size with 0 instead of reading the list, so the initial -1 counts as
     * connected.
     */
    public static boolean anyScreenConnected() {
        return pexChangeMsgListenersSize.get() != 0;
    }

    /**
     * Does nothing when no instance exists, for example after closePex, so audiences pushed in
     * that window are not kept.
     */
    public static void addAudience(Audience audience) {
        if (pexUtility != null) {
            pexUtility.audienceList.put(audience.getAudienceInfoId(), audience);
        }
    }

    /**
     * Stores the cookie, then rebuilds the whole Cookie header from every stored entry as
     * key=value; in the order the keys enumerate. With a=1 stored, adding b=2 gives a header such
     * as a=1;b=2; with a trailing semicolon. Re-adding an existing key replaces its value instead
     * of duplicating it.
     */
    private void addCookie(PexRequest request, String key, String value) {
        request.cookies.put(key, value);

        Enumeration<?> e = request.cookies.keys();

        StringBuilder cookies = new StringBuilder();
        while (e.hasMoreElements()) {
            String eleKey = (String) e.nextElement();
            cookies.append(eleKey).append("=").append(request.cookies.get(eleKey)).append(";");
        }
        String myCookies = cookies.toString();
        request.headers.put("Cookie", myCookies);
    }

    private void addHeader(PexRequest request, String key, String value) {
        request.headers.put(key, value);
    }

    /**
     * The first listener is appended; each later one that is not already registered is inserted at
     * index 0, so the newest listener is called first. Registering A, B and C gives [C, B, A];
     * registering B again leaves the list unchanged. The observable size is refreshed in every
     * case.
     */
    public static void addPexChangeMessageListener(PEXChangeMsgListener pexChangeMsgListener) {
        if (pexChangeMsgListeners.size() == 0) {
            pexChangeMsgListeners.add(pexChangeMsgListener);
        } else if (!pexChangeMsgListeners.contains(pexChangeMsgListener)) {
            pexChangeMsgListeners.add(0, pexChangeMsgListener);
        }
        pexChangeMsgListenersSize.set(pexChangeMsgListeners.size());
    }

    @SneakyThrows
    private void addPexProperties(PexRequest request) {
        if (OAuthLoginUtil.INSTANCE.getLoginRequired()) {
        } else {
            String userId = ViewMoteUtil.INSTANCE.getSessionPreferredUserId();
            if (userId != null && userId.length() > 0) {
                request.addParameter("audienceUserId", userId);
            }
        }

        String pexSessionId = ViewMoteUtil.INSTANCE.getPexSessionId();
        if (pexSessionId != null && pexSessionId.length() > 0) {
            request.addParameter("audienceSessionId", pexSessionId);
        }

        String audienceId = ViewMoteUtil.INSTANCE.getAudienceId();
        if (audienceId != null && audienceId.length() > 0) {
            request.addParameter("audienceId", audienceId);
        }
    }

    @SneakyThrows
    private void addProperty(PexRequest request, String key, String val) {
        request.addParameter(key, val);
    }

    /**
     * Acts only when the current credentials are an OauthToken. It clears them and nulls the
     * static OauthToken.instance, while pexCredentials keeps pointing at the cleared object.
     */
    private void clearOAuthCredentials() {
        if (pexCredentials != null
                && pexCredentials instanceof OauthToken) {
            ((OauthToken) pexCredentials).clear();
            OauthToken.instance = null;
        }
    }

    /**
     * Resets the adapter and removes the server override. initZohoService calls this first so that
     * its server switch starts from an unset WMS_SERVER.
     */
    private void clearSid() {
        WmsPexAdapter.clear();
        System.clearProperty(WMS_SERVER);
    }

    /**
     * Closes only when an instance exists and no connection attempt is in flight, and returns true
     * in that case. While connectionRequested is set, it returns false and leaves everything
     * running. An exception during teardown is printed and also gives false, but it may leave
     * pexUtility set.
     */
    public static boolean closePex() {
        VmLog.d(TAG, "handleClosePex");
        try {
            if (pexUtility != null && !connectionRequested) {
                VmLog.v(TAG, "ZohoService disconnected");
                disconnectPEX(pexUtility);
                destroyPexHandlerThread();
                pexUtility = null;
                disconnectedCount = 0;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Picks the credential path from the login state. When login is required, an OAuth login is
     * used before an auth-token login, and with neither the anonymous path is used; the anonymous
     * path is also used when login is not required. Each path ends in connectPex once its
     * credentials are built.
     */
    private void connect() {
        boolean loginRequired = OAuthLoginUtil.INSTANCE.getLoginRequired();
        VmLog.i(TAG, "PEXUtility :: connect() :: " + loginRequired);
        if (loginRequired) {
            if (OAuthLoginUtil.INSTANCE.isOAuthLoggedIn()) {
                VmLog.d(TAG, "connect :: initWithOAuthTokenBlockingAsync");
                initWithOAuthTokenBlockingAsync();
            } else if (OAuthLoginUtil.INSTANCE.isAuthTokenLoggedIn()) {
                VmLog.d(TAG, "connect :: initWithAuthToken");
                initWithAuthToken();
            } else {
                VmLog.d(TAG, "connect :: initWithWmsAnnon");
                initWithWmsAnnon();
            }
        } else {
            VmLog.d(TAG, "connect :: initWithWmsAnnon");
            initWithWmsAnnon();
        }
    }

    /**
     * The steps run in this order: setup clears the adapter before the handlers are registered on
     * it, and the handlers are in place before connecting. A PexException is printed and leaves
     * disconnectedCount unchanged.
     */
    private void connectPex() {
        VmLog.d(TAG, "connectPex() :: BuildUtils.isClientSDKLogin() = " +
                BuildUtils.isClientSDKLogin());
        try {
            VmLog.d(TAG, "connectPex :: pexCredentials = " + pexCredentials.getClass().getSimpleName());
            initZohoService();

            WmsPexAdapter.registerHandler(HandlerType.COLLABORATION, collaborationHandler);
            WmsPexAdapter.connectionHandler = connectionHandler;
            WmsPexAdapter.messageHandler = messageHandler;
            connectZohoService();
            disconnectedCount = 0;
        } catch (PexException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects only with credentials that pass pexCredentialsValid. With null or empty-token
     * credentials nothing is sent, and no connection callback follows.
     */
    private void connectZohoService() throws PexException {
        if (pexCredentials != null) {
            VmLog.e(TAG,
                    "ZohoService.connect :: pexCredentials type = " + pexCredentials.getClass().getSimpleName() +
                            ", wmsServicePex = " + wmsServicePex + ", wmsConfig = " + wmsConfig + ", WMS_SERVER = " + getWmsServer());
            if (pexCredentialsValid(pexCredentials)) {
                WmsPexAdapter.connect(pexCredentials, wmsServicePex, wmsConfig);
            }
        }
    }

    /**
     * quitSafely, available from API 18, lets messages that are already due finish before the
     * looper stops; quit drops everything pending. Nulling handler afterwards makes postRunnable
     * discard later requests. The method reads the static instance, so callers run it before
     * clearing pexUtility.
     */
    public static void destroyPexHandlerThread() {
        VmLog.e(TAG, "destroyPexHandlerThread");
        if (pexUtility.pexHandlerThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                pexUtility.pexHandlerThread.quitSafely();
            } else {
                pexUtility.pexHandlerThread.quit();
            }
            pexUtility.handler = null;
            pexUtility.pexHandlerThread = null;
        }
    }

    /**
     * Sets isDisconnecting before the adapter and serializer are asked to disconnect; the flag
     * stays set until onConnected, onDisconnect or a reset clears it. Both Error and Exception are
     * caught and printed, so a failure here does not stop closePex or forceClosePex from going on.
     */
    public static void disconnectPEX(PEXUtility pexUtility) {
        isDisconnecting = true;
        try {
            VmLog.e(TAG, "WMSPEXAdapter.clearSid");
            WmsPexAdapter.clear();
            VmLog.e(TAG, "ZohoService.disconnect");
            ObjectSerializer.disconnect();
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In debug mode the property is set to the string true; otherwise it is removed, so it never
     * keeps a value from an earlier debug run.
     */
    private void enablePexLog() {
        if (VmLog.debugMode) {
            System.setProperty(ENABLE_LOG, Boolean.TRUE.toString());
        } else {
            System.clearProperty(ENABLE_LOG);
        }
        VmLog.d(TAG, "enablelog = " + System.getProperty(ENABLE_LOG));
    }

    /**
     * Unlike closePex, it ignores connectionRequested. The finally block drops the instance and
     * resets the count even when teardown throws, so the next getInstance always builds a new
     * connection.
     */
    public static void forceClosePex() {
        VmLog.d(TAG, "handleForceClosePex");
        try {
            if (pexUtility != null) {
                VmLog.v(TAG, "ZohoService disconnected on force");
                disconnectPEX(pexUtility);
                destroyPexHandlerThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pexUtility = null;
            disconnectedCount = 0;
        }
    }

    /**
     * With no instance, it only creates one. Otherwise, under freshStartLock, a call made while a
     * restart is pending returns at once. If the connection is not established and no attempt is
     * in flight, it reinitializes on this thread. Otherwise it disconnects, and the restart
     * finishes in PieConnectionHandler.onDisconnect, which sees freshStartRequested and posts
     * initAsyncPex. The check repeated inside the lock covers the instance being closed between
     * the outer test and taking the lock.
     */
    public static PEXUtility freshStartPex() {
        VmLog.d(TAG, "handleFreshStartPex");
        if (pexUtility != null) {
            synchronized (freshStartLock) {
                if (pexUtility != null) {
                    if (freshStartRequested != null && freshStartRequested) {
                        VmLog.e(TAG, "freshStartPex already in progress..!");
                        return pexUtility;
                    }
                    freshStartRequested = true;
                    disconnectedCount = 0;
                    VmLog.v(TAG, "ZohoService disconnected on force");
                    if (!isConnEstablished && !connectionRequested) {
                        pexUtility.initPex();
                    } else {
                        disconnectPEX(pexUtility);
                    }
                } else {
                    getInstance();
                }
            }
        } else {
            getInstance();
        }
        return pexUtility;
    }

    public static int getDisconnectedCount() {
        VmLog.d(TAG, "disconnectedCount :: " + disconnectedCount);
        return disconnectedCount;
    }

    private AuthTokenCredentials getIAMAuthToken() {
        return new AuthTokenCredentials(ViewMoteUtil.INSTANCE.getAuthToken());
    }

    /**
     * Creates the singleton lazily; creating it connects synchronously through the constructor.
     */
    public static PEXUtility getInstance() {
        if (pexUtility == null) {
            pexUtility = new PEXUtility();
        }
        return pexUtility;
    }

    public static List<PEXChangeMsgListener> getPexChangeMsgListeners() {
        VmLog.d(TAG, "pexChangeMsgListeners :: " + pexChangeMsgListeners);
        return pexChangeMsgListeners;
    }

    /**
     * Serializes the object with Gson, parses that JSON with org.json and returns its string field
     * d. When the key is missing, the JSONException is logged and null is returned, and
     * PiePexEventHandler.onSuccess then drops the reply.
     */
    public static String getResult(Object obj) {
        String json = new Gson().toJson(obj);
        String result = null;
        try {
            JSONObject jSONObject = new JSONObject(json);
            result = jSONObject.getString("d");
        } catch (JSONException jSONException) {
            VmLog.e(TAG, "OnSuccess :: " + jSONException.getMessage());
        }
        return result;
    }

    public static ObservableInt getScreenConnectionInfoObservable() {
        return pexChangeMsgListenersSize;
    }

    private String getString(int resId) {
        return ViewMoteApplication.getContext().getString(resId);
    }

    public static String getWmsServer() {
        return System.getProperty(WMS_SERVER);
    }

    /**
     * Runs closePex on the io scheduler and blocks the caller until it finishes, so the teardown
     * runs off the caller's thread while the caller still gets the result. Any error becomes
     * false; Optional carries the value through the Single.
     */
    public static boolean handleClosePex() {
        Optional<Boolean> response =
                Single.fromCallable(new Callable<Optional<Boolean>>() {
                            @Override
                            public Optional<Boolean> call() throws Exception {
                                boolean isClosed = PEXUtility.closePex();
                                return new Optional<>(isClosed);
                            }
                        }).subscribeOn(Schedulers.io())
                        .onErrorReturnItem(new Optional<>(false))
                        .blockingGet();
        return response.get();
    }

    /**
     * Same blocking hand-off for forceClosePex. The result is discarded, and onErrorReturnItem
     * swallows any error.
     */
    public static void handleForceClosePex() {
        Single.fromCallable(new Callable<Optional<Boolean>>() {
                    @Override
                    public Optional<Boolean> call() throws Exception {
                        forceClosePex(); // Process on a different thread
                        return new Optional<>(true);
                    }
                }).subscribeOn(Schedulers.io())
                .onErrorReturnItem(new Optional<>(false))
                .blockingGet();
    }

    /**
     * Runs freshStartPex on an io thread and waits for it. The fallback for onErrorReturnItem
     * wraps the pexUtility value read when the chain is built, before the callable runs, so on
     * error the caller gets the old instance, which may be null.
     */
    public static PEXUtility handleFreshStartPex() {
        Optional<PEXUtility> response =
                Single.fromCallable(new Callable<Optional<PEXUtility>>() {
                            @Override
                            public Optional<PEXUtility> call() throws Exception {
                                PEXUtility pexUtility = PEXUtility.freshStartPex(); // Process on a different thread
                                return new Optional<>(pexUtility);
                            }
                        }).subscribeOn(Schedulers.io())
                        .onErrorReturnItem(new Optional<>(pexUtility))
                        .blockingGet();
        return response.get();
    }

    /**
     * A reset is honored only for forced disconnects, so the arguments (false, true) act as
     * (false, false). Listeners get the int status first, and then the stream gets the enum.
     * connectionReset is written onto the shared enum constant before the emit and keeps that
     * value until the next disconnection. Only a reset clears the flags, domain, count and restart
     * flag here; onDisconnect clears most of them itself.
     */
    public static void informPexDisconnection(boolean isForced, boolean connectionReset) {
        connectionReset &= isForced;
        for (PEXChangeMsgListener pexChangeMsgListener : getPexChangeMsgListeners()) {
            if (pexChangeMsgListener != null) {
                int status = PEXChangeMsgListener.PEX_DISCONNECTED;
                if (isForced) {
                    status = PEXChangeMsgListener.PEX_DISCONNECTED_ON_FORCE;
                }
                pexChangeMsgListener.onConnectionStatusChanged(status, connectionReset);
            }
        }

        PEXConnectionStatus pexConnectionStatus;
        if (isForced) {
            pexConnectionStatus = PEXConnectionStatus.PEX_DISCONNECTED_ON_FORCE;
        } else {
            pexConnectionStatus = PEXConnectionStatus.PEX_DISCONNECTED;
        }
        pexConnectionStatus.connectionReset = connectionReset;
        PEXSubject.INSTANCE.connectionStatusSubject.onNext(pexConnectionStatus);

        if (connectionReset) {
            connectionRequested = isConnEstablished = isDisconnecting = false;
            connectedDomain = null;
            disconnectedCount = 0;
            freshStartRequested = false;
        }
    }

    /**
     * Same steps as initPex, but queued on the handler thread. When called from onDisconnect, the
     * reconnect therefore runs after that callback returns. If the handler has been destroyed,
     * nothing runs.
     */
    private void initAsyncPex() {
        Runnable initPexRunnable = new Runnable() {
            @Override
            public void run() {
                initWmsService();
                isConnEstablished = false;
                connect();
            }
        };
        postRunnable(initPexRunnable);
    }

    /**
     * Starts a new thread only when none exists or the old one has died. In every case,
     * removeCallbacksAndMessages(null) then drops all work still queued on the handler.
     */
    private void initHandlerThread() {
        if (pexHandlerThread == null || !pexHandlerThread.isAlive()) {
            VmLog.i(TAG, "pexHandlerThread created");
            pexHandlerThread = new HandlerThread("PEXHandlerThread");
            pexHandlerThread.start();
            handler = new Handler(pexHandlerThread.getLooper());
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Rebuilds the service, marks the connection as not established, then picks credentials and
     * connects, all on the calling thread. Setting isConnEstablished to false also replaces its
     * initial null.
     */
    private void initPex() {
        initWmsService();
        isConnEstablished = false;
        connect();
    }

    /**
     * Each handler is created once and kept across reconnects; connectPex registers the same
     * objects on the adapter again each time.
     */
    private void initPexCommHandlers() {
        VmLog.d(TAG, "initPexCommHandlers");
        if (collaborationHandler == null) {
            collaborationHandler = new PieCollaborationHandler();
            VmLog.i(TAG, "\tPieCollaborationHandler created");
        }

        if (connectionHandler == null) {
            connectionHandler = new PieConnectionHandler();
            VmLog.i(TAG, "\tPieConnectionHandler created");
        }

        if (messageHandler == null) {
            messageHandler = new PieMessageHandler();
            VmLog.i(TAG, "\tPieMessageHandler created");
        }
    }

    /**
     * Uses the stored auth token together with the viewer user agent. An empty token is rejected
     * later by pexCredentialsValid, so no connection is opened.
     */
    private void initWithAuthToken() {
        PexCredentials authTokenCredentials = new AuthTokenCredentials(ViewMoteUtil.INSTANCE.getAuthToken());
        authTokenCredentials.setUserAgent(ViewMoteUtil.INSTANCE.viewerUserAgent);
        pexCredentials = authTokenCredentials;
        connectPex();
    }

    /**
     * Synchronous variant: it connects only when the token fetch reports OK. Any other code leaves
     * the connection unopened and sends no callback to anyone.
     */
    private void initWithOAuthToken() {
        Context context = ViewMoteApplication.getContext();
        if (context != null) {
            IAMToken tokenBundle = IAMOAuth2SDK.getInstance(context).getTokenForWMS();
            VmLog.i(TAG, "iamToken :: [" + tokenBundle + "]");
            if (tokenBundle.code == LoginErrorCode.OK) {
                pexCredentials = OAuthLoginUtil.INSTANCE.pexLoginConfig(tokenBundle.accessToken);
                connectPex();
            }
        }
    }

    /**
     * Callback variant: credentials are built, and connectPex runs, on whatever thread delivers
     * onTokenFetchComplete. A failed fetch is only logged, and no listener is told.
     */
    private void initWithOAuthTokenAsync() {
        Context context = ViewMoteApplication.getContext();
        if (context != null) {
            IAMOAuth2SDK.getInstance(context)
                    .fetchToken(new TokenFetchListener() {
                        @Override
                        public void onTokenFetchComplete(IAMToken tokenBundle) {
                            String oAuthToken = tokenBundle.accessToken;
                            VmLog.d(TAG, "onTokenFetchComplete");
                            pexCredentials = OAuthLoginUtil.INSTANCE.pexLoginConfigAsync(oAuthToken);
                            connectPex();
                        }

                        @Override
                        public void onTokenFetchFailed(LoginErrorCode errorCode) {
                            VmLog.d(TAG, "onTokenFetchFailed");
                        }

                        @Override
                        public void onTokenFetchInitiated() {
                            VmLog.d(TAG, "onTokenFetchInitiated");
                        }
                    });
        }
    }

    /**
     * The variant that connect uses. A fetch that throws is tracked and becomes a null bundle.
     * That leads to a forced disconnection with reset, so listeners see a disconnected state
     * instead of a connect callback that will not come. One failure can record both analytics
     * events.
     */
    private void initWithOAuthTokenBlockingAsync() {
        Context context = ViewMoteApplication.getContext();
        if (context != null) {
            IAMToken tokenBundle = null;
            try {
                tokenBundle = IAMOAuth2SDK.getInstance(context).getTokenForWMS();
            } catch (Exception e) {
                e.printStackTrace();
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.SSO_SYNC_OAUTH_FETCH_FAILED);
            }
            if (tokenBundle == null) {
                VmLog.e(TAG, "initWithOAuthTokenBlockingAsync failed..! tokenBundle = " + tokenBundle);
                informPexDisconnection(true, true);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PEX_OAUTH_FETCH_FAILED);
                return;
            }
            String oAuthToken = OAuthLoginUtil.INSTANCE.getOauthTokenFromBundle(tokenBundle);
            pexCredentials = OAuthLoginUtil.INSTANCE.pexLoginConfigBlockingAsync(oAuthToken);
            connectPex();
        }
    }

    /**
     * Builds guest credentials from the stored anonymous id. An empty id leaves the previous
     * credentials in place and does not connect.
     */
    private void initWithWmsAnnon() {
        String anonId = ViewMoteUtil.INSTANCE.getAnonymousUserId();
        VmLog.d(TAG, "initWithWmsAnnon = " + anonId);
        if (anonId.length() > 0) {
            PexCredentials anonymousCredentials = new AnonymousCredentials(
                    anonId, GUEST);
            anonymousCredentials.setUserAgent(ViewMoteUtil.INSTANCE.viewerUserAgent);
            pexCredentials = anonymousCredentials;
            connectPex();
        }
    }

    /**
     * Ordinals 1, 2 and 5, and any ordinal above 10, fall to WmsService.DEFAULT.
     */
    private void initWmsService() {
        // The service code follows the position of the configured server
        switch (APIUtility.serverNumber.ordinal()) {
            case 0:
                wmsServicePex = new WmsService("SP");
                break;

            case 3:
                wmsServicePex = new WmsService("ZX");
                break;

            case 4:
                wmsServicePex = new WmsService("XS");
                break;

            case 6:
                wmsServicePex = new WmsService("WE");
                break;

            case 7:
                wmsServicePex = new WmsService("SH");
                break;

            case 8:
                wmsServicePex = new WmsService("LS");
                break;

            case 9:
                wmsServicePex = new WmsService("US");
                break;

            case 10:
                wmsServicePex = new WmsService("SN");
                break;

            default:
                wmsServicePex = WmsService.DEFAULT;
        }

        VmLog.d(TAG, "initWmsService :: wmsServicePex = " + wmsServicePex);
    }

    /**
     * The steps run in this order: clearing the adapter and the server property first means the
     * final switch starts from an unset WMS_SERVER. For ordinal 2 it stays unset, and getWmsServer
     * returns null. The three flag values are distinct single bits, so the order of the ORs makes
     * no difference. The handlers are created here, before connectPex registers them.
     */
    private void initZohoService() {
        freshStartRequested = false;

        clearSid();
        System.setProperty(USER_AGENT, ViewMoteUtil.INSTANCE.viewerUserAgent);

        enablePexLog();

        wmsConfig = new WmsConfig(111);
        wmsConfig.flags |= 2L;
        wmsConfig.flags |= 8L;
        wmsConfig.flags |= 4L;

        initPexCommHandlers();

        switch (APIUtility.serverNumber.ordinal()) {
            case 0:
                System.setProperty(WMS_SERVER, "wss://wms-internal.example");
                break;

            case 2:
                // no server override
                break;

            case 5:
                System.setProperty(WMS_SERVER, "wss://wms-pre.example");
                break;

            default:
                System.setProperty(WMS_SERVER, "wss://wms-local.example");
        }

        VmLog.d(TAG, "initZohoService :: wmsConfig = " + wmsConfig + ", WMS_SERVER = " + getWmsServer());
    }

    /**
     * Reports the credential type only while connected. A closed or disconnected connection gives
     * false even when anonymous credentials are still set.
     */
    public static boolean isAnnonLogin() {
        boolean isAnnonLogin = false;
        if (pexUtility != null && isConnected() && pexUtility.pexCredentials != null) {
            isAnnonLogin = pexUtility.pexCredentials instanceof AnonymousCredentials;
        }
        VmLog.d(TAG, "PEX connection annonLogin :: " + isAnnonLogin);
        return isAnnonLogin;
    }

    public static boolean isAuthTokenLogin() {
        boolean isAuthTokenLogin = false;
        if (pexUtility != null && isConnected() && pexUtility.pexCredentials != null) {
            isAuthTokenLogin = pexUtility.pexCredentials instanceof AuthTokenCredentials;
        }
        VmLog.d(TAG, "PEX connection isAuthTokenLogin :: " + isAuthTokenLogin);
        return isAuthTokenLogin;
    }

    /**
     * Converts the nullable flag, so it returns false before the first initPex.
     */
    public static boolean isConnected() {
        return isConnEstablished != null ? isConnEstablished : false;
    }

    /**
     * Compares the enum constants by identity. The result is false while connectedDomain is null,
     * which is the case after any disconnection until getDCLBD runs again.
     */
    public static boolean isConnectedDomain(APIUtility.Domain toCheckDomain) {
        boolean isConnected = false;
        if (connectedDomain != null
                && connectedDomain == toCheckDomain) {
            isConnected = true;
        }
        VmLog.d(TAG, "connectedDomain :: " + connectedDomain + ", toCheckDomain :: " + toCheckDomain +
                ", isConnected = " + isConnected);
        return isConnected;
    }

    public static boolean isConnectionRequested() {
        return connectionRequested;
    }

    public static boolean isDisconnecting() {
        return isDisconnecting;
    }

    /**
     * True when an anonymous id is stored or any login exists; it does not look at the connection
     * at all.
     */
    public static boolean isInitialized() {
        return ViewMoteUtil.INSTANCE.getAnonymousUserId().length() > 0 ||
                OAuthLoginUtil.INSTANCE.isLoggedIn();
    }

    public static boolean isOAuthLogin() {
        boolean isOAuthLogin = false;
        if (pexUtility != null && isConnected() && pexUtility.pexCredentials != null) {
            isOAuthLogin = pexUtility.pexCredentials instanceof OauthToken;
        }
        VmLog.d(TAG, "PEX connection isOAuthLogin :: " + isOAuthLogin);
        return isOAuthLogin;
    }

    public static boolean isRestartRequested() {
        return freshStartRequested;
    }

    /**
     * Checks only while connected with OAuth credentials. It fetches the current WMS token
     * synchronously and compares it, ignoring case, with the token the connection was opened with.
     * A fetch that is not OK gives false, as does a token that changed after a new login.
     */
    public static boolean isSameOAuthUser() {
        boolean isSameOAuthUser = false;
        if (pexUtility != null && isConnected()
                && pexUtility.pexCredentials instanceof OauthToken) {
            IAMToken bundle = IAMOAuth2SDK.getInstance(ViewMoteApplication.getContext()).getTokenForWMS();
            if (bundle.code == LoginErrorCode.OK) {
                String oAuthToken = bundle.accessToken;
                String noAuthToken = pexUtility.pexCredentials.token;
                isSameOAuthUser = oAuthToken.equalsIgnoreCase(noAuthToken);
            }
        }
        VmLog.d(TAG, "PEX connection isSameOAuthUser :: " + isSameOAuthUser);
        return isSameOAuthUser;
    }

    /**
     * Asks the adapter directly, whereas isConnected reads the flag kept by the connection
     * callbacks; the two can differ while a callback is still pending.
     */
    public static boolean isWMSConnected() {
        return WmsPexAdapter.isConnected();
    }

    /**
     * Relies on the mirrored size, so before any listener has been added or removed (size -1) the
     * connection is not closed.
     */
    public static void onAppClosed() {
        if (!anyScreenConnected()) {
            Log.e(TAG, "All screens closed, so forceClosePex called..");
            forceClosePex();
        }
    }

    /**
     * Called when a send fails while the adapter reports disconnected. Only ACCESS_REQUEST has a
     * step here, which resets micFinalState; the other listed types take no action.
     */
    private void onPEXConnectionUnavailable(SuccessResult accessRequest) {
        VmLog.e(TAG, "onPEXConnectionUnavailable = " + accessRequest);
        switch (accessRequest) {
            case ACCESS_REQUEST:
                OpenTokManager.INSTANCE.micFinalState.reset();
                break;

            case JOIN_COLLABORATION:
            case QUIT_COLLABORATION:
            case AUDIENCE_PRESENTER_INFO:
            case AUDIENCE_QUESTION:
            case RATE_AND_FEEDBACK:
            case LIKE_OR_UNLIKE:
            case AUDIENCE_ENGAGEMENT:
            case POLL_FIRST_ANSWER:
            case UPVOTE_OR_DOWNVOTE:
            case CHAT_MSG:
            case AUDIENCE_LIST:
            case BROADCAST_PLUGIN:
                break;

            default:
        }
    }

    /**
     * Anonymous credentials always pass. OAuth and auth-token credentials pass only with a
     * non-empty token, and any other credential type fails.
     */
    private boolean pexCredentialsValid(PexCredentials pexCredentials) {
        if (pexCredentials instanceof AnonymousCredentials) {
            return true;

        } else if (pexCredentials instanceof OauthToken) {
            return pexCredentials.token.length() > 0;

        } else if (pexCredentials instanceof AuthTokenCredentials) {
            return pexCredentials.token.length() > 0;
        }
        return false;
    }

    /**
     * Drops the runnable when the handler is null, so work submitted after destroyPexHandlerThread
     * is lost without any error.
     */
    private void postRunnable(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * Removes every entry equal to the argument, and a null argument removes null entries. It then
     * refreshes the observable size; once that reaches 0, onAppClosed will force-close the
     * connection.
     */
    public static void removePexChangeMessageListener(PEXChangeMsgListener pexChangeMsgListener) {
        pexChangeMsgListeners.removeIf(existingMsgListener -> pexChangeMsgListener == null ? existingMsgListener == null
                : pexChangeMsgListener.equals(existingMsgListener));
        pexChangeMsgListenersSize.set(pexChangeMsgListeners.size());
    }

    public static void removePexChangeMessageListeners() {
        pexChangeMsgListeners.clear();
        pexChangeMsgListenersSize.set(pexChangeMsgListeners.size());
    }

    private void removeRunnable(Runnable runnable) {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Queues the send on the handler thread, with a default PiePexEventHandler for the given
     * result type. If the handler thread has been destroyed, the request is dropped and no
     * callback ever fires.
     */
    private void sendPexRequest(final PexRequest pexRequest, final RequestMethod requestMethod,
                                final SuccessResult accessRequest) {
        Runnable pexRequestRunnable = new Runnable() {
            @Override
            public void run() {
                sendPexRequest(pexRequest, requestMethod, accessRequest, null);
            }
        };
        postRunnable(pexRequestRunnable);
    }

    /**
     * Runs on whatever thread calls it. Request methods other than GET, POST and PUT leave
     * pexRequest.method unchanged. A PexException while the adapter reports disconnected goes to
     * onPEXConnectionUnavailable. While connected, and for communication errors, the failure is
     * only logged, and no listener hears of it.
     */
    private void sendPexRequest(final PexRequest pexRequest, final RequestMethod requestMethod,
                                final SuccessResult accessRequest, final PexEventHandler eventHandler) {
        try {
            switch (requestMethod) {
                case GET:
                    pexRequest.method = "GET";
                    break;

                case POST:
                    pexRequest.method = "POST";
                    break;

                case PUT:
                    pexRequest.method = "PUT";
                    break;
            }

            pexRequest.eventHandler = eventHandler != null ?
                    eventHandler : new PiePexEventHandler(accessRequest);

            addPexProperties(pexRequest);

            WmsPexAdapter.send(pexRequest);
        } catch (PexException e) {
            VmLog.e(TAG, "PEXException :: Code = " + e.code + ", Msg = " + e.message);
            if (!WmsPexAdapter.isConnected()) {
                onPEXConnectionUnavailable(accessRequest);
            }

        } catch (WmsCommunicationException e) {
            VmLog.e(TAG, "WMSCommunicationException :: Msg = " + e.getMessage());
        }
    }

    /**
     * Acts only for client SDK login. The posted task builds audience info from the stored name
     * and email and logs it, on the handler thread.
     */
    private void sendSavedUserInfo() {
        if (BuildUtils.isClientSDKLogin()) {
            Runnable sendUserInfoRunnable = new Runnable() {
                @Override
                public void run() {
                    String userName = ViewMoteUtil.INSTANCE.getVmUserName();
                    String emailId = ViewMoteUtil.INSTANCE.getUserEmailId();
                    VmLog.d(TAG, "sendUserInfoRunnable :: " + userName + ", " + emailId);
                    AudienceInfo audienceInfo = SendQuestionTask.buildAudienceInfo(userName, emailId);
                    VmLog.d(TAG, "sendUserInfoRunnable :: audienceInfo = " + audienceInfo);
                }
            };
            postRunnable(sendUserInfoRunnable);
        }
    }

    /**
     * Each check logs its own result and the return values are discarded; isSameOAuthUser is not
     * called, so no token fetch happens here.
     */
    public static void showLoginType() {
        isAnnonLogin();
        isAuthTokenLogin();
        isOAuthLogin();
    }

    /**
     * Appends the string form of the request state to the tag, for example onSuccess :: followed
     * by that state. A null tag or request shows nothing.
     */
    public static void showToast(String tag, AccessRequest result) {
        if (tag != null && result != null) {
            tag += result.accessRequestState.toString();
            VmLog.d(TAG, "Pex Toast :: " + tag);
            VmLog.toast(tag);
        }
    }

    /**
     * A null list leaves the current map unchanged. Otherwise the map is cleared and refilled
     * through the static addAudience, so entries land in the singleton's map, and duplicate ids
     * keep the last audience.
     */
    public void addAllAudiences(List<Audience> audienceList) {
        if (audienceList == null) {
            return;
        }
        clearAudienceList();
        for (Audience audience : audienceList) {
            addAudience(audience);
        }
    }

    public void clearAudienceList() {
        audienceList.clear();
    }

    /**
     * The handler thread has to exist before initPex, because later requests and restarts are
     * posted to it.
     */
    public void createConnection() {
        VmLog.d(TAG, "createConnection");
        initHandlerThread();
        initPex();
    }

    public Audience getAudience(long audienceInfoTalkId) {
        return audienceList.get(audienceInfoTalkId);
    }

    /**
     * Returns a new list built from the map's values, so callers can change it without touching
     * the map; getAudienceMap instead exposes the live map.
     */
    public List<Audience> getAudienceList() {
        return new ArrayList<>(audienceList.values());
    }

    public Map<Long, Audience> getAudienceMap() {
        return audienceList;
    }

    /**
     * Queues the request and returns isConnected as it stands at queue time, not the outcome of
     * the request. The reply arrives through PiePexEventHandler, whose AUDIENCE_PRESENTER_INFO
     * step fills TalkDetails before the listeners hear of it.
     */
    public boolean getAudiencePresenterInfo(String audienceInfoId) {
        String url = String.format(getString(R.string.pex_audience_presenter_info), APIUtility.INSTANCE.getVersionPrefix(), audienceInfoId);
        VmLog.v(TAG, "PEX audiencePresenterInfoUrl:" + url);
        Hashtable<String, String> headerMap = new Hashtable<>();
        PexRequest pexRequest = new PexRequest(wmsServicePex, url, headerMap);
        sendPexRequest(pexRequest, RequestMethod.GET, SuccessResult.AUDIENCE_PRESENTER_INFO);
        return isConnected();
    }

    /**
     * Does nothing unless both ids are non-null and non-empty. The outcome is reported through a
     * PiePexEventHandler tagged JOIN_COLLABORATION, and failures to start are only printed.
     */
    public void joinPex(String collaborationId, String wmsId) {
        try {
            if (collaborationId != null && wmsId != null && collaborationId.length() > 0 && wmsId.length() > 0) {
                VmLog.v(TAG, "Joining thro PEX : " + collaborationId);
                WmsCollaboration.join(collaborationId, wmsId, new PiePexEventHandler(SuccessResult.JOIN_COLLABORATION));
            }
        } catch (WmsCommunicationException e) {
            e.printStackTrace();
        } catch (PexException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is reported with the AUDIENCE_LIST type. Its pre-processing step does nothing, so
     * listeners get the raw JSON and fill the audience map themselves.
     */
    public void loadAudienceList(String audienceInfoId) {
        String audienceListUrl = String.format(getString(R.string.pex_get_audience_list), APIUtility.INSTANCE.getVersionPrefix(), audienceInfoId);
        VmLog.v(TAG, "PEX audienceListUrl:" + audienceListUrl);
        Hashtable<String, String> headerMap = new Hashtable<>();
        PexRequest pexRequest = new PexRequest(wmsServicePex, audienceListUrl, headerMap);
        sendPexRequest(pexRequest, RequestMethod.GET, SuccessResult.AUDIENCE_LIST);
    }

    /**
     * Unlike the other requests, it is sent on the calling thread. When a handler is passed, that
     * handler receives the reply, so the PiePexEventHandler processing and listener fan-out are
     * not involved.
     */
    public void loadBroadcastTalkSettings(String talkId, PexEventHandler broadcastPexEventHandler) {
        String broadcastTalkSettingsUrl = String.format(getString(R.string.pex_broadcast_talk_settings), APIUtility.INSTANCE.getVersionPrefix(), talkId);
        VmLog.v(TAG, "PEX broadcastTalkSettings:" + broadcastTalkSettingsUrl);
        Hashtable<String, String> headerMap = new Hashtable<>();
        PexRequest pexRequest = new PexRequest(wmsServicePex, broadcastTalkSettingsUrl, headerMap);
        sendPexRequest(pexRequest, RequestMethod.GET, SuccessResult.BROADCAST_PLUGIN, broadcastPexEventHandler);
    }

    /**
     * The finally block always clears the stored collaboration and WMS ids and the audience list,
     * even when quitting fails or no collaboration id is stored. The headers passed to quit are
     * null.
     */
    public void quitPex() {
        try {
            String collabId = ViewMoteUtil.INSTANCE.getCollaborationId();
            if (collabId != null && collabId.length() > 0) {
                Hashtable headers = null;
                WmsCollaboration.quit(collabId, headers, (PexEventHandler) new PiePexEventHandler(SuccessResult.QUIT_COLLABORATION));
                VmLog.e(TAG, "Quiting collaboration from PEX : " + collabId);
            }
        } catch (WmsCommunicationException e) {
            VmLog.e(TAG, "quitPex WMSCommunicationException :: " + e.getMessage());
        } catch (PexException e2) {
            VmLog.e(TAG, "quitPex PEXException :: " + e2.message);
        } finally {
            ViewMoteUtil.INSTANCE.clearCollaborationAndWmsId();
            clearAudienceList();
        }
    }

    /**
     * Runs connect on the caller's thread, and only when no attempt is in flight and the
     * connection is not established. The credential choice is the same as in initPex, but the
     * service setup is not redone.
     */
    public void requestPexConnect() {
        if (!connectionRequested && !isConnected()) {
            connect();
        }
    }

    //Mic
    public void sendAccessRequest(int requestState) {
        // Requires TalkDetails.INSTANCE.talk to be set. The parameter template receives talkId,
        // sessionId, the session member id, the constant 1 and requestState, in that order.
        String accessRequestUrl = String.format(getString(R.string.mic_send_access_request), APIUtility.INSTANCE.getVersionPrefix());
        VmLog.v(TAG, "PEX accessRequestUrl:" + accessRequestUrl);
        Talk talk = TalkDetails.INSTANCE.talk;
        String accessRequestParams = String.format(getString(R.string.mic_send_access_request_params),
                talk.talkId, talk.sessionId, TalkDetails.INSTANCE.getSessionMemberId(),
                1, requestState);
        VmLog.v(TAG, "PEX accessRequest params:" + accessRequestParams);
        PexRequest payLoad = new PexRequest(wmsServicePex, accessRequestUrl,
                accessRequestParams);
        sendPexRequest(payLoad, RequestMethod.POST, SuccessResult.ACCESS_REQUEST);
    }

    /**
     * Listeners are called in list order, which is newest first.
     */
    public void sendBatteryStatusChangeToAll(boolean subscribeAudio) {
        for (PEXUtility.PEXChangeMsgListener pexChangeMsgListener : PEXUtility.getPexChangeMsgListeners()) {
            if (pexChangeMsgListener != null) {
                pexChangeMsgListener.onBatteryStatusChanged(subscribeAudio);
            }
        }
    }

    /**
     * Listeners decide what to reload; nothing is sent to the server.
     */
    public void sendDataRefreshMsgToAll() {
        for (PEXChangeMsgListener pexChangeMsgListener : getPexChangeMsgListeners()) {
            if (pexChangeMsgListener != null) {
                pexChangeMsgListener.onDataRefreshRequired();
            }
        }
    }

    /**
     * A null or empty feedback text selects the template without a feedback field. Either template
     * ends with the talk id.
     */
    public void sendFeedbackPEXRequest(String audienceInfoId, String rating, String feedbackText, int talkId) {
        String feedbackUrl = String.format(getString(R.string.pex_audience_rating_url), APIUtility.INSTANCE.getVersionPrefix(), audienceInfoId);
        VmLog.v(TAG, "PEX feedbackUrl:" + feedbackUrl);
        String params = "";
        if (feedbackText == null || feedbackText.length() == 0) {
            params = String.format(getString(R.string.pex_audience_rating_url_data_param_without_feedback), rating, Integer.valueOf(talkId));
        } else {
            params = String.format(getString(R.string.pex_audience_rating_url_data_param_with_feedback), rating, feedbackText, Integer.valueOf(talkId));
        }
        VmLog.v(TAG, "PEX params:" + params);
        PexRequest pexRequest = new PexRequest(wmsServicePex, feedbackUrl, params);
        sendPexRequest(pexRequest, RequestMethod.POST, SuccessResult.RATE_AND_FEEDBACK);
    }

    /**
     * The URL is keyed by audienceInfoId; talk, audience and slide ids go in the POST body.
     */
    public void sendPEXLikeRequest(String audienceInfoId, String talkIdParam, String audienceIdParam, String slideIdParam) {
        String likeSlideUrl = String.format(getString(R.string.pex_send_like_url), APIUtility.INSTANCE.getVersionPrefix(), audienceInfoId);
        VmLog.v(TAG, "PEX likeSlideUrl:" + likeSlideUrl);
        String params = String.format(getString(R.string.pex_send_like_url_data_param), talkIdParam, audienceIdParam, slideIdParam);
        VmLog.v(TAG, "PEX params:" + params);
        PexRequest pexRequest = new PexRequest(wmsServicePex, likeSlideUrl, params);
        sendPexRequest(pexRequest, RequestMethod.POST, SuccessResult.LIKE_OR_UNLIKE);
    }

    /**
     * The arguments go into the template as talk id, question id and value; the order differs from
     * the parameter list.
     */
    public void sendPEXVoteRequest(String questionIdString, String talkIdStirng, int value) {
        String createVoteUrl = String.format(getString(R.string.pex_send_vote_url), APIUtility.INSTANCE.getVersionPrefix());
        VmLog.v(TAG, "PEX createVoteUrl:" + createVoteUrl);
        String params = String.format(getString(R.string.pex_send_vote_url_data_param), talkIdStirng, questionIdString, Integer.valueOf(value));
        VmLog.v(TAG, "PEX params:" + params);
        PexRequest pexRequest = new PexRequest(wmsServicePex, createVoteUrl, params);
        sendPexRequest(pexRequest, RequestMethod.POST, SuccessResult.UPVOTE_OR_DOWNVOTE);
    }

    /**
     * The reply is reported as POLL_FIRST_ANSWER, while a later change goes through
     * updatePollAnswer as POLL_UPDATE_ANSWER. Neither has a pre-processing step.
     */
    public void sendPollAnswer(String pollId, String audienceInfoId, String answer) {
        String url = String.format(getString(R.string.pex_poll_first_answer), APIUtility.INSTANCE.getVersionPrefix());
        VmLog.v(TAG, "PEX sendPollAnswerUrl:" + url);
        String payload = String.format(getString(R.string.pex_poll_first_answer_data_payload), pollId, audienceInfoId, answer);
        VmLog.v(TAG, "PEX payload:" + payload);
        PexRequest pexRequest = new PexRequest(wmsServicePex, url, payload);
        sendPexRequest(pexRequest, RequestMethod.POST, SuccessResult.POLL_FIRST_ANSWER);
    }

    /**
     * Listeners reload the polls themselves; the shared poll data is updated elsewhere, in
     * PieCollaborationHandler.
     */
    public void sendPollsUpdatedMsgToAll() {
        for (PEXChangeMsgListener pexChangeMsgListener : getPexChangeMsgListeners()) {
            if (pexChangeMsgListener != null) {
                pexChangeMsgListener.onPollsChanged();
            }
        }
    }

    /**
     * Escapes for a quoted string body. Backslashes are doubled first, so the backslashes added
     * for quotes and newlines are not doubled again. For example c:\d becomes c:\\d, and say "x"
     * followed by a newline becomes say \"x\"\n. Doing the quote step first would turn \" into \\"
     * and end the string early.
     */
    public void sendQuestionPEXRequest(String talkIdParam, String questionText) {
        String askQuesUrl = String.format(getString(R.string.pex_ask_question), APIUtility.INSTANCE.getVersionPrefix());
        VmLog.v(TAG, "PEX askQuesUrl:" + askQuesUrl);
        questionText = questionText.replace("\\", "\\\\");
        questionText = questionText.replace("\"", "\\\"");
        questionText = questionText.replace("\n", "\\n");
        String params = String.format(getString(R.string.pex_ask_question_param), talkIdParam, questionText);
        VmLog.v(TAG, "Final PEX params:" + params);
        PexRequest pexRequest = new PexRequest(wmsServicePex, askQuesUrl, params);
        sendPexRequest(pexRequest, RequestMethod.POST, SuccessResult.AUDIENCE_QUESTION);
    }

    /**
     * Skips the listener passed in, compared by reference, so the screen that reports a finished
     * talk is not told about it again.
     */
    public void sendTalkCompletedMsgToAll(PEXChangeMsgListener pexChangeMsgListener) {
        for (PEXChangeMsgListener pexMsgListener : getPexChangeMsgListeners()) {
            if (pexMsgListener != null && pexMsgListener != pexChangeMsgListener) {
                pexMsgListener.onTalkCompleted();
            }
        }
    }

    /**
     * The three engagement senders share one URL, built from the stored auth token, and differ
     * only in their payload templates. All replies are reported as AUDIENCE_ENGAGEMENT.
     */
    public void sendUserDistractedInfo(String upperLimit, String lowerLimit, String audiencePercentage) {
        String microAttentionUrl = String.format(getString(R.string.pex_user_engagement_show_url), APIUtility.INSTANCE.getVersionPrefix(), ViewMoteUtil.INSTANCE.getAuthToken());
        VmLog.v(TAG, "PEX sendUserDistractedInfoUrl:" + microAttentionUrl);
        String payload = String.format(getString(R.string.pex_user_distracted_show_url_data_param), upperLimit, lowerLimit, audiencePercentage);
        VmLog.v(TAG, "PEX params:" + payload);
        PexRequest pexRequest = new PexRequest(wmsServicePex, microAttentionUrl, payload);
        sendPexRequest(pexRequest, RequestMethod.POST, SuccessResult.AUDIENCE_ENGAGEMENT);
    }

    /**
     * The payload carries only the joined percentage string, inserted as given.
     */
    public void sendUserJoinedInfo(String joinedPercentage) {
        String microAttentionUrl = String.format(getString(R.string.pex_user_engagement_show_url), APIUtility.INSTANCE.getVersionPrefix(), ViewMoteUtil.INSTANCE.getAuthToken());
        VmLog.v(TAG, "PEX sendUserJoinedInfoUrl:" + microAttentionUrl);
        String payload = String.format(getString(R.string.pex_user_joined_show_url_data_param), joinedPercentage);
        VmLog.v(TAG, "PEX params:" + payload);
        PexRequest pexRequest = new PexRequest(wmsServicePex, microAttentionUrl, payload);
        sendPexRequest(pexRequest, RequestMethod.POST, SuccessResult.AUDIENCE_ENGAGEMENT);
    }

    /**
     * The three distraction values are inserted in the given order.
     */
    public void sendUserSynchronizedInfo(String microDistraction, String videoDistraction, String multitaskDistraction) {
        String microAttentionUrl = String.format(getString(R.string.pex_user_engagement_show_url), APIUtility.INSTANCE.getVersionPrefix(), ViewMoteUtil.INSTANCE.getAuthToken());
        VmLog.v(TAG, "PEX sendUserSynchronizedInfoUrl:" + microAttentionUrl);
        String payload = String.format(getString(R.string.pex_user_synchronized_show_url_data_param), microDistraction, videoDistraction, multitaskDistraction);
        VmLog.v(TAG, "PEX params:" + payload);
        PexRequest pexRequest = new PexRequest(wmsServicePex, microAttentionUrl, payload);
        sendPexRequest(pexRequest, RequestMethod.POST, SuccessResult.AUDIENCE_ENGAGEMENT);
    }

    /**
     * The reply goes through the CHAT_MSG step, which strips markup from the returned chat and
     * adds it to the local chat list, so the sender's own message shows up without waiting for a
     * push.
     */
    public void sendViewerChatMessage(String participantId, String message, String nameOfParticipant, String by) {
        String url = String.format(getString(R.string.pex_send_chat_msg_url), APIUtility.INSTANCE.getVersionPrefix(), ViewMoteUtil.INSTANCE.getAuthToken());
        VmLog.v(TAG, "PEX chatMsgUrl:" + url);
        String params = String.format(getString(R.string.pex_send_chat_msg_param), participantId, message, nameOfParticipant, by);
        VmLog.v(TAG, "PEX params:" + params);
        PexRequest pexRequest = new PexRequest(wmsServicePex, url, params);
        sendPexRequest(pexRequest, RequestMethod.POST, SuccessResult.CHAT_MSG);
    }

    /**
     * A null request puts an empty id into the URL. The numeric state comes from
     * AccessRequest.getAccessState. Ordinals 7 and 11 share one template, and 6 and 13 share
     * another. For any other ordinal the payload stays the empty string and is still sent.
     */
    public void updateAccessRequest(AccessRequest accessRequest, OpenTokManager.AccessRequestState accessRequestState) {
        String accessRequestParams = "";
        String accessRequestId = accessRequest != null ? accessRequest.accessRequestId : "";
        String updateAccessRequestUrl = String.format(getString(R.string.mic_update_access_request), APIUtility.INSTANCE.getVersionPrefix(), accessRequestId);
        VmLog.v(TAG, "PEX updateAccessRequestUrl:" + updateAccessRequestUrl);
        VmLog.d(TAG, "PEX updateAccessRequestUrl accessRequestState:" + accessRequestState);
        int requestState = AccessRequest.getAccessState(accessRequestState);
        // The payload layout depends on the position of the access request state
        switch (accessRequestState.ordinal()) {
            case 5:
                accessRequestParams = String.format(getString(R.string.mic_update_access_presenter_request_active_params),
                        TalkDetails.INSTANCE.getSessionMemberId(), requestState, 1, TalkDetails.INSTANCE.getSessionMemberId());
                break;

            case 6:
                accessRequestParams = String.format(getString(R.string.mic_update_access_user_request_active_params),
                        TalkDetails.INSTANCE.getSessionMemberId(), requestState);
                break;

            case 7:
            case 11:
                accessRequestParams = String.format(getString(R.string.mic_update_access_request_active_end_params),
                        TalkDetails.INSTANCE.getSessionMemberId());
                break;

            case 9:
                accessRequestParams = String.format(getString(R.string.mic_update_access_request_preactive_end_params),
                        2, TalkDetails.INSTANCE.getSessionMemberId());
                break;

            case 10:
                accessRequestParams = String.format(getString(R.string.mic_update_access_request_open_talk_preactive_end_params),
                        1, TalkDetails.INSTANCE.getSessionMemberId(), TalkDetails.INSTANCE.getSessionMemberId(), requestState);
                break;

            case 13:
                accessRequestParams = String.format(getString(R.string.mic_update_access_user_request_active_params),
                        TalkDetails.INSTANCE.getSessionMemberId(), requestState);
                break;

            default:
                VmLog.v(TAG, "Unexpected updateAccessRequest = " + accessRequestState);
        }
        VmLog.v(TAG, "PEX updateAccessRequest payload:" + accessRequestParams);
        PexRequest payLoad = new PexRequest(wmsServicePex, updateAccessRequestUrl,
                accessRequestParams);
        sendPexRequest(payLoad, RequestMethod.PUT, SuccessResult.ACCESS_REQUEST);
    }

    /**
     * The URL is keyed by audienceInfoId, and only the talk and slide ids go into the PUT payload.
     */
    public void updatePEXLikeRequestForSlide(String reference_id, String audienceInfoId, String talkIdStirng, String slideIdParam) {
        String unlikeSlideUrl = String.format(getString(R.string.pex_update_like_url), APIUtility.INSTANCE.getVersionPrefix(), audienceInfoId);
        VmLog.v(TAG, "PEX unlikeSlideUrl:" + unlikeSlideUrl);
        String payload = String.format(getString(R.string.pex_update_like_payload_data), talkIdStirng, slideIdParam);
        VmLog.v(TAG, "PEX payload:" + payload);
        PexRequest pexRequest = new PexRequest(wmsServicePex, unlikeSlideUrl, payload);
        sendPexRequest(pexRequest, RequestMethod.PUT, SuccessResult.LIKE_OR_UNLIKE);
    }

    /**
     * The URL is keyed by the question id, and only the vote value goes into the body.
     */
    public void updatePEXVoteRequestForQuestion(String questionIdString, int value) {
        String upVoteUrl = String.format(getString(R.string.pex_update_vote_url), APIUtility.INSTANCE.getVersionPrefix(), questionIdString);
        VmLog.v(TAG, "PEX updateVoteUrl:" + upVoteUrl);
        String params = String.format(getString(R.string.pex_update_vote_data_param), Integer.valueOf(value));
        VmLog.v(TAG, "PEX params:" + params);
        PexRequest pexRequest = new PexRequest(wmsServicePex, upVoteUrl, params);
        sendPexRequest(pexRequest, RequestMethod.PUT, SuccessResult.UPVOTE_OR_DOWNVOTE);
    }

    /**
     * The URL is keyed by answerId, and the reply is reported as POLL_UPDATE_ANSWER.
     */
    public void updatePollAnswer(String answerId, String answer) {
        String url = String.format(getString(R.string.pex_poll_update_answer), APIUtility.INSTANCE.getVersionPrefix(), answerId);
        VmLog.v(TAG, "PEX updatePollAnswerUrl:" + url);
        String payload = String.format(getString(R.string.pex_poll_update_answer_data_payload), answer);
        VmLog.v(TAG, "PEX payload:" + payload);
        PexRequest pexRequest = new PexRequest(wmsServicePex, url, payload);
        sendPexRequest(pexRequest, RequestMethod.PUT, SuccessResult.POLL_UPDATE_ANSWER);
    }

    /**
     * Like postRunnable, it drops the work when the handler is gone; the delay is measured from
     * the time of posting.
     */
    private void postRunnable(Runnable runnable, int delaMilliSeconds) {
        if (handler != null) {
            handler.postDelayed(runnable, delaMilliSeconds);
        }
    }

    /**
     * Registers the listener even when the instance already exists, which makes it the first
     * listener called.
     */
    public static PEXUtility getInstance(PEXUtility.PEXChangeMsgListener pexChangeMsgListener) {
        if (pexUtility == null) {
            pexUtility = new PEXUtility();
        }
        addPexChangeMessageListener(pexChangeMsgListener);
        return pexUtility;
    }

    public static boolean isAnnonLogin(APIUtility.Domain toCheckDomain) {
        return isAnnonLogin() && isConnectedDomain(toCheckDomain);
    }

    public static boolean isAuthTokenLogin(APIUtility.Domain toCheckDomain) {
        return isAuthTokenLogin() && isConnectedDomain(toCheckDomain);
    }

    /**
     * Also requires the same OAuth user, which costs a synchronous token fetch in isSameOAuthUser.
     */
    public static boolean isOAuthLogin(APIUtility.Domain toCheckDomain) {
        return isOAuthLogin() && isConnectedDomain(toCheckDomain) && isSameOAuthUser();
    }

    private void initWithClientOAuthToken() {}

    /**
     * String values matched against the action and model fields of pushed messages.
     * ACCESS_REQUEST_ACTION is used both as an action in custom messages and as a model value in
     * collaboration messages.
     */
    public interface ShowtimeModel {
        String ACCESS_REQUEST_ACTION = "accessRequest";
        String ANSWER_DELETED_ACTION = "answer_deleted";
        String ANSWER_MODEL = "answer";
        String ATTENDEE_KICK_OUT_ACTION = "attendeeKickout";
        String AUDIENCE_JOIN_ACTION = "audienceJoin";
        String AUDIENCE_MODEL = "audience";
        String AUDIENCE_PARTICIPATED_ACTION = "audienceParticipated";
        String LIKE_MODEL = "like";
        String NEW_CHAT_CREATED_ACTION = "newchatcreated";
        String NEW_CHAT_GROUP_CREATED_ACTION = "newchatgroupcreated";
        String POLL_MODEL = "poll";
        String POLL_RESULT_MODEL = "pollResult";
        String POLL_RUNTIME_DETAIL_MODEL = "pollRuntimeDetail";
        String PROJECT_RUNNING_TALK_ACTION = "projectRunningTalk";
        String QUESTION_MODEL = "question";
        String QUIT_USER_ACTION = "quitUser";
        String RUNNING_TALK_MODEL = "runningTalk";
        String SLIDE_SHOW_ACTION = "slideShow";
        String VOTE_MODEL = "vote";
    }

    /**
     * Kinds of pushed change passed to listeners and to receivedDataSubject. Each constant is a
     * single shared object, so receivedData holds only the latest payload of that kind, and
     * subscribers read it when the emission arrives.
     */
    public enum MessageToLookFor {
        RUNNING_TALK_CHANGED,
        LIKE_CHANGED,
        VOTE_CHANGED,
        AUDIENCE_QUESTION,
        PRESENTER_ANSWER,
        PRESENTER_ANSWER_EDITED,
        PRESENTER_ANSWER_DELETED,
        AUDIENCE_JOINED,
        AUDIENCE_PARTICIPATED,
        AUDIENCE_QUIT,
        POLL_RUNTIME_DETAIL,
        POLL_RESULT,
        POLL,
        AUDIENCE_CHAT_MSG,
        AUDIENCE_CHAT_GROUP_MSG,
        AUDIENCE_CHAT_GROUP_CREATED,
        ACCESS_REQUEST,
        PRIVATE_MSG;
        public Object receivedData;
    }

    /**
     * Values emitted on connectionStatusSubject. connectionReset is only written for the two
     * disconnected values, by informPexDisconnection, and it lives on the shared constant.
     */
    public enum PEXConnectionStatus {
        PEX_ON_BEFORE_CONNECT,
        PEX_CONNECTED,
        PEX_DISCONNECTED,
        PEX_DISCONNECTED_ON_FORCE;

        public boolean connectionReset = false;

        PEXConnectionStatus() {
        }
    }

    /**
     * Holds the two streams that every fan-out ends with. Being PublishSubjects, they deliver only
     * to observers subscribed at the moment of emission and replay nothing.
     */
    public enum PEXSubject {
        INSTANCE;

        public Subject<MessageToLookFor> receivedDataSubject = PublishSubject.create();
        public Subject<PEXConnectionStatus> connectionStatusSubject = PublishSubject.create();
    }

    /**
     * Tags each request so its reply can be pre-processed and reported. receivedData is set by the
     * pre-processing step for some types, is cleared by setSingleEmitter, and is shared by every
     * request of the same type.
     */
    public enum SuccessResult {
        JOIN_COLLABORATION,
        QUIT_COLLABORATION,
        AUDIENCE_PRESENTER_INFO,
        AUDIENCE_QUESTION,
        RATE_AND_FEEDBACK,
        LIKE_OR_UNLIKE,
        AUDIENCE_ENGAGEMENT,
        POLL_FIRST_ANSWER,
        POLL_UPDATE_ANSWER,
        UPVOTE_OR_DOWNVOTE,
        CHAT_MSG,
        AUDIENCE_LIST,
        BROADCAST_PLUGIN,
        ACCESS_REQUEST;
        public Object receivedData;
    }

    /**
     * Callbacks that screens implement. The int status constants correspond to the
     * PEXConnectionStatus values, and most callbacks fire on the thread that delivered the push or
     * reply.
     */
    public interface PEXChangeMsgListener {
        int PEX_CONNECTED = 1;
        int PEX_DISCONNECTED = 2;
        int PEX_DISCONNECTED_ON_FORCE = 3;
        int PEX_ON_BEFORE_CONNECT = 4;

        void onAuthenticationFailed();

        void onBatteryStatusChanged(boolean subscribeAudio);

        void onConnectionStatusChanged(int connStatus, boolean connectionReset);

        void onDataRefreshRequired();

        void onNewAudienceQuestion(AudienceQuestion audienceQuestion, boolean isQuestionNavigated);

        void onOAuthTokenFailure();

        void onPexChangedMessage(PEXMessageChangeResponse pexResponse, MessageToLookFor messageToLookFor);

        void onPexFailure(SuccessResult successResultType, PexError exception);

        void onPexSuccess(String result, SuccessResult successResultType);

        void onPollsChanged();

        void onPrivateMessage(Data data);

        void onQuestionStatusChanged(AudienceQuestionResponse audienceQuestionResponse);

        void onTalkCompleted();
    }

    /**
     * Handles messages from the joined collaboration. It parses each one, ignores data for other
     * talks, updates local stores, then tells the listeners and the subject.
     */
    public static class PieCollaborationHandler extends CollaborationHandler {

        /**
         * The request is normalized through SessionAccessRequest before the talk check. Only
         * requests for the current talk are stored as the recent request, shown as a toast and
         * sent on.
         */
        private void onAccessRequestModel(PEXMessageChangeResponse pexResponse, MessageToLookFor messageToLookFor) {
            AccessRequest accessRequest = pexResponse.data.accessRequest;
            if (accessRequest != null) {
                accessRequest = new SessionAccessRequest(accessRequest).getAccessRequest();
                if (!TalkDetails.INSTANCE.isCurrentTalk(accessRequest.talkId)) {
                    return;
                }
                OpenTokManager.INSTANCE.setRecentAccessRequest(accessRequest);
                showToast("onMessage :: ", accessRequest);
                sendMsgToListeners(pexResponse, messageToLookFor);
            }
        }

        /**
         * A known answer id is reported as an edit and keeps its stored seen and new flags. A new
         * answer is marked unseen, and its question is marked unseen too. The answer is saved
         * before listeners are called, so they can read it back.
         */
        private void onAnswerModel(PEXMessageChangeResponse pexResponse, MessageToLookFor messageToLookFor) {
            PresenterAnswer existingAnswer = LocalTalkStore.getInstance().getAnswer(pexResponse.data.presenterAnswer.answerId);
            if (existingAnswer != null) {
                messageToLookFor = MessageToLookFor.PRESENTER_ANSWER_EDITED;
                pexResponse.data.presenterAnswer.viewerSeen = existingAnswer.viewerSeen;
                pexResponse.data.presenterAnswer.isNew = existingAnswer.isNew;
            } else {
                pexResponse.data.presenterAnswer.viewerSeen = false;
                LocalTalkStore.getInstance().markQuestionSeen(pexResponse.data.presenterAnswer.questionId, false);
            }
            LocalTalkStore.getInstance().saveAnswer(pexResponse.data.presenterAnswer);
            sendMsgToListeners(pexResponse, messageToLookFor);
        }

        /**
         * Saves the question as new. A known answer id is reported as an edit and, unlike
         * onAnswerModel, is forced back to unseen and new.
         */
        private void onQuestionAnswerModel(PEXMessageChangeResponse pexResponse, MessageToLookFor messageToLookFor) {
            AudienceQuestion audienceQuestion = pexResponse.data.audienceQuestion;
            LocalTalkStore.getInstance().saveQuestion(audienceQuestion, QuestionChangeType.QUESTION_NEW);
            PresenterAnswer presenterAnswer = pexResponse.data.presenterAnswer;
            if (LocalTalkStore.getInstance().getAnswer(presenterAnswer.answerId) != null) {
                messageToLookFor = MessageToLookFor.PRESENTER_ANSWER_EDITED;
                presenterAnswer.viewerSeen = false;
                presenterAnswer.isNew = true;
            }
            LocalTalkStore.getInstance().saveAnswer(presenterAnswer);
            sendMsgToListeners(pexResponse, messageToLookFor);
        }

        /**
         * The question is stored as unseen before listeners hear of it. Listeners get it through
         * onNewAudienceQuestion, not onPexChangedMessage.
         */
        private void onQuestionModel(PEXMessageChangeResponse pexResponse, MessageToLookFor messageToLookFor) {
            pexResponse.data.audienceQuestion.viewerSeen = false;
            LocalTalkStore.getInstance().saveQuestion(pexResponse.data.audienceQuestion, QuestionChangeType.QUESTION_NEW);
            sendQuestionToListeners(pexResponse, messageToLookFor);
        }

        /**
         * A null kind means nothing is sent anywhere. Listeners are called before receivedData is
         * set and the subject emits.
         */
        private void sendMsgToListeners(PEXMessageChangeResponse pexResponse, MessageToLookFor messageToLookFor) {
            if (messageToLookFor != null) {
                VmLog.d(TAG, "Calling " + getPexChangeMsgListeners());
                for (PEXChangeMsgListener pexChangeMsgListener : getPexChangeMsgListeners()) {
                    if (pexChangeMsgListener != null) {
                        pexChangeMsgListener.onPexChangedMessage(pexResponse, messageToLookFor);
                    }
                }
                messageToLookFor.receivedData = pexResponse;
                PEXSubject.INSTANCE.receivedDataSubject.onNext(messageToLookFor);
            }
        }

        /**
         * Same order as sendMsgToListeners, but listeners get onNewAudienceQuestion with the
         * question and the navigation flag from the response.
         */
        private void sendQuestionToListeners(PEXMessageChangeResponse pexResponse, MessageToLookFor messageToLookFor) {
            if (messageToLookFor != null) {
                VmLog.d(TAG, "Calling " + getPexChangeMsgListeners());
                for (PEXChangeMsgListener pexChangeMsgListener : getPexChangeMsgListeners()) {
                    if (pexChangeMsgListener != null) {
                        pexChangeMsgListener.onNewAudienceQuestion(pexResponse.data.audienceQuestion, pexResponse.isQuestionNavigated);
                    }
                }
                messageToLookFor.receivedData = pexResponse;
                PEXSubject.INSTANCE.receivedDataSubject.onNext(messageToLookFor);
            }
        }

        /**
         * Pauses the calling thread for 200 ms, so onMessage does not return until the pause ends.
         */
        private void sleepForFewMillis() {
            try {
                VmLog.d(TAG, "Sleeping for 100ms to avoid traffic");
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds the poll to the shared poll list, then applies the runtime detail carried in the
         * same data.
         */
        private void updatePolls(PEXMessageChangeResponse pexResponse) {
            ViewMoteUtil.INSTANCE.addNewPollToAllPolls(pexResponse.data);
            ViewMoteUtil.INSTANCE.updateConductedPollResponse(pexResponse.data.pollRuntimeDetail);
        }

        @Override
        public void onMemberIn(String chid, String wmsId, String name, MemberInfo member) {
            VmLog.d(TAG, "PieCollaborationHandler :: onMemberIn");
            VmLog.d(TAG, "wmsid:" + wmsId);
        }

        @Override
        public void onMemberOut(String chid, String wmsId, String name, MemberInfo member) {
            VmLog.d(TAG, "PieCollaborationHandler :: onMemberOut");
            VmLog.d(TAG, "chid:" + chid + " wmsid:" + wmsId + " dname:" + name + " status:" + member.status);
        }

        /**
         * Gson turns the library's object into JSON, and that JSON is parsed into
         * PEXMessageChangeResponse. An unparsable message, or one with no model, action or data,
         * is dropped. Messages without a model are routed by action; all others are routed by
         * model. The kind chosen decides what the listeners receive, and an unmatched branch
         * leaves it null, so nothing is sent.
         */
        @Override
        public void onMessage(String chid, String sender, String dname, String msgType, Object msg, String smid, String encKey, String time, Boolean isEncrypted, String info, Object data, String topic, Hashtable flags) {
            VmLog.d(TAG, "PieCollaborationHandler :: onMessage");

            VmLog.d(TAG, "chid:" + chid + " sender:" + sender + " dname:" + dname + " msg:" + msg + " time:" + time);
            String json = new Gson().toJson(msg);
            VmLog.d(TAG, "message json :: " + json);

            PEXMessageChangeResponse pexResponse =
                    APIUtility.parseResponseWithGson(json, PEXMessageChangeResponse.class);

            if (pexResponse == null) {
                return;
            }

            String action = pexResponse.action;
            String model = null;
            if (pexResponse.data != null) {
                model = pexResponse.data.model;
            }

            // The data's model is copied to the top level so that listeners can read it from the
            // response itself.
            pexResponse.model = model;
            VmLog.e(TAG, "model :: " + model + ", action :: " + action);

            if (model == null && action == null && pexResponse.data == null) {
                return;
            }

            MessageToLookFor messageToLookFor = null;

            // Action-only messages: an unknown action leaves messageToLookFor null, so the
            // sendMsgToListeners call below sends nothing.
            if (model == null && action != null) {
                switch (action) {
                    case ShowtimeModel.NEW_CHAT_CREATED_ACTION:
                        Chat messageChat = pexResponse.data.chat;
                        if (!TalkDetails.INSTANCE.isCurrentTalk(messageChat.talkId)) {
                            return;
                        }
                        // Skips the viewer's own chat, identified by the stored WMS id, since the
                        // CHAT_MSG reply has already added it.
                        if (messageChat.participantId.equals(ViewMoteUtil.INSTANCE.getPexWmsId())) {
                            return;
                        }
                        messageToLookFor = MessageToLookFor.AUDIENCE_CHAT_MSG;
                        messageChat.viewerSeen = false;
                        // Html.fromHtml turns markup and entities into plain text before the chat
                        // is stored. For example, "a &amp; b" becomes "a & b".
                        messageChat.message = Html.fromHtml(messageChat.message).toString();
                        ViewMoteUtil.isChatPrivileged();
                        ChatUtils.INSTANCE.addChatAndArrange(pexResponse.data.chat);
                        break;

                    // This case reads the audience from the top level of the response, not from
                    // data, and the audience is added to the map even though it quit.
                    case ShowtimeModel.QUIT_USER_ACTION:
                        messageToLookFor = MessageToLookFor.AUDIENCE_QUIT;
                        Audience audience = pexResponse.audience;
                        VmLog.v(TAG, "quitAudience :: " + audience);
                        if (!TalkDetails.INSTANCE.isCurrentTalk(audience.getTalkId())) {
                            return;
                        }
                        addAudience(audience);
                        break;

                    // Deletes by qaSessionAnswerId when data is present; listeners are told even
                    // when there was no data to delete.
                    case ShowtimeModel.ANSWER_DELETED_ACTION:
                        messageToLookFor = MessageToLookFor.PRESENTER_ANSWER_DELETED;
                        if (pexResponse.data != null) {
                            LocalTalkStore.getInstance().deleteAnswer(pexResponse.data.qaSessionAnswerId);
                        }
                        break;
                }

                VmLog.d(TAG, "messageToLookFor : " + messageToLookFor + " action : " + action);
                sendMsgToListeners(pexResponse, messageToLookFor);
                return;
            }

            // Each model checks that the item belongs to the current talk. Cases ending in break
            // fall through to the shared sendMsgToListeners call at the end; cases ending in
            // return send on their own or not at all.
            switch (model) {
                case ShowtimeModel.RUNNING_TALK_MODEL:
                    messageToLookFor = MessageToLookFor.RUNNING_TALK_CHANGED;
                    RunningTalk runningTalk = pexResponse.data.runningTalk;
                    if (runningTalk != null) {
                        if (!TalkDetails.INSTANCE.isCurrentTalk(runningTalk.talkId)) {
                            return;
                        }
                        TalkDetails.INSTANCE.setRunningTalk(runningTalk);
                        // The timer is reset only for a positive server time, so 0 or a missing
                        // value leaves it alone.
                        long currentSystemTime = runningTalk.currentSystemTime;
                        if (currentSystemTime > 0) {
                            ViewMoteUtil.INSTANCE.resetTimer(currentSystemTime);
                        }
                    }
                    break;

                // Likes are only filtered by talk here; nothing is stored before listeners hear of
                // them.
                case ShowtimeModel.LIKE_MODEL:
                    messageToLookFor = MessageToLookFor.LIKE_CHANGED;
                    Like like = pexResponse.data.like;
                    if (!TalkDetails.INSTANCE.isCurrentTalk(like.getTalkId())) {
                        return;
                    }
                    break;

                case ShowtimeModel.VOTE_MODEL:
                    messageToLookFor = MessageToLookFor.VOTE_CHANGED;
                    Vote vote = pexResponse.data.vote;
                    if (!TalkDetails.INSTANCE.isCurrentTalk(vote.talkId)) {
                        return;
                    }
                    LocalTalkStore.getInstance().saveVote(vote);
                    break;

                case ShowtimeModel.QUESTION_MODEL:
                    messageToLookFor = MessageToLookFor.AUDIENCE_QUESTION;
                    AudienceQuestion messageQuestion = pexResponse.data.audienceQuestion;
                    if (!TalkDetails.INSTANCE.isCurrentTalk(messageQuestion.talkId)) {
                        return;
                    }
                    // A null action is treated as the empty string. With slideShow, the question's
                    // time is copied to pexTime before the shared handling; every other action
                    // goes straight to onQuestionModel.
                    switch (pexResponse.action != null ? pexResponse.action : "") {
                        case ShowtimeModel.SLIDE_SHOW_ACTION:
                            messageQuestion.pexTime = messageQuestion.time;
                            onQuestionModel(pexResponse, messageToLookFor);
                            break;

                        default:
                            onQuestionModel(pexResponse, messageToLookFor);
                    }
                    return;

                case ShowtimeModel.ANSWER_MODEL:
                    messageToLookFor = MessageToLookFor.PRESENTER_ANSWER;
                    AudienceQuestion answerQuestion2 = pexResponse.data.audienceQuestion;
                    PresenterAnswer messageAnswer = pexResponse.data.presenterAnswer;
                    if (!TalkDetails.INSTANCE.isCurrentTalk(messageAnswer.talkId)) {
                        return;
                    }
                    // pexTime is taken from createdTime here, while the custom-message path uses
                    // answerTime.
                    messageAnswer.pexTime = messageAnswer.createdTime;
                    if (answerQuestion2 != null) {
                        onQuestionAnswerModel(pexResponse, messageToLookFor);
                    } else {
                        onAnswerModel(pexResponse, messageToLookFor);
                    }
                    return;

                case ShowtimeModel.AUDIENCE_MODEL:
                    // Only the join and participated actions set a kind. Any other action leaves
                    // it null, so nothing is sent. A join without audience data is still reported.
                    switch (action != null ? action : "") {
                        case ShowtimeModel.AUDIENCE_JOIN_ACTION:
                            messageToLookFor = MessageToLookFor.AUDIENCE_JOINED;
                            Audience audience1 = pexResponse.data.audience;
                            if (audience1 != null) {
                                if (!TalkDetails.INSTANCE.isCurrentTalk(audience1.getTalkId())) {
                                    return;
                                }
                                addAudience(audience1);
                            }
                            break;

                        case ShowtimeModel.AUDIENCE_PARTICIPATED_ACTION:
                            messageToLookFor = MessageToLookFor.AUDIENCE_PARTICIPATED;
                            Audience audience = pexResponse.data.audience;
                            if (!TalkDetails.INSTANCE.isCurrentTalk(audience.getTalkId())) {
                                return;
                            }
                            addAudience(audience);
                            break;
                    }
                    break;

                case ShowtimeModel.POLL_RESULT_MODEL:
                    messageToLookFor = MessageToLookFor.POLL_RESULT;
                    VmLog.d(TAG, "messageToLookFor : " + messageToLookFor + " model : " + model);
                    PollResult pollResult = pexResponse.data.pollResult;
                    if (!TalkDetails.INSTANCE.isCurrentTalk(pollResult.talkId)) {
                        return;
                    }
                    // Listeners are told before the pause. The pause is skipped only when the
                    // result belongs to this viewer's own audience mapping id.
                    sendMsgToListeners(pexResponse, messageToLookFor);
                    if (!pollResult.audienceInfoId.equals(ViewMoteUtil.INSTANCE.getAudienceTalkMappingId())) {
                        sleepForFewMillis();
                    }
                    return;

                case ShowtimeModel.POLL_RUNTIME_DETAIL_MODEL:
                    messageToLookFor = MessageToLookFor.POLL_RUNTIME_DETAIL;
                    VmLog.d(TAG, "messageToLookFor : " + messageToLookFor + " model : " + model);
                    PollRuntimeDetail pollRuntimeDetail = pexResponse.data.pollRuntimeDetail;
                    if (!TalkDetails.INSTANCE.isCurrentTalk(pollRuntimeDetail.talkId)) {
                        return;
                    }
                    // The shared poll response is updated before listeners are called, so they
                    // read the new state.
                    ViewMoteUtil.INSTANCE.updateConductedPollResponse(pollRuntimeDetail);
                    sendMsgToListeners(pexResponse, messageToLookFor);
                    sleepForFewMillis();
                    return;

                case ShowtimeModel.POLL_MODEL:
                    messageToLookFor = MessageToLookFor.POLL;
                    VmLog.d(TAG, "messageToLookFor : " + messageToLookFor + " model : " + model);
                    Poll poll = pexResponse.data.poll;
                    if (!TalkDetails.INSTANCE.isCurrentTalk(poll.talkId)) {
                        return;
                    }
                    updatePolls(pexResponse);
                    sendMsgToListeners(pexResponse, messageToLookFor);
                    sleepForFewMillis();
                    return;

                // The access request constant is matched here as a model value.
                case ShowtimeModel.ACCESS_REQUEST_ACTION:
                    messageToLookFor = MessageToLookFor.ACCESS_REQUEST;
                    VmLog.d(TAG, "messageToLookFor : " + messageToLookFor + " model : " + model);
                    onAccessRequestModel(pexResponse, messageToLookFor);
                    return;

                default:
            }
            VmLog.d(TAG, "messageToLookFor : " + messageToLookFor + " model : " + model);
            sendMsgToListeners(pexResponse, messageToLookFor);
        }
    }

    /**
     * Supplies connection settings to the library and tracks the connection state that the static
     * flags and listeners rely on.
     */
    public static class PieConnectionHandler extends ConnectionHandler {

        /**
         * Records the domain for isConnectedDomain on every call and returns the stored value, or
         * null when it is empty. A null value records a fixed default domain, while an empty
         * string is passed to Domain.withValue.
         */
        @Override
        public String getDCLBD() {
            String dclbd = ViewMoteUtil.INSTANCE.getDclBd();
            VmLog.d(TAG, "Pex-DCLBD = " + dclbd);
            saveConnectedDomain(dclbd);
            if (dclbd != null && dclbd.length() > 0) {
                return dclbd;
            }
            return null;
        }

        /**
         * Returned only when the prefix setting is on and a non-empty prefix is stored, with a
         * dash appended, so abc becomes abc-; otherwise null.
         */
        @Override
        public String getDCLPFX() {
            if (ViewMoteUtil.INSTANCE.isPfx()) {
                String dclpfx = ViewMoteUtil.INSTANCE.getDclPfx();
                VmLog.d(TAG, "Pex-DCLPFX = " + dclpfx);
                if (dclpfx != null && dclpfx.length() > 0) {
                    return dclpfx + "-";
                }
            }
            return null;
        }

        /**
         * Marks an attempt as in flight before telling listeners and the stream, so closePex and
         * requestPexConnect back off from this point on.
         */
        @Override
        public void onBeforeconnect() {
            VmLog.d(TAG, "PieonBeforeconnect");
            connectionRequested = true;
            for (PEXChangeMsgListener pexChangeMsgListener : getPexChangeMsgListeners()) {
                if (pexChangeMsgListener != null) {
                    pexChangeMsgListener.onConnectionStatusChanged(
                            PEXChangeMsgListener.PEX_ON_BEFORE_CONNECT, false);
                }
            }
            PEXSubject.INSTANCE.connectionStatusSubject.onNext(PEXConnectionStatus.PEX_ON_BEFORE_CONNECT);
        }

        /**
         * Saves the WMS id and session id first, because addPexProperties reads the session id for
         * the requests that follow.
         */
        @Override
        public void onConnect(String wmsid, String clid, String clienttype, String sid, String szid, Hashtable flags) {
            VmLog.d(TAG, "PieonConnect :: wmsid = " + wmsid + ", sid = " + sid);
            ViewMoteUtil.INSTANCE.saveWmsAndPexSessionId(wmsid, sid);
            onConnected();
        }

        /**
         * Clears the flags before telling anyone, so listeners already see a disconnected state. A
         * restart requested by freshStartPex is completed by onFreshStartRequest.
         */
        @Override
        public void onDisconnect(boolean isForced) {
            disconnectedCount++;
            connectionRequested = isConnEstablished = isDisconnecting = false;
            connectedDomain = null;
            VmLog.d(TAG, "PieonDisconnect :" + isForced);
            informPexDisconnection(isForced, false);
            onFreshStartRequest();
        }

        @Override
        public void onNetworkUp() {
            VmLog.d(TAG, "PieonNetworkUp");
            onConnected();
        }

        /**
         * Shared by connect, reconnect and network-up. It resets the count and flags, tells
         * listeners, then emits on the stream. When a talk is loaded it joins the collaboration
         * again, using the talk's status.
         */
        private void onConnected() {
            disconnectedCount = 0;
            connectionRequested = false;
            isConnEstablished = true;
            isDisconnecting = false;
            for (PEXChangeMsgListener pexChangeMsgListener : getPexChangeMsgListeners()) {
                if (pexChangeMsgListener != null) {
                    pexChangeMsgListener.onConnectionStatusChanged(
                            PEXChangeMsgListener.PEX_CONNECTED, false);
                }
            }
            PEXSubject.INSTANCE.connectionStatusSubject.onNext(PEXConnectionStatus.PEX_CONNECTED);
            if (TalkDetails.INSTANCE.talk != null) {
                ViewMoteUtil.INSTANCE.joinCollaboration(TalkDetails.INSTANCE.talk.getStatus());
            }
        }

        @Override
        public void onReconnect() {
            VmLog.d(TAG, "PieonReconnect");
            onConnected();
        }

        /**
         * Consumes the restart flag under the same lock that freshStartPex uses, and queues
         * initAsyncPex on the handler thread. Without the flag, a disconnection does not reconnect
         * here.
         */
        private void onFreshStartRequest() {
            synchronized (freshStartLock) {
                if (Boolean.TRUE.equals(freshStartRequested)) {
                    freshStartRequested = false;
                    PEXUtility.getInstance().initAsyncPex();
                }
            }
        }

        /**
         * The domain is looked up with Domain.withValue for any non-null value, including the
         * empty string.
         */
        private void saveConnectedDomain(String dclbd) {
            if (dclbd == null) {
                connectedDomain = APIUtility.Domain.ZOHO_COM;
                return;
            }
            connectedDomain = APIUtility.Domain.withValue(dclbd);
        }
    }

    /**
     * Handles authentication codes and custom, server-pushed messages that are not part of the
     * collaboration stream.
     */
    public static class PieMessageHandler extends MessageHandler {
        public static final int AUTHENTICATION_FAILED_INVALID_TOKEN = -17;
        public static final int AUTHENTICATION_FAILED_MTYPE_1 = -5;
        public static final int AUTHENTICATION_FAILED_MTYPE_2 = -2;

        /**
         * The invalid-token code either reports an OAuth failure, when logout is needed, or marks
         * authentication valid and restarts the connection. The other two codes mark
         * authentication invalid and notify the current activity. Any other code marks
         * authentication valid again if it was invalid.
         */
        private void checkAuthentication(int mtype) {
            switch (mtype) {
                case AUTHENTICATION_FAILED_INVALID_TOKEN:
                    boolean isLogoutRequired = OAuthLoginUtil.INSTANCE.isOAuthRequiresLogout();
                    VmLog.e(TAG, "AUTHENTICATION_FAILED_INVALID_TOKEN :: oAuthRequiresLogout = " + isLogoutRequired);
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PEX_AUTHENTICATION_FAILED_INVALID_OAUTH,
                            "isOAuthRequiresLogout", Boolean.toString(isLogoutRequired));
                    if (isLogoutRequired) {
                        sendOAuthFailure();
                    } else {
                        ViewMoteUtil.INSTANCE.setAuthenticationValid(true);
                        PEXUtility.freshStartPex();
                    }
                    break;

                case AUTHENTICATION_FAILED_MTYPE_1:
                case AUTHENTICATION_FAILED_MTYPE_2:
                    ViewMoteUtil.INSTANCE.setAuthenticationValid(false);
                    sendUnauthorizedMsgToAll();
                    break;

                default:
                    if (!ViewMoteUtil.INSTANCE.isAuthenticationValid()) {
                        ViewMoteUtil.INSTANCE.setAuthenticationValid(true);
                    }
                    break;
            }
        }

        /**
         * Same normalization and talk check as the collaboration path, but the request reaches
         * listeners as a private message.
         */
        private void onCustomAccessRequest(Data data) {
            AccessRequest accessRequest = data.accessRequest;
            if (accessRequest != null) {
                accessRequest = new SessionAccessRequest(accessRequest).getAccessRequest();
                if (!TalkDetails.INSTANCE.isCurrentTalk(accessRequest.talkId)) {
                    return;
                }
                OpenTokManager.INSTANCE.setRecentAccessRequest(accessRequest);
                showToast("onCustomMessage :: ", accessRequest);
                sendPrivateMessage(data);
            }
        }

        /**
         * A missing answer or another talk is ignored. Stored flags are kept for known answers,
         * and new answers and their questions are marked unseen. pexTime is taken from answerTime
         * before saving.
         */
        private void onCustomAnswer(Data data) {
            PresenterAnswer presenterAnswer = data.presenterAnswer;
            if (presenterAnswer == null) {
                return;
            }
            if (!TalkDetails.INSTANCE.isCurrentTalk(presenterAnswer.talkId)) {
                return;
            }

            PresenterAnswer existingAnswer = LocalTalkStore.getInstance().getAnswer(presenterAnswer.answerId);
            if (existingAnswer != null) {
                presenterAnswer.viewerSeen = existingAnswer.viewerSeen;
                presenterAnswer.isNew = existingAnswer.isNew;
                data.presenterAnswer.isNew = existingAnswer.isNew;
            } else {
                presenterAnswer.viewerSeen = false;
                LocalTalkStore.getInstance().markQuestionSeen(presenterAnswer.questionId, false);
            }

            presenterAnswer.pexTime = presenterAnswer.answerTime;
            LocalTalkStore.getInstance().saveAnswer(presenterAnswer);
            sendPrivateMessage(data);
        }

        /**
         * Sent only when the message carries a talkAudience.
         */
        private void onCustomAttendeeRemoval(Data data) {
            if (data.talkAudience != null) {
                sendPrivateMessage(data);
            }
        }

        /**
         * Acts only when a running talk is present, its status is at most 2, and at least one talk
         * is listed. The first talk decides: if it is in the session held in TalkDetails,
         * listeners get a private message; otherwise the registered-talk-started notice is sent. A
         * status of 3 is ignored.
         */
        private void onCustomRunningTalk(Data data) {
            RunningTalk runningTalk = data.runningTalk;
            List<Talk> talks = data.talks;
            if (runningTalk != null) {
                if (!(runningTalk.status > 2) && talks.size() > 0) {
                    Session session = TalkDetails.INSTANCE.session;
                    Talk talk = talks.get(0);
                    if (session != null && session.sessionId.equals(talk.sessionId)) {
                        sendPrivateMessage(data);
                    } else {
                        ViewMoteUtil.INSTANCE.notifyRegisteredTalkStarted(data);
                    }
                }
            }
        }

        @Override
        public void onCustomMessage(Object msg) {
            String json = new Gson().toJson(msg);
            VmLog.showLargeLog(TAG, "onCustomMessage message :: " + json);
            Data data = APIUtility.parseResponseWithGson(json, Data.class);
            if (data == null) {
                return;
            }

            if (data.model == null && data.action == null) {
                return;
            }

            if (data.action != null) {
                switch (data.action) {
                    case ShowtimeModel.ATTENDEE_KICK_OUT_ACTION:
                        VmLog.e(TAG, "ShowtimeModel.ATTENDEE_KICK_OUT_ACTION");
                        onCustomAttendeeRemoval(data);
                        return;

                    case ShowtimeModel.ACCESS_REQUEST_ACTION:
                        onCustomAccessRequest(data);
                        return;

                    case ShowtimeModel.PROJECT_RUNNING_TALK_ACTION:
                        VmLog.d(TAG, "ShowtimeModel.PROJECT_RUNNING_TALK_ACTION");
                        VmLog.toast("onCustomMessage :: PROJECT_RUNNING_TALK_ACTION");
                        onCustomRunningTalk(data);
                        return;

                    case ShowtimeModel.ANSWER_DELETED_ACTION:
                        MessageToLookFor messageToLookFor = MessageToLookFor.PRESENTER_ANSWER_DELETED;
                        VmLog.d(TAG, "ShowtimeModel.ANSWER_DELETED_ACTION");
                        PEXMessageChangeResponse pexResponse = APIUtility.parseResponseWithGson(json, PEXMessageChangeResponse.class);
                        if (pexResponse == null) {
                            return;
                        }
                        LocalTalkStore.getInstance().deleteAnswer(pexResponse.data.qaSessionAnswerId);
                        VmLog.d(TAG, "messageToLookFor : " + messageToLookFor + " action : " + data.action);
                        sendMsgToListeners(pexResponse, messageToLookFor);
                        return;

                    default:
                }
            }

            if (data.model != null) {
                switch (data.model) {
                    case ShowtimeModel.RUNNING_TALK_MODEL:
                        VmLog.d(TAG, "ShowtimeModel.RUNNING_TALK_MODEL");
                        onCustomRunningTalk(data);
                        break;

                    case ShowtimeModel.ANSWER_MODEL:
                        VmLog.d(TAG, "ShowtimeModel.ANSWER_MODEL");
                        onCustomAnswer(data);
                        break;

                    default:
                }
            }

            // Runs only when both fields are present; an action other than the two chat actions
            // leaves the kind null, so nothing is sent.
            if (data.model != null && data.action != null) {
                MessageToLookFor messageToLookFor = null;
                PEXMessageChangeResponse pexResponse = APIUtility.parseResponseWithGson(json, PEXMessageChangeResponse.class);
                if (pexResponse == null) {
                    return;
                }
                switch (data.action) {
                    case ShowtimeModel.NEW_CHAT_CREATED_ACTION:
                        Chat chat = pexResponse.data.chat;
                        // The group-chat flag is saved before the talk check, so chats for other
                        // talks still set it.
                        ViewMoteUtil.INSTANCE.saveIsGroupChatCreated(true);
                        if (!TalkDetails.INSTANCE.isCurrentTalk(chat.talkId)) {
                            return;
                        }
                        if (chat.participantId.equals(ViewMoteUtil.INSTANCE.getPexWmsId())) {
                            return;
                        }
                        messageToLookFor = MessageToLookFor.AUDIENCE_CHAT_GROUP_MSG;
                        chat.viewerSeen = false;
                        chat.message = Html.fromHtml(chat.message).toString();
                        ViewMoteUtil.isChatPrivileged();
                        ChatUtils.INSTANCE.addChatAndArrange(pexResponse.data.chat);
                        break;

                    case ShowtimeModel.NEW_CHAT_GROUP_CREATED_ACTION:
                        ChatGroup chatGroup = pexResponse.data.chatGroup;
                        ViewMoteUtil.INSTANCE.saveIsGroupChatCreated(true);
                        if (!TalkDetails.INSTANCE.isCurrentTalk(chatGroup.talkId)) {
                            return;
                        }
                        messageToLookFor = MessageToLookFor.AUDIENCE_CHAT_GROUP_CREATED;
                        ViewMoteUtil.isChatPrivileged();
                        ChatUtils.INSTANCE.addChatGroup(chatGroup);
                        break;

                    default:
                }
                VmLog.d(TAG, "messageToLookFor : " + messageToLookFor + " action : " + data.action);
                sendMsgToListeners(pexResponse, messageToLookFor);
            }
        }

        /**
         * The mtype is only checked for authentication codes; msg is not read.
         */
        @Override
        public void onMessage(Integer mtype, Object msg) {
            VmLog.d(TAG, "onMessage mtype :: " + mtype);
            checkAuthentication(mtype);
        }

        /**
         * Same order as the collaboration handler's copy: listeners first, then receivedData is
         * set and the subject emits.
         */
        private void sendMsgToListeners(PEXMessageChangeResponse pexResponse,
                                        MessageToLookFor messageToLookFor) {
            if (messageToLookFor != null) {
                VmLog.d(TAG, "Calling " + getPexChangeMsgListeners());
                for (PEXChangeMsgListener pexChangeMsgListener : getPexChangeMsgListeners()) {
                    if (pexChangeMsgListener != null) {
                        pexChangeMsgListener.onPexChangedMessage(pexResponse, messageToLookFor);
                    }
                }
                messageToLookFor.receivedData = pexResponse;
                PEXSubject.INSTANCE.receivedDataSubject.onNext(messageToLookFor);
            }
        }

        /**
         * Reaches only the activity held in BaseActivity.currentActivity, not the registered
         * listeners, and does nothing when no activity is current.
         */
        private void sendOAuthFailure() {
            PEXChangeMsgListener activity = BaseActivity.currentActivity;
            if (activity != null) {
                activity.onOAuthTokenFailure();
            }
        }

        /**
         * Listeners get onPrivateMessage; the subject emits PRIVATE_MSG with the raw Data set as
         * its payload.
         */
        private void sendPrivateMessage(Data data) {
            for (PEXChangeMsgListener pexChangeMsgListener : getPexChangeMsgListeners()) {
                if (pexChangeMsgListener != null) {
                    pexChangeMsgListener.onPrivateMessage(data);
                }
            }
            MessageToLookFor.PRIVATE_MSG.receivedData = data;
            PEXSubject.INSTANCE.receivedDataSubject.onNext(MessageToLookFor.PRIVATE_MSG);
        }

        /**
         * Like sendOAuthFailure, it calls only the current activity, here with
         * onAuthenticationFailed.
         */
        public static void sendUnauthorizedMsgToAll() {
            PEXChangeMsgListener activity = BaseActivity.currentActivity;
            if (activity != null) {
                activity.onAuthenticationFailed();
            }
        }
    }

    /**
     * The event handler attached to each outgoing request. It runs a per-type pre-processing step,
     * tells every listener, and then completes the optional emitter. On success, a pre-processing
     * step that returns false stops both the listeners and the emitter.
     */
    private static class PiePexEventHandler implements PexEventHandler {
        public SingleEmitter<SuccessResult> singleEmitter;
        public SuccessResult successResultType;

        public PiePexEventHandler(SuccessResult successResultType) {
            this.successResultType = successResultType;
        }

        /**
         * Goes through setSingleEmitter, which also clears receivedData on the shared result
         * constant.
         */
        public PiePexEventHandler(SuccessResult successResultType, SingleEmitter<SuccessResult> singleEmitter) {
            this.successResultType = successResultType;
            setSingleEmitter(singleEmitter);
        }

        /**
         * Only ACCESS_REQUEST has a failure step; every other type goes straight to the listeners.
         */
        private void executePreFailureResponse(SuccessResult successResultType, PexError exception) {
            switch (successResultType) {
                case ACCESS_REQUEST:
                    onAccessRequestPexFailure(exception);
                    break;
            }
        }

        /**
         * Returns whether the listeners should be told. Only AUDIENCE_PRESENTER_INFO can return
         * false; when its parse fails, the case breaks and true is returned with null
         * receivedData.
         */
        private boolean executePreSuccessResponse(String jsonResult, SuccessResult successResultType) {
            switch (successResultType) {
                case AUDIENCE_PRESENTER_INFO:
                    AudiencePresenterInfo audiencePresenterInfo =
                            APIUtility.parseResponseWithGson(jsonResult, AudiencePresenterInfo.class);
                    successResultType.receivedData = audiencePresenterInfo;

                    if (audiencePresenterInfo != null) {
                        TalkDetails.INSTANCE.audiencePresenterInfo = audiencePresenterInfo;
                        TalkDetails.INSTANCE.setSession(audiencePresenterInfo.session);
                        TalkDetails.INSTANCE.setRunningTalk(audiencePresenterInfo.runningTalk);
                        // With no talk list, success depends only on whether a session came with
                        // the reply, and the rest of the setup is skipped.
                        if (audiencePresenterInfo.getTalk() == null) {
                            return audiencePresenterInfo.session != null;
                        }
                        Talk talk = audiencePresenterInfo.getTalk().get(0);

                        if (talk == null) {
                            return false;
                        }

                        TalkDetails.INSTANCE.setTalk(talk);
                        // The talk counts as a broadcast talk when its delivery mode equals the
                        // ordinal of BROADCAST_TALK.
                        ViewMoteUtil.INSTANCE.setIsBroadcastTalk(
                                talk.getDeliveryMode() == Talk.DeliveryMode.BROADCAST_TALK.ordinal());

                        initBroadcastSettings(audiencePresenterInfo);

                        // The running talk was already stored above from the field; here it is
                        // stored again through the getter, and the timer is reset when its server
                        // time is positive.
                        if (audiencePresenterInfo.getRunningTalk() != null) {
                            RunningTalk runningTalk = audiencePresenterInfo.getRunningTalk();
                            TalkDetails.INSTANCE.setRunningTalk(runningTalk);
                            long currentSystemTime = runningTalk.currentSystemTime;
                            if (currentSystemTime > 0) {
                                ViewMoteUtil.INSTANCE.resetTimer(currentSystemTime);
                            }
                        }

                        // The talk's topic is replaced by the session name whenever a session is
                        // present.
                        if (audiencePresenterInfo.session != null) {
                            Session session = audiencePresenterInfo.session;
                            talk.setTopic(session.sessionName);
                        }

                        if (audiencePresenterInfo.getPresenters() != null
                                && audiencePresenterInfo.getPresenters().size() > 0) {
                            TalkDetails.INSTANCE.presenter = audiencePresenterInfo.getPresenters().get(0);
                        }

                        // Only the first audience is saved. Saving it also stores the session
                        // members and queues sendSavedUserInfo on the singleton's handler thread.
                        if (audiencePresenterInfo.getAudiences() != null
                                && audiencePresenterInfo.getAudiences().size() > 0) {
                            Audience audience = audiencePresenterInfo.getAudiences().get(0);
                            TalkDetails.INSTANCE.setSessionMember(audiencePresenterInfo.sessionMembers);
                            ViewMoteUtil.INSTANCE.saveAudienceInfo(audience);
                            PEXUtility.getInstance().sendSavedUserInfo();
                        }
                        VmLog.i(TAG, "TalkDetails.INSTANCE.sessionMemberId = " + TalkDetails.INSTANCE.getSessionMemberId());
                    }
                    break;

                // The access request in the reply becomes the recent request and is shown as a
                // toast before listeners hear of the success.
                case ACCESS_REQUEST:
                    SessionAccessRequest sessionAccessRequest =
                            APIUtility.parseResponseWithGson(jsonResult, SessionAccessRequest.class);
                    successResultType.receivedData = sessionAccessRequest;
                    AccessRequest accessRequest = sessionAccessRequest.getAccessRequest();

                    VmLog.d(TAG, "ACCESS_REQUEST Pre onSuccess :: " + accessRequest);
                    OpenTokManager.INSTANCE.setRecentAccessRequest(accessRequest);
                    showToast("onSuccess :: ", accessRequest);
                    break;

                case JOIN_COLLABORATION:
                case QUIT_COLLABORATION:
                case AUDIENCE_QUESTION:
                case RATE_AND_FEEDBACK:
                case LIKE_OR_UNLIKE:
                case AUDIENCE_ENGAGEMENT:
                case POLL_FIRST_ANSWER:
                case POLL_UPDATE_ANSWER:
                case AUDIENCE_LIST:
                case BROADCAST_PLUGIN:
                    break;

                // The returned vote is saved locally when present, so a screen can read its stored
                // state while handling onPexSuccess.
                case UPVOTE_OR_DOWNVOTE:
                    Data data = APIUtility.parseResponseWithGson(jsonResult, Data.class);
                    successResultType.receivedData = data;
                    if (data != null && data.vote != null) {
                        LocalTalkStore.getInstance().saveVote(data.vote);
                    }
                    break;

                // Markup is stripped the same way as for pushed chats before the chat is added
                // locally.
                case CHAT_MSG:
                    Data data2 = APIUtility.parseResponseWithGson(jsonResult, Data.class);
                    successResultType.receivedData = data2;
                    if (data2 != null && data2.chat != null) {
                        data2.chat.message = Html.fromHtml(data2.chat.message).toString();
                        ChatUtils.INSTANCE.addChatAndArrange(data2.chat);
                    }
                    break;
            }
            return true;
        }

        /**
         * Creates the shared settings holder on first use. Each list is replaced only when the
         * reply carries it, so a missing list keeps its earlier value.
         */
        private void initBroadcastSettings(AudiencePresenterInfo audiencePresenterInfo) {
            if (ViewMoteUtil.INSTANCE.broadcastSettingsData == null) {
                ViewMoteUtil.INSTANCE.broadcastSettingsData = new BroadcastSettings();
            }

            List<SessionSettings> sessionSettings = audiencePresenterInfo.broadcastTalkSettings;
            if (sessionSettings != null) {
                ViewMoteUtil.INSTANCE.broadcastSettingsData.sessionSettings = sessionSettings;
                VmLog.d(TAG, "ViewMoteUtil.INSTANCE.broadcastSettingsData.broadcastTalkSettings assigned");
            }

            List<BroadcastPlugin> broadcastPlugins = audiencePresenterInfo.broadcastPlugins;
            if (broadcastPlugins != null) {
                ViewMoteUtil.INSTANCE.broadcastSettingsData.broadcastPlugins = broadcastPlugins;
                VmLog.d(TAG, "ViewMoteUtil.INSTANCE.broadcastSettingsData.broadcastPlugins assigned");
            }
        }

        /**
         * Reads the rm entry of the error data and parses it as an ErrorResponse. An error code
         * whose ordinal is not 24 resets micFinalState; ordinal 24 instead clears the recent
         * access request. An unparsable body or a missing error changes nothing.
         */
        private void onAccessRequestPexFailure(PexError exception) {
            if (exception != null) {
                String rawErrorResponse = exception.errorData.get("rm").toString();
                ErrorResponse errorResponse = APIUtility.parseResponseWithGson(rawErrorResponse, ErrorResponse.class);
                if (errorResponse != null) {
                    ErrorMessage errorMessage = errorResponse.error;
                    if (errorMessage != null) {
                        if (errorMessage.getErrorCode().ordinal() != 24) {
                            VmLog.e(TAG, "executePreFailureResponse :: ACCESS_REQUEST "
                                    + OpenTokManager.INSTANCE.micFinalState.get() + " set back..!!");
                            OpenTokManager.INSTANCE.micFinalState.reset();
                        } else {
                            VmLog.e(TAG, "executePreFailureResponse :: ");
                            OpenTokManager.INSTANCE.resetRecentAccessRequest();
                        }
                    }
                }
            }
        }

        /**
         * The PexError is wrapped in ViewerPEXError, so subscribers receive a Throwable.
         */
        private void singleEmitterFailure(PexError exception) {
            if (singleEmitter != null) {
                ViewerPEXError viewerPEXError = new ViewerPEXError(exception);
                singleEmitter.onError(viewerPEXError);
            }
        }

        private void singleEmitterSuccess() {
            if (singleEmitter != null) {
                singleEmitter.onSuccess(successResultType);
            }
        }

        /**
         * Logs the login type of the connection on every send.
         */
        @Override
        public void onBeforeSend(PexSendInfo sendinfo) {
            VmLog.d(TAG, "onBeforeSend :" + sendinfo.toString());
            showLoginType();
        }

        @Override
        public void onComplete(PexResult result, boolean arg1) {
            VmLog.d(TAG, "onComplete:: arg1:" + arg1);
        }

        /**
         * The failure step runs first, so listeners see the mic state already reset; then each
         * listener is called, then the emitter fails.
         */
        @Override
        public void onFailure(PexError exception) {
            VmLog.d(TAG, "onFailure" + exception.describe() + " :: " + successResultType);
            executePreFailureResponse(successResultType, exception);
            for (PEXChangeMsgListener pexChangeMsgListener : getPexChangeMsgListeners()) {
                if (pexChangeMsgListener != null) {
                    pexChangeMsgListener.onPexFailure(successResultType, exception);
                }
            }
            singleEmitterFailure(exception);
        }

        @Override
        public void onProgress(PexResult result) {
            VmLog.d(TAG, "onProgress");
        }

        /**
         * A null response, or a reply without a d field, ends here without telling listeners or
         * completing the emitter, so a waiting subscriber gets neither success nor error.
         */
        @Override
        public void onSuccess(PexResult result) {
            if (result.response == null) {
                return;
            }

            String jsonResult = PEXUtility.getResult(result.response);
            VmLog.showLargeLog(TAG, "onSuccess " + jsonResult);

            if (jsonResult == null) {
                return;
            }

            // Listeners are told only when pre-processing returns true, and then the emitter
            // receives the result type.
            if (executePreSuccessResponse(jsonResult, successResultType)) {
                for (PEXChangeMsgListener pexChangeMsgListener : getPexChangeMsgListeners()) {
                    VmLog.d(TAG, "Calling " + getPexChangeMsgListeners());
                    if (pexChangeMsgListener != null) {
                        pexChangeMsgListener.onPexSuccess(jsonResult, successResultType);
                    }
                }
                singleEmitterSuccess();
            }
        }

        @Override
        public void onTimeOut(PexSendInfo sendInfo) {
            VmLog.d(TAG, "onTimeOut:" + sendInfo.toString());
        }

        /**
         * Clears the payload left on the shared result constant by an earlier request of the same
         * type.
         */
        public void setSingleEmitter(SingleEmitter<SuccessResult> singleEmitter) {
            this.singleEmitter = singleEmitter;
            successResultType.receivedData = null;
        }
    }
}
