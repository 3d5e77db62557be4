/*
 * Checks the rules under the voice channel one at a time, by calling the activity's detector,
 * VoiceUtils' text and locale helpers, and the generation checks on completions and playback tasks
 * directly, without channel calls. The barge-in tests move the shadow system clock past a waiting
 * window before feeding levels, and the window's length depends on whether output goes to the
 * speaker or a wired headset. The generation test compares the activity's current
 * utteranceGeneration with the one before it.
 */
package ai.beldalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import app.voice.AudioPlaybackTask;
import app.voice.VoiceUtils;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowSystemClock;

/** The rules the voice channel rests on. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRulesTest extends ChannelTestBase {

    /** Feeds levels to barge-in detection; true where it fired. */
    private String detect(double... levels) {
        // Records one character per level in call order, so the position of the x shows which
        // frame fired.
        StringBuilder fired = new StringBuilder();
        for (double level : levels) {
            fired.append(activity.detectVoiceActivity(level, true) ? 'x' : '.');
        }
        return fired.toString();
    }

    @Test
    public void bargeInOnTheSpeakerNeedsSixNetLoudFramesAfter280Ms() {
        // The clock moves two seconds ahead first; the call with false returns false even at full
        // level.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertFalse(activity.detectVoiceActivity(1.0, false));
        // Within 280 ms of that call, even 0.9 frames do not fire.
        assertEquals("......", detect(0.9, 0.9, 0.9, 0.9, 0.9, 0.9));
        ShadowSystemClock.advanceBy(Duration.ofMillis(280));
        // At 0.57 no frame counts, so the threshold lies between 0.57 and 0.58.
        assertEquals(".....", detect(0.57, 0.57, 0.57, 0.57, 0.57));
        // The count is net: five loud frames reach 5, the 0.1 frame takes it back to 4, and the
        // next two 0.6 frames bring it to 6, firing on the eighth frame.
        assertEquals(".......x", detect(0.58, 0.6, 0.6, 0.6, 0.6, 0.1, 0.6, 0.6));
    }

    @Test
    public void bargeInOnAHeadsetNeedsFourNetFramesAbove0_3After80Ms() {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // A wired headset output changes the rule to a shorter 80 ms wait and a lower level.
        shadowOf(audio).setOutputDevices(List.of(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertFalse(activity.detectVoiceActivity(1.0, false));
        ShadowSystemClock.advanceBy(Duration.ofMillis(80));
        // 0.3 itself counts, and the fourth such frame fires; 0.29 never counts.
        assertEquals("...x", detect(0.3, 0.3, 0.3, 0.3));
        assertEquals("....", detect(0.29, 0.29, 0.29, 0.29));
    }

    @Test
    public void wakeAndStopWordsCutTheText() {
        // Filler before the wake word is dropped and the wake word is kept. An input left too
        // short or blank gives null, and surrounding spaces are trimmed.
        assertEquals("小乐今天天气", VoiceUtils.stripWakeWord("嗯嗯小乐今天天气"));
        assertEquals("Hey Vela what now", VoiceUtils.stripWakeWord("um Hey Vela what now"));
        assertEquals("wait, stop", VoiceUtils.stripWakeWord("no wait, stop"));
        assertEquals("velar sounds", VoiceUtils.stripWakeWord(" velar sounds "));
        assertNull(VoiceUtils.stripWakeWord("ok"));
        assertNull(VoiceUtils.stripWakeWord("   "));
    }

    @Test
    public void languageTagsAreNormalised() {
        // A null tag falls back to the default locale, set here to France.
        Locale.setDefault(Locale.FRANCE);
        assertEquals("fr-FR", VoiceUtils.normalizeLanguageTag(null));
        assertEquals("zh-TW", VoiceUtils.normalizeLanguageTag("zh_TW"));
        assertEquals("zh-TW", VoiceUtils.normalizeLanguageTag("zh-Hant"));
        assertEquals("zh-HK", VoiceUtils.normalizeLanguageTag("zh-MO"));
        // Bare or variant tags gain a region: zh becomes zh-CN, zh-Hant becomes zh-TW, zh-MO
        // becomes zh-HK, and und becomes en-US.
        assertEquals("zh-CN", VoiceUtils.normalizeLanguageTag(" zh "));
        assertEquals("ja-JP", VoiceUtils.normalizeLanguageTag("ja"));
        assertEquals("ko-KR", VoiceUtils.normalizeLanguageTag("ko"));
        assertEquals("en-GB", VoiceUtils.normalizeLanguageTag("en_GB_oxford"));
        assertEquals("en-US", VoiceUtils.normalizeLanguageTag("en"));
        assertEquals("en-US", VoiceUtils.normalizeLanguageTag("und"));
        // Simplified Chinese text resolves to zh-CN even when en-US is preferred.
        assertEquals(Locale.forLanguageTag("zh-CN"), VoiceUtils.resolveLocale("说中文", "en-US"));
        assertEquals(Locale.forLanguageTag("zh-TW"), VoiceUtils.resolveLocale("說中文", "zh-TW"));
    }

    @Test
    public void staleCompletionsAndChunksAreDropped() throws Exception {
        K2.Messenger.Reply stale = new K2.Messenger.Reply();
        // A completion from the previous generation still answers its reply but emits no event.
        MainActivity.notifySpeakCompletedIfCurrent(activity.utteranceGeneration - 1, activity, 5, stale);
        assertTrue(stale.answered);
        assertTrue(events("onSpeakCompleted").isEmpty());
        MainActivity.notifySpeakCompletedIfCurrent(activity.utteranceGeneration, activity, 5, new K2.Messenger.Reply());
        assertEquals(1, events("onSpeakCompleted").size());

        // A playback task from an old generation creates no track; a current one writes 320 bytes,
        // which is 160 16-bit frames.
        new AudioPlaybackTask(activity.utteranceGeneration - 1, activity, 16000, 5, new byte[320]).run();
        assertNull(activity.currentTrack);
        new AudioPlaybackTask(activity.utteranceGeneration, activity, 16000, 5, new byte[320]).run();
        assertEquals(160, activity.framesWritten);
    }
}
