/*
 * Drives the app's launch flow under Robolectric. Each test starts the manifest's launcher
 * activity and either acts on the privacy dialog or stores consent beforehand. It then checks
 * which splash is started and what the remote config left in AppPrefs and in the launch
 * preferences. setUp starts the backend before every test, and tests that swap or break it restart
 * it in a finally block, so the next test sees the default config. The custom runner adds
 * ExitInterceptor, so a System.exit call inside the instrumented activity only writes the
 * launch.exit property, which setUp clears first.
 */
package cyvato.caipuzuofa2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.network.AppPrefs;
import common.net.PageFetcher;
import server.BackendServer;

/**
 * The launch: privacy consent, the remote config and the splashes. FirsthActivity's classes are instrumented so that
 * its System.exit(0) goes to ExitInterceptor, which records the status instead of ending the test JVM.
 */
@RunWith(LaunchTest.Runner.class)
@Config(instrumentedPackages = "cyvato.caipuzuofa2.FirsthActivity")
public class LaunchTest {
    /**
     * Config page URL, read directly by fetchMatchReturnsFirstGroupOrThrows.
     */
    private static final String CONFIG = "http://www.backend.example/yingyonghoutai/xiaomihoutai.html";
    private final Application app = RuntimeEnvironment.getApplication();
    private Intent next;

    @Before
    public void setUp() {
        TestBackend.start();
        // Cleared so that a status left by an earlier test cannot satisfy the disagree test's
        // check.
        System.clearProperty("launch.exit");
    }

    /** Starts the manifest's launcher activity as Android does. */
    private Activity launch() throws Exception {
        // The launcher is resolved through the package manager, so the test follows whatever
        // activity the manifest marks as launcher. The first match is taken, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        // setClassName makes the intent explicit, so the activity receives the same launcher
        // intent Android would deliver.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main.setClassName(app, name))
                .setup().get();
    }

