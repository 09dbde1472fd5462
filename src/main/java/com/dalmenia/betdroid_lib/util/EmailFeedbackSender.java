/*
 * Sends user feedback as an email on a background thread and reports the outcome through an
 * optional listener. send resolves the recipient from a template and the sender from the signed-in
 * user's data, builds the body with supplementFeedback, and passes an EmailData to PosManager. The
 * listener field is read only when sending ends, so a listener set after send is called still gets
 * the result.
 */
package com.dalmenia.betdroid_lib.util;

import android.text.TextUtils;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.pos.PosManager;

import java.util.ArrayList;
import java.util.Map;

public class EmailFeedbackSender {
    private static final String SUBJECT = "App Rating";
    private SendListener sendListener;

    public enum SendStatus {
        SUCCESS,
        FAIL
    }

    public interface SendListener {
        void onSendingFinish(SendStatus sendStatus);
    }

    /**
     * Replaces every "XX" in the template with the current language prefix; a template without
     * "XX" comes back unchanged.
     */
    private String allocateAddress(String address) {
        return address.replaceAll("XX", BwinLanguage.getLanguagePrefix());
    }

    /**
     * Maps "<" and "[" to "(" and ">" and "]" to ")", so "a<b>[c]" becomes "a(b)(c)". Null input
     * yields "".
     */
    private static String replaceWrongSymbols(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("<|\\[", "(").replaceAll(">|]", ")");
    }

    /**
     * Builds the body: the cleaned feedback in upper case, a blank line, a header, another blank
     * line, then one "key: value" line per map entry in the map's iteration order. A null map
     * throws on the background thread.
     */
    private String supplementFeedback(String feedback, Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        sb.append(replaceWrongSymbols(feedback).toUpperCase());
        sb.append(System.getProperty("line.separator"));
        sb.append(System.getProperty("line.separator"));
        sb.append("Additional information:");
        sb.append(System.getProperty("line.separator"));
        sb.append(System.getProperty("line.separator"));
        for (String key : map.keySet()) {
            String value = map.get(key);
            sb.append(key);
            sb.append(": ");
            sb.append(value);
            sb.append(System.getProperty("line.separator"));
        }
        return sb.toString();
    }

    public void send(String feedback, final Map<String, String> additionalInfo, String addressTemplate, final ArrayList<String> ccEmails) {
        String userEmail;
        final String to = allocateAddress(addressTemplate);
        try {
            // Any failure while reading the user's email, such as missing user data, is treated
            // the same as having no email.
            userEmail = BetdroidApplication.instance().getUserData().getEmailAdress();
        } catch (Exception e) {
            userEmail = null;
        }
        if (TextUtils.isEmpty(userEmail)) {
            // With no usable user email, the recipient address also serves as the sender.
            userEmail = to;
        }
        final String from = userEmail;
        final String feedbackText = feedback;
        new Thread(new Runnable() {
            public void run() {
                EmailData emailData = new EmailData(new String[]{to}, from, EmailFeedbackSender.SUBJECT, EmailFeedbackSender.this.supplementFeedback(feedbackText, additionalInfo));
                if (ccEmails != null) {
                    emailData.setCc(ccEmails.toArray(new String[ccEmails.size()]));
                }
                boolean sendEmail = PosManager.instance().sendEmail(emailData);
                if (EmailFeedbackSender.this.sendListener != null) {
                    // The listener runs on this background thread, not the main thread, so UI work
                    // in it must be posted back to the main thread.
                    EmailFeedbackSender.this.sendListener.onSendingFinish(sendEmail ? SendStatus.SUCCESS : SendStatus.FAIL);
                }
            }
        }).start();
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }
}
