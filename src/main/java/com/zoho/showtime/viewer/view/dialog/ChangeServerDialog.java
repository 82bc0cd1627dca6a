/*
 * Shows a hidden debug flow: a confirmation dialog that turns debug logging on or off, and then
 * either a sign-out prompt or a list for picking the backend server. showDebugDialog builds both
 * dialogs up front. The server list is shown only from the debug dialog's button listener, and
 * only when no user is logged in. Picking a server saves it, re-initialises the server-dependent
 * layers and reopens the app. setDebugLongClick is the way in: it runs a given action after a set
 * number of long presses on a view.
 */
package com.zoho.showtime.viewer.view.dialog;

import com.zoho.showtime.viewer.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.api.VmServer;
import com.zoho.showtime.viewer.util.common.BuildUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;

import unnamed.LogMessageBuilder;

public class ChangeServerDialog {
    public static final String logTag = ChangeServerDialog.class.getSimpleName();
    /**
     * Long presses needed before the debug action runs: 3 when debug logging is already on, 5
     * otherwise. Being static final, it is fixed when the class loads, so later changes to
     * VmLog.debugMode do not change it.
     */
    public static final int debugTapCount = VmLog.debugMode? 3 : 5;
    // Order matches the selection indices used in showDebugDialog
    public static final CharSequence[] serverNames  = new CharSequence[]{"preshowtime.portal.example",
            "showtime.portal.example", "showtime.local-portal.example",
            "showtime-api.local-portal.example", "showtime-test1.local-portal.example", "webinar.local-portal.example",
            "showtime3.local-portal.example", "showtime-lab.local-portal.example", "showtime-ui.local-portal.example",
            "showtime-hotfix.local-portal.example"
    };

