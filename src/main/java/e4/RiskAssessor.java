package e4;

import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.wrapper_handler.CCBConstants;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers the web page's risk assessment request. The LexisNexis device profiling SDK is not part
 * of this build, so no device profile is taken and the answer carries an empty assessment key,
 * whether the SDK is switched on or not.
 */
public class RiskAssessor {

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
        if (useLexisNexisSdk) {
            Logger.i(Logger.Type.other, "RiskAssessor: LexisNexis SDK is not available, no device profile taken");
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(CCBConstants.AssessmentKey, "");
        listener.onRiskAssessment(CCBConstants.getFormattedCCBJson(CCBConstants.Risk_Assessment_Executed, parameters));
    }
}
