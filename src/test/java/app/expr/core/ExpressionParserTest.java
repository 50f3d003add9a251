package app.expr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bytedance.adsdk.a.a.b;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExpressionParserTest {

    @Test
    public void evaluatesOnTheDefaultData() throws Exception {
        JSONObject order = new JSONObject().put("price", 2.5).put("count", 4).put("user", new JSONObject().put("name", "vip"));
        Boolean result = ExpressionParser.parse("price * count + 1 >= 10 && user.name == 'vip'").evaluateWith(order);
        assertTrue(result);
    }

    @Test
    public void evaluatesNamedDataSetsWithPrecedenceAndCalls() throws Exception {
        Map<String, JSONObject> values = new HashMap<String, JSONObject>();
        values.put("user", new JSONObject().put("level", 2));
        assertEquals((Object) 7L, ExpressionParser.parse("1 + 2 * 3").evaluate(values));
        assertEquals((Object) (-9L), ExpressionParser.parse("-(1 + 2) * 3").evaluate(values));
        Number level = ExpressionParser.parse("user.level + max(1, abs(-3), 2)").evaluate(values);
        assertEquals(5.0, level.doubleValue(), 0);
        assertEquals(Boolean.TRUE, ExpressionParser.parse("!(user.level > 2) || missing != null").evaluate(values));
    }

    @Test
    public void rejectsMalformedExpressions() {
        for (String text : new String[]{"1 +", "(1 + 2", "max(1 2)", "1 # 2", "size(1)", "'open"}) {
            try {
                ExpressionParser.parse(text);
                fail("parsed " + text);
            } catch (b expected) {
                assertEquals(text, expected.getMessage());
            }
        }
    }
}
