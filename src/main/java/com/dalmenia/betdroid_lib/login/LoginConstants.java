/*
 * Groups login constants into three nested interfaces, whose fields are implicitly public static
 * final: error codes for failed logins, workflow types naming the step still pending after login,
 * and UI types for the authorize screen. LoginResponse uses the WorkflowType value 0 as its
 * default and compares its stored workflow type against it.
 */
package com.dalmenia.betdroid_lib.login;

public class LoginConstants {

    /**
     * Error codes are plain ints. Most sit in the 600s, the screen-name checks use six-digit
     * codes, and a few use small values, so a code has to be matched exactly rather than by range.
     */
    public interface LoginErrors {
        int USER_JUST_BLOCKED = 611;
        int SCREEN_NAME_TOO_SHORT = 111111;
        int SCREEN_NAME_TOO_LONG = 111112;
        int SCREEN_NAME_SHOULD_START_WITH_A_LETTER = 111113;
        int INVALID_CHARACTERS_IN_SCREEN_NAME = 111114;
        int SCREEN_NAME_MUST_NOT_MATCH_USER_NAME = 111116;
        int SCREEN_NAME_FORBIDDEN = 111117;
        /**
         * Holds 1, unlike the other screen-name codes in the 111111 to 111118 run, so a range
         * check over that run would miss it.
         */
        int SCREEN_NAME_ALREADY_TAKEN = 1;
        int INVALID_ENTRY_IN_SCREEN_NAME = 111118;
        int RG_CLOSED = 601;
        int RG_COOL_OFF = 602;
        int PLAYER_IS_TEMPORARILY_BLOCKED = 603;
        int PASSWORD_BLOCKED = 605;
        int TOKEN_BLOCKED = 606;
        int SQSA_BLOCKED = 607;
        int SLL_BLOCKED = 608;
        int MANUALLY_BLOCKED = 609;
        int UNKNOWN_TECHNICAL_ERROR = 610;
        int INVALID_PASSWORD = 612;
        int ACCOUNT_HACKING_SUSPECT = 613;
        int AAMS_INTERNET_ERROR_MESSAGE = 620;
        int AAMS_REGISTRATION_REJECTED = 616;
        int AAMS_REGISTRATION_TIMEOUT = 617;
        int NOT_KYC_VERIFIED_AND_GRACE_PERIOD_EXPIRED = 621;
        int KYC_BLOCKED_CATEGORY = 622;
        int KYC_SUSPENDED_CATEGORY = 623;
        int KYC_CLOSED_CATEGORY = 624;
        int KYC_DOC_NOT_VERIFIED = 625;
        int KYC_ID_NOT_VERIFIED = 626;
        int KYC_TECHNICAL_ERROR = 627;
        int AUTHENTICATION_FAILED = 600;
        int Backend_Error_User_logged_out = 631;
        /**
         * Shares its name with WorkflowType.NO_WORKFLOW_PENDING but holds 630 rather than 0; the
         * two are separate constants and cannot stand in for each other.
         */
        int NO_WORKFLOW_PENDING = 630;
        int UNFINISHED_REGISTRATION = 635;
        int Login_service_unavailable = 642;
        int Services_ession_creation_failed = 640;
        int Cross_domain = 643;
        int General_Error = 644;
        int ARJEL_BLOCKED = 667;
        int CLOSED = 662;
        int COUNTRY_BLOCKED = 678;
        int DATE_OF_BIRTH_BLOCKED = 655;
        int COLLUDER = 661;
        int CLOSED_ON_REQUEST = 664;
        int FRAUD = 660;
        int IP_BLOCKED = 675;
        int REOPENED_ON_REQUEST = 665;
        int SPORTSBOOK_FRAUD = 669;
        int SUSPICIOUS = 663;
        int SUBNET_BLOCKED = 677;
        int UCID_BLOCKED = 676;
        int PP_RG_CLOSED = 666;
        int PERMANENT_CLOSED = 668;
        int INVALID_ACCESS_SECURITY_TOKEN = 201;
        int Invalid_security_token_password_entered = 680;
        int Display_security_token_player_block_message = 681;
        int Interceptors_pending_launch_url = 641;
        int Security_token_not_required_for_login = 682;
        int Display_OTP_screen = 683;
        int Security_Token_screen_expired = 684;
        int MISSING_LANGUAGE_PARAMETER = 690;
        int User_Currency_invalid = 696;
        int User_Country_invalid = 695;
        int SLL_max_failed_attempts_reached = 670;
        int SLL_validation_failed = 671;
        int SLL_contact_update_success = 672;
        int USER_MIGRATION_UPDATE_PROFILE_FAILED = 650;
        int USER_MIGRATION_UPDATE_PROFILE_SUSPENDED = 651;
        int USER_MIGRATION_TECHNICAL_ERROR = 652;
        int USER_MIGRATION_DUPLICATE_ACCOUNT = 653;
    }

    /**
     * Workflow type values. 6 is not assigned, so the values do not form a contiguous range.
     */
    public interface WorkflowType {
        /**
         * Default workflowType of LoginResponse. isPendingWorkflow reports true for any other
         * value, including values not listed here.
         */
        int NO_WORKFLOW_PENDING = 0;
        int TAC_ACCEPTANCE_NEEDED = 1;
        int KYC = 2;
        int SCREEN_NAME = 3;
        int SUSPICIOUS_LOCATION_LOGIN = 4;
        int USER_MIGRATION = 5;
        int FINALIZE_REGISTRATION = 7;
    }

    /**
     * Pairs a string parameter key with int UI types for the authorize screen. UNDEFINED is -1,
     * which keeps it apart from the real types 0 to 3.
     */
    public interface AuthorizeIntentType {
        String PARAM_AUTHORIZE_UI_TYPE = "AuthorizeUIType";

        int AUTHORIZE_UI_TYPE_UNDEFINED = -1;
        int AUTHORIZE_UI_TYPE_SCREEN_NAME = 0;
        int AUTHORIZE_UI_TYPE_USER_DATA = 1;
        int AUTHORIZE_UI_TYPE_SLL = 2;
        int AUTHORIZE_UI_TYPE_TAC = 3;
    }
}
