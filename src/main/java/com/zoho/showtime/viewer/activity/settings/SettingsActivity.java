/*
 * Runs the settings screen: theme choice, an auto-theme switch, links to help, policy and about
 * screens, feedback, and the guest user's display name and email. initViews binds views and
 * listeners when the screen is created or receives a new intent, and loadProfilePic fills the
 * profile area and decides whether the name and email can be edited, which is only possible while
 * logged out. The screen switches between a view mode and an edit mode through the shared editMode
 * flag. Tapping an overlay over a field enters edit mode, and the action bar save item or back
 * returns to view mode. The options menu must be built before either mode switch runs, since both
 * use the edit menu item it finds. Login status changes arriving through handleLoginStatus can
 * rebuild the menu and the profile area.
 */
package com.zoho.showtime.viewer.activity.settings;

import com.zoho.showtime.viewer.R;

import androidx.appcompat.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.InstantAppsUtil;
import com.zoho.showtime.viewer.util.common.ProfilePic;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.view.dialog.ChangeServerDialog;

import unnamed.LoginErrorCode;

@SuppressWarnings("WeakerAccess")
public class SettingsActivity extends BaseActivity {

	/**
	 * Tag used for this screen's log lines.
	 */
	public static final String TAG = SettingsActivity.class.getSimpleName();

	// Views
	public View chooseThemeLayout;
	/**
	 * Arrow beside the theme heading, resting at 270 degrees while the theme options are shown and
	 * at 90 while they are hidden.
	 */
	public View chooseThemeArrow;
	public View autoThemeLayout;
	/**
	 * Its visibility is written into the intent in onDestroy and read back in initViews.
	 */
	public View themeLayout;
	public View dataCollectionPolicyLayout;
	public View helpLayout;
	public ImageView thumbnailImg;
	public EditText userNameEditText, emailEditText;
	public MenuItem loginMenuItem, editMenuItem;
	/**
	 * Shown in view mode, where they take taps on the name and email area and start editing;
	 * hidden while editing.
	 */
	public View userNameBlankView, userEmailBlankView;
	public Switch autoThemeToggle;
	public Button lightThemeBtn;
	public Button darkThemeBtn;
	public ImageView lightThemeChecked;
	public ImageView darkThemeChecked;
	public TextView autoThemeDesc;
	public View installFullVersionBtn;

	// Typed arrays
	public TypedArray actionIcons;

	/**
	 * Played on the theme arrow each time the theme options are toggled; rotateAnimationListener
	 * sets the final angle.
	 */
	public Animation rotateAnimation;

	/**
	 * True from enterEditMode until a successful save or a back press. It blocks theme clicks,
	 * keeps the keyboard from being hidden on resume, and makes back cancel the edit instead of
	 * leaving.
	 */
	public boolean editMode = false;

