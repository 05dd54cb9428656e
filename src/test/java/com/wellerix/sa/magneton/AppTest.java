/*
 * Checks that App.main prints Hello World by pointing System.out at an in-memory buffer while main
 * runs.
 */
package com.wellerix.sa.magneton;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AppTest {

    @Test
    public void printsHelloWorld() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            App.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // trim ignores surrounding whitespace, such as a trailing line separator.
        assertEquals("Hello World!", printed.toString().trim());
    }
}
