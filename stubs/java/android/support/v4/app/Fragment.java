// Stand-in for the old support library's Fragment, which Glide 3.7.0 names; the app never uses it.
package android.support.v4.app;

public class Fragment {}
