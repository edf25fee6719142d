/*
 * Feeds an expandable list where each group row is one live match and each group always expands
 * into exactly one child row holding a card for every channel of that match. Group rows show the
 * match's name, date, start and end time, series and a type image, and they show a blinking live
 * label when the live status is "1". Child rows rebuild their card container on every bind.
 * Tapping a card opens a player activity chosen from the "s_PlayerSettings" preference and the
 * channel's play type, and first finishes the hosting activity when finishOnPlay is set. Both
 * kinds of image load through the shared Universal Image Loader instance, using one set of options
 * built in the constructor.
 */
package ustv.newsbooks.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import tv.tap195.pro.R;

import ustv.newsbooks.home.model.Channels;
import ustv.newsbooks.home.model.LiveMatch;
import ustv.newsbooks.home.ui.ExoMediaPlayerHTTPActivity;
import ustv.newsbooks.home.ui.MXPlayerActivity;

public class LiveMatchesAdapter extends BaseExpandableListAdapter {
    Context context;
    private LayoutInflater inflater;
    private ArrayList<LiveMatch> groups;
    /**
     * When true, the card click handler casts the card's context to AppCompatActivity and finishes
     * it before starting the player, so the list screen does not stay on the back stack.
     */
    private boolean finishOnPlay;
    /**
     * Shared by the group type images and the channel logos, so both get the same fallback,
     * caching and fade-in.
     */
    private DisplayImageOptions imageOptions;


    public LiveMatchesAdapter(Context context, ArrayList<LiveMatch> groups, boolean finishOnPlay) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so the adapter reads whatever that list holds at
        // bind time.
        this.groups = groups;
        this.finishOnPlay = finishOnPlay;

        // An empty URI or a failed load shows no_img. RGB_565 takes 2 bytes per pixel instead of
        // the 4 used by ARGB_8888, and each loaded image fades in over 300 ms.
        imageOptions = new DisplayImageOptions.Builder()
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
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // All channels of a match are shown inside a single child row
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // getChildrenCount is 1, so the list only ever asks for childPosition 0, which here
        // returns the match's first channel.
        return groups.get(groupPosition).getChannels().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a group keeps its id only as long as its index
        // stays the same.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder;
        // Standard holder pattern: the views are looked up once per inflated row and cached in the
        // tag, and a recycled row reuses them.
        if (convertView == null) {
            holder = new GroupHolder();

            convertView = inflater.inflate(R.layout.live_match_list_header_view_changed, parent, false);
            holder.matchName = (TextView) convertView.findViewById(R.id.match_name);
            holder.typeImage = (ImageView) convertView.findViewById(R.id.match_type_img);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.startTime = (TextView) convertView.findViewById(R.id.start_time);
            holder.endTime = (TextView) convertView.findViewById(R.id.end_time);
            holder.liveLabel = (TextView) convertView.findViewById(R.id.live);
            holder.series = (TextView) convertView.findViewById(R.id.series);
            holder.liveContainer = (LinearLayout) convertView.findViewById(R.id.live_container);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }


        holder.matchName.setText(groups.get(groupPosition).getMatchName());
        holder.date.setText(groups.get(groupPosition).getDate());
        holder.startTime.setText(groups.get(groupPosition).getStartTime());
        holder.endTime.setText(groups.get(groupPosition).getEndTime());

        holder.series.setText(groups.get(groupPosition).getSeries());

        // The image URL is the fixed base path with the match's type image value appended, so a
        // value of "x.png" loads ".../foot/x.png".
        ImageLoader.getInstance().displayImage("http://streams.example/app/foot/"+ groups.get(groupPosition).getTypeImage(), holder.typeImage, imageOptions);

