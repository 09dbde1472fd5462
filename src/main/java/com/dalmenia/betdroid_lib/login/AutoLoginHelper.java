/*
 * Keeps one shared login-credential state for the app and drives background login through either
 * saved-password autologin or fingerprint confirmation. Credentials sit in two field pairs
 * (current and in-memory), are packed and encrypted with CryptUtil into Prefs, and are read back
 * by decrypting, falling back to the application's readDecryptValue when the result is empty or
 * the "decrypt_exception" marker; only text containing "/" counts as decrypted.
 * startTryBackgroundLogin picks a path from the autologin and fingerprint prefs: autologin calls
 * Authorize.startLogin, while fingerprint shows a dialog whose callbacks return here through the
 * dialog's Listener interface. Results go out to registered Listeners, and migration methods copy
 * credentials and settings from older preference files and into a content provider.
 */
package com.dalmenia.betdroid_lib.login;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.crypt.BwinPtCryptUtil;
import com.dalmenia.betdroid_lib.crypt.CryptUtil;
import com.dalmenia.betdroid_lib.crypt.KeySafe;
import com.dalmenia.betdroid_lib.data.BwinProvider;
import com.dalmenia.betdroid_lib.login.fingerprint.Fingerprint;
import com.dalmenia.betdroid_lib.login.fingerprint.FingerprintIdentifierDialogFragment;
import com.dalmenia.betdroid_lib.ui.activity.AbstractActivityWithAppMenu;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.Tuple;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.AppLogger;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Eager singleton: mInstance is built when the class loads, so BetdroidApplication.instance() is
 * read once at that moment and kept for the life of the process.
 */
public class AutoLoginHelper implements FingerprintIdentifierDialogFragment.Listener {
	/**
	 * Process-wide flag, set true by startAutologin and set false when login fails, finishes or is
	 * stopped; while it is true, startTryBackgroundLogin refuses a second start.
	 */
	public static final AtomicBoolean isAutologinExecuting = new AtomicBoolean(false);
	/**
	 * Volatile so that a cancel from stopAutologin is visible to other threads; while true,
	 * startTryBackgroundLogin starts nothing, and only startAutologin clears it.
	 */
	private volatile boolean isCancelled;
	private static AutoLoginHelper mInstance = new AutoLoginHelper();
	private final BetdroidApplication mContext;
	private boolean mStayLoggedIn;
	/**
	 * Current pair, set by setUserCredentials and updatePassword; saveUserCredentialsToKeychain
	 * encrypts this pair, not the in-memory one.
	 */
	private String mCurrentUsername;
	private String mCurrentPassword;
	/**
	 * Separate copy returned by getInMemoryCredentials; clearOnLogout and
	 * onLoginAuthenticationFail leave it untouched, so only loadCredentialsToInMemory or
	 * setInMemoryCredentials reset it.
	 */
	private String mInMemoryCurrentUsername;
	private String mInMemoryCurrentPassword;
	private boolean mUseFingerprintLogin;
	private final List<Listener> mListeners;
	/**
	 * Holds the result of the dialog's show() and is cleared by either fingerprint result
	 * callback; while it is true, showFingerprintDialogFragment does not open a second dialog.
	 */
	private boolean isFingerprintDialogShown;
	/**
	 * When true, background login, the fingerprint dialog and both willXxxStarted checks all back
	 * off.
	 */
	private boolean ignoreAutologinAndFingerprint;
	private boolean logoutOnFingerprintError;
	/**
	 * Set once a background login attempt was made; checked by willAutologinStarted() and willFingerprintLoginStarted().
	 */
	private boolean wasBackgroundAutoLoginStarted;
	private boolean wasBackgroundFingerprintStarted;
	private boolean isOpenedLoginPage=false;
	/**
	 * Deferred-show flag: set when fingerprint login is wanted but no HomeActivity is current, or
	 * when success arrives with no content activity; consumed by onResumeHomeActivity.
	 */
	private boolean showFingerprintOnHomeActivityResume;
	
	/**
	 * Most notifications run on the caller's thread in registration order; only
	 * onFingerprintDialogResumed is posted to the application's handler.
	 */
	public interface Listener {
		void onAutologinStarted();
		void onAutologinSuccess();
		void onAutologinFail();
		void onFingerprintDialogResumed();
		void onFingerprintAuthenticationSuccess(Tuple.AB<String,String> credentials);
		void onFingerprintAuthenticationFail();
	}
	
	private AutoLoginHelper() {
		mContext = BetdroidApplication.instance();
		// CopyOnWriteArrayList lets a listener register or unregister inside a notification loop,
		// because each loop iterates a snapshot and raises no ConcurrentModificationException.
		mListeners = new CopyOnWriteArrayList<>();
	}
	
