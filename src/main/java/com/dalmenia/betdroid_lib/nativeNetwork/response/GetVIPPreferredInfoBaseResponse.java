/*
 * Holds an enrollment reply parsed by Gson and passes it between Android components as a
 * Parcelable. It also offers input checks for bank and licence details. Each check returns null
 * when the input passes and an error string when it fails, reading its length bounds at call time
 * from the shared SettingValidationValues map. Parceling writes the fields in a fixed order, and
 * the Parcel constructor reads them back in that same order.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmenia.betdroid_lib.nativeNetwork.SettingValidationValues;
import com.dalmenia.betdroid_lib.nativeNetwork.model.BankAccount;
import com.dalmenia.betdroid_lib.nativeNetwork.model.DepositInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.model.EnrollmentFormFields;
import com.dalmenia.betdroid_lib.nativeNetwork.model.WithdrawalInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import validator.InputValidator;

public class GetVIPPreferredInfoBaseResponse implements Parcelable {

	@SerializedName("EnrollStatus")
	@Expose
	private String enrollStatus;

	@SerializedName("ResponseMessage")
	@Expose
	private String responseMessage;

	@SerializedName("EnrollmentFormFields")
	@Expose
	private EnrollmentFormFields enrollmentFormFields;

	/**
	 * Starts as null until Gson or the Parcel constructor sets it, so callers of the getter must
	 * allow for null on a Gson-built instance.
	 */
	@SerializedName("BankAccounts")
	@Expose
	private List<BankAccount> bankAccounts = null;
	@SerializedName("DepositInfo")
	@Expose
	private DepositInfo depositInfo;
	@SerializedName("WithdrawalInfo")
	@Expose
	private WithdrawalInfo withdrawalInfo;

	public String getEnrollStatus() {
		return enrollStatus;
	}

	public void setEnrollStatus(String enrollStatus) {
		this.enrollStatus = enrollStatus;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public EnrollmentFormFields getEnrollmentFormFields() {
		return enrollmentFormFields;
	}

	public void setEnrollmentFormFields(EnrollmentFormFields enrollmentFormFields) {
		this.enrollmentFormFields = enrollmentFormFields;
	}

	public List<BankAccount> getBankAccounts() {
		return bankAccounts;
	}

	public void setBankAccounts(List<BankAccount> bankAccounts) {
		this.bankAccounts = bankAccounts;
	}

	public DepositInfo getDepositInfo() {
		return depositInfo;
	}

	public void setDepositInfo(DepositInfo depositInfo) {
		this.depositInfo = depositInfo;
	}

	public WithdrawalInfo getWithdrawalInfo() {
		return withdrawalInfo;
	}

	public void setWithdrawalInfo(WithdrawalInfo withdrawalInfo) {
		this.withdrawalInfo = withdrawalInfo;
	}

	/**
	 * The length test runs only after InputValidator.isValid accepts the string. For example, with
	 * bounds 4 and 17, a 3-character number gives "AccountNumber must be 4 to 17 characters."
	 */
	public String bankAccountNumberValidations(String str) {
		String errorMessage = null;

		// Account Number
		if (!InputValidator.isValid(str))
			errorMessage = "Invalid Account Number.";
		else {

			// Both bounds are unboxed to int, so the map must hold both keys. A missing key throws
			// NullPointerException instead of skipping the check.
			int MobilePXPVipPreferedAccountNumberMinlength = SettingValidationValues.settingValidationValuesMap
					.get("MobilePXPVipPrefered.AccountNumberMinlength");
			int MobilePXPVipPreferedAccountNumberMaxlength = SettingValidationValues.settingValidationValuesMap
					.get("MobilePXPVipPrefered.AccountNumberMaxlength");
			if (!(str.length() >= MobilePXPVipPreferedAccountNumberMinlength && str.length() <= MobilePXPVipPreferedAccountNumberMaxlength))
				errorMessage = String.format("AccountNumber must be %d to %d characters.",
						MobilePXPVipPreferedAccountNumberMinlength,
						MobilePXPVipPreferedAccountNumberMaxlength);

		}
		return errorMessage;
	}

	/**
	 * The comparison ignores case, so "ab12" and "AB12" count as matching. accNum must not be
	 * null, while a null confirmAccNum just yields the mismatch message.
	 */
	public String confirmBankAccountNumber(String accNum, String confirmAccNum) {
		String errorMessage = null;
		if (!accNum.equalsIgnoreCase(confirmAccNum)) {
			errorMessage = "Account Numbers don't match.";
		}
		return errorMessage;
	}

	public String routingNumberValidations(String str) {
		String errorMessage = null;

		// Routing Number
		if (!InputValidator.isValid(str))
			errorMessage = "Invalid Routing Number.";
		else {
			int MobilePXPVipPreferedRoutingNumberMinlength = SettingValidationValues.settingValidationValuesMap
					.get("MobilePXPVipPrefered.RoutingNumberMinlength");
			int MobilePXPVipPreferedRoutingNumberMaxlength = SettingValidationValues.settingValidationValuesMap
					.get("MobilePXPVipPrefered.RoutingNumberMaxlength");
			// The message quotes only the maximum. With bounds 9 and 9, an 8-character number
			// gives "RoutingNumber must be 9 characters."
			if (!(str.length() >= MobilePXPVipPreferedRoutingNumberMinlength && str.length() <= MobilePXPVipPreferedRoutingNumberMaxlength))
				errorMessage = String.format("RoutingNumber must be %d characters.",
						MobilePXPVipPreferedRoutingNumberMaxlength);
		}

		return errorMessage;
	}

	public String confirroutingNumber(String accNum, String confirmAccNum) {
		String errorMessage = null;
		if (!accNum.equalsIgnoreCase(confirmAccNum)) {
			errorMessage = "Routing Numbers don't match.";
		}
		return errorMessage;
	}

	/**
	 * This check has no InputValidator step, so only the length bounds apply, and str must not be
	 * null.
	 */
	public String drivingLicenseNumberValidations(String str) {
		String errorMessage = null;

		int MobilePXPVipPreferedDrivingLicenseMinlength = SettingValidationValues.settingValidationValuesMap
				.get("MobilePXPVipPrefered.DrivingLicenseMinlength");
		int MobilePXPVipPreferedDrivingLicenseMaxlength = SettingValidationValues.settingValidationValuesMap
				.get("MobilePXPVipPrefered.DrivingLicenseMaxlength");
		if (!(str.length() >= MobilePXPVipPreferedDrivingLicenseMinlength && str.length() <= MobilePXPVipPreferedDrivingLicenseMaxlength))
			errorMessage = String.format("Driving License must be %d to %d characters.",
					MobilePXPVipPreferedDrivingLicenseMinlength,
					MobilePXPVipPreferedDrivingLicenseMaxlength);

		return errorMessage;
	}

	/**
	 * Stops at the first failing check, so the later checks are skipped. The error strings are
	 * discarded and only true or false is returned. The routing confirmation and driving licence
	 * checks take no part here.
	 */
	public Boolean validationForAddAccount(String bankAccNum, String bankRoutingNum, String confirmBankAccNum) {
		if ((bankAccountNumberValidations(bankAccNum) == null)
				&& (routingNumberValidations(bankRoutingNum) == null)
				&& (confirmBankAccountNumber(bankAccNum, confirmBankAccNum) == null))
			return true;
		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This write order must match the read order in the Parcel constructor. Adding or swapping a
	 * field on only one side makes every later read return the wrong value.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(enrollStatus);
		out.writeParcelable(enrollmentFormFields, flags);
		out.writeList(bankAccounts);
		out.writeParcelable(depositInfo, flags);
		out.writeParcelable(withdrawalInfo, flags);
		out.writeString(responseMessage);
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild instances and typed arrays
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<GetVIPPreferredInfoBaseResponse> CREATOR = new Parcelable.Creator<GetVIPPreferredInfoBaseResponse>() {
		public GetVIPPreferredInfoBaseResponse createFromParcel(Parcel in) {
			return new GetVIPPreferredInfoBaseResponse(in);
		}

		public GetVIPPreferredInfoBaseResponse[] newArray(int size) {
			return new GetVIPPreferredInfoBaseResponse[size];
		}
	};

	public GetVIPPreferredInfoBaseResponse(Parcel in) {
		enrollStatus = in.readString();
		enrollmentFormFields = in.readParcelable(EnrollmentFormFields.class.getClassLoader());
		// A new list is created before readList fills it, so bankAccounts is not left null after
		// unparceling. The BankAccount class loader lets the list items be rebuilt.
		bankAccounts = new ArrayList();
		in.readList(bankAccounts, BankAccount.class.getClassLoader());
		depositInfo = in.readParcelable(DepositInfo.class.getClassLoader());
		withdrawalInfo = in.readParcelable(WithdrawalInfo.class.getClassLoader());
		responseMessage = in.readString();
	}

	/**
	 * No-argument constructor that Gson or other code uses to build an empty instance before its
	 * fields are set.
	 */
	public GetVIPPreferredInfoBaseResponse() {

	}

}
