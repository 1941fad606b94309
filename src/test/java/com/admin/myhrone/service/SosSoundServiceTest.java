/*
 * Checks SosSoundService's playback through Robolectric's ShadowMediaPlayer, reading the service's
 * mediaPlayer field directly. A start command begins playing, and each completion replays the tone
 * until the fourth completion stops it. A later start command on the same service plays again.
 * Destroying a second service instance releases its player.
 */
package com.admin.myhrone.service;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SosSoundServiceTest {

    /**
     * Length given to every media source, so idling the main looper this long takes one playback
     * to its completion.
     */
    private static final Duration CLIP = Duration.ofMillis(1500);

    @Test
    public void playsTheToneThenReplaysItThreeTimesPlaysAgainWhenStartedAgainAndIsReleasedWhenDestroyed() {
        // Gives every data source a 1500 ms duration and no preparation delay, so the shadow
        // player can prepare and complete without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) CLIP.toMillis(), 0));
        // Start id 1 for the first command; the later command uses id 2 on the same service.
        ServiceController<SosSoundService> service = Robolectric.buildService(SosSoundService.class, new Intent()).create().startCommand(0, 1);
        ShadowMediaPlayer player = shadowOf(service.get().mediaPlayer);
        // The first play and three replays, each ending in a completion; the fourth completion stops it.
        for (int play = 0; play < 4; play++) {
            assertEquals(State.STARTED, player.getState());
            shadowOf(getMainLooper()).idleFor(CLIP);
        }
        assertEquals(State.STOPPED, player.getState());
        // The same player goes from STOPPED back to STARTED on a new start command, so a stopped
        // tone can be triggered again.
        service.startCommand(0, 2);
        assertEquals(State.STARTED, player.getState());

        // A separate instance, so that destroying it does not disturb the first service's player.
        ServiceController<SosSoundService> second = Robolectric.buildService(SosSoundService.class, new Intent()).create().startCommand(0, 2);
        ShadowMediaPlayer secondPlayer = shadowOf(second.get().mediaPlayer);
        assertEquals(State.STARTED, secondPlayer.getState());
        second.destroy();
        // END is the state ShadowMediaPlayer gives a player after release.
        assertEquals(State.END, secondPlayer.getState());
    }
}
