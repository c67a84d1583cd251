/*
 * Runs SliderActivity under Robolectric against a local HTTP server from ImageLoadService, which
 * lists the files in a fresh temporary folder for each test. startSlider waits for the loading
 * dialog to close. Tests then read the slides from the slider's adapter by reflection, check where
 * the Next button leads, and destroy the activity while its request is still queued.
 */
package seldafen.in.thehomewrkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.ImageLoadService;

@RunWith(RobolectricTestRunner.class)
public class SliderActivityTest {
    /**
     * Each test gets an empty folder, so the banners come only from files the test writes itself.
     */
    @Rule
    public TemporaryFolder banners = new TemporaryFolder();
    private HttpServer service;

    @Before
    public void startService() throws Exception {
        service = ImageLoadService.start(banners.getRoot());
    }

    @After
    public void stopService() {
        service.stop(0);
    }

    /** Starts the launcher and idles the main looper, with a bound, until the banner task is done. */
    private SliderActivity startSlider() throws InterruptedException {
        SliderActivity activity = Robolectric.setupActivity(SliderActivity.class);
        // The loop allows up to 200 rounds of 50 ms, about 10 seconds. The banner request finishes
        // off the main thread, and the main looper must be idled to deliver its result.
        for (int i = 0; i < 200 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.progressDialog.isShowing());
        return activity;
    }

    private static SliderAdapter slides(SliderActivity activity) {
        // The adapter obtained by reflection holds one slider view per added slide, so getCount is
        // the slide count.
        return ReflectionHelpers.callInstanceMethod(activity.sliderLayout, "getRealAdapter");
    }

    @Test
    public void loadsOneSlidePerBannerAndToastsTheTappedLabel() throws Exception {
        Files.write(new File(banners.getRoot(), "a.png").toPath(), new byte[] {1});
        Files.write(new File(banners.getRoot(), "b.png").toPath(), new byte[] {2});
        SliderActivity activity = startSlider();

        SliderAdapter adapter = slides(activity);
        // Keying by description makes the check independent of slide order.
        Map<String, String> urls = new TreeMap<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            urls.put(adapter.getSliderView(i).getDescription(), adapter.getSliderView(i).getUrl());
        }
        Map<String, String> expected = new TreeMap<>();
        // The service sorts the file names, so a.png is listed before b.png.
        expected.put("Offer1", "http://media.example/Uploads/banner/a.png");
        expected.put("Offer2", "http://media.example/Uploads/banner/b.png");
        assertEquals(expected, urls);

        BaseSliderView current = activity.sliderLayout.getCurrentSlider();
        // performClick returns true only if a click listener ran, and that listener must toast the
        // slide's description.
        assertTrue(current.getView().performClick());
        assertEquals(current.getDescription(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFolderAddsNoSlides() throws Exception {
        // With an empty folder the service answers only [{"Result":"0"}], and no slide may be
        // added.
        assertEquals(0, slides(startSlider()).getCount());
    }

    @Test
    public void nextOpensMainActivityAndFinishes() throws Exception {
        SliderActivity activity = startSlider();
        activity.btnNext.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(Robolectric.buildActivity(MainActivity.class, started).setup().get().isFinishing());
    }

    @Test
    public void destroyWhileLoadingClosesTheDialog() throws Exception {
        PausedExecutorService requests = new PausedExecutorService();
        // The paused executor keeps the banner task queued, so the dialog is still showing when
        // the activity is torn down.
        ShadowPausedAsyncTask.overrideExecutor(requests);
        ActivityController<SliderActivity> controller = Robolectric.buildActivity(SliderActivity.class).setup();
        SliderActivity activity = controller.get();
        assertTrue(activity.progressDialog.isShowing());

        controller.pause().stop().destroy();
        assertFalse(activity.progressDialog.isShowing());
        // The queued request runs after destroy and the looper is idled, so any failure in
        // handling a late result shows up here. shutdown then releases the executor.
        requests.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        requests.shutdown();
    }
}
