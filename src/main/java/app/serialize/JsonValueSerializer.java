/*
 * fastjson serializer for Json values. It writes the wrapped text straight to the output without
 * quoting or escaping, so the embedded JSON appears as-is. It keeps no state, so one shared
 * instance serves every call.
 */
package app.serialize;

import java.io.IOException;
import java.lang.reflect.Type;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import springfox.documentation.spring.web.json.Json;

public class JsonValueSerializer implements ObjectSerializer {
    public static final JsonValueSerializer instance;

    static {
        instance = new JsonValueSerializer();
    }

    @Override
    public void write(JSONSerializer jsonGenerator, Object value,
                           Object provider, Type type, int flags) throws IOException {
        // A value of any other type throws ClassCastException.
        Json json = (Json) value;
        jsonGenerator.out.write(json.value());
    }
}
