/*
 * Shows the saved favorite channels as list rows with a delete button instead of a favorite
 * toggle. Binding and card taps work as in the channel list: a translated category, the country,
 * the image loaded with a spinner, and a player chosen from preferences and play type. Deleting
 * takes one of two paths. Inside FavoriteActivity the row vanishes at once and a Snackbar offers
 * undo, but the store is only updated when removePending runs. In any other host the favorite is
 * deleted from the store at once and a list-update broadcast is sent.
 */
package ustv.newsbooks.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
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
import ustv.newsbooks.home.ui.FavoriteActivity;
import ustv.newsbooks.home.ui.IJKMediaPlayerRTMPActivity;
import ustv.newsbooks.home.ui.MXPlayerActivity;
import ustv.newsbooks.home.utils.ChannelList;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    private DisplayImageOptions displayOptions;
    /**
     * Channels that have left the list but are still in the store. An undo takes its channel back
     * out, and removePending deletes the rest.
     */
    private ArrayList<Channels> pendingRemovals = new ArrayList<>();
    private boolean finishOnPlay;
    /**
     * Set in onCreateViewHolder, so removeFavorite and removePending need at least one holder to
     * have been created.
     */
    private ChannelList favoriteStore;
    /**
     * The caller's list object, so removals made here also change the caller's list.
     */
    private ArrayList<Channels> channels;
    private SharedPreferences prefs;

    /**
     * Same image options as the channel grid: no_img when the name is empty or loading fails,
     * memory and disk caching, RGB_565 decoding and a 300 ms fade-in.
     */
    public FavoriteAdapter(ArrayList<Channels> list, boolean finishOnPlay) {
        this.channels = list;
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.no_img)
                .showImageOnFail(R.drawable.no_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        this.finishOnPlay = finishOnPlay;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        favoriteStore = new ChannelList(viewGroup.getContext());
        prefs = PreferenceManager.getDefaultSharedPreferences(viewGroup.getContext());
        // Favorites always use the list row layout; there is no grid mode here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.channel_list_adapter, viewGroup, false);
        if (prefs.getString("s_themeSettings", "").equals("Teal")) {
            ((TextView) view.findViewById(R.id.cat_name)).setBackgroundResource(R.drawable.badge2);

        }
        return new FavoriteViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, int i) {
        holder.name.setText(channels.get(i).getName());
        // Categories with no translation show their own name.
        String language = prefs.getString("s_LanguageSettings", "");
        // When the language is unset ("") or has no entry for the category, this untranslated name
        // is what the row shows.
        holder.category.setText(channels.get(i).getCategory());
        // For example, under Italian "News" becomes "Notizia", and under French it becomes
        // "Nouvelles".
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
        // Unlike the channel grid, this adapter shows the channel's country.
        holder.country.setText(channels.get(i).getCountry());
        ImageLoader.getInstance().displayImage("http://media.example/app/foot/" + channels.get(i).getImage(), holder.image, displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                holder.loader.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                holder.loader.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                holder.loader.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
            }
        });
        // Set on every bind because rows come from the same layout that the channel list uses with
        // its toggle.
        holder.favToggle.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    // Removes the item from the list only; the stored favorite is deleted later in removePending unless undone
    public void removeWithUndo(final int position, final RecyclerView recyclerView) {
        // The Snackbar is built first, but its UNDO action runs only if the user taps it, after
        // the removal below has already happened. It keeps the original position and channel for
        // that. Example: removing index 2 from [A, B, C, D] leaves [A, B, D], and UNDO puts C back
        // at index 2.
        final Channels removed = channels.get(position);
        Snackbar.make(recyclerView, "Favorite removed.", Snackbar.LENGTH_LONG).setAction("UNDO", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reinserts the channel, notifies the list, scrolls to the row and unstages the
                // channel, so a later removePending does not delete it from the store.
                channels.add(position, removed);
                notifyItemInserted(position);
                recyclerView.scrollToPosition(position);
                pendingRemovals.remove(removed);
            }
        }).show();
        channels.remove(removed);
        notifyItemRemoved(position);
        // Only staged here; the stored favorite stays until removePending runs.
        pendingRemovals.add(removed);
    }

    /**
     * Immediate, non-undoable path: removes the row, deletes the favorite from the store by id,
     * and broadcasts the list-update action so any receiver registered for it can refresh.
     */
    public void removeFavorite(int position, Context context) {
        Channels removed = channels.get(position);
        channels.remove(removed);
        notifyItemRemoved(position);
        favoriteStore.removeFavorite(removed.getId());
        context.sendBroadcast(new Intent("com.livetv.android.livetv.tvtap.UPDATE_LISTS"));
    }

    /**
     * Must be called, for example when leaving the screen, to persist the undoable removals. Each
     * removal is persisted once.
     */
    public void removePending() {
        // Deletes each staged channel from the store by id. The list removal finds nothing when
        // removeWithUndo has already taken the channel out.
        for (Channels removed : pendingRemovals) {
            favoriteStore.removeFavorite(removed.getId());
            channels.remove(removed);
        }
        // Emptying the stage makes a second call do nothing.
        pendingRemovals.clear();
    }

    /**
     * The card and the delete button share this listener. The favorite toggle gets no listener,
     * and binding hides it.
     */
    class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView card;
        public ImageView image;
        public TextView name, category;
        public ToggleButton favToggle;
        public ContentLoadingProgressBar loader;
        public TextView country;
        /**
         * Private, yet onBindViewHolder in the outer class can set it, because Java lets an
         * enclosing class reach an inner class's private members.
         */
        private ImageButton deleteButton;
        private Context context;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            card = (CardView) itemView.findViewById(R.id.channel_card);
            image = (ImageView) itemView.findViewById(R.id.channel_img);
            name = (TextView) itemView.findViewById(R.id.channel_name);
            category = (TextView) itemView.findViewById(R.id.cat_name);
            favToggle = (ToggleButton) itemView.findViewById(R.id.is_fav);
            loader = (ContentLoadingProgressBar) itemView.findViewById(R.id.loader);
            deleteButton = (ImageButton) itemView.findViewById(R.id.btn_delete);
            country = (TextView)itemView.findViewById(R.id.country_name);
            card.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row whose item was just removed has no position until it is bound again.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (view instanceof CardView) {
                favoriteStore.setChannels(channels, getAdapterPosition());
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(view.getContext());
                // The default here is "GO", not "GO Player", but only "MX Player" changes the
                // outcome, so both adapters behave the same when the setting is unset.
                if (sharedPreferences.getString("s_PlayerSettings", "GO").equals("MX Player")) {
                    if (!finishOnPlay) {
                        context.startActivity(new Intent(context, MXPlayerActivity.class)
                                .putExtra("channel", channels.get(getAdapterPosition())));
                    }
                    else
                    {
                        Intent intent = new Intent(context, MXPlayerActivity.class).putExtra("channel", channels.get(getAdapterPosition()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        ((AppCompatActivity) context).finish();
                        context.startActivity(intent);
                    }
                }
                else{
                    // Stream type "1" is played with the RTMP player, everything else with the HTTP player
                    if (channels.get(getAdapterPosition()).getPlayType().equals("1")){
                        if (!finishOnPlay) {
                            context.startActivity(new Intent(context,
                                    IJKMediaPlayerRTMPActivity.class)
                                    .putExtra("channel", channels.get(getAdapterPosition())));
                        } else {
                            Intent intent = new Intent(context,
                                    IJKMediaPlayerRTMPActivity.class)
                                    .putExtra("channel", channels.get(getAdapterPosition()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            ((AppCompatActivity) context).finish();
                            context.startActivity(intent);
                        }
                    }
                    else{
                        if (!finishOnPlay) {
                            context.startActivity(new Intent(context,
                                    ExoMediaPlayerHTTPActivity.class)
                                    .putExtra("channel", channels.get(getAdapterPosition())));
                        } else {
                            Intent intent = new Intent(context,
                                    ExoMediaPlayerHTTPActivity.class)
                                    .putExtra("channel", channels.get(getAdapterPosition()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            ((AppCompatActivity) context).finish();
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // The delete button is an ImageButton, not a CardView, so at most one of the two
            // branches runs for a click.
            if (view.getId() == R.id.btn_delete) {
                // Inside FavoriteActivity, the undo Snackbar is anchored to that activity's
                // channelList. Any other host removes the favorite at once and shows a toast.
                if (context instanceof FavoriteActivity) {
                    removeWithUndo(getAdapterPosition(), ((FavoriteActivity) context).channelList);
                } else {
                    removeFavorite(getAdapterPosition(), context);
                    Toast.makeText(context, "Favorite Removed.", Toast.LENGTH_LONG).show();
                }
            }

        }
    }
}
