/*
 * Starts the in-app web screens. openDetail and openDetailDefault wrap a url and title in a
 * LaunchData parcel for WebPageActivity. openPage passes url, title and token as separate extras
 * to WebViewActivity2. The shared instance is fetched from SingletonRegistry by class.
 */
package app.launch2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.elleno.WebViewActivity2;
import com.webpage.WebPageActivity;

import ad.manager.SingletonRegistry;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;

public class ActivityLauncher extends SingletonRegistry
{
    public static ActivityLauncher getShared()
    {
        return (ActivityLauncher)(SingletonRegistry.getInstance(ActivityLauncher.class));
    }

    public void openDetail(final Context context, final String url, final String title)
    {
        // The intent is built and started inside the posted Runnable, so the launch happens
        // whenever MainHandler runs it, after openDetail has already returned.
        MainHandler.post(new Runnable() {
            public void run() {

                Intent activityIntent = new Intent(context, WebPageActivity.class);

                LaunchData data = new LaunchData();
                data.url = url;
                data.title = title;

                // Only url and title are set on the parcel; every other LaunchData field keeps its
                // constructor default.
                activityIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 209), data);
                context.startActivity(activityIntent);
            }
        });
    }

    public void openPage(Context context, String url, String title, String token)
    {
        // Only an Activity context starts the screen; with any other context the url is just
        // logged and nothing opens.
        if(context instanceof Activity)
        {
            Intent activityIntent = new Intent(context, WebViewActivity2.class);
            activityIntent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 45), url);
            activityIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 93), title);
            activityIntent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 179), token);
            context.startActivity(activityIntent);
        }
        else
        {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 178) + url;
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 92), message);
        }
    }
    public void openDetailDefault(Context context, String url)
    {
        // Passes a null title, so LaunchData.title stays null in the launched intent.
        this.openDetail(context, url, null);
    }
}
