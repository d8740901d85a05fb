/*
 * Plain JUnit checks, without Robolectric, of the helpers behind speech batching, MD5 hex,
 * duration text, night detection and day labels. Each test feeds boundary values and asserts the
 * exact strings or counts returned. day() builds dates by formatting and re-parsing, so they sit
 * at local midnight like the forecast's parsed dates.
 */
package com.galvivo.weather.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.tts.client.SpeechSynthesizeBag;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The rules the speech, update and chart jobs rest on. */
public class UtilRulesTest {

    @Test
    public void speechTextIsSplitIntoBatchesOfSixty() {
        StringBuilder text = new StringBuilder();
        // 130 letters cycling a to z split as 60 + 60 + 10, so three batches, the last holding
        // characters 120 to 129.
        for (int i = 0; i < 130; i++) {
            text.append((char) ('a' + i % 26));
        }
        List<SpeechSynthesizeBag> bags = TextSplitter.splitText(text.toString());
        assertEquals(3, bags.size());
        assertEquals(text.substring(0, 60), bags.get(0).getText());
        assertEquals(text.substring(120), bags.get(2).getText());
        // Utterance ids are the batch indexes as strings: "0" for the first, "2" for the third.
        assertEquals("0", bags.get(0).getUtteranceId());
        assertEquals("2", bags.get(2).getUtteranceId());
        // Exactly 60 characters still fit one batch, so the limit is inclusive.
        assertEquals(1, TextSplitter.splitText(text.substring(0, 60)).size());
        assertTrue(TextSplitter.splitText(null).isEmpty());
        assertTrue(TextSplitter.splitText("").isEmpty());
    }

    @Test
    public void md5HexIsLowercaseAndKeepsLeadingZeros() {
        // Known digests of empty input and of "abc". Bytes below 0x10 must print with their zero
        // digit, as in the "0f" and "0b" here.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", ActivityUtils.md5Hex(new byte[0]));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ActivityUtils.md5Hex("abc".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void durationShowsSecondsUpToTwelve() {
        // 1500 ms keeps one decimal (1.5秒) while whole seconds drop it. 12000 ms is still 12秒, and
        // one millisecond more gives 大于12秒.
        assertEquals("1.5秒", DurationFormat.formatDuration(1500));
        assertEquals("0秒", DurationFormat.formatDuration(0));
        assertEquals("12秒", DurationFormat.formatDuration(12000));
        assertEquals("大于12秒", DurationFormat.formatDuration(12001));
    }

    @Test
    public void nightBoundariesCountAsNight() {
        // 06:00 and 18:00 both count as night, so day runs from 06:01 to 17:59.
        assertTrue(DateUtils.isNightAtTime("06:00"));
        assertFalse(DateUtils.isNightAtTime("06:01"));
        assertFalse(DateUtils.isNightAtTime("17:59"));
        assertTrue(DateUtils.isNightAtTime("18:00"));
        assertTrue(DateUtils.isNightAtTime("23:30"));
    }

    /** Local midnight of the day offset days from today, as the forecast's dates parse. */
    private static Date day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        // Formatting then parsing drops the time of day, leaving local midnight.
        return DateUtils.parseDate(DateUtils.formatDate(calendar.getTime()));
    }

    @Test
    public void dayLabelsCountFromTodaysMidnight() {
        // Offsets −1 to 2 get named labels; three days on falls back to the short weekday, which
        // starts with 周.
        assertEquals("昨天", DateUtils.getDayLabelWithDayAfter(day(-1)));
        assertEquals("今天", DateUtils.getDayLabelWithDayAfter(day(0)));
        assertEquals("明天", DateUtils.getDayLabelWithDayAfter(day(1)));
        assertEquals("后天", DateUtils.getDayLabelWithDayAfter(day(2)));
        assertEquals(DateUtils.getWeekdayShort(day(3)), DateUtils.getDayLabelWithDayAfter(day(3)));
        assertTrue(DateUtils.getWeekdayShort(day(3)).startsWith("周"));
        // Tomorrow gives empty text, while three days either way gives a count such as 3天后 or 3天前.
        assertEquals("", DateUtils.formatRelativeDays(day(1)));
        assertEquals("3天后", DateUtils.formatRelativeDays(day(3)));
        assertEquals("3天前", DateUtils.formatRelativeDays(day(-3)));
    }
}
