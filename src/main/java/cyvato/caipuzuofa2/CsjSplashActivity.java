package cyvato.caipuzuofa2;

/**
 * The ad splash. Ads are not part of this build, so it shows the splash with no ad, then opens the
 * web recipe screen and finishes.
 */
public class CsjSplashActivity extends ShenHeRSplashActivity {

    /**
     * The screen opened once the splash is done.
     */
    @Override
    protected Class<?> nextScreen() {
        return STabActivity.class;
    }
}
