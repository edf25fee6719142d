/*
 * Lists the favourite channels kept by ChannelList in a vertical RecyclerView. initViews, called
 * from onCreateView, finds the list and gives it a LinearLayoutManager. onActivityCreated then
 * reads the favourites and attaches a FavoriteAdapter. The list is read only at that point, so
 * later changes appear only when the fragment is recreated.
 */
package ustv.newsbooks.home.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.tap195.pro.R;

import ustv.newsbooks.home.adapter.FavoriteAdapter;
import ustv.newsbooks.home.utils.ChannelList;

/**
 * This fragment displays favorite (marked as favorite) channels on this device.
 */
public class FavouritesFragment extends Fragment {

    public RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    private FavoriteAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);

        initViews(view);

        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ChannelList cl = new ChannelList(getActivity());
        // The favourites are read once here; the second argument, true, is passed straight to
        // FavoriteAdapter.
        mAdapter = new FavoriteAdapter(cl.getFavourites(), true);
        recyclerView.setAdapter(mAdapter);

    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.channel_list);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }
}
