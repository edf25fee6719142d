// Stand-in for the Android Support Library's android.support.v4.app.Fragment:
// the framework Fragment (which has every member the app calls) under the support name.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
