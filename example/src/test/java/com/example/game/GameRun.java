package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gamehost.NativeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

// Runs the example game under Robolectric: start, play, let the SDK answer, quit.
@RunWith(RobolectricTestRunner.class)
public class GameRun {

    @Test
    public void run() {
        // a value of the game's native config
        NativeHost.config.put("music_on", "1");
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        game.get().play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        game.pause().stop().destroy();
    }
}
