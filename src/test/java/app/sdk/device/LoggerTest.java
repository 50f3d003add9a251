package app.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.model.AdConfigResponse;
import app.core.net.TaskExecutor;
import app.log.LogPrinter;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    public final List<Object[]> lines = new ArrayList<Object[]>();

    @Before
    public void setUp() {
        app.log.Logger.getInstance().customPrinter = new LogPrinter() {
            @Override
            public void println(int level, String tag, String msg, Throwable tr) {
                lines.add(new Object[]{level, tag, msg, tr});
            }
        };
    }

    @After
    public void tearDown() {
        app.log.Logger.getInstance().customPrinter = null;
    }

    @Test
    public void adLayerAndAppLogsReachTheOneLogger() throws Exception {
        // the ad layer logs through app.sdk.device.Logger (once AdLogger too), the app layer through LogUtil
        AdConfigResponse.parse("{}").parseBody(null);
        new TaskExecutor.RejectedTaskHandler().rejectedExecution(null, null);

        assertEquals(2, lines.size());
        assertEquals(6, lines.get(0)[0]);
        assertEquals("b138", lines.get(0)[1]);
        assertTrue(lines.get(0)[3] instanceof NullPointerException);
        assertEquals(3, lines.get(1)[0]);
        assertEquals("b56", lines.get(1)[1]);
        assertEquals("h95", lines.get(1)[2]);
    }
}
