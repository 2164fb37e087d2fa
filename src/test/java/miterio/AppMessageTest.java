/*
 * Sends three message ids through an AdsCore and expects a registered MainHandler to receive only
 * the first. The release-memory message and the third id are expected never to reach it.
 */
package miterio;

import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The library's messages are named by resource ids pinned in res/values/public.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMessageTest {

    @Test
    public void onlyMessagesWithPinnedIdsReachListenersAndReleaseMemoryEndsThere() {
        AdsCore core = AdsCore.create(RuntimeEnvironment.getApplication());
        final List<Integer> seen = new ArrayList<Integer>();
        core.addListener(new MainHandler() {
            @Override
            public void handleMessage(Message msg) {
                seen.add(msg.what);
            }
        });

        core.sendMessage(MessageConstants.MessageIds.msg_mob_status_phone_screen_on);
        core.sendMessage(MessageConstants.MessageIds.msg_release_memory);
        core.sendMessage(0x7f0dffff);
        // Runs the queued main-looper work so any delivery has happened before seen is compared.
        ShadowLooper.idleMainLooper();

        List<Integer> expected = new ArrayList<Integer>();
        expected.add(MessageConstants.MessageIds.msg_mob_status_phone_screen_on);
        assertEquals(expected, seen);
    }
}
