// Stand-in for the support library's android.support.v7.view.ContextThemeWrapper, which JiaoZi 6.2.12 (built
// before AndroidX) checks a context against while it looks for the support action bar; a type only, no
// context is one, so the look-up ends there.
package android.support.v7.view;

public class ContextThemeWrapper {
}
