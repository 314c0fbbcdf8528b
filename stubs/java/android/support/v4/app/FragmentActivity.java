// Stand-in for the old support library's FragmentActivity, which Glide 3.7.0 names; the app never
// uses it.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {}
