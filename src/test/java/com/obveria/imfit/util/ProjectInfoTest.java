package com.obveria.imfit.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obveria.imfit.Host;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the watch link rests on: the model list (Constant) and the hex form the parser matches. */
@RunWith(RobolectricTestRunner.class)
public class ProjectInfoTest {
    @After
    public void endProcess() {
        Host.freshProcess();
    }

    @Test
    public void modelsComeFromTheServersReplyElseFromTheBundledList() {
        // Nothing stored yet: the bundled list, where the MediaTek watch (platform 3) is model 1008.
        assertEquals("3", Constant.getProjectInfo("1008", null)[3]);
        assertArrayEquals(new String[]{"", "", "", ""}, Constant.getProjectInfo("9999", null));

        SmuuApplication.getApplication().setProjectInfo("{\"protocol\":\"DOWN_PROJECTINFO_RSP\",\"data\":["
                + "{\"code\":\"7001\",\"name\":\"Q1\",\"dialID\":\"2\",\"platform\":\"3\",\"orderHeader\":\"\"},"
                + "{\"code\":\"7002\",\"name\":\"Q2\",\"dialID\":\"1\",\"platform\":\"2\",\"orderHeader\":\"ICA\"}]}");
        assertEquals(2, Constant.PROJECT_INFO_LIST().size());
        assertArrayEquals(new String[]{"7002", "Q2", "1", "2"}, Constant.getProjectInfo("Q2", null));
        assertEquals("ICA", Constant.getProjectInfoOrderHeader("7002"));
        assertArrayEquals(new String[]{"", "", "", ""}, Constant.getProjectInfo("1008", null));
    }

    @Test
    public void hexIsTheUpperCaseFormTheParserLooksFor() {
        // SmuuBluetoothManager.BluetoothDataParsing routes frames containing this text to GET,101.
        assertEquals("49434120524554204745542C313031",
                HexString.parseStringHex("ICA RET GET,101".getBytes(StandardCharsets.US_ASCII)));
        assertEquals("0AFF", HexString.parseStringHex(new byte[]{0x0A, (byte) 0xFF}));
    }
}