    /**
     * Builds the server list dialog and the VmDebug dialog, then shows only the VmDebug dialog;
     * its button listener decides whether the server list follows.
     */
    public static void showDebugDialog(final BaseActivity activity) {

        final int selected;
        VmServer userPreferredServer = VmServer.getUserPreferredServer();
        // Maps the stored server to its row in serverNames so the list opens with that row
        // checked; an unlisted value gives -1, which checks no row. This switch, serverNames and
        // the switch in onClick must all keep the same order.
        switch (userPreferredServer) {
            case PRESHOWTIME:
                selected = 0;
                break;
            case ZOHO:
                selected = 1;
                break;
            case LOCAL:
                selected = 2;
                break;
            case API_LOCAL:
                selected = 3;
                break;
            case TEST1_LOCAL:
                selected = 4;
                break;
            case WEBINAR:
                selected = 5;
                break;
            case SHOWTIME_3:
                selected = 6;
                break;
            case SHOWTIME_LAB:
                selected = 7;
                break;
            case SHOWTIME_UI:
                selected = 8;
                break;
            case SHOWTIME_HOTFIX:
                selected = 9;
                break;
            default:
                selected = -1;
        }
        // Held in a final local so the VmDebug listener can show it later; nothing shows it here.
        final AlertDialog.Builder alertDialogBuilderServerSelection = new AlertDialog.Builder(activity);
        alertDialogBuilderServerSelection.setTitle("Select server");

        alertDialogBuilderServerSelection.setSingleChoiceItems(
                serverNames, selected,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Turns the tapped row back into a server. Row 0 and any unexpected index
                        // fall to the default and save PRESHOWTIME.
                        switch (item) {
                            case 1:
                                ViewMoteUtil.INSTANCE.saveZohoServerId(VmServer.ZOHO);
                                break;
                            case 2:
                                ViewMoteUtil.INSTANCE.saveZohoServerId(VmServer.LOCAL);
                                break;
                            case 3:
                                ViewMoteUtil.INSTANCE.saveZohoServerId(VmServer.API_LOCAL);
                                break;
                            case 4:
                                ViewMoteUtil.INSTANCE.saveZohoServerId(VmServer.TEST1_LOCAL);
                                break;
                            case 5:
                                ViewMoteUtil.INSTANCE.saveZohoServerId(VmServer.WEBINAR);
                                break;
                            case 6:
                                ViewMoteUtil.INSTANCE.saveZohoServerId(VmServer.SHOWTIME_3);
                                break;
                            case 7:
                                ViewMoteUtil.INSTANCE.saveZohoServerId(VmServer.SHOWTIME_LAB);
                                break;
                            case 8:
                                ViewMoteUtil.INSTANCE.saveZohoServerId(VmServer.SHOWTIME_UI);
                                break;
                            case 9:
                                ViewMoteUtil.INSTANCE.saveZohoServerId(VmServer.SHOWTIME_HOTFIX);
                                break;
                            default:
                                ViewMoteUtil.INSTANCE.saveZohoServerId(VmServer.PRESHOWTIME);
                        }
                        // The new choice is saved first, and only then are the server state reset
                        // and the API and PEX setups restarted, before the activity reopens the
                        // app from scratch.
                        ViewMoteUtil.INSTANCE.resetServer();
                        APIUtility.initServer();
                        PEXUtility.freshStartPex();
                        dialog.dismiss();
                        activity.openAppFresh();
                    }
                });

        alertDialogBuilderServerSelection.create();

        // One listener serves both buttons, and the button constant passed as which picks the
        // branch.
        final DialogInterface.OnClickListener listenerVmDebug = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Yes turns debug logging on and toasts three diagnostics: the c_id
                        // string, whether client SDK login is used, and whether the login setup is
                        // auth token or OAuth.
                        VmLog.debugMode = true;
                        VmLog.defaultToast(logTag, LogMessageBuilder.newBuilder("cId = \n")
                          .append(
                            ViewMoteApplication.getContext()
                              .getString(R.string.c_id)
                          ).toString()
                        );
                        VmLog.defaultToast(logTag, LogMessageBuilder.newBuilder("BuildUtils.isClientSDKLogin? = ")
                          .append(BuildUtils.isClientSDKLogin())
                          .toString()
                        );
                        VmLog.defaultToast(logTag, OAuthLoginUtil.INSTANCE
                          .getAuthTokenLoginSetup() ? "AuthToken login" : "oAuth login");
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        VmLog.debugMode = false;
                        break;
                }
                // Whichever button was pressed, a logged-in user gets the sign-out toast and the
                // logout confirmation instead of the server list. The server can therefore be
                // switched only while signed out.
                dialog.dismiss();
                if (OAuthLoginUtil.INSTANCE.isLoggedIn()) {
                    VmToast.makeGlobalText(activity, R.string.settings_lz_signout, Toast.LENGTH_SHORT).show();
                    activity.showLogoutConfirmation();
                } else {
                    alertDialogBuilderServerSelection.show();
                }
            }
        };
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setTitle("VmDebug");
        String vmVerInfo;
        // Fills the enable_viewer_logs format with the version code, a fixed build label and the
        // app kind. If building it throws, the call is repeated with the version code set to 80.
        try {
            vmVerInfo = String.format(activity.getString(R.string.enable_viewer_logs),
                    String.valueOf(ViewMoteApplication.mInstance.getVersionCode()),
                    "9.0.1_80-2019-04-29_12-20",
                    ViewMoteApplication.whatAppIsThis(activity.getApplicationContext()));
        } catch (Exception e) {
            vmVerInfo = String.format(activity.getString(R.string.enable_viewer_logs),
                    String.valueOf(80),
                    "9.0.1_80-2019-04-29_12-20",
                    ViewMoteApplication.whatAppIsThis(activity.getApplicationContext())
            );
        }
        // Html.fromHtml lets markup in the string resource be rendered in the message.
        alertDialogBuilder.setMessage((Html.fromHtml(vmVerInfo)));

        alertDialogBuilder
                .setPositiveButton(R.string.exit_presentation_confirmation_yes, listenerVmDebug);

        alertDialogBuilder
                .setNegativeButton(R.string.exit_presentation_confirmation_no, listenerVmDebug);

        // Only this dialog is shown directly; the server list appears from its listener.
        alertDialogBuilder.create().show();

    }

    /**
     * A null view is ignored. Each call installs a fresh listener with its own counter, so presses
     * on one view never count toward another.
     */
    public static void setDebugLongClick(final View v, final Runnable action) {
        if (v == null)
            return;
        v.setOnLongClickListener(new View.OnLongClickListener() {
            private int tapCount = 0;

            @Override
            public boolean onLongClick(View view) {
                // Each press below the threshold only counts up and vibrates. With debugTapCount
                // 5, presses one to four raise tapCount from 0 to 4, and the fifth finds 4 >= 4
                // and runs the action. The counter then stays at 4, so every later long press runs
                // the action at once.
                if (tapCount >= debugTapCount - 1) {
                    action.run();
                } else {
                    tapCount++;
                    ViewMoteUtil.vibrate(v.getContext(), 30L);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }


}
