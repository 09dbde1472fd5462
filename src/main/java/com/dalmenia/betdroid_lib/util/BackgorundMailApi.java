package com.dalmenia.betdroid_lib.util;

import android.content.Context;

import com.dalmenia.betdroid_lib.pos.PosManager;

/**
 * Sends a mail through the POS mail service on a background thread, without any user action.
 */
public class BackgorundMailApi {

    private final String mFrom;
    private final String[] mTo;
    private final String mToMails;
    private final String mSubject;
    private final String mBody;
    private final EmailFeedbackSender.SendListener mListener;

    /**
     * @param to      recipients
     * @param toMails the same recipients as one comma separated text, for logging
     */
    public BackgorundMailApi(Context context, String from, String[] to, String toMails, String subject, String body,
                             EmailFeedbackSender.SendListener listener) {
        mFrom = from;
        mTo = to;
        mToMails = toMails;
        mSubject = subject;
        mBody = body;
        mListener = listener;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent = false;
                try {
                    sent = PosManager.instance().sendEmail(new EmailData(mTo, mFrom, mSubject, mBody));
                } catch (Exception e) {
                    Logger.e(e);
                }
                Logger.i(Logger.Type.other, "Mail to " + mToMails + (sent ? " sent" : " not sent"));
                if (mListener != null) {
                    mListener.onSendingFinish(sent ? EmailFeedbackSender.SendStatus.SUCCESS : EmailFeedbackSender.SendStatus.FAIL);
                }
            }
        }).start();
    }
}
