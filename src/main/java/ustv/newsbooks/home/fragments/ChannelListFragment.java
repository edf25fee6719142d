/*
 * Shows a set of channels in a RecyclerView, laid out as a grid or a list according to the
 * "s_UISettings" preference read in onCreateView. The fragment's "cat_id" and "country" arguments
 * pick one of five loaders in initViews. Four of them post a request through NetworkManager and
 * fill the channels field from the JSON reply; favourites are read synchronously from ChannelList.
 * Every loader ends by building a fresh ChannelAdapter over channels and attaching it to the
 * RecyclerView that matches layoutMode. A ChannelListReceiver registered for an update broadcast
 * calls update(), which rebinds the current channels; it is unregistered in onDestroyView.
 */
package ustv.newsbooks.home.fragments;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.tap195.pro.R;

import ustv.newsbooks.home.adapter.ChannelAdapter;
import ustv.newsbooks.home.model.Channels;
import ustv.newsbooks.home.utils.AppSettings;
import ustv.newsbooks.home.utils.AppUtils;
import ustv.newsbooks.home.utils.ChannelList;
import ustv.newsbooks.home.utils.ChannelListReceiver;
import ustv.newsbooks.home.utils.webservice.NetworkManager;
import ustv.newsbooks.home.utils.webservice.ResponseCallback;

/**
 * This fragment displays channels as a grid or a list: all of them, by category,
 * by country or the favourites.
 */
public class ChannelListFragment extends Fragment implements ChannelListReceiver.UpdateListener {

    /**
     * Never updated in place: each successful load and each update() replaces it with a new
     * ChannelAdapter built over the channels list.
     */
    protected ChannelAdapter adapter;
    /**
     * A GridLayoutManager with three columns (four after a switch to landscape) in grid mode,
     * otherwise a LinearLayoutManager.
     */
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Assigned only when layoutMode is "Grid", and listView only otherwise, so one of the two is
     * always null. Every access to either is therefore guarded by the same layoutMode test.
     */
    private RecyclerView gridView;
    private RecyclerView listView;
    private View rootView;
    /**
     * Made visible when a load starts. Network loaders hide it as the first step of their
     * callback, so it is hidden whatever the outcome.
     */
    private ContentLoadingProgressBar loader;
    private AppSettings settings;

