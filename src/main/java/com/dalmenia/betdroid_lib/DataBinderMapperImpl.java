/*
 * Resolves inflated layouts to their data binding classes and translates between layout tags,
 * layout resource IDs and binding variable IDs. A layout resource ID is first narrowed to a small
 * local number through a sparse table, and that number selects a switch case that checks the root
 * view's tag before building the binding object. getLayoutId runs the reverse path, from tag
 * string back to resource ID, while convertBrIdToString maps a variable index to its name. The
 * lookup tables are static and filled once at class initialization, and the layout tables must
 * stay in step with each other and with the switch.
 */
package com.dalmenia.betdroid_lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmenia.betdroid_lib.databinding.ActivityContestBindingImpl;
import com.dalmenia.betdroid_lib.databinding.ActivityLocationSettingsBindingImpl;
import com.dalmenia.betdroid_lib.databinding.ActivityNevadaPaymentBindingImpl;
import com.dalmenia.betdroid_lib.databinding.ActivityNewPwdEmailExpireBindingImpl;
import com.dalmenia.betdroid_lib.databinding.ChangePasswordActivityBindingImpl;
import com.dalmenia.betdroid_lib.databinding.DepositMenuBindingImpl;
import com.dalmenia.betdroid_lib.databinding.FragBottomsheetRateTheAppBindingImpl;
import com.dalmenia.betdroid_lib.databinding.FragmentAddBankAccountBindingImpl;
import com.dalmenia.betdroid_lib.databinding.FragmentDepositBindingImpl;
import com.dalmenia.betdroid_lib.databinding.FragmentVipDepositWithdrawalBindingImpl;
import com.dalmenia.betdroid_lib.databinding.FragmentWithdrawalBindingImpl;
import com.dalmenia.betdroid_lib.databinding.ImageHintDialogBindingImpl;
import com.dalmenia.betdroid_lib.databinding.LogginSuggestionFrameBindingImpl;
import com.dalmenia.betdroid_lib.databinding.LoginSuggestionDialogBindingImpl;
import com.dalmenia.betdroid_lib.databinding.NativeLoginNevadaBindingImpl;
import com.dalmenia.betdroid_lib.databinding.NevedaKycPendingFragmentBindingImpl;
import com.dalmenia.betdroid_lib.databinding.NewPwdEmailExpiryBindingImpl;
import com.dalmenia.betdroid_lib.databinding.PaymentOpionsFragmentBindingImpl;
import com.dalmenia.betdroid_lib.databinding.PaymentViewLayoutBindingImpl;
import com.dalmenia.betdroid_lib.databinding.SightlineDepositFragmentBindingImpl;
import com.dalmenia.betdroid_lib.databinding.SightlineEnrollmentFragmentBindingImpl;
import com.dalmenia.betdroid_lib.databinding.SightlineProblemViewBindingImpl;
import com.dalmenia.betdroid_lib.databinding.SightlineWithdrawalFragmentBindingImpl;
import com.dalmenia.betdroid_lib.databinding.StatusInfoLayoutBindingImpl;
import com.dalmenia.betdroid_lib.databinding.VipEnrollBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the 25 layouts of this module; a layout it does not know yields null or 0 from its
 * methods, and collectDependencies adds one further mapper for the data binding library to
 * consult.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local layout numbers run from 1 to 25 with no gaps or repeats; zero stays unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any value not above 0
   * as an unknown layout. A new layout needs a fresh number here, an entry in both lookup tables
   * and a switch case.
   */
  private static final int LAYOUT_ACTIVITYCONTEST = 1;

  private static final int LAYOUT_ACTIVITYLOCATIONSETTINGS = 2;

  private static final int LAYOUT_ACTIVITYNEVADAPAYMENT = 3;

  private static final int LAYOUT_ACTIVITYNEWPWDEMAILEXPIRE = 4;

  private static final int LAYOUT_CHANGEPASSWORDACTIVITY = 5;

  private static final int LAYOUT_DEPOSITMENU = 6;

  private static final int LAYOUT_FRAGBOTTOMSHEETRATETHEAPP = 7;

  private static final int LAYOUT_FRAGMENTADDBANKACCOUNT = 8;

  private static final int LAYOUT_FRAGMENTDEPOSIT = 9;

  private static final int LAYOUT_FRAGMENTVIPDEPOSITWITHDRAWAL = 10;

  private static final int LAYOUT_FRAGMENTWITHDRAWAL = 11;

  private static final int LAYOUT_IMAGEHINTDIALOG = 12;

  private static final int LAYOUT_LOGGINSUGGESTIONFRAME = 13;

  private static final int LAYOUT_LOGINSUGGESTIONDIALOG = 14;

  private static final int LAYOUT_NATIVELOGINNEVADA = 15;

  private static final int LAYOUT_NEVEDAKYCPENDINGFRAGMENT = 16;

  private static final int LAYOUT_NEWPWDEMAILEXPIRY = 17;

  private static final int LAYOUT_PAYMENTOPIONSFRAGMENT = 18;

  private static final int LAYOUT_PAYMENTVIEWLAYOUT = 19;

  private static final int LAYOUT_SIGHTLINEDEPOSITFRAGMENT = 20;

  private static final int LAYOUT_SIGHTLINEENROLLMENTFRAGMENT = 21;

  private static final int LAYOUT_SIGHTLINEPROBLEMVIEW = 22;

  private static final int LAYOUT_SIGHTLINEWITHDRAWALFRAGMENT = 23;

  private static final int LAYOUT_STATUSINFOLAYOUT = 24;

  private static final int LAYOUT_VIPENROLL = 25;

  /**
   * Keyed by R.layout resource ID and valued by the local numbers above; the initial capacity of
   * 25 equals the entry count, so the array does not grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each put pairs a layout resource with its local number; for example R.layout.deposit_menu
    // maps to 6, which later selects the LAYOUT_DEPOSITMENU case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contest, LAYOUT_ACTIVITYCONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_settings, LAYOUT_ACTIVITYLOCATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nevada_payment, LAYOUT_ACTIVITYNEVADAPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_pwd_email_expire, LAYOUT_ACTIVITYNEWPWDEMAILEXPIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_password_activity, LAYOUT_CHANGEPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposit_menu, LAYOUT_DEPOSITMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_bottomsheet_rate_the_app, LAYOUT_FRAGBOTTOMSHEETRATETHEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_bank_account, LAYOUT_FRAGMENTADDBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit, LAYOUT_FRAGMENTDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_deposit_withdrawal, LAYOUT_FRAGMENTVIPDEPOSITWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdrawal, LAYOUT_FRAGMENTWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_hint_dialog, LAYOUT_IMAGEHINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loggin_suggestion_frame, LAYOUT_LOGGINSUGGESTIONFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_suggestion_dialog, LAYOUT_LOGINSUGGESTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_login_nevada, LAYOUT_NATIVELOGINNEVADA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neveda_kyc_pending_fragment, LAYOUT_NEVEDAKYCPENDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_pwd_email_expiry, LAYOUT_NEWPWDEMAILEXPIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_opions_fragment, LAYOUT_PAYMENTOPIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_view_layout, LAYOUT_PAYMENTVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sightline_deposit_fragment, LAYOUT_SIGHTLINEDEPOSITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sightline_enrollment_fragment, LAYOUT_SIGHTLINEENROLLMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sightline_problem_view, LAYOUT_SIGHTLINEPROBLEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sightline_withdrawal_fragment, LAYOUT_SIGHTLINEWITHDRAWALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_info_layout, LAYOUT_STATUSINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_enroll, LAYOUT_VIPENROLL);
  }

  /**
   * Returns a new one-element list holding the base adapters mapper from the androidx data binding
   * library, so bindings known to that mapper can be resolved alongside the layouts listed here; a
   * fresh list is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Unknown layouts give null, while known ones require
   * the view's tag to equal the exact string layout/<name>_0 for that layout. Example: layoutId
   * R.layout.fragment_deposit maps to 9, the tag must be layout/fragment_deposit_0, and a
   * FragmentDepositBindingImpl over the component and view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout ID that was never put into the table comes back as 0, the SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts are not checked and may
      // carry any tag or none.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here with a RuntimeException instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so control passes beyond the switch only for
      // a local number that has no case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTEST: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // match and reaches the exception below, which prints its value.
          if ("layout/activity_contest_0".equals(tag)) {
            return new ActivityContestBindingImpl(component, view);
          }
          // A wrong tag, such as another layout's tag on this view, is reported with the received
          // value instead of producing a mismatched binding.
          throw new IllegalArgumentException("The tag for activity_contest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONSETTINGS: {
          if ("layout/activity_location_settings_0".equals(tag)) {
            return new ActivityLocationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEVADAPAYMENT: {
          if ("layout/activity_nevada_payment_0".equals(tag)) {
            return new ActivityNevadaPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nevada_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPWDEMAILEXPIRE: {
          if ("layout/activity_new_pwd_email_expire_0".equals(tag)) {
            return new ActivityNewPwdEmailExpireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_pwd_email_expire is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEPASSWORDACTIVITY: {
          if ("layout/change_password_activity_0".equals(tag)) {
            return new ChangePasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITMENU: {
          if ("layout/deposit_menu_0".equals(tag)) {
            return new DepositMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposit_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGBOTTOMSHEETRATETHEAPP: {
          if ("layout/frag_bottomsheet_rate_the_app_0".equals(tag)) {
            return new FragBottomsheetRateTheAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_bottomsheet_rate_the_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDBANKACCOUNT: {
          if ("layout/fragment_add_bank_account_0".equals(tag)) {
            return new FragmentAddBankAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_bank_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSIT: {
          if ("layout/fragment_deposit_0".equals(tag)) {
            return new FragmentDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIPDEPOSITWITHDRAWAL: {
          if ("layout/fragment_vip_deposit_withdrawal_0".equals(tag)) {
            return new FragmentVipDepositWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_deposit_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWAL: {
          if ("layout/fragment_withdrawal_0".equals(tag)) {
            return new FragmentWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEHINTDIALOG: {
          if ("layout/image_hint_dialog_0".equals(tag)) {
            return new ImageHintDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_hint_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGGINSUGGESTIONFRAME: {
          if ("layout/loggin_suggestion_frame_0".equals(tag)) {
            return new LogginSuggestionFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loggin_suggestion_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSUGGESTIONDIALOG: {
          if ("layout/login_suggestion_dialog_0".equals(tag)) {
            return new LoginSuggestionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_suggestion_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELOGINNEVADA: {
          if ("layout/native_login_nevada_0".equals(tag)) {
            return new NativeLoginNevadaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_login_nevada is invalid. Received: " + tag);
        }
        case  LAYOUT_NEVEDAKYCPENDINGFRAGMENT: {
          if ("layout/neveda_kyc_pending_fragment_0".equals(tag)) {
            return new NevedaKycPendingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for neveda_kyc_pending_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPWDEMAILEXPIRY: {
          if ("layout/new_pwd_email_expiry_0".equals(tag)) {
            return new NewPwdEmailExpiryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_pwd_email_expiry is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTOPIONSFRAGMENT: {
          if ("layout/payment_opions_fragment_0".equals(tag)) {
            return new PaymentOpionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_opions_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTVIEWLAYOUT: {
          if ("layout/payment_view_layout_0".equals(tag)) {
            return new PaymentViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGHTLINEDEPOSITFRAGMENT: {
          if ("layout/sightline_deposit_fragment_0".equals(tag)) {
            return new SightlineDepositFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sightline_deposit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGHTLINEENROLLMENTFRAGMENT: {
          if ("layout/sightline_enrollment_fragment_0".equals(tag)) {
            return new SightlineEnrollmentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sightline_enrollment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGHTLINEPROBLEMVIEW: {
          if ("layout/sightline_problem_view_0".equals(tag)) {
            return new SightlineProblemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sightline_problem_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGHTLINEWITHDRAWALFRAGMENT: {
          if ("layout/sightline_withdrawal_fragment_0".equals(tag)) {
            return new SightlineWithdrawalFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sightline_withdrawal_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUSINFOLAYOUT: {
          if ("layout/status_info_layout_0".equals(tag)) {
            return new StatusInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPENROLL: {
          if ("layout/vip_enroll_0".equals(tag)) {
            return new VipEnrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_enroll is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout IDs absent from INTERNAL_LAYOUT_ID_LOOKUP, including 0.
    return null;
  }

  /**
   * Maps a root view tag back to its layout resource ID, returning 0 for a null tag or a tag not
   * in InnerLayoutIdLookup. For example, layout/vip_enroll_0 gives R.layout.vip_enroll, whereas
   * layout/vip_enroll_1 gives 0 because only the _0 form is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early keeps null out of the map lookup; the result would be 0 either way, since no
    // null key is stored.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null test, so a missing key yields 0 instead of a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a binding spread over several root views, where the first view's tag stands for
   * the layout's tag; a null or empty array gives null at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same narrowing as the single-view overload; unknown layouts go straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] exists because the length check above ensures at least one element, though a null
      // element would still throw on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any known layout a tagged first view also leads to the
      // null below; this overload builds no binding for the layouts listed in this mapper.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Translates a binding variable index into its name using InnerBrLookup; SparseArray.get returns
   * null for an index outside 0 to 4, so callers receive null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Index-to-name table for binding variables, filled once when the class is first used and not
   * changed by this file afterwards; the private constructor prevents instances, since only the
   * static table is needed.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Index 0 holds _all, separate from the four variable names at 1 to 4, which appear in
      // alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "depositInfo");
      sKeys.put(2, "isEpcotEnabled");
      sKeys.put(3, "isVisible");
      sKeys.put(4, "stringResources");
    }

    private InnerBrLookup() {}
  }

  /**
   * Tag-to-layout table used by getLayoutId; it covers the same 25 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, each keyed by the exact tag string that getDataBinder accepts, so a
   * layout added to one must be added to the other with the same tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor, a capacity of 25 gives a threshold of 24, so the table
     * resizes once while filling; this changes only startup cost, not results.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Keys follow the pattern layout/<resource name>_0 and match the literals in getDataBinder
      // case for case.
      sKeys.put("layout/activity_contest_0", R.layout.activity_contest);
      sKeys.put("layout/activity_location_settings_0", R.layout.activity_location_settings);
      sKeys.put("layout/activity_nevada_payment_0", R.layout.activity_nevada_payment);
      sKeys.put("layout/activity_new_pwd_email_expire_0", R.layout.activity_new_pwd_email_expire);
      sKeys.put("layout/change_password_activity_0", R.layout.change_password_activity);
      sKeys.put("layout/deposit_menu_0", R.layout.deposit_menu);
      sKeys.put("layout/frag_bottomsheet_rate_the_app_0", R.layout.frag_bottomsheet_rate_the_app);
      sKeys.put("layout/fragment_add_bank_account_0", R.layout.fragment_add_bank_account);
      sKeys.put("layout/fragment_deposit_0", R.layout.fragment_deposit);
      sKeys.put("layout/fragment_vip_deposit_withdrawal_0", R.layout.fragment_vip_deposit_withdrawal);
      sKeys.put("layout/fragment_withdrawal_0", R.layout.fragment_withdrawal);
      sKeys.put("layout/image_hint_dialog_0", R.layout.image_hint_dialog);
      sKeys.put("layout/loggin_suggestion_frame_0", R.layout.loggin_suggestion_frame);
      sKeys.put("layout/login_suggestion_dialog_0", R.layout.login_suggestion_dialog);
      sKeys.put("layout/native_login_nevada_0", R.layout.native_login_nevada);
      sKeys.put("layout/neveda_kyc_pending_fragment_0", R.layout.neveda_kyc_pending_fragment);
      sKeys.put("layout/new_pwd_email_expiry_0", R.layout.new_pwd_email_expiry);
      sKeys.put("layout/payment_opions_fragment_0", R.layout.payment_opions_fragment);
      sKeys.put("layout/payment_view_layout_0", R.layout.payment_view_layout);
      sKeys.put("layout/sightline_deposit_fragment_0", R.layout.sightline_deposit_fragment);
      sKeys.put("layout/sightline_enrollment_fragment_0", R.layout.sightline_enrollment_fragment);
      sKeys.put("layout/sightline_problem_view_0", R.layout.sightline_problem_view);
      sKeys.put("layout/sightline_withdrawal_fragment_0", R.layout.sightline_withdrawal_fragment);
      sKeys.put("layout/status_info_layout_0", R.layout.status_info_layout);
      sKeys.put("layout/vip_enroll_0", R.layout.vip_enroll);
    }

    private InnerLayoutIdLookup() {}
  }
}