	/**
	 * Run after a login to drop migrated data: the whole old credentials file is cleared if it
	 * still has a username, while only the fingerprint and remember-me keys are removed from the
	 * old preferences file. Its other keys stay.
	 */
	public void clearMigrationCredsAfterLogin() {
		SharedPreferences presf = mContext
				.getSharedPreferences("pt.bet.app.android_preferences", 0);
		SharedPreferences presfCr = mContext.getSharedPreferences(
				"credentials", 0);
		
		if (presfCr != null && presfCr.contains(KEY_USERNAME)) {
			presfCr.edit().clear().apply();
		}
		
		if (presf != null) {
			
			if (presf.contains(KEY_FINGERPRINT)) {
				presf.edit().remove(KEY_FINGERPRINT).apply();
			}
			if (presf.contains(KEY_REMEMBERME)) {
				presf.edit().remove(KEY_REMEMBERME).apply();
			}
		}
	}
	
	
	/**
	 * Reads the legacy encrypted username, password and date of birth, decrypts them with
	 * BwinPtCryptUtil, and re-saves them through Prefs and CryptUtil. It does nothing if the old
	 * file lacks a username key or if either value is empty.
	 */
	public void migrateUserCrdentilas() {
		
		SharedPreferences presf = mContext.getSharedPreferences(
				"pt.bet.app.android_preferences", 0);
		SharedPreferences presfCr = mContext.getSharedPreferences(
				"credentials", 0);
		if (presfCr != null && presfCr.contains(KEY_USERNAME)) {
			
			String encryptedUsername = presfCr.getString(KEY_USERNAME, "");
			String encryptedPassword = presfCr.getString(KEY_PASSWORD, "");
			String encryptedDateOfBirthPass = presfCr.getString(
					KEY_DATE_OF_BIRTH, "");
			boolean fingerprintEnabled = presf.getBoolean(KEY_FINGERPRINT,
					false);
			boolean rememberMeEnabled = presf.getBoolean(KEY_REMEMBERME, false);
			// fingerprint login takes precedence over autologin
			if (rememberMeEnabled == true && fingerprintEnabled == true) {
				rememberMeEnabled = false;
			}
			
			try {
				
				if (!TextUtils.isEmpty(encryptedUsername)
						&& !TextUtils.isEmpty(encryptedPassword)) {
					String decryptedUsername = BwinPtCryptUtil
							.decrypt(encryptedUsername);
					String decryptedPassword = BwinPtCryptUtil
							.decrypt(encryptedPassword);
					if (!TextUtils.isEmpty(encryptedDateOfBirthPass)) {
						String decryptedDateOfBirthPass = BwinPtCryptUtil
								.decrypt(encryptedDateOfBirthPass);
						Prefs.setDateOfBirth(mContext,
								decryptedDateOfBirthPass);
					}

                    // These must be written before saveCredentials, which reads Prefs.isAutoLogin
                    // and isFingerprintLogin back into the current state and then writes them
                    // again.
                    Prefs.setAutoLogin(mContext, rememberMeEnabled);
                    Prefs.setFingerprintLogin(mContext, fingerprintEnabled);
					
					saveCredentials(
							decryptedUsername, decryptedPassword);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Sets both field pairs, then persists them; setUserCredentials must run first, because
	 * saveUserCredentials returns early while mCurrentUsername is null.
	 */
	private void saveCredentials(String username, String password) {
		setUserCredentials(username, password, Prefs.isAutoLogin(mContext), Prefs.isFingerprintLogin(mContext));
		setInMemoryCredentials(username, password);
		saveUserCredentials();
	}
	
	
	/**
	 * Runs only for packages in the migration list and only with a non-empty decryptValue. It
	 * stores decryptValue as ssoKey, CryptUtil.decrypt of it as decryptKey, and the login flags
	 * and app settings with booleans mapped to 1/0 and isDataMigrated set to 0. An insert failure
	 * is only logged.
	 */
	public void saveUserDataToLocalDB(String decryptValue, boolean isAutoLogin,
			boolean isFingerprintLogin) {
		if (mContext.getPackageName() != null
				&& AppConfig
				.instance().getAppPackagesTobeMigratedList()
				.contains(mContext.getPackageName())
				&& decryptValue != null && !TextUtils.isEmpty(decryptValue)) {

			if (BwinProvider.getInstance() != null) {
				// Wipes existing provider rows first, so the insert below leaves a single user
				// row.
				BwinProvider.getInstance().deleteAllRecords();
			}
			
			ContentValues values = new ContentValues();
			
			//Migrate All data 
			int versionCode = Prefs.getVersionCode(mContext);
			int cancelCount = Prefs.getCancelCount(mContext);
			int launchCount = Prefs.getLaunchCount(mContext);
			int lastAppVersionCode = Prefs.getLastVersionCodeApp(mContext);
			int isSliderEnabled = Prefs.isSliderGameEnabled(mContext) ? 1 : 0;
			int isSliderAnimated = Prefs.isSliderAnimated(mContext) ? 1 : 0;
			int isFastLoginReq = returnIntFromBoolean(Prefs.isFastLoginRequestShown(mContext));
			int isRateAppPending = returnIntFromBoolean(Prefs.isRateAppPending(mContext));
			int isRatingGiven =returnIntFromBoolean( Prefs.isRatingGiven(mContext));
			int isEmailNot = returnIntFromBoolean(Prefs.isEmailNotificationChecked(mContext));
			int isSMSNot = returnIntFromBoolean(Prefs.isSMSNotificationChecked(mContext));
			int isMarketingNot = returnIntFromBoolean(Prefs.isMarketingNotificationEnabled(mContext));
			int isPushNotEnabled =returnIntFromBoolean( Prefs.isPushNotificationChecked(mContext));
			String favList = Prefs.getFavouritesList();
			String webLang = Prefs.getWebLangPref(mContext);
			String userCurExchangeKey = Prefs.getLastUserCurrency(mContext);
			String sliderShownVersion = Prefs.getLastShownSliderGamePrompterVersion(mContext);
        
			values.put("ssoKey", decryptValue);
			values.put("isAutoLogin",(isAutoLogin ? 1 : 0));
			values.put("isFingerprintLogin",
					(isFingerprintLogin ? 1 : 0));
			values.put("isDataMigrated", 0);
			values.put("decryptKey",
					CryptUtil.decrypt(decryptValue));
			values.put("sliderGamesEnabled",
					isSliderEnabled);
			values.put("isSliderAnimated",
					isSliderAnimated);
			values.put("APP_VERSION_CODE",
					versionCode);
			values.put("CANCEL_COUNT", cancelCount);
			values.put("LAUNCH_COUNT",
					launchCount);
			values.put("LAST_VERSION_APP_KEY",
					lastAppVersionCode);
			values.put("FAST_LOGIN_REQUEST_SHOWN",
                    isFastLoginReq);
			values.put("RATE_APP_PENDING",
                    isRateAppPending);
			values.put("RATING_GIVEN",
                    isRatingGiven);
			values.put("EMAIL_KEY",
                    isEmailNot);
			values.put("SMS_KEY",
                    isSMSNot);
			values.put("MARKETING_NOTIFICATION_ENABLED_KEY",
                    isMarketingNot);
			values.put("PUSH_NOTIFICATIONS_ENABLED_KEY",
                    isPushNotEnabled);
			values.put("FAVOURITES", favList);
			values.put("USER_CURRENCY_KEY",
                    userCurExchangeKey);
			values.put("WEB_LANG_PREF", webLang);
			values.put("LAST_SHOWN_SLIDER_GAME_PROMPTER_VERSION",
					sliderShownVersion);
			values.put("TARGET_PACKAGE",
					BwinProvider.getInstance().getTargetPackage());
			try{
				BetdroidApplication.instance()
					.getContentResolver()
					.insert(
                            BwinProvider.getInstance().CONTENT_URI,
                            values);
			
                BwinProvider.getInstance()
                    .getReadableDb(mContext).rawQuery("Select * from users", null);
			}catch (Exception e){
				AppLogger.logDebug("###--##","Insertion exception-"+e.getMessage());
			}
		}
	}
	
	/**
	 * Fast path: if the app's user name matches the current field and a password is held, no
	 * decryption is done. Otherwise it decrypts the stored pair, and the result is whether its
	 * first element equals the current user name.
	 */
	public boolean hasCredentialsForCurrentUser() {
		String currentUser = BetdroidApplication.instance().getUserName();
		if (currentUser.equals(mCurrentUsername) && mCurrentPassword != null) {
			return true;
		}
		String encrypted = Prefs.getEncryptedUserCredentials(mContext);
		if (encrypted == null) {
			return false;
		}
		String decrypted = CryptUtil.decrypt(encrypted);
		
		// Fallback source when CryptUtil yields nothing usable.
		if (TextUtils.isEmpty(decrypted) || decrypted.equalsIgnoreCase("decrypt_exception")) {
			decrypted = BetdroidApplication.instance().readDecryptValue();
		}
		
		// A packed pair is expected to contain "/"; text without one is treated as a failed
		// decrypt.
		boolean isDecryptSuccessful = !StringHelper.isEmptyString(decrypted)
				&& decrypted.contains("/");
		
		if (!isDecryptSuccessful) {
			return false;
		}
		
		String username = CryptUtil.unpackStrings(decrypted).a;
		return currentUser.equals(username);
	}
	
	/**
	 * Same decrypt steps as above but with no user-name comparison; true only when the stored blob
	 * unpacks to a non-null pair.
	 */
	public boolean hasCredentials() {
		String encrypted = Prefs.getEncryptedUserCredentials(mContext);
		if (encrypted == null) {
			return false;
		}
		String decrypted = CryptUtil.decrypt(encrypted);
		
		if (TextUtils.isEmpty(decrypted) || decrypted.equalsIgnoreCase("decrypt_exception")) {
			decrypted = BetdroidApplication.instance().readDecryptValue();
		}
		
		boolean isDecryptSuccessful = !TextUtils.isEmpty(decrypted)
				&& decrypted.contains("/");
		
		if (!isDecryptSuccessful) {
			return false;
		}
		
		Tuple.AB<String, String> credentials = CryptUtil.unpackStrings(decrypted);
		
		return credentials != null;
	}
	/**
	 * Unlike the public checks, a failure here has side effects: listeners get onAutologinFail,
	 * and onLoginAuthenticationFail wipes the stored blob and both flags, so an unreadable blob is
	 * not retried.
	 */
	private String getDecryptedUserCredentials() {
		String decrypted = CryptUtil.decrypt(Prefs.getEncryptedUserCredentials(mContext));
		
		if (TextUtils.isEmpty(decrypted) || decrypted.equalsIgnoreCase("decrypt_exception")) {
			decrypted = BetdroidApplication.instance().readDecryptValue();
		}
		
		boolean isDecryptSuccessful = !StringHelper.isEmptyString(decrypted)
				&& decrypted.contains("/");
		
		if (!isDecryptSuccessful) {
			notifyAboutAutologinFail();
			onLoginAuthenticationFail();
			return null;
		}
		
		return decrypted;
	}
	
	/**
	 * Keeps the saved username and replaces the password in both pairs before re-encrypting; it
	 * does nothing when nothing is saved or the password is empty, and the login flags are not
	 * touched.
	 */
	public void updatePassword(String password) {
		Tuple.AB<String, String> credentials = getSavedUserCredentials();
		if (credentials != null && !TextUtils.isEmpty(password)) {
			mCurrentUsername = credentials.a;
			mCurrentPassword = password;
			setInMemoryCredentials(mCurrentUsername, mCurrentPassword);
			saveUserCredentialsToKeychain();
		}
	}
	
	/**
	 * Returns null unless both halves are set.
	 */
	public Tuple.AB<String, String> getInMemoryCredentials() {
		if (mInMemoryCurrentUsername != null && mInMemoryCurrentPassword != null) {
			return Tuple.of(mInMemoryCurrentUsername, mInMemoryCurrentPassword);
		} else {
			return null;
		}
	}
	public void setInMemoryCredentials(String username, String password) {
		mInMemoryCurrentUsername = username;
		mInMemoryCurrentPassword = password;
	}
	/**
	 * Read-only counterpart of getDecryptedUserCredentials: on any failure it just returns null,
	 * without notifying anyone or clearing anything.
	 */
	public Tuple.AB<String, String> getSavedUserCredentials() {
		String encrypted = Prefs.getEncryptedUserCredentials(mContext);
		String decrypted = CryptUtil.decrypt(encrypted);
		
		if (TextUtils.isEmpty(decrypted) || decrypted.equalsIgnoreCase("decrypt_exception")) {
			decrypted = BetdroidApplication.instance().readDecryptValue();
		}
		
		boolean isDecryptSuccessful = !StringHelper.isEmptyString(decrypted)
				&& decrypted.contains("/");
		
		if (!isDecryptSuccessful) {
			return null;
		}
		
		if (decrypted != null) {
			return CryptUtil.unpackStrings(decrypted);
		} else {
			return null;
		}
	}
	
	/**
	 * Copies the saved pair into the in-memory fields, or nulls both when nothing decrypts, so
	 * stale values do not outlive the stored blob.
	 */
	public void loadCredentialsToInMemory() {
		AutoLoginHelper autoLoginHelper = AutoLoginHelper.getInstance();
		Tuple.AB<String, String> credentials = autoLoginHelper.getSavedUserCredentials();
		if (credentials != null) {
			mInMemoryCurrentUsername = credentials.a;
			mInMemoryCurrentPassword = credentials.b;
		} else {
			mInMemoryCurrentUsername = null;
			mInMemoryCurrentPassword = null;
		}
	}
	
	/**
	 * Checks only that a blob exists, not that it decrypts, and ignores the config switch tested
	 * in startTryBackgroundLogin.
	 */
	public boolean willAutologinStarted() {
		return !wasBackgroundAutoLoginStarted && Prefs.getEncryptedUserCredentials(mContext) != null && Prefs.isAutoLogin(mContext) && !ignoreAutologinAndFingerprint;
	}
	
	/**
	 * Requires autologin off, matching the precedence in startTryBackgroundLogin, where autologin
	 * wins when both flags are on.
	 */
	public boolean willFingerprintLoginStarted() {
		return !wasBackgroundFingerprintStarted && Prefs.getEncryptedUserCredentials(mContext) != null && !Prefs.isAutoLogin(mContext) && Prefs.isFingerprintLogin(mContext) && !ignoreAutologinAndFingerprint;
	}
	
	/**
	 * Same prefs test as willFingerprintLoginStarted, but it ignores the attempt flag and the
	 * ignore flag.
	 */
	public boolean needUseFingerprintLogin() {
		return Prefs.getEncryptedUserCredentials(mContext) != null && !Prefs.isAutoLogin(mContext) && Prefs.isFingerprintLogin(mContext);
	}
	
	/**
	 * Drops the password, both persisted flags and the stored blob; the username and the in-memory
	 * pair are kept.
	 */
	public void onLoginAuthenticationFail() {
		mCurrentPassword = null;
		Prefs.setAutoLogin(mContext, false);
		Prefs.setFingerprintLogin(mContext, false);
		Prefs.setEncryptedUserCredentials(mContext, null);
	}
	
	/**
	 * Autologin is always turned off, and the current fields and in-memory flags are cleared. The
	 * stored blob survives only while the persisted fingerprint flag is on, so fingerprint login
	 * can still use it next time.
	 */
	public void clearOnLogout() {
		Prefs.setAutoLogin(mContext, false);
		setUserCredentials(null, null, false, false);
		if (!Prefs.isFingerprintLogin(mContext)) {
			Prefs.setEncryptedUserCredentials(mContext, null);
		}
	}
	
	/**
	 * Removes the blob plus the last login time and the dont-show-again setting; the login flags
	 * and the fields are left as they are.
	 */
	public void clearUserCredentials() {
		Prefs.removeEncryptedUserCredentials(mContext);
		Prefs.clearlastLoginTime(mContext);
		Prefs.dontShowAgainEnabled(mContext, false);
	}
	
	/**
	 * Returns whether the blob was written; nothing is written when no key exists after
	 * generateKeyIfNeed or when mCurrentPassword is null.
	 */
	public boolean saveUserCredentialsToKeychain() {
		CryptUtil.generateKeyIfNeed();
		if (CryptUtil.hasKey() && mCurrentPassword != null) {
			String packedCredentials = CryptUtil.packStrings(mCurrentUsername, mCurrentPassword);
			String encrypted = CryptUtil.encrypt(packedCredentials);
			Prefs.setEncryptedUserCredentials(mContext, encrypted);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns ((username, password), (stayLoggedIn, useFingerprintLogin)) from the current fields;
	 * any of them may be null or false.
	 */
	public Tuple.AB<Tuple.AB<String, String>, Tuple.AB<Boolean, Boolean>> getUserCredentials() {
		return new Tuple.AB<Tuple.AB<String, String>, Tuple.AB<Boolean, Boolean>>(new Tuple.AB<String, String>(mCurrentUsername, mCurrentPassword),
				new Tuple.AB<Boolean, Boolean>(mStayLoggedIn, mUseFingerprintLogin));
	}
	
	/**
	 * Sets memory only; call saveUserCredentials to persist.
	 */
	public void setUserCredentials(String username, String password, boolean stayLoggedIn, boolean useFingerprintLogin) {
		mCurrentUsername = username;
		mCurrentPassword = password;
		mStayLoggedIn = stayLoggedIn;
		mUseFingerprintLogin = useFingerprintLogin;
	}
	
	/**
	 * The flags are written even if the keychain save then fails, for example when the password is
	 * null.
	 */
	public void saveUserCredentials() {
		if (mCurrentUsername == null) {
			return;
		}
	
		Prefs.setAutoLogin(mContext, mStayLoggedIn);
		Prefs.setFingerprintLogin(mContext, mUseFingerprintLogin);
		saveUserCredentialsToKeychain();
	}
	
	/**
	 * The ignore check comes first, then the attempt is marked before the dedupe checks, so
	 * willFingerprintLoginStarted turns false even if no dialog appears. Disabled hardware, no
	 * enrolled fingerprints or a locked KeySafe produce a fingerprint failure notification
	 * instead.
	 */
	public void showFingerprintDialogFragment(HomeActivity homeActivity) {
		if (ignoreAutologinAndFingerprint) {
			return;
		}
		wasBackgroundFingerprintStarted = true;
		if (isFingerprintDialogShown) {
			return;
		}
		if ((homeActivity.getCurrentDialogFragment() instanceof FingerprintIdentifierDialogFragment)) {
			return;
		}
		if (!Fingerprint.instance().isEnabled() || !Fingerprint.instance().hasEnrolledFingerprints() ||
				!KeySafe.getInstance().isUnlocked()) {
			onFingerprintAuthenticationFail();
			return;
		}
		FingerprintIdentifierDialogFragment identifierFragment = new FingerprintIdentifierDialogFragment();
		identifierFragment.setListener(this);
		// A false result leaves the flag clear, so a later call can try again.
		isFingerprintDialogShown = identifierFragment.show(homeActivity);
	}
	
	/**
	 * Turning autologin on while KeySafe is locked starts an unlock and returns false, leaving the
	 * option off. Example: (true, locked) gives false; (true, unlocked) gives true; (false, any)
	 * gives false.
	 */
	public boolean onAutologinChecked(Activity activity, boolean isAutoLogin) {
		if (isAutoLogin && !KeySafe.getInstance().isUnlocked()) {
			KeySafe.getInstance().unlock(activity);
			return false;
		}
		return isAutoLogin;
	}
	
	/**
	 * Also requires enrolled fingerprints; otherwise it shows a toast, opens fingerprint settings
	 * and returns false.
	 */
	public boolean onFingerprintChecked(Activity activity, boolean isFingerprintLogin) {
		if (isFingerprintLogin && !KeySafe.getInstance().isUnlocked()) {
			KeySafe.getInstance().unlock(activity);
			return false;
		}
		if (isFingerprintLogin && !Fingerprint.instance().hasEnrolledFingerprints()) {
			Toast.makeText(mContext,mContext.getString(R.string.fingerprint_not_registered),Toast.LENGTH_LONG).show();
			Fingerprint.instance().showSettings();
			return false;
		}
		return isFingerprintLogin;
	}
	
	/**
	 * A listener already in the list is not added twice.
	 */
	public void registerListener(Listener listener) {
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}
	
	public void unregisterListener(Listener listener) {
		mListeners.remove(listener);
	}
	
	/**
	 * Tries to start one of the background login methods: fingerprint login or autologin.
	 * Nothing is started if it was cancelled, is ignored, is already executing or the session is valid.
	 * If the saved credentials can't be decrypted the listeners are notified about AutoLoginFail.
	 * If fingerprint login or autologin is disabled in config the saved credentials are cleared and AutoLoginFail is notified.
	 * For fingerprint login the fingerprint dialog is shown over the current HomeActivity, or on its next resume.
	 * For autologin the saved credentials are used if KeySafe is unlocked.
	 *
	 * @param activity - activity passed to the autologin procedure.
	 * @param reloginIfOffline - if true, a failed autologin also logs out.
	 * @return true if autologin was started, false otherwise.
	 */
    public boolean startTryBackgroundLogin(FragmentActivity activity, boolean reloginIfOffline) {
        if (isCancelled) {
            return false;
        }
        if (ignoreAutologinAndFingerprint) {
            return false;
        }
        // Both attempt flags are set before the executing and session checks, so even a skipped
        // attempt makes the willXxxStarted checks return false afterwards.
        wasBackgroundAutoLoginStarted = true;
        wasBackgroundFingerprintStarted = true;
        if (isAutologinExecuting.get()) {
            return false;
        }
		if (Session.instance().isValid()) {
			return false;
		}
		// On failure this call has already cleared the stored credentials and notified listeners.
		String decrypted = getDecryptedUserCredentials();
		if (decrypted == null) {
			return false;
		}
		
		// Fingerprint is chosen only with autologin off. This branch always returns false because
		// the login itself starts later, when listeners receive credentials from the dialog.
		if (Prefs.isFingerprintLogin(mContext) && !Prefs.isAutoLogin(mContext)) {
			showFingerprintOnHomeActivityResume = false;
			if (!Prefs.isEnableTouchID(mContext)) {
				AppLogger.logWarning(AppLogger.ReportCategory.Autologin, "AutoLoginHelper impossible to perform fingerprint login cause it's disabled in config!");
				onLoginAuthenticationFail();
				notifyAboutAutologinFail();
				return false;
			}
			AbstractActivityWithAppMenu currentActivity = AppHelper.getInstance().getCurrentContentActivity();
			if (currentActivity instanceof HomeActivity) {
				showFingerprintDialogFragment((HomeActivity) currentActivity);
			} else {
				showFingerprintOnHomeActivityResume = true;
			}
			return false;
		} else if (Prefs.isAutoLogin(mContext)) {
			if (!Prefs.isEnableAutoLogin(mContext)) {
				AppLogger.logWarning(AppLogger.ReportCategory.Autologin, "AutoLoginHelper impossible to perform autologin cause it's disabled in config!");
				onLoginAuthenticationFail();
				notifyAboutAutologinFail();
				return false;
			}
			// A locked KeySafe returns false without notifying anyone, and the stored credentials
			// are kept.
			if (KeySafe.getInstance().isUnlocked()) {
				Tuple.AB<String, String> credentials = CryptUtil.unpackStrings(decrypted);
				startAutologin(activity, credentials.a, credentials.b, reloginIfOffline);
				return true;
			} else {
				return false;
			}
		}
        return false;
    }
	
	/**
	 * Loads the credentials and the current prefs into the current fields and notifies
	 * onAutologinStarted before Authorize starts, so listeners hear about the start before any
	 * result.
	 */
	private void startAutologin(final FragmentActivity activity, String username, String password, final boolean isRelogin) {
		isCancelled = false;
		isAutologinExecuting.set(true);
		boolean autologinPreference = Prefs.isAutoLogin(mContext);
		boolean fingerprintPreference = Prefs.isFingerprintLogin(mContext);
		setUserCredentials(username, password, autologinPreference, fingerprintPreference);
		
		notifyAboutAutologinStarted();
		Authorize.instance().startLogin(activity, username, password, null, autologinPreference, fingerprintPreference, new Authorize.LoginProcedureListener() {
			
			@Override
			public void onFailedToLogin(int message, int imagePath) {
				HomeActivity homeActivity = (HomeActivity) activity;
				homeActivity.getHomeFManager().openLogin(SlideDirection.DOWN, false, false);
				
				// A message of 403 counts as a forced logout and wipes the stored credentials and
				// flags; other failures keep them for a later attempt.
				boolean isForceLoginOut = message == 403;
				
				if (isForceLoginOut) {
					AutoLoginHelper.this.onLoginAuthenticationFail();
				}
				
				// isRelogin carries reloginIfOffline; when set, a failure also logs out and passes
				// on the forced flag.
				if (isRelogin) {
					Authorize.instance().logout(mContext, isForceLoginOut);
				}
				showFingerprintOnHomeActivityResume = false;
				notifyAboutAutologinFail();
				isAutologinExecuting.set(false);
			}
			
			@Override
			public void onProcessLoginFinished() {
				// A finished procedure is not necessarily a success, so the outcome is read from
				// isLoggedIn.
				if (Authorize.instance().isLoggedIn()) {
					notifyAboutSuccessAutologin();
				} else {
					notifyAboutAutologinFail();
				}
				isAutologinExecuting.set(false);
			}
			
			@Override
			public void onPreExecute() {
			
			}
		});
	}
	
	/**
	 * Cancels future background starts; listeners get onAutologinFail only if a login was running,
	 * so anyone waiting on one sees it end.
	 */
	public void stopAutologin(boolean isClearCredentials) {
		isCancelled = true;
		if (isClearCredentials) {
			clearOnLogout();
		}
		showFingerprintOnHomeActivityResume = false;
		if (isAutologinExecuting.get()) {
			notifyAboutAutologinFail();
		}
		isAutologinExecuting.set(false);
	}
	
	@Override
	public void onAuthenticationSuccess() {
		isFingerprintDialogShown = false;
		logoutOnFingerprintError = false;
		if (AppHelper.getInstance().getCurrentContentActivity() == null) {
			AppLogger.logInfo(AppLogger.ReportCategory.Autologin, "FingerprintAuthentication onAuthenticationSuccess() CurrentContentActivity is null");
			showFingerprintOnHomeActivityResume = true;
			return;
		}
		String decrypted = getDecryptedUserCredentials();
		if (decrypted == null) {
			onFingerprintAuthenticationFail();
			return;
		}
		Tuple.AB<String, String> credentials = CryptUtil.unpackStrings(decrypted);
		if (credentials == null) {
			onFingerprintAuthenticationFail();
			return;
		}
		
		for (Listener listener : mListeners) {
			listener.onFingerprintAuthenticationSuccess(credentials);
		}
	}
	
	@Override
	public void onAuthenticationError(int errMsgId) {
		isFingerprintDialogShown = false;
		// Code 1 turns fingerprint login off both in memory and in prefs; every other code only
		// reports the failure.
		if (errMsgId == 1) {
			mUseFingerprintLogin = false;
			Prefs.setFingerprintLogin(mContext, false);
		}
		onFingerprintAuthenticationFail();
	}

	@Override
	public void onOpenLoginPage(String messageString) {
		// Sent through LocalBroadcastManager, so only receivers in this process registered for
		// "touch_id_failed" get the message, under the "open_login_page" extra.
		Intent fingerErrors = new Intent("touch_id_failed");
		fingerErrors.putExtra("open_login_page", messageString);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(fingerErrors);
	}

	@Override
	public void onBiometricFailure() {
		Logger.e(Logger.Type.TouchId,"-Autologinhelper-BiometricFailure-errMsgId-");

	}
	/**
	 * The flag is cleared before showing, so each deferred request opens the dialog on at most one
	 * resume.
	 */
	public void onResumeHomeActivity(HomeActivity homeActivity) {
		if (showFingerprintOnHomeActivityResume) {
			showFingerprintOnHomeActivityResume = false;
			showFingerprintDialogFragment(homeActivity);
		}
	}

	public void onResumeActivity() {

	}
	
	public void onResumeFingerprintFragment() {
		// Posted to the application's handler, so listeners run later on that handler's thread
		// rather than inside the fragment's resume call.
		BetdroidApplication.instance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mListeners) {
					listener.onFingerprintDialogResumed();
				}
			}
		});

	}
	
	private void onFingerprintAuthenticationFail() {
		notifyAboutFingerprintAuthenticationFail();
	}
	
	private void notifyAboutAutologinStarted() {
		for (Listener listener : mListeners) {
			listener.onAutologinStarted();
		}
	}
	
	private void notifyAboutSuccessAutologin() {
		for (Listener listener : mListeners) {
			listener.onAutologinSuccess();
		}
	}
	
	private void notifyAboutAutologinFail() {
		for (Listener listener : mListeners) {
			listener.onAutologinFail();
		}
	}

	private void notifyAboutFingerprintAuthenticationFail() {
		for (Listener listener : mListeners) {
			listener.onFingerprintAuthenticationFail();
		}
	}
	
	/**
	 * Always returns the single instance created at class load.
	 */
	public static AutoLoginHelper getInstance() {
		return mInstance;
	}
	
	public boolean isFingerprintDialogShown() {
		return isFingerprintDialogShown;
	}
	
	public void setShowFingerprintOnHomeActivityResume(boolean showFingerprintOnHomeActivityResume) {
		this.showFingerprintOnHomeActivityResume = showFingerprintOnHomeActivityResume;
	}

	public void setLogoutOnFingerprintError(boolean logoutOnFingerprintError){this.logoutOnFingerprintError=logoutOnFingerprintError;}
	public void setOpenedLoginPage(boolean isOpenedLogiPage){this.isOpenedLoginPage=isOpenedLogiPage;}
	public boolean isOpenedLoginPage(){return isOpenedLoginPage;}
	public void setBackgroundAutoLoginStarted(boolean wasBackgroundAutoLoginStarted) {
		this.wasBackgroundAutoLoginStarted = wasBackgroundAutoLoginStarted;
	}
	public void setBackgroundFingerprintStarted(boolean wasBackgroundFingerprintStarted) {
		this.wasBackgroundFingerprintStarted = wasBackgroundFingerprintStarted;
	}
	public void setIgnoreAutologinAndFingerprint(boolean ignoreAutologinAndFingerprint) {
		this.ignoreAutologinAndFingerprint = ignoreAutologinAndFingerprint;
	}
	public boolean ignoreAutologinAndFingerprint() {
		return ignoreAutologinAndFingerprint;
	}

	/**
	 * These key names are used only with the legacy preference files during migration.
	 */
	private String KEY_USERNAME = "username";
	private String KEY_PASSWORD = "password";
	private String KEY_DATE_OF_BIRTH = "dateOfBirth";
	private String KEY_FINGERPRINT = "fingerprint";
	private String KEY_REMEMBERME = "rememberMe";
	
	/**
	 * Maps a boolean to 1 or 0 for the integer columns of the migration row.
	 */
	public int returnIntFromBoolean(boolean key){
		return key ? 1 : 0 ;
	}
}