    /**
     * Read once per view creation, so a change to the preference only takes effect when the view
     * is recreated.
     */
    private String layoutMode;
    /**
     * A value of 0 or below means no category filter, and 20 selects the locally stored favourites
     * instead of a server request.
     */
    private int categoryId;
    /**
     * Non-null from view creation until onDestroyView unregisters it and clears the reference.
     */
    private ChannelListReceiver receiver;
    /**
     * An empty string means no country filter; both this initial value and the argument default
     * are "".
     */
    private String country = "";
    /**
     * Each loader replaces this list at its start. update() rebinds whatever list the most recent
     * load left here, even one only partly filled.
     */
    private ArrayList<Channels> channels;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to "Grid" when the preference has never been set. Only an exact "List" picks
        // the list layout, while the later branches all test for exactly "Grid".
        layoutMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("s_UISettings", "Grid");
        View view;
        if (layoutMode.equals("List"))
            view = inflater.inflate(R.layout.fragment_related_channels, container, false);
        else
            view = inflater.inflate(R.layout.fragment_channels, container, false);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle; missing keys default to 0 and "".
        categoryId = getArguments().getInt("cat_id", 0);
        country = getArguments().getString("country", "");
        settings = new AppSettings(getContext());
        // The receiver is created here but registered at the end of initViews, after the load has
        // started.
        receiver = new ChannelListReceiver(this);
        rootView = view;
        // Must run last, because initViews reads layoutMode, categoryId, country and settings and
        // immediately starts a load that uses them.
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The grid starts with three columns whatever the current orientation. Only a later
        // onConfigurationChanged picks four for landscape.
        if (layoutMode.equals("Grid")) {
            layoutManager = new GridLayoutManager(getActivity(), 3);
            gridView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new LinearLayoutManager(getContext());
            listView.setLayoutManager(layoutManager);
        }

    }

    /**
     * Looks up the views for the current mode, routes to a loader and registers the receiver.
     * Examples: cat_id 0 with country "" calls loadAllChannels; cat_id 5 with country "X" calls
     * loadByCategoryAndCountry(5, "X"); cat_id 20 calls loadFavourites whatever the country.
     */
    private void initViews(View view) {
        loader = (ContentLoadingProgressBar) view.findViewById(R.id.loader);
        if (layoutMode.equals("Grid")) {
            gridView = (RecyclerView) view.findViewById(R.id.channel_grid);
            gridView.setHasFixedSize(true);
        } else
            listView = (RecyclerView) view.findViewById(R.id.channel_list);

        // Zero or negative means no category, so only the country decides between the per-country
        // load and the load of all channels.
        if (categoryId <= 0) {
            if (!country.equals(""))
                loadByCountry(country);
            else
                loadAllChannels();
        } else if (categoryId == 20)
            loadFavourites();
        else {
            if (!country.equals(""))
                loadByCategoryAndCountry(categoryId, country);
            else
                loadByCategory(categoryId);
        }
        // Paired with unregisterReceiver in onDestroyView. A recreated view builds a new receiver
        // in onCreateView, so each view lifetime registers once and unregisters once.
        getActivity().registerReceiver(receiver, new IntentFilter("com.livetv.android.livetv.tvtap.UPDATE_LISTS"));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only grid mode reacts to rotation; list mode keeps its linear manager. A new
        // GridLayoutManager replaces the old one rather than changing its span count. Orientations
        // other than landscape and portrait leave the current manager in place.
        if (layoutMode.equals("Grid")) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(getActivity(), 4);
                gridView.setLayoutManager(layoutManager);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutManager = new GridLayoutManager(getActivity(), 3);
                gridView.setLayoutManager(layoutManager);
            }
            super.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Requests every channel for the stored username. Its callback is the template for the other
     * network loaders: a null isSuccess shows "No Internet.", false shows a generic error, a
     * "success" of 0 or below reports no channels, and any JSONException shows the authorisation
     * message.
     */
    private void loadAllChannels() {
        // A new list, so channels from a previous load never carry over. The adapter built later
        // holds this same list.
        channels = new ArrayList<>();
        loader.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", settings.getUsername());
        // The first argument is the request name handed to NetworkManager. The URL comes from
        // AppUtils.buildRequestUrl, which each loader gives a different suffix; here it is "-1".
        NetworkManager.getInstance(getActivity()).sendRequest(
                "get_all_channels",
                AppUtils.buildRequestUrl(getContext(), "http://media-server.example/app/foot/index_v5.php?case=get_all_channels", "-1"),
                params,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResult(Boolean isSuccess, JSONObject response) {
                        // Hidden before any branch, so a failed, empty or malformed reply still
                        // clears the progress bar.
                        loader.setVisibility(View.GONE);
                        // The Boolean has three states, and each gets its own message: null, false
                        // and true.
                        if (isSuccess != null) {
                            if (isSuccess) {
                                Channels chnl;
                                try {
                                    // "success" must be an integer above 0, and the channel array
                                    // sits under msg.channels.
                                    if (response.getInt("success") > 0) {
                                        JSONArray responseArray = response.getJSONObject("msg").getJSONArray("channels");
                                        for (int i = 0; i < responseArray.length(); ++i) {
                                            JSONObject obj = responseArray.getJSONObject(i);
                                            // Four constructor slots are filled with empty
                                            // strings, and the remaining fields come from the JSON
                                            // keys in the order shown. A missing key throws
                                            // JSONException and stops the loop: rows parsed so far
                                            // stay in channels, but no adapter is attached.
                                            chnl = new Channels(obj.getString("pk_id"), obj.getString("channel_name"),
                                                    obj.getString("img"), "", "", "", "", obj.getString("cat_id"), obj.getString("cat_name"), obj.getString("country"));
                                            // The play link is set through a setter rather than
                                            // the constructor.
                                            chnl.setLinkToPlay(obj.getString("link_to_play"));
                                            channels.add(chnl);
                                        }
                                        // The adapter's first argument is true for the grid and
                                        // false for the list. Its second argument is false in
                                        // every use in this class.
                                        if (layoutMode.equals("Grid")) {
                                            adapter = new ChannelAdapter(true, false, channels);
                                            gridView.setAdapter(adapter);
                                            gridView.setVisibility(View.VISIBLE);
                                        } else {
                                            adapter = new ChannelAdapter(false, false, channels);
                                            listView.setAdapter(adapter);
                                            listView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        AppUtils.showSnackbar(getView(), "No channel to show right now!");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    AppUtils.showSnackbar(getView(), "Not Authorized user. Please contact at contact@media-server.example");
                                }
                            } else {
                                AppUtils.showSnackbar(getView(), "Somthing went wrong. Please try again.");
                            }
                        } else {
                            AppUtils.showSnackbar(getView(), "No Internet.");
                        }

                    }
                });
    }


    /**
     * Reads the favourites synchronously, so the progress bar is shown and hidden within this one
     * call. The snackbar uses rootView because this runs from onCreateView, before getView()
     * returns the new view.
     */
    private void loadFavourites() {
        loader.setVisibility(View.VISIBLE);
        // Immediately overwritten by the list that getFavourites returns.
        channels = new ArrayList<>();
        ChannelList cl = new ChannelList(getActivity());
        channels = cl.getFavourites();
        // With no favourites, no adapter is attached and only the snackbar appears.
        if (channels.size() > 0) {
            if (layoutMode.equals("Grid")) {
                Log.d("getFavouriteChannels", "called");
                adapter = new ChannelAdapter(true, false, channels);
                gridView.setAdapter(adapter);
                gridView.setVisibility(View.VISIBLE);
            } else {
                adapter = new ChannelAdapter(false, false, channels);
                listView.setAdapter(adapter);
                listView.setVisibility(View.VISIBLE);
            }
        } else
            AppUtils.showSnackbar(rootView, "No channel to show right now!");
        loader.setVisibility(View.GONE);
    }

    /**
     * Same request flow and reply handling as loadAllChannels, plus a cat_id parameter. The URL
     * suffix is the id followed by "-1"; for example catId 12 gives "12-1".
     */
    private void loadByCategory(final int catId) {
        channels = new ArrayList<>();
        loader.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", settings.getUsername());
        params.put("cat_id", String.valueOf(catId));
        NetworkManager.getInstance(getActivity()).sendRequest(
                "get_channel_by_catid",
                AppUtils.buildRequestUrl(getContext(), "http://media-server.example/app/foot/index_v5.php?case=get_channel_by_catid", String.valueOf(catId) + "-1"),
                params,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResult(Boolean isSuccess, JSONObject response) {
                        loader.setVisibility(View.GONE);
                        if (isSuccess != null) {
                            if (isSuccess) {
                                Channels chnl;
                                try {
                                    if (response.getInt("success") > 0) {
                                        JSONArray responseArray = response.getJSONObject("msg").getJSONArray("channels");
                                        for (int i = 0; i < responseArray.length(); ++i) {
                                            JSONObject obj = responseArray.getJSONObject(i);
                                            chnl = new Channels(obj.getString("pk_id"), obj.getString("channel_name"),
                                                    obj.getString("img"), "", "", "", "", obj.getString("cat_id"), obj.getString("cat_name"), obj.getString("country"));
                                            chnl.setLinkToPlay(obj.getString("link_to_play"));
                                            channels.add(chnl);
                                        }
                                        if (layoutMode.equals("Grid")) {
                                            adapter = new ChannelAdapter(true, false, channels);
                                            gridView.setAdapter(adapter);
                                            gridView.setVisibility(View.VISIBLE);
                                        } else {
                                            adapter = new ChannelAdapter(false, false, channels);
                                            listView.setAdapter(adapter);
                                            listView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        AppUtils.showSnackbar(getView(), "No channel to show right now!");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    AppUtils.showSnackbar(getView(), "Not Authorized user. Please contact at contact@media-server.example");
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

    /**
     * Sends both cat_id and country, using the "get_channel_by_country_revised" request name with
     * the category URL case. The URL suffix is the country followed by "-1"; for example "X" gives
     * "X-1". Reply handling matches loadAllChannels.
     */
    private void loadByCategoryAndCountry(final int catId, final String country) {
        channels = new ArrayList<>();
        loader.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", settings.getUsername());
        params.put("cat_id", String.valueOf(catId));
        params.put("country", country);
        NetworkManager.getInstance(getActivity()).sendRequest(
                "get_channel_by_country_revised",
                AppUtils.buildRequestUrl(getContext(), "http://media-server.example/app/foot/index_v5.php?case=get_channel_by_catid", country + "-1"),
                params,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResult(Boolean isSuccess, JSONObject response) {
                        loader.setVisibility(View.GONE);
                        if (isSuccess != null) {
                            if (isSuccess) {
                                Channels chnl;
                                try {
                                    if (response.getInt("success") > 0) {
                                        JSONArray responseArray = response.getJSONObject("msg").getJSONArray("channels");
                                        for (int i = 0; i < responseArray.length(); ++i) {
                                            JSONObject obj = responseArray.getJSONObject(i);
                                            chnl = new Channels(obj.getString("pk_id"), obj.getString("channel_name"),
                                                    obj.getString("img"), "", "", "", "", obj.getString("cat_id"), obj.getString("cat_name"), obj.getString("country"));
                                            chnl.setLinkToPlay(obj.getString("link_to_play"));
                                            channels.add(chnl);
                                        }
                                        if (layoutMode.equals("Grid")) {
                                            adapter = new ChannelAdapter(true, false, channels);
                                            gridView.setAdapter(adapter);
                                            gridView.setVisibility(View.VISIBLE);
                                        } else {
                                            adapter = new ChannelAdapter(false, false, channels);
                                            listView.setAdapter(adapter);
                                            listView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        AppUtils.showSnackbar(getView(), "No channel to show right now!");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    AppUtils.showSnackbar(getView(), "Not Authorized user. Please contact at contact@media-server.example");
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

    /**
     * Uses the same request name, URL case and suffix form as loadByCategoryAndCountry but sends
     * no cat_id, so only the country filters the result. Reply handling matches loadAllChannels.
     */
    private void loadByCountry(final String countryName) {
        channels = new ArrayList<>();
        loader.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", settings.getUsername());
        params.put("country", countryName);
        NetworkManager.getInstance(getActivity()).sendRequest(
                "get_channel_by_country_revised",
                AppUtils.buildRequestUrl(getContext(), "http://media-server.example/app/foot/index_v5.php?case=get_channel_by_catid", countryName + "-1"),
                params,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResult(Boolean isSuccess, JSONObject response) {
                        loader.setVisibility(View.GONE);
                        if (isSuccess != null) {
                            if (isSuccess) {
                                Channels chnl;
                                try {
                                    if (response.getInt("success") > 0) {
                                        JSONArray responseArray = response.getJSONObject("msg").getJSONArray("channels");
                                        for (int i = 0; i < responseArray.length(); ++i) {
                                            JSONObject obj = responseArray.getJSONObject(i);
                                            chnl = new Channels(obj.getString("pk_id"), obj.getString("channel_name"),
                                                    obj.getString("img"), "", "", "", "", obj.getString("cat_id"), obj.getString("cat_name"), obj.getString("country"));
                                            chnl.setLinkToPlay(obj.getString("link_to_play"));
                                            channels.add(chnl);
                                        }
                                        if (layoutMode.equals("Grid")) {
                                            adapter = new ChannelAdapter(true, false, channels);
                                            gridView.setAdapter(adapter);
                                            gridView.setVisibility(View.VISIBLE);
                                        } else {
                                            adapter = new ChannelAdapter(false, false, channels);
                                            listView.setAdapter(adapter);
                                            listView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        AppUtils.showSnackbar(getView(), "No channel to show right now!");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    AppUtils.showSnackbar(getView(), "Not Authorized user. Please contact at contact@media-server.example");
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

    /**
     * Unregisters the receiver registered in initViews. Clearing the field makes a repeated call
     * do nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Called by ChannelListReceiver when the update broadcast arrives. It fetches nothing; it
     * rebuilds an adapter over the current channels list and reattaches it to the mode's
     * RecyclerView.
     */
    @Override
    public void update() {
        if (layoutMode.equals("Grid")) {
            adapter = new ChannelAdapter(true, false, channels);
            adapter.notifyDataSetChanged();
            gridView.setAdapter(adapter);
        } else {
            adapter = new ChannelAdapter(false, false, channels);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
        }
    }

}
