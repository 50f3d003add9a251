package adsdk.lib.core.ads.impl.format.reward;

import static org.junit.Assert.assertEquals;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.cache.DownloadCacheManager;
import app.download.cache.DownloadTask;
import app.download.cache.ResourceCache;

@RunWith(RobolectricTestRunner.class)
public class RewardAdLoaderTest {

    // The cache's own names are hidden strings, so the downloads and the files they leave are played here.
    static class Files implements ResourceCache {
        final Map<String, String> done = new HashMap<String, String>();

        public String getFilePath(String url) {
            return url + ".file";
        }

        public boolean finishEdit(String url, boolean isSuccess) {
            if (isSuccess) {
                done.put(url, getFilePath(url));
            }
            return isSuccess;
        }

        public String openEntry(String url) {
            return getFilePath(url);
        }

        public String readEntry(String url) {
            return done.get(url);
        }
    }

    static class Downloads extends DownloadTask {
        public void download(String key, String path, boolean jumpQueue, boolean jumpStoreCheck) {
        }
    }

    static class Answers implements RewardVideoAd.RewardVideoLoadListener {
        final List<String> calls = new ArrayList<String>();

        public void onAdRequestSuccess() {
        }

        public void onAdLoadSuccess() {
            calls.add("loaded");
        }

        public void onAdLoadFailed(int code, String message) {
            calls.add("failed");
        }
    }

    private static Answers load(DownloadCacheManager cache, long id, String... screenshots) {
        BaseAdInfo info = new BaseAdInfo();
        info.id = id;
        info.templateType = "TEMPLATE_6";
        info.appScreenshotUrls = Arrays.asList(screenshots);
        Answers answers = new Answers();
        RewardAdLoader loader = new RewardAdLoader();
        loader.downloader = cache;
        loader.loadListener = answers;
        loader.templateType = RewardTemplateType.typeOf(info);
        loader.prepareAssets(info);
        return answers;
    }

    @Test
    public void aScreenshotThatFailsBesideOneThatLoadsEndsInOneSuccess() {
        Downloads downloads = new Downloads();
        DownloadCacheManager cache = new DownloadCacheManager(new Files(), downloads);

        // the failure comes first, while the other screenshot is still loading
        Answers first = load(cache, 1, "a1", "a2");
        downloads.notifyFailed("a1", -1);
        downloads.notifySuccess("a2", false);
        // the failure comes last, after the other screenshot has loaded
        Answers second = load(cache, 2, "b1", "b2");
        downloads.notifySuccess("b1", false);
        downloads.notifyFailed("b2", -1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded"), first.calls);
        assertEquals(Arrays.asList("loaded"), second.calls);

        // a later download of something else is no second success
        cache.request("c", false);
        downloads.notifySuccess("c", false);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded"), first.calls);
        assertEquals(Arrays.asList("loaded"), second.calls);
    }
}
