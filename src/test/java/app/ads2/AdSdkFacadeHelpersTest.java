package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class AdSdkFacadeHelpersTest {

    @Test
    public void fullUrlIsTheEncodedPathWithTheQueryOnlyWhenThereIsOne() {
        assertEquals("/a%20b/c?x=1&y=%20", AdSdkFacade.getFullUrl(HttpUrl.get("https://h.test/a%20b/c?x=1&y=%20")));
        assertEquals("/a%20b/c", AdSdkFacade.getFullUrl(HttpUrl.get("https://h.test/a%20b/c")));
    }

    @Test
    public void shaderCompilesAndTexturesAreMadeOrUpdated() {
        assertTrue(AdSdkFacade.compileShader("void main() {}", GLES20.GL_VERTEX_SHADER) > 0);

        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        int texture = AdSdkFacade.uploadTexture(image, -1, false);
        assertTrue(texture > 0);
        assertFalse(image.isRecycled());
        assertEquals(texture, AdSdkFacade.uploadTexture(image, texture, true));
        assertTrue(image.isRecycled());
    }
}
