package status;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ads.banner.InitState;

/**
 * Stand-in for the Tapdaq SDK's Gson adapter of its init status, which no registry serves: writes
 * an InitState as its name and reads it back; a name it does not know reads as DISABLED.
 */
public class AdStatusAdapter extends TypeAdapter<InitState> {

    @Override
    public void write(JsonWriter out, InitState state) throws IOException {
        if (state == null) {
            out.nullValue();
        } else {
            out.value(state.name());
        }
    }

    @Override
    public InitState read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String name = in.nextString();
        for (InitState state : InitState.values()) {
            if (state.name().equals(name)) return state;
        }
        return InitState.DISABLED;
    }
}