	/******************************************************************************************
	 * Lifecycle methods 																	  *
	 ******************************************************************************************/

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_layout);

		// initViews also runs from onNewIntent, so everything it does must tolerate being repeated
		// on the same views.
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Cleared first so a menu rebuilt after a login change doesn't keep items from the
		// previous menu; setLoginMenuItemState and enterViewMode check loginMenuItem for null.
		loginMenuItem = null;
		editMenuItem = null;
		final MenuInflater menuInflater = getMenuInflater();
		// When logged in, only the sign-out menu is inflated and enterViewMode isn't called, so
		// editMenuItem stays null.
		if (OAuthLoginUtil.INSTANCE.isLoggedIn()) {
			menuInflater.inflate(R.menu.guest_signout_menu, menu);
		} else {
			// Instant apps get a menu without the login item, which leaves loginMenuItem null.
			if (!InstantAppsUtil.isInstantApp(SettingsActivity.this)) {
				menuInflater.inflate(R.menu.guest_login_menu, menu);
				loginMenuItem = menu.findItem(R.id.action_login);
			} else {
				menuInflater.inflate(R.menu.guest_settings_menu, menu);
			}
			editMenuItem = menu.findItem(R.id.action_edit);

			// Puts the fresh edit item into its hidden view-mode state; this needs the
			// editMenuItem found just above.
			enterViewMode();
		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Records whether the theme options were expanded. initViews reads the same extra with
		// GONE as default, so an instance given this same intent reopens with the section in the
		// same state.
		getIntent().putExtra("theme_options_visibility", themeLayout.getVisibility());
		if (actionIcons != null) {
			// Releases the styled attribute array and nulls it, so a later enterViewMode skips the
			// icon change.
			actionIcons.recycle();
			actionIcons = null;
		}
	}

	@Override
	public void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// Rebinds all views and listeners and reloads the profile for the new intent.
		initViews();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.action_edit) {
			// The edit item is only visible in edit mode, where it acts as Save. The listener
			// ignores its view argument, so null is passed.
			saveClickListener.onClick(null);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		if (editMode) {
			// Back while editing discards the typed text by reloading the stored values, then
			// returns to view mode instead of finishing.
			fillUserDetails();
			enterViewMode();
			editMode = false;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!editMode) {
			hideKeyboard(userNameEditText);
		}
	}

	public View.OnClickListener saveClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Save does nothing outside edit mode. When validation fails, the screen stays in edit
			// mode with the typed values so the user can correct them after the toast.
			if (editMode) {
				if (validateAndSaveInput(SettingsActivity.this)) {
					fillUserDetails();
					enterViewMode();
					editMode = false;
				}
			}
		}
	};

	/**
	 * Used on the name field together with a 40 character LengthFilter. Returning an empty string
	 * drops the text being inserted, and returning null keeps it as typed. For example, pasting
	 * text that validateUserName rejects shows the invalid-name toast at the email field and
	 * inserts nothing.
	 */
	public InputFilter userNameFilter = new InputFilter() {
		@Override
		public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
			String userName = source.toString();
			if (userName != null && userName.length() > 0) {
				if (!ViewMoteUtil.INSTANCE.validateUserName(userName)) {
					VmToast.makeSettingsText(SettingsActivity.this, getString(R.string.join_by_user_name_invalid), Toast.LENGTH_SHORT, emailEditText, Gravity.CENTER).show();
					return "";
				}
			}

			return null;
		}
	};


	/**
	 * The click listener for listening to the various click events from the settings view
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// The overlays only start editing when logged out; loadProfilePic also removes their
			// listeners once logged in.
			if (v.getId() == R.id.user_name_blank_view) {
				if (!OAuthLoginUtil.INSTANCE.isLoggedIn()) {
					setBlankViewsVisible(false);
					enterEditMode();
					focusUserNameField();
				}
			} else if (v.getId() == R.id.user_email_blank_view) {
				if (!OAuthLoginUtil.INSTANCE.isLoggedIn()) {
					setBlankViewsVisible(false);
					enterEditMode();
					focusEmailField();
				}
			} else if (v.getId() == R.id.help_layout) {
				// Help opens through a deep link limited to this app's package, with
				// load_join_screen passed as false.
				Intent helpIntent = new Intent(Intent.ACTION_VIEW);
				helpIntent.setData(Uri.parse("viewer://view_help_screens/"));
				helpIntent.setPackage("com.zoho.showtime.viewer");
				helpIntent.putExtra("load_join_screen", false);
				startActivity(helpIntent);
			} else if (v.getId() == R.id.about_us_layout) {
				Intent aboutIntent = new Intent(SettingsActivity.this, AboutUsActivity.class);
				startActivity(aboutIntent);
			} else if (v.getId() == R.id.terms_of_service_layout) {
				Intent termsOfServiceIntent = new Intent(SettingsActivity.this, TermsOfServiceActivity.class);
				startActivity(termsOfServiceIntent);
			} else if (v.getId() == R.id.privacy_policy_layout || v.getId() == R.id.data_collection_policy_layout) {
				// Both the privacy policy entry and the data collection entry lead here.
				if (InstantAppsUtil.isInstantApp(SettingsActivity.this)) {
					// For instant apps, open the privacy policy activity directly
					Intent privacyIntent = new Intent(SettingsActivity.this, PrivacyPolicyActivity.class);
					startActivity(privacyIntent);
				} else {
					// Installed apps open the privacy settings deep link inside this package
					// instead.
					Intent privacyPreferenceIntent = new Intent(Intent.ACTION_VIEW);
					privacyPreferenceIntent.setData(Uri.parse("viewer://view_privacy_settings/"));
					privacyPreferenceIntent.setPackage("com.zoho.showtime.viewer");
					startActivity(privacyPreferenceIntent);
				}
			} else if (v.getId() == R.id.feedback_layout) {
				showFeedbackDialog();
			} else if (v.getId() == R.id.text_choose_theme) {
				// The visibility flips before the animation starts, because the rotate listener
				// reads it when the animation ends to choose 270 or 90 degrees.
				themeLayout.setVisibility(themeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				chooseThemeArrow.startAnimation(rotateAnimation);
			} else if (v.getId() == R.id.auto_theme_layout) {
				// Tapping the row flips the switch, which in turn runs autoThemeCheckListener.
				autoThemeToggle.toggle();
			} else if (v.getId() == R.id.localzoho_server_layout) {
				ChangeServerDialog.showDebugDialog(SettingsActivity.this);
			}
		}
	};

	/**
	 * The click listener for the feedback alert dialog
	 */
	public DialogInterface.OnClickListener feedbackDialogListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			// Only the OK button sends feedback; the dialog has no other button and can be
			// cancelled.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				ViewMoteUtil.INSTANCE.sendFeedback(SettingsActivity.this);
			}
		}
	};

	public Animation.AnimationListener rotateAnimationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(final Animation animation) {
		}
		@Override
		public void onAnimationEnd(final Animation animation) {
			// Sets the resting angle once the rotation ends. For example, options just shown leave
			// the arrow at 270 degrees, and hiding them again leaves it at 90.
			chooseThemeArrow.setRotation(themeLayout.getVisibility() == View.VISIBLE ? 270f : 90f);
		}
		@Override
		public void onAnimationRepeat(final Animation animation) {
		}
	};

	/**
	 * The check change listener for the switch toggles which are dynamic within the view (like auto-theme toggle)
	 */
	public CompoundButton.OnCheckedChangeListener autoThemeCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // For the location switch, when the switch state and the location provider disagree,
            // the system location settings open and a toast says which way to change them. When
            // they already agree, nothing happens.
            if (buttonView.getId() == R.id.location_settings_toggle) {
            	boolean isLocationEnabled = ViewMoteUtil.INSTANCE.isLocationProviderEnabled(SettingsActivity.this);
            	if (isChecked && !isLocationEnabled) {
            		startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            		VmToast.makeGlobalText(SettingsActivity.this, R.string.settings_enable_google_location, Toast.LENGTH_LONG).show();
				} else if (!isChecked && isLocationEnabled) {
					startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					VmToast.makeGlobalText(SettingsActivity.this, R.string.settings_disable_google_location, Toast.LENGTH_LONG).show();
				}
			} else if (buttonView.getId() == R.id.auto_theme_toggle) {
				// Saves the auto-theme preference, then refreshes the description under the
				// switch.
				ViewMoteUtil.INSTANCE.setAutoThemeChange(isChecked);
				updateAutoThemeDesc();
			}
        }
    };

	/**
	 * The click listener for the theme items, for listening to their click events
	 */
	public View.OnClickListener themeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Theme buttons do nothing while editing; enterEditMode also dims and disables the
			// theme section.
			if (editMode) {
				return;
			}
			// The saved theme is read so that clicking the theme already in use does nothing.
			ThemeUtils.VmTheme currentTheme = ThemeUtils.VmTheme.fromInteger(ViewMoteUtil.INSTANCE.getVmTheme(SettingsActivity.this));
			if (v.getId() == R.id.btn_light_theme) {
				if (currentTheme != ThemeUtils.VmTheme.THEME_LIGHT) {
					// Both the permanent and the current theme are saved before changeToTheme
					// applies them.
					ViewMoteUtil.INSTANCE.saveVmPermTheme(getApplicationContext(), ThemeUtils.VmTheme.THEME_LIGHT);
					ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ThemeUtils.VmTheme.THEME_LIGHT);
					ThemeUtils.changeToTheme(SettingsActivity.this);
					updateAutoThemeDesc();
				}
			} else if (v.getId() == R.id.btn_dark_theme) {
				if (currentTheme != ThemeUtils.VmTheme.THEME_DARK) {
					ViewMoteUtil.INSTANCE.saveVmPermTheme(getApplicationContext(), ThemeUtils.VmTheme.THEME_DARK);
					ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ThemeUtils.VmTheme.THEME_DARK);
					ThemeUtils.changeToTheme(SettingsActivity.this);
					updateAutoThemeDesc();
				}
			}
		}
	};

	/**
	 * Updates the description text of the 'auto theme' toggle
	 */
	public final void updateAutoThemeDesc() {
		final ThemeUtils.VmTheme currentTheme = ThemeUtils.VmTheme.fromInteger(ViewMoteUtil.INSTANCE.getVmTheme(this));
		// Any theme other than dark is handled by the light branch through default.
		switch (currentTheme) {
			case THEME_LIGHT:
			default:
				if (autoThemeToggle.isChecked()) {
					autoThemeDesc.setText(R.string.settings_auto_theme_desc);
				} else {
					autoThemeDesc.setText(R.string.settings_auto_theme_desc);
				}
				break;
			case THEME_DARK:
				if (autoThemeToggle.isChecked()) {
					autoThemeDesc.setText(R.string.settings_auto_theme_desc);
				} else {
					autoThemeDesc.setText(R.string.settings_auto_theme_desc);
				}
				break;
		}
	}

	/******************************************************************************************
	 * View layer																			  *
	 ******************************************************************************************/

	public final void initViews() {
		// enable ActionBar app icon to behave as action to go back
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// initViews can run again from onNewIntent, so the previous styled array is recycled
		// before a new one is obtained.
		if (actionIcons != null) {
			actionIcons.recycle();
		}
		// Index 0 holds the edit icon and index 1 the save icon; enterViewMode and enterEditMode
		// read them.
		actionIcons = this.obtainStyledAttributes(new int[]{R.attr.ic_action_edit, R.attr.ic_action_save});

		chooseThemeLayout = findViewById(R.id.choose_theme_layout);
		chooseThemeArrow = findViewById(R.id.choose_theme_expand_arrow);
		// Defaults to GONE, so the theme options start collapsed unless onDestroy recorded them as
		// visible in this intent.
		int themeStateFromPreviousInstance = getIntent().getIntExtra("theme_options_visibility", View.GONE);
		if (themeStateFromPreviousInstance == View.VISIBLE) {
			chooseThemeArrow.setRotation(270f);
		}
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		rotateAnimation.setAnimationListener(rotateAnimationListener);

		autoThemeLayout = findViewById(R.id.auto_theme_layout);
		themeLayout = findViewById(R.id.theme_layout);
		themeLayout.setVisibility(themeStateFromPreviousInstance);
		dataCollectionPolicyLayout = findViewById(R.id.data_collection_policy_layout);
		helpLayout = findViewById(R.id.help_layout);
		// Help is hidden in instant apps, while the install button below is shown only there.
		helpLayout.setVisibility(InstantAppsUtil.isInstantApp(this) ? View.GONE : View.VISIBLE);

		dataCollectionPolicyLayout.setOnClickListener(clickListener);
		helpLayout.setOnClickListener(clickListener);

		installFullVersionBtn = findViewById(R.id.install_full_version_btn);
		if (InstantAppsUtil.isInstantApp(this)) {
			// Show full app install button only if it is an instant app
			installFullVersionBtn.setVisibility(View.VISIBLE);
		}

		findViewById(R.id.text_choose_theme).setOnClickListener(clickListener);
		findViewById(R.id.terms_of_service_layout).setOnClickListener(clickListener);
		findViewById(R.id.privacy_policy_layout).setOnClickListener(clickListener);
		findViewById(R.id.about_us_layout).setOnClickListener(clickListener);
		// A long press on the about row opens the server dialog, the same dialog the server row's
		// click opens.
		ChangeServerDialog.setDebugLongClick(findViewById(R.id.about_us_layout), new Runnable() {
			@Override
			public void run() {
				ChangeServerDialog.showDebugDialog(SettingsActivity.this);
			}
		});
		findViewById(R.id.feedback_layout).setOnClickListener(clickListener);
		autoThemeLayout.setOnClickListener(clickListener);

		userNameEditText = (EditText) findViewById(R.id.text_user_name_settings);
		// userNameFilter runs before the 40 character limit.
		final InputFilter.LengthFilter limitLengthFilter = new InputFilter.LengthFilter(40);
		userNameEditText.setFilters(new InputFilter[] {userNameFilter, limitLengthFilter});
		userNameBlankView = findViewById(R.id.user_name_blank_view);
		emailEditText = (EditText) findViewById(R.id.text_user_email_settings);
		userEmailBlankView = findViewById(R.id.user_email_blank_view);
		autoThemeToggle = (Switch) findViewById(R.id.auto_theme_toggle);
		// The switch is set from the saved preference before its listener is attached further
		// down. This way restoring the state doesn't save the preference again or refresh the
		// description early.
		autoThemeToggle.setChecked(ViewMoteUtil.INSTANCE.getAutoThemeChange());

		lightThemeBtn = (Button) findViewById(R.id.btn_light_theme);
		darkThemeBtn = (Button) findViewById(R.id.btn_dark_theme);
		lightThemeChecked = (ImageView) findViewById(R.id.light_theme_checked);
		darkThemeChecked = (ImageView) findViewById(R.id.dark_theme_checked);
		autoThemeDesc = (TextView) findViewById(R.id.auto_theme_desc_text);

		findViewById(R.id.localzoho_server_layout);
		ThemeUtils.VmTheme currentTheme = ThemeUtils.VmTheme.fromInteger(ViewMoteUtil.INSTANCE.getVmTheme(this));
		// Marks the active theme by hiding the other theme's check mark and colouring both
		// buttons. Theme values other than dark are shown as light.
		switch (currentTheme) {
			case THEME_LIGHT:
			default:
				darkThemeChecked.setVisibility(View.INVISIBLE);
				lightThemeBtn.setTextColor(getResources().getColor(R.color.vm_header));
				darkThemeBtn.setTextColor(getResources().getColor(R.color.vm_gray_light));
				break;
			case THEME_DARK:
				lightThemeChecked.setVisibility(View.INVISIBLE);
				lightThemeBtn.setTextColor(getResources().getColor(R.color.vm_gray_light));
				darkThemeBtn.setTextColor(getResources().getColor(R.color.vm_lines));
				break;
		}

		lightThemeBtn.setOnClickListener(themeClickListener);
		darkThemeBtn.setOnClickListener(themeClickListener);
		autoThemeToggle.setOnCheckedChangeListener(autoThemeCheckListener);
		updateAutoThemeDesc();

		// Runs last because it fills the name and email fields and sets their editability, which
		// needs the fields and overlays found above.
		loadProfilePic();
	}

	/**
	 * Validates the user name and email entered in the edit mode and saves the ones that changed.
	 * An empty value is saved as well. Assumed to be called only from the save-click event on the
	 * settings window.
	 *
	 * @return boolean Whether both the user name and the email were valid.
	 */
	public static boolean validateAndSaveInput(final SettingsActivity settingsActivity) {

		// Handling user name
		String userName = settingsActivity.userNameEditText.getText().toString().trim();

		boolean success = true;
		// Empty names skip validation, so clearing the field saves an empty name.
		if (userName.length() > 0 && !ViewMoteUtil.INSTANCE.validateUserName(userName)) {
			VmToast.makeSettingsText(settingsActivity, R.string.join_by_user_name_invalid, Toast.LENGTH_SHORT, settingsActivity.emailEditText, Gravity.CENTER).show();
			success = false;
		} else {
			// Warn the user when the user-name starts with "_"
			if (userName.startsWith("_")) {
				// The underscore warning doesn't block the save; the name is still stored below.
				VmToast.makeSettingsText(settingsActivity, R.string.join_by_user_name_start_error, Toast.LENGTH_SHORT, settingsActivity.emailEditText, Gravity.CENTER).show();
				userName = userName.replaceAll("^[\\s]+", "");
			}

			// Only a changed value is written, and each change marks the guest details as changed
			// and sends an analytics event. For example, stored "Ann" and typed " Ann " trims to
			// "Ann", so nothing is saved.
			if (!ViewMoteUtil.INSTANCE.getVmUserName().equals(userName)) {
				ViewMoteUtil.INSTANCE.saveVmUserName(userName);
				ViewMoteUtil.INSTANCE.annonUserDetailsChanged(true);
				JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.DISPLAY_NAME_GIVEN);
				JAnalyticsUtility.INSTANCE.registerUserName();
			}
		}

		// The email is only checked when the name passed, so an invalid name leaves the email
		// unsaved. A valid name is still saved even if the email then fails.
		if (success) {
			// Handling email
			String userEmail = settingsActivity.emailEditText.getText().toString().trim();

			// An empty email passes and clears the stored one.
			if (userEmail.length() > 0 && !ViewMoteUtil.INSTANCE.validateEmail(userEmail)) {
				VmToast.makeSettingsText(settingsActivity, R.string.join_by_user_email_invalid, Toast.LENGTH_SHORT, settingsActivity.emailEditText, Gravity.CENTER).show();
				success = false;
			} else {
				if (!ViewMoteUtil.INSTANCE.getUserEmailId().equals(userEmail)) {
					ViewMoteUtil.INSTANCE.saveUserEmailId(userEmail);
					ViewMoteUtil.INSTANCE.annonUserDetailsChanged(true);
					JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.EMAIL_ID_GIVEN);
					JAnalyticsUtility.INSTANCE.registerUserEmail();
				}
			}
		}

		// False keeps the caller in edit mode.
		return success;
	}

	public final void loadProfilePic() {
		thumbnailImg = (ImageView) findViewById(R.id.thumbnail_user_Img);
		final String encodedImg = ViewMoteUtil.INSTANCE.getUserProfilePic();
		Bitmap profileImageBitmap;
		// The saved picture is used only when both a user id and an encoded image are present.
		// Otherwise the default picture and its own background are used.
		if (ViewMoteUtil.INSTANCE.getUserZuid().length() > 0 && encodedImg.length() > 0) {
			profileImageBitmap = ViewMoteUtil.INSTANCE.decodeBase64(encodedImg);
			thumbnailImg.setBackgroundResource(R.drawable.circle_transparent_outline_bg_lt);
		}
		else {
			ProfilePic profilePic = ViewMoteUtil.INSTANCE.getDefaultProfilePicResId();
			profileImageBitmap = profilePic.profilePicBitmap;
			thumbnailImg.setBackgroundResource(profilePic.profilePicBg);
		}
		// Either picture is cut to rounded corners before display.
		Bitmap roundedBitmap = ViewMoteUtil.getRoundedCornerBitmap(profileImageBitmap);
		thumbnailImg.setImageBitmap(roundedBitmap);
		fillUserDetails();

		// Logged-in users can't edit: the overlays lose their listeners and the fields are
		// disabled, so edit mode can't be entered. When logged out, tapping an overlay starts
		// editing.
		if (OAuthLoginUtil.INSTANCE.isLoggedIn()) {
			userNameBlankView.setOnClickListener(null);
			userEmailBlankView.setOnClickListener(null);
			userNameEditText.setEnabled(false);
			emailEditText.setEnabled(false);
		} else {
			userNameBlankView.setOnClickListener(clickListener);
			userEmailBlankView.setOnClickListener(clickListener);
			userNameEditText.setEnabled(true);
			emailEditText.setEnabled(true);
		}
	}

	/**
	 * Switch out of edit mode
	 */
	public final void enterViewMode() {
		// Undoes the 0.07 dimming that enterEditMode applies.
		chooseThemeLayout.setAlpha(1.0f);
		emailEditText.setEnabled(false);
		userNameEditText.setEnabled(false);

		// The overlays come back so the next tap on a field enters edit mode again.
		setBlankViewsVisible(true);

		if (!OAuthLoginUtil.INSTANCE.isLoggedIn()) {
			// No login menu item associated if user is already logged-in
			if (loginMenuItem != null) {
				loginMenuItem.setVisible(true);
				loginMenuItem.setEnabled(true);
			}
		}

		// The edit item is hidden and reset to the edit icon and title. editMenuItem must already
		// exist, which needs the logged-out menu from onCreateOptionsMenu.
		editMenuItem.setVisible(false);
		editMenuItem.setEnabled(false);
		// actionIcons is null after onDestroy, and then the icon change is skipped.
		if (actionIcons != null) {
			editMenuItem.setIcon(actionIcons.getDrawable(0));
		}
		editMenuItem.setTitle(ViewMoteUtil.INSTANCE.getActionBarItemWithCustomFont(this, R.string.action_edit, getResources().getColor(R.color.vm_orange)));
		setViewTreeEnabled(chooseThemeLayout, true);

		// Offer only if it is an instant app - since if not, there should not be any install button shown for this
		setViewTreeEnabled(installFullVersionBtn, InstantAppsUtil.isInstantApp(this));

		// Closes the keyboard opened by focusUserNameField or focusEmailField.
		hideKeyboard(userNameEditText);
	}

	/**
	 * Switch into editmode ...
	 */
	public final void enterEditMode() {
		// Stored values are read here rather than the field text, which in view mode can hold
		// placeholder strings from fillUserDetails. This keeps a placeholder from being saved as a
		// name or email.
		String userName = ViewMoteUtil.INSTANCE.getVmUserName();
		String userEmailId = ViewMoteUtil.INSTANCE.getUserEmailId();

		// Dont set greeting replacement text, which is dependent on the change of language, as the actual text
		userNameEditText.setText(userName.length() == 0 ? "" : userName);
		emailEditText.setText(userEmailId.length() == 0 ? "" : userEmailId);
		// Dims the theme section; it is also disabled below so themes can't change during an edit.
		chooseThemeLayout.setAlpha(0.07f);

		emailEditText.setEnabled(true);
		userNameEditText.setEnabled(true);
		// Shows the save icon from index 1 of actionIcons, so initViews must have run.
		editMenuItem.setIcon(actionIcons.getDrawable(1));
		editMenuItem.setTitle(ViewMoteUtil.INSTANCE.getActionBarItemWithCustomFont(this, R.string.action_save, getResources().getColor(R.color.vm_orange)));
		editMenuItem.setVisible(true);
		editMenuItem.setEnabled(true);
		// Hides the login item while editing; enterViewMode shows it again.
		setLoginMenuItemState(false);
		setViewTreeEnabled(chooseThemeLayout, false);
		setViewTreeEnabled(installFullVersionBtn, false);

		// Set only after all views have been switched.
		editMode = true;
	}

	/**
	 * Shows the stored name and email. It is called after a save, on back and from loadProfilePic,
	 * so any unsaved text in the fields is replaced.
	 */
	public final void fillUserDetails() {
		String userName = ViewMoteUtil.INSTANCE.getVmUserName();
		String userEmailId = ViewMoteUtil.INSTANCE.getUserEmailId();

		// Empty values show the placeholder texts
		userNameEditText.setText(userName.length() == 0 ? getString(R.string.join_by_user_name) : userName);
		emailEditText.setText(userEmailId.length() == 0 ? getString(R.string.join_by_user_email) : userEmailId);
	}

	public final void showFeedbackDialog() {
		final AlertDialog.Builder feedbackDialogBuilder = ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(this);
		feedbackDialogBuilder.setIconAttribute(android.R.attr.dialogIcon);
		feedbackDialogBuilder.setTitle(R.string.viewer_feedback_title);
		// The OK button is handled by feedbackDialogListener, and the dialog can also be dismissed
		// without sending.
		feedbackDialogBuilder.setMessage(R.string.viewer_feedback_message).setPositiveButton(R.string.confirmation_ok, feedbackDialogListener).setCancelable(true).create().show();
	}

	public final void setLoginMenuItemState(boolean enabled) {
		// loginMenuItem is null when logged in or in an instant app, and then nothing changes.
		if (loginMenuItem != null) {
			loginMenuItem.setVisible(enabled);
			loginMenuItem.setEnabled(enabled);
		}
	}

	public final void setBlankViewsVisible(final boolean visible) {
		// The overlays are visible in view mode and gone in edit mode.
		userNameBlankView.setVisibility(visible ? View.VISIBLE : View.GONE);
		userEmailBlankView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void focusUserNameField() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Toggling the soft input opens the keyboard for the field; the cursor then moves to the
		// end of the existing text before focus is taken.
		imm.toggleSoftInput(0, 0);
		userNameEditText.setSelection(userNameEditText.length());
		userNameEditText.setFocusableInTouchMode(true);
		userNameEditText.requestFocus();
	}

	public final void focusEmailField() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Works the same as focusUserNameField, but for the email field.
		imm.toggleSoftInput(0, 0);
		emailEditText.setSelection(emailEditText.length());
		emailEditText.setFocusableInTouchMode(true);
		emailEditText.requestFocus();
	}

	@Override
	public void handleLoginStatus(final OAuthLoginUtil.OAuthLoginStatus oAuthLoginStatus) {
		VmLog.i(TAG, "onLoginStateChange :: isPaused = " + isPaused + ", oAuthLoginStatus = " + oAuthLoginStatus);

		// The cases are ordinals of OAuthLoginStatus
		switch (oAuthLoginStatus.ordinal()) {
			// These two statuses dismiss progress and show a toast. The login-required text stays
			// when the status data is not a LoginErrorCode.
			case 1:
			case 6:
				dismissProgress();

				String msg = getString(R.string.login_required_to_proceed);
				final Object statusData = oAuthLoginStatus.getLoginStatusData();
				if (statusData instanceof LoginErrorCode) {
					final LoginErrorCode loginErrorCode = (LoginErrorCode) statusData;
					// The cases are ordinals of LoginErrorCode
					switch (loginErrorCode.ordinal()) {
						// This error code returns without any toast.
						case 2:
							return;
						case 18:
						case 19:
						case 21:
						case 23:
						case 28:
						case 29:
						case 30:
						case 31:
						case 32:
							// These codes show their own description on the first line, followed
							// by the failure text.
							msg = loginErrorCode.getDescription() + "\n" + getString(R.string.login_failed_to_proceed);
							break;
						default:
							// Any other code gets the generic failure text followed by the retry
							// text.
							msg = getString(R.string.login_failed_to_proceed) + " " + getString(R.string.login_failed_try_again);
							break;
					}
				}
				VmToast.defaultToast(this, msg, Toast.LENGTH_SHORT).show();
				break;
			case 0:
			case 5:
				// Even with a zero delay the work runs later, so isAlive is checked again inside
				// before views are touched.
				postDelayedIfAlive(new Runnable() {
					@Override
					public void run() {
						if (isAlive()) {
							dismissProgress();
							// Rebuilding the menu lets onCreateOptionsMenu pick the menu for the
							// new login state. loadProfilePic then updates the picture and whether
							// the fields can be edited.
							invalidateOptionsMenu();
							loadProfilePic();
						}
					}
				}, 0);
				break;
			case 4:
				// Shows a progress status message and dismisses nothing.
				showStatusResource(this, R.string.login_success_proceeding);
				break;
			default:
				// Statuses not handled here go to BaseActivity.
				super.handleLoginStatus(oAuthLoginStatus);
				break;
		}
	}

	/**
	 * Enables or disables a view and, depth first, every descendant, since setting a ViewGroup
	 * alone leaves its children enabled as they were.
	 */
	public final void setViewTreeEnabled(final View view, final boolean enabled) {
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			final ViewGroup viewGroup = (ViewGroup) view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View child = viewGroup.getChildAt(i);
				setViewTreeEnabled(child, enabled);
			}
		}
	}

	/**
	 * Hands off to InstantAppsUtil.installFullApp with the app's page address. The install button
	 * this serves is shown only in instant apps.
	 */
	public void onInstallFullVersionClick(final View view) {
		InstantAppsUtil.installFullApp(this, Uri.parse("https://viewer.example/mobile"));
	}
}
