/*
 * Builds a fixed catalogue of reason codes, each pairing a short code string with a readable
 * reason label, and maps incoming code strings back to those instances. A static initializer sets
 * the key first, then fills every constant. Some code strings come from decode, which turns a seed
 * array into text by masking it with the key under a lock shared with BaseFinalStageWorker. The
 * rest are string literals. fromCode compares the input against the constants in a fixed order and
 * returns the first match, or a fresh unsupported instance when none matches.
 */
package com.velvetec.client;

import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.velvetec.internal.BaseFinalStageWorker;

/**
 * Immutable value type whose instances are created only by the static initializer and by the
 * fallback path of fromCode, because the constructor is private.
 */
public class ReasonCode {
    /**
     * Mixed into every char by decode, so initKey must set it before any decode call; the static
     * initializer does this as its first step.
     */
    private static long key;

    /**
     * Each constant is assigned exactly once in the static block below, and its declaration order
     * here matches the order in which fromCode checks them.
     */
    public final static ReasonCode LOGIN;
    public final static ReasonCode PRE_WAGER;
    public final static ReasonCode INTERVAL;
    public final static ReasonCode IP_CHANGE;
    public final static ReasonCode USER_DRIVEN_RETRY;
    public final static ReasonCode POST_INTERVAL_FOREGROUND;
    public final static ReasonCode GAME_LAUNCH_SWITCH;
    public final static ReasonCode REGISTRATION;
    public final static ReasonCode ACCOUNT_CHANGES_NAME_ADD;
    public final static ReasonCode ACCOUNT_CHANGES_NAME_CHANGE;
    public final static ReasonCode ACCOUNT_CHANGES_NAME_REMOVE;
    public final static ReasonCode ACCOUNT_CHANGES_PHONE_ADD;
    public final static ReasonCode ACCOUNT_CHANGES_PHONE_CHANGE;
    public final static ReasonCode ACCOUNT_CHANGES_PHONE_REMOVE;
    public final static ReasonCode ACCOUNT_CHANGES_EMAIL_ADD;
    public final static ReasonCode ACCOUNT_CHANGES_EMAIL_CHANGE;
    public final static ReasonCode ACCOUNT_CHANGES_EMAIL_REMOVE;
    public final static ReasonCode ACCOUNT_CHANGES_PASSWORD;
    public final static ReasonCode ACCOUNT_CHANGES_SECURITY_ADD;
    public final static ReasonCode ACCOUNT_CHANGES_SECURITY_REMOVE;
    public final static ReasonCode ACCOUNT_CHANGES_PHYSICAL_ADDRESS_ADD;
    public final static ReasonCode ACCOUNT_CHANGES_PHYSICAL_ADDRESS_CHANGE;
    public final static ReasonCode ACCOUNT_CHANGES_PHYSICAL_ADDRESS_REMOVE;
    public final static ReasonCode ACCOUNT_CHANGES_CONTACTS_ADD;
    public final static ReasonCode ACCOUNT_CHANGES_CONTACTS_CHANGE;
    public final static ReasonCode ACCOUNT_CHANGES_CONTACTS_REMOVE;
    public final static ReasonCode PAYMENT_INFORMATION_ADD_FUNDING_METHOD;
    public final static ReasonCode PAYMENT_INFORMATION_CHANGE_FUNDING_METHOD;
    public final static ReasonCode PAYMENT_INFORMATION_REMOVE_FUNDING_METHOD;
    public final static ReasonCode PAYMENT_INFORMATION_ADD_WITHDRAWAL_METHOD;
    public final static ReasonCode PAYMENT_INFORMATION_CHANGE_WITHDRAWAL_METHOD;
    public final static ReasonCode PAYMENT_INFORMATION_REMOVE_WITHDRAWAL_METHOD;
    public final static ReasonCode TRANSACTION_DEPOSIT;
    public final static ReasonCode TRANSACTION_WITHDRAWAL;
    public final static ReasonCode TRANSACTION_PURCHASE_WAGER;
    public final static ReasonCode TRANSACTION_TRANSFER_SELL;
    public final static ReasonCode TRANSACTION_TRANSFER_SAME_USER;
    public final static ReasonCode TRANSACTION_TRANSFER_DIFFERENT_USER;
    public final static ReasonCode TRANSACTION_NAVIGATION_BALANCE;
    public final static ReasonCode TRANSACTION_NAVIGATION_TRANSACTION_HISTORY;
    public final static ReasonCode TRANSACTION_NAVIGATION_TRANSACTION_DETAILS;
    public final static ReasonCode TRANSACTION_NAVIGATION_PROFILE;
    public final static ReasonCode TRANSACTION_NAVIGATION_HELP_CENTER;
    public final static ReasonCode TRANSACTION_NAVIGATION_TERMS_OF_USE;
    public final static ReasonCode TRANSACTION_NAVIGATION_CONTACTS;

