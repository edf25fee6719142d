/*
 * Shows a list of channels in a RecyclerView, as grid cards or as list rows, styled and labelled
 * from the default shared preferences. Each bind fills in the name and a translated category
 * label, sets the favorite toggle from the stored favorites, and loads the channel image in the
 * background while a spinner is shown. Tapping a card passes the whole list and the tapped
 * position to the ChannelList store, then opens one of three player activities, chosen by the
 * player preference and the channel's play type. Tapping the toggle adds or removes the favorite.
 * The store and preferences are created in onCreateViewHolder, and binding and clicks depend on
 * that having run first.
 */
package ustv.newsbooks.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import tv.tap195.pro.R;

import ustv.newsbooks.home.model.Channels;
import ustv.newsbooks.home.ui.ExoMediaPlayerHTTPActivity;
import ustv.newsbooks.home.ui.IJKMediaPlayerRTMPActivity;
import ustv.newsbooks.home.ui.MXPlayerActivity;
import ustv.newsbooks.home.utils.ChannelList;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
    /**
     * The caller's list itself, not a copy, so the caller's changes show only after a notify call
     * on this adapter.
     */
    private ArrayList<Channels> channels;
    private boolean gridMode = true;
    private DisplayImageOptions displayOptions;
    /**
     * Rebuilt on every onCreateViewHolder call and shared by all holders; it is null until the
     * first holder has been created.
     */
    private ChannelList favoriteStore;
    private SharedPreferences preferences;
    /**
     * When true, a tap finishes the hosting activity before starting the player, so Back from the
     * player does not return to this list.
     */
    private boolean finishOnPlay = false;
    /**
     * Holds only the root of the most recently inflated grid row; it is set only under the Teal
     * theme.
     */
    private RelativeLayout rootLayout;

    public ChannelAdapter(boolean gridMode, boolean finishOnPlay, ArrayList<Channels> list) {
        this.channels = list;
        this.gridMode = gridMode;
        this.finishOnPlay = finishOnPlay;
        // Shows no_img when the image name is empty or loading fails. Images are cached in memory
        // and on disk and decoded as RGB_565, which uses 2 bytes per pixel where ARGB_8888 uses 4.
        // Each image fades in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.no_img)
                .showImageOnFail(R.drawable.no_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The store and preferences are recreated from the parent's context on each call. Binding
        // and click handling for every row then use the latest ones.
        favoriteStore = new ChannelList(viewGroup.getContext());
        preferences = PreferenceManager.getDefaultSharedPreferences(viewGroup.getContext());
        View view;
        if (gridMode) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.channel_grid_adapter, viewGroup, false);
            // The theme must equal exactly "Teal". When the setting is missing it reads as "",
            // which keeps the layout's default look.
            if (preferences.getString("s_themeSettings", "").equals("Teal")) {
                rootLayout = (RelativeLayout) view.findViewById(R.id.rela_layout);
                // In grid mode the Teal theme colors the whole card; in list mode it swaps only
                // the category badge background.
                rootLayout.setBackgroundColor(Color.parseColor("#008080"));
            }

        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.channel_list_adapter, viewGroup, false);
            if (preferences.getString("s_themeSettings", "").equals("Teal")) {
                ((TextView)view.findViewById(R.id.cat_name)).setBackgroundResource(R.drawable.badge2);

            }
        }
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, int i) {
        holder.country.setVisibility(View.VISIBLE);
        holder.name.setText(channels.get(i).getName());
        // When no language is set this is "", which matches neither branch, so the English
        // category name set just below stays.
        String language = preferences.getString("s_LanguageSettings", "");
        // Categories with no translation show their own name.
        holder.category.setText(channels.get(i).getCategory());
        // For example, under Italian the category "Movies" becomes "Film". A category with no
        // entry here, such as "NFL", keeps its own name.
        if (language.equals("Italian")) {
                if (channels.get(i).getCategory().equals("Entertainment")) {
                    holder.category.setText("Divertimento");
                } else if (channels.get(i).getCategory().equals("Movies")) {
                    holder.category.setText("Film");
                } else if (channels.get(i).getCategory().equals("Music")) {
                    holder.category.setText("Musica");
                } else if (channels.get(i).getCategory().equals("News")) {
                    holder.category.setText("Notizia");
                } else if (channels.get(i).getCategory().equals("Sports")) {
                    holder.category.setText("Gli sport");
                } else if (channels.get(i).getCategory().equals("Documentary")) {
                    holder.category.setText("Documentario");
                } else if (channels.get(i).getCategory().equals("Kids")) {
                    holder.category.setText("Bambini");
                } else if (channels.get(i).getCategory().equals("Food")) {
                    holder.category.setText("Cibo");
                }
        } else if (language.equals("French")) {
                // Same mapping for French; for example, "Kids" becomes "Des gamins".
                if (channels.get(i).getCategory().equals("Entertainment")) {
                    holder.category.setText("Divertissement");
                } else if (channels.get(i).getCategory().equals("Movies")) {
                    holder.category.setText("Films");
                } else if (channels.get(i).getCategory().equals("Music")) {
                    holder.category.setText("La musique");
                } else if (channels.get(i).getCategory().equals("News")) {
                    holder.category.setText("Nouvelles");
                } else if (channels.get(i).getCategory().equals("Sports")) {
                    holder.category.setText("Des sports");
                } else if (channels.get(i).getCategory().equals("Documentary")) {
                    holder.category.setText("Documentaire");
                } else if (channels.get(i).getCategory().equals("Kids")) {
                    holder.category.setText("Des gamins");
                } else if (channels.get(i).getCategory().equals("Food")) {
                    holder.category.setText("Aliments");
                }
        }
        // This adapter always leaves the country label hidden; it overrides the VISIBLE set at the
        // start of the bind.
        holder.country.setVisibility(View.GONE);
        // Rows are recycled, so the toggle has to be set to VISIBLE again for non-league channels.
        // Otherwise a row reused after showing an NFL, NBA, NHL or MLB channel would keep its
        // toggle hidden.
        if (channels.get(i).getCategory().equals("NFL") || channels.get(i).getCategory().equals("NBA") || channels.get(i).getCategory().equals("NHL") || channels.get(i).getCategory().equals("MLB")) {
            holder.favToggle.setVisibility(View.GONE);
        } else {
            holder.favToggle.setVisibility(View.VISIBLE);
        }
        // The channel's image name is appended to a fixed base path. The listener swaps the
        // spinner and the image so that exactly one of them is visible at a time.
        ImageLoader.getInstance().displayImage("http://media.example/app/foot/" + channels.get(i).getImage(), holder.image, displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                holder.loader.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // On failure the image view is still shown, because displayOptions puts the no_img
                // drawable into it.
                holder.loader.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                holder.loader.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
            }
        });
        // The check state is reset from the store on every bind, so a recycled row never keeps
        // another channel's favorite state.
        holder.favToggle.setChecked(favoriteStore.isFavorite(channels.get(i).getId()));

    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * The card and the favorite toggle share this one listener, and onClick tells them apart by
     * view type.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView card;
        public ImageView image;
        public TextView name, category, country;
        public ToggleButton favToggle;
        public ContentLoadingProgressBar loader;
        /**
         * The row's context. When finishOnPlay is true it is cast to AppCompatActivity, so in that
         * mode the list must be hosted by one.
         */
        private Context context;


        public ChannelViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            card = (CardView) itemView.findViewById(R.id.channel_card);
            image = (ImageView) itemView.findViewById(R.id.channel_img);
            name = (TextView) itemView.findViewById(R.id.channel_name);
            category = (TextView) itemView.findViewById(R.id.cat_name);
            favToggle = (ToggleButton) itemView.findViewById(R.id.is_fav);
            country = (TextView)itemView.findViewById(R.id.country_name);
            loader = (ContentLoadingProgressBar) itemView.findViewById(R.id.loader);
            card.setOnClickListener(this);
            favToggle.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view instanceof CardView) {
                // The full list and the tapped position go to the store before any player starts.
                favoriteStore.setChannels(channels, getAdapterPosition());
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(view.getContext());
                // Unset means "GO Player". Only the exact value "MX Player" picks
                // MXPlayerActivity; any other value chooses a player from the channel's play type.
                if (sharedPreferences.getString("s_PlayerSettings", "GO Player").equals("MX Player")) {
                    if (finishOnPlay) {
                        Intent intent = new Intent(context, MXPlayerActivity.class).putExtra("channel", channels.get(getAdapterPosition()));
                        // Finishing the host and then starting the player with NO_ANIMATION
                        // replaces the list screen without a transition.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        ((AppCompatActivity) context).finish();
                        context.startActivity(intent);
                    } else {
                        context.startActivity(new Intent(context, MXPlayerActivity.class)
                                .putExtra("channel", channels.get(getAdapterPosition())));
                    }
                }
                else {
                    // Stream type "1" is played with the RTMP player, everything else with the HTTP player
                    if (channels.get(getAdapterPosition()).getPlayType().equals("1"))
                    {
                        if (finishOnPlay)
                        {
                            Intent intent = new
                                    Intent(context, IJKMediaPlayerRTMPActivity.class).putExtra("channel", channels.get(getAdapterPosition()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            ((AppCompatActivity) context).finish();
                            context.startActivity(intent);
                        }
                        else
                        {
                            context.startActivity(new Intent(context,
                                    IJKMediaPlayerRTMPActivity.class).putExtra("channel",channels.get(getAdapterPosition())));
                        }
                    }
                    else
                    {
                        if (finishOnPlay)
                        {
                            Intent intent = new
                                    Intent(context, ExoMediaPlayerHTTPActivity.class).putExtra("channel",channels.get(getAdapterPosition()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            ((AppCompatActivity) context).finish();
                            context.startActivity(intent);
                        }
                        else
                        {
                            context.startActivity(new Intent(context,
                                    ExoMediaPlayerHTTPActivity.class)
                                    .putExtra("channel", channels.get(getAdapterPosition())));
                        }
                    }

                }
            }
            // ToggleButton flips its checked state before the click listener runs, so isChecked()
            // is already the user's new choice.
            if (view instanceof ToggleButton) {
                if (favToggle.isChecked()) {
                    favoriteStore.addFavorite(channels.get(getAdapterPosition()));
                } else {
                    favoriteStore.removeFavorite(channels.get(getAdapterPosition()).getId());
                }
            }
        }
    }
}
