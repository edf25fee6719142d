/*
 * Wraps the "app_settings" SharedPreferences file behind typed getters and setters. Every instance
 * opens the same file, so a value written by one instance can be read by another. For example,
 * AdShowBroadcastReceiver sets the pending ad flag, SettingsActivity sets the restart flag, and
 * MainActivity reads both. Reads go through small helpers with fixed defaults: false for booleans
 * and 0 for ints, while each string getter gives its own default. Writes go through put overloads
 * that each open an editor and apply it.
 */
package ustv.newsbooks.home.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in one SharedPreferences file, one key for each setter and getter
 * pair. String getters never return null.
 */
public class AppSettings {
    /**
     * This object is opened once per AppSettings instance, which makes instances cheap to create
     * wherever a Context is at hand.
     */
    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    private String str(String key, String def) { return prefs.getString(key, def); }
    /**
     * Any boolean key that has never been written reads as false, so every ad screen switch starts
     * off.
     */
    private boolean bool(String key) { return prefs.getBoolean(key, false); }
    /**
     * Any int key that has never been written reads as 0, which includes the ad frequency, the ad
     * position, the open count and the channel index.
     */
    private int num(String key) { return prefs.getInt(key, 0); }
    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a getter
     * called right after a setter sees the new value. Each setter opens its own editor, so two
     * setters in a row mean two separate apply calls.
     */
    private void put(String key, String value) { prefs.edit().putString(key, value).apply(); }
    /**
     * Overload resolution picks the method by the value's static type: put(key, true) stores a
     * boolean and put(key, 3) stores an int. Reading a key back with the wrong type helper would
     * therefore not find a matching stored type.
     */
    private void put(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    private void put(String key, int value) { prefs.edit().putInt(key, value).apply(); }

    /**
     * This class has no username setter. When nothing is stored, requests such as the one in
     * SearchActivity send "-1".
     */
    public String getUsername() { return str("username", "-1"); }

    public void setBannerAdId(String id) { put("banner_ad_id", id); }
    public String getBannerAdId() { return str("banner_ad_id", ""); }
    public void setInterstitialAdId(String id) { put("interstitial_ad_id", id); }
    public String getInterstitialAdId() { return str("interstitial_ad_id", ""); }

    public void setMainScreenAdEnabled(boolean on) { put("main_screen", on); }
    public boolean isMainScreenAdEnabled() { return bool("main_screen"); }
    public void setCategoriesScreenAdEnabled(boolean on) { put("categories_screen", on); }
    public boolean isCategoriesScreenAdEnabled() { return bool("categories_screen"); }
    public void setPlayerScreenAdEnabled(boolean on) { put("player_screen", on); }
    public boolean isPlayerScreenAdEnabled() { return bool("player_screen"); }
    public void setSearchScreenAdEnabled(boolean on) { put("search_screen", on); }
    public void setScheduleScreenAdEnabled(boolean on) { put("schedule_screen", on); }
    public void setEpgScreenAdEnabled(boolean on) { put("epg_screen", on); }
    public void setOguryAdEnabled(boolean on) { put("ogury_ad", on); }
    public void setFavoriteScreenAdEnabled(boolean on) { put("favorite_screen", on); }
    public void setTimerAdEnabled(boolean on) { put("timer_ad", on); }

    public void setSelectedMainScreenAd(String network) { put("selected_mainscreen_ad", network); }
    public String getSelectedMainScreenAd() { return str("selected_mainscreen_ad", ""); }
    public void setSelectedPlayerScreenAd(String network) { put("selected_playerscreen_ad", network); }
    public String getSelectedPlayerScreenAd() { return str("selected_playerscreen_ad", ""); }
    public void setSelectedScheduleScreenAd(String network) { put("selected_schedule_screen_ad", network); }
    public String getSelectedScheduleScreenAd() { return str("selected_schedule_screen_ad", ""); }
    public void setSelectedTimerAd(String network) { put("selected_timer_ad", network); }
    public String getSelectedTimerAd() { return str("selected_timer_ad", ""); }
    public void setSelectedSearchScreenAd(String network) { put("selected_searchscreen_ad", network); }
    public void setSelectedFavScreenAd(String network) { put("selected_favscreen_ad", network); }

    /**
     * A count of player opens, stored as an int. Until it is set, it reads 0.
     */
    public void setPlayerAdFrequency(int opens) { put("playerad_frequency", opens); }
    public int getPlayerAdFrequency() { return num("playerad_frequency"); }
    public void setPlayerAdPosition(int position) { put("playerad_position", position); }
    public int getPlayerAdPosition() { return num("playerad_position"); }

    /**
     * The interval is kept as text, so any caller that needs a number must parse it. Until it is
     * set, it reads "0".
     */
    public void setTimerAdInterval(String minutes) { put("timer_ad_interval", minutes); }
    public String getTimerAdInterval() { return str("timer_ad_interval", "0"); }
    public void setTimerAdScheduled(boolean on) { put("timer_ad_scheduled", on); }
    public void setAdPending(boolean on) { put("ad_pending", on); }
    /**
     * Set to true by the timer-ad alarm's receiver, so the flag stays true until someone writes
     * false.
     */
    public boolean isAdPending() { return bool("ad_pending"); }
    public void setAdWebViewEnabled(boolean on) { put("ad_webview_enable", on); }
    public void setAdWebViewLink(String link) { put("ad_webview_link", link); }

    public void setChromecastEnabled(boolean on) { put("e_option", on); }
    public boolean isChromecastEnabled() { return bool("e_option"); }
    public void setChatRoomLink(String link) { put("chat_room_link", link); }
    public void setCrValue(String value) { put("cr_value", value); }
    public void setDismissedAnnouncement(String title) { put("dismissed_announcement", title); }
    public String getDismissedAnnouncement() { return str("dismissed_announcement", ""); }
    public void setSelectedCountries(String codes) { put("selected_countries", codes); }
    /**
     * Reads "all" until a set of country codes has been stored.
     */
    public String getSelectedCountries() { return str("selected_countries", "all"); }
    public void setRestartRequired(boolean on) { put("restart_required", on); }
    /**
     * SettingsActivity sets this whenever any setting changes. It stays true until something
     * writes false.
     */
    public boolean isRestartRequired() { return bool("restart_required"); }

    public void setPlayerChanged(boolean on) { put("player_changed", on); }
    public void setPlayerActive(boolean on) { put("player_active", on); }
    public void setPlayerOpenCount(int count) { put("player_open_count", count); }
    public int getPlayerOpenCount() { return num("player_open_count"); }
    public void setCurrentChannelIndex(int index) { put("current_channel_index", index); }
    /**
     * Paired with the list that ChannelList.setChannels keeps in memory: the index is saved here,
     * but the list itself is not.
     */
    public int getCurrentChannelIndex() { return num("current_channel_index"); }
}
