package app.serialize;

import java.io.IOException;
import java.lang.reflect.Type;

import jsonwriter.JsonSerializerContext;
import jsonwriter.ValueSerializer;

import springfox.documentation.spring.web.json.Json;

/**
 * Writes the value's text straight into the output with no quoting or escaping. The value must be
 * a Json, or the cast fails.
 */
public class JsonValueSerializer implements ValueSerializer {
    public static final JsonValueSerializer instance;

    static {
        instance = new JsonValueSerializer();
    }

    /**
     * Ignores provider, type and flags.
     */
    @Override
    public void writeValue(JsonSerializerContext jsonGenerator, Object value,
                           Object provider, Type type, int flags) throws IOException {
        Json json = (Json) value;
        jsonGenerator.writer.write(json.value());
    }
}
