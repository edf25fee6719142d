package ustv.newsbooks.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import ustv.newsbooks.home.utils.webservice.NetworkManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetworkManagerTest {
    @Test
    public void sendRequestPostsTheFormAndHandsBackTheJson() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("username", "-1");
        form.put("cat_id", "4");
        AtomicReference<Object[]> result = new AtomicReference<>();
        NetworkManager.getInstance(RuntimeEnvironment.getApplication()).sendRequest("get_channel_by_catid", "token", form,
                (success, json) -> result.set(new Object[]{success, json}));
        assertTrue(TestApp.idleUntil(() -> result.get() != null, 10000));
        assertEquals(true, result.get()[0]);
        JSONArray channels = ((JSONObject) result.get()[1]).getJSONObject("msg").getJSONArray("channels");
        assertEquals(2, channels.length());
        assertEquals("News", channels.getJSONObject(1).getString("cat_name"));
    }
}
