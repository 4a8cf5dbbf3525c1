package com.design.NTPL_CART;

import com.android.volley.Request;
import com.android.volley.Response;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The stand-in answers from its state, and what a call writes, the calls after it read: sent
 * through the app's own request class and queue.
 */
public class ShopServerTest extends AppTestBase {

    private static JSONObject post(String url, String... params) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        final JSONObject[] answer = new JSONObject[1];
        AppController.getInstance().addToRequestQueue(new CustomVolleyJsonRequest(Request.Method.POST, url, map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        answer[0] = response;
                    }
                }, null), "test");
        idleUntil(url, () -> answer[0] != null);
        return answer[0];
    }

    private static String balance() throws Exception {
        return post(BaseURL.showcredit, "user_id", "1", "amount", "0").getJSONArray("data").getJSONObject(0).getString("wallet_credits");
    }

    @Test
    public void loginRechargeAndOrderChangeTheAnswersThatFollow() throws Exception {
        assertEquals("0", post(BaseURL.login, "user_phone", "9000000001", "user_password", "nope").getString("status"));
        assertEquals("Asha Rao", post(BaseURL.login, "user_phone", "9000000001", "user_password", "asha123")
                .getJSONArray("data").getJSONObject(0).getString("user_name"));

        assertEquals("400", balance());
        assertEquals("1", post(BaseURL.cash_recharge, "user_id", "1", "amount", "250", "date_of_collection", "17-12-2026").getString("status"));
        assertEquals("650", balance());
        assertEquals(2, post(BaseURL.credit_history, "user_id", "1").getJSONArray("data").length());

        String items = "[{\"product_id\":\"101\",\"order_qty\":\"2.0\",\"price\":\"50\"}]";
        assertEquals("1", post(BaseURL.buyonce, "user_id", "1", "start_date", "18-12-2026", "address_id", "11", "demo_array", items).getString("status"));
        assertEquals("550", balance());
        assertEquals("100", post(BaseURL.billing_history, "user_id", "1").getJSONArray("data").getJSONObject(1).getString("price"));

        String tooMuch = "[{\"product_id\":\"501\",\"order_qty\":\"5\",\"price\":\"120\"}]";
        assertEquals("2", post(BaseURL.buyonce, "user_id", "1", "start_date", "18-12-2026", "address_id", "11", "demo_array", tooMuch).getString("status"));
        assertEquals("550", balance());
    }
}