        // Live status is compared as the string "1". Any other value hides the whole live
        // container.
        if (groups.get(groupPosition).getLiveStatus().equals("1")) {
            holder.liveContainer.setVisibility(View.VISIBLE);
            // Alpha goes from 0 to 1 in 500 ms and then reverses, forever, so one full blink cycle
            // takes 1 s after a 20 ms start delay.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500); //You can manage the time of the blink with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.liveLabel.startAnimation(anim);
        }else {
            holder.liveContainer.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder;

        if (convertView == null) {
            holder = new ChildHolder();

            convertView = this.inflater.inflate(R.layout.live_match_list_child_view, parent, false);
            holder.container = (LinearLayout) convertView.findViewById(R.id.child_list_container);

            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // A recycled child row still holds the cards of whatever match it last showed. Without
        // this clear, cards from several matches would pile up in one row.
        holder.container.removeAllViews();
        // A match with no channels still gets its one child row, which then shows the notice text
        // built in the else branch.
        if (groups.get(groupPosition).getChannels().size() > 0) {

            ArrayList<Channels> channels = groups.get(groupPosition).getChannels();

            for (int i = 0; i < channels.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) convertView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflated with a null parent, so the root's XML layout params are not applied.
                // addView below then gives the card the container's default params.
                View channelView = inflater.inflate(R.layout.channel_list_small, null);

                CardView channelCard = (CardView) channelView.findViewById(R.id.channel_card);

                TextView channelName = (TextView) channelView.findViewById(R.id.channel_name);
                ImageView channelImg = (ImageView) channelView.findViewById(R.id.channel_img);

                channelName.setText(channels.get(i).getName());
                ImageLoader.getInstance().displayImage("http://streams.example/app/foot/" + channels.get(i).getImage(), channelImg, imageOptions);

                // These are final copies so the anonymous listener can capture this iteration's
                // channel and the row's context.
                final Channels channel = channels.get(i);
                final View parentView = convertView;
                channelCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preference is read at click time, so a changed player setting takes
                        // effect without rebinding the list.
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(v.getContext());
                        // When "s_PlayerSettings" is unset it defaults to "GO". "MX Player" wins
                        // whatever the play type is. Play type "1" and every other play type both
                        // lead to ExoMediaPlayerHTTPActivity.
                        if(sp.getString("s_PlayerSettings","GO").equals("MX Player")){
                            // The activity is finished first and then asked to start the player.
                            // The player reads the "channel" extra.
                            if (finishOnPlay) {
                                ((AppCompatActivity) parentView.getContext()).finish();
                                parentView.getContext().startActivity(new Intent(parentView.getContext(),
                                        MXPlayerActivity.class).putExtra("channel", channel));
                            } else
                                parentView.getContext().startActivity(new Intent(parentView.getContext(),
                                        MXPlayerActivity.class).putExtra("channel", channel));

                        }else if(channel.getPlayType().equals("1")) {
                            if (finishOnPlay) {
                                ((AppCompatActivity) parentView.getContext()).finish();
                                parentView.getContext().startActivity(new Intent(parentView.getContext(),
                                        ExoMediaPlayerHTTPActivity.class).putExtra("channel", channel));
                            } else
                                parentView.getContext().startActivity(new Intent(parentView.getContext(),
                                        ExoMediaPlayerHTTPActivity.class).putExtra("channel", channel));
                        }else {
                            if (finishOnPlay) {
                                ((AppCompatActivity) parentView.getContext()).finish();
                                parentView.getContext().startActivity(new Intent(parentView.getContext(),
                                        ExoMediaPlayerHTTPActivity.class).putExtra("channel", channel));
                            } else
                                parentView.getContext().startActivity(new Intent(parentView.getContext(),
                                        ExoMediaPlayerHTTPActivity.class).putExtra("channel", channel));
                        }
                    }
                });
                // One card is added per channel, in list order, so a match with 3 channels shows 3
                // cards in this row.
                holder.container.addView(channelView);
            }
        } else {
            // Built in code rather than inflated, so the sizes below are raw pixels and not dp.
            TextView textView = new TextView(convertView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margin of 10 px on the right, padding of 10 px on every side, and white text.
            params.setMargins(0, 0, 10, 0);
            textView.setLayoutParams(params);
            textView.setText("Streams will only appear 1 hour before the start of the match.");
            textView.setPadding(10, 10, 10, 10);
            textView.setTextColor(Color.parseColor("#FFFFFF"));

            holder.container.addView(textView);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views; it is filled only when a row is first inflated.
     */
    private static class GroupHolder {
        TextView matchName;
        ImageView typeImage;
        TextView date;
        TextView startTime;
        TextView endTime;
        TextView series;
        TextView liveLabel;
        LinearLayout liveContainer;
    }

    /**
     * Holds just the container, because the child's content is rebuilt on every bind.
     */
    private static class ChildHolder {
        LinearLayout container;
    }
}
