// Stand-in for Casty's CastyPlayer. With no Cast session (no device ever connects here) nothing is
// loaded and loadMediaAndPlay answers false.
package pl.droidsonroids.casty;

public class CastyPlayer {
    public boolean loadMediaAndPlay(MediaData mediaData) {
        return false;
    }
}