    /**
     * Compared with equals by fromCode; several constants receive the same literal, so lookup by
     * code cannot tell those apart.
     */
    private final String code;
    /**
     * Human-readable label; for instances made by the fallback path of fromCode it is the fixed
     * text REASON_CODE_NOT_SUPPORTED.
     */
    private final String reason;

    static {
        // decode reads key, so this call has to come before the first decode below.
        initKey();
        // Single-slot output holder reused by every decode call; each constant reads slot 0 right
        // after its own decode, before the next call overwrites it.
        Object[] result = new Object[1];
        // The length argument comes from a platform query shifted and offset; the decoded text is
        // passed on to partition unchanged by this class.
        decode("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1, result);
        // The decoded text is interned, so equal codes share one canonical String instance.
        LOGIN = new ReasonCode(((String) result[0]).intern(), "Login");
        float complexToFloat = TypedValue.complexToFloat(0);
        // The nested conditional is a sign function: a positive float gives 1, zero gives 0, a
        // negative one gives -1, and the result is subtracted from 1, so the length is 0, 1 or 2.
        decode("", 1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), result);
        PRE_WAGER = new ReasonCode(((String) result[0]).intern(), "Pre-wager");
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Same sign function as above, but here it is added to 1 instead of being subtracted from
        // it.
        decode("", (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1, result);
        INTERVAL = new ReasonCode(((String) result[0]).intern(), "Interval");
        decode("", (ViewConfiguration.getTouchSlop() >> 8) + 1, result);
        IP_CHANGE = new ReasonCode(((String) result[0]).intern(), "IP Change");
        decode("", Drawable.resolveOpacity(0, 0) + 1, result);
        USER_DRIVEN_RETRY = new ReasonCode(((String) result[0]).intern(), "UserDrivenRetry");
        // This code is a literal rather than decoded, so it does not depend on the key or on
        // partition.
        POST_INTERVAL_FOREGROUND = new ReasonCode("6", "Post Interval - Foreground");
        decode("", -TextUtils.lastIndexOf("", '0', 0), result);
        GAME_LAUNCH_SWITCH = new ReasonCode(((String) result[0]).intern(), "Game Launch/Switch");
        decode("", 49 - AndroidCharacter.getMirror('0'), result);
        REGISTRATION = new ReasonCode(((String) result[0]).intern(), "Registration");
        // From here on every code is the same literal, so each of these constants shares the code
        // of the others.
        ACCOUNT_CHANGES_NAME_ADD = new ReasonCode("", "Account changes - Name - Add");
        ACCOUNT_CHANGES_NAME_CHANGE = new ReasonCode("", "Account changes - Name - Change");
        ACCOUNT_CHANGES_NAME_REMOVE = new ReasonCode("", "Account changes - Name - Remove");
        ACCOUNT_CHANGES_PHONE_ADD = new ReasonCode("", "Account changes - Phone - Add");
        ACCOUNT_CHANGES_PHONE_CHANGE = new ReasonCode("", "Account changes - Phone - Change");
        ACCOUNT_CHANGES_PHONE_REMOVE = new ReasonCode("", "Account changes - Phone - Remove");
        ACCOUNT_CHANGES_EMAIL_ADD = new ReasonCode("", "Account changes - Email - Add");
        ACCOUNT_CHANGES_EMAIL_CHANGE = new ReasonCode("", "Account changes - Email - Change");
        ACCOUNT_CHANGES_EMAIL_REMOVE = new ReasonCode("", "Account changes - Email - Remove");
        ACCOUNT_CHANGES_PASSWORD = new ReasonCode("", "Account changes - Password");
        ACCOUNT_CHANGES_SECURITY_ADD = new ReasonCode("", "Account changes - Security - Add");
        ACCOUNT_CHANGES_SECURITY_REMOVE = new ReasonCode("", "Account changes - Security - Remove");
        ACCOUNT_CHANGES_PHYSICAL_ADDRESS_ADD = new ReasonCode("", "Account changes - Physical Address - Add");
        ACCOUNT_CHANGES_PHYSICAL_ADDRESS_CHANGE = new ReasonCode("", "Account changes - Physical Address - Change");
        ACCOUNT_CHANGES_PHYSICAL_ADDRESS_REMOVE = new ReasonCode("", "Account changes - Physical Address - Remove");
        ACCOUNT_CHANGES_CONTACTS_ADD = new ReasonCode("", "Account changes - Contacts - Add");
        ACCOUNT_CHANGES_CONTACTS_CHANGE = new ReasonCode("", "Account changes - Contacts - Change");
        ACCOUNT_CHANGES_CONTACTS_REMOVE = new ReasonCode("", "Account changes - Contacts - Remove");
        PAYMENT_INFORMATION_ADD_FUNDING_METHOD = new ReasonCode("", "Payment information - Add funding method");
        PAYMENT_INFORMATION_CHANGE_FUNDING_METHOD = new ReasonCode("", "Payment information - Change funding method");
        PAYMENT_INFORMATION_REMOVE_FUNDING_METHOD = new ReasonCode("", "Payment information - Remove funding method");
        PAYMENT_INFORMATION_ADD_WITHDRAWAL_METHOD = new ReasonCode("", "Payment information - Add withdrawal method");
        PAYMENT_INFORMATION_CHANGE_WITHDRAWAL_METHOD = new ReasonCode("", "Payment information - Change withdrawal method");
        PAYMENT_INFORMATION_REMOVE_WITHDRAWAL_METHOD = new ReasonCode("", "Payment information - Remove withdrawal method");
        TRANSACTION_DEPOSIT = new ReasonCode("", "Transaction - Deposit");
        TRANSACTION_WITHDRAWAL = new ReasonCode("", "Transaction - Withdrawal");
        TRANSACTION_PURCHASE_WAGER = new ReasonCode("", "Transaction - Purchase / Wager");
        TRANSACTION_TRANSFER_SELL = new ReasonCode("", "Transaction - Sell");
        TRANSACTION_TRANSFER_SAME_USER = new ReasonCode("", "Transaction - Transfer - Same user");
        TRANSACTION_TRANSFER_DIFFERENT_USER = new ReasonCode("", "Transaction - Transfer - Different user");
        TRANSACTION_NAVIGATION_BALANCE = new ReasonCode("", "Transaction - Navigation - Balance");
        TRANSACTION_NAVIGATION_TRANSACTION_HISTORY = new ReasonCode("", "Transaction - Navigation - Transaction History");
        TRANSACTION_NAVIGATION_TRANSACTION_DETAILS = new ReasonCode("", "Transaction - Navigation - Transaction details");
        TRANSACTION_NAVIGATION_PROFILE = new ReasonCode("", "Transaction - Navigation - Profile");
        TRANSACTION_NAVIGATION_HELP_CENTER = new ReasonCode("", "Transaction - Navigation - Help Center");
        TRANSACTION_NAVIGATION_TERMS_OF_USE = new ReasonCode("", "Transaction - Navigation - Terms of use");
        TRANSACTION_NAVIGATION_CONTACTS = new ReasonCode("", "Transaction - Navigation - Contacts");
    }

    /**
     * Stores both strings as given, without null checks or copying.
     */
    private ReasonCode(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    /**
     * Convert code to a supported reason code
     *
     * @param reasonCode the code to convert
     * @return ReasonCode, or null if the code is null
     */
    public static ReasonCode fromCode(String reasonCode) {
        // Null is the only input that yields null; any other string yields some instance.
        if (reasonCode == null) {
            return null;
        }

        // Constants are checked one by one in declaration order and the first whose code equals
        // the input wins, so if two constants share a code, the later one is never returned. For
        // example "6" returns POST_INTERVAL_FOREGROUND unless an earlier constant's decoded code
        // is also "6".
        ReasonCode rc = LOGIN;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = PRE_WAGER;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = INTERVAL;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = IP_CHANGE;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = USER_DRIVEN_RETRY;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = POST_INTERVAL_FOREGROUND;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = GAME_LAUNCH_SWITCH;
        // The ternary only restates the boolean; the branch returns on an equal code like the
        // plain checks around it.
        boolean switch_check = rc.getCode().equals(reasonCode) ? true : false;
        if (switch_check){
            return rc;
        }

        rc = REGISTRATION;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = ACCOUNT_CHANGES_NAME_ADD;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = ACCOUNT_CHANGES_NAME_CHANGE;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = ACCOUNT_CHANGES_NAME_REMOVE;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = ACCOUNT_CHANGES_PHONE_ADD;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = ACCOUNT_CHANGES_PHONE_CHANGE;
        boolean checking = rc.getCode().equals(reasonCode) ? true : false;
        if (checking) {
            return rc;
        }

        rc = ACCOUNT_CHANGES_PHONE_REMOVE;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = ACCOUNT_CHANGES_EMAIL_ADD;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = ACCOUNT_CHANGES_EMAIL_CHANGE;
        // 'w' is chosen only on an equal code, so comparing with 'w' is the same as testing
        // equality.
        if ((rc.getCode().equals(reasonCode) ? 'w' : 'i') == 'w') {
            return rc;
        }

        rc = ACCOUNT_CHANGES_EMAIL_REMOVE;
        // 'h' is chosen only when the codes differ, so "not 'h'" means the code matched.
        if ((rc.getCode().equals(reasonCode) ? 'r' : 'h') != 'h') {
            return rc;
        }

        rc = ACCOUNT_CHANGES_PASSWORD;
        if (rc.getCode().equals(reasonCode)) {
            return rc;
        }

        rc = ACCOUNT_CHANGES_SECURITY_ADD;
        // The nesting inverts the pattern: the block is entered when the code does NOT match. A
        // match skips to the outermost return, which hands back SECURITY_ADD, because rc still
        // holds it.
        if (!rc.getCode().equals(reasonCode) ? true : false) {
            rc = ACCOUNT_CHANGES_SECURITY_REMOVE;
            // A match here falls through to the second-outermost return with rc still set to
            // SECURITY_REMOVE.
            if (!rc.getCode().equals(reasonCode) ? true : false) {
                rc = ACCOUNT_CHANGES_PHYSICAL_ADDRESS_ADD;
                if (rc.getCode().equals(reasonCode)) {
                    return rc;
                }

                rc = ACCOUNT_CHANGES_PHYSICAL_ADDRESS_CHANGE;
                if (rc.getCode().equals(reasonCode)) {
                    return rc;
                }

                rc = ACCOUNT_CHANGES_PHYSICAL_ADDRESS_REMOVE;
                if (rc.getCode().equals(reasonCode)) {
                    return rc;
                }

                rc = ACCOUNT_CHANGES_CONTACTS_ADD;
                if (rc.getCode().equals(reasonCode)) {
                    return rc;
                }

                rc = ACCOUNT_CHANGES_CONTACTS_CHANGE;
                // A match on CONTACTS_CHANGE skips the block and returns rc, which still refers to
                // CONTACTS_CHANGE.
                if (!rc.getCode().equals(reasonCode) ? true : false) {
                    rc = ACCOUNT_CHANGES_CONTACTS_REMOVE;
                    // 'a' is chosen when the codes differ, so equality to 'a' means no match and
                    // the search continues. A match returns CONTACTS_REMOVE through the enclosing
                    // return.
                    if ((rc.getCode().equals(reasonCode) ? 'd' : 'a') == 'a') {
                        rc = PAYMENT_INFORMATION_ADD_FUNDING_METHOD;
                        if (rc.getCode().equals(reasonCode)) {
                            return rc;
                        }

                        rc = PAYMENT_INFORMATION_CHANGE_FUNDING_METHOD;
                        if (rc.getCode().equals(reasonCode)) {
                            return rc;
                        }

                        rc = PAYMENT_INFORMATION_REMOVE_FUNDING_METHOD;
                        if (rc.getCode().equals(reasonCode)) {
                            return rc;
                        }

                        rc = PAYMENT_INFORMATION_ADD_WITHDRAWAL_METHOD;
                        if (rc.getCode().equals(reasonCode)) {
                            return rc;
                        }

                        rc = PAYMENT_INFORMATION_CHANGE_WITHDRAWAL_METHOD;
                        if (rc.getCode().equals(reasonCode)) {
                            return rc;
                        }

                        rc = PAYMENT_INFORMATION_REMOVE_WITHDRAWAL_METHOD;
                        if (rc.getCode().equals(reasonCode)) {
                            return rc;
                        }

                        rc = TRANSACTION_DEPOSIT;
                        if (rc.getCode().equals(reasonCode)) {
                            return rc;
                        }

                        rc = TRANSACTION_WITHDRAWAL;
                        boolean first = rc.getCode().equals(reasonCode) ? true : false;
                        if (first) {
                            return rc;
                        }

                        rc = TRANSACTION_PURCHASE_WAGER;
                        if (rc.getCode().equals(reasonCode)) {
                            return rc;
                        }

                        rc = TRANSACTION_TRANSFER_SELL;
                        if (rc.getCode().equals(reasonCode)) {
                            return rc;
                        }

                        rc = TRANSACTION_TRANSFER_SAME_USER;
                        // The result is kept in a local that is tested negated; on a match the
                        // block is skipped and the enclosing return yields TRANSFER_SAME_USER.
                        boolean third = rc.getCode().equals(reasonCode);
                        if (!third) {
                            rc = TRANSACTION_TRANSFER_DIFFERENT_USER;
                            // The same local is reused for the next comparison, now holding
                            // whether TRANSFER_DIFFERENT_USER matched.
                            third = rc.getCode().equals(reasonCode);
                            if (third) {
                                return rc;
                            }

                            rc = TRANSACTION_NAVIGATION_BALANCE;
                            // 'M' marks a match, so "not 'M'" continues the search, and a match
                            // returns BALANCE through the enclosing return.
                            if ((rc.getCode().equals(reasonCode) ? 'M' : ' ') != 'M') {
                                rc = TRANSACTION_NAVIGATION_TRANSACTION_HISTORY;
                                if (rc.getCode().equals(reasonCode)) {
                                    return rc;
                                }

                                rc = TRANSACTION_NAVIGATION_TRANSACTION_DETAILS;
                                if (rc.getCode().equals(reasonCode)) {
                                    return rc;
                                }

                                rc = TRANSACTION_NAVIGATION_PROFILE;
                                if (rc.getCode().equals(reasonCode)) {
                                    return rc;
                                }

                                rc = TRANSACTION_NAVIGATION_HELP_CENTER;
                                if (rc.getCode().equals(reasonCode)) {
                                    return rc;
                                }

                                rc = TRANSACTION_NAVIGATION_TERMS_OF_USE;
                                // 'N' marks no match on TERMS_OF_USE; only then is the last
                                // constant tried before the fallback.
                                if ((rc.getCode().equals(reasonCode) ? 'A' : 'N') == 'N') {
                                    rc = TRANSACTION_NAVIGATION_CONTACTS;
                                    if (rc.getCode().equals(reasonCode)) {
                                        return rc;
                                    }
                                    // Unknown codes are kept rather than rejected. A new instance
                                    // is made on every such call, so two results for the same
                                    // unknown code are distinct objects sharing the same code.
                                    return new ReasonCode(reasonCode, "REASON_CODE_NOT_SUPPORTED");
                                }

                                // Reached only when TERMS_OF_USE matched, and returns that
                                // constant.
                                return rc;
                            }

                            return rc;
                        }

                        return rc;
                    }

                    return rc;
                }

                return rc;
            }

            return rc;
        }

        // Reached only when SECURITY_ADD matched, since every other path inside returns earlier.
        return rc;
    }

    /**
     * Get reason code
     *
     * @return string reason code
     */
    public String getCode() {
        // Returns the stored string, which is the interned decoded text, a literal, or the
        // caller's input for unsupported codes.
        return this.code;
    }

    /**
     * Get reason details
     *
     * @return string reason
     */
    public String getReason() {
        // Returns the label given at construction; constants have fixed labels and fallback
        // instances all share the unsupported label.
        return this.reason;
    }

    /**
     * Writes the decoded string into result[0] instead of returning it, and expects result to have
     * at least one slot.
     */
    private static void decode(String body, int len, Object[] result) {
        // A null body is passed on as a null array, and partition then receives null.
        char[] bodyChars = body != null ? body.toCharArray() : null;
        // The loop below counts with static fields of BaseFinalStageWorker, so every decode on any
        // thread must hold this lock or the counters would interleave.
        synchronized (BaseFinalStageWorker.LOCK) {
            // partition builds the working array from the key, the body chars and len; its first
            // four chars serve only as a mask and are dropped from the output.
            char[] paramDataCopy = BaseFinalStageWorker.partition(key, bodyChars, len);
            // Counting starts at 4, so the four mask chars are never changed and stay stable for
            // the whole pass.
            BaseFinalStageWorker.value = 4;
            while(BaseFinalStageWorker.value < paramDataCopy.length) {
                // code is the offset past the mask: 0 for the first output char, 1 for the next,
                // and so on.
                BaseFinalStageWorker.code = BaseFinalStageWorker.value - 4;
                // Each char is XORed with mask char index % 4 and with offset times key, then cut
                // to 16 bits by the char cast. For index 9 the mask is char 1 and the offset is 5,
                // so the term is 5 * key truncated.
                paramDataCopy[BaseFinalStageWorker.value] = (char) (paramDataCopy[BaseFinalStageWorker.value] ^ paramDataCopy[BaseFinalStageWorker.value
                        % 4] ^ BaseFinalStageWorker.code * key);
                BaseFinalStageWorker.value++;
            }
            // Skips the four mask chars. An array shorter than four makes the count negative and
            // the String constructor throws.
            result[0] = new String(paramDataCopy, 4, paramDataCopy.length - 4);
        }
    }

    /**
     * Public and idempotent: calling it again resets the key to the same constant, so strings
     * decoded later still match earlier ones.
     */
    public static void initKey() {
        key = 5884961091948650275L;
    }
}
