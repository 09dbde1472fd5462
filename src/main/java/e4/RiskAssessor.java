package e4;

import com.dalmenia.betdroid_lib.wrapper_handler.CCBConstants;
import com.dalsalio.TrustDefender.DeviceProfiler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers the web page's risk assessment request. With the LexisNexis SDK on, the device is
 * profiled under the session id the page sends (or a new one) and that session id goes back as
 * the assessment key; with it off, nothing is profiled and the key is empty.
 */
public class RiskAssessor {

    private static final String SESSION_ID = "sessionId";

    public interface RiskListener {
        void onRiskAssessment(String result);
    }

    private final RiskListener listener;

    public RiskAssessor(RiskListener listener) {
        this.listener = listener;
    }

    /**
     * Messages other than the risk assessment request are ignored.
     */
    public void assessRisk(JSONObject message, boolean useLexisNexisSdk) {
        if (message == null
                || !CCBConstants.Initiate_Risk_Assessment.equals(message.optString(CCBConstants.CCB_EVENT_NAME))) {
            return;
        }
        if (!useLexisNexisSdk) {
            sendAssessmentKey("");
            return;
        }
        JSONObject parameters = message.optJSONObject(CCBConstants.CCB_PARAMETERS);
        new DeviceProfiler().profile(parameters == null ? null : parameters.optString(SESSION_ID, null),
                new DeviceProfiler.Listener() {
                    @Override
                    public void onProfiled(String sessionId) {
                        sendAssessmentKey(sessionId);
                    }
                });
    }

    private void sendAssessmentKey(String assessmentKey) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(CCBConstants.AssessmentKey, assessmentKey);
        listener.onRiskAssessment(CCBConstants.getFormattedCCBJson(CCBConstants.Risk_Assessment_Executed, parameters));
    }
}
