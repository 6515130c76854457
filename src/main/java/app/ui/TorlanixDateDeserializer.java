package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.torlanix.data.model.gson.TorlanixDate;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the API's dates, written as "/Date(1500000000000+0800)/", into a {@link TorlanixDate}:
 * raw is what stands between the brackets (TorlanixDateSerializer writes it back the same way),
 * time the milliseconds and timezone the offset after them, if any.
 */
public final class TorlanixDateDeserializer implements JsonDeserializer<TorlanixDate> {

    /** The milliseconds: the first run of digits, with its sign. */
    static final Pattern timestampPattern = Pattern.compile("-?\\d+");

    private static final Pattern timezonePattern = Pattern.compile("[+-]\\d{4}");

    @Override
    public TorlanixDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        String text = json.getAsString();
        String raw = text;
        // Text without the /Date( )/ wrapper is parsed whole, so a bare "1500000000000+0800" also
        // works.
        if (text.startsWith("/Date(") && text.endsWith(")/")) {
            raw = text.substring("/Date(".length(), text.length() - ")/".length());
        }
        String time = null;
        String timezone = null;
        Matcher timeMatcher = timestampPattern.matcher(raw);
        // With no digits at all, time and timezone stay null while raw is kept.
        if (timeMatcher.find()) {
            time = timeMatcher.group();
            Matcher zoneMatcher = timezonePattern.matcher(raw);
            // The offset is searched only after the milliseconds, so for "-1000" the leading sign
            // is not read as an offset; "1500000000000+0800" gives time "1500000000000" and
            // timezone "+0800".
            if (zoneMatcher.find(timeMatcher.end())) {
                timezone = zoneMatcher.group();
            }
        }
        return new TorlanixDate(raw, time, timezone);
    }
}
