/*
 * Shows the channels in the same category as the channel now playing, along with source buttons
 * and a player chooser for it. onCreateView loads the native "compression" library and reads the
 * "channel" and "source_number" arguments. setupViews then wires the list, the update receiver and
 * the buttons, and requests stream links for the current channel. onActivityCreated then requests
 * the category's channel list. The stream-link response replaces currentChannel with a copy whose
 * stream fields are Base64-decoded and passed through the native Crypt method, and it reveals the
 * source buttons for streams that aren't "dummytext". Source buttons and the chooser finish the
 * hosting activity and start a player activity with the channel and a source number.
 */
package ustv.newsbooks.home.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.tap195.pro.R;

import ustv.newsbooks.home.adapter.ChannelAdapter;
import ustv.newsbooks.home.model.Channels;
import ustv.newsbooks.home.ui.ExoMediaPlayerHTTPActivity;
import ustv.newsbooks.home.ui.IJKMediaPlayerRTMPActivity;
import ustv.newsbooks.home.utils.AppSettings;
import ustv.newsbooks.home.utils.AppUtils;
import ustv.newsbooks.home.utils.ChannelListReceiver;
import ustv.newsbooks.home.utils.Crypto;
import ustv.newsbooks.home.utils.webservice.NetworkManager;
import ustv.newsbooks.home.utils.webservice.ResponseCallback;

/**
 * Acts as the click listener for the three source buttons and the change-player button, and as the
 * callback ChannelListReceiver invokes through update().
 */
public class RelatedChannelsFragment extends Fragment implements View.OnClickListener, ChannelListReceiver.UpdateListener {
    private RecyclerView channelList;
    private RecyclerView.LayoutManager layoutManager;
    private ChannelAdapter adapter;

 private    ContentLoadingProgressBar loader;
  /**
   * Replaced by a fresh list at the start of each loadChannelsByCategory call, and null before the
   * first one.
   */
  private ArrayList<Channels> channels;

  private  AppSettings settings;

    private ChannelListReceiver receiver;

    /**
     * Starts as the "channel" argument. After a successful stream-link response it holds the
     * decrypted stream URLs, which the source and chooser handlers then pass on.
     */
    private Channels currentChannel;
    private Button changePlayerButton;
    private ImageButton source1Button;
    private ImageButton source2Button;
    private ImageButton source3Button;
    /**
     * Set from the "source_number" argument. It selects which source button is highlighted and is
     * forwarded by the chooser's player choices.
     */
    private String sourceNumber = "1";
    /**
     * Passed, as bytes, as the key argument of every native Crypt call in decryptStream.
     */
    String key = "STREAM_KEY_PLACEHOLDER";

    private LinearLayout sourceLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before Crypt or TokenURL is called. setupViews, called below, already triggers
        // loadStreamLinks, which uses both. Calling it again for an already loaded library has no
        // effect.
        System.loadLibrary("compression");
        View view = inflater.inflate(R.layout.fragment_related_channels, container, false);

