package com.tellato.android.crosspromo;

import org.junit.Test;

public class TesterTest {

    /** Tester sends nothing: it only builds the client, which fails if the API classes don't load. */
    @Test
    public void mainBuildsTheClient() {
        // Passes when no exception escapes; there is nothing else to assert.
        Tester.main(new String[0]);
    }
}
