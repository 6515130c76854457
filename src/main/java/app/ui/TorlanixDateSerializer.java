/*
 * A Gson serializer that writes a TorlanixDate as a "/Date(n)/" string built from its raw value,
 * so a raw value of 1500 becomes "/Date(1500)/".
 */
package app.ui;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.torlanix.data.model.gson.TorlanixDate;

import java.lang.reflect.Type;

/**
 * 将 {@link TorlanixDate} 转换为 json String.
 */
public final class TorlanixDateSerializer implements JsonSerializer<TorlanixDate> {

    @Override
    public JsonElement serialize(TorlanixDate torlanixDate, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive("/Date(" + torlanixDate.getRaw() + ")/");
    }
    
}