        // The fragment requires arguments carrying a "channel" Parcelable; "source_number" falls
        // back to "1".
        currentChannel = (Channels) getArguments().getParcelable("channel");
       sourceNumber = getArguments().getString("source_number","1");
        setupViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The category id is a string on the channel, and parseInt throws NumberFormatException if
        // it isn't a whole number.
        loadChannelsByCategory(Integer.parseInt(currentChannel.getCatId()));
    }
    private void setupViews(View view) {
        // Created with this fragment as its listener and registered against the activity for the
        // UPDATE_LISTS action just below. onDestroyView unregisters it.
        receiver = new ChannelListReceiver(this);

        // settings must exist before loadStreamLinks at the end of this method, because the
        // request reads the username from it.
        settings = new AppSettings(getContext());
        channelList = (RecyclerView) view.findViewById(R.id.channel_list);


        loader = (ContentLoadingProgressBar) view.findViewById(R.id.loader);
        layoutManager = new LinearLayoutManager(getContext());
        channelList.setLayoutManager(layoutManager);

        // An empty adapter is attached at once so the RecyclerView has an adapter before data
        // arrives; the category response swaps in a filled one.
        adapter = new ChannelAdapter(false, true, new ArrayList<Channels>());
        channelList.setAdapter(adapter);

        (getActivity()).registerReceiver(receiver, new IntentFilter("com.livetv.android.livetv.tvtap.UPDATE_LISTS"));

        sourceLayout = (LinearLayout) view.findViewById(R.id.source_layout);
        source1Button = (ImageButton) view.findViewById(R.id.source1);
        source2Button = (ImageButton) view.findViewById(R.id.source2);
        source3Button = (ImageButton) view.findViewById(R.id.source3);

        // Only the button matching the current source is turned green. A value other than "1", "2"
        // or "3" leaves all three unhighlighted.
        if(sourceNumber.equals("1")) source1Button.setBackgroundResource(R.drawable.ic_source_one_green);
        else if(sourceNumber.equals("2")) source2Button.setBackgroundResource(R.drawable.ic_source_two_green);
        else if(sourceNumber.equals("3")) source3Button.setBackgroundResource(R.drawable.ic_source_three_green);

        changePlayerButton = (Button) view.findViewById(R.id.changeplayer);
        changePlayerButton.setOnClickListener(this);

        source1Button.setOnClickListener(this);
        source2Button.setOnClickListener(this);
        source3Button.setOnClickListener(this);
        // The stream-link request starts during onCreateView, so it can be in flight at the same
        // time as the category request made in onActivityCreated.
        loadStreamLinks(currentChannel.getId(),false);

    }

    private void loadChannelsByCategory(int id) {
        channels = new  ArrayList<>();
         loader.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("username", settings.getUsername());
        params.put("cat_id",String.valueOf(id));

        // The first argument is the request tag. The last argument to buildRequestUrl concatenates
        // the id with -1, so category 12 gives "12-1".
        NetworkManager.getInstance(getActivity()).sendRequest(
                "get_channel_by_catid",
                AppUtils.buildRequestUrl(getContext(), "http://streams.example/app/foot/index_v5.php?case=get_channel_by_catid",  id + "" + -1),
                params, new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResult(Boolean success, JSONObject result) {
                        // The loader is hidden for every outcome, before any branching.
                        loader.setVisibility(View.GONE);
                        // A null success is reported as no connectivity, and false as a general
                        // failure. Only true goes on to parse the body.
                        if (success != null) {
                            if (success) {

                                try {
                                    // The server's own "success" field must be above 0. Otherwise
                                    // the list stays as it was and a snackbar says there is
                                    // nothing to show.
                                    if (result.getInt("success") > 0) {
                                        JSONArray jsonChannels = result.getJSONObject("msg").getJSONArray("channels");
                                        for (int i = 0; i < jsonChannels.length(); i++) {
                                            JSONObject channel = jsonChannels.getJSONObject(i);

                                            // Related entries carry empty strings for all four
                                            // stream fields and only get link_to_play. Playable
                                            // stream URLs are fetched separately, as
                                            // loadStreamLinks does for the current channel.
                                            Channels singleChannel = new Channels(channel.getString("pk_id"),
                                                    channel.getString("channel_name"),
                                                    channel.getString("img"),
                                                    "",

                                                    "",

                                                    "",
                                                    "",

                                                    channel.getString("cat_id"),
                                                    channel.getString("cat_name"),
                                                    channel.getString("country"));
                                               singleChannel.setLinkToPlay(channel.getString("link_to_play"));
                                            channels.add(singleChannel);
                                        }

                                        // A new adapter is attached rather than updating the
                                        // existing one, which drops the empty placeholder adapter.
                                        adapter = new ChannelAdapter(false, true, channels);
                                        channelList.setAdapter(adapter);
                                        channelList.setVisibility(View.VISIBLE);
                                    } else {
                                        AppUtils.showSnackbar(getView(), "No channel to show right now!");
                                    }
                                } catch (JSONException e) {
                                    // A missing key or a wrong JSON type anywhere in the body
                                    // lands here and is reported as an authorization problem.
                                    e.printStackTrace();
                                    AppUtils.showSnackbar(getView(), "Not Authorized user. Please contact at contact@support.example");
                                }

                            } else {

                                AppUtils.showSnackbar(getView(), "Somthing went wrong. Please try again.");
                            }
                        } else {
                            AppUtils.showSnackbar(getView(), "No Internet.");
                        }
                    }
                }
        );
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second onDestroyView from unregistering a receiver that
        // is no longer registered.
        if (receiver != null) {
            (getActivity()).unregisterReceiver(receiver);
            receiver = null;
        }

    }

    @Override
    public void update() {
        // Rebuilds the adapter from the current channels field and reattaches it, so the list
        // redraws from whatever was loaded last.
        adapter = new ChannelAdapter(false, true, channels);
        adapter.notifyDataSetChanged();
        channelList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.source1:
                // The player-changed flag is set in AppSettings before every source switch.
                settings.setPlayerChanged(true);
                // For source 1 only, play type "1" goes to the RTMP player. Every other branch of
                // every source goes to ExoMediaPlayerHTTPActivity.
                if (currentChannel.getPlayType().equals("1")) {
                    // The activity is finished and then used to start its replacement, and the
                    // chosen source number rides along as "source_number".
                    getActivity().finish();
                    getActivity().startActivity
                            (new Intent(getActivity(), IJKMediaPlayerRTMPActivity.class)
                                    .putExtra("channel", currentChannel)
                                    .putExtra("source_number", "1"));

                } else {
                    getActivity().finish();
                    getActivity().startActivity
                            (new Intent(getActivity(), ExoMediaPlayerHTTPActivity.class)
                                    .putExtra("channel", currentChannel)
                                    .putExtra("source_number", "1"));
                }
                break;

            // Source 2 starts the HTTP player whatever the play type is.
            case R.id.source2:
                settings.setPlayerChanged(true);
                if (currentChannel.getPlayType().equals("1")) {
                    getActivity().finish();
                    getActivity().startActivity
                            (new Intent(getActivity(), ExoMediaPlayerHTTPActivity.class)
                                    .putExtra("channel", currentChannel)
                                    .putExtra("source_number", "2"));

                } else {
                    getActivity().finish();
                    getActivity().startActivity
                            (new Intent(getActivity(), ExoMediaPlayerHTTPActivity.class)
                                    .putExtra("channel", currentChannel)
                                    .putExtra("source_number", "2"));
                }
                break;

            // Source 3 also starts the HTTP player whatever the play type is.
            case R.id.source3:
                settings.setPlayerChanged(true);
                if (currentChannel.getPlayType().equals("1")) {
                    getActivity().finish();
                    getActivity().startActivity
                            (new Intent(getActivity(), ExoMediaPlayerHTTPActivity.class)
                                    .putExtra("channel", currentChannel)
                                    .putExtra("source_number", "3"));
                } else {
                    getActivity().finish();
                    getActivity().startActivity
                            (new Intent(getActivity(), ExoMediaPlayerHTTPActivity.class)
                                    .putExtra("channel", currentChannel)
                                    .putExtra("source_number", "3"));
                }
                break;
            case R.id.changeplayer:
                // The dialog is built on the hosting activity's context.
                showPlayerChooser(getActivity());
                break;
        }
    }


    /**
     * Shows a dialog with radio choices and a play button. The choice is matched by the selected
     * button's visible text, so changing those strings in the layout changes which branch runs.
     */
    public void showPlayerChooser(Context context) {
        final View promptView = LayoutInflater.from(context).inflate(R.layout.choose_player_dialog, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final ImageButton close_btn = (ImageButton) promptView.findViewById(R.id.btn_close);
        final RadioGroup radioGroup = (RadioGroup) promptView.findViewById(R.id.radios);
        RadioButton player1 = (RadioButton) promptView.findViewById(R.id.player1);
        RadioButton player2 = (RadioButton) promptView.findViewById(R.id.player2);

        Button play = (Button) promptView.findViewById(R.id.play);
        // The first player is preselected, so play always finds a checked button unless the user
        // clears it.
        player1.setChecked(true);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton selectedButton = (RadioButton) promptView.findViewById(selectedId);

                final String name = selectedButton.getText().toString();

                // "GO Player" and "Smart Player" both restart the HTTP player with the current
                // source number.
                if (name.equals("GO Player")){
                    settings.setPlayerChanged(true);
                   getActivity().finish();
                    getActivity().startActivity
                            (new Intent(getActivity(), ExoMediaPlayerHTTPActivity.class)
                                    .putExtra("channel", currentChannel).putExtra("source_number",sourceNumber));
                }

               else if (name.equals("Smart Player")){
                   settings.setPlayerChanged(true);
                   getActivity().finish();
                    getActivity().startActivity
                            (new Intent(getActivity(), ExoMediaPlayerHTTPActivity.class)
                                    .putExtra("channel", currentChannel).putExtra("source_number",sourceNumber));
                }

                else if (name.equals("External Player")){
                   // "External Player" fetches the stream links again with external set to true.
                   // The response then hands the freshly decrypted primary stream to another app.
                   settings.setPlayerChanged(true);
                   loadStreamLinks(currentChannel.getId(), true);
                }
                    // The dialog closes for every choice, including text that matches none of the
                    // three names.
                    dialog.dismiss();

            }
        });

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(promptView);
        dialog.show();
    }




    /**
     * Fetches the current channel's stream links, decrypts them into a new currentChannel, and
     * shows the source buttons that have a real stream. When external is true, it finally opens
     * the primary stream in another app.
     */
    private void loadStreamLinks(String channelId, final boolean external) {
        Map<String, String> params = new HashMap<>();
        params.put("username", settings.getUsername());
        params.put("channel_id", channelId);

        try {
            // The request tag comes from running the app token through the native TokenURL and
            // then through Crypto.decrypt. If NameNotFoundException is thrown, no request is sent
            // and only a stack trace is printed.
            NetworkManager.getInstance(getActivity()).sendRequest(
                    Crypto.decrypt(TokenURL(AppUtils.getAppToken(getActivity()))),
                    AppUtils.buildRequestUrl(getContext(), "http://streams.example/app/foot/index_v5.php?case=update_channel_links",  -1 + channelId),
                    params, new ResponseCallback<JSONObject>() {
                        @Override
                        public void onResult(Boolean success, JSONObject result) {
                            if (success != null) {
                                if (success) {
                                    try {
                                        if(result.getInt("success")>0){
                                            // Only the first element of the "channel" array is
                                            // used.
                                            JSONArray  values = result.getJSONObject("msg").getJSONArray("channel");
                                            JSONObject channels = values.getJSONObject(0);
                                            // Each stream field is Base64-decoded and decrypted
                                            // natively before it is stored in the new Channels
                                            // object.
                                            currentChannel = new Channels(channels.getString("pk_id"),
                                                    channels.getString("channel_name"),
                                                    channels.getString("img"),

                                                    // Decrypt string
                                                    decryptStream(channels.getString("http_stream")),
                                                    // Decrypt string
                                                    decryptStream(channels.getString("http_stream2")),
                                                    // Decrypt string
                                                    decryptStream(channels.getString("http_stream3")),
                                                    // Decrypt string
                                                    decryptStream(channels.getString("rtmp_stream")),
                                                    channels.getString("cat_id"),
                                                    channels.getString("cat_name"),
                                                    channels.getString("country"));
                                            currentChannel.setLinkToPlay(channels.getString("link_to_play"));

                                            Log.d("INFRAGMENT", currentChannel.getHttpStream2() + currentChannel.getHttpStream3());

                                            // "dummytext" marks an absent stream. The source row
                                            // appears when at least one of streams 2 and 3 is
                                            // real, and each button then appears only for its own
                                            // stream.
                                            if(!currentChannel.getHttpStream2().equals("dummytext") || !currentChannel.getHttpStream3().equals("dummytext")) {
                                                sourceLayout.setVisibility(View.VISIBLE);
                                            }

                                            if(!currentChannel.getHttpStream2().equals("dummytext")) {
                                                source2Button.setVisibility(View.VISIBLE);
                                            }

                                            if(!currentChannel.getHttpStream3().equals("dummytext")) {
                                                source3Button.setVisibility(View.VISIBLE);
                                            }

                                            // The primary HTTP stream is the one handed to the
                                            // external player.
                                            if(external)
                                            openExternalPlayer(currentChannel.getHttpStream());

                                        }else{
                                            AppUtils.showSnackbar(getView(), "No Channel to against this id!");
                                        }



                                    } catch (Exception e) {
                                        // This broad catch also covers failures inside
                                        // decryptStream, such as bad Base64, and reports them the
                                        // same way as JSON errors.
                                        Log.e("UKTVINFOFragment",e.toString());
                                        AppUtils.showSnackbar(getView(), "Not Authorized user. Please contact at contact@support.example");
                                    }
                                } else {
                                    AppUtils.showSnackbar(getView(), "Somthing went wrong. Please try again.");
                                }
                            } else {
                                AppUtils.showSnackbar(getView(), "No Internet.");
                            }
                        }
                    }
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    private void openExternalPlayer(String link) {


        // ACTION_VIEW on the parsed link lets the system pick an app. With no app able to handle
        // it, startActivity throws ActivityNotFoundException, which becomes a snackbar.
        Uri webpage = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showSnackbar(getView(), "Somthing went wrong. Please try again.");
        }
    }

    /**
     * The link is Base64-decoded, run through the native Crypt method with the key's bytes, and
     * the resulting bytes are turned back into a String. Both conversions use the platform default
     * charset.
     */
    private String decryptStream(String streamLink){
        byte[] bytesOfMessage = Base64.decode(streamLink, Base64.DEFAULT);

        byte[] ex = Crypt(bytesOfMessage, key.getBytes(), 0, "nothing", "nothing", 0);
        return new String(ex);
    }

    /**
     * Declared native, so the library loaded in onCreateView must provide it. If it is missing at
     * the time of a call, an UnsatisfiedLinkError is thrown.
     */
    public native byte[] Crypt(byte[] packagename, byte[] key, int rf, String ihn_enc, String ihn_dec, int sts);

    /**
     * Also native; loadStreamLinks uses it to turn the app token into the input of Crypto.decrypt
     * for the request tag.
     */
    public native String TokenURL(String channelUrl);
}
