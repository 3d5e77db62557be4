/*
 * Static helpers for the voice pipeline: building a playback AudioTrack, toggling communication
 * audio mode, finding a wake or stop word in recognized text, and normalizing language tags into
 * Locales. STOP_WORDS feeds stripWakeWord, and resolveLocale combines normalizeLanguageTag,
 * isChineseTag and the regexHelper pattern.
 */
package app.voice;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/** 语音相关的静态工具。 */
public abstract class VoiceUtils {

    /**
     * Only its U pattern is used here, by resolveLocale.
     */
    public static final p3.b_2 regexHelper = new p3.b_2();

    /** 为指定采样率创建 AudioTrack（语音通话模式、流式写入）；失败返回 null。 */
    public static AudioTrack createAudioTrack(int sampleRate) {
        int minBuf = AudioTrack.getMinBufferSize(
                sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // A zero or negative minimum means the rate or format is unsupported, so no track is
        // built; the buffer below is twice the minimum.
        if (minBuf <= 0) return null;
        try {
            return new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setBufferSizeInBytes(minBuf * 2)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    /** 切换通信音频模式，失败静默。 */
    public static void setCommunicationMode(Context context, boolean enabled) {
        Object service = context.getSystemService(Context.AUDIO_SERVICE);
        AudioManager am = service instanceof AudioManager ? (AudioManager) service : null;
        if (am == null) return;
        try {
            if (enabled) {
                // The mode is written only when it differs, and disabling resets only from
                // in-communication, so a different mode set elsewhere is left alone.
                if (am.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                    am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
            } else if (am.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                am.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception ignored) {}
    }

    /**
     * 在识别文本中定位最早出现的唤醒词或停止词，返回自该词起的文本；
     * 未命中时，去空白后的文本不少于 4 个字符则原样返回，否则返回 null。
     */
    public static String stripWakeWord(String text) {
        // Trims the text and lowercases it with the root locale so matching ignores case; every
        // stop word is already lowercase.
        String clean = StringsKt.trim(text).toString();
        String strippedWakeWord = null;
        if (clean.length() != 0) {
            Locale locale = Locale.ROOT;
            String lower = clean.toLowerCase(locale);
            int pos = -1;
            // Each word's search stops once it reaches the best position found so far. The final
            // pos is therefore the earliest valid hit of any word, and list order does not change
            // the result.
            for (String word : (List<String>) STOP_WORDS) {
                boolean isAscii = true;
                // Any character at 128 or above marks the word as non-ASCII; such words, like the
                // Chinese ones, match anywhere without a boundary check.
                for (int i = 0; i < word.length(); i++) {
                    if (word.charAt(i) >= 128) {
                        isAscii = false;
                        break;
                    }
                }
                for (int from = 0; from < lower.length(); from++) {
                    int idx = StringsKt.indexOf(lower, word, from, false);
                    if (idx < 0 || (pos >= 0 && idx >= pos)) break;
                    if (!isAscii) {
                        pos = idx;
                        break;
                    }
                    // ASCII 词须落在单词边界上
                    boolean leftIsWord = idx != 0 && isWordChar(lower.charAt(idx - 1));
                    boolean rightIsWord = (idx + word.length()) < lower.length()
                            && isWordChar(lower.charAt(idx + word.length()));
                    // Both neighbours must be non-word characters or the text edge. In "velaxyz"
                    // the hit of "vela" at 0 is rejected because x follows, and the scan goes on
                    // from the next offset.
                    if (!leftIsWord && !rightIsWord) {
                        pos = idx;
                        break;
                    }
                }
            }
            // Example: "ok, hey vela stop" has "hey vela" at 4 and "stop" at 13, so the result is
            // "hey vela stop", cut from the text in its original case.
            strippedWakeWord = pos >= 0 ? StringsKt.trim(clean.substring(pos)).toString() : null;
        }
        if (strippedWakeWord != null) return strippedWakeWord;
        // With no hit, text of four or more characters after trimming is returned whole, so
        // "hello" comes back unchanged while "ok" gives null.
        if (StringsKt.trim(text).toString().length() >= 4) return StringsKt.trim(text).toString();
        return null;
    }

    public static boolean isWordChar(char c) {
        // The ranges end before '{', '[' and ':', the characters just after 'z', 'Z' and '9', so
        // only ASCII letters and digits count.
        return ('a' <= c && c < '{') || ('A' <= c && c < '[') || ('0' <= c && c < ':');
    }

    /** 是否为中文语言标签。 */
    public static boolean isChineseTag(String tag) {
        String trimmed = StringsKt.trim(tag).toString();
        java.util.Locale locale = java.util.Locale.ROOT;
        String lower = trimmed.toLowerCase(locale);
        return StringsKt.startsWith(lower, "zh", false);
    }

    /** 将各种语言标签归一化为平台首选形式。 */
    public static String normalizeLanguageTag(String raw) {
        // A null or blank tag falls back to the default locale's tag.
        String intlTag = ((raw != null ? StringsKt.trim(raw) : null) == null
                        || StringsKt.trim(raw).toString().length() <= 0)
                        ? Locale.getDefault().toLanguageTag()
                        : StringsKt.trim(raw).toString();
        intlTag = intlTag.replace('_', '-');
        java.util.Locale locale = java.util.Locale.ROOT;
        String lower = intlTag.toLowerCase(locale);
        boolean zhHant = StringsKt.startsWith(lower, "zh-hk", false)
                || StringsKt.startsWith(lower, "zh-mo", false)
                || StringsKt.startsWith(lower, "zh-tw", false)
                || StringsKt.contains(lower, "hant", false);
        if (zhHant) {
            // zh-hk and zh-mo map to zh-HK; zh-tw, or any tag containing hant, maps to zh-TW.
            return (StringsKt.startsWith(lower, "zh-hk", false) || StringsKt.startsWith(lower, "zh-mo", false)) ? "zh-HK" : "zh-TW";
        }
        if (StringsKt.startsWith(lower, "zh", false)) return "zh-CN";
        if (StringsKt.startsWith(lower, "ja", false)) return "ja-JP";
        if (StringsKt.startsWith(lower, "ko", false)) return "ko-KR";
        if (StringsKt.startsWith(lower, "en", false)) {
            // An English tag of five or more characters keeps its first five, so en_GB_x becomes
            // en-GB; a shorter one such as en falls through to en-US.
            if (intlTag.length() >= 5) {
                int length = intlTag.length();
                String substring = intlTag.substring(0, length > 5 ? 5 : length);
                return substring;
            }
        } else if (intlTag.length() > 0 && !lower.equals("und")) {
            // Other non-empty tags except und are returned with underscores changed to hyphens and
            // their case kept.
            return intlTag;
        }
        return "en-US";
    }

    /** 解析 Locale：文本命中正则且首选标签不是中文时改用 zh-CN。 */
    public static Locale resolveLocale(String text, String preferredTag) {
        String normalized = normalizeLanguageTag(preferredTag);
        // A regexHelper.U match in the text overrides a non-Chinese preference with zh-CN, while a
        // Chinese preference such as zh-TW is kept.
        if (regexHelper.U.matcher(text).find() && !isChineseTag(normalized)) {
            normalized = "zh-CN";
        }
        Locale forLanguageTag = Locale.forLanguageTag(normalized);
        return forLanguageTag;
    }

    /** 唤醒词与停止词列表。 */
    public static final List STOP_WORDS = CollectionsKt.listOf(new String[]{
        "小乐", "晓乐", "小喜", "可喜", "xiaole",
        // 英文唤醒词
        "hey vela", "hi vela", "vela",
        "停一下", "先停一下", "停一停", "停下",
        "别说了", "先别说", "不要说了", "不用说了",
        "不用念了", "不要念了", "别念了",
        "等一下", "先等一下", "等一等", "等会儿", "打住", "暂停",
        // 英文停止词
        "stop talking", "please stop", "hold on", "wait a second",
        "stop", "pause", "wait"
    });
}
