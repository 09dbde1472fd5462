/*
 * Lists the fault reasons a JSON fault can name and turns a fault into a message for the user.
 * ApiFaultException2 matches its Reason string to a constant by exact name, so each constant's
 * spelling is part of the wire format, and its parcel form stores the constant's ordinal.
 * getErrorMessage switches on that constant. Some cases return fixed English text, some look up a
 * string resource under a key of the form Fault.Message.<constant name>, and every other case
 * falls back to the fault's own Message.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.api_fault;

import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;

public enum ApiFaultReason
{
    /**
     * Declaration order sets each ordinal, and ApiFaultException2 writes ordinals into parcels.
     * Inserting or reordering constants shifts the ordinals of all later ones.
     */
    OtherPlee,
    GenericFault,
    ServiceFault,
    NotAuthorized,
    InvalidPlayerSession,
    InvalidAuthorizationCode,
    InvalidCredentials,
    PasswordExpired,
    AccountLocked,
    AccountIdRequired,
    AccountIdExpired,
    AccountNoAW,
    AccountDisabled,
    AccountInactive,
    AccountClosedKyc,
    AccountClosedOther,
    LoginOtherCs,
    LoginOtherTechnical,
    LoginCurrency,
    LoginIpBlocked,
    LoginRgExcluded,
    LoginIncompleteRegistration,
    LoginTokenRequired,
    LoginRequired,
    PasswordResetFailed,
    PasswordHistory,
    PasswordLength,
    EmailAddressInUse,
    EmailAddressNotFound,
    EmailAddressAlreadyVerified,
    AccountRegistrationIncomplete,
    BetRgExcluded,
    BetRgExcludedPermanent,
    ServiceClosed,
    RgLimitExceeded,
    RgDepositLimitExceeded,
    RgSessionExceeded,
    InvalidSelectionNumber,
    SelectionUnavailable,
    LegHasNoTieBreaker,
    NoLine,
    GameClosed,
    GameStarted,
    InvalidCurrencyBetAmount,
    MinimumBet,
    MaximumBet,
    MinSelections,
    MaxSelections,
    MinDistinctGames,
    LineChange,
    IllegalCombo,
    NoHookups,
    BetValidation,
    PropNotFound,
    PropOutcomeNotFound,
    PropOutcomeFrozen,
    PropInactive,
    NSF,
    InvalidTransferAmount,
    ChannelDepositMinimum,
    ChannelDepositMaximum,
    ChannelWithdrawalMinimum,
    ChannelWithdrawalMaximum,
    PaymentProcessorFailure,
    PaymentProcessorDecline,
    InvalidPosition,
    PositionRequired,
    ProhibitedSoftware,
    ContestLegClosed,
    ContestLegMaxPicksSubmitted,
    KycPending,
    AccountNotFound,
    DuplicatePassword,
    SSNIsinUse,
    PXPMissingAcctInfo,
    VIPPreferredEnrollmentFailed,
    VIPPreferredNewAccountException,
    VIPPreferredNoEnrollment,
    VIPPreferredDepositFailed,
    VIPPreferredWithdrawalFailed,
    VIPPreferredEnrollDeclined,
    PayPalAccountAlreadyMapped,
    PlayerHasPayPalAcct,
    PayPalDepositFailed,
    PayPalDepositInProgress,
    PaypalWithdrawalFailed,
    PaypalNoEnrollment,
    PaypalNoDeposit,
    PayPalNewFundingSourceRedirection,
    PNMRedirectionFailed,
    /**
     * Constants with no case in getErrorMessage, such as GenericFault, MinimumBet or this one,
     * take the default branch and return the fault's own message.
     */
    EmailForceUpdate;

    /**
     * Returns the user-facing error message for the exception's fault reason
     *
     * @param apiException - the fault to describe
     * @return - fixed or string-resource message, otherwise the exception's own message
     */
    public static String getErrorMessage(ApiFaultException2 apiException)
    {
        // Obtained through the getInstance singleton before the switch, so the resource-backed
        // cases can share it.
        StringResourcesService stringResourcesService = StringResourcesService.getInstance();
        // Null when the fault's reason is missing or matches no constant.
        ApiFaultReason apiFaultReason = apiException.getFaultReason();

        String finalMessage;

        // A switch on a null enum throws NullPointerException, so a non-null fault reason is a
        // precondition of this method.
        switch (apiFaultReason)
        {
            // Returns a fixed upper-case tag instead of a sentence.
            case OtherPlee:
                finalMessage = "PLEE ERROR - OTHER";
                break;
            ///-- Auth
            case NotAuthorized:
                // Auth cases return fixed English text rather than going through the resource
                // service.
                finalMessage = "Account not authorized.";
                break;
            case InvalidPlayerSession:
                finalMessage = "Invalid Player Session.";
                break;
            case InvalidCredentials:
                finalMessage = "Invalid account number or password";
                break;
            case AccountLocked:
                finalMessage = "For your protection, your account has been temporarily locked due to consecutive failed login attempts.";
                break;
            case AccountNoAW:
                finalMessage = "Your account is not enabled for account wagering.";
                break;
            ///-- Account
            case AccountIdExpired:
                // Account and login cases return fixed text, except LoginRgExcluded, which reads a
                // resource string.
                finalMessage = "Your identification we have on file is expired. Please contact customer service.";
                break;
            case AccountIdRequired:
                finalMessage = "We are required to have a valid form of identification on file for your account. Please contact customer service.";
                break;
            case AccountDisabled:
                finalMessage = "Your account has been disabled. If you have any questions, please contact customer service.";
                break;
            case AccountClosedKyc:
                finalMessage = "For regulatory reasons, we had to close your account because your account details and age could not be verified in time.";
                break;
            case AccountClosedOther:
                finalMessage = "We regret to inform you that your account has been closed. If you have any questions, please contact customer service.";
                break;
            case LoginIpBlocked:
                finalMessage = "Your IP address has been blocked and you will not be able to log in. If you have any questions, please contact customer service.";
                break;
            case LoginRgExcluded:
                // The text comes from StringResourcesService under a key made of the
                // Fault.Message. prefix and the constant name. Its wording depends on what that
                // service has loaded.
                finalMessage = stringResourcesService.getString("Fault.Message.LoginRgExcluded");
                break;
            case LoginIncompleteRegistration:
                finalMessage = "Sorry, but due to incomplete registration, you will not be able to log in. Please contact our customer service team who will assist you with this issue.";
                break;
            case LoginCurrency:
                finalMessage = "Access to our site is blocked for your currency. If you have any questions, please contact customer service.";
                break;
            case LoginOtherCs:
                finalMessage = "We have encountered an issue with your account. Please contact customer service.";
                break;
            case LoginOtherTechnical:
                finalMessage = "Login failed due to a technical problem. Please try again later.";
                break;
            // -- Password and Email
            case PasswordHistory:
                // PasswordExpired, PasswordResetFailed, PasswordLength and EmailAddressNotFound
                // have no case here, so they use the fault's own message.
                finalMessage = "Failed password history.";
                break;
            case AccountInactive:
                finalMessage = "Account not active.";
                break;
            case EmailAddressAlreadyVerified:
                finalMessage = "This email address has already been verified.";
                break;
            case EmailAddressInUse:
                finalMessage = "Email address is already in use by another account.";
                break;
            // Betting faults such as this one, GameClosed and GameStarted get fixed text.
            // MinimumBet and MaximumBet have no case and use the fault's own message.
            case NoLine:
                finalMessage = "A line is no longer available on this selection.";
                break;
            case GameClosed:
                finalMessage = "The game is closed.";
                break;
            case GameStarted:
                finalMessage = "The game has started.";
                break;
            case LoginTokenRequired:
                finalMessage = "Token authentication not supported.";
                break;
            case BetValidation:
                finalMessage = "Failed bet validation.";
                break;
            // For example, a fault whose Reason is "NSF" resolves to NSF and returns "Insufficient
            // funds." here.
            case NSF:
                finalMessage = "Insufficient funds.";
                break;
            // From here through RgSessionExceeded, all nine cases read a resource string, so the
            // text for these faults is kept outside this class.
            case InvalidPosition:
                finalMessage = stringResourcesService.getString("Fault.Message.InvalidPosition");
                break;
            case PositionRequired:
                finalMessage = stringResourcesService.getString("Fault.Message.PositionRequired");
                break;
            case ProhibitedSoftware:
                finalMessage = stringResourcesService.getString("Fault.Message.ProhibitedSoftware");
                break;
            case ServiceClosed:
                finalMessage = stringResourcesService.getString("Fault.Message.ServiceClosed");
                break;
            case BetRgExcluded:
                finalMessage = stringResourcesService.getString("Fault.Message.BetRgExcluded");
                break;
            case BetRgExcludedPermanent:
                finalMessage = stringResourcesService.getString("Fault.Message.BetRgExcludedPermanent");
                break;
            case RgLimitExceeded:
                finalMessage = stringResourcesService.getString("Fault.Message.RgLimitExceeded");
                break;
            case RgDepositLimitExceeded:
                finalMessage = stringResourcesService.getString("Fault.Message.RgDepositLimitExceeded");
                break;
            case RgSessionExceeded:
                finalMessage = stringResourcesService.getString("Fault.Message.RgSessionExceeded");
                break;
            case NoHookups:
                finalMessage = "This selection cannot be used in multi - selection wagers.";
                break;
            case ContestLegMaxPicksSubmitted:
                finalMessage = "The maximum number of picks have already been submitted for this entry on this contest leg.";
                break;
            // Covers every constant without a case, such as PayPalDepositFailed or MinimumBet. It
            // returns the fault's Message field unchanged, and that may be null if the JSON had no
            // Message.
            default:
                finalMessage = apiException.getMessage();
        }
        // Every branch assigns finalMessage before leaving the switch. Java's definite-assignment
        // rule rejects a new case that leaves it unset.
        return finalMessage;
    }
}
