/*
 * Registers JsonValueSerializer for the springfox Json type in a fastjson config, and checks that
 * a Json value is written as raw JSON inside the enclosing object, not as a quoted, escaped
 * string.
 */
package app.serialize;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;

import org.junit.Test;

import java.util.Collections;

import springfox.documentation.spring.web.json.Json;

public class JsonValueSerializerTest {
    @Test
    public void swaggerJsonIsWrittenAsIsNotAsAQuotedString() {
        SerializeConfig config = new SerializeConfig();
        // The serializer applies only to output produced with this config.
        config.put(Json.class, JsonValueSerializer.instance);

        String text = JSON.toJSONString(Collections.singletonMap("spec", new Json("{\"swagger\":\"2.0\"}")), config);

        assertEquals("{\"spec\":{\"swagger\":\"2.0\"}}", text);
    }
}
