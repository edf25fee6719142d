/*
 * Fetches the match schedule once, when the view is created, and writes it as plain text into a
 * single TextView. Rows of the "msg" array are taken in order. Whenever start_date differs from
 * the previous row, an underlined date header is added, with a dotted separator before every
 * header except the first row's. Each row then adds its start time, name and channel name,
 * separated by three tabs. Failures become snackbars on rootView.
 */
package ustv.newsbooks.home.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.tap195.pro.R;

import ustv.newsbooks.home.utils.AppSettings;
import ustv.newsbooks.home.utils.AppUtils;
import ustv.newsbooks.home.utils.webservice.NetworkManager;
import ustv.newsbooks.home.utils.webservice.ResponseCallback;

public class ScheduleFragment extends Fragment{

    /**
     * Set before initViews runs, so the request callback always has a view for its snackbars.
     */
    View rootView;
    private AppSettings settings;
    private TextView eventsView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_leaguepass_schedule, container, false);
        initViews(rootView);
        return rootView;
    }


    private void initViews(View view) {
        settings = new AppSettings(getActivity());
        eventsView = (TextView) view.findViewById(R.id.events);
        // The request starts inside onCreateView. Results are appended, so a second call to
        // loadSchedule adds another copy below the existing text rather than replacing it.
        loadSchedule();
    }
    /**
     * Method to load live matches from the server.
     */
    public void loadSchedule() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", "-1");
        // Outcomes match the channel loaders: a null isSuccess shows "No Internet.", false shows a
        // generic error, and a JSONException shows the authorisation message. Here "msg" is read
        // directly as an array, not as an object holding one.
        NetworkManager.getInstance(getActivity()).sendRequest(
                "get_leaguepass_matches",
                AppUtils.buildRequestUrl(getActivity(), "http://media-server.example/app/foot/index_v5.php?case=get_live_matches", "-1"),
                params,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResult(Boolean isSuccess, JSONObject response) {
                        if (isSuccess != null) {
                            if (isSuccess) {
                                try {
                                    if (response.getInt("success") > 0) {
                                        JSONArray responseArray = response.getJSONArray("msg");
                                        new ArrayList<>();
                                        String date = "";

                                        // A new underlined date header starts whenever the start date changes
                                        for (int i = 0; i < responseArray.length(); ++i) {

                                            // Trace for dates A, A, B: header A, two rows, the
                                            // separator, header B, then one row. The first row
                                            // gets a header unless its start_date is empty,
                                            // because date starts as "".
                                            if (!date.equals(responseArray.getJSONObject(i).getString("start_date"))) {
                                                if (i != 0) {
                                                    eventsView.append("..............................................................");
                                                    eventsView.append("\n");
                                                }
                                                SpannableString content = new SpannableString(responseArray.getJSONObject(i).getString("start_date"));
                                                // Underlines the whole date string, from 0 to its
                                                // length.
                                                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                                                eventsView.append(content);
                                                eventsView.append("\n");
                                                eventsView.append("\n");
                                            }

                                            // Stored after the comparison, so the next row is
                                            // compared with this one.
                                            date = responseArray.getJSONObject(i).getString("start_date");
                                            // A missing key throws JSONException partway through
                                            // the loop; the text already appended stays, and the
                                            // authorisation snackbar is shown.
                                            eventsView.append(responseArray.getJSONObject(i).getString("start_time"));
                                            eventsView.append("\t");
                                            eventsView.append("\t");
                                            eventsView.append("\t");
                                            eventsView.append(responseArray.getJSONObject(i).getString("name"));
                                            eventsView.append("\t");
                                            eventsView.append("\t");
                                            eventsView.append("\t");
                                            eventsView.append(responseArray.getJSONObject(i).getString("channel_name"));
                                            eventsView.append("\n");
                                        }

                                    } else {
                                        AppUtils.showSnackbar(rootView, "No events to show right now");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    AppUtils.showSnackbar(rootView, "Not Authorized user. Please contact at contact@media-server.example");
                                }
                            } else
                                AppUtils.showSnackbar(rootView, "Somthing went wrong. Please try again.");
                        }else {
                            AppUtils.showSnackbar(rootView, "No Internet.");
                        }
                    }
                });
    }


}
