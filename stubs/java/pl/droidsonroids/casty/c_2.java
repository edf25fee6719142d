// Stand-in for Casty's CastyPlayer, under the obfuscated name the app uses: loadMediaAndPlay(MediaData)
// = a(e_2). With no Cast session (no device ever connects here) nothing is loaded and it answers false.
package pl.droidsonroids.casty;

public class c_2 {
    public boolean a(e_2 mediaData) {
        return false;
    }
}
