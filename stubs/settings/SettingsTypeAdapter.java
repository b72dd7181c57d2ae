package settings;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ads.banner.ConsentStatus;
import ads.banner.SdkSettings;

/**
 * Stand-in for the Tapdaq SDK's Gson adapter of its settings, which no registry serves: writes
 * SdkSettings' flags and strings as a JSON object (consent flags as their int values) and reads
 * them back; unknown names are skipped, and the extras and placement-tag maps are not carried.
 */
public class SettingsTypeAdapter extends TypeAdapter<SdkSettings> {

    @Override
    public void write(JsonWriter out, SdkSettings settings) throws IOException {
        if (settings == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("initialised").value(settings.initialised);
        out.name("consentStatus").value(settings.consentStatus.value);
        out.name("ageRestriction").value(settings.ageRestriction.value);
        out.name("childDirected").value(settings.childDirected.value);
        out.name("userConsent").value(settings.userConsent.value);
        out.name("adTracking").value(settings.adTracking.value);
        out.name("consentData").value(settings.consentData);
        out.name("testMode").value(settings.testMode);
        out.name("autoReload").value(settings.autoReload);
        out.name("muted").value(settings.muted);
        out.name("userId").value(settings.userId);
        out.name("hasUserId").value(settings.hasUserId);
        out.endObject();
    }

    @Override
    public SdkSettings read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        SdkSettings settings = new SdkSettings();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "initialised": settings.initialised = in.nextBoolean(); break;
                case "consentStatus": settings.consentStatus = ConsentStatus.fromValue(in.nextInt()); break;
                case "ageRestriction": settings.ageRestriction = ConsentStatus.fromValue(in.nextInt()); break;
                case "childDirected": settings.childDirected = ConsentStatus.fromValue(in.nextInt()); break;
                case "userConsent": settings.userConsent = ConsentStatus.fromValue(in.nextInt()); break;
                case "adTracking": settings.adTracking = ConsentStatus.fromValue(in.nextInt()); break;
                case "consentData": settings.consentData = in.nextString(); break;
                case "testMode": settings.testMode = in.nextBoolean(); break;
                case "autoReload": settings.autoReload = in.nextBoolean(); break;
                case "muted": settings.muted = in.nextBoolean(); break;
                case "userId": settings.userId = in.nextString(); break;
                case "hasUserId": settings.hasUserId = in.nextBoolean(); break;
                default: in.skipValue(); break;
            }
        }
        in.endObject();
        return settings;
    }
}
