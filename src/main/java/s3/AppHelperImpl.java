package s3;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

/**
 * The wrapper's helper: the home screen it opens is this wrapper's own.
 */
public class AppHelperImpl extends AppHelper {

    @Override
    public Class<?> getHomeActivityClass() {
        return HomeActivityCWPCNJ.class;
    }
}
