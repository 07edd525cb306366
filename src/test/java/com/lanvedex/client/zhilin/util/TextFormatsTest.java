package com.lanvedex.client.zhilin.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TextFormatsTest {

    @Test
    public void authParamsJoinTheUrlsQuery() {
        assertEquals("http://h/a.html?uid=&exam_id=0&type=android&version=1", TextFormats.appendAuthParams("http://h/a.html"));
        TestAppContext.signInSeedUser();
        assertEquals("http://h/a.html?uid=10001&exam_id=1&type=android&version=1", TextFormats.appendAuthParams("http://h/a.html"));
        assertEquals("http://h/a.html?flag=3&uid=10001&exam_id=1&type=android&version=1", TextFormats.appendAuthParams("http://h/a.html?flag=3"));
        assertEquals("", TextFormats.appendAuthParams(""));
    }
}