    private Intent awaitStarted(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so the polled result is kept in
        // the field next. A local variable could not be assigned from inside the lambda.
        TestBackend.await(() -> (next = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Handing over also requires the launching activity to be finishing.
        assertTrue(from.isFinishing());
        return next;
    }

    /** Runs a splash for its delay and checks the screen it opens. */
    private void splashOpens(Class<? extends Activity> splash, Intent intent, Class<?> expected) {
        Activity activity = Robolectric.buildActivity(splash, intent).setup().get();
        // Nothing may be started before the splash delay runs out.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advances the main looper's clock by two seconds, so a splash delay longer than that
        // would fail the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(expected.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private SharedPreferences launchPrefs() {
        // Preferences file holding the consent flag under name and the retry count under
        // cishuvalue. Tests write "0" under name to act as a returning user who already agreed.
        return app.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchShowsPrivacyDialogWithAgreeAndDisagree() throws Exception {
        Activity activity = launch();
        // getLatestDialog gives the most recent dialog shown, or null if none, which later tests
        // use to prove the dialog was skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(activity instanceof FirsthActivity);
        assertTrue(dialog instanceof XYinsiDialog && dialog.isShowing());
        // rlyt_quit acts as the agree button and rlyt_dismiss as the disagree button, as the next
        // two tests show.
        assertTrue(dialog.findViewById(R.id.rlyt_quit).isShown());
        assertTrue(dialog.findViewById(R.id.rlyt_dismiss).isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeStoresConsentAndConfigThenSplashOpensNativeApp() throws Exception {
        Activity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rlyt_quit).performClick();
        assertFalse(dialog.isShowing());
        // The default "1" makes this check fail if the click stored nothing.
        assertEquals("0", launchPrefs().getString("name", "1"));
        Intent intent = awaitStarted(activity, ShenHeRSplashActivity.class);
        // stubs/server/data/config.json: 1,3,0,1,notice,2,书库,www.novel.example/,玄幻,www.novel.example/type/1/
        assertEquals("0", AppPrefs.getThreestatus());
        assertEquals("1", AppPrefs.getCsjorgdtstatus());
        assertEquals("www.novel.example/", AppPrefs.getEighturl());
        assertEquals("www.novel.example/type/1/", AppPrefs.getTenurl());
        // Both the static retryCount and the stored cishuvalue take 3, the second value of the
        // config line quoted above.
        assertEquals(3, SApplicationController.retryCount);
        assertEquals("3", launchPrefs().getString("cishuvalue", null));
        splashOpens(ShenHeRSplashActivity.class, intent, SFirstImplementionsActivity.class);
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        Activity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rlyt_dismiss).performClick();
        // The interceptor stored exit status 0 instead of ending the JVM. The activity still
        // finishes and no consent is stored.
        assertEquals("0", System.getProperty("launch.exit"));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(launchPrefs().contains("name"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterLaunchWithAdConfigSkipsDialogAndOpensAdSplashThenWebScreen() throws Exception {
        // Storing "0" under name marks consent as already given, so no dialog is expected.
        launchPrefs().edit().putString("name", "0").commit();
        // proxyConfig serves the config with these two fields changed and returns the server to
        // stop afterwards. With both fields at "1", the launcher picks CsjSplashActivity.
        BackendServer other = TestBackend.proxyConfig(config -> {
            config.addProperty("threestatus", "1");
            config.addProperty("csjorgdtstatus", "1");
        });
        try {
            Activity activity = launch();
            assertNull(ShadowDialog.getLatestDialog());
            Intent intent = awaitStarted(activity, CsjSplashActivity.class);
            assertEquals("1", AppPrefs.getThreestatus());
            // This ad splash opens STabActivity, whereas ShenHeRSplashActivity opened
            // SFirstImplementionsActivity in the agree test.
            splashOpens(CsjSplashActivity.class, intent, STabActivity.class);
        } finally {
            other.stop();
            TestBackend.start();
        }
    }

    @Test
    public void unreachableConfigOpensPlainSplash() throws Exception {
        launchPrefs().edit().putString("name", "0").commit();
        // Preset to "1" so that the "0" checked below can only come from the failed config fetch.
        AppPrefs.setCsjorgdtstatus("1");
        // From here every request goes to a closed port, so the config fetch fails.
        NativeMainTest.proxyToClosedPort();
        try {
            awaitStarted(launch(), ShenHeRSplashActivity.class);
            assertEquals("0", AppPrefs.getCsjorgdtstatus());
        } finally {
            TestBackend.start();
        }
    }

    @Test
    public void configWithOnePageOpensPlainSplash() throws Exception {
        launchPrefs().edit().putString("name", "0").commit();
        AppPrefs.setCsjorgdtstatus("1");
        // Drops the second entry of the config's pages array. The launcher then takes the plain
        // splash and resets csjorgdtstatus, as it does when the fetch fails.
        BackendServer other = TestBackend.proxyConfig(config -> config.getAsJsonArray("pages").remove(1));
        try {
            awaitStarted(launch(), ShenHeRSplashActivity.class);
            assertEquals("0", AppPrefs.getCsjorgdtstatus());
        } finally {
            other.stop();
            TestBackend.start();
        }
    }

    @Test
    public void noNetworkShowsToastAndStops() throws Exception {
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = launch();
        assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Two seconds cover the splash delay, so a missing started activity means the launch
        // stopped rather than ran late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fetchMatchReturnsFirstGroupOrThrows() throws Exception {
        // fetchMatch returns the first capture group of the match on the fetched page. Here that
        // group holds the config's first three values, 1,3,0.
        assertEquals("1,3,0", PageFetcher.fetchMatch(CONFIG, "米菜2软件开始(\\d,\\d,\\d)"));
        // A pattern with no match raises IOException rather than returning null or an empty
        // string.
        assertThrows(IOException.class, () -> PageFetcher.fetchMatch(CONFIG, "米菜3软件开始(.*?)米菜3软件结束"));
    }

    /** Runs the tests with ExitInterceptor in place of System.exit. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Collection<Interceptor> findInterceptors() {
            // Keeps Robolectric's default interceptors and appends ExitInterceptor.
            List<Interceptor> all = new ArrayList<>(super.findInterceptors());
            all.add(new ExitInterceptor());
            return all;
        }
    }

    /** Records System.exit's status in the system property launch.exit; the JVM goes on. */
    public static class ExitInterceptor extends Interceptor {
        public ExitInterceptor() {
            super(new MethodRef(System.class, "exit"));
        }

        @Override
        public org.robolectric.util.Function<Object, Object> handle(MethodSignature signature) {
            // Robolectric can reach the replacement through this Function or through the
            // MethodHandle below, so both end in exit. Returning null stands for System.exit's
            // void result.
            return (type, self, args) -> {
                exit((Integer) args[0]);
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            // The handle is looked up with the type Robolectric asks for. exit must therefore keep
            // System.exit's (int)void signature, or findStatic throws NoSuchMethodException.
            return MethodHandles.lookup().findStatic(ExitInterceptor.class, "exit", type);
        }

        static void exit(int status) {
            // Stored as a string so that tests compare it with "0".
            System.setProperty("launch.exit", String.valueOf(status));
        }
    }
}
