// Stand-in for the support library's android.support.v7.app.AppCompatActivity, which JiaoZi 6.2.12 (built
// before AndroidX) looks for when it hides or shows the action bar; on a device build Jetifier maps it to
// androidx. Nothing here extends it, so JiaoZi finds no support action bar and leaves the bar alone.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
